// Stand-in for the user's WebDAV server (e.g. Nutstore's dav.jianguoyun.com/dav): a small real WebDAV server on
// loopback that keeps its files in a folder. It serves PROPFIND (depth 0/1), MKCOL, PUT, GET, HEAD and DELETE under
// /dav, with basic authentication. Tests and the start point the app's sync at http://127.0.0.1:<port>/dav.
package widgetmemo.standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64

class WebDavServer(val root: File, private val username: String, private val password: String) {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    val url: String get() = "http://127.0.0.1:${server.address.port}/dav"

    init {
        root.mkdirs()
        server.createContext("/dav") { exchange -> exchange.use { handle(it) } }
    }

    fun start(): WebDavServer = apply { server.start() }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val expected = "Basic " + Base64.getEncoder().encodeToString("$username:$password".toByteArray())
        // This 401 carries no WWW-Authenticate challenge, which HTTP requires, so a client that
        // waits for a challenge before sending credentials gets no retry.
        if (exchange.requestHeaders.getFirst("Authorization") != expected) return reply(exchange, 401)
        val path = URLDecoder.decode(exchange.requestURI.rawPath, "UTF-8").removePrefix("/dav").trim('/')
        val file = if (path.isEmpty()) root else File(root, path)
        if (!file.canonicalPath.startsWith(root.canonicalPath)) return reply(exchange, 403)
        when (exchange.requestMethod) {
            "PROPFIND" -> {
                if (!file.exists()) return reply(exchange, 404)
                // A missing or infinity Depth is answered one level deep, whereas WebDAV treats a
                // missing Depth as infinity.
                val depthOne = exchange.requestHeaders.getFirst("Depth") != "0"
                val entries = listOf(file) + if (depthOne && file.isDirectory) file.listFiles().orEmpty().sortedBy { it.name } else emptyList()
                // The PROPFIND body is never read: each entry reports only resourcetype and
                // getcontentlength, whatever was asked for.
                val body = entries.joinToString("", """<?xml version="1.0" encoding="utf-8"?><d:multistatus xmlns:d="DAV:">""", "</d:multistatus>") {
                    val href = "/dav/" + it.relativeTo(root).invariantSeparatorsPath + if (it.isDirectory) "/" else ""
                    val type = if (it.isDirectory) "<d:collection/>" else ""
                    "<d:response><d:href>${href.replace("//", "/")}</d:href><d:propstat><d:prop><d:resourcetype>$type</d:resourcetype>" +
                        "<d:getcontentlength>${if (it.isFile) it.length() else 0}</d:getcontentlength></d:prop>" +
                        "<d:status>HTTP/1.1 200 OK</d:status></d:propstat></d:response>"
                }
                reply(exchange, 207, body.toByteArray(), "application/xml; charset=utf-8")
            }
            "MKCOL" -> when {
                file.exists() -> reply(exchange, 405)
                file.parentFile?.isDirectory != true -> reply(exchange, 409)
                else -> reply(exchange, if (file.mkdir()) 201 else 500)
            }
            "PUT" -> {
                if (file.parentFile?.isDirectory != true) return reply(exchange, 409)
                val existed = file.exists()
                file.writeBytes(exchange.requestBody.readBytes())
                reply(exchange, if (existed) 204 else 201)
            }
            "GET", "HEAD" -> when {
                !file.exists() -> reply(exchange, 404)
                file.isDirectory -> reply(exchange, 200)
                else -> reply(exchange, 200, if (exchange.requestMethod == "GET") file.readBytes() else null, "application/octet-stream", file.length())
            }
            "DELETE" -> reply(exchange, if (file.exists() && file.deleteRecursively()) 204 else 404)
            else -> reply(exchange, 405)
        }
    }

    private fun reply(exchange: HttpExchange, code: Int, body: ByteArray? = null, type: String? = null, length: Long = body?.size?.toLong() ?: -1) {
        type?.let { exchange.responseHeaders.set("Content-Type", it) }
        if (exchange.requestMethod == "HEAD" && length >= 0) exchange.responseHeaders.set("Content-Length", length.toString())
        exchange.sendResponseHeaders(code, if (body == null || body.isEmpty()) -1 else body.size.toLong())
        body?.let { exchange.responseBody.write(it) }
    }
}
