/*
 * Collects unrelated top-level helpers. There is Android view tinting and clickability setup, a
 * Glide component registry builder, and lazily cached reflective reads of Location fields. There
 * are also date label formatting, channel predicates, and hand-written composer code for the
 * share-contacts screen. The only state shared across calls is the four @JvmField cache variables,
 * which the Location getters fill on first use. ShareContactsScreen reads its view model's states
 * and remembered callbacks and hands them to ShareContactsContent. Every composer-driven function
 * here opens groups with e0/f0/g0 and closes them with s(false)/t()/x() in strictly paired order,
 * so adding or removing a call on one side breaks the group structure.
 */
package com.bumptech.glide

import A1.M_2
import Gh.c0_2
import Gh.x_2
import H0.d1_2
import H0.e1_2
import H0.l0_2
import H0.m1_2
import H0.o_2
import H0.s_2
import H0.u1_2
import Y3.y_2
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.ParcelFileDescriptor
import android.text.format.DateFormat
import android.util.Log
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.integration.okhttp3.OkHttpGlideModule
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import h5.G_2
import h5.I_2
import h5.K_2
import h5.u_2
import java.io.File
import java.io.InputStream
import java.net.URL
import java.nio.ByteBuffer
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.Arrays
import k5.p_2
import kotlin.coroutines.EmptyCoroutineContext
import m2.b0_2
import app.coroutines4.S0_2
import org.joda.time.DateTime
import org.joda.time.LocalDate
import app.dispatch3.a0_2
import app.ui6.L_2
import android.location.Location
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import buttons.ButtonBar
import app.ui5.DividerComposables
import components.OtpCodeCells
import app.ui.ChannelUiHelpers
import java.lang.reflect.Field
import model.AvatarSource
import app.model2.ChannelType
import app.model2.ImageContent
import model.UserStatus
import app.ui.screens2.ScreenComposables
import app.theme.LoopTheme
import theme.Spacing
import theme.ThemeTokens
import utils.AppUtils
import ws.loops.common.model.Channel
import H0.Q0_2
import T0.r_2
import app.signin.AccountService
import app.compose.DeferredAction
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import app.chat.ui.ChatComposeLambda
import app.ui5.SwitchedComposableLambda
import app.auth.DateUtils
import errors.NoWhenBranchException
import app.ui.lazy2.J_2
import app.onboarding.ui2.ScreenContentLambda
import app.settings.screen.AccountDetailsSection
import app.selsaDex.ShareContactsActionAdapter
import app.selsaDex.ShareContactsQueryHandler
import t4.F_2
import app.theme.ThemeTokens2
import ws.loops.app.R
import ws.loops.app.viewModel.selsaDex.ShareContactsViewModel
import app.channel2.B2_2

/**
 * Tints the button's icon with the colour from list that matches the layout's drawable state
 * followed by the button's own state. When the button has no drawable, the list is null, or the
 * list is not stateful, the icon is left exactly as it was.
 */
fun applyIconTint(layout: TextInputLayout, button: CheckableImageButton, list: ColorStateList?) {
    val drawable = button.drawable
    if (button.drawable != null && list != null && list.isStateful) {
        val drawableState = layout.drawableState
        val drawableState1 = button.drawableState
        val length = drawableState.size
        // Builds one state array with the layout's states first and the button's after them. For
        // example, 2 layout states and 3 button states give 5 entries, with the button's at
        // indices 2 to 4.
        val merged = Arrays.copyOf(drawableState, drawableState.size + drawableState1.size)
        System.arraycopy(drawableState1, 0, merged, length, drawableState1.size)
        // If no entry of the list matches the merged state, list.defaultColor is used instead.
        val colorForState = list.getColorForState(merged, list.defaultColor)
        // mutate() keeps the tint from reaching other drawables that share the same constant
        // state.
        val drawable1 = drawable.mutate()
        e2.a_2.h(drawable1, ColorStateList.valueOf(colorForState))
        // The mutated drawable is set back so the button shows the tinted instance.
        button.setImageDrawable(drawable1)
    }
}

/**
 * Produces a state object seeded with this.value and run in EmptyCoroutineContext. Of the caller's
 * changed flags, only bits 1 to 3 (mask 0xe) are forwarded to produceStateIn.
 */
fun S0_2<*>.toComposeState(composer: o_2, changed: Int): l0_2 {
    val context = EmptyCoroutineContext
    return produceStateIn(this, this.value, context, composer, changed and 0xe, 0)
}

/**
 * Returns a Xh.h_2 holding the screen width and height. Each comes from passing
 * Configuration.screenWidthDp or screenHeightDp through the density's g0. The four e0 calls here
 * are matched by four s(false) calls; keep them paired when editing.
 */
fun rememberScreenSize(composer: o_2): Xh.h_2 {
    val composerImpl = composer as s_2
    composerImpl.e0(-1314166892)
    composerImpl.e0(59200471)
    val localDensity = p1.s0_2.e
    val density = composerImpl.m(localDensity) as I1.b_2
    val localConfiguration = a0_2.a
    val width = density.g0((composerImpl.m(localConfiguration) as Configuration).screenWidthDp)
    composerImpl.s(false)
    composerImpl.e0(59204216)
    val height = (composerImpl.m(localDensity) as I1.b_2).g0((composerImpl.m(localConfiguration) as Configuration).screenHeightDp)
    composerImpl.s(false)
    composerImpl.e0(59207584)
    var remembered = composerImpl.T()
    // A new Xh.h_2 is built and passed to o0 only when the slot read by T() holds H0.n_2.a.
    // Otherwise the instance already in the slot is returned.
    if (remembered === H0.n_2.a) {
        remembered = Xh.h_2(width, height)
        composerImpl.o0(remembered)
    }
    val size = remembered as Xh.h_2
    composerImpl.s(false)
    composerImpl.s(false)
    return size
}

/**
 * Maps an integer code to a scale type. The codes 0, 1, 2, 3, 5 and 6 have explicit branches. Code
 * 4 and every other value, such as -1 or 7, fall through to CENTER.
 */
fun toScaleType(type: Int): ImageView.ScaleType {
    return when (type) {
        0 -> ImageView.ScaleType.FIT_XY
        1 -> ImageView.ScaleType.FIT_START
        2 -> ImageView.ScaleType.FIT_CENTER
        3 -> ImageView.ScaleType.FIT_END
        5 -> ImageView.ScaleType.CENTER_CROP
        6 -> ImageView.ScaleType.CENTER_INSIDE
        else -> ImageView.ScaleType.CENTER
    }
}

/**
 * Creates the state holder once with policy u1_2.a. On every later call it writes the newest value
 * into that holder, so readers always see the last argument passed.
 */
fun rememberStateWithValue(value: Any?, composer: o_2): l0_2 {
    val composerImpl = composer as s_2
    var remembered = composerImpl.T()
    if (remembered === H0.n_2.a) {
        remembered = mutableStateWith(value, u1_2.a)
        composerImpl.o0(remembered)
    }
    val state = remembered as l0_2
    // This write happens on every call, including the first, so the state always equals the
    // current argument rather than the value it was created with.
    state.value = value
    return state
}

