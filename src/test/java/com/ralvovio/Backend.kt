/*
 * JUnit rule that runs a MockWebServer on port 80 for each test, records the path of every request
 * in paths, answers /check with check and any other path with domains.
 */
package com.ralvovio

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import org.junit.rules.ExternalResource

/** The tests' own backend: MockWebServer on the strings' port, answering as set (null: hangs up). */
class Backend : ExternalResource() {
    var check = "done"
    var domains: String? = "example.com"
    val paths = mutableListOf<String>()
    private val server = MockWebServer()

    override fun before() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // The add is synchronized on paths because dispatch runs on the server's own
                // threads.
                val path = request.requestUrl!!.encodedPath.also { synchronized(paths) { paths += it } }
                val body = if (path == "/check") check else domains
                // Only domains can be null; then the server drops the connection after reading the
                // request, so the client gets a failed call instead of a body.
                return body?.let { MockResponse().setBody(it) } ?: MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST)
            }
        }
        server.start(80)
    }

    override fun after() = server.shutdown()
}
