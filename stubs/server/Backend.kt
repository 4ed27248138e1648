// The backend stand-in's in-memory state and rules (own code): users and e-mail login codes,
// tokens, stores and items with stock near a location, buckets, favourites, orders, vouchers,
// hidden stores, ratings and support requests. Seed objects keep the app's JSON shape; keys that
// start with "_" are the stand-in's own and never leave it.
package stubserver

import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.UUID
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

class Backend(seed: JsonObject) {
    class Login(val pollingId: String, val email: String, val pin: String, val token: String, var confirmed: Boolean = false)
    class Tokens(val userId: String, val expiresAt: Long)
    class Order(
        val id: String, val userId: String, val itemId: String, val quantity: Int, var state: String,
        val createdAt: Instant, var paymentId: String? = null, var rating: JsonElement? = null,
        var deliveryAddress: JsonObject? = null,
    )

    /** The address the stand-in serves at (set as it starts): the documents it links lie under it. */
    var base = ""

    // The app settings every start receives; the operators may switch an opening message on (open_message_url, open_message_type)
    var appSettings = seed.obj("app_settings")
    // The legal pages' addresses, sent with every user's settings
    private val userSettings = seed.obj("user_settings")
    private val ttlSeconds = seed["access_token_ttl_seconds"].int() ?: 3600
    private val users = LinkedHashMap<String, MutableMap<String, JsonElement>>()
    private val stores = seed.array("stores").associateBy { it.obj().str("store_id")!! }.mapValues { it.value.obj() }
    private val items = LinkedHashMap(seed.array("items").map { it.obj() }.associateBy { it.obj("item").str("item_id")!! })
    private val stock = items.mapValues { it.value["items_available"].int() ?: 0 }.toMutableMap()
    private val voucherSeed = seed.array("vouchers").map { it.obj() }
    // The marketing mails' tracked links: each code redirects to its target
    private val trackedLinks = seed.obj("tracked_links")
    private val places = seed.array("places").map { it.obj() }
    // The Discover tab's cards (a careers card): the app shows each only to the users it suits
    private val discoverCards = seed.array("discover_cards")
    private val paymentMethodSeed = seed.array("payment_methods")
    // The Braintree gateway's configuration for the merchant (its addresses are the stand-in's own, under braintree/)
    private val braintreeSeed = seed.obj("braintree")
    // What a parcel's delivery address must hold, field by field
    private val deliveryAddressFields = seed.array("delivery_address_fields").map { it.obj() }
    // The last delivery address each user confirmed, offered again at the next parcel's checkout
    private val deliveryAddresses = HashMap<String, JsonObject>()

    private val logins = HashMap<String, Login>()
    private val accessTokens = HashMap<String, Tokens>()
    private val refreshTokens = HashMap<String, String>()
    private val favorites = HashMap<String, MutableSet<String>>()
    private val unlockedStores = HashMap<String, MutableSet<String>>()
    private val userVouchers = HashMap<String, MutableList<JsonObject>>()
    private val removedCards = HashMap<String, MutableSet<String>>()
    private val savedCards = HashMap<String, MutableList<String>>()
    val orders = LinkedHashMap<String, Order>()
    // Payments that the card's issuer refused: payment id to order id
    private val refusedPayments = HashMap<String, String>()
    // Payments waiting for the payer at the issuer's page (a redirect method): payment id to its order, return url and redirect
    private class Pending(val orderId: String, val returnUrl: String?, val redirect: JsonObject)
    private val pendingPayments = HashMap<String, Pending>()
    // Venmo payment contexts (Braintree): context id to the nonce its payer's approval gives; nonces not yet spent
    private val venmoContexts = HashMap<String, String>()
    private val braintreeNonces = HashSet<String>()
    val supportRequests = ArrayList<Pair<String, JsonObject>>()
    val trackingEvents = ArrayList<JsonObject>()

    /** Access tokens the stand-in hands out expire after this many seconds (tests may shorten it). */
    var accessTokenTtlSeconds: Int = ttlSeconds

    init {
        for (u in seed.array("users")) users[u.obj().str("user_id")!!] = u.obj().toMutableMap()
    }

    // ---- tokens and login

    fun userForToken(token: String): String? {
        val t = accessTokens[token] ?: return null
        return if (t.expiresAt > System.currentTimeMillis()) t.userId else null
    }

    /** Lets a test end an access token's life now, as if its time had run out. */
    fun expireAccessTokens() {
        for ((k, v) in accessTokens.entries.toList()) accessTokens[k] = Tokens(v.userId, 0)
    }

    private fun loginResponse(userId: String): JsonObject {
        val access = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        accessTokens[access] = Tokens(userId, System.currentTimeMillis() + accessTokenTtlSeconds * 1000L)
        refreshTokens[refresh] = userId
        return buildJsonObject {
            put("access_token", access)
            put("refresh_token", refresh)
            put("access_token_ttl_seconds", accessTokenTtlSeconds)
        }
    }

    fun refresh(body: JsonObject): Reply {
        val userId = refreshTokens.remove(body.str("refresh_token") ?: "") ?: throw Refusal(401, "UNAUTHORIZED")
        return ok(loginResponse(userId))
    }

    fun logout(userId: String): Reply {
        accessTokens.values.removeIf { it.userId == userId }
        refreshTokens.values.removeIf { it == userId }
        return Reply(200)
    }

    private fun userByEmail(email: String?) = users.values.firstOrNull { it["email"].str().equals(email, true) }

    /** Starts an e-mail login: the code and link go to the stand-in's mailbox ([mail]). */
    private fun sendLoginMail(email: String): Login {
        val login = Login(UUID.randomUUID().toString(), email, (100000..999999).random().toString(), UUID.randomUUID().toString())
        logins[login.pollingId] = login
        return login
    }

    fun mail(email: String): Reply {
        val login = logins.values.lastOrNull { it.email.equals(email, true) } ?: throw Refusal(404, "NOT_FOUND")
        return ok(buildJsonObject {
            put("pin", login.pin); put("token", login.token); put("polling_id", login.pollingId)
        })
    }

    /** A mailed link's click: counted by the tracking service, then redirected to the link's target. */
    fun trackedLink(code: String): Reply = Reply(302, location = trackedLinks.str(code) ?: throw Refusal(404, "NOT_FOUND"))

    fun confirmLink(pollingId: String): Reply {
        (logins[pollingId] ?: throw Refusal(404, "NOT_FOUND")).confirmed = true
        return Reply(200)
    }

    fun authByEmail(body: JsonObject): Reply {
        val email = body.str("email") ?: throw Refusal(400, "INVALID_EMAIL")
        if (userByEmail(email) == null) return ok(buildJsonObject { put("state", "TERMS") })
        val login = sendLoginMail(email)
        return ok(buildJsonObject { put("state", "WAIT"); put("polling_id", login.pollingId) })
    }

    private fun loginFor(body: JsonObject): Login {
        val login = logins[body.str("request_polling_id") ?: ""] ?: throw Refusal(400, "INVALID_POLLING_ID")
        if (!login.email.equals(body.str("email"), true)) throw Refusal(400, "INVALID_POLLING_ID")
        return login
    }

    private fun finish(login: Login): Reply {
        logins.remove(login.pollingId)
        return ok(loginResponse(userByEmail(login.email)!!.str("user_id")!!))
    }

    fun authByPin(body: JsonObject): Reply {
        val login = loginFor(body)
        if (login.pin != body.str("request_pin")) throw Refusal(400, "INVALID_PIN")
        return finish(login)
    }

