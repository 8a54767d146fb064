// Stands in for the grievance portal server that the app reaches through Retrofit
// (network/APIService.kt). The real portal can't be had, so this small server does its work in
// memory: users with OTP verification, HS256 JWT bearer tokens with an expiry, grievances with a
// status history, uploaded files kept and served back by URL, and the master lists and document
// pages of stubs/portal-data.json. What is out of reach gets a named way in: the SMS carrying an
// OTP is printed and read back with lastOtp(mobile); an officer resolving a grievance is
// resolveGrievance(id).
package stubs

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLConnection
import java.net.URLDecoder
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Serves every request under /api/ through handle: GET files/ and page/ are answered directly, and
 * anything else is parsed by parse into a Req (query string, url-encoded body, or multipart parts
 * with text read as JSON) and passed to its lambda in getEndpoints or postEndpoints, which runs
 * under this object's lock, so the shared maps and counters change one request at a time. Every
 * JSON answer carries success 1 or 0 and msg; a Refusal sets the HTTP status (ownGrievance uses
 * 200, so a missing grievance reads as an ordinary failure), and any other exception gives 400. A
 * user registers, verifies the "register" OTP, then logs in for a token that authorize checks on
 * each protected call; the signing key is drawn once per JVM, so a token from an earlier process
 * is refused. A grievance starts Submitted and moves to Withdrawn by the citizen or to Resolved
 * only through resolveGrievance, and feedback is taken once, on a resolved grievance only.
 */
object PortalStandIn {
    private const val SUBMITTED = 0
    private const val RESOLVED = 2
    private const val WITHDRAWN = 3
    private val statusNames = mapOf(SUBMITTED to "Submitted", RESOLVED to "Resolved", WITHDRAWN to "Withdrawn")

    /** Registration form field -> the user_details key it is kept under. */
    private val registrationKeys = mapOf(
        "full_name" to "full_name", "mobile_number" to "contact_no", "email_id" to "email_id",
        "landline" to "landline", "address" to "address", "postcode" to "postcode", "aadhar" to "aadhar",
        "district" to "district_id", "block" to "block_id", "gram_panchayat" to "grampanchayat_id",
        "village" to "village_id", "habitation" to "habitation_id")
    private val profileKeys = registrationKeys.values

    /** Keys of a submitted grievance that the citizen fills; the rest are set here. */
    private val grievanceKeys = listOf(
        "full_name", "contact_no", "email_id", "landline", "aadhar", "address", "postcode", "district_id",
        "block_id", "grampanchayat_id", "village_id", "habitation_id", "grievance_type_id",
        "sub_grievance_type_id", "grievance_remark")
    private val fileParts = mapOf(
        "photo1" to "photo_1", "photo2" to "photo_2", "photo3" to "photo_3",
        "doc1" to "doc_1", "doc2" to "doc_2", "doc3" to "doc_3")

    /** Data file list -> get-register-master key, its name key and its parent id key. */
    private val masters = listOf(
        listOf("districts", "district_data", "district_name", null),
        listOf("blocks", "block_data", "block_name", "district_id"),
        listOf("gram_panchayats", "grampanchayat_data", "grampanchayat_name", "block_id"),
        listOf("villages", "village_data", "village_name", "grampanchayat_id"),
        listOf("habitations", "habitation_data", "habitation_name", "village_id"),
        listOf("grievance_types", "grievance_type", "grievance_type_name", null),
        listOf("sub_grievance_types", "sub_grievance_type", "sub_grievance_type_name", "grievance_id"))

    private class User(val id: String, val profile: JsonObject) {
        var salt = ""
        var hash = ""
        var verified = false
        var photo: String? = null
    }

    private class Otp(val code: String, val purpose: String) {
        var verified = false
    }

    private class Grievance(val id: Long, val no: String, val userId: String, val fields: JsonObject, val time: Long) {
        var code = SUBMITTED
        val history = mutableListOf<Pair<String, Long>>()
        val files = LinkedHashMap<String, String>()
        var feedback: JsonObject? = null
    }

    private class Upload(val filename: String, val bytes: ByteArray)

    private class Refusal(val status: Int, message: String) : Exception(message)

