/*
 * Backend stand-in: a small working replacement of the app's backend (the server that the Retrofit
 * endpoints in ws/loops/common/network call), which can't be had here. It listens on localhost,
 * keeps its state in memory and serves the endpoints that the app's jobs call: sign-in codes and
 * tokens, organization validation, profiles, channels and messages, file upload and download,
 * invites, join requests, admin actions, feedback and logout. Billing answers unpaid and trials
 * answer "no trial" unless a test's own call sets `state.paid` or `state.trialAvailable`.
 *
 * Tokens take the form of the firebase-auth stand-in (stubs/firebase-auth): a sign-in by code answers
 * a random custom token, which that stand-in takes as the user's uid; the app then sends the ID
 * token "id-token:<uid>:<issued at, epoch seconds>" as "Authorization: Bearer", valid for an hour.
 * A missing, malformed or expired one gets 401. Phone and email codes are not sent anywhere: they
 * wait in `state.sentCodes`, where a test (the user) reads them.
 *
 * Start: `BackendStub.start()` (a free port; `.url` is its base URL, `.stop()` ends it), or run
 * `main` alone (`backend.BackendStub [port]`). The app reaches it when the system property
 * `loops.backend.url` (ws.loops.common.network.BACKEND_URL_SETTING) holds that URL.
 */
package backend

import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.util.UUID
import java.util.concurrent.Executors
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartReader
import okio.Buffer

class BackendStub private constructor(private val server: HttpServer) {
    val state = State()
    val url: String = "http://127.0.0.1:${server.address.port}/"
    /** The GIF API's stand-in (GifApi), served under /v1/. */
    val gifs = GifApi(url)

    /** An error answer: the status code and its message. */
    class Failure(val code: Int, message: String) : Exception(message)

    class Profile(val id: String, var name: String, var phone: String?, var email: String?) {
        var organizationId: String? = null
        var active = true
        var disabled = false
        var timeZoneId: String? = null
        var properties: Map<String, String> = emptyMap()
        var contacts: JsonElement? = null
        val pushTokens = mutableSetOf<String>()
    }

    class Organization(val id: String, var name: String, var logoId: String) {
        val admins = mutableSetOf<String>()
        val members = mutableSetOf<String>()
        /** Pending join requests: the requester's email to the requesting profile. */
        val joinRequests = mutableMapOf<String, String>()
        val audit = mutableListOf<JsonObject>()
    }

    class Channel(val id: String) {
        val members = mutableSetOf<String>()
        val admins = mutableSetOf<String>()
        var retentionSeconds: Long? = null
    }

    class Message(val id: String, val channelId: String, val fromProfileId: String, val text: String) {
        val deliveredTo = mutableSetOf<String>()
        var deleted = false
    }

    class StoredFile(val id: String, val name: String, val bytes: ByteArray, val meta: JsonObject?, val kind: String, val ownerId: String? = null)

    class Invite(
        val token: String, val organizationId: String, val inviterId: String, val inviteeId: String,
        val email: String, val phoneNumber: String, val external: Boolean, val channelId: String,
    )

    /** All that the stand-in knows; tests seed it and read it. */
    class State {
        val profiles = mutableMapOf<String, Profile>()
        val organizations = mutableMapOf<String, Organization>()
        val channels = mutableMapOf<String, Channel>()
        val messages = mutableMapOf<String, Message>()
        val files = mutableMapOf<String, StoredFile>()
        val invites = mutableListOf<Invite>()
        /** Sign-in (custom) tokens, which are also the users' uids, to their profile ids. */
        val signIns = mutableMapOf<String, String>()
        /** Codes "sent" by SMS or email: the phone number or email to the last code. */
        val sentCodes = mutableMapOf<String, String>()
        /** Codes of the app configs handed out; a phone code request must carry one (Phone-Temp-Code). */
        val appConfigCodes = mutableSetOf<String>()
        val verifiedEmails = mutableSetOf<String>()
        val feedback = mutableListOf<JsonObject>()
        /** Forms by type name ("Onboarding"), as the app reads them, and the answers sent back. */
        val forms = mutableMapOf<String, JsonObject>()
        val formAnswers = mutableListOf<JsonObject>()
        val conversions = mutableListOf<JsonObject>()
        var paid = false
        var trialAvailable = false
        var trialActive = false

