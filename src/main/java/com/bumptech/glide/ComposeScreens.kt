package com.bumptech.glide

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.theme.InviteSource

/** The invite link that the chat import's "notify your team" shares, and its share to WhatsApp. */
object ComposeScreens {
    /** The campaign that a shared link names when none is set: none. */
    val defaultLabel: String? = null

    /**
     * The app's store page with an install referrer that names [source], [campaign] and the inviting [sourceId]
     * (Google Play's referrer parameter).
     */
    fun shareLink(context: Context, sourceId: String?, campaign: String, source: InviteSource): String {
        val referrer = "utm_source=" + source.name + "&utm_campaign=" + campaign + (sourceId?.let { "&utm_content=$it" } ?: "")
        return "https://play.google.com/store/apps/details?id=" + context.packageName + "&referrer=" + Uri.encode(referrer)
    }

    /** Opens WhatsApp's share of [message]; without WhatsApp, ActivityNotFoundException. */
    fun shareToWhatsApp(activity: Activity, message: String) {
        activity.startActivity(Intent(Intent.ACTION_SEND).setType("text/plain").setPackage("com.whatsapp").putExtra(Intent.EXTRA_TEXT, message))
    }
}