    fun authByToken(body: JsonObject): Reply {
        val login = loginFor(body)
        if (login.token != body.str("request_token")) throw Refusal(400, "INVALID_TOKEN")
        return finish(login)
    }

    /** Answers 202 with no body while the e-mail link has not been opened. */
    fun authByPollingId(body: JsonObject): Reply {
        val login = loginFor(body)
        return if (login.confirmed) finish(login) else Reply(202)
    }

    fun directWebLogin(body: JsonObject): Reply {
        val login = logins.values.firstOrNull { it.token == body.str("login_token") } ?: throw Refusal(400, "INVALID_TOKEN")
        return finish(login)
    }

    private fun newUser(email: String?, country: String?, thirdPartyToken: String?): String {
        val id = (users.size + 1000).toString()
        // The fields the seed's users carry: data sharing not opted out, and the calling code that
        // users of the same country are suggested
        val callingCode = users.values.firstOrNull { it.str("country_id") == country }?.get("phone_country_code_suggestion") ?: JsonNull
        users[id] = mutableMapOf(
            "user_id" to JsonPrimitive(id), "country_id" to JsonPrimitive(country), "_third_party_token" to JsonPrimitive(thirdPartyToken),
            "data_sharing_opt_out" to JsonPrimitive(false), "phone_country_code_suggestion" to callingCode,
        )
        // A third-party sign-up brings no e-mail: the user then has neither it nor a name, as the app allows.
        if (email != null) {
            users[id]!!["email"] = JsonPrimitive(email)
            users[id]!!["name"] = JsonPrimitive(email.substringBefore('@'))
        }
        return id
    }

    fun signUpByEmail(body: JsonObject): Reply {
        val email = body.str("email") ?: throw Refusal(400, "INVALID_EMAIL")
        if (userByEmail(email) != null) throw Refusal(400, "USER_EXISTS")
        newUser(email, body.str("country_id"), null)
        val login = sendLoginMail(email)
        return ok(buildJsonObject { put("state", "WAIT"); put("polling_id", login.pollingId) })
    }

    fun loginByThirdParty(body: JsonObject): Reply {
        val token = body.str("access_token") ?: throw Refusal(400, "FAILED_LOGIN")
        val user = users.values.firstOrNull { it["_third_party_token"].str() == token } ?: throw Refusal(400, "FAILED_LOGIN")
        return ok(loginResponse(user.str("user_id")!!))
    }

    fun signUpByThirdParty(body: JsonObject): Reply {
        val token = body.str("access_token") ?: throw Refusal(400, "FAILED_LOGIN")
        val existing = users.values.firstOrNull { it["_third_party_token"].str() == token }
        val id = existing?.str("user_id") ?: newUser(body.str("email"), body.str("country_id"), token)
        return ok(loginResponse(id))
    }

    // ---- user

    private fun userJson(userId: String) = JsonObject(users[userId]!!.filterKeys { !it.startsWith("_") })

    fun updateUser(userId: String, body: JsonObject): JsonObject {
        val user = users[userId]!!
        for ((k, v) in body) if (k != "user_id" && !k.startsWith("_")) user[k] = v
        return userJson(userId)
    }

    /** The Me page: the impact of the user's collected bags, whether the account is a business one, its referral vouchers and its loyalty card. */
    fun mePage(userId: String) = buildJsonObject {
        put("user_impact", buildJsonObject {
            put("co2e_saved", co2eSaved(userId)["co2e_saved"]!!)
            put("money_saved", moneySaved(userId)["money_saved"]!!)
            put("magic_bag_count", collected(userId).sumOf { it.quantity })
        })
        put("is_business", (users[userId]!!["is_business"] as? JsonPrimitive)?.booleanOrNull ?: false)
        users[userId]!!["_referral"]?.let { put("mobile_user_referral", it) }
        users[userId]!!["_loyalty_card"]?.let { put("mobile_user_loyalty_card", it); put("loyalty_card_terms_url", userSettings["loyalty_card_terms_url"]!!) }
    }

    /** A pending change waits for its confirmation; else the current address waits until verified. */
    fun emailStatus(userId: String): JsonObject {
        val user = users[userId]!!
        val pending = user["_pending_email"].str()
        return buildJsonObject {
            put("status", when {
                pending != null -> "VERIFY_EMAIL_CHANGE"
                (user["email_verified"] as? JsonPrimitive)?.booleanOrNull != true -> "VERIFY_CURRENT_EMAIL"
                else -> "EMAIL_VERIFIED"
            })
            put("current_email", user["email"].str())
            pending?.let { put("pending_email", it) }
        }
    }

    /** Asking for the current address again cancels a pending change; another user's or a malformed address is refused. */
    fun changeEmail(userId: String, body: JsonObject): Reply {
        val user = users[userId]!!
        val email = body.str("new_email")
        if (email == null || !email.contains('@') || (userByEmail(email) ?: user) !== user) throw Refusal(400, "INVALID_EMAIL_CHANGE_REQUEST")
        if (email.equals(user["email"].str(), true)) user.remove("_pending_email") else user["_pending_email"] = JsonPrimitive(email)
        return Reply(200)
    }

    /** Each answer of the survey adds to the ones the user gave before. */
    fun demographics(userId: String, body: JsonObject): Reply {
        val given = users[userId]!!["_demographics"] as? JsonObject ?: JsonObject(emptyMap())
        users[userId]!!["_demographics"] = JsonObject(given + body.filterValues { it !is JsonNull })
        return Reply(200)
    }

    /** The survey's screens whose answer the user has not given; none once the survey was skipped. */
    private fun demographicScreens(userId: String): JsonArray {
        val given = users[userId]!!["_demographics"] as? JsonObject ?: JsonObject(emptyMap())
        if (given["skipped"].bool() == true) return JsonArray(emptyList())
        val screens = listOf("GENDER_SCREEN" to "gender", "DATE_OF_BIRTH_SCREEN" to "birth_date",
            "POSTAL_CODE_SCREEN" to "postal_code", "FOOD_PREFERENCES_SCREEN" to "dietary_preference")
        return JsonArray(screens.filter { given[it.second] == null }.map { JsonPrimitive(it.first) })
    }

    fun track(body: JsonObject): Reply {
        trackingEvents.add(body)
        return Reply(200)
    }

    fun startup(userId: String): Reply {
        val active = orders.values.filter { it.userId == userId && it.state == "ACTIVE" }
        return ok(buildJsonObject {
            put("app_settings", appSettings)
            put("user", userJson(userId))
            put("user_settings", buildJsonObject {
                userSettings.forEach { (key, value) -> put(key, value) }
                put("has_active_orders", active.isNotEmpty())
                put("has_any_vouchers", userVouchers[userId].orEmpty().isNotEmpty())
                put("demographic_screens", demographicScreens(userId))
                users[userId]!!["_referral"]?.let { put("mobile_user_referral", it) }
                users[userId]!!["_loyalty_card"]?.let { put("mobile_user_loyalty_card", it) }
            })
            put("brief_orders", JsonArray(orders.values.filter { it.userId == userId }.map { briefOrder(it) }))
        })
    }

    fun environments(selfUrl: String) = buildJsonObject {
        put("entries", buildJsonArray {
            add(buildJsonObject { put("name", "Stand-in"); put("url", selfUrl); put("domain", selfUrl); put("production", false) })
            // The same stand-in reached by this machine's name: a second environment to switch to
            val byName = selfUrl.replaceFirst(Regex("//[^/]+:"), "//localhost:")
            add(buildJsonObject { put("name", "Stand-in by name"); put("url", byName); put("domain", byName); put("production", false) })
        })
    }