        fun addProfile(name: String, email: String? = null, phone: String? = null): Profile =
            Profile(newId(), name, phone, email).also { profiles[it.id] = it }

        /** A new organization with admin as its first member and admin. */
        fun addOrganization(name: String, admin: Profile): Organization =
            Organization(newId(), name, "").also {
                organizations[it.id] = it
                join(it, admin)
                it.admins += admin.id
            }

        fun addChannel(vararg members: Profile): Channel =
            Channel(newId()).also { channel ->
                channels[channel.id] = channel
                members.forEach { channel.members += it.id }
            }

        fun addMessage(channel: Channel, from: Profile, text: String): Message =
            Message(newId(), channel.id, from.id, text).also { messages[it.id] = it }

        fun join(organization: Organization, profile: Profile) {
            organization.members += profile.id
            profile.organizationId = organization.id
        }
    }

    fun stop() = server.stop(0)

    /** An ID token for the user with this uid (a profile id or a sign-in token), issued at issuedAt. */
    fun idToken(uid: String, issuedAt: Long = System.currentTimeMillis() / 1000): String = "id-token:$uid:$issuedAt"

    /** The profile that a uid or sign-in token stands for. */
    private fun profileOf(uid: String): Profile? = state.profiles[state.signIns[uid] ?: uid]

    private fun handle(exchange: HttpExchange) {
        val reply: Any? = try {
            synchronized(state) { route(Call(exchange)) }
        } catch (failure: Failure) {
            exchange.respond(failure.code, JsonObject().apply { addProperty("error", failure.message) })
            return
        } catch (e: Exception) {
            exchange.respond(400, JsonObject().apply { addProperty("error", e.toString()) })
            return
        }
        when (reply) {
            is StoredFile -> exchange.respondBytes(200, reply.bytes, "application/octet-stream")
            else -> exchange.respond(200, reply)
        }
    }