/**
 * Builds a v9.a_2 for ba.a_2::class.java whose f is a Z.h_2 wrapping an ba.a_2 instance built from
 * name and tag. That instance is constructed once per call to buildComponent.
 */
fun buildComponent(name: String, tag: String): v9.a_2 {
    val impl = ba.a_2(name, tag)
    val builder = v9.a_2.a(ba.a_2::class.java)
    builder.c = 1
    builder.f = Z.h_2(impl, 0)
    return builder.c()
}

/**
 * Returns a c0_2 obtained through L_2.u0 with saver c0_2.o. Bit 1 of defaults replaces initial
 * with 1.0F, and bit 8 replaces gesture with null. For example, defaults = 9 uses both fallbacks.
 * After the object is fetched, its fields are pushed back to the current arguments on every call.
 */
fun rememberIndicatorState(initial: Float, gesture: x_2?, composer: o_2, changed: Int, defaults: Int): c0_2 {
    var scale = initial
    var gestureState = gesture
    val composerImpl = composer as s_2
    composerImpl.e0(-1391182358)
    if ((defaults and 1) != 0) {
        scale = 1.0F
    }
    if ((defaults and 8) != 0) {
        gestureState = null
    }
    val inputs = arrayOf<Any?>()
    val saver = c0_2.o
    composerImpl.e0(621277990)
    // The factory is rebuilt when any of its scale arguments changed.
    val invalid = (((changed and 0xe000) xor 0x6000) > 16384 && composerImpl.e(scale) || (changed and 0x6000) == 16384) or
        (((changed and 0x70000) xor 0x30000) > 131072 && composerImpl.e(0.0F) || (changed and 0x30000) == 131072) or
        (((changed and 0x380000) xor 0x180000) > 1048576 && composerImpl.e(0.0F) || (changed and 0x180000) == 1048576)
    // The factory lambda captures scale at the time it is built. It is rebuilt only when invalid
    // is true or the slot still holds H0.n_2.a. The two 0.0F checks compare constants, so only
    // scale can make them differ.
    var factory = composerImpl.T()
    if (invalid || factory === H0.n_2.a) {
        val initialScale = scale
        factory = { c0_2(initialScale, 0.0F, 0.0F) }
        composerImpl.o0(factory)
    }
    val function = factory as Function0<*>
    composerImpl.s(false)
    val zoomable = L_2.u0(inputs, saver, null, function, composerImpl, 0, 4) as c0_2
    // Restored or reused objects may carry an older scale. Changing a or b is followed by l(e())
    // so values derived from them are recomputed; d and c.value are assigned directly with no such
    // call.
    if (zoomable.a != scale) {
        zoomable.a = scale
        zoomable.l(zoomable.e())
    }
    if (zoomable.b != 4.0F) {
        zoomable.b = 4.0F
        zoomable.l(zoomable.e())
    }
    zoomable.d = 2.0F
    zoomable.c.value = gestureState
    composerImpl.s(false)
    return zoomable
}

/**
 * Builds a fresh k_2 registry from glide's b and e pools and its context. It adds parsers,
 * encoders, decoders, model loaders and transcoders in a fixed order. Next, every module in list
 * is called, and finally appModule, so they see and can extend everything registered above.
 * Entries for the same source and target classes are added in the order written.
 */
