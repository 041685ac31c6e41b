/*
 * Collects unrelated helpers: applying a context to a Flow, building a CoroutineScope, descriptor
 * lookups over kotlinx.serialization and Kotlin reflection, a bar-style progress indicator and
 * loading wrapper in Compose, a lazily built arrow icon, and a byte-array read channel. The
 * reflection helpers form one chain: getBuiltinSignature and getOverriddenDescriptor both start
 * from getMappedDescriptor. That function filters by name tables, then walks overridden members
 * with DescriptorUtils.firstOverridden. The progress bar keeps remembered per-bar positions and
 * heights that are rebuilt only when the bar count changes between draws. The icon lives in a
 * file-level variable, so reads after the first reuse the first build.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.util2

import app.R
import app.channel.UIContact
import app.theme.ButtonTokens
import app.theme.ThemeTokens2
import app.theme.ThemeTokens3
import app.ui.progress.ProgressAlignment
import app.ui.progress.ProgressDirection
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.ktor.utils.io.ByteReadChannel
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass
import kotlin.reflect.jvm.internal.KClassImpl
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertySetterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.internal.ChannelFlowOperatorImpl
import kotlinx.coroutines.flow.internal.FusibleFlow
import kotlinx.coroutines.internal.ContextScope
import kotlinx.serialization.descriptors.ContextDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.SerialDescriptorForNullable
import java.nio.ByteBuffer

/**
 * An empty context returns the same flow. A fusible flow merges the context into itself. Any other
 * flow is wrapped in a channel-based operator that collects upstream in the given context.
 */
@OptIn(InternalCoroutinesApi::class)
fun <T> Flow<T>.flowWithContext(context: CoroutineContext): Flow<T> {
    // A Job in the context would give the upstream a lifetime separate from the collector's, so
    // require throws IllegalArgumentException naming the context.
    require(context[Job] == null) { "Flow context cannot contain job in it. Had $context" }
    return when {
        context == EmptyCoroutineContext -> this
        // Fusing lets adjacent context or buffer operators combine into one stage instead of each
        // adding its own channel.
        this is FusibleFlow<T> -> fuse(context = context)
        else -> ChannelFlowOperatorImpl(this, context = context)
    }
}

// Resolves the KClass captured by a contextual descriptor, looking through nullable wrappers
fun SerialDescriptor.capturedKClass(): KClass<*>? =
    when (this) {
        is ContextDescriptor -> kClass
        is SerialDescriptorForNullable -> original.capturedKClass()
        else -> null
    }

// Returns the instance of the class's companion object, if it has one
internal fun invokeAction(kClass: KClass<*>): Any? {
    // The cast to KClassImpl reaches the descriptor that carries the companion flag, and only the
    // first matching nested class is used.
    val companion =
        kClass.nestedClasses.firstOrNull {
            (it as KClassImpl<*>).descriptor.isCompanionObject
        }

    // With no companion the safe call gives null; otherwise objectInstance yields the companion's
    // singleton.
    return companion?.objectInstance
}

/**
 * Draws progress as a row of vertical bars across the canvas. Filled bars are full height in the
 * given colour, and the rest are drawn at 30% alpha. Example: width 106, startOffset 0, barWidth 4
 * and spacing 6 give step 10 and 10 bars, and progress 45 fills 10*45/100 = 4 bars.
 */
