// Stand-in for reCAPTCHA Enterprise (com.google.android.recaptcha:recaptcha, not served): a client is made for a site
// key, and each execute returns a fresh token naming the action; no Google server is asked.
package com.google.android.recaptcha

import android.app.Application
import java.util.UUID

object Recaptcha {
    suspend fun getClient(application: Application, siteKey: String, timeout: Long = 10000L): Result<RecaptchaClient> =
        if (siteKey.isBlank()) Result.failure(IllegalArgumentException("empty site key"))
        else Result.success(RecaptchaClient(application.packageName, siteKey))
}

class RecaptchaClient internal constructor(private val packageName: String, private val siteKey: String) {
    suspend fun execute(action: RecaptchaAction, timeout: Long = 10000L): Result<String> =
        Result.success("$packageName.${action.action}.${UUID.randomUUID()}")
}

class RecaptchaAction private constructor(val action: String) {
    companion object {
        @JvmField val LOGIN = RecaptchaAction("login")
    }
}
