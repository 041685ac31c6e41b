package ws.loops.common.network

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Questionnaires that the server defines (the onboarding company form): screens of questions, each
 * with its answers, and the user's chosen answers sent back in the same shape.
 */
class FormEndpoint(server: Server) {
    private val endpoint: Endpoint = server.createService(Endpoint::class.java)

    interface Endpoint {
        @GET("form/{type}")
        suspend fun getForm(@Path("type") type: FormType): FormData

        @POST("form/submit")
        suspend fun sendForm(@Body body: FormData): SendFormResponseBody
    }

    enum class FormType { Onboarding }

    enum class QuestionType { SingleChoice, MultipleChoice }

    data class FormData(
        val type: FormType,
        val id: String,
        val platforms: List<String>,
        val screens: List<FormScreen>,
    ) {
        /** The chosen answer ids by question id, "question=answer,answer;...", for analytics. */
        val formFields: String
            get() = screens.flatMap { it.questions }
                .joinToString(";") { question -> "${question.id}=${question.answers.joinToString(",") { it.id }}" }
    }

    data class FormScreen(
        val id: String,
        val title: String?,
        val questions: List<FormQuestion>,
        val name: String? = null,
    )

    data class FormQuestion(
        val id: String,
        val title: String?,
        val type: QuestionType?,
        val answers: List<FormAnswer>,
    )

    data class FormAnswer(
        val id: String,
        val label: String? = null,
        val icon: String? = null,
        val image: String? = null,
    ) {
        /** The answer's picture; forms of every type give it as a full URL. */
        fun imageUrl(type: FormType): String? = image
    }

    /** Analytics events that the server asks the app to emit for the submitted answers. */
    data class SendFormResponseBody(val events: List<String>)

    /** Errors come back as a failed Result. */
    suspend fun getForm(type: FormType): Result<FormData> = runCatching { endpoint.getForm(type) }

    /** Throws on failure; the caller keeps the answers to send again. */
    suspend fun sendForm(formData: FormData): SendFormResponseBody = endpoint.sendForm(formData)
}
