/*
 * Contract for a suspending call that returns a backend response as text.
 */
package com.ralvovio.core.repo.remote

interface PlugService {
    suspend fun getResponse() : String
}
