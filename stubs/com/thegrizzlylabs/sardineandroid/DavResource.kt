// Stand-in for sardine-android's DavResource: one entry of a PROPFIND answer.
package com.thegrizzlylabs.sardineandroid

class DavResource(val path: String, val isDirectory: Boolean) {
    val name: String get() = path.trimEnd('/').substringAfterLast('/')
}
