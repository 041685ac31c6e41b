/*
 * Maps a numeric kind to one of many unrelated two-argument behaviours. These include building a
 * License from JSON, resolving a class serializer (plain or nullable), testing whether one
 * rectangle's center falls in another, making keys for lazy lists, saving zoom state and
 * navigating a back stack. Kinds 6, 7, 15 to 21 and 26 only cast their arguments and return Unit.
 * Every branch casts p1 and p2 to the types it expects, so an argument of the wrong type throws
 * ClassCastException.
 */
package app.lambda

import app.attachment.RowItem
import app.channel.ExtendedChannel
import app.channel.ItemToShare
import app.channel.MediaGridItem
import app.channel.MediaType3
import app.channel.UIContact
import app.channel2.Remembered
import app.chat.input.EmojiEntry
import app.gesture.ZoomableState
import app.jobs.CoroutineScope
import app.saveable.ListSaverScope
import app.state.StateHolder
import domain.AuthProvider
import app.model2.Notification2
import app.model2.PublicUserProfile
import geometry.BoundsRect
import geometry.ItemBounds
import input.ImageChange
import kotlin.jvm.functions.Function2
import kotlinx.serialization.KSerializer
import lazylayout.LazyItemKey
import lazylayout.LazyScope
import libraries.License
import navhost.NavBackStack
import navhost.NavEntry
import app.navigation.ChatImportScreenRoute
import org.json.JSONObject
import reflection.KClassRef
import serialization.support.SerializerFactory
import serialization.lookup.TypeArgsProvider
import serialization.support.SerializerKt
import ws.loops.common.model.Message