fun createGlideRegistry(glide: b_2, list: List<*>, appModule: h8.c_2?): k_2 {
    val bitmapPool = glide.b
    val glideContext = glide.d
    val applicationContext = glideContext.getApplicationContext()
    val componentRegistry = glideContext.g
    val registry = k_2()
    val headerParser = k5.l_2()
    val parsers = registry.g
    // Adds to the parser list under a lock on registry.g, just like the encoder additions further
    // down.
    synchronized(parsers) {
        parsers.a.add(headerParser)
    }
    val sdkInt = Build.VERSION.SDK_INT
    val webpParser = k5.t_2()
    val parsers2 = registry.g
    synchronized(parsers2) {
        parsers2.a.add(webpParser)
    }
    val resources: Resources = applicationContext.getResources()
    val parserList = registry.d()
    val arrayPool = glide.e
    val animationDecoder = m5.a_2(applicationContext, parserList, bitmapPool, arrayPool)
    val parcelBitmapDecoder = k5.F_2(bitmapPool, M_2(4))
    val bitmapSampler = p_2(registry.d(), resources.getDisplayMetrics(), bitmapPool, arrayPool)
    val byteBufferBitmapDecoder: b5.k_2
    val streamBitmapDecoder: b5.k_2
    // Selects k5.g_2 decoders only on API 28 or later when componentRegistry.a has a key for
    // c_2::class.java. Otherwise the bitmapSampler-based decoders are used. For example, SDK 27
    // always takes the sampler path whatever the map holds.
    if (sdkInt >= 28 && componentRegistry.a.containsKey(c_2::class.java)) {
        streamBitmapDecoder = k5.g_2(1)
        byteBufferBitmapDecoder = k5.g_2(0)
    } else {
        byteBufferBitmapDecoder = k5.f_2(bitmapSampler, 0)
        streamBitmapDecoder = k5.a_2(2, bitmapSampler, arrayPool)
    }
    // The InputStream and ByteBuffer to Drawable animation decoders are registered only on API 28
    // or later.
    if (sdkInt >= 28) {
        registry.a(l5.a_2(B4.c_2(parserList, arrayPool), 1), InputStream::class.java, Drawable::class.java, "Animation")
        registry.a(l5.a_2(B4.c_2(parserList, arrayPool), 0), ByteBuffer::class.java, Drawable::class.java, "Animation")
    }
    val uriDrawableDecoder = l5.d_2(applicationContext)
    val streamResourceLoader = G_2(resources, 2)
    val uriResourceLoader = G_2(resources, 3)
    val fileDescriptorResourceLoader = G_2(resources, 1)
    val assetResourceLoader = G_2(resources, 0)
    val bitmapEncoder = k5.b_2(arrayPool)
    val bitmapBytesTranscoder = F6.c_2(8)
    val animationBytesTranscoder = g5.b_2(6)
    val contentResolver = applicationContext.getContentResolver()
    val byteBufferEncoder = M_2(0)
    val encoders = registry.b
    synchronized(encoders) { encoders.a.add(q5.a_2(ByteBuffer::class.java, byteBufferEncoder)) }
    val streamEncoder = g3.b_2(arrayPool, 17)
    val encoders2 = registry.b
    synchronized(encoders2) { encoders2.a.add(q5.a_2(InputStream::class.java, streamEncoder)) }
    registry.a(byteBufferBitmapDecoder, ByteBuffer::class.java, Bitmap::class.java, "Bitmap")
    registry.a(streamBitmapDecoder, InputStream::class.java, Bitmap::class.java, "Bitmap")
    val fingerprint = Build.FINGERPRINT
    // When Build.FINGERPRINT is exactly "robolectric", this ParcelFileDescriptor decoder is left
    // out. The parcelBitmapDecoder on the next lines is registered in both cases.
    if (!"robolectric".equals(fingerprint)) {
        registry.a(k5.f_2(bitmapSampler, 1), ParcelFileDescriptor::class.java, Bitmap::class.java, "Bitmap")
    }
    registry.a(parcelBitmapDecoder, ParcelFileDescriptor::class.java, Bitmap::class.java, "Bitmap")
    registry.a(k5.F_2(bitmapPool, g5.b_2()), AssetFileDescriptor::class.java, Bitmap::class.java, "Bitmap")
    val sourceClass = Bitmap::class.java
    val targetClass = Bitmap::class.java
    val identity = I_2.a
    // Identity loaders like this one, with the I_2.a object, hand a Bitmap, Z4.a_2, File, Uri or
    // Drawable model through unchanged, so a decoder for that same class can consume it.
    registry.c(sourceClass, targetClass, identity)
    registry.a(k5.B_2(0), Bitmap::class.java, Bitmap::class.java, "Bitmap")
    registry.b(Bitmap::class.java, bitmapEncoder)
    registry.a(k5.a_2(resources, byteBufferBitmapDecoder), ByteBuffer::class.java, BitmapDrawable::class.java, "BitmapDrawable")
    registry.a(k5.a_2(resources, streamBitmapDecoder), InputStream::class.java, BitmapDrawable::class.java, "BitmapDrawable")
    registry.a(k5.a_2(resources, parcelBitmapDecoder), ParcelFileDescriptor::class.java, BitmapDrawable::class.java, "BitmapDrawable")
    // The BitmapDrawable encoder is built around the same bitmapEncoder and bitmapPool used for
    // plain bitmaps.
    registry.b(BitmapDrawable::class.java, B4.e_2(23, bitmapPool, bitmapEncoder))
    registry.a(m5.j_2(parserList, animationDecoder, arrayPool), InputStream::class.java, m5.c_2::class.java, "Animation")
    registry.a(animationDecoder, ByteBuffer::class.java, m5.c_2::class.java, "Animation")
    registry.b(m5.c_2::class.java, M_2(5))
    registry.c(Z4.a_2::class.java, Z4.a_2::class.java, identity)
    registry.a(k5.c_2(bitmapPool), Z4.a_2::class.java, Bitmap::class.java, "Bitmap")
    registry.a(uriDrawableDecoder, Uri::class.java, Drawable::class.java, "legacy_append")
    registry.a(k5.a_2(1, uriDrawableDecoder, bitmapPool), Uri::class.java, Bitmap::class.java, "legacy_append")
    registry.g(com.bumptech.glide.load.data.h_2(2))
    registry.c(File::class.java, ByteBuffer::class.java, h5.d_2(2))
    registry.c(File::class.java, InputStream::class.java, h5.m_2(1))
    registry.a(k5.B_2(2), File::class.java, File::class.java, "legacy_append")
    registry.c(File::class.java, ParcelFileDescriptor::class.java, h5.m_2(0))
    registry.c(File::class.java, File::class.java, identity)
    registry.g(com.bumptech.glide.load.data.m_2(arrayPool))
    if (!"robolectric".equals(fingerprint)) {
        registry.g(com.bumptech.glide.load.data.h_2(1))
    }
    // Resource ids are registered for both the primitive int class and the boxed Integer class,
    // because either one can be the model class at lookup time. javaPrimitiveType is never null
    // for Int, so !! cannot throw here.
    val intClass = Int::class.javaPrimitiveType!!
    registry.c(intClass, InputStream::class.java, streamResourceLoader)
    registry.c(intClass, ParcelFileDescriptor::class.java, fileDescriptorResourceLoader)
    registry.c(Int::class.javaObjectType, InputStream::class.java, streamResourceLoader)
    registry.c(Int::class.javaObjectType, ParcelFileDescriptor::class.java, fileDescriptorResourceLoader)
    registry.c(Int::class.javaObjectType, Uri::class.java, uriResourceLoader)
    registry.c(intClass, AssetFileDescriptor::class.java, assetResourceLoader)
    registry.c(Int::class.javaObjectType, AssetFileDescriptor::class.java, assetResourceLoader)
    registry.c(intClass, Uri::class.java, uriResourceLoader)
    registry.c(String::class.java, InputStream::class.java, h5.k_2(0))
    registry.c(Uri::class.java, InputStream::class.java, h5.k_2(0))
    registry.c(String::class.java, InputStream::class.java, h5.d_2(5))
    registry.c(String::class.java, ParcelFileDescriptor::class.java, h5.d_2(4))
    registry.c(String::class.java, AssetFileDescriptor::class.java, h5.d_2(3))
    registry.c(Uri::class.java, InputStream::class.java, h5.b_2(applicationContext.getAssets(), 1))
    registry.c(Uri::class.java, AssetFileDescriptor::class.java, h5.b_2(applicationContext.getAssets(), 0))
    val context = applicationContext
    registry.c(Uri::class.java, InputStream::class.java, u_2(context, 1))
    registry.c(Uri::class.java, InputStream::class.java, u_2(context, 2))
    // These two i5.c_2 loaders for Uri are registered only on API 29 or later.
    if (sdkInt >= 29) {
        registry.c(Uri::class.java, InputStream::class.java, i5.c_2(context, 1))
        registry.c(Uri::class.java, ParcelFileDescriptor::class.java, i5.c_2(context, 0))
    }
    val resolver = contentResolver
    registry.c(Uri::class.java, InputStream::class.java, K_2(resolver, 2))
    registry.c(Uri::class.java, ParcelFileDescriptor::class.java, K_2(resolver, 1))
    registry.c(Uri::class.java, AssetFileDescriptor::class.java, K_2(resolver, 0))
    registry.c(Uri::class.java, InputStream::class.java, h5.d_2(6))
    registry.c(URL::class.java, InputStream::class.java, h5.d_2(7))
    registry.c(Uri::class.java, File::class.java, u_2(context, 0))
    registry.c(h5.o_2::class.java, InputStream::class.java, h5.k_2(1))
    val byteBufferClass = ByteBuffer::class.java
    val byteBufferLoader = h5.d_2(0)
    val byteArrayClass = ByteArray::class.java
    registry.c(byteArrayClass, byteBufferClass, byteBufferLoader)
    registry.c(byteArrayClass, InputStream::class.java, h5.d_2(1))
    registry.c(Uri::class.java, Uri::class.java, identity)
    registry.c(Drawable::class.java, Drawable::class.java, identity)
    registry.a(k5.B_2(1), Drawable::class.java, Drawable::class.java, "legacy_append")
    // Registers the transcoders. Bitmap becomes BitmapDrawable through the resources, and Bitmap
    // becomes bytes. Drawable becomes bytes through y_2, which combines the bitmap and animation
    // byte transcoders. The animation type m5.c_2 becomes bytes.
    registry.h(Bitmap::class.java, BitmapDrawable::class.java, g3.b_2(resources))
    registry.h(Bitmap::class.java, byteArrayClass, bitmapBytesTranscoder)
    registry.h(Drawable::class.java, byteArrayClass, y_2(9, bitmapPool, bitmapBytesTranscoder, animationBytesTranscoder))
    registry.h(m5.c_2::class.java, byteArrayClass, animationBytesTranscoder)
    // These ByteBuffer decoders are added under "legacy_append" after all the ByteBuffer decoders
    // registered earlier.
    val byteBufferLegacyDecoder = k5.F_2(bitmapPool, M_2(3))
    registry.a(byteBufferLegacyDecoder, ByteBuffer::class.java, Bitmap::class.java, "legacy_append")
    registry.a(k5.a_2(resources, byteBufferLegacyDecoder), ByteBuffer::class.java, BitmapDrawable::class.java, "legacy_append")
    // Requires every element of list to be an OkHttpGlideModule; an element of another type would
    // fail with ClassCastException when the loop reaches it.
    for (module in list as List<OkHttpGlideModule>) {
        try {
            module.a(context, glide, registry)
        } catch (e: AbstractMethodError) {
            throw IllegalStateException(
                "Attempting to register a Glide v3 module. If you see this, you or one of your dependencies may be including Glide v3 even though you're using Glide v4. You'll need to find and remove (or update) the offending dependency. The v3 module name is: ".plus(module.javaClass.name),
                e
            )
        }
    }
    // appModule is optional and runs last, after all library modules.
    appModule?.m(context, glide, registry)
    return registry
}

