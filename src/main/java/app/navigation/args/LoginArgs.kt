package app.navigation.args

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/**
 * The profile photo screen's route arguments as its view model reads them: the route
 * (destinations.ProfilePhotoScreenDestination) carries isEditing, set when the photo is edited from
 * the settings, and isResumed, set when onboarding resumes at the photo.
 */
data class LoginArgs(val isFromSettings: Boolean, val isFromLinkedIn: Boolean) {
    companion object {
        /** Found by kotlinx.serialization on the companion, as the plugin would generate it. */
        fun serializer(): KSerializer<LoginArgs> = LoginArgsSerializer
    }
}

private object LoginArgsSerializer : KSerializer<LoginArgs> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("app.navigation.args.LoginArgs") {
        element("isEditing", Boolean.serializer().descriptor, isOptional = true)
        element("isResumed", Boolean.serializer().descriptor, isOptional = true)
    }

    override fun deserialize(decoder: Decoder): LoginArgs = decoder.decodeStructure(descriptor) {
        var isEditing = false
        var isResumed = false
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                0 -> isEditing = decodeBooleanElement(descriptor, index)
                1 -> isResumed = decodeBooleanElement(descriptor, index)
                CompositeDecoder.DECODE_DONE -> break
            }
        }
        LoginArgs(isEditing, isResumed)
    }

    override fun serialize(encoder: Encoder, value: LoginArgs) = encoder.encodeStructure(descriptor) {
        encodeBooleanElement(descriptor, 0, value.isFromSettings)
        encodeBooleanElement(descriptor, 1, value.isFromLinkedIn)
    }
}