// Several two-argument lambdas sharing one class; [kind] selects the body
class DispatchFunction2(private val kind: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Any kind not matched below, including negative values and values above 28, falls through to
     * the else branch's back-stack search.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val obj = p1 as JSONObject
            val cfg = p2 as String
            // name is required, and getString throws JSONException when it is missing; the other
            // fields use optString and tolerate absence. p2 is passed as the last constructor
            // argument.
            License(
                obj.getString("name"),
                obj.optString("url"),
                obj.optString("year"),
                obj.optString("spdxId"),
                obj.optString("content"),
                cfg
            )
        }
        1 -> {
            val k = p1 as KClassRef
            val argsTypes = p2 as List<*>
            // Serializers for the type arguments are resolved first, and the !! throws if that
            // step returns null. Kind 2 differs only in passing 1 to TypeArgsProvider and in
            // wrapping its result.
            SerializerKt.classSerializerOrNull(
                k,
                SerializerKt.serializersForTypeArgs(
                    StateHolder.serializersModule,
                    argsTypes, true
                )!!,
                TypeArgsProvider(0, argsTypes)
            )
        }
        2 -> {
            val k = p1 as KClassRef
            val argsTypes = p2 as List<*>
            val ser: KSerializer<*>? = SerializerKt.classSerializerOrNull(
                k,
                SerializerKt.serializersForTypeArgs(
                    StateHolder.serializersModule,
                    argsTypes, true
                )!!,
                TypeArgsProvider(1, argsTypes)
            )
            // A null serializer stays null instead of being wrapped by SerializerFactory.nullable.
            ser?.let { SerializerFactory.nullable(it) }
        }
        // True when the center of p2 lies inside p1, as BoundsRect.contains decides.
        3 -> (p1 as BoundsRect).contains((p2 as BoundsRect).center)
        4 -> {
            val b = p1 as BoundsRect
            val other = p2 as BoundsRect
            val top = b.top
            // Only the vertical axis is tested, with a half-open range. For top 0 and bottom 100,
            // a centerY of 0 counts as inside, while a centerY of 100 does not.
            val itemCenterY = ItemBounds.centerY(other.center)
            itemCenterY >= top && itemCenterY < b.bottom
        }
        5 -> {
            val b = p1 as BoundsRect
            val other = p2 as BoundsRect
            val left = b.left
            // This is the same half-open test as kind 4, applied horizontally between left and
            // right.
            val itemCenterX = ItemBounds.centerX(other.center)
            itemCenterX >= left && itemCenterX < b.right
        }
        6 -> {
            p1 as AuthProvider
            p2 as Boolean
            Unit
        }
        7 -> {
            p1 as AuthProvider
            p2 as Boolean
            Unit
        }
        8 -> {
            p1 as RowItem
            p2 as RowItem
            // Both rows are only cast, and a new Remembered is returned on each call.
            Remembered()
        }
        // Kinds 9, 11, 14 and 22 to 25 share one shape: the Int in p1 is ignored, and the result
        // is the id field of p2.
        9 -> {
            p1 as Int
            val msg = p2 as Message
            msg.messageId
        }
        10 -> {
            val listScope = p1 as LazyScope
            val emoji = p2 as EmojiEntry
            // An entry without a skin tone gives 1 and one with a skin tone gives 8; that number
            // passes through f_2.f before it becomes the LazyItemKey.
            LazyItemKey(com.bumptech.glide.f_2.f(if (emoji.skinTone == null) 1 else 8))
        }
        11 -> {
            p1 as Int
            (p2 as ExtendedChannel).channelId
        }
        12 -> {
            val listScope = p1 as LazyScope
            val mediaGridItem = p2 as MediaGridItem
            // GIF items give 3 and every other media type gives 1.
            val span = when (mediaGridItem.type) {
                MediaType3.GIF -> 3
                else -> 1
            }
            LazyItemKey(com.bumptech.glide.f_2.f(span))
        }
        13 -> {
            p1 as ListSaverScope
            val state = p2 as ZoomableState
            // The zoom state is saved in the fixed order scale, offsetX, offsetY.
            listOf(state.scale, state.offsetX, state.offsetY)
        }
        14 -> {
            p1 as Int
            (p2 as ItemToShare).id
        }
        15 -> {
            p1 as String
            p2 as ItemBounds?
            Unit
        }
        16 -> {
            p1 as Message
            p2 as Double
            Unit
        }
        17 -> {
            p1 as Boolean
            p2 as String
            Unit
        }
        18 -> {
            p1 as Message
            p2 as Boolean
            Unit
        }
        19 -> {
            p1 as Message
            p2 as String?
            Unit
        }
        20 -> {
            p1 as Message
            p2 as Boolean
            Unit
        }
        21 -> {
            p1 as Message
            p2 as String
            Unit
        }
        22 -> {
            p1 as Int
            (p2 as PublicUserProfile).id
        }
        23 -> {
            p1 as Int
            (p2 as UIContact).id
        }
        24 -> {
            p1 as Int
            (p2 as Notification2).id
        }
        25 -> {
            p1 as Int
            (p2 as Notification2).id
        }
        26 -> {
            p1 as String
            p2 as String
            Unit
        }
        27 -> {
            val media = p1 as ImageChange
            p2 as ItemBounds?
            if (!ItemBounds.intersects(com.facebook.imagepipeline.nativecode.c_2.W(media, false), ItemBounds.emptyBounds)) {
                media.cancel()
            }
            Unit
        }
        28 -> {
            val ctx = p1 as CoroutineScope
            val nav = p2 as NavBackStack
            // Always navigates to bottom_bar_screen, passing false; the scope argument is only
            // cast.
            nav.navigate("bottom_bar_screen", false)
            Unit
        }
        else -> {
            val ctx = p1 as CoroutineScope
            val nav = p2 as NavBackStack

            // The back stack is scanned in order, stopping at the first entry whose route equals
            // ChatImportScreenRoute.ROUTE_PATTERN. Navigation to that route happens once, with
            // true. An empty stack or no match leaves navigation unchanged.
            val value = nav.backStack.state.value as List<*>
            var i = 0
            val len = value.size
            while (i < len) {
                // Every element is cast to NavEntry, so any other kind of element in the list
                // throws.
                val curr = value[i] as NavEntry
                val route = curr.destination.route
                if (route == ChatImportScreenRoute.ROUTE_PATTERN) {
                    nav.navigate(ChatImportScreenRoute.ROUTE_PATTERN, true)
                    break
                }
                i++
            }
            Unit
        }
    }
}
