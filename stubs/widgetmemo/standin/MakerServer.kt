// Stand-in for the maker's server (APIService: settings, price, SMS codes, users, premium state, WeChat and Alipay
// orders): a small real HTTP server on loopback that keeps its state in memory. Settings come from the data file
// settings.json beside it. As the billing and sign-in stand-in it answers unpaid: a user becomes premium only when a
// test's own call to markPaid says so. SMS codes are "sent" by keeping them, for a test to read with issuedCode.
package widgetmemo.standin

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.UUID
import kotlin.random.Random

class MakerServer {
    private class User(val uuid: String, val phone: String?, var premium: Boolean = false)

    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val codes = mutableMapOf<String, String>()
    private val users = mutableListOf<User>()
    val orders = mutableListOf<Map<String, String>>()

    // the app's base URL (the setting widgetmemo.server)
    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
    }

    fun start(): MakerServer = apply { server.start() }

    fun stop() = server.stop(0)

    @Synchronized
    fun issuedCode(phone: String): String? = codes[phone]

    // A payment completed for this user id or phone: from now on the server says premium
    @Synchronized
    fun markPaid(userIdOrPhone: String) {
        (find(userIdOrPhone) ?: User(UUID.randomUUID().toString(), userIdOrPhone).also { users += it }).premium = true
    }

    private fun find(key: String?): User? = users.firstOrNull { key != null && (it.uuid == key || it.phone == key) }

    @Synchronized
    private fun handle(exchange: HttpExchange) {
        val params: Map<String, String> = if (exchange.requestMethod == "POST") {
            gson.fromJson(exchange.requestBody.reader().readText(), Map::class.java)
                ?.entries?.associate { it.key.toString() to it.value.toString() } ?: emptyMap()
        } else emptyMap()
        val answer: Any = when (exchange.requestURI.path.trim('/')) {
            "settings" -> ok(gson.fromJson(javaClass.getResource("settings.json")!!.readText(), Map::class.java))
            "price" -> ok(mapOf("price" to 18.0, "targetPrice" to 28.0))
            "sendSmsVerifyCode" -> {
                val phone = params["phoneNumber"].orEmpty()
                if (!Regex("^1[3-9]\\d{9}$").matches(phone)) fail("手机号码不正确")
                else ok(mapOf("phone" to phone)).also { codes[phone] = "%06d".format(Random.nextInt(1_000_000)) }
            }
            "checkSmsVerifyCode" -> {
                val phone = params["phoneNumber"].orEmpty()
                if (codes[phone] != null && codes[phone] == params["verifyCode"]) ok(mapOf("phone" to phone)) else fail("验证码错误")
            }
            "userInfo" -> {
                val phone = params["phone"].orEmpty()
                ok(info(find(phone) ?: User(UUID.randomUUID().toString(), phone).also { users += it }))
            }
            "premiumState", "registerPay" -> find(params["userID"] ?: params["phone"])?.let { ok(info(it)) } ?: fail("用户不存在")
            "getWxpayOrderInfo" -> {
                val prepay = "wx" + UUID.randomUUID().toString().replace("-", "").take(24)
                orders += params + ("type" to "wxpay") + ("prepayid" to prepay)
                val order = mapOf("appid" to "YOUR_WECHAT_APP_ID", "partnerid" to "1900000109", "prepayid" to prepay,
                    "package" to "Sign=WXPay", "noncestr" to UUID.randomUUID().toString().take(16),
                    "timestamp" to (System.currentTimeMillis() / 1000).toString(), "sign" to "standin")
                mapOf("code" to 0, "data" to gson.toJson(order), "msg" to "ok")
            }
            "orderInfo" -> {
                orders += params + ("type" to "alipay")
                mapOf("code" to 0, "data" to "app_id=standin&method=alipay.trade.app.pay&out_trade_no=${UUID.randomUUID()}&sign=standin", "msg" to "ok")
            }
            else -> return exchange.sendResponseHeaders(404, -1)
        }
        val body = gson.toJson(answer).toByteArray()
        exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.write(body)
    }

    private fun info(user: User) = mapOf("uuid" to user.uuid, "premium" to user.premium)

    private fun ok(data: Any?) = mapOf("status" to 0, "message" to "ok", "data" to data)

    private fun fail(message: String) = mapOf("status" to 1, "message" to message, "data" to null)
}