/**
 * Sets interaction flags from the listeners. The button is focusable when it has click listeners
 * or a long-click listener. Clickable and pressable follow click listeners only. For example, with
 * only a long-click listener the button is focusable and long-clickable but not clickable, and
 * accessibility importance is 1 (yes) rather than 2 (no).
 */
fun updateClickability(button: CheckableImageButton, listener: View.OnLongClickListener?) {
    val viewMap = b0_2.a
    val hasOnClickListeners = button.hasOnClickListeners()
    var focusable = false
    val importantYes = 1
    val longClickable: Boolean = listener != null
    if (hasOnClickListeners || longClickable) {
        focusable = true
    }
    button.setFocusable(focusable)
    button.setClickable(hasOnClickListeners)
    button.setPressable(hasOnClickListeners)
    button.setLongClickable(longClickable)
    button.setImportantForAccessibility(if (!focusable) 2 else importantYes)
}

/**
 * Logs at debug level (3) under "TRuntime." plus the tag. The String.format call, which uses the
 * receiver as its only argument, runs only when that level is loggable for the tag.
 */
fun Any?.logDebug(tag: String, format: String) {
    val s3 = "TRuntime.".plus(tag)
    if (Log.isLoggable(s3, 3)) {
        Log.d(s3, String.format(format, this))
    }
}

fun createCoroutine(function: () -> Any?): app.coroutines4.C0 {
    val block = m1_2(function, null)
    return app.coroutines4.C0(block)
}

// Deletes every file below a directory; the directories themselves stay.
// Returns false when a directory cannot be listed.
fun File.deleteRecursively(): Boolean {
    if (this.isDirectory) {
        // listFiles() returns null when the directory cannot be read. In that case the function
        // returns false at once without touching any child.
        val files = this.listFiles() ?: return false
        var allDeleted = true
        for (file1 in files) {
            // The recursive call comes before && so every child is still visited after an earlier
            // failure. For example, if the first subdirectory cannot be listed and the second can,
            // both are processed and the result is false.
            allDeleted = file1.deleteRecursively() && allDeleted
        }
        return allDeleted
    }
    this.delete()
    return true
}

/**
 * Raises the magnitude of d2 to the power d3 and restores d2's sign. For example, signedPow(-8.0,
 * 1.0 / 3) gives -2.0, whereas Math.pow(-8.0, 1.0 / 3) is NaN. signedPow(-2.0, 2.0) gives -4.0.
 */
fun signedPow(d2: Double, d3: Double): Double {
    return Math.copySign(Math.pow(Math.abs(d2), d3), d2)
}

/**
 * Reads the J0.e_2 held by e1_2.b. If the holder has none, it creates one backed by an empty
 * H0.M_2 array, stores it with holder.b, and returns it. Later calls that find the stored value
 * return that instance.
 */
fun getOrCreateGlobalSet(): J0.e_2 {
    val holder = e1_2.b
    var list = holder.a() as J0.e_2?
    if (list == null) {
        list = J0.e_2(arrayOfNulls<H0.M_2>(0))
        holder.b(list)
    }
    return list
}

fun createNamedTag(name: String): D2.e_2 {
    return D2.e_2(name)
}

/**
 * policy is passed to H0.K_2 unchanged and may be null. The holder read from e1_2.a is not used.
 */
fun createProducer(policy: d1_2?, function: () -> Any?): H0.K_2 {
    val holder = e1_2.a
    return H0.K_2(policy, function)
}

fun createNamedTagCopy(name: String): D2.e_2 {
    return D2.e_2(name)
}

/**
 * Builds the same H0.K_2 as createProducer would with a null policy.
 */
fun createProducerWithoutParent(function: () -> Any?): H0.K_2 {
    val holder = e1_2.a
    return H0.K_2(null, function)
}

/**
 * Int.MIN_VALUE is treated as the absent marker. For example, toNullableInt(Int.MIN_VALUE) is
 * null, while toNullableInt(0) is 0.
 */
fun toNullableInt(i: Int): Int? {
    return (if (i == Int.MIN_VALUE) null else i) as Int?
}

/**
 * Logs at error level (6) under "TRuntime." plus the tag, only when that level is loggable. e may
 * be null, in which case no stack trace is logged.
 */
fun logError(tag: String, message: String, e: Exception?) {
    val s3 = "TRuntime.".plus(tag)
    if (Log.isLoggable(s3, 6)) {
        Log.e(s3, message, e)
    }
}

/**
 * Follows the device's 24-hour setting. It uses "HH:mm", giving for example 14:05, or "hh:mm aa",
 * giving a 12-hour time with an AM/PM marker.
 */
fun DateTime.formatClockTime(context: Context): String {
    if (DateFormat.is24HourFormat(context)) {
        return this.toString("HH:mm")
    }
    return this.toString("hh:mm aa")
}

/**
 * Returns true when other is the same map instance, or any Map whose entry set equals map's. Null
 * or a non-Map other gives false.
 */
fun equalsMap(other: Any?, map: Map<*, *>): Boolean {
    if (map === other) {
        return true
    }
    if (other is Map<*, *>) {
        return map.entries == other.entries
    }
    return false
}

/**
 * Builds a day label followed by the formatted date, or returns "" when time is null.
 * useDefaultLabel takes priority over everything else. Next comes the today check against
 * Jj.B_2.b(). The three remaining string choices are tried only when relative is true and the
 * earlier checks failed. The first match wins, and with no match the weekday name from "EEEE" is
 * used.
 */
