// Stand-in for the app's backend (own code, not the real service): an HTTP server on this machine
// that serves every path of app.api.ApiService and app.api.TokenApiService with in-memory state
// (see Backend.kt), seeded from seed.json beside it. It answers in the JSON shape of the app's
// model classes. Start it with the command in the README, or in-process with StubServer(...).start().
// Under braintree/ it stands in for Braintree's gateway too: the configuration that its client
// tokens name, and the GraphQL calls of Venmo's flow (payment contexts and their nonces).
package stubserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.Executors
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

/** An answer: a status, a JSON body (none for [JsonNull]) and, for a redirect, its location. */
class Reply(val status: Int, val body: JsonElement = JsonNull, val location: String? = null, val pdf: ByteArray? = null)

/** A refused request: answered with [status] and the backend's error body. */
class Refusal(val status: Int, val code: String) : Exception(code)

/** One incoming call: its path parameters, JSON body and the signed-in user (if any). */
class Call(val params: List<String>, val body: JsonObject, val userId: String?) {
    fun user(): String = userId ?: throw Refusal(401, "UNAUTHORIZED")
}

private class Route(val method: String, pattern: String, val open: Boolean, val handler: (Call) -> Reply) {
    val parts = pattern.trim('/').split('/')

    fun match(method: String, path: String): List<String>? {
        if (method != this.method) return null
        val got = path.trim('/').split('/')
        if (got.size != parts.size) return null
        val params = ArrayList<String>()
        for (i in parts.indices) {
            if (parts[i].startsWith("{")) params.add(got[i]) else if (parts[i] != got[i]) return null
        }
        return params
    }
}

class StubServer(seedFile: File = File("stubs/server/seed.json"), private var port: Int = 0) {
    val backend = Backend(Json.parseToJsonElement(seedFile.readText()).jsonObject)
    private var server: HttpServer? = null
    private val routes = ArrayList<Route>()

    /** The base URL the app's Server setting takes (ends in a slash). */
    val url: String
        get() {
            val host = server!!.address.address.hostAddress
            return "http://${if (':' in host) "[$host]" else host}:${server!!.address.port}/"
        }

