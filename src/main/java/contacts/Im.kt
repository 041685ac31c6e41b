package contacts

import checks.isBlankValue
import com.bumptech.glide.d_2
import kotlinx.parcelize.Parcelize

/** An IM entry of a contact. The [protocol] field holds the common IM apps and the [customProtocol] holds the IM
 * apps that aren't covered by the [protocol]. */
@Parcelize
data class Im(
		val id: Long,

		val rawContactId: Long,

		val contactId: Long,

		/** Whether or not this contact is set as the primary for its rawContact. */
		val isPrimary: Boolean,

		/** Whether or not this contact is set as the default for its contact. */
		val isSuperPrimary: Boolean,

		/** The IM app. */
		val protocol: ImProtocol?,

		val customProtocol: String? = null,

		override val data: String?,

		override val isRedacted: Boolean = false
) : ImInfo, ImRow
{
	// Only data is replaced. A null data stays null, yet isRedacted is still set to true.
	override fun redact() = copy(
			data = data?.let { d_2.K0(it) },
			isRedacted = true
	)

	// Blankness looks only at data; protocol and customProtocol never make an entry non-blank.
	override val isBlank: Boolean
		get() = isBlankValue(data)
}