fun formatDayLabel(time: DateTime?, context: Context, relative: Boolean, withTime: Boolean, useDefaultLabel: Boolean): String {
    var label: String? = ""
    if (time == null) {
        return ""
    }
    val date = LocalDate(time)
    if (useDefaultLabel) {
        label = context.getString(2131886182)
    } else if (Jj.B_2.b() == date) {
        label = context.getString(2131887373)
    } else if (relative && Jj.B_2.b().p().equals(date)) {
        label = context.getString(2131887379)
    } else if (relative && Jj.B_2.b().l().equals(date)) {
        label = context.getString(2131887515)
    } else if (relative && Jj.B_2.b().n().j().equals(date.j())) {
        label = context.getString(2131886755)
    } else {
        // This fallback is also reached when relative is false and the date is not today, so
        // non-relative labels always show the weekday name.
        val dayName = time.toString("EEEE")
        if (dayName != null) {
            label = dayName
        }
    }
    val text: String = label!!
    // The year is only shown for dates outside the current year.
    val pattern = if (time.k() != Jj.B_2.a().k()) {
        ", MMM dd, yyyy"
    } else {
        ", MMM dd"
    }
    // The time is appended only when withTime is true and useDefaultLabel is false. For example, a
    // same-year date with withTime set uses ", MMM dd HH:mm", giving the label, then the month and
    // day, then a 24-hour time.
    val fullPattern = if (withTime && !useDefaultLabel) pattern + " HH:mm" else pattern
    return text + time.toString(fullPattern)
}

/**
 * Like buildComponent, but the built v9.a_2 also declares a Context dependency through v9.j_2.b.
 * Its f is a messaging g_2 built from name and extractor rather than from a prebuilt instance.
 */
fun buildContextComponent(name: String, extractor: d3.e_2): v9.a_2 {
    val builder = v9.a_2.a(ba.a_2::class.java)
    builder.c = 1
    builder.b(v9.j_2.b(Context::class.java))
    builder.f = com.google.firebase.messaging.g_2(1, name, extractor)
    return builder.c()
}

/**
 * Interprets the local date-time in the system default zone, then moves to the same instant in
 * UTC. For example, 10:00 in a zone at +02:00 becomes 08:00Z. Per java.time rules, a time falling
 * in a daylight-saving gap is shifted later by atZone before conversion.
 */
fun LocalDateTime.toUtc(): ZonedDateTime {
    val zoned = this.atZone(ZoneId.systemDefault()).withZoneSameInstant(ZoneOffset.UTC)
    return zoned
}

/**
 * Holds the accessible Location field once getFieldsMaskField has looked it up; null until then.
 */
@JvmField
public var cachedField: Field? = null

/**
 * Holds the static value read by getSpeedAccuracyMask; null means it has not been read yet.
 */
@JvmField
public var speedAccuracyMask: Int? = null

/**
 * Holds the static value read by getBearingAccuracyMask; null means it has not been read yet.
 */
@JvmField
public var bearingAccuracyMask: Int? = null

/**
 * Holds the static value read by getVerticalAccuracyMask; null means it has not been read yet.
 */
@JvmField
public var cachedInteger: Int? = null

/**
 * Shows a bar whose visibility follows checked. Inside it is a Button with empty content that
 * calls onToggle when clicked.
 */
@Composable
public fun BooleanToggle(checked: Boolean, onToggle: () -> Unit) {
    ButtonBar.AnimatedBar(visible = checked) {
        Button(onClick = onToggle) {}
    }
}

// Hidden Location members are read once via reflection and cached.
public fun getFieldsMaskField(): Field = cachedField ?: Location::class.java.getDeclaredField(
    "mFieldsMask"
).also {
    it.isAccessible = true
    // The field is cached only after setAccessible succeeds. If getDeclaredField throws, nothing
    // is stored and the next call tries again.
    cachedField = it
}

/**
 * getInt(null) reads a static field. Any reflection exception propagates, leaving
 * speedAccuracyMask null.
 */
public fun getSpeedAccuracyMask(): Int = speedAccuracyMask ?: Location::class.java.getDeclaredField(
    "HAS_SPEED_ACCURACY_MASK"
).let {
    it.isAccessible = true
    it.getInt(null).also { i ->
        speedAccuracyMask = i
    }
}

/**
 * This getter caches into cachedInteger rather than a field named after its mask.
 */
public fun getVerticalAccuracyMask(): Int = cachedInteger ?: Location::class.java.getDeclaredField(
    "HAS_VERTICAL_ACCURACY_MASK"
).let {
    it.isAccessible = true
    it.getInt(null).also { i ->
        cachedInteger = i
    }
}

public fun getBearingAccuracyMask(): Int = bearingAccuracyMask ?: Location::class.java.getDeclaredField(
    "HAS_BEARING_ACCURACY_MASK"
).let {
    it.isAccessible = true
    it.getInt(null).also { i ->
        bearingAccuracyMask = i
    }
}

/**
 * Shows a full-width text with start padding of Spacing.horizontalPadding and the accent primary
 * colour. Clicks and click semantics come from AppUtils.clickableSemantic with its flag set to
 * true.
 */
@Composable
public fun ClickableTextButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    val clickableSemantic =
        AppUtils.clickableSemantic(modifier.fillMaxWidth(1.0f).padding(start = Spacing.horizontalPadding), onClick, true)
    val label = stringResource(2131886150)
    Text(
        label,
        clickableSemantic,
        LoopTheme.colors.accent.primary,
        style = LoopTheme.typography.label.button
    )
}

@Composable
public fun ColoredPadding(modifier: Modifier, color: Color) {
    // Keyed on color, so the same draw lambda is reused until the colour changes. It fills a
    // circle over the 12dp canvas.
    val onDraw: DrawScope.() -> Unit = remember(color) { { drawCircle(color) } }
    Canvas(modifier.size(12.dp), onDraw)
}

@Composable
public fun OtpTextField(
    value: String,
    enabled: Boolean,
    onValueChange: (String) -> Unit,
    onDone: (() -> Unit)?,
) {
    val focusManager = LocalFocusManager.current
    val highlightColor = ThemeTokens.palette.highlight
    val textColor = ThemeTokens.colorScheme.content.secondary
    // This remember has no keys. The modifier is built from the enabled, onValueChange and
    // focusManager values of the first composition and kept unchanged afterwards.
    val fieldModifier = remember {
        var autofillModifier: Modifier = Modifier
        val baseModifier = AppUtils.focusableModifier(
            Modifier.testTag("OTPScreenOTPTextField").fillMaxWidth(1.0f)
        )
        if (enabled) {
            // Lets the system fill in a code received by SMS
            autofillModifier = AppUtils.autofill(listOf(AutofillType.SmsOtpCode)) { code: String ->
                onValueChange(code)
                // After an autofilled code is delivered, focus is cleared so the field no longer
                // holds focus.
                focusManager.clearFocus()
            }
        }
        baseModifier.then(autofillModifier)
    }
    // When onDone is null, the Done IME action does nothing.
    val onDoneAction: KeyboardActionScope.() -> Unit = remember(onDone) { { onDone?.invoke() } }
    val onInputChange: (String) -> Unit = remember(onValueChange) { { input: String -> onValueChange(input) } }
    // The decoration box ignores the inner text field it receives and draws OtpCodeCells from
    // value. The digits appear only through those cells, shown with the highlight and secondary
    // text colours.
    BasicTextField(
        value = value,
        onValueChange = onInputChange,
        modifier = fieldModifier.testTag("OTPScreenOTPTextField"),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword, imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = onDoneAction),
        decorationBox = { _ ->
            OtpCodeCells(highlightColor, textColor, value)
        }
    )
}

