/*
 * Implements one function object whose behaviour is fixed by the integer given at construction, so
 * many small callbacks can share a single class. Each call casts its argument to the type the
 * chosen case expects. Depending on the case, it then builds and returns a value, changes a
 * builder or config in place and returns Unit, or throws. Cases 7 and 25 create further instances
 * of this class, so one case runs another as its block or offset function. Any index not matched,
 * including negatives and values above 28, reaches the LayoutScope2 case.
 */
package app.lambda

import about.Organisation
import about.Platform
import app.model2.AuthProvider
import app.model2.Rating
import animation.AnimatedContentScope
import animation.AnimatedContentScopeImpl
import animation.EnterTransition
import animation.ExitTransition
import app.animation.OffsetMapper
import animation.Slide
import animation.SlideDirection
import animation.SlideOffset
import animation.SpecAndTransform
import animation.TransitionData
import animationspec.AnimationSpecs
import bounds.ItemBounds
import builtins.NullableSerializers
import app.callbacks3.TitledImageCard
import chat.ui.ChatIconButtons
import descriptors.SerialDescriptorBuilder
import engine.Engine
import engine.OwnerHolder
import app.dispatch2.ColorSchemeFactory
import graphics.GraphicsLayerImpl
import graphics.GraphicsLayerReceiver
import jsonelements.JsonElementSerializer
import jsonelements.JsonSerializers
import kotlinx.serialization.json.JsonElement
import layout.LayoutScope2
import app.reorderable.LazyItemInfo
import navigation.PopUpToBuilder
import okhttp3.OkHttpClient
import org.json.JSONObject
import plugins.InstallConfig
import realm.RealmObject
import reflection.KClassRef
import serializers.ReflectiveSerializer
import serializers.SerializersHolder
import slider.ComposableSlider
import status.UserStatus
import strings.IconCache
import sync.SyncMode
import transcription.transcriptionPadding
import app.util3.AppUtils