@Composable
internal fun ProgressBarWithPercentage(
    modifier: Modifier,
    progress: Int,
    alignment: ProgressAlignment = ProgressAlignment.CENTER,
    direction: ProgressDirection = ProgressDirection.LeftToRight,
    roundedBars: Boolean = true,
    startOffset: Float = 0f,
    barWidth: Float = 4f,
    barSpacing: Float = 6f,
    minBarHeight: Float = 2f,
    color: Color = ButtonTokens.textColor
) {
    var progressFraction = remember { mutableStateOf(0f) }
    val percentage = remember { mutableStateOf(0L) }
    val drawnWidth = remember { mutableStateOf(0f) }
    // Holds per-bar x positions and heights across draws, so layout is redone only when the count
    // changes.
    val previousState = remember { mutableListOf<Float>() }
    val previousState2 = remember { mutableListOf<Float>() }
    Canvas(modifier = modifier) {
        val step = barWidth + barSpacing
        // A non-positive step yields no bars instead of dividing by zero, and coercion handles a
        // startOffset wider than the canvas.
        val barCount = if (step > 0f) ((size.width - startOffset) / step).toInt().coerceAtLeast(0) else 0
        // Lay the bars out again when their number changes
        if (previousState.size != barCount) {
            // Both lists are rebuilt together so they stay index-aligned with barCount, and
            // heights restart at minBarHeight.
            previousState.clear()
            previousState2.clear()
            for (index in 0 until barCount) {
                previousState.add(startOffset + index * step)
                previousState2.add(minBarHeight)
            }
        }
        // Progress is clamped to 0..100 and multiplied before dividing, so integer division rounds
        // down once: 7 bars at 50 gives 3.
        val filledBars = barCount * progress.coerceIn(0, 100) / 100
        for (index in 0 until barCount) {
            // Any direction other than LeftToRight fills from the end: with 10 bars and 4 filled,
            // indices 6 to 9 are filled.
            val filled = when (direction) {
                ProgressDirection.LeftToRight -> index < filledBars
                else -> index >= barCount - filledBars
            }
            // Unfilled bar heights are capped at the canvas height, so a large minBarHeight stays
            // inside the drawing area.
            val barHeight = if (filled) size.height else previousState2[index].coerceAtMost(size.height)
            // CENTER centres the bars vertically, and any other alignment pins them to the bottom
            // edge.
            val top = when (alignment) {
                ProgressAlignment.CENTER -> (size.height - barHeight) / 2f
                else -> size.height - barHeight
            }
            // A corner radius of half the bar width gives fully rounded ends.
            drawRoundRect(
                color = if (filled) color else color.copy(alpha = 0.3f),
                topLeft = Offset(previousState[index], top),
                size = Size(barWidth, barHeight),
                cornerRadius = if (roundedBars) CornerRadius(barWidth / 2f) else CornerRadius.Zero
            )
        }
        // coerceAtLeast(1) makes the fraction 0 rather than NaN when no bars fit.
        progressFraction.value = filledBars.toFloat() / barCount.coerceAtLeast(1)
        percentage.value = progress.toLong()
        drawnWidth.value = size.width
    }
}

/**
 * Returns the first overridden member listed in the builtin mapping tables, or null.
 */
internal fun getMappedDescriptor(descriptor: CallableMemberDescriptor): CallableMemberDescriptor? {
    return when {
        // This cheap short-name check runs first, so members with unrelated names skip the
        // override walk. Accessors are checked by their property's name.
        !(BuiltinSignatures.originalShortNames.contains(descriptor.name) || BuiltinMappings.shortNames.contains(
            DescriptorUtils.getPropertyIfAccessor(
                descriptor
            ).name
        )
                ) -> null

        // For properties and setters, a match is an overridden member whose property's fully
        // qualified name is a key in propertyGetterNames.
        descriptor is PropertyDescriptor ||
                descriptor is PropertySetterDescriptor ->
            DescriptorUtils.firstOverridden(
                descriptor
            ) {
                BuiltinMappings.propertyGetterNames.containsKey(
                    DescriptorUtils.getFqNameSafe(DescriptorUtils.getPropertyIfAccessor(it))
                )
            }

        // For functions, a match is one where S returns a key present in signatureToJvmName, and a
        // null result counts as no match.
        descriptor is SimpleFunctionDescriptor ->
            DescriptorUtils.firstOverridden(
                descriptor
            ) {
                it is SimpleFunctionDescriptor && com.bumptech.glide.d_2.S(it)?.let { signature ->
                    BuiltinSignatures.signatureToJvmName.containsKey(signature)
                } == true
            }

        else -> null
    }
}

private var cachedInstance: ImageVector? = null

/**
 * The icon is built on the first read and stored in cachedInstance, and later reads return that
 * same object.
 */
