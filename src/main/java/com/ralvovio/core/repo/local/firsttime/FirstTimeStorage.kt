/*
 * Contract for saving and reading back the chosen WhatToOpen target.
 */
package com.ralvovio.core.repo.local.firsttime

import com.ralvovio.core.model.WhatToOpen

interface FirstTimeStorage {

    fun setWhatToOpen(target: WhatToOpen)

    fun getWhatOpen(): WhatToOpen
}
