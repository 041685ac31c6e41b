package messaging

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Phone
import androidx.test.core.app.ApplicationProvider
import app.channel.ContactSource
import app.model2.PublicUserProfile
import app.model2.UserStatus
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhoneBookContactsProviderTest {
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

    @Test
    fun contactsAreGroupedWithTheirLabelsAndTheUsersOwnEntryIsLeftOut() {
        Robolectric.setupContentProvider(PhoneBook::class.java, ContactsContract.AUTHORITY)
        val provider = PhoneBookContactsProvider(ApplicationProvider.getApplicationContext())
        val me = PublicUserProfile("p1", "Me", "+15550100", "", "", "", "", "", DateTime(0), DateTime(0), null, UserStatus.values().first())

        val all = provider.loadContacts(null, false)
        assertEquals(listOf("Ann", "Me", "Bob"), all.map { it.name })
        val ann = all.first()
        assertEquals(ContactSource.PhoneBook, ann.type)
        assertEquals("+14155552671", ann.primaryPhone)
        assertEquals("ann@acme.example", ann.workEmail)
        assertEquals(listOf("+14155552671", "+15550102"), ann.phoneNumberValues)

        assertEquals(listOf("Ann", "Bob"), provider.loadContacts(me, true).map { it.name })
    }
}
