package customnavtypes

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import app.model2.ParticipantState

/** The route arguments' own types, as the destinations read them. */
object ArgumentNavTypes {
    val folderTypeNavType = FolderTypeNavType

    /** A folder's type (ParticipantState) that may be absent: serialization.NavArgs writes its name, or the null marker. */
    object FolderTypeNavType : NavType<ParticipantState?>(true) {
        @Suppress("DEPRECATION")
        override fun get(bundle: Bundle, key: String): ParticipantState? = bundle.get(key) as ParticipantState?

        override fun put(bundle: Bundle, key: String, value: ParticipantState?) = bundle.putSerializable(key, value)

        override fun parseValue(value: String): ParticipantState? = if (value == "\u0002null\u0003") null else ParticipantState.valueOf(value)

        /** The value under [key], null where [bundle] is null or lacks it. */
        fun fromBundle(key: String, bundle: Bundle?): ParticipantState? = bundle?.let { get(it, key) }

        fun fromSavedState(savedStateHandle: SavedStateHandle, key: String): ParticipantState? = savedStateHandle[key]
    }
}