internal val getKeyboardArrowDownIcon: ImageVector
    get() {
        if (cachedInstance != null) return cachedInstance!!
        val instance = ImageVector.Builder(
            name = "Filled.KeyboardArrowDown",
            defaultWidth = 24.dp, defaultHeight = 24.dp,
            viewportWidth = 24f, viewportHeight = 24f,
            autoMirror = false
        ).apply {
            // Traces a downward chevron on the 24 by 24 viewport: the upper edge runs 7.41,8.59 to
            // 12,13.17 to 16.59,8.59, the lower edge runs 18,10 to 12,16 to 6,10, and the path
            // closes at the start.
            path(fill = SolidColor(Color.Black)) {
                moveTo(7.41f, 8.59f)
                lineTo(12f, 13.17f)
                lineToRelative(4.59f, -4.58f)
                lineTo(18f, 10f)
                lineToRelative(-6f, 6f)
                lineToRelative(-6f, -6f)
                lineToRelative(1.41f, -1.41f)
                close()
            }
        }.build()
        cachedInstance = instance
        return cachedInstance!!
    }

/**
 * Wraps the array in a ByteBuffer spanning offset 0 to content.size and exposes it as a read
 * channel. An empty array gives a channel with no bytes.
 */
internal fun Builder(content: ByteArray): ByteReadChannel = ByteReadChannel(ByteBuffer.wrap(content, 0, content.size))

/**
 * Maps a member to a JVM name string. Only members passing isBuiltIn reach getMappedDescriptor,
 * and an accessor result is resolved to its property first.
 */
internal fun getBuiltinSignature(callableMemberDescriptor: CallableMemberDescriptor): String? {
    val mappedDescriptor =
        if (BuiltInChecks.isBuiltIn(callableMemberDescriptor)) getMappedDescriptor(callableMemberDescriptor) else null
    return mappedDescriptor?.let { mapped ->
        DescriptorUtils.getPropertyIfAccessor(mapped)?.let { overridden ->
            when (overridden) {
                is PropertyDescriptor -> {
                    BuiltInChecks.isBuiltIn(overridden)
                    val getterDescriptor = DescriptorUtils.firstOverridden(
                        DescriptorUtils.getPropertyIfAccessor(overridden)
                    ) {
                        BuiltinMappings.propertyGetterNames.containsKey(
                            DescriptorUtils.getFqNameSafe(DescriptorUtils.getPropertyIfAccessor(it))
                        )
                    }
                    // The getter's fully qualified name selects the propertyGetterNames entry, and
                    // asString turns that name into text.
                    getterDescriptor?.let {
                        BuiltinMappings.propertyGetterNames[DescriptorUtils.getFqNameSafe(it)]
                    }?.asString()
                }
                is SimpleFunctionDescriptor -> {
                    // For functions, S's result is the key into signatureToJvmName, and other
                    // descriptor kinds yield null.
                    com.bumptech.glide.d_2.S(overridden)?.let {
                        BuiltinSignatures.signatureToJvmName[it]
                    }?.asString()
                }
                else -> null
            }
        }
    }
}

/**
 * Shows LoadingIndicator centred above the content while isLoading is true, and otherwise
 * LoadingPlaceholder in that slot. The content is composed in both cases.
 */
@Composable
internal fun loadingContainer(
    modifier: Modifier = Modifier,
    isLoading: Boolean = true,
    content: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = modifier
    ) {
        if (isLoading) {
            LoadingIndicator(
                modifier = ThemeTokens3.progressModifier.align(Alignment.CenterHorizontally)
            )
        } else {
            LoadingPlaceholder()
        }
        content()
    }
}

/**
 * The scope always has a Job, so it can be cancelled as one unit. A Job already in the context is
 * kept, not replaced.
 */
internal fun CoroutineScope(context: CoroutineContext): CoroutineScope =
    ContextScope(if (context[Job] != null) context else context + Job())

/**
 * Tries the builtin mapping first. Failing that, only members with a special erased-method name
 * continue, and the result is the first overridden function that also has such a name.
 */
internal fun getOverriddenDescriptor(descriptor: CallableMemberDescriptor): CallableMemberDescriptor? {
    getMappedDescriptor(descriptor)?.let { return it }
    val name = descriptor.name
    if (!BuiltinErasedMethods.isSpecialName(name)) {
        return null
    }
    return DescriptorUtils.firstOverridden(descriptor) {
        it is SimpleFunctionDescriptor && BuiltinErasedMethods.isSpecialName(it.name)
    }
}