    init {
        val b = backend
        fun open(method: String, path: String, h: (Call) -> Reply) = routes.add(Route(method, path, true, h))
        fun auth(method: String, path: String, h: (Call) -> Reply) = routes.add(Route(method, path, false, h))

        // Start, settings and the stand-in's own mailbox (where login codes are "sent")
        auth("POST", "api/app/v1/onStartup") { b.startup(it.user()) }
        open("POST", "api/app/v1/settings") { ok(b.appSettings) }
        open("GET", "api/app/v1/environments") { ok(b.environments(url)) }
        open("GET", "stub/mail/{email}") { b.mail(it.params[0]) }
        open("POST", "stub/confirm/{pollingId}") { b.confirmLink(it.params[0]) }
        // The issuer's page of a redirect payment method (its app for BLIK), where the payer approves the payment
        open("POST", "stub/issuer/{paymentId}") { ok(b.approveAtIssuer(it.params[0])) }
        open("POST", "stub/issuer/{paymentId}/refuse") { ok(b.refuseAtIssuer(it.params[0])) }
        // Adyen's payment status (as the Adyen environment on this machine, under adyen/), polled for an await action
        open("POST", "adyen/services/PaymentInitiation/v1/status") { ok(b.awaitStatus(it.body)) }
        // Braintree's gateway (under braintree/): the configuration that the client token names, and its GraphQL API
        open("GET", "braintree/v1/configuration") { ok(b.braintreeConfiguration()) }
        open("POST", "braintree/graphql") { ok(b.braintreeGraphQL(it.body)) }
        // Adyen's public key for the app's client key, with which the card form encrypts a typed card
        open("GET", "adyen/v1/clientKeys/{clientKey}") { ok(b.clientKey(it.params[0])) }
        open("GET", "stub/track/{code}") { b.trackedLink(it.params[0]) }
        // A charity order's manifest, fetched by the phone's download manager (without the app's token)
        open("GET", "stub/documents/{orderId}") { Reply(200, pdf = b.manifest(it.params[0])) }

        // Login, sign-up and tokens
        open("POST", "api/auth/v5/authByEmail") { b.authByEmail(it.body) }
        open("POST", "api/auth/v5/authByRequestPin") { b.authByPin(it.body) }
        open("POST", "api/auth/v5/authByRequestPollingId") { b.authByPollingId(it.body) }
        open("POST", "api/auth/v5/authByRequestToken") { b.authByToken(it.body) }
        open("POST", "api/auth/v5/directWebToAppLogin") { b.directWebLogin(it.body) }
        open("POST", "api/auth/v5/loginByThirdParty") { b.loginByThirdParty(it.body) }
        open("POST", "api/auth/v5/signUpByEmail") { b.signUpByEmail(it.body) }
        open("POST", "api/auth/v5/signUpByThirdParty") { b.signUpByThirdParty(it.body) }
        open("POST", "api/auth/v5/token/refresh") { b.refresh(it.body) }
        auth("POST", "api/auth/v5/logout") { b.logout(it.user()) }

        // User
        auth("POST", "api/user/v2/data") { b.updateUser(it.user(), it.body); Reply(200) }
        auth("POST", "api/user/v2/update") { ok(b.updateUser(it.user(), it.body)) }
        auth("GET", "api/user/v2/mePage") { ok(b.mePage(it.user())) }
        auth("GET", "api/user/v2/email/status") { ok(b.emailStatus(it.user())) }
        auth("POST", "api/user/v2/email/change") { b.changeEmail(it.user(), it.body) }
        auth("POST", "api/user/v2/demographics") { b.demographics(it.user(), it.body) }
        auth("GET", "api/user/v2/pushNotificationSettings") { ok(b.pushSettings(it.user())) }
        auth("POST", "api/user/v2/pushNotificationSettings") { ok(b.savePushSettings(it.user(), it.body)) }
        auth("GET", "api/user/v2/impact/co2e") { ok(b.co2eSaved(it.user())) }
        auth("GET", "api/user/v2/impact/money") { ok(b.moneySaved(it.user())) }
        auth("POST", "api/user/v2/delete") { b.deleteUser(it.user()) }
        auth("POST", "api/user/v2/export") { b.exportUser(it.user(), it.body) }
        auth("POST", "api/tracking/v1/events") { b.track(it.body) }
        auth("POST", "api/tracking/v1/impressions") { b.track(it.body) }

        // Discover, items, stores
        auth("POST", "api/discover/v1/buckets") { ok(b.buckets(it.user(), it.body, false)) }
        auth("POST", "api/discover/v1/favorites") { ok(b.buckets(it.user(), it.body, true)) }
        auth("POST", "api/discover/v1/bucket") { ok(b.singleBucket(it.user(), it.body)) }
        auth("POST", "api/item/v8/") { ok(b.listItems(it.user(), it.body)) }
        auth("POST", "api/item/v8/count") { ok(b.countItems(it.user(), it.body)) }
        auth("POST", "api/item/v8/recommendations") { ok(b.listItems(it.user(), it.body)) }
        auth("POST", "api/item/v8/{itemId}") { ok(b.item(it.user(), it.params[0], it.body["origin"])) }
        auth("POST", "api/item/v8/{itemId}/origin") { ok(b.item(it.user(), it.params[0], it.body["origin"])) }
        auth("POST", "api/item/v8/{itemId}/location") { ok(b.item(it.user(), it.params[0], it.body)) }
        auth("POST", "api/item/v8/{itemId}/setFavorite") { b.setFavorite(it.user(), it.params[0], it.body) }
        auth("POST", "api/manufactureritem/v2/") { ok(b.manufacturerItems(it.user(), it.body)) }
        auth("POST", "api/store/v1/{storeId}") { ok(b.store(it.user(), it.params[0], it.body)) }
        auth("POST", "api/hiddenstore/v1/remove") { b.removeHiddenStore(it.user(), it.body) }
        auth("POST", "api/hiddenstore/v1/unlock") { ok(b.unlockHiddenStore(it.user(), it.body)) }

        // Locations
        auth("GET", "api/location/v1/stores") { ok(b.storeLocations()) }
        auth("POST", "api/location/v1/search") { ok(b.searchLocation(it.body)) }
        auth("POST", "api/location/v1/reverse") { ok(b.reverseLookup(it.body)) }

        // Orders and payment
        auth("POST", "api/order/v8/create/{itemId}") { ok(b.createOrder(it.user(), it.params[0], it.body)) }
        auth("POST", "api/order/v8/{orderId}/abort") { ok(b.abortOrder(it.user(), it.params[0])) }
        auth("POST", "api/order/v8/{orderId}/pay") { ok(b.pay(it.user(), it.params[0], it.body, url)) }
        auth("GET", "api/payment/v3/{paymentId}") { ok(b.paymentStatus(it.user(), it.params[0])) }
        auth("GET", "api/order/v8/{orderId}/status") { ok(b.orderStatus(it.user(), it.params[0])) }
        auth("POST", "api/order/v8/{orderId}/validateAddress") { ok(b.validateAddress(it.user(), it.params[0], it.body)) }
        auth("GET", "api/item/v8/{itemId}/priceSpecifications") { ok(b.priceSpecifications(it.user(), it.params[0])) }
        auth("POST", "api/payment/v3/{paymentId}/saveCard") { ok(b.saveCard(it.user(), it.params[0])) }
        auth("POST", "api/order/v8/active") { ok(b.activeOrders(it.user())) }
        auth("POST", "api/order/v8/") { ok(b.orderHistory(it.user())) }
        auth("POST", "api/order/v8/recent") { ok(b.recentOrders(it.user())) }
        auth("GET", "api/order/v8/{orderId}") { ok(buildJsonObject { put("order", b.orderJson(b.order(it.user(), it.params[0]))) }) }
        auth("GET", "api/order/v8/{orderId}/summary") { ok(b.orderSummary(it.user(), it.params[0])) }
        auth("POST", "api/order/v8/{orderId}/redeem") { ok(b.redeem(it.user(), it.params[0])) }
        auth("POST", "api/order/v8/{orderId}/cancel") { ok(b.cancel(it.user(), it.params[0])) }
        auth("POST", "api/order/v8/{orderId}/notCollected") { b.notCollected(it.user(), it.params[0]) }
        auth("POST", "api/order/v8/{orderId}/rate") { b.rate(it.user(), it.params[0], it.body) }
        auth("POST", "api/order/v8/{orderId}/confirmationEmail") { b.order(it.user(), it.params[0]); Reply(200) }

        // Payment methods, vouchers
        auth("POST", "api/payment/v3/methods") { ok(b.paymentMethods(it.user())) }
        auth("POST", "api/payment/v3/card/delete") { ok(b.deleteCard(it.user(), it.body)) }
        auth("POST", "api/voucher/v4/list") { ok(b.vouchers(it.user())) }
        auth("POST", "api/voucher/v4/add") { ok(b.addVoucher(it.user(), it.body)) }
        auth("POST", "api/voucher/v4/{voucherId}") { ok(b.voucherDetails(it.user(), it.params[0])) }
        auth("POST", "api/voucher/v4/{voucherId}/filter") { ok(b.voucherFilter(it.user(), it.params[0])) }

        // Support
        auth("POST", "api/support/v1/consumer") { ok(b.consumerSupport(it.user(), it.body)) }
        auth("POST", "api/support/v1/business") { b.support(it.user(), "business", it.body); Reply(200) }
        auth("GET", "api/support/v1/ticket/{email}") { b.ticket(it.params[0]) }
        auth("POST", "api/support/v1/refundChoice") { ok(b.refundChoice(it.user(), it.body)) }
        auth("POST", "api/support/v1/items") { b.support(it.user(), "items", it.body); Reply(200) }
        auth("POST", "api/support/v1/pictures") { ok(b.supportPictures(it.user(), it.body)) }
    }