    /** One request: its path without the leading slash, query, headers and body. */
    private inner class Call(val exchange: HttpExchange) {
        val method: String = exchange.requestMethod
        val path: String = exchange.requestURI.path.trimStart('/')
        val query: Map<String, String> = exchange.requestURI.rawQuery.orEmpty().split('&')
            .filter { it.contains('=') }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val bytes: ByteArray = exchange.requestBody.readBytes()
        val json: JsonObject by lazy {
            if (bytes.isEmpty()) JsonObject() else JsonParser.parseString(String(bytes)).asJsonObject
        }

        /** The multipart parts by name: file name (or null) and bytes. */
        val parts: Map<String, Pair<String?, ByteArray>> by lazy {
            val type = exchange.requestHeaders.getFirst("Content-Type") ?: throw Failure(400, "no content type")
            val boundary = type.toMediaType().parameter("boundary") ?: throw Failure(400, "not multipart")
            val reader = MultipartReader(Buffer().write(bytes), boundary)
            val result = mutableMapOf<String, Pair<String?, ByteArray>>()
            while (true) {
                val part = reader.nextPart() ?: break
                val disposition = part.headers["Content-Disposition"].orEmpty()
                val name = Regex("name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: continue
                val fileName = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
                result[name] = fileName to part.body.readByteArray()
            }
            result
        }

        fun str(name: String): String =
            json.get(name)?.takeIf { !it.isJsonNull }?.asString ?: throw Failure(400, "missing $name")

        fun header(name: String): String? = exchange.requestHeaders.getFirst(name)

        /** The signed-in profile that the Bearer ID token names. */
        val caller: Profile by lazy {
            val token = header("Authorization")?.removePrefix("Bearer ")?.trim()
                ?: throw Failure(401, "no token")
            if (!token.startsWith("id-token:")) throw Failure(401, "not an ID token")
            // The token is an unsigned plain string, and only its issued-at seconds are checked
            // against the one-hour limit, whereas a Firebase ID token is a signed JWT whose
            // signature is verified together with its expiry.
            val issuedAt = token.substringAfterLast(':').toLongOrNull() ?: throw Failure(401, "malformed token")
            if ((issuedAt + 3600) * 1000 <= System.currentTimeMillis()) throw Failure(401, "token expired")
            val uid = token.removePrefix("id-token:").substringBeforeLast(':')
            val profile = profileOf(uid) ?: throw Failure(401, "unknown user")
            if (!profile.active) throw Failure(403, "user deactivated")
            // the name the user gave their Firebase user (its display name there, which a server reads for the ID
            // token's user) is their profile's
            FirebaseAuth.displayName(uid)?.let { profile.name = it }
            profile
        }

        /** The caller's organization, when the caller is one of its admins. */
        val adminOrganization: Organization by lazy {
            val organization = state.organizations[caller.organizationId] ?: throw Failure(403, "no organization")
            if (caller.id !in organization.admins) throw Failure(403, "not an admin")
            organization
        }
    }

    private fun route(call: Call): Any? = with(call) {
        // Every call but these few, made before sign-in, needs a valid ID token.
        if ("$method $path" !in PUBLIC) caller
        when ("$method $path") {
            "GET health" -> JsonObject().apply { addProperty("status", "ok") }
            "GET app/config" -> JsonObject().apply { addProperty("code", newId().also { state.appConfigCodes += it }) }

            // Sign-in by a code sent to the phone or email; the code is kept in sentCodes.
            "POST phone/code/send", "POST phone/code/resend" -> {
                if (header("X-Firebase-AppCheck").isNullOrBlank()) throw Failure(401, "no app check token")
                if (header("Phone-Temp-Code") !in state.appConfigCodes) throw Failure(401, "no app config code")
                sendCode(query["phone"])
            }
            "POST phone/code/verify" -> {
                val phone = str("phoneNumber")
                checkCode(phone, str("code"))
                val profile = state.profiles.values.firstOrNull { it.phone == phone }
                    ?: state.addProfile(phone, phone = phone)
                JsonObject().apply { addProperty("token", customToken(profile.id)) }
            }
            "POST email/code/send", "POST email/code/resend" -> sendCode(query["email"])
            "POST email/code/verify" -> {
                checkCode(str("email"), str("code"))
                state.verifiedEmails += str("email")
                // a signed-in user's verified email becomes theirs, and the custom_email claim of their Firebase user
                val uid = header("Authorization")?.removePrefix("Bearer ")?.removePrefix("id-token:")?.substringBeforeLast(':')
                val profile = runCatching { caller }.getOrNull()
                if (uid != null && profile != null) {
                    profile.email = str("email")
                    FirebaseAuth.setCustomUserClaims(uid, mapOf("custom_email" to str("email")))
                }
                null
            }
            "POST email/replace" -> {
                val email = str("email")
                val otp = json.get("otpCode")?.takeIf { !it.isJsonNull }?.asString
                if (otp != null) checkCode(email, otp) else if (email !in state.verifiedEmails) throw Failure(403, "email not verified")
                val taken = state.profiles.values.any { it.email == email && it.id != caller.id }
                caller.email = email
                JsonObject().apply {
                    addProperty("token", customToken(caller.id))
                    addProperty("emailStatus", if (taken) "Archived" else "Available")
                }
            }
            "POST email/migration/check" -> JsonObject().apply {
                val domain = str("newEmail").substringAfter('@')
                addProperty("willTriggerMigration", domain != str("currentEmail").substringAfter('@') &&
                    state.profiles.values.any { it.email?.endsWith("@$domain") == true && it.organizationId != caller.organizationId })
            }
            "POST email/clear" -> { caller.email = null; null }
            "GET email/proceed" -> JsonObject().apply {
                val email = caller.email
                addProperty("isAllowed", email != null && !isPersonal(email))
                addProperty("wrongDomain", email != null && isPersonal(email))
                addProperty("ssoOnly", false)
            }
            "POST user/logout" -> { caller.pushTokens -= str("token"); null }

            "POST organization/validate" -> validate(str("token"))
            "POST onboarding/organization/create" -> {
                val organization = state.addOrganization(parsePart("metaPart").get("organizationName").asString, caller)
                organization.logoId = storeFile(caller, "logo").id
                JsonObject().apply {
                    addProperty("organizationId", organization.id)
                    addProperty("logoId", organization.logoId)
                }
            }
            "POST admin/organization/logo" -> { adminOrganization.logoId = storeFile(caller, "logo").id; null }
            "POST admin/organization/name" -> { adminOrganization.name = str("organizationName"); null }
            "POST onboarding/isPersonalEmail" -> JsonObject().apply { addProperty("isPersonalEmail", isPersonal(str("email"))) }
            "GET onboarding/suggested/profile/photos" -> JsonObject().apply {
                add("images", gson.toJsonTree(state.files.values.filter { it.kind == "profile photo" && it.ownerId == caller.id }.map { "${url}files/${it.id}" }))
            }
            "POST onboarding/suggested/company/logos" -> JsonObject().apply {
                add("images", gson.toJsonTree(state.organizations.values.filter { it.name.equals(str("companyName"), true) && it.logoId.isNotEmpty() }.map { "${url}files/${it.logoId}" }))
            }
            "POST onboarding/company/logo" -> { storeFile(caller, "brand logo"); null }
            "GET onboarding/company/logos" -> JsonObject().apply {
                add("images", gson.toJsonTree(state.files.values.filter { it.kind == "brand logo" && it.ownerId == caller.id }.map { "${url}files/${it.id}" }))
            }
            "POST onboarding/contacts/organizations" -> availableOrganizations(this)
            "POST onboarding/organization/join" -> {
                val organization = state.organizations[str("organizationId")] ?: throw Failure(404, "no such organization")
                organization.joinRequests[caller.email ?: throw Failure(400, "no email")] = caller.id
                audit(organization, caller, "RequestedToJoin")
                null
            }
            "POST onboarding/organization/join/cancel" -> {
                val organization = state.organizations[str("organizationId")] ?: throw Failure(404, "no such organization")
                organization.joinRequests.remove(caller.email) ?: throw Failure(404, "no join request")
                null
            }
            "POST admin/organization/join/approve", "POST admin/organization/join/reject" -> {
                val requester = adminOrganization.joinRequests.remove(str("email")) ?: throw Failure(404, "no join request")
                if (path.endsWith("approve")) state.join(adminOrganization, state.profiles.getValue(requester))
                null
            }
            "POST onboarding/conversion" -> { state.conversions += json; null }

            "POST profile/contacts/update" -> {
                if (str("profileId") != caller.id) throw Failure(403, "not your profile")
                caller.contacts = json.get("contacts")
                null
            }
            "POST profile/identify" -> {
                val profile = state.profiles[str("profileId")] ?: throw Failure(404, "no such profile")
                if (profile.organizationId != caller.organizationId) throw Failure(403, "not in your organization")
                profile.phone = str("phoneNumber")
                null
            }
            "POST profile/disabled" -> { caller.disabled = true; null }
            "POST profile/timezone" -> { caller.timeZoneId = str("timeZoneId"); null }

            "POST user/update", "POST user/activate", "POST user/deactivate", "POST admin/add", "POST admin/remove", "POST admin/audit/log" -> {
                val organization = adminOrganization
                val profile = state.profiles[str("profileId")]?.takeIf { it.organizationId == organization.id }
                    ?: throw Failure(404, "no such user in the organization")
                when (path) {
                    "user/update" -> profile.properties = profile.properties + gson.fromJson(json.get("properties"), Map::class.java).entries.associate { "${it.key}" to "${it.value}" }
                    "user/activate" -> { profile.active = true; audit(organization, profile, "Activated", caller) }
                    "user/deactivate" -> { profile.active = false; audit(organization, profile, "Archived", caller) }
                    "admin/add" -> { organization.admins += profile.id; audit(organization, profile, "MadeAdmin", caller) }
                    "admin/remove" -> { organization.admins -= profile.id; audit(organization, profile, "RemovedAdmin", caller) }
                    else -> return@with JsonObject().apply { add("actions", gson.toJsonTree(organization.audit.filter { it.get("publicUserProfile").asString == profile.id })) }
                }
                null
            }

            "POST channel/member/add", "POST channel/member/remove", "POST channel/admin/add", "POST channel/admin/remove" -> {
                val channel = ownChannel(this)
                val ids = json.getAsJsonArray(if (path.startsWith("channel/member")) "members" else "admins").map { it.asString }
                ids.forEach { if (it !in state.profiles) throw Failure(404, "no such profile $it") }
                val set = if (path.startsWith("channel/member")) channel.members else channel.admins
                if (path.endsWith("add")) set += ids else set -= ids.toSet()
                if (path == "channel/member/remove") channel.admins -= ids.toSet()
                if (path == "channel/admin/add") channel.members += ids
                null
            }
            "POST channel/messages/retention" -> {
                ownChannel(this).retentionSeconds = json.get("retentionSeconds")?.takeIf { !it.isJsonNull }?.asLong
                null
            }
            "POST message/delete" -> {
                val message = state.messages[str("messageId")] ?: throw Failure(404, "no such message")
                if (message.fromProfileId != caller.id) throw Failure(403, "not your message")
                message.deleted = true
                null
            }
            "POST message/delivered" -> {
                val message = state.messages[str("messageId")] ?: throw Failure(404, "no such message")
                if (caller.id !in state.channels.getValue(message.channelId).members) throw Failure(403, "not in the channel")
                message.deliveredTo += caller.id
                null
            }

            "POST file/upload" -> {
                val meta = parsePart("metaPart")
                val channel = state.channels[meta.get("channelId")?.asString] ?: throw Failure(404, "no such channel")
                if (caller.id !in channel.members) throw Failure(403, "not in the channel")
                // a message's file is kept under the name it is sent as (its attachment's id, which its url names)
                storeFile(caller, "file", parts["filePart"]?.first); null
            }
            "POST profile/update/photo" -> { storeFile(caller, "profile photo"); null }
            "POST log/upload" -> { storeFile(caller, "log"); null }
            "POST import/whatsapp/chat" -> JsonObject().apply { addProperty("id", storeFile(caller, "chat archive").id) }
            "POST file/replicate" -> {
                val source = state.files[str("sourceFileId")] ?: throw Failure(404, "no such file")
                if (caller.id !in (state.channels[str("channelId")] ?: throw Failure(404, "no such channel")).members) throw Failure(403, "not in the channel")
                state.files[str("fileId")] = StoredFile(str("fileId"), source.name, source.bytes, json, source.kind, caller.id)
                null
            }
            "POST log/feedback" -> { state.feedback += json; null }
            "POST form/submit" -> {
                if (state.forms[str("type")]?.get("id")?.asString != str("id")) throw Failure(404, "no such form")
                state.formAnswers += json
                JsonObject().apply { add("events", gson.toJsonTree(emptyList<String>())) }
            }

            "POST invite/invite" -> invite(this)
            "POST invite/cancel" -> {
                val invite = state.invites.firstOrNull { it.inviterId == caller.id && it.email == str("email") && it.phoneNumber == str("phoneNumber") }
                    ?: throw Failure(404, "no such invite")
                state.invites -= invite
                null
            }
            "POST invitee/cancel" -> {
                if (!state.invites.removeAll { it.inviteeId == caller.id }) throw Failure(404, "no invite")
                null
            }

            "POST billing/v2/upgrade" -> { if (!state.paid) throw Failure(402, "unpaid"); null }
            "POST trial/extend" -> {
                if (!state.trialAvailable) throw Failure(403, "no trial")
                state.trialAvailable = false; state.trialActive = true; null
            }
            "POST trial/cancel" -> { if (!state.trialActive) throw Failure(403, "no trial"); state.trialActive = false; null }
            "POST trial/chatwithus" -> JsonObject().apply {
                val support = state.profiles.values.firstOrNull { it.name == "Support" } ?: state.addProfile("Support")
                addProperty("channelId", state.addChannel(caller, support).id)
            }
            else -> if (method == "GET" && path.startsWith("form/")) {
                state.forms[path.removePrefix("form/")] ?: throw Failure(404, "no such form")
            } else if (method == "GET" && path.startsWith("files/")) {
                state.files[path.removePrefix("files/")] ?: throw Failure(404, "no such file")
            } else if (method == "GET" && path.startsWith("v0/b/")) {
                storedObject(this)
            } else throw Failure(404, "no route $method /$path")
        }
    }

    private fun sendCode(to: String?): Any? {
        if (to.isNullOrBlank()) throw Failure(400, "nowhere to send")
        state.sentCodes[to] = (100000 + random.nextInt(900000)).toString()
        return null
    }

    /** A wrong code fails the verification (400); 403 would say that the number is another user's. */
    private fun checkCode(to: String, code: String) {
        if (state.sentCodes[to] != code) throw Failure(400, "wrong code")
        state.sentCodes -= to
    }

    private fun Call.validate(token: String): JsonObject {
        val profile = state.signIns[token]?.let { state.profiles[it] } ?: throw Failure(401, "unknown sign-in token")
        val uid = profile.id
        val invite = state.invites.firstOrNull { it.inviteeId == uid || (profile.email != null && it.email == profile.email) }
        val organization = state.organizations[invite?.organizationId ?: profile.organizationId]
            ?: profile.email?.let { email -> state.organizations.values.firstOrNull { org -> org.members.any { state.profiles[it]?.email?.substringAfter('@') == email.substringAfter('@') } } }
        val inviter = invite?.let { state.profiles[it.inviterId] }
        return JsonObject().apply {
            addProperty("valid", organization != null)
            addProperty("create", organization == null)
            addProperty("name", organization?.name.orEmpty())
            addProperty("logoId", organization?.logoId.orEmpty())
            addProperty("organizationId", organization?.id.orEmpty())
            addProperty("inviterName", inviter?.name)
            addProperty("inviterProfileId", inviter?.id)
            addProperty("externalInvitee", invite?.external ?: false)
        }
    }

    private fun availableOrganizations(call: Call): JsonObject {
        val domain = call.str("email").substringAfter('@')
        val numbers = call.json.getAsJsonObject("contactNames")?.keySet().orEmpty()
        val organizations = state.organizations.values.mapNotNull { organization ->
            val members = organization.members.mapNotNull { state.profiles[it] }
            val contacts = members.filter { it.phone in numbers }
            if (contacts.isEmpty() && members.none { it.email?.substringAfter('@') == domain }) return@mapNotNull null
            JsonObject().apply {
                addProperty("id", organization.id)
                addProperty("name", organization.name)
                addProperty("logoUrl", organization.logoId.takeIf { it.isNotEmpty() }?.let { "${url}files/$it" })
                add("contacts", gson.toJsonTree(contacts.map { mapOf("id" to it.id, "name" to it.name, "phoneNumber" to it.phone) }))
                addProperty("requestInProcess", call.str("email") in organization.joinRequests)
            }
        }
        return JsonObject().apply { add("organizations", gson.toJsonTree(organizations)) }
    }

    private fun invite(call: Call): JsonObject = with(call) {
        val organization = state.organizations[caller.organizationId] ?: throw Failure(403, "no organization")
        val email = str("email")
        val phone = str("phoneNumber")
        if (state.invites.any { it.organizationId == organization.id && it.email == email && it.phoneNumber == phone }) throw Failure(409, "already invited")
        val invitee = state.profiles.values.firstOrNull { (email.isNotEmpty() && it.email == email) || (phone.isNotEmpty() && it.phone == phone) }
            ?: state.addProfile(str("name"), email.ifEmpty { null }, phone.ifEmpty { null })
        val channel = state.addChannel(caller, invitee)
        state.invites += Invite(UUID.randomUUID().toString(), organization.id, caller.id, invitee.id, email, phone, json.get("isExternalToInviter").asBoolean, channel.id)
        audit(organization, invitee, "Invited", caller)
        JsonObject().apply {
            addProperty("channelId", channel.id)
            addProperty("invitedProfileUserId", invitee.id)
        }
    }

    private fun ownChannel(call: Call): Channel {
        val channel = state.channels[call.str("channelId")] ?: throw Failure(404, "no such channel")
        if (call.caller.id !in channel.admins && call.caller.id !in channel.members) throw Failure(403, "not in the channel")
        if (channel.admins.isNotEmpty() && call.caller.id !in channel.admins) throw Failure(403, "not a channel admin")
        return channel
    }

    private fun Call.parsePart(name: String): JsonObject =
        JsonParser.parseString(String(parts[name]?.second ?: throw Failure(400, "no $name"))).asJsonObject

    /**
     * A stored file by its storage url, the download path that the app's storage urls take
     * (`v0/b/<bucket>/o/<container>%2F<owner>%2F<id>.<ext>`): the file of that id; a channel's file only to its members.
     */
    private fun storedObject(call: Call): StoredFile {
        val objectPath = call.path.substringAfter("/o/").split('/')
        val file = state.files[objectPath.last().substringBeforeLast('.')] ?: throw Failure(404, "no such file")
        if (objectPath.first() == "channel") {
            val channel = state.channels[objectPath.getOrNull(1)] ?: throw Failure(404, "no such channel")
            if (call.caller.id !in channel.members) throw Failure(403, "not in the channel")
        }
        return file
    }

    private fun Call.storeFile(owner: Profile, kind: String, key: String? = null): StoredFile {
        val (name, bytes) = parts["filePart"] ?: throw Failure(400, "no filePart")
        val meta = parts["metaPart"]?.let { JsonParser.parseString(String(it.second)).asJsonObject }
        val id = key ?: newId()
        return StoredFile(id, name ?: id, bytes, meta, kind, owner.id).also { state.files[id] = it }
    }

    /** An entry of the organization's audit log: [action] on [profile], done by [acting] (the caller). */
    private fun audit(organization: Organization, profile: Profile, action: String, acting: Profile = profile) {
        organization.audit += JsonObject().apply {
            addProperty("publicUserProfile", profile.id)
            addProperty("actingPublicUserProfile", acting.id)
            addProperty("actingPublicUserName", acting.name)
            addProperty("action", action)
            addProperty("createdAt", System.currentTimeMillis())
        }
    }

    private fun isPersonal(email: String) = email.substringAfter('@').lowercase() in PERSONAL_DOMAINS

    private fun customToken(profileId: String) = newId().also { state.signIns[it] = profileId }

    private fun HttpExchange.respond(code: Int, body: Any?) {
        val bytes = if (body == null) ByteArray(0) else gson.toJson(body).toByteArray()
        respondBytes(code, bytes, "application/json; charset=utf-8")
    }

    private fun HttpExchange.respondBytes(code: Int, bytes: ByteArray, type: String) {
        responseHeaders.add("Content-Type", type)
        sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) responseBody.use { it.write(bytes) } else close()
    }

    companion object {
        private val gson = Gson()
        private val random = SecureRandom()
        private val PUBLIC = setOf(
            "GET health", "GET app/config", "POST phone/code/send", "POST phone/code/resend", "POST phone/code/verify",
            "POST email/code/send", "POST email/code/resend", "POST email/code/verify", "POST organization/validate",
            "POST onboarding/isPersonalEmail",
        )
        private val PERSONAL_DOMAINS = setOf("gmail.com", "yahoo.com", "hotmail.com", "outlook.com", "icloud.com", "aol.com", "gmx.com", "proton.me")

        private fun newId() = UUID.randomUUID().toString()

        /** Starts the stand-in on localhost, on port (0: a free one). */
        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 0): BackendStub {
            val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            val stub = BackendStub(server)
            server.createContext("/") { stub.handle(it) }
            server.createContext("/v1/", stub.gifs::handle)
            server.executor = Executors.newCachedThreadPool { Thread(it, "backend-stub").apply { isDaemon = true } }
            server.start()
            return stub
        }

        @JvmStatic
        fun main(args: Array<String>) {
            val stub = start(args.firstOrNull()?.toIntOrNull() ?: 0)
            println("backend stand-in listening at ${stub.url}")
            Thread.currentThread().join()
        }
    }
}
