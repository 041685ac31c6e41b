package com.bumptech.glide

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import java.io.File
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import app.channel.ErrorMessage
import app.otp.EmailOtpResendCallback
import app.ui4.ErrorMessageDialog
import kotlinx.coroutines.flow.distinctUntilChanged
import ws.loops.app.R
import ws.loops.app.viewModel.onboarding.otp.EmailOtpViewModel
import ws.loops.app.core.LoopsActivity

/**
 * The signed-in user's profile id, null when no one is signed in: OnboardingMessenger and
 * SetCacheKeyCoroutine set it, and what acts for the user reads it.
 */
object d_2 {
    /** The share-contacts confirmation's content (ShareContactsConfirmationScreen's): the written plain form. */
    @JvmStatic
    @Composable
    fun B() = app.selsaDex.ShareContactsConfirmationContent()

    @JvmField
    @Volatile
    var c: String? = null

    /** The signed-in profile's organization, null when no one is signed in. */
    @JvmField
    @Volatile
    var d: app.model2.Organization? = null

    /** Whether notifications may be posted (a granted permission from Android 13 on); onboarding asks otherwise. */
    @JvmStatic
    fun g0(context: Context): Boolean =
        Build.VERSION.SDK_INT < 33 ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED

    /** Whether the contacts may be read; onboarding asks otherwise. */
    @JvmStatic
    fun h0(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED

    /** Opens the device's email app (the upgrade dialog's "open email app"). */
    @JvmStatic
    fun y0(activity: Activity) =
        activity.startActivity(Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

    /** Writes to [address] in the device's email app (the upgrade dialog's "contact support"). */
    @JvmStatic
    fun N0(activity: Activity, address: String) =
        activity.startActivity(Intent(Intent.ACTION_SENDTO, android.net.Uri.parse("mailto:$address")))

    /** Shares a file (the app's file provider gives its uri) through the system's share sheet. */
    @JvmStatic
    fun P0(activity: Activity, file: File) {
        val uri = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", file)
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(send, null))
    }

    /** Opens [url] in the browser (or the app that handles it). */
    @JvmStatic
    fun A0(activity: Activity, url: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)))
    }

    /** Lets the screen turn with the device again once a voice memo's recording ends. */
    @JvmStatic
    fun M(activity: Activity) {
        activity.requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    /** The activity that hosts [context]'s screen (the chat's input panel overlay is its state). */
    @JvmStatic
    fun f0(context: Context): LoopsActivity {
        var current = context
        while (current !is LoopsActivity) current = (current as ContextWrapper).baseContext
        return current
    }

    /** Calls [onLoadMore] whenever the list's last visible row comes within [threshold] rows of its end. */
    @JvmStatic
    @Composable
    fun y(listState: LazyListState, threshold: Int, onLoadMore: () -> Unit) {
        val current by rememberUpdatedState(onLoadMore)
        LaunchedEffect(listState) {
            snapshotFlow { listState.layoutInfo.let { (it.visibleItemsInfo.lastOrNull()?.index ?: -1) >= it.totalItemsCount - threshold && it.totalItemsCount > 0 } }
                .distinctUntilChanged()
                .collect { if (it) current() }
        }
    }

    /** Shows [message] in a short toast over [activity]. */
    @JvmStatic
    fun Q0(activity: Activity, message: String) = android.widget.Toast.makeText(activity, message, android.widget.Toast.LENGTH_SHORT).show()
    /** A screen with a menu sheet below it: material's bottom-sheet scaffold, the sheet hidden while collapsed. */
    @JvmStatic
    @Composable
    @OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
    fun u(
        scaffoldState: androidx.compose.material.BottomSheetScaffoldState,
        sheetContent: @Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit,
        content: @Composable () -> Unit,
    ) {
        androidx.compose.material.BottomSheetScaffold(
            sheetContent = sheetContent,
            scaffoldState = scaffoldState,
            sheetPeekHeight = androidx.compose.ui.unit.Dp(0f),
        ) { content() }
    }

    /**
     * The email code step (EmailOtpDestination renders it): OtpVerificationScreen with the address the code was sent
     * to, a full six-digit code submitted at once (as the action does), the verification's error under the code and
     * the resend countdown, whose link sends a new code (EmailOtpResendCallback); the step's error dialog over it.
     */
    @JvmStatic
    @Composable
    fun k(model: EmailOtpViewModel = hiltViewModel()) {
        val code by model.emailInput.collectAsState()
        val error by model.errorMessage.collectAsState()
        val isLoading by model.isLoading.collectAsState()
        val secondsLeft by model.resendSeconds.collectAsState()
        val dialog by model.errorDialog.collectAsState()
        OtpVerificationScreen(
            title = stringResource(R.string.email_otp_title),
            sendTarget = model.email,
            otpCode = code,
            isLoading = isLoading,
            timerText = stringResource(2131887100),
            timerMillis = secondsLeft,
            headerStyle = null,
            isError = error != null,
            isEnabled = code.length == 6,
            isSubmitting = isLoading,
            errorText = error,
            onOtpCodeChanged = model::onOtpCodeChanged,
            onBackAction = model::onBackClicked,
            onActionButtonClicked = { model.onOtpCodeChanged(code) },
            onCodeResend = { EmailOtpResendCallback(model, 0).invoke(0) },
            onSendLogsAction = model::onSendLogsAction,
        )
        dialog?.let { ErrorMessageDialog(ErrorMessage(it.title, it.text1, onErrorConfirm = it.onConfirmClicked)) }
    }
}