// One class for several small lambdas; the index picks which one runs.
class DispatchLambda(val caseIndex: Int) : (Any?) -> Any? {
    /**
     * The cast at the top of each case is the first thing it does, so an argument of the wrong
     * type throws ClassCastException before any side effect happens.
     */
    override fun invoke(p1: Any?): Any? {
        // This is evaluated on every call, whatever the index, but only case 23 reads the result.
        val matchesThree = com.facebook.imagepipeline.nativecode.b_2.j(3)
        return when (caseIndex) {
            0 -> {
                // optString gives a default for a missing key, so an incomplete object still
                // yields an Organisation; case 1 instead uses getString, which throws
                // JSONException when a key is absent.
                val json = p1 as JSONObject
                Organisation(json.optString("name"), json.optString("organisationUrl"))
            }
            1 -> {
                val json = p1 as JSONObject
                Platform(json.getString("platform"), json.getString("url"))
            }
            2 -> {
                // Cases 2 and 3 never return normally: after checking that the argument is a
                // RealmObject they always throw.
                p1 as RealmObject
                throw IllegalArgumentException("Sets cannot contain other collections ")
            }
            3 -> {
                p1 as RealmObject
                throw IllegalArgumentException("Sets cannot contain other collections ")
            }
            4 -> {
                // Renders an entry as "[key,value]"; for example key "a" with value 1 gives
                // "[a,1]". The key must be a String, and the value goes through string
                // concatenation, so a null value prints as "null".
                val entry = p1 as Map.Entry<*, *>
                "[" + (entry.key as String) + "," + entry.value + "]"
            }
            5 -> {
                val context = p1 as UserStatus
                // Returns the session holder's current value with no sync-mode check, unlike case
                // 6.
                context.session.value
            }
            6 -> {
                val context = p1 as UserStatus
                // Subscriptions are only handed out for FLEXIBLE sync; any other mode throws, and
                // the message includes the partition value.
                if (context.configuration.syncMode != SyncMode.FLEXIBLE) {
                    val message = "Subscriptions are only available on Realms configured for Flexible Sync. This Realm was configured for Partition-based Sync: " +
                        context.configuration.partitionValue.asString()
                    throw IllegalStateException(message)
                }
                context.subscriptions.value
            }
            7 -> {
                val engine = p1 as Engine
                val block = DispatchLambda(8)
                // The previous config is read before the assignment, so the new OwnerHolder wraps
                // the existing chain rather than replacing it. Running this case twice nests two
                // holders.
                val previous = engine.config
                engine.config = OwnerHolder(previous, block)
                Unit
            }
            8 -> {
                val builder = p1 as OkHttpClient.Builder
                // Changes the passed builder in place and returns Unit, so callers keep using
                // their own builder reference.
                builder.f = true
                Unit
            }
            9 -> {
                val config = p1 as InstallConfig
                config.enabled = false
                Unit
            }
            10 -> {
                // Accepts only Unit and does nothing; it serves as an empty callback.
                p1 as Unit
                Unit
            }
            11 -> {
                val kClass = p1 as KClassRef
                // The value is read and discarded; the access only touches SerializersHolder.
                SerializersHolder.cache
                // The lookup order is a registered serializer first, then a ReflectiveSerializer
                // only when the class is an interface, otherwise null. So a non-interface class
                // with no registered serializer yields null.
                AppUtils.serializerOrNull(kClass)
                    ?: if (ComposableSlider.isInterface(kClass)) ReflectiveSerializer(kClass) else null
            }
            12 -> {
                val kClass = p1 as KClassRef
                SerializersHolder.cache
                val serializer = AppUtils.serializerOrNull(kClass)
                    ?: if (ComposableSlider.isInterface(kClass)) ReflectiveSerializer(kClass) else null
                // Same lookup as case 11, but a serializer that is found is wrapped as nullable,
                // and a failed lookup stays null instead of being wrapped.
                if (serializer != null) NullableSerializers.nullable(serializer) else null
            }
            13 -> {
                // Adds nothing to the builder, so the descriptor it configures has no elements.
                p1 as SerialDescriptorBuilder
                Unit
            }
            14 -> {
                val builder = p1 as SerialDescriptorBuilder
                JsonElementSerializer
                // Five elements are added in the fixed order JsonPrimitive, JsonNull, JsonLiteral,
                // JsonObject, JsonArray. Each element's serializer comes from a ColorSchemeFactory
                // built with indices 3 through 7 and wrapped in JsonSerializers.
                val primitive = ColorSchemeFactory(3)
                SerialDescriptorBuilder.element(builder, "JsonPrimitive", JsonSerializers(primitive))
                val jsonNull = ColorSchemeFactory(4)
                SerialDescriptorBuilder.element(builder, "JsonNull", JsonSerializers(jsonNull))
                val literal = ColorSchemeFactory(5)
                SerialDescriptorBuilder.element(builder, "JsonLiteral", JsonSerializers(literal))
                val jsonObject = ColorSchemeFactory(6)
                SerialDescriptorBuilder.element(builder, "JsonObject", JsonSerializers(jsonObject))
                val jsonArray = ColorSchemeFactory(7)
                SerialDescriptorBuilder.element(builder, "JsonArray", JsonSerializers(jsonArray))
                Unit
            }
            15 -> {
                // The key must be a String and the value a JsonElement. The key is written by
                // IconCache.printQuoted, followed by ':' and the value's string form.
                val entry = p1 as Map.Entry<*, *>
                val key = entry.key as String
                val value = entry.value as JsonElement
                val builder = StringBuilder()
                IconCache.printQuoted(key, builder)
                builder.append(':').append(value).toString()
            }
            16 -> {
                // Cases 16 and 17 accept an ItemBounds and do nothing.
                p1 as ItemBounds
                Unit
            }
            17 -> {
                p1 as ItemBounds
                Unit
            }
            18 -> {
                p1 as LazyItemInfo
                // Accepts every item: the result is true whatever the LazyItemInfo holds.
                true
            }
            19 -> {
                val builder = p1 as PopUpToBuilder
                // Marks the pop-up-to target as inclusive and returns Unit.
                builder.inclusive = true
                Unit
            }
            20 -> {
                // Cases 20 and 21 accept a String and do nothing.
                p1 as String
                Unit
            }
            21 -> {
                p1 as String
                Unit
            }
            22 -> {
                val receiver = p1 as GraphicsLayerReceiver
                (receiver as GraphicsLayerImpl).setRotation(180.0f)
                Unit
            }
            23 -> {
                val scope = p1 as AnimatedContentScope
                TitledImageCard.cardSize
                // The enter side uses a 1000 ms tween with no delay.
                val enterSpec = AnimationSpecs.tween(1000, 0, null, 6)
                val enterDirection = SlideDirection.INWARD
                val scopeImpl = scope as AnimatedContentScopeImpl
                val enter: EnterTransition
                // The enter choice is checked in order: towardsStart uses SlideOffset mode 0,
                // towardsEnd mode 1, then j(2) mode 2, then matchesThree mode 3, and otherwise no
                // transition.
                if (scopeImpl.towardsStart()) {
                    val offset = SlideOffset(enterDirection, scopeImpl, 0)
                    androidx.compose.animation.b_2.a
                    val mapper = OffsetMapper(4, offset)
                    EnterTransition.NONE
                    val slide = Slide(enterSpec, mapper)
                    // Only the slide slot of the transition data is filled; the other slots are
                    // null or false.
                    val data = TransitionData(null, slide, null, null, false, null, 61)
                    enter = EnterTransition(data)
                } else if (scopeImpl.towardsEnd()) {
                    val offset = SlideOffset(enterDirection, scopeImpl, 1)
                    androidx.compose.animation.b_2.a
                    val mapper = OffsetMapper(4, offset)
                    EnterTransition.NONE
                    val slide = Slide(enterSpec, mapper)
                    val data = TransitionData(null, slide, null, null, false, null, 61)
                    enter = EnterTransition(data)
                } else {
                    enter = if (com.facebook.imagepipeline.nativecode.b_2.j(2)) {
                        androidx.compose.animation.b_2.n(enterSpec, SlideOffset(enterDirection, scopeImpl, 2))
                    } else if (matchesThree) {
                        androidx.compose.animation.b_2.n(enterSpec, SlideOffset(enterDirection, scopeImpl, 3))
                    } else {
                        EnterTransition.NONE
                    }
                }
                // The exit side mirrors the enter side with its own 1000 ms tween and SlideOffset
                // modes 4 to 7. The mapper is built with 6 for the start and end branches and with
                // 7 for the other two.
                val exitSpec = AnimationSpecs.tween(1000, 0, null, 6)
                val exitDirection = SlideDirection.OUTWARD
                val exit: ExitTransition
                if (scopeImpl.towardsStart()) {
                    val offset = SlideOffset(scopeImpl, exitDirection, 4)
                    androidx.compose.animation.b_2.a
                    val mapper = OffsetMapper(6, offset)
                    ExitTransition.NONE
                    val slide = Slide(exitSpec, mapper)
                    val data = TransitionData(null, slide, null, null, false, null, 61)
                    exit = ExitTransition(data)
                } else if (scopeImpl.towardsEnd()) {
                    val offset = SlideOffset(scopeImpl, exitDirection, 5)
                    androidx.compose.animation.b_2.a
                    val mapper = OffsetMapper(6, offset)
                    ExitTransition.NONE
                    val slide = Slide(exitSpec, mapper)
                    val data = TransitionData(null, slide, null, null, false, null, 61)
                    exit = ExitTransition(data)
                } else if (com.facebook.imagepipeline.nativecode.b_2.j(2)) {
                    val offset = SlideOffset(scopeImpl, exitDirection, 6)
                    androidx.compose.animation.b_2.a
                    val mapper = OffsetMapper(7, offset)
                    ExitTransition.NONE
                    val slide = Slide(exitSpec, mapper)
                    val data = TransitionData(null, slide, null, null, false, null, 61)
                    exit = ExitTransition(data)
                } else if (matchesThree) {
                    val offset = SlideOffset(scopeImpl, exitDirection, 7)
                    androidx.compose.animation.b_2.a
                    val mapper = OffsetMapper(7, offset)
                    ExitTransition.NONE
                    val slide = Slide(exitSpec, mapper)
                    val data = TransitionData(null, slide, null, null, false, null, 61)
                    exit = ExitTransition(data)
                } else {
                    exit = ExitTransition.NONE
                }
                // Pairs the chosen enter and exit transitions into the result that case 23
                // returns.
                SpecAndTransform(enter, exit, 0.0f, 12)
            }
            24 -> {
                // Accepts an AuthProvider and does nothing.
                p1 as AuthProvider
                Unit
            }
            25 -> {
                p1 as AnimatedContentScope
                ChatIconButtons.iconSize
                // Zero-duration transitions: cases 26 and 27 are the offset functions, and both
                // return their input unchanged.
                val enter = androidx.compose.animation.b_2.n(AnimationSpecs.tween(0, 0, null, 6), DispatchLambda(26))
                val exit = androidx.compose.animation.b_2.p(DispatchLambda(27))
                SpecAndTransform(enter, exit, 0.0f, 12)
            }
            26 -> {
                // Returns the Int it is given; the iconSize read is discarded.
                val value = p1 as Int
                ChatIconButtons.iconSize
                value
            }
            27 -> {
                val value = p1 as Int
                ChatIconButtons.iconSize
                value
            }
            28 -> {
                // Returns the rating's value; the transcriptionPadding read is discarded.
                val rating = p1 as Rating
                transcriptionPadding
                rating.value
            }
            else -> {
                // Catches every index not listed above and requires a LayoutScope2 argument, doing
                // nothing with it.
                p1 as LayoutScope2
                Unit
            }
        }
    }
}