    // ---- me page: push settings, impact, account deletion and export

    /** The push settings the user saved, or every group on with no daily reminder. */
    fun pushSettings(userId: String) = buildJsonObject {
        put("push_notification_settings", users[userId]!!["_push_settings"] ?: buildJsonObject {
            put("daily_reminder", buildJsonObject { })
            put("announcements", true); put("supply_alerts", true); put("transactional", true)
        })
    }

    fun savePushSettings(userId: String, body: JsonObject): JsonObject {
        users[userId]!!["_push_settings"] = body["push_notification_settings"] ?: JsonNull
        return pushSettings(userId)
    }

    private fun collected(userId: String) = orders.values.filter { it.userId == userId && it.state == "REDEEMED" }

    /**
     * CO2e saved: the seed's "co2e_kg_per_bag" (2.7 unless given) for each collected bag, and what
     * that equals at the seed's kg of CO2e per kWh, per phone charge, per cup of coffee and per
     * minute of hot shower ("co2e_kg_per_kwh" 0.5, "co2e_kg_per_phone_charge" 0.008,
     * "co2e_kg_per_coffee" 0.2, "co2e_kg_per_shower_minute" 0.05 unless given).
     */
    fun co2eSaved(userId: String) = buildJsonObject {
        val kg = collected(userId).sumOf { it.quantity } * (appSettings["co2e_kg_per_bag"].double() ?: 2.7)
        fun per(key: String, default: Double) = (kg / (appSettings[key].double() ?: default)).toLong()
        put("co2e_saved", kg)
        put("saved_electricity", buildJsonObject { put("value", per("co2e_kg_per_kwh", 0.5)) })
        put("saved_smart_phone_charges", buildJsonObject { put("value", per("co2e_kg_per_phone_charge", 0.008)) })
        put("saved_cups_of_coffee", buildJsonObject { put("value", per("co2e_kg_per_coffee", 0.2)) })
        val minutes = per("co2e_kg_per_shower_minute", 0.05)
        put("saved_hot_shower", buildJsonObject { put("value_hour", minutes / 60); put("value_minute", minutes % 60) })
    }

    /** Money saved: what the collected bags were worth less what was paid, in the first order's currency. */
    fun moneySaved(userId: String): JsonObject {
        fun minor(o: Order, key: String) = (items[o.itemId]!!.obj("item").obj(key).get("minor_units").int() ?: 0).toLong() * o.quantity
        val done = collected(userId)
        val currency = done.firstOrNull()?.let { items[it.itemId]!!.obj("item").obj("price_including_taxes") }
        return buildJsonObject {
            put("money_saved", buildJsonObject {
                put("code", currency?.get("code") ?: JsonPrimitive("DKK"))
                put("minor_units", done.sumOf { minor(it, "value_including_taxes") - minor(it, "price_including_taxes") })
                put("decimals", currency?.get("decimals") ?: JsonPrimitive(2))
            })
        }
    }

    val exportRequests = ArrayList<Pair<String, JsonObject>>()

    /** Deletes the account: the user, their sessions and what they hold are gone. */
    fun deleteUser(userId: String): Reply {
        logout(userId)
        users.remove(userId)
        favorites.remove(userId); userVouchers.remove(userId); unlockedStores.remove(userId)
        return Reply(200)
    }

    fun exportUser(userId: String, body: JsonObject): Reply {
        val email = body.str("email") ?: users[userId]!!.str("email") ?: throw Refusal(400, "EMAIL_MISSING")
        exportRequests.add(email to body)
        return Reply(200)
    }

    // ---- stores and items

    private fun visibleStore(userId: String, storeId: String): Boolean {
        val code = stores[storeId]?.str("_hidden_code") ?: return true
        return storeId in unlockedStores[userId].orEmpty() || code.isEmpty()
    }

    private fun hidden(storeId: String) = stores[storeId]?.str("_hidden_code") != null

    private fun latLng(obj: JsonElement?): Pair<Double, Double>? {
        val o = obj as? JsonObject ?: return null
        val lat = o["latitude"].double() ?: return null
        return lat to (o["longitude"].double() ?: return null)
    }

    /** The origin a request asks about, under whichever key its model class names it. */
    private fun originOf(body: JsonObject): Pair<Double, Double>? =
        latLng(body) ?: listOf("origin", "user_location", "location", "current_user_location").firstNotNullOfOrNull { latLng(body[it]) }

    private fun storeLatLng(storeId: String) = latLng(stores[storeId]?.obj("store_location")?.get("location"))!!

    private fun distanceKm(a: Pair<Double, Double>, b: Pair<Double, Double>): Double {
        val dLat = Math.toRadians(b.first - a.first)
        val dLng = Math.toRadians(b.second - a.second)
        val h = sin(dLat / 2).pow(2) + cos(Math.toRadians(a.first)) * cos(Math.toRadians(b.first)) * sin(dLng / 2).pow(2)
        return 2 * 6371.0 * asin(sqrt(h))
    }

    private fun storeId(itemId: String) = items[itemId]!!.str("_store_id")!!

    /** The item's pickup window, counted from [from]: now for what is on sale, the time of purchase for an order. */
    private fun window(itemId: String, from: Instant = Instant.now()): Pair<Instant, Instant> {
        val item = items[itemId]!!
        val today = from.truncatedTo(ChronoUnit.MINUTES)
        return today.plus((item["_pickup_start_minutes"].int() ?: 60).toLong(), ChronoUnit.MINUTES) to
            today.plus((item["_pickup_end_minutes"].int() ?: 180).toLong(), ChronoUnit.MINUTES)
    }

    private fun time(i: Instant) = DateTimeFormatter.ISO_INSTANT.format(i.atOffset(ZoneOffset.UTC))

    private fun clean(o: JsonObject) = JsonObject(o.filterKeys { !it.startsWith("_") })

    fun itemJson(userId: String, itemId: String, origin: Pair<Double, Double>?): JsonObject {
        val item = items[itemId] ?: throw Refusal(404, "ITEM_NOT_FOUND")
        val sid = storeId(itemId)
        val store = stores[sid]!!
        val (start, end) = window(itemId)
        val out = clean(item).toMutableMap()
        out["store"] = clean(store)
        out["pickup_location"] = store["store_location"] ?: JsonNull
        out["pickup_interval"] = buildJsonObject { put("start", time(start)); put("end", time(end)) }
        out["items_available"] = JsonPrimitive(stock[itemId])
        out["favorite"] = JsonPrimitive(itemId in favorites[userId].orEmpty())
        out["distance"] = JsonPrimitive(origin?.let { distanceKm(it, storeLatLng(sid)) } ?: 0.0)
        out["item_state"] = JsonPrimitive(if ((stock[itemId] ?: 0) > 0) "AVAILABLE" else "SOLD_OUT")
        return JsonObject(out)
    }

    private fun itemsNear(userId: String, body: JsonObject): List<JsonObject> {
        val origin = originOf(body)
        val radius = body["radius"].double() ?: 30.0
        val hiddenOnly = body["hidden_only"].bool() == true
        val favoritesOnly = body["favorites_only"].bool() == true
        return items.keys.filter { id ->
            val sid = storeId(id)
            visibleStore(userId, sid) && (!hiddenOnly || hidden(sid)) && items[id]!!["_charity"].bool() != true &&
                (!favoritesOnly || id in favorites[userId].orEmpty()) &&
                (hiddenOnly || favoritesOnly || origin == null || distanceKm(origin, storeLatLng(sid)) <= radius)
        }.filter { id -> matchesFilter(id, body) }.map { itemJson(userId, it, origin) }.sortedBy { it["distance"].double() }
            .let { near -> sorted(near, body["sorting_type"].str()) }
    }

