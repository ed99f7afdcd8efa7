/*
 * Combines the first-launch storage and URL storage contracts into one type.
 */
package com.ralvovio.core.repo.local.main

import com.ralvovio.core.repo.local.firsttime.FirstTimeStorage
import com.ralvovio.core.repo.local.url.UrlStorage

interface MainStorage : FirstTimeStorage,UrlStorage