    /** One request: its form fields, or its multipart text parts parsed as JSON, and its file parts. */
    private class Req(val host: String, val auth: String?) {
        val values = HashMap<String, JsonElement>()
        val uploads = HashMap<String, Upload>()
        fun str(name: String): String? = values[name]?.takeIf { it.isJsonPrimitive }?.asString
        fun obj(name: String): JsonObject? = values[name]?.takeIf { it.isJsonObject }?.asJsonObject
    }

    private val gson = GsonBuilder().disableHtmlEscaping().create()
    private val random = SecureRandom()
    private val jwtSecret = ByteArray(32).also { random.nextBytes(it) }

    /** The version code check-version answers; an app below it is sent to the update screen. */
    var latestVersionCode: Int = Integer.getInteger("portal.latestVersionCode", 17)

    /** How long an access token lives, written into its "exp" claim. */
    var tokenLifetimeSeconds: Long = java.lang.Long.getLong("portal.tokenLifetimeSeconds", 3600)

    private var server: HttpServer? = null
    private var data = JsonObject()
    private val users = LinkedHashMap<String, User>()
    private val otps = HashMap<String, Otp>()
    private val loggedOut = HashSet<String>()
    private val grievances = LinkedHashMap<Long, Grievance>()
    private val files = HashMap<String, ByteArray>()
    private var nextUserId = 1
    private var nextGrievanceId = 1L
    private var nextFileId = 1

    /** Starts the server on 127.0.0.1; starting it again while it runs does nothing. */
    @Synchronized
    fun start(port: Int = Integer.getInteger("portal.port", 8089)): PortalStandIn {
        if (server != null) return this
        data = JsonParser.parseString(File(System.getProperty("portal.data", "stubs/portal-data.json")).readText()).asJsonObject
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/api/") { handle(it) }
            start()
        }
        println("Portal stand-in listening on http://127.0.0.1:$port/api/")
        return this
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    /** Forgets every user, OTP, token, grievance and file, and restores the settings' defaults. */
    @Synchronized
    fun reset() {
        users.clear(); otps.clear(); loggedOut.clear(); grievances.clear(); files.clear()
        nextUserId = 1; nextGrievanceId = 1L; nextFileId = 1
        latestVersionCode = Integer.getInteger("portal.latestVersionCode", 17)
        tokenLifetimeSeconds = java.lang.Long.getLong("portal.tokenLifetimeSeconds", 3600)
    }

    /** The last OTP "sent by SMS" to this mobile number, or null when none is pending. */
    @Synchronized
    fun lastOtp(mobile: String): String? = otps[mobile]?.code

    /** What an officer does on the real portal: marks an open grievance resolved (status code 2). */
    @Synchronized
    fun resolveGrievance(grievanceId: Long) {
        val grievance = requireNotNull(grievances[grievanceId]) { "No grievance $grievanceId" }
        check(grievance.code == SUBMITTED) { "Grievance $grievanceId is not open" }
        setStatus(grievance, RESOLVED, "Grievance resolved by the officer")
    }

    @JvmStatic
    fun main(args: Array<String>) {
        start()
        Thread.currentThread().join()
    }

    // ---- HTTP ----

