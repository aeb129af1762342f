// Stand-in for the WebDAV client sardine-android (com.thegrizzlylabs.sardineandroid, not served by any registry):
// only the members the app calls, doing real WebDAV over OkHttp (see impl/OkHttpSardine).
package com.thegrizzlylabs.sardineandroid

import java.io.InputStream

interface Sardine {
    fun setCredentials(username: String, password: String)

    fun list(url: String): List<DavResource>

    fun createDirectory(url: String)

    fun put(url: String, data: ByteArray, contentType: String)

    fun exists(url: String): Boolean

    fun get(url: String): InputStream

    fun delete(url: String)
}
