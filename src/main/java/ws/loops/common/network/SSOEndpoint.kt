/*
 * Wraps a Retrofit service for the backend's sign-in, linked-provider, meeting, calendar and
 * contact routes, and returns each outcome as a Kotlin Result. Calls flow from the public suspend
 * functions into the private Endpoint proxy, which is built once per instance. Each wrapper packs
 * its arguments into one of the nested data classes, which are serialized as the JSON body or sent
 * as a query parameter. Errors thrown by the proxy, such as network failures, non-2xx responses or
 * parse errors, come back as Result.failure and are not rethrown.
 */
package ws.loops.common.network

import app.model2.AuthProvider
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Holds no mutable state beyond the proxy, so one instance can serve concurrent coroutines as far
 * as this class is concerned.
 */
class SSOEndpoint(server: Server) {
    /**
     * Created eagerly in the constructor, so the Server must be able to build services by the time
     * this class is instantiated.
     */
    private val endpoint = server.createService(Endpoint::class.java)

    /**
     * Body of sso/onboarding, built field for field from generateSSOAuthUrl's parameters.
     */
    data class GetSSOAuthUrlRequest(
        val email: String,
        val clientUrl: String,
        val host: String,
        val link: Boolean,
    )

    /**
     * Body of the Microsoft URL route, where scopes is sent as a JSON array in the order given.
     */
    data class GetMicrosoftAuthUrlRequest(
        val scopes: List<String>,
        val clientUrl: String,
        val host: String,
        val link: Boolean,
    )

    /**
     * Only phoneNumber and imageData may be absent in the server's reply; the other fields are
     * declared non-null.
     */
    data class ProfileResponse(
        val name: String,
        val email: String,
        val phoneNumber: String?,
        val imageData: String?,
        val isPersonalAccount: Boolean,
    )

    /**
     * Shared reply for both auth-URL routes; code is nullable, so callers must handle a URL that
     * arrives without a code.
     */
    data class GetSSOAuthUrlResponse(
        val url: String,
        val code: String?,
    )

    /**
     * Only name is required; every other contact detail may be missing.
     */
    data class ContactItem(
        val name: String,
        val email: String?,
        val phone: String?,
        val publicProfileId: String?,
    )

    /**
     * One body serves both provider/add and provider/new; addPlatform's create flag selects the
     * route, not anything in the body.
     */
    data class AddPlatformRequestBody(
        val platform: String,
        val token: String?,
        val serverCode: String?,
    )

    data class RemovePlatformRequestBody(
        val platform: String,
    )

    /**
     * Unlike ContactsResponseBody, the favorites list itself is nullable, so an absent list and an
     * empty list are distinct cases for callers.
     */
    data class FavoritesResponseBody(
        val favorites: List<ContactItem>?,
    )

    data class ContactsResponseBody(
        val contacts: List<ContactItem>,
    )

    data class ExchangeCodeForTokenResponse(val token: String)

    data class ConferenceData(val type: String, val uri: String)

    /**
     * Times are Longs taken unchanged from the server, and id is nullable, so an event may come
     * back without an identifier.
     */
    data class UserCalendarEventData(
        val id: String?,
        val title: String,
        val startTime: Long,
        val endTime: Long,
        val isAllDay: Boolean,
        val conference: ConferenceData?,
    )

    /**
     * startTime and endTime are forwarded exactly as the caller passes them, and nothing here
     * checks that start precedes end.
     */
    data class GetChannelCalendarScheduleRequest(
        val platform: String,
        val startTime: Long,
        val endTime: Long,
        val channelID: String,
        val participantsIDs: List<String>,
    )

    /**
     * Events are grouped in a map whose String keys come straight from the server response.
     */
    data class GetChannelCalendarScheduleResponse(
        val startTime: Long,
        val endTime: Long,
        val events: Map<String, List<UserCalendarEventData>>,
    )

    data class GetUserCalendarScheduleResponse(
        val startTime: Long,
        val endTime: Long,
        val events: List<UserCalendarEventData>,
    )

    data class GetUserCalendarScheduleRequest(
        val platform: String,
        val startTime: Long,
        val endTime: Long,
    )

    data class CreateCalendarEventResponse(val event: UserCalendarEventData)

    data class CreateCalendarEventRequest(
        val platform: String,
        val title: String,
        val startTime: Long,
        val endTime: Long,
        val channelID: String,
        val participantsIDs: List<String>,
    )

    /**
     * createInstantMeeting fills name with the channel id, not a display name.
     */
    data class CreateInstantMeetingRequest(
        val name: String,
        val token: String,
    )

    /**
     * Only url is guaranteed; meeting id, name and password depend on what the chosen route
     * returns.
     */
    data class CreateInstantMeetingResponse(
        val url: String,
        val name: String?,
        val meetingId: String?,
        val password: String?,
    )

