package ws.loops.common.network

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Profile calls of the signed-in user. Every call returns a Result, so network and HTTP failures
 * come back as a failed Result instead of being thrown.
 */
class ProfileEndpoint(server: Server) {

    private val endpoint: Endpoint = server.createService(Endpoint::class.java)

    interface Endpoint {
        @POST("profile/contacts/update")
        suspend fun updateContacts(@Body body: UpdateContactsRequestBody)

        @POST("profile/identify")
        suspend fun identifyUser(@Body body: IdentifyUserRequestBody)

        @POST("profile/disabled")
        suspend fun notifyUserDisabled(@Body body: Any)

        @POST("profile/timezone")
        suspend fun updateTimeZoneId(@Body body: TimeZoneRequestBody)
    }

    /** A contact of the address book with its phone numbers. */
    data class RawContact(val name: String, val phoneNumbers: List<String>)

    /** phoneNumberNames maps each phone number to the name of the contact it belongs to. */
    data class UpdateContactsRequestBody(
        val profileId: String,
        val phoneNumberNames: Map<String, String>,
        val contacts: List<RawContact>,
    )

    data class IdentifyUserRequestBody(val profileId: String, val phoneNumber: String)

    data class TimeZoneRequestBody(val timeZoneId: String)

    suspend fun updateContacts(
        profileId: String,
        phoneNumberNames: Map<String, String>,
        contacts: List<RawContact>,
    ): Result<Unit> = runCatching {
        endpoint.updateContacts(UpdateContactsRequestBody(profileId, phoneNumberNames, contacts))
    }

    /** Sends the phone number of a contact that has none, so the server can tell who it is. */
    suspend fun identifyUser(profileId: String, phoneNumber: String): Result<Unit> = runCatching {
        endpoint.identifyUser(IdentifyUserRequestBody(profileId, phoneNumber))
    }

    suspend fun notifyUserDisabled(): Result<Unit> = runCatching {
        endpoint.notifyUserDisabled(Any())
    }

    suspend fun updateTimeZoneId(timeZoneId: String): Result<Unit> = runCatching {
        endpoint.updateTimeZoneId(TimeZoneRequestBody(timeZoneId))
    }
}
