/*
 * Toggles one phone number or email entry in a single contact's share selection. It then saves the
 * whole per-contact map under the "selectedFields" key of the view model's saved state handle. It
 * is used as a two-argument function: invoke forwards the contact id and entry to dispatch.
 * Entries of other types, and contact ids absent from the current map, change nothing.
 */
package app.selsaDex

import app.channel.EmailEntry
import app.channel.PhoneNumberEntry
import contacts.share.SharableContactFields
import ws.loops.app.viewModel.selsaDex.ShareContactsConfirmationViewModel

class ContactFieldToggleHandler(
    private val receiver: Any
) : Function2<String, Any, Unit> {
    fun dispatch(contactId: String, fieldEntry: Any) {
        // The receiver is typed Any and cast here, so anything other than a
        // ShareContactsConfirmationViewModel throws ClassCastException.
        val view = this.receiver as ShareContactsConfirmationViewModel
        val fieldsByContact: Map<String, SharableContactFields> = view.selectedFields.value
        val sharableContactFields: SharableContactFields? = fieldsByContact[contactId]
        val fieldsState = view.selectedFields
        val savedStateHandle = view.savedStateHandle

        if (sharableContactFields != null) {
            if (fieldEntry is PhoneNumberEntry) {
                val fieldsList = sharableContactFields.selectedPhoneNumbers.toMutableList()
                // Toggle the entry: drop it if already selected, otherwise add it
                val size = fieldsList.size
                var index = 0
                // A linear scan matches on label and value. For example, with [A] selected,
                // toggling A gives [] and toggling B gives [A, B].
                while (true) {
                    if (index >= size) {
                        fieldsList.add(fieldEntry)
                        break
                    }
                    val existing = fieldsList[index]
                    if (existing.label == fieldEntry.label && existing.value == fieldEntry.value) {
                        fieldsList.remove(fieldEntry)
                        break
                    }
                    index++
                }
                // Only this contact's entry is replaced; the other contacts' selections are copied
                // unchanged into the new map.
                val updatedFields = fieldsState.value.toMutableMap()
                updatedFields[contactId] = sharableContactFields.copy(selectedPhoneNumbers = fieldsList)
                savedStateHandle["selectedFields"] = updatedFields
            } else if (fieldEntry is EmailEntry) {
                // The same toggle as for phone numbers, applied to the email list.
                val emailsList = sharableContactFields.selectedEmails.toMutableList()
                // Toggle the entry: drop it if already selected, otherwise add it
                val size = emailsList.size
                var index = 0
                while (true) {
                    if (index >= size) {
                        emailsList.add(fieldEntry)
                        break
                    }
                    val existing = emailsList[index]
                    if (existing.label == fieldEntry.label && existing.value == fieldEntry.value) {
                        emailsList.remove(fieldEntry)
                        break
                    }
                    index++
                }
                val updatedFields = fieldsState.value.toMutableMap()
                updatedFields[contactId] = sharableContactFields.copy(selectedEmails = emailsList)
                savedStateHandle["selectedFields"] = updatedFields
            }
        }
    }

    override fun invoke(contactId: String, fieldEntry: Any) {
        dispatch(contactId, fieldEntry)
    }
}