    data class AgendaRequestBody(
        val platform: String,
        val calendars: List<String>,
    )

    data class UpdateGoogleServerCodeRequestBody(val code: String)

    data class OrganizationInfoResponseBody(
        val name: String,
        val logoURL: String,
        val domains: List<String>,
    )

    data class TopicsResponseBody(
        val topics: List<String>,
    )

    /**
     * Inside SSOEndpoint this name refers to this data class, not to any other RequestBody type,
     * because the nested declaration takes precedence.
     */
    data class RequestBody(val platform: String, val token: String)

    /**
     * Functions returning nothing discard the response body, so only the HTTP status decides
     * success.
     */
    interface Endpoint {
        // The leading slash makes Retrofit resolve this path from the host root, ignoring any path
        // segment in the base URL; the agenda routes behave the same way, unlike the other routes.
        @POST("/auth/microsoft/generate/url")
        suspend fun getMicrosoftAuthUrl(@Body body: GetMicrosoftAuthUrlRequest): GetSSOAuthUrlResponse

        @POST("sso/onboarding")
        suspend fun getSsoAuthUrl(@Body body: GetSSOAuthUrlRequest): GetSSOAuthUrlResponse

        @POST("provider/add")
        suspend fun addPlatform(@Body body: AddPlatformRequestBody)

        @POST("provider/new")
        suspend fun createPlatform(@Body body: AddPlatformRequestBody)

        @POST("provider/remove")
        suspend fun removePlatform(@Body body: RemovePlatformRequestBody)

        // The code travels as a URL query parameter, not in a body.
        @GET("auth/code/exchange")
        suspend fun exchangeCode(@Query("code") code: String): ExchangeCodeForTokenResponse

        @GET("platform/microsoft/profile")
        suspend fun getMicrosoftProfile(): ProfileResponse

        // Takes no body, so createInstantMeeting passes neither channel id nor token for this
        // route.
        @POST("meet/space/create")
        suspend fun createMeetSpace(): CreateInstantMeetingResponse

        @POST("zoom/meeting/create")
        suspend fun createZoomMeeting(@Body body: CreateInstantMeetingRequest): CreateInstantMeetingResponse

        @POST("teams/meeting/create")
        suspend fun createTeamsMeeting(@Body body: CreateInstantMeetingRequest): CreateInstantMeetingResponse

        @POST("/platform/agenda/fetch")
        suspend fun fetchAgenda(@Body body: AgendaRequestBody)

        @POST("/platform/agenda/refresh")
        suspend fun refreshAgenda(@Body body: AgendaRequestBody)

        @POST("platform/calendar/schedule/channel")
        suspend fun getChannelCalendarSchedule(@Body body: GetChannelCalendarScheduleRequest): GetChannelCalendarScheduleResponse

        @POST("platform/calendar/event/create")
        suspend fun createCalendarEvent(@Body body: CreateCalendarEventRequest): CreateCalendarEventResponse

        // This route and the next share a body; updateGoogleServerCode picks between them with its
        // active flag.
        @POST("platform/google/code/update")
        suspend fun updateGoogleServerCode(@Body body: UpdateGoogleServerCodeRequestBody)

        @POST("platform/google/code/update/active")
        suspend fun updateGoogleServerCodeActive(@Body body: UpdateGoogleServerCodeRequestBody)

        @POST("platform/contacts")
        suspend fun getContacts(@Body body: RequestBody): ContactsResponseBody

        @POST("platform/favorites")
        suspend fun getFavorites(@Body body: RequestBody): FavoritesResponseBody
    }

    /**
     * runCatching turns any exception from the call into Result.failure, and every wrapper below
     * follows the same pattern.
     */
    suspend fun generateSSOAuthUrl(
        email: String,
        clientUrl: String,
        host: String,
        link: Boolean,
    ) = runCatching {
        endpoint.getSsoAuthUrl(
            GetSSOAuthUrlRequest(
                email = email,
                clientUrl = clientUrl,
                host = host,
                link = link,
            ),
        )
    }

    suspend fun generateMicrosoftAuthUrl(
        scopes: List<String>,
        clientUrl: String,
        host: String,
        link: Boolean,
    ) = runCatching {
        endpoint.getMicrosoftAuthUrl(
            GetMicrosoftAuthUrlRequest(
                scopes = scopes,
                clientUrl = clientUrl,
                host = host,
                link = link,
            ),
        )
    }

    /**
     * Returns the token wrapper as it is, so callers read .token from the successful Result.
     */
    suspend fun exchangeCodeForToken(code: String) = runCatching {
        endpoint.exchangeCode(
            code = code,
        )
    }