/**
 * Returns true at the first member whose status is UserStatus.UnkownImportWhatsapp, and false when
 * there is none or members is empty.
 */
public fun Channel.hasUnknownImportSource(): Boolean {
    for (contact in members) {
        if (contact.status == UserStatus.UnkownImportWhatsapp) {
            return true
        }
    }
    return false
}

/**
 * Returns true as soon as ScreenComposables.isPending holds for a member, and false for an empty
 * member list.
 */
public fun Channel.anyItemMatches(): Boolean {
    for (element in members) {
        if (ScreenComposables.isPending(element)) {
            return true
        }
    }
    return false
}

/**
 * A '+' is written only before items after the first. For example, calls with "a" and then "b" on
 * an empty builder give "a+b".
 */
public fun appendSeparated(x: String, sb: StringBuilder) {
    val separator = '+'
    if (sb.length > 0) {
        sb.append(separator)
    }
    sb.append(x)
}

/**
 * Returns false when OwnerHolder.organization is null. Otherwise it returns true at the first
 * member whose organization id differs from owner.id. A member with no organization yields null,
 * which counts as different unless owner.id is null as well.
 */
public fun Channel.hasMismatchedOwner(): Boolean {
    val owner = OwnerHolder.organization ?: return false
    for (member in members) {
        if (member.organization?.id != owner.id) {
            return true
        }
    }
    return false
}

/**
 * For DIRECT channels, wraps the other member's profileImageUrl in ImageContent, returning null
 * when that URL is null. For LOOP channels, returns toCoverInfo().
 */
public fun Channel.resolveTarget(): AvatarSource? {
    return when (type) {
        ChannelType.DIRECT -> ChannelUiHelpers.getOtherMember(this).profileImageUrl?.let {
            ImageContent(it)
        }
        ChannelType.LOOP -> toCoverInfo()
    }
}

public fun Channel.iconResFor(): Int {
    return when (type) {
        ChannelType.DIRECT -> 2131231371
        ChannelType.LOOP -> 2131231434
    }
}

/**
 * Returns false when the channel is not special, is an announcement channel, is an eligible direct
 * channel, or is restricted. It also returns false for a LOOP whose single member is the current
 * workspace. Otherwise it still needs two things: a LOOP needs a non-empty platform list, and a
 * direct channel needs a non-system other member. For example, a LOOP with platforms, where
 * accountService has the scope but is not connected, gives false.
 */
fun canStartInstantMeeting(channel: Channel, instantMeetingEnabledPlatforms: List<*>, accountService: AccountService?): Boolean {
    if (!ChannelUiHelpers.isSpecialChannel(channel) || channel.isAnnouncementChannel() || isEligibleDirectChannel(channel) || ChannelUiHelpers.isRestrictedChannel(channel) || (channel.type == ChannelType.LOOP && channel.members.size == 1 && ScreenComposables.isCurrentWorkspace(channel.members[0]))) {
        return false
    }
    if ((channel.type != ChannelType.LOOP || !instantMeetingEnabledPlatforms.isEmpty()) && (!isDirectChannel(channel) || !ScreenComposables.isSystem(ChannelUiHelpers.getOtherMember(channel)))) {
        // The account check runs only for non-direct channels, or direct ones where
        // kotlin.text.B_2.C on the other member's name is true. For any other direct channel that
        // got this far, the result is true whatever the account state.
        if (!isDirectChannel(channel) || kotlin.text.B_2.C(ChannelUiHelpers.getOtherMember(channel).name)) {
            // 1 when the account service has the scope, 0 otherwise
            val scopeState = if (accountService != null && accountService.hasScope()) 1 else 0
            if (scopeState == 1) {
                // scopeState is 1 only when accountService is non-null, so this branch returns
                // false exactly when that service reports it is not connected.
                if (accountService == null || !accountService.isConnected()) {
                    return false
                }
            } else if (scopeState != 0) {
                throw NoWhenBranchException(0)
            }
        }
        return true
    }
    return false
}

/**
 * Resolves the view model and reads seven states from it. It remembers a selection count text and
 * four callbacks, then renders ShareContactsContent. When bit 1 of defaultMask is set, the model
 * argument is replaced by one created for ShareContactsViewModel through the current
 * ViewModelStoreOwner and a Hilt factory.
 */