    private fun handle(exchange: HttpExchange) {
        var status = 200
        var type = "application/json; charset=utf-8"
        val body: ByteArray = try {
            val path = exchange.requestURI.path.removePrefix("/api/")
            val get = exchange.requestMethod == "GET"
            when {
                get && path.startsWith("files/") -> synchronized(this) { files[path.removePrefix("files/")] }?.also {
                    type = URLConnection.guessContentTypeFromName(path) ?: "application/octet-stream"
                } ?: throw Refusal(404, "No such file")
                get && path.startsWith("page/") -> page(path.removePrefix("page/")).toByteArray().also { type = "text/html; charset=utf-8" }
                else -> {
                    val req = parse(exchange)
                    val endpoint = if (get) getEndpoints[path] else postEndpoints[path]
                    val answer = endpoint ?: throw Refusal(404, "No such endpoint: $path")
                    gson.toJson(synchronized(this) { answer(req) }).toByteArray()
                }
            }
        } catch (refusal: Refusal) {
            status = refusal.status
            gson.toJson(reply(0, refusal.message ?: "")).toByteArray()
        } catch (e: Exception) {
            e.printStackTrace()
            status = 400
            gson.toJson(reply(0, "Bad request: $e")).toByteArray()
        }
        exchange.responseHeaders.set("Content-Type", type)
        exchange.sendResponseHeaders(status, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    private fun parse(exchange: HttpExchange): Req {
        val req = Req(exchange.requestHeaders.getFirst("Host") ?: "127.0.0.1", exchange.requestHeaders.getFirst("Authorization"))
        val contentType = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
        val body = exchange.requestBody.use { it.readBytes() }
        if (contentType.startsWith("multipart/form-data")) {
            parseMultipart(body, contentType.substringAfter("boundary=").substringBefore(';').trim('"', ' '), req)
        } else {
            parseForm(exchange.requestURI.rawQuery.orEmpty(), req)
            if (contentType.startsWith("application/x-www-form-urlencoded")) parseForm(String(body, Charsets.UTF_8), req)
        }
        return req
    }

    private fun parseForm(text: String, req: Req) {
        for (pair in text.split('&').filter { it.isNotEmpty() }) {
            val key = URLDecoder.decode(pair.substringBefore('='), "UTF-8")
            req.values[key] = JsonPrimitive(URLDecoder.decode(pair.substringAfter('=', ""), "UTF-8"))
        }
    }

    /** Retrofit sends @Part values through Gson (a String arrives quoted), and files with a filename. */
    private fun parseMultipart(body: ByteArray, boundary: String, req: Req) {
        // ISO-8859-1 maps each byte to one char and back, so binary file content survives the split.
        for (chunk in String(body, Charsets.ISO_8859_1).split("--$boundary")) {
            val headerEnd = chunk.indexOf("\r\n\r\n")
            if (headerEnd < 0) continue
            val disposition = chunk.substring(0, headerEnd).lines().firstOrNull { it.startsWith("Content-Disposition", true) } ?: continue
            val name = headerParam(disposition, "name") ?: continue
            val content = chunk.substring(headerEnd + 4).removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
            val filename = headerParam(disposition, "filename")
            if (filename != null) {
                req.uploads[name] = Upload(filename, content)
            } else {
                val text = String(content, Charsets.UTF_8)
                req.values[name] = try { JsonParser.parseString(text) } catch (e: Exception) { JsonPrimitive(text) }
            }
        }
    }

    private fun headerParam(header: String, key: String): String? =
        Regex("""\b$key="([^"]*)"""").find(header)?.groupValues?.get(1)

    private fun page(n: String): String {
        val page = data.getAsJsonObject("pages")?.getAsJsonObject(n) ?: throw Refusal(404, "No page $n")
        val title = page["title"].asString
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>$title</title></head>" +
            "<body><h1>$title</h1>${page["body"].asString}</body></html>"
    }

    // ---- Answers ----

    private fun reply(success: Int, msg: String) = JsonObject().apply {
        addProperty("success", success)
        addProperty("msg", msg)
    }

    private fun ok(msg: String) = reply(1, msg)
    private fun fail(msg: String) = reply(0, msg)

    private val getEndpoints: Map<String, (Req) -> JsonObject> = mapOf(
        "get-register-master" to { r -> registerMaster(r.str("lang")) })

    private val postEndpoints: Map<String, (Req) -> JsonObject> = mapOf(
        "user-registration" to ::register,
        "verify-otp" to { r -> verifyOtp(r.str("mobile_no").orEmpty(), r.str("otp")) },
        "resend-otp" to { r -> resendOtp(r.str("mobile_no").orEmpty()) },
        "user-login" to { r -> login(r.str("contact_no").orEmpty().trim(), r.str("password").orEmpty()) },
        "forget-password-otp" to { r -> forgetPasswordOtp(r.str("mobile").orEmpty()) },
        "forget-password-otp-verify" to { r -> forgetPasswordVerify(r.str("mobile").orEmpty(), r.str("otp")) },
        "forget-password-reset" to { r -> forgetPasswordReset(r.str("mobile").orEmpty(), r.str("otp"), r.str("password").orEmpty()) },
        "check-version" to { _ ->
            ok("Latest version is $latestVersionCode").apply {
                addProperty("latest_version_code", latestVersionCode)
                addProperty("latest_version_label", "0.0.$latestVersionCode beta")
            }
        },
        "get-open-grievance-list" to { r -> grievanceList(r, "open_grievances") { it.code == SUBMITTED } },
        "get-closed-grievance-list" to { r -> grievanceList(r, "closed_grievances") { it.code != SUBMITTED } },
        "logout" to { r ->
            authorize(r)
            loggedOut += bearer(r)
            ok("Logged out successfully")
        },
        "change-password" to ::changePassword,
        "submit-grievance" to ::submitGrievance,
        "get-grievance-detail-by-id" to { r ->
            val grievance = ownGrievance(authorize(r), r.str("grievance_id"))
            ok("Grievance ${grievance.no}").apply { add("grievance_detail", grievanceJson(grievance, r.host)) }
        },
        "withdraw-grievance" to { r ->
            val grievance = ownGrievance(authorize(r), r.str("grievance_id"))
            if (grievance.code != SUBMITTED) fail("Grievance ${grievance.no} can no longer be withdrawn")
            else ok("Grievance ${grievance.no} withdrawn").also { setStatus(grievance, WITHDRAWN, "Grievance withdrawn by the citizen") }
        },
        "submit-feedback" to ::submitFeedback,
        "update-profile" to ::updateProfile)

    private fun registerMaster(lang: String?): JsonObject {
        val nameKey = if (lang == "mr") "name_mr" else "name"
        val answer = ok("Master data")
        for ((list, key, nameAs, parent) in masters) {
            answer.add(key!!, JsonArray().apply {
                for (item in data.getAsJsonArray(list!!).map { it.asJsonObject }) add(JsonObject().apply {
                    addProperty("id", item["id"].asString)
                    addProperty(nameAs!!, (item[nameKey] ?: item["name"]).asString)
                    if (parent != null) addProperty(parent, item[parent].asString)
                })
            })
        }
        return answer
    }

    // ---- Users, OTPs and tokens ----

    private fun userByMobile(mobile: String) = users.values.firstOrNull { it.profile["contact_no"]?.asString == mobile }

    private fun hash(salt: String, password: String) =
        MessageDigest.getInstance("SHA-256").digest((salt + password).toByteArray()).joinToString("") { "%02x".format(it) }

    private fun setPassword(user: User, password: String) {
        user.salt = randomHex(16)
        user.hash = hash(user.salt, password)
    }

    private fun randomHex(bytes: Int) = ByteArray(bytes).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    private fun sendOtp(mobile: String, purpose: String) {
        val otp = Otp("%06d".format(random.nextInt(1_000_000)), purpose)
        otps[mobile] = otp
        println("Portal stand-in SMS to $mobile: your OTP is ${otp.code}")
    }

    private fun register(r: Req): JsonObject {
        val mobile = r.str("mobile_number").orEmpty().trim()
        val password = r.str("password").orEmpty()
        val earlier = userByMobile(mobile)
        return when {
            r.str("full_name").isNullOrBlank() || mobile.isEmpty() -> fail("Name and mobile number are required")
            password.length < 6 -> fail("Password should be minimum 6 characters long")
            earlier?.verified == true -> fail("Mobile number $mobile is already registered")
            else -> {
                // An earlier registration whose OTP was never verified is replaced.
                earlier?.let { users.remove(it.id) }
                val user = User((nextUserId++).toString(), JsonObject())
                registrationKeys.forEach { (field, key) -> user.profile.addProperty(key, r.str(field).orEmpty().trim()) }
                setPassword(user, password)
                users[user.id] = user
                sendOtp(mobile, "register")
                ok("Registration successful, OTP sent to $mobile")
            }
        }
    }

    private fun verifyOtp(mobile: String, code: String?): JsonObject {
        val user = userByMobile(mobile) ?: return fail("Mobile number $mobile is not registered")
        val otp = otps[mobile]
        return when {
            user.verified -> fail("Mobile number $mobile is already verified")
            otp == null || otp.purpose != "register" || otp.code != code -> fail("Invalid OTP")
            else -> {
                user.verified = true
                otps.remove(mobile)
                ok("Mobile number verified, please login")
            }
        }
    }

    private fun resendOtp(mobile: String): JsonObject {
        val user = userByMobile(mobile) ?: return fail("Mobile number $mobile is not registered")
        if (user.verified) return fail("Mobile number $mobile is already verified")
        sendOtp(mobile, "register")
        return ok("OTP sent again to $mobile")
    }

    private fun login(mobile: String, password: String): JsonObject {
        val user = userByMobile(mobile)
        return when {
            user == null || hash(user.salt, password) != user.hash -> fail("Invalid mobile number or password")
            !user.verified -> fail("Please verify your mobile number with the OTP before logging in")
            else -> ok("Login successful").apply {
                add("user_details", user.profile.deepCopy().apply { addProperty("id", user.id) })
                addProperty("token_type", "Bearer")
                addProperty("access_token", issueToken(user))
            }
        }
    }

    private fun forgetPasswordOtp(mobile: String): JsonObject {
        if (userByMobile(mobile) == null) return fail("Mobile number $mobile is not registered")
        sendOtp(mobile, "reset")
        return ok("OTP sent to $mobile")
    }

    private fun resetOtp(mobile: String, code: String?) =
        otps[mobile]?.takeIf { it.purpose == "reset" && it.code == code && userByMobile(mobile) != null }

    private fun forgetPasswordVerify(mobile: String, code: String?): JsonObject {
        val otp = resetOtp(mobile, code) ?: return fail("Invalid OTP")
        otp.verified = true
        return ok("OTP verified, please set a new password")
    }

    private fun forgetPasswordReset(mobile: String, code: String?, password: String): JsonObject {
        val otp = resetOtp(mobile, code)
        return when {
            otp == null || !otp.verified -> fail("Invalid OTP")
            password.length < 6 -> fail("Password should be minimum 6 characters long")
            else -> {
                setPassword(userByMobile(mobile)!!, password)
                otps.remove(mobile)
                ok("Password reset successfully, please login")
            }
        }
    }

    private fun b64(bytes: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

    private fun sign(input: String) =
        b64(Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(jwtSecret, "HmacSHA256")) }.doFinal(input.toByteArray()))

    private fun issueToken(user: User): String {
        val now = System.currentTimeMillis() / 1000
        val claims = JsonObject().apply {
            addProperty("sub", user.id)
            addProperty("iat", now)
            addProperty("exp", now + tokenLifetimeSeconds)
            addProperty("jti", randomHex(8))
        }
        val unsigned = b64("""{"alg":"HS256","typ":"JWT"}""".toByteArray()) + "." + b64(gson.toJson(claims).toByteArray())
        return unsigned + "." + sign(unsigned)
    }

    private fun bearer(r: Req) = r.auth?.takeIf { it.startsWith("Bearer ", ignoreCase = true) }?.substring(7)?.trim().orEmpty()

    /**
     * The user of the request's "Authorization: Bearer <token>" header: 401 for a missing, forged,
     * expired or logged-out token, 403 when the request's user_id is another user's.
     */
    private fun authorize(r: Req): User {
        val token = bearer(r)
        val parts = token.split('.')
        if (parts.size != 3 || !MessageDigest.isEqual(sign(parts[0] + "." + parts[1]).toByteArray(), parts[2].toByteArray())) {
            throw Refusal(401, "Invalid token, please login")
        }
        val claims = JsonParser.parseString(String(Base64.getUrlDecoder().decode(parts[1]))).asJsonObject
        if (claims["exp"].asLong <= System.currentTimeMillis() / 1000) throw Refusal(401, "Token expired, please login again")
        if (token in loggedOut) throw Refusal(401, "Logged out, please login again")
        val user = users[claims["sub"].asString] ?: throw Refusal(401, "Invalid token, please login")
        r.str("user_id")?.let { if (it != user.id) throw Refusal(403, "user_id does not match the login") }
        return user
    }

    private fun changePassword(r: Req): JsonObject {
        val user = authorize(r)
        val password = r.str("password").orEmpty()
        return when {
            hash(user.salt, r.str("current_password").orEmpty()) != user.hash -> fail("Current password is incorrect")
            password.length < 6 -> fail("Password should be minimum 6 characters long")
            else -> ok("Password changed successfully").also { setPassword(user, password) }
        }
    }

    private fun updateProfile(r: Req): JsonObject {
        val user = authorize(r)
        val profile = r.obj("user_profile") ?: return fail("user_profile is missing")
        val mobile = profile["contact_no"]?.asString?.trim()
        val other = mobile?.let { userByMobile(it) }
        return when {
            profile["full_name"]?.asString?.isBlank() == true || mobile?.isEmpty() == true -> fail("Name and mobile number are required")
            other != null && other !== user -> fail("Mobile number $mobile is already registered")
            else -> {
                profileKeys.forEach { key -> profile[key]?.takeIf { it.isJsonPrimitive }?.let { user.profile.addProperty(key, it.asString.trim()) } }
                r.uploads["photo1"]?.let { user.photo = storeFile(it) }
                ok("Profile updated successfully")
            }
        }
    }

    // ---- Grievances and files ----

    private fun storeFile(upload: Upload): String {
        val name = "${nextFileId++}-" + upload.filename.replace(Regex("[^A-Za-z0-9._-]"), "_")
        files[name] = upload.bytes
        return name
    }

    private fun setStatus(grievance: Grievance, code: Int, entry: String) {
        grievance.code = code
        grievance.history += entry to System.currentTimeMillis()
    }

    private fun grievanceJson(g: Grievance, host: String) = g.fields.deepCopy().apply {
        addProperty("grievances_id", g.id)
        addProperty("grievances_no", g.no)
        addProperty("user_id", g.userId)
        addProperty("time_stamp", g.time)
        addProperty("grievances_status_code", g.code)
        addProperty("grievances_status", statusNames[g.code])
        addProperty("can_withdraw_grievance", g.code == SUBMITTED)
        addProperty("is_feedback_provided", g.feedback != null)
        add("grievance_status", JsonArray().apply {
            g.history.forEach { (status, time) -> add(JsonObject().apply { addProperty("status", status); addProperty("timestamp", time) }) }
        })
        g.files.forEach { (key, name) -> addProperty(key, "http://$host/api/files/$name") }
    }

    private fun grievanceList(r: Req, key: String, include: (Grievance) -> Boolean): JsonObject {
        val user = authorize(r)
        val list = grievances.values.filter { it.userId == user.id && include(it) }.sortedByDescending { it.time }
        return ok("${list.size} grievances").apply { add(key, JsonArray().apply { list.forEach { add(grievanceJson(it, r.host)) } }) }
    }

    /** The user's grievance with this id; otherwise the call answers success 0, "Grievance not found". */
    private fun ownGrievance(user: User, id: String?): Grievance =
        grievances[id?.toLongOrNull()]?.takeIf { it.userId == user.id } ?: throw Refusal(200, "Grievance not found")

    private fun submitGrievance(r: Req): JsonObject {
        val user = authorize(r)
        val sent = r.obj("grievance") ?: return fail("grievance is missing")
        val fields = JsonObject()
        grievanceKeys.forEach { key -> sent[key]?.takeIf { it.isJsonPrimitive }?.let { fields.addProperty(key, it.asString) } }
        val subType = data.getAsJsonArray("sub_grievance_types").map { it.asJsonObject }
            .firstOrNull { it["id"].asString == fields["sub_grievance_type_id"]?.asString }
        return when {
            subType == null -> fail("Select a valid grievance type")
            fields["grievance_remark"]?.asString.isNullOrBlank() -> fail("Grievance remark is required")
            else -> {
                // The grievance type is the sub type's parent, whatever type id the form sent.
                fields.addProperty("grievance_type_id", subType["grievance_id"].asString)
                val id = nextGrievanceId++
                val grievance = Grievance(id, "GRV%06d".format(id), user.id, fields, System.currentTimeMillis())
                fileParts.forEach { (part, key) -> r.uploads[part]?.let { grievance.files[key] = storeFile(it) } }
                setStatus(grievance, SUBMITTED, "Grievance submitted")
                grievances[id] = grievance
                ok("Grievance ${grievance.no} submitted successfully")
            }
        }
    }

    private fun submitFeedback(r: Req): JsonObject {
        val user = authorize(r)
        val feedback = r.obj("feedback_request") ?: return fail("feedback_request is missing")
        val grievance = ownGrievance(user, feedback["grievance_id"]?.asString)
        val rating = feedback["rating"]?.asInt ?: 0
        return when {
            grievance.code != RESOLVED -> fail("Feedback can be given only on a resolved grievance")
            grievance.feedback != null -> fail("Feedback is already submitted for grievance ${grievance.no}")
            rating !in 1..5 -> fail("Rating should be from 1 to 5")
            feedback["feedback"]?.asString.isNullOrBlank() -> fail("Feedback remark is required")
            else -> ok("Thank you for your feedback").also { grievance.feedback = feedback }
        }
    }
}
