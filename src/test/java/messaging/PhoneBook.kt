package messaging

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Phone

/**
 * A device phone book: Ann with a mobile number, a work number that is no phone's and a work email, the user's own entry,
 * Bob with only an email.
 */
class PhoneBook : ContentProvider() {
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
        MatrixCursor(projection).apply {
            if (uri == Phone.CONTENT_URI) {
                addRow(arrayOf("1", "Ann", "+14155552671", Phone.TYPE_MOBILE))
                addRow(arrayOf("1", "Ann", "+15550102", Phone.TYPE_WORK))
                addRow(arrayOf("2", "Me", "+15550100", Phone.TYPE_MOBILE))
            } else if (uri == Email.CONTENT_URI) {
                addRow(arrayOf("1", "Ann", "ann@acme.example", Email.TYPE_WORK))
                addRow(arrayOf("3", "Bob", "bob@mail.example", Email.TYPE_HOME))
            }
        }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}
