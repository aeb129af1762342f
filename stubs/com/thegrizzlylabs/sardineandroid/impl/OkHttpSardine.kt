// Stand-in for sardine-android's OkHttpSardine: WebDAV (PROPFIND, MKCOL, PUT, HEAD, GET, DELETE) over OkHttp
// with basic authentication.
package com.thegrizzlylabs.sardineandroid.impl

import com.thegrizzlylabs.sardineandroid.DavResource
import com.thegrizzlylabs.sardineandroid.Sardine
import java.io.IOException
import java.io.InputStream
import java.net.URLDecoder
import javax.xml.parsers.DocumentBuilderFactory
import okhttp3.Credentials
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.w3c.dom.Element

class OkHttpSardine(private val client: OkHttpClient = OkHttpClient()) : Sardine {
    private var authorization: String? = null

    override fun setCredentials(username: String, password: String) {
        // Credentials become one Basic header sent with every request before any challenge,
        // whereas sardine-android's two-argument setCredentials is not preemptive and answers a
        // 401 through an OkHttp authenticator.
        authorization = Credentials.basic(username, password)
    }

    private fun execute(url: String, build: Request.Builder.() -> Unit): Response {
        val request = Request.Builder().url(url).apply { authorization?.let { header("Authorization", it) } }.apply(build).build()
        val response = client.newCall(request).execute()
        if (!response.isSuccessful) {
            response.close()
            throw IOException("${request.method} $url failed: ${response.code}")
        }
        return response
    }

    override fun list(url: String): List<DavResource> {
        // Only resourcetype is requested, so each resource gets just a path and a directory flag;
        // sardine-android's list asks for all properties.
        val body = """<?xml version="1.0" encoding="utf-8"?><propfind xmlns="DAV:"><prop><resourcetype/></prop></propfind>"""
        val xml = execute(url) {
            header("Depth", "1")
            method("PROPFIND", body.toRequestBody("application/xml; charset=utf-8".toMediaType()))
        }.use { it.body!!.bytes() }
        val factory = DocumentBuilderFactory.newInstance().apply { isNamespaceAware = true }
        val responses = factory.newDocumentBuilder().parse(xml.inputStream()).getElementsByTagNameNS("DAV:", "response")
        return (0 until responses.length).map { index ->
            val response = responses.item(index) as Element
            val href = response.getElementsByTagNameNS("DAV:", "href").item(0).textContent.trim()
            val path = URLDecoder.decode(href.replace(Regex("^[a-z]+://[^/]+"), ""), "UTF-8")
            DavResource(path, response.getElementsByTagNameNS("DAV:", "collection").length > 0)
        }
    }

    override fun createDirectory(url: String) {
        execute(url) { method("MKCOL", null) }.close()
    }

    override fun put(url: String, data: ByteArray, contentType: String) {
        execute(url) { put(data.toRequestBody(contentType.toMediaType())) }.close()
    }

    override fun exists(url: String): Boolean {
        val request = Request.Builder().url(url).head().apply { authorization?.let { header("Authorization", it) } }.build()
        return client.newCall(request).execute().use { it.isSuccessful }
    }

    override fun get(url: String): InputStream = execute(url) { get() }.body!!.byteStream()

    override fun delete(url: String) {
        execute(url) { delete() }.close()
    }
}
