package com.ralvovio

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.rules.ExternalResource

/** The tests' own backend: MockWebServer on the strings' port, answering as set. */
class Backend : ExternalResource() {
    var check = "done"
    var domains = "example.com"
    val paths = mutableListOf<String>()
    private val server = MockWebServer()

    override fun before() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl!!.encodedPath.also { synchronized(paths) { paths += it } }
                return MockResponse().setBody(if (path == "/check") check else domains)
            }
        }
        server.start(80)
    }

    override fun after() = server.shutdown()
}