    fun start(): StubServer {
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        s.executor = Executors.newCachedThreadPool()
        s.createContext("/") { handle(it) }
        s.start()
        server = s
        backend.base = url
        return this
    }

    /** Stops serving; a later [start] serves again at the same address, as a server back from an outage. */
    fun stop() {
        server?.let { port = it.address.port }
        server?.stop(0)
        server = null
    }

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            val path = exchange.requestURI.path
            var params: List<String>? = null
            val route = routes.firstOrNull { r -> r.match(exchange.requestMethod, path)?.also { params = it } != null }
                ?: throw Refusal(404, "NOT_FOUND")
            val text = exchange.requestBody.readBytes().decodeToString()
            // A multipart upload is handed on as the names of its files, under "files".
            val multipart = exchange.requestHeaders.getFirst("Content-Type")?.startsWith("multipart/") == true
            val element = if (multipart) JsonObject(mapOf("files" to JsonArray(Regex("filename=\"([^\"]*)\"").findAll(text).map { JsonPrimitive(it.groupValues[1]) }.toList())))
                else if (text.isBlank()) JsonObject(emptyMap()) else Json.parseToJsonElement(text)
            // A list body (e.g. the support item list) is handed on under "items".
            val body = element as? JsonObject ?: JsonObject(mapOf("items" to element))
            val bearer = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
            val userId = bearer?.let { backend.userForToken(it) }
            if (!route.open && userId == null) throw Refusal(401, "UNAUTHORIZED")
            synchronized(backend) { route.handler(Call(params!!, body, userId)) }
        } catch (e: Refusal) {
            Reply(e.status, errorBody(e.code))
        } catch (e: Exception) {
            Reply(500, errorBody("INTERNAL_SERVER_ERROR"))
        }
        val bytes = reply.pdf ?: if (reply.body == JsonNull) ByteArray(0) else reply.body.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", if (reply.pdf != null) "application/pdf" else "application/json")
        reply.location?.let { exchange.responseHeaders.add("Location", it) }
        exchange.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) } else exchange.close()
    }

    private fun errorBody(code: String) = buildJsonObject {
        put("errors", buildJsonArray { add(buildJsonObject { put("code", code) }) })
    }
}

fun ok(body: JsonElement) = Reply(200, body)

/**
 * Starts the stand-in: `[port] [seed file]`; the port may also come from -Dstub.port, else 8080,
 * and the seed from stubs/server/seed.json.
 */
fun main(args: Array<String>) {
    val port = (args.getOrNull(0) ?: System.getProperty("stub.port"))?.toInt() ?: 8080
    val seed = File(args.getOrNull(1) ?: "stubs/server/seed.json")
    val server = StubServer(seed, port).start()
    println("Backend stand-in listening on ${server.url}")
}