fun ShareContactsScreen(model: ShareContactsViewModel, composer: o_2, changedMask: Int, defaultMask: Int) {
    val composerImpl = composer as s_2
    composerImpl.g0(-1926881380)
    var viewModel = model
    val dirty: Int
    // Only when the caller left bits 1 and 2 of changedMask clear is the model compared. It is
    // compared only when it is not defaulted, with the result 4 when j(model) is true and 2
    // otherwise. For example, changedMask 0 with j true gives dirty 4.
    if ((changedMask and 6) == 0) {
        val changedBit = if ((defaultMask and 1) == 0 && composerImpl.j(model)) 4 else 2
        dirty = changedBit or changedMask
    } else {
        dirty = changedMask
    }
    // When dirty's two low bits read exactly 2 and composerImpl.I() is true, Y() is called and
    // nothing below in this branch runs.
    if ((dirty and 3) == 2 && composerImpl.I()) {
        composerImpl.Y()
    } else {
        composerImpl.a0()
        if ((changedMask and 1) != 0 && !composerImpl.G()) {
            composerImpl.Y()
        } else if ((defaultMask and 1) != 0) {
            composerImpl.f0(1890788296)
            // Composing without a ViewModelStoreOwner fails here with IllegalStateException.
            val localViewModelStoreOwner = Q2.b_2.a(composerImpl)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString())
            val createHiltViewModelFactory = Y7.b_2.S(localViewModelStoreOwner, composerImpl)
            composerImpl.f0(1729797275)
            // Owners that implement HasDefaultViewModelProviderFactory supply their own creation
            // extras; any other owner gets P2.a_2.b.
            val creationExtras = if (localViewModelStoreOwner is HasDefaultViewModelProviderFactory) localViewModelStoreOwner.defaultViewModelCreationExtras else P2.a_2.b
            val viewModel2 = c_2.M0(ShareContactsViewModel::class.java, localViewModelStoreOwner, createHiltViewModelFactory, creationExtras, composerImpl)
            composerImpl.s(false)
            composerImpl.s(false)
            viewModel = viewModel2 as ShareContactsViewModel
        }
        composerImpl.t()
        val context = composerImpl.m(a0_2.b) as Context
        val collectState = F_2.s(viewModel.subtitleState, composerImpl)
        val collectState2 = F_2.s(viewModel.borderStyleState, composerImpl)
        val collectState3 = F_2.s(viewModel.itemListState, composerImpl)
        val collectState4 = F_2.s(viewModel.suggestedContactsState, composerImpl)
        val collectState5 = F_2.s(viewModel.settingsMapState, composerImpl)
        val collectState6 = F_2.s(viewModel.selectedFileIdsState, composerImpl)
        // The count comes from suggestedContactsState. The formatted text is rebuilt only when
        // f(size) reports a change or the slot is still empty. For example, 3 entries fill the
        // resource format with 3.
        val size = (collectState4.value as ef.j_2<*>).size
        composerImpl.e0(2118323784)
        val changed = composerImpl.f(size)
        var rememberedValue = composerImpl.T()
        val emptyValue = H0.n_2.a
        if (changed || rememberedValue === emptyValue) {
            val string = context.getString(R.string.share_with_selection_count)
            rememberedValue = String.format(string, (collectState4.value as ef.j_2<*>).size)
            composerImpl.o0(rememberedValue)
        }
        val str = rememberedValue as String
        composerImpl.s(false)
        val collectState7 = F_2.s(viewModel.loadingState, composerImpl)
        val str2 = collectState.value as String
        val borderStyle = collectState2.value as ef.h_2
        val itemList = collectState3.value as ef.f_2
        val fileIdSet = collectState4.value as ef.j_2<*>
        val looperNameMap = collectState5.value as ef.c_2
        val fileIdSet2 = collectState6.value as ef.j_2<*>
        val booleanValue = collectState7.value as Boolean
        composerImpl.e0(2118345302)
        // Each of the four callbacks is remembered keyed on j(viewModel), so a different view
        // model instance gets new handlers. The integer 0 to 3 passed to each constructor selects
        // which handler it is.
        val changed2 = composerImpl.j(viewModel)
        var rememberedValue2 = composerImpl.T()
        if (changed2 || rememberedValue2 === emptyValue) {
            rememberedValue2 = ShareContactsQueryHandler(viewModel, 0)
            composerImpl.o0(rememberedValue2)
        }
        val kFunction = rememberedValue2 as Ud.g_2<*>
        composerImpl.s(false)
        val kFunction2 = kFunction as Function1<*, *>
        composerImpl.e0(2118346935)
        val changed3 = composerImpl.j(viewModel)
        var rememberedValue3 = composerImpl.T()
        if (changed3 || rememberedValue3 === emptyValue) {
            rememberedValue3 = ShareContactsQueryHandler(viewModel, 1)
            composerImpl.o0(rememberedValue3)
        }
        val kFunction3 = rememberedValue3 as Ud.g_2<*>
        composerImpl.s(false)
        val kFunction4 = kFunction3 as Function1<*, *>
        composerImpl.e0(2118348830)
        val changed4 = composerImpl.j(viewModel)
        var rememberedValue4 = composerImpl.T()
        if (changed4 || rememberedValue4 === emptyValue) {
            rememberedValue4 = ShareContactsActionAdapter(viewModel, 2)
            composerImpl.o0(rememberedValue4)
        }
        val kFunction5 = rememberedValue4 as Ud.g_2<*>
        composerImpl.s(false)
        val kFunction6 = kFunction5 as Function0<*>
        composerImpl.e0(2118350810)
        val changed5 = composerImpl.j(viewModel)
        var rememberedValue5 = composerImpl.T()
        if (changed5 || rememberedValue5 === emptyValue) {
            rememberedValue5 = ShareContactsActionAdapter(viewModel, 3)
            composerImpl.o0(rememberedValue5)
        }
        val kFunction7 = rememberedValue5 as Ud.g_2<*>
        composerImpl.s(false)
        // fileIdSet carries suggestedContactsState into the suggestedContacts parameter, and
        // fileIdSet2 carries selectedFileIdsState into selectedFileIds.
        ShareContactsContent(str2, borderStyle, itemList, fileIdSet, looperNameMap, fileIdSet2, str, booleanValue, kFunction2, kFunction4, kFunction6, kFunction7 as Function0<*>, composerImpl, 0, 0)
    }
    val endRestartGroup = composerImpl.x()
    if (endRestartGroup != null) {
        // The restart lambda captures viewModel after any replacement, together with the original
        // changedMask and defaultMask.
        endRestartGroup.d = ScreenContentLambda(viewModel, changedMask, defaultMask, 11)
    }
}

/**
 * getOtherMember is reached only for direct channels, because && stops at the first false operand.
 */
fun isDirectChannelWithFlaggedMember(channel: Channel): Boolean {
    return isDirectChannel(channel) && ScreenComposables.isFlagged(ChannelUiHelpers.getOtherMember(channel))
}

/**
 * Records for each parameter whether it compared as different, then either calls Y() or composes
 * the B2_2.b layout. The layout has three composable slots and uses the theme background as its
 * container colour. The restart lambda at the end receives every argument and both masks
 * unchanged.
 */