    /** The order a list asks for: the cheapest or the best rated first; else (relevance, distance) the nearest first. */
    private fun sorted(near: List<JsonObject>, sort: String?) = when (sort) {
        "PRICE" -> near.sortedBy { it.obj("item").obj("price_including_taxes")["minor_units"].int() }
        "RATING" -> near.sortedByDescending { it.obj("item").obj("average_overall_rating")["average_overall_rating"].double() ?: 0.0 }
        else -> near
    }

    /** The search filter of a list request: in stock only, search phrase, food types and diets. */
    private fun matchesFilter(itemId: String, body: JsonObject): Boolean {
        val info = items[itemId]!!.obj("item")
        val phrase = body["search_phrase"].str()
        val categories = body.array("item_categories").map { it.str() }
        val diets = body.array("diet_categories").map { it.str() }
        val itemDiets = info.array("diet_categories").map { it.str() }
        return (body["with_stock_only"].bool() != true || (stock[itemId] ?: 0) > 0) &&
            (phrase == null || listOf(info.str("name"), items[itemId]!!.str("display_name")).any { it?.contains(phrase, true) == true }) &&
            (categories.isEmpty() || info.str("item_category") in categories) &&
            itemDiets.containsAll(diets)
    }

    fun listItems(userId: String, body: JsonObject): JsonObject {
        val all = itemsNear(userId, body)
        val size = body["page_size"].int() ?: 20
        val page = body["page"].int() ?: 1
        val from = ((page - 1).coerceAtLeast(0)) * size
        return buildJsonObject {
            put("items", JsonArray(all.drop(from).take(size)))
        }
    }

    fun countItems(userId: String, body: JsonObject) = JsonPrimitive(itemsNear(userId, body).size)

    fun item(userId: String, itemId: String, origin: JsonElement?) = itemJson(userId, itemId, latLng(origin))

    fun setFavorite(userId: String, itemId: String, body: JsonObject): Reply {
        if (itemId !in items) throw Refusal(404, "ITEM_NOT_FOUND")
        val set = favorites.getOrPut(userId) { LinkedHashSet() }
        if (body["is_favorite"].bool() == true) set.add(itemId) else set.remove(itemId)
        return Reply(200)
    }

    /** Buckets built from the items near the origin: favourites, those in stock, the sold out, their stores. */
    fun buckets(userId: String, body: JsonObject, favoritesOnly: Boolean): JsonObject {
        val near = itemsNear(userId, body)
        val favs = favorites[userId].orEmpty().filter { it in items }.map { itemJson(userId, it, originOf(body)) }
        val list = ArrayList<JsonElement>()
        list.add(bucket("ITEM", "FAVORITES", "Favourites", favs))
        if (!favoritesOnly) {
            val inStock = near.filter { (it["items_available"].int() ?: 0) > 0 }
            if (near.isEmpty()) list.add(bucket("HEADER", "NOTHING_NEARBY", "Nothing nearby", emptyList()))
            list.add(bucket("ITEM", "RECOMMENDATIONS", "Recommended for you", inStock))
            if (inStock.size < near.size) list.add(bucket("ITEM", "SOLD_OUT", "Sold out", near - inStock.toSet()))
            // The stores of the items in stock nearby, shown by their logos
            if (inStock.isNotEmpty()) list.add(bucket("STORE", "LOGO_ONLY", "Stores nearby", inStock))
            list.addAll(discoverCards)
        }
        return buildJsonObject {
            put("item_availability_status", if (near.any { (it["items_available"].int() ?: 0) > 0 }) "AVAILABLE" else "NONE")
            put("buckets", JsonArray(list))
        }
    }

    private fun bucket(type: String, display: String, title: String, items: List<JsonObject>) = buildJsonObject {
        put("bucket_type", type); put("display_type", display); put("filler_type", display); put("title", title); put("bucket_title", title)
        put("items", JsonArray(items))
    }

    fun singleBucket(userId: String, body: JsonObject): JsonObject {
        val filler = body["bucket"]?.let { (it as? JsonObject)?.str("filler_type") ?: it.str() } ?: "RECOMMENDATIONS"
        val all = buckets(userId, body, false)["buckets"]!!.jsonArray.map { it.obj() }
        return buildJsonObject { put("bucket", all.firstOrNull { it.str("filler_type") == filler } ?: bucket("ITEM", filler, filler, emptyList())) }
    }

    fun manufacturerItems(userId: String, body: JsonObject): JsonObject {
        val ids = items.keys.filter { items[it]!!["_manufacturer"].bool() == true }
        // A manufacturer item carries no collection window, item state or item type.
        val parcel = { id: String -> JsonObject(itemJson(userId, id, null) - "pickup_interval" - "item_state" - "item_type") }
        // The request's page (the first is 1) of page_size parcels
        val size = body["page_size"].int() ?: ids.size.coerceAtLeast(1)
        val page = ids.drop(((body["page"].int() ?: 1) - 1) * size).take(size)
        return buildJsonObject { put("manufacturer_items", JsonArray(page.map(parcel))) }
    }

    /** A store's new listing, in the seed's item shape, as the store's own tools would publish it. */
    fun addItem(item: JsonObject) {
        val id = item.obj("item").str("item_id")!!
        items[id] = item
        stock[id] = item["items_available"].int() ?: 0
    }

    fun store(userId: String, storeId: String, body: JsonObject): JsonObject {
        val store = stores[storeId] ?: throw Refusal(404, "STORE_NOT_FOUND")
        val origin = originOf(body)
        val out = clean(store).toMutableMap()
        out["distance"] = JsonPrimitive(origin?.let { distanceKm(it, storeLatLng(storeId)) } ?: 0.0)
        out["items"] = JsonArray(items.keys.filter { this.storeId(it) == storeId && items[it]!!["_charity"].bool() != true }.map { itemJson(userId, it, origin) })
        return JsonObject(out)
    }

    fun unlockHiddenStore(userId: String, body: JsonObject): JsonObject {
        val code = body.str("unlock_code")
        val store = stores.entries.firstOrNull { it.value.str("_hidden_code") == code && code != null }
            ?: return buildJsonObject { put("state", "INVALID_CODE") }
        val set = unlockedStores.getOrPut(userId) { HashSet() }
        return buildJsonObject { put("state", if (set.add(store.key)) "OK" else "ALREADY_UNLOCKED") }
    }

    fun removeHiddenStore(userId: String, body: JsonObject): Reply {
        unlockedStores[userId]?.remove(body.str("store_id"))
        return Reply(200)
    }

    // ---- locations

    fun storeLocations() = buildJsonObject {
        put("info", JsonArray(stores.values.filter { it.str("_hidden_code") == null }.map { s ->
            val at = s.obj("store_location")
            buildJsonObject { put("address", at.obj("address").str("address_line")); put("location", at["location"] ?: JsonNull) }
        }))
    }

    fun searchLocation(body: JsonObject): JsonObject {
        val query = (body.str("query") ?: body.str("search_string") ?: "").lowercase()
        return buildJsonObject {
            put("locations", JsonArray(places.filter { it.str("name")!!.lowercase().contains(query) }.map { p ->
                buildJsonObject {
                    put("address", p.str("name"))
                    put("location", buildJsonObject { put("latitude", p["latitude"]!!); put("longitude", p["longitude"]!!) })
                }
            }))
        }
    }

