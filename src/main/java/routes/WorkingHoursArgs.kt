package routes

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
 * The working hours screen's route argument, read with SavedStateHandle.toRoute. The route
 * (app.navigation.WorkingHoursScreen) carries it as isOnboarding: during onboarding the week is
 * built from the default hours and kept in the preferences until the profile exists.
 */
data class WorkingHoursArgs(val useDefaultHours: Boolean) {
    companion object {
        /** Found by kotlinx.serialization on the companion, as the plugin would generate it. */
        fun serializer(): KSerializer<WorkingHoursArgs> = WorkingHoursArgsSerializer
    }
}

private object WorkingHoursArgsSerializer : KSerializer<WorkingHoursArgs> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("routes.WorkingHoursArgs") {
        element("isOnboarding", Boolean.serializer().descriptor)
    }

    override fun deserialize(decoder: Decoder): WorkingHoursArgs = decoder.decodeStructure(descriptor) {
        var useDefaultHours = false
        while (true) {
            when (decodeElementIndex(descriptor)) {
                0 -> useDefaultHours = decodeBooleanElement(descriptor, 0)
                CompositeDecoder.DECODE_DONE -> break
            }
        }
        WorkingHoursArgs(useDefaultHours)
    }

    override fun serialize(encoder: Encoder, value: WorkingHoursArgs) = encoder.encodeStructure(descriptor) {
        encodeBooleanElement(descriptor, 0, value.useDefaultHours)
    }
}