fun ShareContactsContent(subtitle: String, borderStyle: ef.h_2, itemList: ef.f_2, suggestedContacts: ef.j_2<*>, settingsMap: ef.c_2, selectedFileIds: ef.d_2<*>, text: String, isLoading: Boolean, onQueryChange: Function1<*, *>, onContactToggle: Function1<*, *>, onClearSelection: Function0<*>, onDone: Function0<*>, composer: o_2, changedMask: Int, changedMask1: Int) {
    val composerImpl = composer as s_2
    composerImpl.g0(1719598584)
    // Each parameter owns a three-bit slot starting at bit 1: the first uses 2 or 4, the second 16
    // or 32, and so on. The lower value is written when its h, i or j check returned false, and
    // the higher one when it returned true. A slot the caller already set is left as given.
    var dirty = if ((changedMask and 6) == 0) (if (composerImpl.h(subtitle)) 4 else 2) or changedMask else changedMask
    if ((changedMask and 48) == 0) {
        dirty = dirty or (if (composerImpl.j(borderStyle)) 32 else 16)
    }
    if ((changedMask and 384) == 0) {
        dirty = dirty or (if (composerImpl.h(itemList)) 256 else 128)
    }
    if ((changedMask and 3072) == 0) {
        dirty = dirty or (if (composerImpl.h(suggestedContacts)) 2048 else 1024)
    }
    if ((changedMask and 24576) == 0) {
        dirty = dirty or (if (composerImpl.h(settingsMap)) 16384 else 8192)
    }
    if ((196608 and changedMask) == 0) {
        dirty = dirty or (if (composerImpl.h(selectedFileIds)) 131072 else 65536)
    }
    if ((1572864 and changedMask) == 0) {
        dirty = dirty or (if (composerImpl.h(text)) 1048576 else 524288)
    }
    if ((12582912 and changedMask) == 0) {
        dirty = dirty or (if (composerImpl.i(isLoading)) 8388608 else 4194304)
    }
    if ((changedMask and 100663296) == 0) {
        dirty = dirty or (if (composerImpl.j(onQueryChange)) 67108864 else 33554432)
    }
    if ((changedMask and 805306368) == 0) {
        dirty = dirty or (if (composerImpl.j(onContactToggle)) 536870912 else 268435456)
    }
    var dirty1 = if ((changedMask1 and 6) == 0) changedMask1 or (if (composerImpl.j(onClearSelection)) 4 else 2) else changedMask1
    if ((changedMask1 and 48) == 0) {
        dirty1 = dirty1 or (if (composerImpl.j(onDone)) 32 else 16)
    }
    // 306783378 has only the lower bit of each of the ten slots set, and the mask adds bit 0. The
    // test passes only when every slot holds that lower bit and bit 0 is clear, and likewise 18
    // and 19 for the two slots of dirty1. For example, a slot holding 4 fails it.
    if ((dirty and 306783379) == 306783378 && (dirty1 and 19) == 18 && composerImpl.I()) {
        composerImpl.Y()
    } else {
        // A lazy grid state created here is handed only to the content slot built from
        // ChatComposeLambda.
        val rememberLazyGridState = J_2.a(0, 0, 3, composerImpl)
        val modifier = androidx.compose.foundation.a_2.f(T0.o_2.b, ThemeTokens2.current(composerImpl).background, Z0.L_2.a)
            .k(androidx.compose.foundation.layout.d_2.c)
        val containerColor = ThemeTokens2.current(composerImpl).background
        // The P0.n_2.c lambdas use fixed keys. One captures text, subtitle, onQueryChange and
        // onDone. One captures onClearSelection and isLoading. The last captures the grid state,
        // the lists, the settings map and onContactToggle.
        B2_2.b(modifier, null, P0.n_2.c(1847173011, SwitchedComposableLambda(text, subtitle, onQueryChange, onDone, 7), composerImpl), null, null,
            P0.n_2.c(-1350410192, AccountDetailsSection(2, onClearSelection, isLoading), composerImpl), 0, false, null, false, null, 0.0f, 0L, 0L,
            0L, containerColor, 0L, P0.n_2.c(1459396474, ChatComposeLambda(borderStyle, itemList, subtitle, rememberLazyGridState, selectedFileIds, suggestedContacts, settingsMap, onContactToggle, 1), composerImpl), composerImpl,
            196992, 12582912, 98266)
    }
    val endRestartGroup = composerImpl.x()
    if (endRestartGroup != null) {
        endRestartGroup.d = DeferredAction(subtitle, borderStyle, itemList, suggestedContacts, settingsMap, selectedFileIds, text, isLoading, onQueryChange, onContactToggle, onClearSelection, onDone, changedMask, changedMask1)
    }
}

/**
 * Only DIRECT channels are checked, by looking up the other member's id in adminIds. Any other
 * type returns false without touching members.
 */
fun isAdminOfDirectChannel(channel: Channel, adminIds: ef.d_2<*>): Boolean {
    val contains = when (channel.type) {
        ChannelType.DIRECT -> adminIds.contains(ChannelUiHelpers.getOtherMember(channel).id)
        else -> false
    }
    return contains
}

/**
 * Emits a single layout node using measure policy x0.M_2.a, the given modifier, and block as its
 * content. A defaulted modifier (bit 1 of defaultMask) becomes T0.o_2.b and marks its slot with 6.
 * A defaulted block marks 48.
 */
fun ShareContactsLayout(modifier: r_2, block: Function2<*, *, *>, composer: o_2, changedMask: Int, defaultMask: Int) {
    val composerImpl = composer as s_2
    composerImpl.g0(-2105228848)
    val modifierDefaulted = defaultMask and 1
    var dirty = if (modifierDefaulted != 0) {
        changedMask or 6
    } else if ((changedMask and 14) == 0) {
        (if (composerImpl.h(modifier)) 4 else 2) or changedMask
    } else {
        changedMask
    }
    if ((defaultMask and 2) != 0) {
        dirty = dirty or 48
    } else if ((changedMask and 112) == 0) {
        dirty = dirty or (if (composerImpl.j(block)) 32 else 16)
    }
    var layoutModifier = modifier
    // 91 covers bits 0, 1, 3, 4 and 6. The test needs bits 1 and 4 set and the others clear. For
    // example, dirty 18 passes, and so does a defaulted modifier (6) with block at 16, which gives
    // 22.
    if ((dirty and 91) == 18 && composerImpl.I()) {
        composerImpl.Y()
    } else {
        if (modifierDefaulted != 0) {
            layoutModifier = T0.o_2.b
        }
        val measurePolicy = x0.M_2.a
        composerImpl.f0(-1323940314)
        val compoundKeyHash = composerImpl.P
        val localMap = composerImpl.o()
        val nodeFactory = o1.k_2.b
        val skippableUpdate = androidx.compose.ui.layout.a_2.k(layoutModifier)
        val contentFlags = (((((dirty shl 3) and 0x70) or (((dirty shr 3) and 0xe) or 0x180)) shl 9) and 0x1c00) or 6
        // The composer's applier must be an H0.f_2; any other applier makes the call to wa.o_2.r()
        // and throws NullPointerException.
        if (composerImpl.a !is H0.f_2) {
            wa.o_2.r()
            throw NullPointerException()
        }
        // Emit the layout node, creating it while inserting and reusing it otherwise.
        composerImpl.i0()
        if (composerImpl.O) {
            composerImpl.n(nodeFactory)
        } else {
            composerImpl.r0()
        }
        Y7.b_2.n0(composerImpl, measurePolicy, o1.k_2.f)
        Y7.b_2.n0(composerImpl, localMap, o1.k_2.e)
        val setCompositeKeyHash = o1.k_2.i
        // The compound key hash is written when inserting, or when the value read from the slot
        // differs from compoundKeyHash.
        if (composerImpl.O || composerImpl.T() != compoundKeyHash) {
            wa.e_2.i(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash)
        }
        wa.e_2.j(0, skippableUpdate, Q0_2(composerImpl), composerImpl, 2058660585)
        wa.e_2.k((contentFlags shr 9) and 0xe, block, composerImpl, false, true)
        composerImpl.s(false)
    }
    val endRestartGroup = composerImpl.x()
    if (endRestartGroup != null) {
        // The restart lambda receives layoutModifier, which is T0.o_2.b when the modifier was
        // defaulted, along with the original masks.
        endRestartGroup.d = app.viewmodel.handlers.N_2(layoutModifier, block, changedMask, defaultMask, 0)
    }
}

/**
 * Returns false for null. Otherwise it compares r() of time against r() of the DateTime built from
 * DateUtils.now() and passed through c(). The comparison is strict, so a time equal to now gives
 * false.
 */
fun isBeforeNow(time: DateTime?): Boolean {
    if (time == null) {
        return false
    }
    val now = DateTime(DateUtils.now()).c()
    Kf.c_2.a
    val nowMillis = now.r()
    return time.r() < nowMillis
}