    fun reverseLookup(body: JsonObject): JsonObject {
        val at = latLng(body) ?: throw Refusal(400, "INVALID_LOCATION")
        val nearest = places.minByOrNull { distanceKm(at, latLng(it)!!) }
        return buildJsonObject { put("name", nearest?.str("name")) }
    }

    // ---- orders

    fun order(userId: String, orderId: String): Order {
        val order = orders[orderId] ?: throw Refusal(404, "ORDER_NOT_FOUND")
        if (order.userId != userId) throw Refusal(404, "ORDER_NOT_FOUND")
        return order
    }

    fun orderJson(o: Order): JsonObject {
        val item = items[o.itemId]!!
        val store = stores[storeId(o.itemId)]!!
        val (start, end) = window(o.itemId, o.createdAt)
        return buildJsonObject {
            put("order_id", o.id); put("state", stateOf(o)); put("item_id", o.itemId)
            put("store_id", store.str("store_id")); put("store_name", store.str("store_name"))
            put("store_branch", store.str("branch"))
            put("item_name", item.obj("item").str("name")); put("quantity", o.quantity)
            put("pickup_interval", buildJsonObject { put("start", time(start)); put("end", time(end)) })
            // The order can be collected (redeemed) within its pickup window
            put("redeem_interval", buildJsonObject { put("start", time(start)); put("end", time(end)) })
            put("pickup_location", store["store_location"] ?: JsonNull)
            put("price_including_taxes", item.obj("item")["price_including_taxes"] ?: JsonNull)
            put("time_of_purchase", time(o.createdAt))
            // A collected order can be rated; once rated, it shows its overall score
            put("can_be_rated", o.state == "REDEEMED")
            put("is_rated", o.rating != null)
            o.rating?.let { put("overall_rating", it.jsonObject["overall"]?.jsonObject?.get("score") ?: JsonNull) }
            // Support takes requests about paid orders
            put("is_support_available", o.state != "RESERVED" && o.state != "ABORTED")
            // A parcel is delivered to the address confirmed at its checkout
            if (item["_manufacturer"].bool() == true) {
                put("order_type", "MANUFACTURER")
                put("additional_order_details", buildJsonObject { put("user_address", o.deliveryAddress ?: JsonNull) })
            }
            // A charity collects surplus goods: its order links the manifest the stand-in serves
            if (item["_charity"].bool() == true) {
                put("order_type", "CHARITY")
                put("additional_order_details", buildJsonObject { put("manifest_url", base + "stub/documents/" + o.id) })
            }
        }
    }

