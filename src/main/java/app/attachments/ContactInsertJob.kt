/*
 * Builds an ACTION_INSERT_OR_EDIT contacts intent from a ContactAttachment and starts it from the
 * activity. The intent carries the name, a job title, up to three phones, an email and, if the
 * image loads, a PNG photo. The image is fetched with Glide and waited on, so the call returns
 * only after the download ends or fails. With a null contact, every extra is null and the intent
 * is still started.
 */
package app.attachments

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.provider.ContactsContract
import app.collections.LooperNameMap
import app.media2.ChannelCoverModel
import app.model2.ContactAttachment
import app.model2.ImageContent
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.EmptySignature
import logging2.AppLogger
import java.io.ByteArrayOutputStream

fun insertContact(contact: ContactAttachment?, activity: Activity, resources: LooperNameMap) {
    // The primary phone is picked by priority: PhoneOther, then PhoneMobile, then PhoneMain,
    // taking the first number of the chosen list.
    val phone = when {
        contact?.phoneNumbers?.get("PhoneOther") != null -> contact.phoneNumbers?.get("PhoneOther")?.first()
        contact?.phoneNumbers?.get("PhoneMobile") != null -> contact.phoneNumbers?.get("PhoneMobile")?.first()
        contact?.phoneNumbers?.get("PhoneMain") != null -> contact.phoneNumbers?.get("PhoneMain")?.first()
        else -> null
    }
    // Work and home numbers fill the secondary and tertiary slots independently of the primary
    // choice.
    val phone2 = contact?.phoneNumbers?.get("PhoneWork")?.first()
    val phone3 = contact?.phoneNumbers?.get("PhoneHome")?.first()

    // An empty URL means no photo.
    val imageBytes = contact?.getImageUrl()?.let { url ->
        if (url.isEmpty()) return@let null
        val imageModel = contact.getImageUrl()?.let { ChannelCoverModel(ImageContent(it)) }
        val bitmap = try {
            // submit().get() blocks until Glide delivers the bitmap. Any load failure is logged,
            // and the contact is inserted without a photo.
            Glide.with(activity).asBitmap().load(imageModel).override(400, 400)
                .signature(imageModel?.toGlideUrl() ?: EmptySignature.obtain())
                .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get()
        } catch (e: Exception) { AppLogger.e(e); return@let null }
        ByteArrayOutputStream().use { out ->
            if (bitmap.isRecycled) return@use null
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            out.toByteArray()
        } ?: return@let null
    }

    val imageData = imageBytes?.let {
        // Insert.DATA takes a list of ContentValues rows, so the photo is wrapped as a single
        // Photo row holding the PNG bytes.
        val values = ContentValues()
        values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)
        values.put(ContactsContract.CommonDataKinds.Photo.PHOTO, it)
        arrayListOf(values)
    }

    // Email priority: EmailOther, EmailWork, EmailHome, then EmailMain, using the first address of
    // the chosen list.
    val email = when {
        contact?.emailAddresses?.get("EmailOther") != null -> contact.emailAddresses?.get("EmailOther")?.first()
        contact?.emailAddresses?.get("EmailWork") != null -> contact.emailAddresses?.get("EmailWork")?.first()
        contact?.emailAddresses?.get("EmailHome") != null -> contact.emailAddresses?.get("EmailHome")?.first()
        contact?.emailAddresses?.get("EmailMain") != null -> contact.emailAddresses?.get("EmailMain")?.first()
        else -> null
    }
    val intent = Intent(Intent.ACTION_INSERT_OR_EDIT)
    intent.type = ContactsContract.Contacts.CONTENT_ITEM_TYPE
    intent.putExtra(ContactsContract.Intents.Insert.NAME, contact?.getDisplayName(resources))
    intent.putExtra(ContactsContract.Intents.Insert.JOB_TITLE, contact?.firstName)
    intent.putExtra(ContactsContract.Intents.Insert.PHONE, phone)
    intent.putExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE, phone2)
    intent.putExtra(ContactsContract.Intents.Insert.TERTIARY_PHONE, phone3)
    intent.putExtra(ContactsContract.Intents.Insert.EMAIL, email)
    imageData?.let { intent.putExtra(ContactsContract.Intents.Insert.DATA, it) }
    activity.startActivity(intent)
}