    suspend fun getMicrosoftProfile() = runCatching {
        endpoint.getMicrosoftProfile()
    }

    /**
     * The when is the lambda's value, so each branch's CreateInstantMeetingResponse becomes the
     * Result's value. For example, Teams with channelId "c1" sends name "c1" together with the
     * caller's token, while Meet sends nothing at all.
     */
    suspend fun createInstantMeeting(type: InstantMeetingType, channelId: String, token: String) = runCatching {
        when (type) {
            InstantMeetingType.Zoom -> endpoint.createZoomMeeting(CreateInstantMeetingRequest(channelId, ""))
            InstantMeetingType.Teams -> endpoint.createTeamsMeeting(CreateInstantMeetingRequest(channelId, token))
            InstantMeetingType.Meet -> endpoint.createMeetSpace()
        }
    }

    /**
     * fetchAgenda and refreshAgenda build an identical body and differ only in route. Success here
     * carries Unit, with no agenda data.
     */
    suspend fun fetchAgenda(provider: AuthProvider, calendars: List<String>) = runCatching {
        endpoint.fetchAgenda(
            AgendaRequestBody(platform = provider.platform, calendars = calendars),
        )
    }

    suspend fun refreshAgenda(provider: AuthProvider, calendars: List<String>) = runCatching {
        endpoint.refreshAgenda(
            AgendaRequestBody(platform = provider.platform, calendars = calendars),
        )
    }

    /**
     * Converts the AuthProvider to its platform string and passes every other argument through
     * unchanged.
     */
    suspend fun getChannelCalendarSchedule(
        provider: AuthProvider,
        startTime: Long,
        endTime: Long,
        channelID: String,
        participantsIDs: List<String>,
    ) = runCatching {
        endpoint.getChannelCalendarSchedule(
            GetChannelCalendarScheduleRequest(
                platform = provider.platform,
                startTime = startTime,
                endTime = endTime,
                channelID = channelID,
                participantsIDs = participantsIDs,
            ),
        )
    }

    suspend fun getUserCalendarSchedule(): Result<GetUserCalendarScheduleResponse> = runCatching {
        TODO()
    }

    /**
     * Returns the created event as the server reports it, wrapped in CreateCalendarEventResponse.
     */
    suspend fun createCalendarEvent(
        provider: AuthProvider,
        title: String,
        startTime: Long,
        endTime: Long,
        channelID: String,
        participantsIDs: List<String>,
    ) = runCatching {
        endpoint.createCalendarEvent(
            CreateCalendarEventRequest(
                platform = provider.platform,
                title = title,
                startTime = startTime,
                endTime = endTime,
                channelID = channelID,
                participantsIDs = participantsIDs,
            ),
        )
    }

    /**
     * When active is true the code goes to the .../active route; when false it goes to the plain
     * update route.
     */
    suspend fun updateGoogleServerCode(serverCode: String, active: Boolean) = runCatching {
        if (active) {
            endpoint.updateGoogleServerCodeActive(
                UpdateGoogleServerCodeRequestBody(code = serverCode),
            )
        } else {
            endpoint.updateGoogleServerCode(
                UpdateGoogleServerCodeRequestBody(code = serverCode),
            )
        }
    }

    /**
     * The parameter named platform is an AuthProvider, and only its platform string is sent
     * alongside the token.
     */
    suspend fun getContacts(platform: AuthProvider, token: String) = runCatching {
        endpoint.getContacts(RequestBody(platform = platform.platform, token = token))
    }

    suspend fun getFavorites(platform: AuthProvider, token: String) = runCatching {
        endpoint.getFavorites(RequestBody(platform = platform.platform, token = token))
    }

    /**
     * When create is true the request goes to provider/new; when false it goes to provider/add.
     * Nullable token and serverCode are passed through as the caller supplies them.
     */
    suspend fun addPlatform(platform: String, token: String?, serverCode: String?, create: Boolean) = runCatching {
        if (create) {
            endpoint.createPlatform(AddPlatformRequestBody(platform = platform, token = token, serverCode = serverCode))
        } else {
            endpoint.addPlatform(AddPlatformRequestBody(platform = platform, token = token, serverCode = serverCode))
        }
    }

    /**
     * Identifies the provider by its raw platform string, unlike the calendar wrappers, which take
     * an AuthProvider.
     */
    suspend fun removePlatform(platform: String) = runCatching {
        endpoint.removePlatform(RemovePlatformRequestBody(platform = platform))
    }

    suspend fun getOrganizationInfo(): Result<OrganizationInfoResponseBody> = runCatching {
        TODO()
    }

    suspend fun getTopics(): Result<TopicsResponseBody> = runCatching {
        TODO()
    }
}