    /** The charity order's manifest, a one-page PDF that lists the order's store, item and quantity. */
    fun manifest(orderId: String): ByteArray {
        val o = orders[orderId]?.takeIf { items[it.itemId]!!["_charity"].bool() == true } ?: throw Refusal(404, "DOCUMENT_NOT_FOUND")
        val lines = listOf("Manifest ${o.id}", "${stores[storeId(o.itemId)]!!.str("store_name")}: ${o.quantity} x ${items[o.itemId]!!.obj("item").str("name")}")
        val text = lines.mapIndexed { i, l -> "BT /F1 12 Tf 40 ${160 - 20 * i} Td (${l.replace("(", "\\(").replace(")", "\\)")}) Tj ET" }.joinToString("\n")
        val objects = listOf("<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 300 200] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length ${text.length} >>\nstream\n$text\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>")
        val pdf = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, obj -> pdf.length.also { pdf.append("${i + 1} 0 obj\n$obj\nendobj\n") } }
        val xref = pdf.length
        pdf.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { pdf.append("%010d 00000 n \n".format(it)) }
        pdf.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return pdf.toString().toByteArray(Charsets.ISO_8859_1)
    }

    /** An active order whose redeem window has ended uncollected is UNREDEEMED until its user says what happened. */
    private fun stateOf(o: Order) = if (o.state == "ACTIVE" && Instant.now().isAfter(window(o.itemId, o.createdAt).second)) "UNREDEEMED" else o.state

    private fun briefOrder(o: Order) = buildJsonObject { put("order_id", o.id); put("state", stateOf(o)) }

    /** Reserves [quantity] of the item: takes stock, or answers why it cannot. */
    fun createOrder(userId: String, itemId: String, body: JsonObject): JsonObject {
        val item = items[itemId] ?: throw Refusal(404, "ITEM_NOT_FOUND")
        val quantity = body["item_count"].int() ?: 1
        val limit = item["user_purchase_limit"].int() ?: 0
        if (quantity < 1) throw Refusal(400, "INVALID_QUANTITY")
        val state = when {
            (stock[itemId] ?: 0) == 0 -> "SOLD_OUT"
            (stock[itemId] ?: 0) < quantity -> "INSUFFICIENT_STOCK"
            limit in 1 until quantity -> "OVER_USER_WINDOW_LIMIT"
            else -> "SUCCESS"
        }
        if (state != "SUCCESS") return buildJsonObject { put("state", state) }
        stock[itemId] = stock[itemId]!! - quantity
        val order = Order(UUID.randomUUID().toString(), userId, itemId, quantity, "RESERVED", Instant.now())
        orders[order.id] = order
        return buildJsonObject {
            put("state", "SUCCESS"); put("order", orderJson(order))
            // A parcel is delivered: the checkout asks for the address, filled from the last one or the user's name and e-mail
            if (item["_manufacturer"].bool() == true) {
                val user = users[userId]!!
                put("user_address", deliveryAddresses[userId] ?: buildJsonObject { put("name", user.str("name")); put("email", user.str("email")); put("country", user.str("country_id")) })
                put("user_address_field_requirements", JsonArray(deliveryAddressFields))
            }
        }
    }

    private fun giveBack(o: Order) {
        stock[o.itemId] = stock[o.itemId]!! + o.quantity
    }

    fun abortOrder(userId: String, orderId: String): JsonObject {
        val o = order(userId, orderId)
        if (o.state == "ABORTED") return buildJsonObject { put("state", "ALREADY_ABORTED") }
        if (o.state != "RESERVED") return buildJsonObject { put("state", "CANNOT_ABORT_PAID_ORDER") }
        o.state = "ABORTED"
        giveBack(o)
        return buildJsonObject { put("state", "SUCCESS") }
    }

    /** Pays a reservation: the order becomes ACTIVE (to be collected); a redirect method first sends the payer to the issuer's page under [base]. */
    fun pay(userId: String, orderId: String, body: JsonObject, base: String = ""): JsonObject {
        val o = order(userId, orderId)
        val payload = body["authorization"]?.obj()?.get("payload")?.obj()
        // The provider's details after a redirect: the issuer page's result names the payment, whose state is answered
        if (payload?.str("type") == "adyenAdditionalAuthorizationPayload") {
            // (a redirect's result, or the payload of an await method's final status)
            val paymentId = runCatching { kotlinx.serialization.json.Json.parseToJsonElement(payload.str("payload")!!).obj().let { it.str("redirectResult") ?: it.str("payload") } }.getOrNull()
            return paymentStatus(userId, paymentId ?: throw Refusal(400, "INVALID_DETAILS"))
        }
        if (o.state != "RESERVED") throw Refusal(400, "ORDER_NOT_PAYABLE")
        // The Adyen component's payment method, as the app passes it on
        val typed = payload?.str("payload")?.let { runCatching { kotlinx.serialization.json.Json.parseToJsonElement(it).obj() }.getOrNull() }
        // A stored card that is not among the user's cards is refused; the order stays reserved
        val card = typed?.str("storedPaymentMethodId")
        if (card != null && paymentMethods(userId).array("payment_methods").none { it.obj().str("card_identifier") == card }) return refuse(o)
        // A new card pays with its number and expiry date encrypted by the card form (with the key of
        // [clientKey]); a card without them is refused
        if (typed?.str("type") == "scheme" && card == null &&
            listOf("encryptedCardNumber", "encryptedExpiryMonth", "encryptedExpiryYear").any { typed.str(it).isNullOrEmpty() }) return refuse(o)
        // A voucher pays when it is the user's, active, has items left and holds the item's store
        if (payload?.str("type") == "voucherAuthorizationPayload") {
            val mine = userVouchers[userId].orEmpty()
            val v = mine.indexOfFirst { it.str("id") == payload.str("recurring_id") }
            val voucher = mine.getOrNull(v)
            val stores = (voucher?.get("_whitelist") as? JsonArray)?.map { it.obj().str("store_id") }
            if (voucher == null || voucher.str("state") != "ACTIVE" || (voucher["items_left"].int() ?: 0) < o.quantity ||
                (stores != null && storeId(o.itemId) !in stores)) return refuse(o)
            userVouchers[userId]!![v] = JsonObject(voucher + ("items_left" to JsonPrimitive(voucher["items_left"].int()!! - o.quantity)))
        }
        // A Braintree nonce (Venmo) pays once, when the Braintree stand-in handed it out
        if (payload?.str("payment_card") == "braintreeAuthorizationPayload" && !braintreeNonces.remove(payload.str("payload"))) return refuse(o)
        // (a Bancontact card comes as a card, named by the app's payment type)
        val method = if (payload?.str("type") == "BCMCCARD") "bcmc" else typed?.str("type")
            ?: "bcmc_mobile".takeIf { payload?.str("type") == "BCMCMOBILE" }
        if (method in redirectMethods || method in awaitMethods || method in qrCodeMethods) {
            val pending = UUID.randomUUID().toString()
            val issuerPage = base + "stub/issuer/" + pending
            // An await method (BLIK, MB WAY) waits while the payer approves in the bank's app; the app polls its status
            val redirect = if (method in awaitMethods) buildJsonObject { put("type", "await"); put("paymentMethodType", method); put("paymentData", pending) }
                // A QR code method (Bancontact mobile): the code to scan, and on the phone the payer's app (here the issuer's page) that it opens
                else if (method in qrCodeMethods) buildJsonObject {
                    put("type", "qrCode"); put("paymentMethodType", method); put("paymentData", pending)
                    put("qrCodeData", issuerPage); put("url", issuerPage)
                }
                else buildJsonObject { put("type", "redirect"); put("paymentMethodType", method); put("method", "GET"); put("url", issuerPage) }
            pendingPayments[pending] = Pending(o.id, body["authorization"]?.obj()?.str("return_url"), redirect)
            return pendingJson(pending, o, redirect)
        }
        o.state = "ACTIVE"
        o.paymentId = UUID.randomUUID().toString()
        return paymentJson(o)
    }

    // A refused payment: the order stays reserved, and the payment's status answers it refused
    private fun refuse(o: Order): JsonObject {
        val refused = UUID.randomUUID().toString()
        refusedPayments[refused] = o.id
        return refusedJson(refused, o)
    }

    private val redirectMethods = setOf("ideal", "bcmc")
    private val awaitMethods = setOf("blik", "mbway")
    private val qrCodeMethods = setOf("bcmc_mobile")

    // The payment waits for the payer: the provider's redirect to the issuer's page
    private fun pendingJson(paymentId: String, o: Order, redirect: JsonObject) = buildJsonObject {
        put("payment_id", paymentId); put("order_id", o.id); put("user_id", o.userId)
        put("state", "ADDITIONAL_AUTHORIZATION_REQUIRED"); put("payment_provider", "ADYEN"); put("failure_reason", null as String?)
        put("payload", redirect.toString())
        put("biometrics_protected_secret", null as String?)
    }

    /** The payer approves the payment [paymentId] at the issuer's page: the order is paid, and the page sends the payer back to the app. */
    fun approveAtIssuer(paymentId: String): JsonObject {
        val pending = pendingPayments.remove(paymentId) ?: throw Refusal(404, "PAYMENT_NOT_FOUND")
        val o = orders[pending.orderId]!!
        o.state = "ACTIVE"
        o.paymentId = paymentId
        return buildJsonObject { put("return_url", "${pending.returnUrl}?redirectResult=$paymentId") }
    }

    /** The payer refuses the payment [paymentId] at the issuer's page: the order stays reserved, and the page sends the payer back to the app. */
    fun refuseAtIssuer(paymentId: String): JsonObject {
        val pending = pendingPayments.remove(paymentId) ?: throw Refusal(404, "PAYMENT_NOT_FOUND")
        refusedPayments[paymentId] = pending.orderId
        return buildJsonObject { put("return_url", "${pending.returnUrl}?redirectResult=$paymentId") }
    }

    private fun paymentJson(o: Order) = buildJsonObject {
        put("payment_id", o.paymentId); put("order_id", o.id); put("user_id", o.userId)
        put("state", if (o.state == "ACTIVE" || o.state == "REDEEMED") "CAPTURED" else "CANCELLED")
        put("payment_provider", "ADYEN")
        put("failure_reason", null as String?); put("payload", null as String?); put("biometrics_protected_secret", null as String?)
    }

    private fun refusedJson(paymentId: String, o: Order) = buildJsonObject {
        put("payment_id", paymentId); put("order_id", o.id); put("user_id", o.userId)
        put("state", "FAILED"); put("payment_provider", "ADYEN"); put("failure_reason", "REFUSED")
        put("payload", null as String?); put("biometrics_protected_secret", null as String?)
    }

    fun paymentStatus(userId: String, paymentId: String): JsonObject {
        refusedPayments[paymentId]?.let { return refusedJson(paymentId, order(userId, it)) }
        pendingPayments[paymentId]?.let { return pendingJson(paymentId, order(userId, it.orderId), it.redirect) }
        val o = orders.values.firstOrNull { it.paymentId == paymentId && it.userId == userId } ?: throw Refusal(404, "PAYMENT_NOT_FOUND")
        return paymentJson(o)
    }

    /**
     * Adyen's payment status for an await action's [body] paymentData (the payment id): pending
     * while the payer has not answered, then final, with the payment id as the payload whose
     * details the app sends to the order's payment.
     */
    fun awaitStatus(body: JsonObject): JsonObject {
        val paymentId = body.str("paymentData") ?: throw Refusal(422, "INVALID_PAYMENT_DATA")
        val result = when {
            paymentId in pendingPayments -> "pending"
            paymentId in refusedPayments -> "refused"
            orders.values.any { it.paymentId == paymentId } -> "authorised"
            else -> throw Refusal(422, "PAYMENT_NOT_FOUND")
        }
        return buildJsonObject {
            put("type", if (result == "pending") "pending" else "complete"); put("resultCode", result)
            if (result != "pending") put("payload", paymentId)
        }
    }

    // The merchant's key pair, made when the card form first asks for it: the card form encrypts a typed card with its public half
    private val cardKeys by lazy { java.security.KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair() }

    /** Adyen's public key for the client key [key], in the form Adyen's card form reads: exponent|modulus, in hex. */
    fun clientKey(key: String): JsonObject {
        val public = cardKeys.public as java.security.interfaces.RSAPublicKey
        return buildJsonObject {
            put("clientKey", key)
            put("publicKey", public.publicExponent.toString(16).uppercase() + "|" + public.modulus.toString(16).uppercase())
        }
    }

    /** Where a reservation's checkout stands: waiting for its payment while reserved, then paid or abandoned. */
    fun orderStatus(userId: String, orderId: String): JsonObject {
        val o = order(userId, orderId)
        return buildJsonObject {
            put("order_id", o.id)
            when (o.state) {
                // A reserved order waits for its payment (a parcel first for its delivery address)
                "RESERVED" -> put("state", "SWAP_REQUIRED")
                "ABORTED", "CANCELLED" -> put("state", "ABANDONED")
                else -> put("state", "COMPLETED")
            }
        }
    }

    /** A delivery address is checked against the field requirements; a valid one is kept on the order and for the user's next parcel. */
    fun validateAddress(userId: String, orderId: String, body: JsonObject): JsonObject {
        val o = order(userId, orderId)
        val keys = mapOf("NAME" to "name", "EMAIL" to "email", "PHONE_COUNTRY_CODE" to "phone_country_code", "PHONE_NUMBER" to "phone",
            "ADDRESS_LINE1" to "address_line1", "ADDRESS_LINE2" to "address_line2", "POSTAL_CODE" to "postal_code", "CITY" to "city")
        val invalid = deliveryAddressFields.filter { spec ->
            val value = body.str(keys[spec.str("field")]!!)?.trim().orEmpty()
            if (value.isEmpty()) spec["required"].bool() == true
            else (spec["max_length"].int()?.let { value.length > it } ?: false) || (spec.str("regex")?.let { !Regex(it).matches(value) } ?: false)
        }.map { JsonPrimitive(it.str("field")) }
        if (invalid.isEmpty()) {
            o.deliveryAddress = body
            deliveryAddresses[userId] = body
        }
        return buildJsonObject { put("invalid_fields", JsonArray(invalid)); put("doubtful_fields", JsonArray(emptyList())) }
    }

    /** The total for each quantity the user may buy now: up to the stock and the purchase limit. */
    fun priceSpecifications(userId: String, itemId: String): JsonObject {
        val item = items[itemId] ?: throw Refusal(404, "ITEM_NOT_FOUND")
        val price = item.obj("item").obj("price_including_taxes")
        val limit = item["user_purchase_limit"].int()?.takeIf { it > 0 } ?: Int.MAX_VALUE
        val max = minOf(stock[itemId] ?: 0, limit)
        return buildJsonObject {
            put("price_specifications", JsonArray((1..max).map { q ->
                buildJsonObject {
                    put("quantity", q)
                    put("total", buildJsonObject {
                        put("code", price.str("code")); put("minor_units", price["minor_units"].int()!! * q); put("decimals", price["decimals"].int())
                    })
                }
            }))
        }
    }

    /** Keeps the card that paid [paymentId] among the user's payment methods. */
    fun saveCard(userId: String, paymentId: String): JsonObject {
        val o = orders.values.firstOrNull { it.paymentId == paymentId && it.userId == userId } ?: throw Refusal(404, "PAYMENT_NOT_FOUND")
        val id = "card-" + o.paymentId!!.take(8)
        savedCards.getOrPut(userId) { ArrayList() }.add(id)
        return buildJsonObject { put("saved_payment_method_identifier", id) }
    }

    private fun ordersOf(userId: String) = orders.values.filter { it.userId == userId && it.state != "RESERVED" && it.state != "ABORTED" }

    fun activeOrders(userId: String) = buildJsonObject {
        put("current_time", time(Instant.now()))
        put("orders", JsonArray(ordersOf(userId).filter { it.state == "ACTIVE" }.map { orderJson(it) }))
    }

    fun recentOrders(userId: String) = buildJsonObject {
        put("current_time", time(Instant.now()))
        put("orders", JsonArray(ordersOf(userId).reversed().map { orderJson(it) }))
    }

    fun orderHistory(userId: String) = buildJsonObject {
        put("current_time", time(Instant.now()))
        put("orders_per_month", JsonArray(ordersOf(userId).groupBy { it.createdAt.atZone(ZoneOffset.UTC).let { d -> d.year to d.monthValue } }.map { (month, list) ->
            buildJsonObject {
                put("year", month.first); put("month", month.second); put("magic_bag_count", list.sumOf { it.quantity })
                put("orders", JsonArray(list.map { orderJson(it) }))
            }
        }))
    }

    fun orderSummary(userId: String, orderId: String): JsonObject {
        order(userId, orderId)
        return buildJsonObject { put("charity_pickup_document_url", null as String?) }
    }

    /** Collecting: only an ACTIVE order can be redeemed. */
    fun redeem(userId: String, orderId: String): JsonObject {
        val o = order(userId, orderId)
        if (o.state == "REDEEMED") return buildJsonObject { put("state", "REDEEMED") }
        if (o.state != "ACTIVE") throw Refusal(400, "ORDER_NOT_REDEEMABLE")
        o.state = "REDEEMED"
        return buildJsonObject { put("state", "REDEEMED") }
    }

    /** Cancelling an ACTIVE order gives its stock back. */
    fun cancel(userId: String, orderId: String): JsonObject {
        val o = order(userId, orderId)
        val state = when (o.state) {
            "CANCELLED" -> "ALREADY_CANCELLED"
            "ACTIVE" -> if (Instant.now().isBefore(window(o.itemId, o.createdAt).first)) "SUCCESS" else "CANCEL_DEADLINE_EXCEEDED"
            else -> throw Refusal(400, "ORDER_NOT_CANCELLABLE")
        }
        if (state == "SUCCESS") {
            o.state = "CANCELLED"
            giveBack(o)
        }
        return buildJsonObject { put("state", state) }
    }

    fun notCollected(userId: String, orderId: String): Reply {
        val o = order(userId, orderId)
        if (o.state != "ACTIVE" && o.state != "REDEEMED") throw Refusal(400, "ORDER_NOT_REPORTABLE")
        o.state = "NOT_COLLECTED"
        return Reply(200)
    }

    fun rate(userId: String, orderId: String, body: JsonObject): Reply {
        val o = order(userId, orderId)
        if (o.state != "REDEEMED") throw Refusal(400, "ORDER_NOT_RATEABLE")
        if (o.rating != null) throw Refusal(400, "ALREADY_RATED")
        o.rating = body
        return Reply(200)
    }

    // ---- payment methods and vouchers

    fun paymentMethods(userId: String) = buildJsonObject {
        val saved = savedCards[userId].orEmpty().map { id ->
            buildJsonObject {
                put("card_identifier", id); put("payment_provider", "ADYEN"); put("payment_type", "CREDITCARD"); put("display_value", "**** " + id.takeLast(4))
                put("provider_type", "adyenSavedPaymentMethod"); put("card_status", "ACTIVE")
            }
        }
        // Each active voucher with items left pays as a method of its own
        val vouchers = userVouchers[userId].orEmpty().filter { it.str("state") == "ACTIVE" && (it["items_left"].int() ?: 0) > 0 }.map { v ->
            buildJsonObject {
                put("payment_provider", "VOUCHER"); put("payment_type", "VOUCHER")
                put("recurring_info", buildJsonObject { put("recurring_id", v["id"]!!); put("items_left", v["items_left"]!!); put("display_value", v["name"]!!) })
            }
        }
        val methods = (vouchers + paymentMethodSeed.map { clean(it.obj()) } + saved).filter { it.str("card_identifier") !in removedCards[userId].orEmpty() }
        // The checkout offers a payment only when the user has a way to pay
        put("state", if (methods.isEmpty()) "NO_PAYMENT_METHODS_AVAILABLE" else "SUCCESS")
        put("payment_methods", JsonArray(methods))
        // Braintree's methods come with a client token: base64 JSON naming the gateway's configuration
        if (methods.any { it.str("payment_provider") == "BRAINTREE" }) put("provider_response", buildJsonArray {
            val token = buildJsonObject { put("configUrl", base + "braintree/v1/configuration"); put("authorizationFingerprint", UUID.randomUUID().toString()) }
            add(buildJsonObject { put("provider", "BRAINTREE"); put("braintree_token", buildJsonObject { put("token", java.util.Base64.getEncoder().encodeToString(token.toString().toByteArray())) }) })
        })
    }

    // ---- Braintree's gateway (as the stand-in on this machine): configuration and the GraphQL calls of Venmo's flow

    fun braintreeConfiguration() = JsonObject(clean(braintreeSeed) + buildJsonObject {
        put("clientApiUrl", base + "braintree/client_api")
        put("graphQL", buildJsonObject { put("url", base + "braintree/graphql") })
    })

    /** A Venmo payment context made for the payer's approval in Venmo's app, or the nonce of an approved one (GraphQL node). */
    fun braintreeGraphQL(body: JsonObject): JsonObject {
        val query = body.str("query") ?: ""
        if ("createVenmoPaymentContext" in query) {
            val context = UUID.randomUUID().toString()
            venmoContexts[context] = "venmo-nonce-" + UUID.randomUUID()
            return buildJsonObject { put("data", buildJsonObject { put("createVenmoPaymentContext", buildJsonObject { put("venmoPaymentContext", buildJsonObject { put("id", context) }) }) }) }
        }
        val nonce = venmoContexts.remove(body.obj("variables").str("id"))
            ?: return buildJsonObject { put("errors", buildJsonArray { add(buildJsonObject { put("message", "NOT_FOUND") }) }) }
        braintreeNonces.add(nonce)
        return buildJsonObject { put("data", buildJsonObject { put("node", buildJsonObject { put("paymentMethodId", nonce); put("userName", braintreeSeed.str("_venmo_user")) }) }) }
    }

    fun deleteCard(userId: String, body: JsonObject): JsonObject {
        val id = body.str("card_identifier")
        val known = paymentMethodSeed.any { it.obj().str("card_identifier") == id } || id in savedCards[userId].orEmpty()
        val removed = known && removedCards.getOrPut(userId) { HashSet() }.add(id!!)
        return buildJsonObject { put("result", if (removed) "success" else "failure") }
    }

    fun vouchers(userId: String) = buildJsonObject {
        put("vouchers", JsonArray(userVouchers[userId].orEmpty().map { v -> buildJsonObject { put("id", v["id"]!!); put("state", v["state"]!!) } }))
    }

    fun addVoucher(userId: String, body: JsonObject): JsonObject {
        val code = body.str("voucher_code")
        val voucher = voucherSeed.firstOrNull { it.str("_code").equals(code, true) }
            ?: return buildJsonObject { put("state", "NOT_VALID") }
        val mine = userVouchers.getOrPut(userId) { ArrayList() }
        if (voucher.str("state") == "EXPIRED") return buildJsonObject { put("state", "EXPIRED") }
        if (mine.any { it.str("id") == voucher.str("id") }) return buildJsonObject { put("state", "ALREADY_USED") }
        mine.add(voucher)
        // A friend's referral code answers with its type, which the app opens the claimed screen on
        return buildJsonObject { put("state", "OK"); voucher["type"]?.let { put("type", it) }; put("voucher_details", clean(voucher)) }
    }

    private fun voucher(userId: String, id: String) =
        userVouchers[userId].orEmpty().firstOrNull { it.str("id") == id } ?: throw Refusal(404, "VOUCHER_NOT_FOUND")

    fun voucherDetails(userId: String, id: String) = clean(voucher(userId, id))

    fun voucherFilter(userId: String, id: String): JsonObject {
        val v = voucher(userId, id)
        return buildJsonObject {
            put("whitelist", v["_whitelist"] ?: JsonNull)
            put("blacklist", v["_blacklist"] ?: JsonNull)
        }
    }

    // ---- support

    val supportPictures = ArrayList<String>()

    /** Keeps the uploaded pictures' names; answers with where each is kept. */
    fun supportPictures(userId: String, body: JsonObject) = buildJsonObject {
        put("urls", JsonArray(body["files"]!!.jsonArray.map { f ->
            supportPictures.add(f.str()!!)
            JsonPrimitive("support-pictures/$userId/${supportPictures.size}-${f.str()}")
        }))
    }

    // Each refund offered to a not-collected order's request: its refunding uuid to the order
    private val refunds = HashMap<String, String>()
    // How many days the bank takes to return a refunded payment
    private val refundBankDays = seed["refund_bank_processing_days"].int() ?: 0

    fun support(userId: String, kind: String, body: JsonObject) {
        supportRequests.add(kind to JsonObject(body + ("user_id" to JsonPrimitive(userId))))
    }

    fun consumerSupport(userId: String, body: JsonObject): JsonObject {
        support(userId, "consumer", body)
        val orderId = body.str("order_id")
        val refundable = orderId != null && orders[orderId]?.let { it.userId == userId && it.state == "NOT_COLLECTED" } == true
        return buildJsonObject {
            put("support_request_id", supportRequests.size.toString())
            put("support_request_state", "OPEN")
            put("refunding_uuid", if (refundable) ("refund-" + supportRequests.size).also { refunds[it] = orderId!! } else null)
        }
    }

    /** The refund a not-collected order's request offers: the original payment back, or none. */
    fun refundChoice(userId: String, body: JsonObject): JsonObject {
        val o = refunds[body.str("refunding_uuid")]?.let { orders[it] }?.takeIf { it.userId == userId && it.state == "NOT_COLLECTED" }
            ?: throw Refusal(400, "INVALID_REFUND")
        support(userId, "refund", body)
        if (body.str("refund_type") != "ORIGINAL_PAYMENT") return buildJsonObject { put("refund_state", "NOT_REFUNDED") }
        o.state = "REFUNDED"
        return buildJsonObject {
            put("refund_state", "REFUNDED")
            put("brief_order", buildJsonObject {
                put("order_id", o.id); put("state", o.state)
                put("refund_or_cancel_info", buildJsonObject {
                    put("payment_state", "REFUNDED_MONEY_RETURNED"); put("expected_bank_processing_days", refundBankDays)
                })
            })
        }
    }

    fun ticket(email: String): Reply {
        val user = userByEmail(email) ?: throw Refusal(404, "USER_NOT_FOUND")
        return if (supportRequests.any { it.second.str("user_id") == user.str("user_id") }) Reply(200) else throw Refusal(404, "TICKET_NOT_FOUND")
    }
}

// Small readers over the seed and request JSON
fun JsonObject.obj(key: String) = (this[key] as? JsonObject) ?: JsonObject(emptyMap())
fun JsonElement.obj() = jsonObject
fun JsonObject.array(key: String) = (this[key] as? JsonArray) ?: JsonArray(emptyList())
fun Map<String, JsonElement>.str(key: String) = this[key].str()
fun JsonElement?.str() = (this as? JsonPrimitive)?.contentOrNull
fun JsonElement?.int() = (this as? JsonPrimitive)?.intOrNull
fun JsonElement?.double() = (this as? JsonPrimitive)?.doubleOrNull
fun JsonElement?.bool() = (this as? JsonPrimitive)?.booleanOrNull
