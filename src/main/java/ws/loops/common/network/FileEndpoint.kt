/*
 * Wraps two Retrofit services, one built from the main server and one from the upload server, to
 * replicate files and send multipart uploads. Each upload pairs a file part with a JSON metadata
 * part written by the injected Gson, naming both with MultiPart raw values. The subtype of the
 * metadata chooses which service call runs. Exceptions from the request calls come back as a
 * failed Result rather than being thrown. The chat-archive upload also puts the device time zone
 * id and a locale date pattern into its metadata, and sends a read-timeout header.
 */
package ws.loops.common.network

import com.google.gson.Gson
import java.time.chrono.IsoChronology
import java.time.format.DateTimeFormatterBuilder
import java.time.format.FormatStyle
import java.util.Locale
import java.util.TimeZone
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Tag
import strings.replaceAll
import java.io.File

class FileEndpoint(server: Server, uploadServer: Server, private val gson: Gson) {

    /**
     * Replicate, file, profile-image and log calls go through this service; only the chat archive
     * goes through uploadEndpoint.
     */
    private val fileEndpoint: Endpoint = server.createService(Endpoint::class.java)
    private val uploadEndpoint: UploadEndpoint = uploadServer.createService(UploadEndpoint::class.java)


    /**
     * Sealed, so the when in upload covers every subtype without an else branch; the private
     * fields exist only so Gson can write them into the meta part.
     */
    sealed class MetaData(
        private val hash: String,
        private val ext: String,
        private val size: Long,
        private val name: String,
        private val mimeType: String
    ) {

        class FileMetaData(
            hash: String,
            ext: String,
            size: Long,
            name: String,
            mimeType: String,
            private val channelId: String,
            private val messageId: String,
            private val preemptive: Boolean
        ) : MetaData(hash, ext, size, name, mimeType)


        class ProfileImageMetaData(
            hash: String,
            ext: String,
            size: Long,
            name: String,
            mimeType: String,
            private val publicProfileId: String
        ) : MetaData(hash, ext, size, name, mimeType)


        // Passes an empty hash to the parent, and Gson also writes the fixed os and appVersion
        // fields.
        class LogsMetadata(
            private val profileID: String?,
            private val osVersion: String,
            private val deviceModel: String,
            private val comment: String,
            ext: String,
            size: Long,
            name: String,
            mimeType: String
        ) : MetaData("", ext, size, name, mimeType) {
            private val os = "android"
            private val appVersion: String = "1.0.245"
        }

    }


    /**
     * Any exception thrown by the request, including an HTTP error raised by Retrofit, ends up as
     * a failed Result.
     */
    suspend fun replicateFile(
        sourceFileId: String,
        fileId: String,
        channelId: String,
        messageId: String,
    ): Result<Unit> = kotlin.runCatching {
        fileEndpoint.replicateFile(ReplicateFileRequest(sourceFileId, fileId, channelId, messageId))
    }

    suspend fun upload(
        fileName: String,
        file: File,
        data: MetaData,
        callback: ProgressCallback
    ): Result<Unit> {
        // These parts are built outside runCatching, so an exception from building them or from
        // Gson reaches the caller instead of becoming a failed Result.
        val fileBody = file.asRequestBody()
        val filePart = MultipartBody.Part.createFormData(MultiPart.File.rawValue, fileName, fileBody)
        val metaPart = MultipartBody.Part.createFormData(MultiPart.Meta.rawValue, gson.toJson(data))
        return kotlin.runCatching {
            // Only FileMetaData uploads pass the progress callback; profile-image and log uploads
            // report no progress.
            when (data) {
                is MetaData.FileMetaData -> fileEndpoint.uploadFile(filePart, metaPart, callback)
                is MetaData.ProfileImageMetaData -> fileEndpoint.uploadProfileImage(filePart, metaPart)
                is MetaData.LogsMetadata -> fileEndpoint.uploadLog(filePart, metaPart)
            }
        }
    }

    suspend fun uploadImportedChat(
        file: File,
        callback: ProgressCallback
    ): Result<UploadChatArchiveResponse> {

        // The locale's short date-time pattern, rewritten through replaceAll and stripped of spaces
        val localeDateFormat = DateTimeFormatterBuilder.getLocalizedDateTimePattern(
            FormatStyle.SHORT, null, IsoChronology.INSTANCE, Locale.getDefault()
        )
            .replaceAll("2003", listOf("yyyy", "yyy", "yy", "y"))
            .replaceAll("12", listOf("MMMM", "MMM", "MM", "M"))
            .replaceAll("25", listOf("dddd", "ddd", "dd", "d"))
            .replace(" ", "")

        // The file's own name is used both here and as the file part's filename.
        val data = ImportChatMetaData(file.length(), TimeZone.getDefault().id, localeDateFormat.filterNot { it.isWhitespace() }, file.name)
        val filePart = MultipartBody.Part.createFormData(MultiPart.File.rawValue, file.name, file.asRequestBody())
        val metaPart = MultipartBody.Part.createFormData(MultiPart.Meta.rawValue, gson.toJson(data))
        // The response body is parsed into UploadChatArchiveResponse, which is how its id gets
        // set.
        return kotlin.runCatching { uploadEndpoint.uploadChatArchive(READ_TIMEOUT_MS_LONG, filePart, metaPart, callback) }
    }

    interface Endpoint {

        @POST("file/replicate")
        suspend fun replicateFile(@Body requestBody: ReplicateFileRequest)

        @Multipart
        @POST("file/upload")
        suspend fun uploadFile(
            @Part filePart: MultipartBody.Part,
            @Part metaPart: MultipartBody.Part,
            @Tag callback: ProgressCallback?
        )

        @Multipart
        @POST("profile/update/photo")
        suspend fun uploadProfileImage(
            @Part filePart: MultipartBody.Part,
            @Part metaPart: MultipartBody.Part
        )

        @Multipart
        @POST("log/upload")
        suspend fun uploadLog(
            @Part filePart: MultipartBody.Part,
            @Part metaPart: MultipartBody.Part
        )
    }

    interface UploadEndpoint {
        @Multipart
        @POST("import/whatsapp/chat")
        suspend fun uploadChatArchive(
            @Header("READ_TIMEOUT") readTimeoutMs: String,
            @Part filePart: MultipartBody.Part,
            @Part metaPart: MultipartBody.Part,
            @Tag callback: ProgressCallback?
        ): UploadChatArchiveResponse
    }


    data class ReplicateFileRequest(
        val sourceFileId: String,
        val fileId: String,
        val channelId: String,
        val messageId: String,
    )

    /**
     * Each raw value is the form-data field name that its part is sent under.
     */
    enum class MultiPart(val rawValue: String) {
        File("filePart"),
        Meta("metaPart"),
    }

    class UploadChatArchiveResponse {
        /**
         * Set only by Gson through reflection; reading id from a response that lacked it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var id: String
            private set
    }

    class ImportChatMetaData(
        private val size: Long,
        private val timezone: String,
        private val format: String,
        private val fileName: String
    ) {
        /**
         * A constant that Gson serializes alongside the constructor fields.
         */
        private val platform = "android"
    }

}
