/*
 * Declares an abstract base whose subclasses supply map lookups, comparisons over FutureState
 * values, entry creation and string hooks. Its companion gathers independent static helpers: Realm
 * object validity and lazy sync-session creation, coroutine exception dispatch, serializer lookup
 * through four caches, index and range checks, ASCII string changes, emoji segmentation over a
 * shared trie, JSON and logging shortcuts, reflection-driven annotation visiting, XML parsing and
 * printing, capacity growth and Context unwrapping. Seven composable functions share one shape:
 * open a restart group, work out per-parameter change bits, skip or rebuild remembered values and
 * emit children, then store a restart block in the scope returned by endRestart.
 */
package s4

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Point
import android.text.InputFilter
import android.view.View
import atomic.AtomicHolder
import atomic.TraceNone
import attachments.Attachment
import blocks.SessionBlock
import boxes.BoxPolicies
import buffers.OverflowPolicy
import builtins.BuiltinNames
import classmap.JavaToKotlinMap
import collections.ArrayQueries
import collections.EmptyItems
import collections.ListOps
import app.util.collections.MapUtils2
import collections.Sizes
import common.Holder
import composables.ComposableBlock
import composables.ComposableLambdas
import constants.ClassLiteral
import core.Exceptions
import core.FailureResult
import coroutines.ExceptionHandler
import app.jobs.ExceptionHandlerKey
import cropeffects.CropEffectRestart
import cropper.CropImageRestart
import cropper.CropLauncher
import cropper.CropOverlayContent
import cropper.CropOverlayRestart
import cropper.CropperContent
import cropper.CropperRestart
import cropshape.CropShape
import cropstate.CropGestureState
import cropstyle.CropAppearance
import cropstyle.CropMode
import cropstyle.CropSettings
import cropstyle.CropStyles
import declimpl.MutableClassDecl
import descriptors.ClassDecl
import descriptors.TypeParamDecl
import drawing.FilterQualities
import emoji.Emoji
import emoji.EmojiManager
import emoji.EmojiNode
import emoji.EmojiRange
import flows.FlowResult
import fusion.FusibleSource
import futures.FutureListener
import futures.FutureState
import futures.FutureWaiter
import geometry.Bounds
import graphics.Bitmap
import graphics.ColorValue
import graphics.Colors
import graphics.Shapes
import helpers.ComposeErrors
import helpers.ComposeHelpers
import helpers.Config
import imagedisplay.ImageDisplay
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.realmcJNI
import java.io.IOException
import java.io.StringReader
import java.io.StringWriter
import java.lang.reflect.Method
import java.lang.reflect.Type
import java.text.CharacterIterator
import java.util.Collections
import javax.xml.parsers.DocumentBuilder
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException
import javax.xml.transform.Transformer
import javax.xml.transform.TransformerConfigurationException
import javax.xml.transform.TransformerException
import javax.xml.transform.TransformerFactory
import javax.xml.transform.TransformerFactoryConfigurationError
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult
import jsonbuild.JsonBuilder
import jsonvalues.JsonLiteralValue
import jsonvalues.JsonValues
import jvm.ClassMappings
import jvmtypes.JvmPrimitiveKind
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KTypeProjection
import kotlinx.serialization.KSerializer
import kreflect.ClassRef
import kreflect.TypeRef
import levels.LogLevel
import app.dispatch3.CompositionLocals
import locals.ContextLocals
import locals.ViewSettings
import logging.Logger
import logging.LoggerCompanion
import logging.Metrics
import measure.ModifierMaterializer
import measure.SubcomposeLayouts
import app.chat.ui2.ComponentRenderLambda
import app.chat.ui2.MessageUiKt
import metadata.AnnotationArgsVisitor
import metadata.ClassAnnotationVisitor
import metadata.MetaFactory
import names.ClassKey
import names.QualifiedName
import names.SimpleName
import nodes.NodeSetters
import nullables.Nullables
import outlined.GroupHelpers
import platform.PlatformUtils
import realm.BaseRealmHandle
import realm.RealmInstance
import app.dispatch2.RealmObjectReference
import realmapi.RealmHandle
import realmtypes.ObservableObject
import reflection.ReflectClassUtil
import reflectsource.ReflectSource
import reflectsource.SimpleValueTypes
import runtime.Effects
import runtime.EqualityPolicy
import runtime.MutableValue
import runtime.NodeApplier
import runtime.NodeUpdater
import runtime.RememberMarkers
import runtime.UiComposer
import runtime.UiComposerImpl
import runtime.ValueHolder
import schema.FieldStorageType
import serialcache.ElementTypeProvider
import serialcache.InterfaceSerializer
import serialcache.SerializerCaches
import serialization.TypeClasses
import serializers.SerializerLookup
import serialmodule.SerializerModule
import app.ui5.DispatchingFunction2
import app.ui5.ScreenRecomposer
import support.Support
import sync.SessionImpl
import sync.SyncSettings
import theme.Dimens
import app.theme.ThemeTokens2
import typeinfo.TypeInfoData
import types.SubstitutionDefaults
import types.TypeSubstitution
import ui.Alignments
import ui.EmptyModifier
import ui.UiModifier
import units.Dimension
import units.Direction
import units.PixelSize
import units.ScreenDensity
import updates.TraceSink
import vector.VectorImage
import waveform.AudioWaveformRestart
import waveform.AudioWaveformView
import waveform.WaveformLoader
import waveform.WaveformProgressCommit
import waveformhelpers.WaveformCallbacks
import animation.Tweens
import org.w3c.dom.Document
import org.xml.sax.InputSource
import org.xml.sax.SAXException

/**
 * App-level utility functions.
 */
abstract class AppUtils {

    abstract fun getRegistry(): Map<Any?, Any?>

    abstract fun compareTypes(a: FutureState, b: FutureWaiter, c: FutureWaiter): Boolean

    abstract fun compareBounds(a: FutureState, b: FutureListener, c: FutureListener): Boolean

    abstract fun compareFields(a: FutureState, b: Any?, c: Any?): Boolean

    abstract fun getProperties(): Map<Any?, Any?>

    /**
     * Wraps the single value in an immutable one-element list and delegates to createEntry. The
     * EntryGroup that createEntry returns is discarded, so a caller that needs it must call
     * createEntry directly.
     */
    open fun addEntry(name: String, type: Int, value: EntryItem) {
        this.createEntry(name, type, Collections.singletonList<Any?>(value))
    }

    abstract fun createEntry(name: String, type: Int, values: List<Any?>): EntryGroup

    abstract fun onThreadChanged(op: FutureWaiter, value: Thread)

    abstract fun getCache(): Map<Any?, Any?>

    abstract fun formatString(message: String): String

    abstract fun getConfig(): Config

    abstract fun copyWith(value: Any?): AppUtils

    abstract fun buildRemoteMessage(recipient: String): com.google.firebase.messaging.t_2

    abstract fun lookupString(prefix: String): String

    abstract fun onPairChanged(source: FutureWaiter, source2: FutureWaiter)

    abstract fun joinStrings(first: String, second: String): String

    abstract fun setRunning(running: Boolean)

    abstract fun setInitialized(hasConfig: Boolean)

    abstract fun findBreak(text: CharacterIterator, offset: Int, boundaryTypes: IntArray, types: IntArray, typeCount: Int, boundaryFlags: IntArray): Int

    abstract fun applyInputFilters(filters: Array<InputFilter>): Array<InputFilter>

    abstract fun sanitizeName(name: String): String

    abstract fun normalizeText(value: String): String

    abstract fun toKey(value: String): String

    /**
     * The companion helpers keep no state between calls. cachedVector is the only mutable field,
     * and it is shared by every caller with no synchronization.
     */
    companion object {
        var cachedVector: VectorImage? = null

        fun isManaged(`object`: ObservableObject): Boolean {
            // Returns true exactly when Support.objectReference finds a reference for the object;
            // isValidObject below starts from the same lookup.
            return (Support.objectReference(`object`) != null)
        }

        fun isValidObject(`object`: ObservableObject): Boolean {
            // Outcomes: no reference gives true, so an object without a reference counts as valid.
            // A released pointer or a failed native check gives false. Only a live pointer that
            // passes realm_object_is_valid returns true from the inner return.
            val ref: RealmObjectReference? = Support.objectReference(`object`)
            var valid = true
            if (ref != null) {
                val pointer = ref.objectPointer
                // The raw pointer is read only after the wrapper reports that it is not released.
                if (!pointer.isReleased()) {
                    // The cast expects every objectPointer reaching this point to be a
                    // LongPointerWrapper; any other pointer type throws ClassCastException here.
                    val ptr = (pointer as LongPointerWrapper).`getPtr$cinterop_release`()
                    io.realm.kotlin.internal.interop.K_2.a
                    if (realmcJNI.realm_object_is_valid(ptr)) {
                        return valid
                    }
                }
                // Reached when the pointer is released or the native validity check fails.
                valid = false
            }
            return valid
        }

        fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
            var error = exception
            try {
                // A handler installed in the context takes the exception, and the method returns.
                // If the context element is not an ExceptionHandler, the cast throws into the
                // catch below, as does any failure inside the handler.
                val handler = context[ExceptionHandlerKey.key] as ExceptionHandler?
                if (handler != null) {
                    handler.handle(context, error)
                    return
                }
            } catch (t: Throwable) {
                // If the handler rethrows the very same exception, it is passed on unchanged. Any
                // other failure is wrapped in a RuntimeException whose cause is the handler's
                // failure and which carries the original exception as suppressed, so neither is
                // lost.
                if (error !== t) {
                    val result = RuntimeException("Exception while trying to handle coroutine exception", t)
                    Exceptions.addSuppressed(result, error)
                    error = result
                }
                com.bumptech.glide.d_2.o0(context, error)
                return
            }

            // With no handler in the context, the exception goes straight to d_2.o0 together with
            // the context, which is the same call used after a handler failure.
            com.bumptech.glide.d_2.o0(context, error)
        }

        fun serializerForType(module: SerializerModule, type: TypeRef, failOnObjectFallback: Boolean): KSerializer<Any?>? {
            val rootClass: ClassRef = TypeClasses.classOf(type)
            // The class and nullability of the outer type choose which of the four caches is read
            // below. Nullability of the type arguments travels inside the argument list instead.
            val isMarkedNullable = type.isNullable()

            val projections = type.arguments() as Iterable<KTypeProjection>
            val arguments = ArrayList<TypeRef>(Sizes.sizeOr(projections, 10))
            // Every type argument must be concrete. A star projection has no type and aborts the
            // whole lookup with IllegalArgumentException, rather than returning null.
            for (projection in projections) {
                val argumentType = projection.b
                if (argumentType == null) {
                    throw IllegalArgumentException("Star projections in type arguments are not allowed, but had " + projection.b)
                }
                arguments.add(argumentType)
            }

            val fallback: KSerializer<Any?>? = null
            var cached: KSerializer<Any?>?
            if (arguments.isEmpty()) {
                if (PlatformUtils.isInterface(rootClass)) {
                    SerializerModule.getContextual(module, rootClass)
                }
                if (!isMarkedNullable) {
                    cached = SerializerCaches.plain.get(rootClass)
                } else {
                    cached = SerializerCaches.plainNullable.get(rootClass)
                }
            } else {
                val result: Any? = if (!isMarkedNullable) {
                    SerializerCaches.parametrized.get(rootClass, arguments)
                } else {
                    SerializerCaches.parametrizedNullable.get(rootClass, arguments)
                }
                // A parametrized cache can yield a FailureResult. It is treated as a miss, so the
                // serializer is built again below instead of being returned.
                cached = (if (result is FailureResult) null else result) as KSerializer<Any?>?
            }
            // A cache hit is returned as is, without the nullable wrapping that the uncached path
            // applies at the end.
            if (cached != null) {
                return cached
            }

            var serializer: KSerializer<Any?>?
            if (arguments.isEmpty()) { // non-generic
                // A built-in serializer wins. An interface with no built-in gets an
                // InterfaceSerializer, and any other class yields null.
                serializer = SerializerLookup.builtinOrNull(rootClass)
                if (serializer == null) {
                    SerializerModule.getContextual(module, rootClass)
                    serializer = if (PlatformUtils.isInterface(rootClass)) InterfaceSerializer(rootClass) else null
                }
            } else {
                // Argument serializers are resolved first, and failOnObjectFallback is consulted
                // only here. If any argument serializer cannot be found, the whole lookup returns
                // null immediately.
                val args = SerializerLookup.typeArgumentSerializers(
                    module,
                    arguments,
                    failOnObjectFallback,
                ) ?: return null
                // ElementTypeProvider receives the argument types alongside the serializers
                // resolved for them.
                serializer = SerializerLookup.parametrized(
                    rootClass,
                    args,
                    ElementTypeProvider(2, arguments),
                )
                if (serializer == null) {
                    androidx.activity.h_2.w(module.contextual.get(rootClass))
                    serializer = if (PlatformUtils.isInterface(rootClass)) InterfaceSerializer(rootClass) else null
                }
            }

            // Only a freshly found serializer is wrapped for nullability. When nothing was found,
            // fallback is returned, and fallback is null.
            if (serializer != null) {
                return if (isMarkedNullable) Nullables.nullable(serializer) else serializer
            }
            return fallback
        }

        fun checkElementIndex(index: Int, size: Int) {
            // Element indices run from 0 to size - 1. For size 3, index 2 passes and index 3
            // throws; a size of 0 rejects every index.
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        fun checkPositionIndex(index: Int, size: Int) {
            // Position indices also admit size itself, the slot just past the end. For size 3,
            // index 3 passes and index 4 throws.
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        fun checkRangeBounds(start: Int, end: Int, size: Int) {
            // Bounds are checked before order. A pair that breaks both, such as start -1 and end
            // -5, throws IndexOutOfBoundsException rather than IllegalArgumentException. start
            // equal to end is a valid empty range, while start 3, end 1, size 4 fails the second
            // check.
            if (start < 0 || end > size) {
                throw IndexOutOfBoundsException("fromIndex: $start, toIndex: $end, size: $size")
            }
            if (start > end) {
                throw IllegalArgumentException("fromIndex: $start > toIndex: $end")
            }
        }

        fun isSameValue(a: Int, b: Int): Boolean {
            return a == b
        }

        fun isUpperCaseAt(string: String, index: Int): Boolean {
            // Only ASCII A to Z count, so letters such as Ä return false. An index outside the
            // string throws from the String index access.
            return string[index] in 'A'..'Z'
        }

        fun capitalize(name: String): String {
            // Only an ASCII lowercase first letter is changed, so "name" becomes "Name". For "",
            // "Name" and "élan", the same instance comes back.
            if (name.isNotEmpty() && name[0] in 'a'..'z') {
                return StringBuilder(name.length)
                    .append(name[0].uppercaseChar())
                    .append(name, 1, name.length)
                    .toString()
            }

            return name
        }

        fun toAsciiLowerCase(string: String): String {
            val result = StringBuilder(string.length)
            // Lowers A to Z one char at a time through isUpperCaseAt and copies every other char,
            // so the result always has the input's length. For example, "HeLLo-É" becomes
            // "hello-É".
            for (i in 0 until string.length) {
                var char = string[i]
                if (isUpperCaseAt(string, i)) {
                    char = char.lowercaseChar()
                }
                result.append(char)
            }

            return result.toString()
        }

        /**
         * Splits the text into emoji ranges, taking at each position the longest match in the emoji trie.
         */
        fun segmentText(text: String): ArrayList<EmojiRange> {
            // Works on a char array, so an emoji is a run of UTF-16 units and every length below
            // is counted in chars.
            val characters = text.toCharArray()
            val symbols = ArrayList<EmojiRange>()

            // index is where the next symbol may start. The outer loop ends only by returning,
            // once no symbol can be found before the end of the array.
            var index = 0
            outer@ while (true) {
                // skip is the number of chars passed over after a symbol: two by default, or zero
                // when the symbol's modifierKind is 0.
                var skip = 2
                var modifier: String? = null
                var symbol: EmojiRange? = null
                if (index < characters.size) {
                    // end is exclusive. The candidate chars[index until end] starts as a single
                    // char and grows by one char per pass.
                    val next = index + 1
                    var end = next
                    // lastMatch holds the end of the longest candidate so far that is a complete
                    // emoji; -1 means none yet.
                    var lastMatch = -1
                    while (true) {
                        // Once end passes the array's length, growth stops and control falls
                        // through to use whatever longest match was found.
                        if (end <= characters.size) {
                            val trie: Holder = EmojiManager.trie
                            if (index < 0 || index > end || end > characters.size) {
                                throw ArrayIndexOutOfBoundsException("start $index, end $end, length ${characters.size}")
                            }
                            // 1: full match, 2: prefix only, 3: no match
                            var node = trie.value as EmojiNode
                            var position = index
                            var match: Int
                            // Walks the trie from its root along the candidate chars. Each pass
                            // starts again at the root, so a candidate of length n costs n steps,
                            // and the work for one start position grows with the square of the
                            // match length.
                            while (true) {
                                if (position >= end) {
                                    match = if (node.emoji != null) 1 else 2
                                    break
                                }
                                if (!node.children.containsKey(characters[position])) {
                                    match = 3
                                    break
                                }
                                node = node.children.get(characters[position]) as EmojiNode
                                position++
                            }
                            // A full match records its end and keeps growing, since a longer emoji
                            // may begin with this one.
                            if (match == 1) {
                                lastMatch = end
                                end++
                                continue
                            }
                            // A prefix-only candidate is not an emoji yet but may become one, so
                            // it keeps growing too. Only a char that leaves the trie stops the
                            // scan early.
                            if (match != 3) {
                                end++
                                continue
                            }
                        }
                        if (lastMatch != -1) {
                            // Found the longest matching symbol to place here
                            val format = String(characters, index, lastMatch - index)
                            // The matched text is walked again from the root to fetch its Emoji.
                            // This walk repeats the one that set lastMatch, so found is the emoji
                            // stored at that node.
                            val trie: Holder = EmojiManager.trie
                            val formatChars = format.toCharArray()
                            val formatLength = format.length
                            if (formatLength < 0 || formatLength > formatChars.size) {
                                throw ArrayIndexOutOfBoundsException("start 0, end $formatLength, length ${formatChars.size}")
                            }
                            var node = trie.value as EmojiNode
                            var position = 0
                            var found: Emoji?
                            while (true) {
                                if (position >= formatLength) {
                                    found = node.emoji
                                    break
                                }
                                if (!node.children.containsKey(formatChars[position])) {
                                    found = null
                                    break
                                }
                                node = node.children.get(formatChars[position]) as EmojiNode
                                position++
                            }
                            // The two chars right after the match are handed over as a possible
                            // modifier whether or not they are one; EmojiRange works out what they
                            // mean. With fewer than two chars left, modifier stays null.
                            if (lastMatch + 2 <= characters.size) {
                                modifier = String(characters, lastMatch, 2)
                            }
                            // Leaves the growth loop carrying the symbol. The outer loop then adds
                            // it and moves index past it.
                            symbol = EmojiRange(found, modifier, index)
                            break
                        }
                        // Couldn't find any matching symbol - drop this character
                        index = next
                        // Restarting the outer loop also resets skip, modifier and symbol for the
                        // new position, so plain text between emoji never yields a range.
                        continue@outer
                    }
                }
                // symbol stays null only when index has reached the end of the array. That is the
                // single exit of this method.
                if (symbol == null) {
                    return symbols
                }
                symbols.add(symbol)
                // The next start comes from the emoji's own unicode length, not from lastMatch.
                val afterSymbol = symbol.emoji.unicode.length + symbol.start
                if (symbol.modifierKind == 0) {
                    skip = 0
                }
                // Example: an emoji of 2 chars found at index 5 with a nonzero modifierKind
                // resumes the scan at 5 + 2 + 2 = 9. With modifierKind 0, the scan resumes at 7.
                index = afterSymbol + skip
            }
        }

        fun putString(target: JsonBuilder, key: String, value: String?): kotlinx.serialization.json.b_2 {
            // Returns whatever JsonBuilder.put returns, while putNumber and putBoolean below
            // discard it. A null value is passed on to JsonValues.string as is.
            return target.put(key, JsonValues.string(value))
        }

        fun putNumber(target: JsonBuilder, key: String, value: Number?) {
            target.put(key, JsonValues.number(value))
        }

        fun putBoolean(target: JsonBuilder, key: String, value: Boolean?) {
            JsonValues.nullValue
            // Builds the literal directly from the nullable Boolean with false as its second
            // argument, instead of going through JsonValues like the two helpers above.
            target.put(key, JsonLiteralValue(value, false, null))
        }

        fun getScreenLocation(view: View): Point {
            val result = intArrayOf(0, 0)
            // getLocationOnScreen fills the two-slot array with the view's top-left x and y in
            // screen pixels.
            view.getLocationOnScreen(result)
            return Point(result[0], result[1])
        }

        fun trackError(
            logger: Logger?,
            error: Throwable,
            message: String,
            metric: String,
            log: String,
            buildTags: Function1<Any?, Any?>,
        ) {
            // The error callback runs first, and only when a logger, its config and the callback
            // are all present. Logging below happens in every case.
            if (logger != null) {
                val config = logger.config
                if (config != null) {
                    val onError = config.onError
                    if (onError != null) {
                        onError.invoke(error)
                    }
                }
            }
            val errorMessage = error.message
            // Appends the error's message when it has one. With message "Upload failed" and error
            // message "timeout", the log reads "Upload failed: timeout"; an error without a
            // message logs just "Upload failed".
            val text = if (errorMessage != null) "$message: $errorMessage" else message
            Support.log(Logger.Companion, text, LogLevel.ERROR)
            Metrics.instance
            // buildTags receives a fresh empty LinkedHashMap, and its return value is ignored.
            buildTags.invoke(LinkedHashMap<Any?, Any?>())
        }

        fun logErrorMessage(companion: LoggerCompanion, error: Throwable) {
            val message = error.message
            // Errors without a message log nothing at all.
            if (message != null) {
                Support.log(Logger.Companion, message, LogLevel.ERROR)
            }
        }

        fun reportError(logger: Logger, error: Throwable) {
            // The callback runs before logging, so an exception thrown by onError skips the log
            // line.
            val onError = logger.config.onError
            if (onError != null) {
                onError.invoke(error)
            }
            logErrorMessage(Logger.Companion, error)
        }

        fun SlotContainer(
            modifier: UiModifier?,
            configure: Function1<Any?, Any?>?,
            overlay: Function2<Any?, Any?, Any?>?,
            content: Function2<Any?, Any?, Any?>,
            composer: UiComposer,
            changed: Int,
            defaults: Int,
        ) {
            // The cast requires the concrete composer implementation; any other UiComposer throws
            // ClassCastException here.
            val impl = composer as UiComposerImpl
            impl.startRestart(-683798967)
            // changed and dirty hold one three-bit slot per parameter, starting at bit 1: modifier
            // uses mask 6, configure 0x30, overlay 0x180 and content 0xc00. Each set bit of
            // defaults marks a parameter the caller left out. That parameter gets both bits of its
            // slot set and is never compared.
            val modifierDefault = defaults and 1
            var dirty: Int
            var resolvedModifier: UiModifier?
            if (modifierDefault != 0) {
                dirty = changed or 6
                resolvedModifier = modifier
            } else if ((changed and 6) == 0) {
                resolvedModifier = modifier
                dirty = (if (impl.changed(modifier)) 4 else 2) or changed
            } else {
                resolvedModifier = modifier
                dirty = changed
            }
            val configureDefault = defaults and 2
            var resolvedConfigure = configure
            if (configureDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or (if (impl.changedInstance(configure)) 32 else 16)
            }
            val overlayDefault = defaults and 4
            var resolvedOverlay = overlay
            if (overlayDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (impl.changedInstance(overlay)) 256 else 128)
            }
            if ((defaults and 8) != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (impl.changedInstance(content)) 2048 else 1024)
            }
            // 0x493 tests the low bit and the middle bit of each slot. Skipping needs every slot
            // to read unchanged or defaulted, with the low bit clear: four unchanged parameters
            // give 2 | 16 | 128 | 1024 = 1170 = 0x492. A differing content slot of 2048 breaks the
            // match and forces the body to run.
            if ((dirty and 0x493) == 1170 && impl.skipping()) {
                impl.skipToGroupEnd()
            } else {
                // Defaults are substituted only when the body runs. On the skip path the resolved
                // values keep the arguments as passed, and the restart block receives those
                // together with the original defaults.
                if (modifierDefault != 0) {
                    resolvedModifier = EmptyModifier.instance
                }
                if (configureDefault != 0) {
                    resolvedConfigure = null
                }
                if (overlayDefault != 0) {
                    resolvedOverlay = null
                }
                impl.startReplace(138725270)
                // The remembered dispatcher is rebuilt when content, overlay or configure reads as
                // differing (2048, 256 or 32 in its slot), or when nothing is stored yet. A
                // changed modifier alone keeps the old dispatcher, because the modifier goes
                // straight to the layout call.
                val invalid = (if ((dirty and 0x1c00) == 2048) 1 else 0) or
                    (if ((dirty and 0x380) == 256) 1 else 0) or
                    (if ((dirty and 0x70) != 32) 0 else 1)
                var remembered = impl.rememberedValue()
                if (invalid != 0 || remembered === RememberMarkers.empty) {
                    remembered = DispatchingFunction2(0, content, resolvedOverlay, resolvedConfigure)
                    impl.updateRememberedValue(remembered)
                }
                val measureContent = remembered as Function2<Any?, Any?, Any?>
                impl.endGroup(false)
                // dirty and 0xe forwards only the modifier's slot as the layout's own change bits.
                SubcomposeLayouts.layout(resolvedModifier, measureContent, impl, dirty and 0xe, 0)
            }
            // A null scope means no restart block is kept. Otherwise the block captures the
            // resolved arguments and the caller's original changed and defaults.
            val scope = impl.endRestart()
            if (scope != null) {
                scope.block = ScreenRecomposer(resolvedModifier, resolvedConfigure, resolvedOverlay, content, changed, defaults, 0)
            }
        }

        fun ImageCropper(
            modifier: UiModifier?,
            imageBitmap: Bitmap,
            contentDescription: String?,
            cropStyle: CropAppearance?,
            cropProperties: CropSettings,
            filterQuality: Int,
            crop: Boolean,
            backgroundColor: Long,
            onCropStart: Function0<Any?>,
            onCropSuccess: Function1<Any?, Any?>,
            overlayContent: Function4<Any?, Any?, Any?, Any?, Any?>?,
            composer: UiComposer,
            changed: Int,
            changed1: Int,
            defaults: Int,
        ) {
            val impl = composer as UiComposerImpl
            impl.startRestart(425467962)
            // Default bits follow parameter order: 1 is modifier, 8 cropStyle, 0x20 filterQuality,
            // 0x40 crop, 0x80 backgroundColor and 0x400 overlayContent. Unlike SlotContainer,
            // nothing here checks whether the call may be skipped, so the body always runs.
            val resolvedModifier: UiModifier? = if ((defaults and 1) != 0) EmptyModifier.instance else modifier
            val resolvedStyle: CropAppearance?
            var dirty: Int
            if ((defaults and 8) != 0) {
                resolvedStyle = CropStyles.create(false, 0.0f, 63)
                // Clearing 0x1c00, the cropStyle slot, drops the caller's bits for a value that
                // was replaced by the default style. 0x70000 is cleared the same way for a
                // defaulted filterQuality.
                dirty = changed and 0x1c00.inv()
            } else {
                resolvedStyle = cropStyle
                dirty = changed
            }
            var quality = filterQuality
            if ((defaults and 0x20) != 0) {
                quality = FilterQualities.defaultQuality
                dirty = dirty and 0x70000.inv()
            }
            var cropEnabled = crop
            if ((defaults and 0x40) != 0) {
                cropEnabled = false
            }
            var background = backgroundColor
            if ((defaults and 0x80) != 0) {
                background = Colors.unspecified
            }
            val overlay = if ((defaults and 0x400) != 0) null else overlayContent
            val clipped = androidx.compose.ui.draw.a_2.c(resolvedModifier)
            val contentScale = cropProperties.contentScale
            // The content lambda is remembered under a fixed key. It receives the full dirty word
            // and changed1 together with the values it captures.
            val content = ComposableLambdas.remember(
                impl,
                1995343976,
                CropperContent(imageBitmap, cropProperties, dirty, resolvedStyle, cropEnabled, onCropStart, onCropSuccess, background, overlay, changed1),
            )
            // Shifting by six moves this call's slots into the slots of the callee's arguments.
            // contentDescription's bits 7 to 9 land at 13 to 15 (mask 0xe000), q's fifth argument,
            // and filterQuality's bits 16 to 18 land at 22 to 24 (mask 0x1c00000), its eighth
            // argument.
            val shifted = dirty shl 6
            com.bumptech.glide.d_2.q(
                clipped, imageBitmap, null, contentScale, contentDescription, 0.0f, null, quality, false, content, impl,
                (0xe000 and shifted) or 0x36000040 or (shifted and 0x1c00000), 100,
            )
            // The restart block receives the resolved style, quality, crop flag, background and
            // overlay, plus the original changed words and defaults.
            val scope = impl.endRestart()
            if (scope != null) {
                scope.block = CropperRestart(
                    resolvedModifier, imageBitmap, contentDescription, resolvedStyle, cropProperties, quality, cropEnabled,
                    background, onCropStart, onCropSuccess, overlay, changed, changed1, defaults,
                )
            }
        }

        fun AttachmentLabel(attachment: Attachment, maxWidth: Float, composer: UiComposer, changed: Int) {
            val impl = composer as UiComposerImpl
            impl.startRestart(704073576)
            var dirty: Int
            // There are two slots: attachment at mask 6, compared as a value, and maxWidth at
            // 0x30, compared as a float.
            if ((changed and 6) == 0) {
                dirty = (if (impl.changedInstance(attachment)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (impl.changedFloat(maxWidth)) 32 else 16)
            }
            // Skips when both slots read unchanged (2 | 16 = 18) and the low bit is clear.
            if ((dirty and 0x13) == 18 && impl.skipping()) {
                impl.skipToGroupEnd()
            } else {
                val context = impl.consume(ContextLocals.context) as Context
                impl.startReplace(1324661123)
                val attachmentChanged = impl.changed(attachment)
                var rememberedLabel = impl.rememberedValue()
                val empty = RememberMarkers.empty
                // The label is recomputed only when the attachment differs from the stored one or
                // nothing is stored yet. A different context alone reuses the old label.
                if (attachmentChanged || rememberedLabel === empty) {
                    rememberedLabel = MessageUiKt.attachmentLabel(context, attachment.name, attachment.type)
                    impl.updateRememberedValue(rememberedLabel)
                }
                val label = rememberedLabel as String
                impl.endGroup(false)
                impl.startReplace(1324667609)
                // A maxWidth slot of 32 means the width differs, so the dp value is rebuilt from
                // maxWidth minus Dimens.attachmentInset. Otherwise the remembered Dimension is
                // reused.
                val widthChanged = if ((dirty and 0x70) == 32) 1 else 0
                val rememberedWidth = impl.rememberedValue()
                val width = ((if (widthChanged != 0 || rememberedWidth === empty) {
                    GroupHelpers.rememberDp(maxWidth - Dimens.attachmentInset, impl)
                } else {
                    rememberedWidth
                }) as Dimension).value
                impl.endGroup(false)
                impl.startReplace(1324671841)
                // The size modifier is keyed on the computed width rather than on maxWidth, and it
                // is rebuilt only when that float changes.
                val sizeChanged = impl.changedFloat(width)
                var rememberedModifier = impl.rememberedValue()
                if (sizeChanged || rememberedModifier === empty) {
                    rememberedModifier = androidx.compose.ui.draw.a_2.b(
                        androidx.compose.foundation.layout.d_2.p(EmptyModifier.instance, width),
                        Dimens.attachmentShape,
                    )
                    impl.updateRememberedValue(rememberedModifier)
                }
                val textModifier = rememberedModifier as UiModifier
                impl.endGroup(false)
                MessageUiKt.text(
                    textModifier, label, null, null, null, null, null, null, false, false, null, null, 0, null, null,
                    null, null, impl, 0, 0, 131068,
                )
            }
            val scope = impl.endRestart()
            if (scope != null) {
                // The restart block repeats the call with the same attachment, maxWidth and
                // changed bits.
                scope.block = ComponentRenderLambda(attachment, maxWidth, changed, 0)
            }
        }

        fun AudioWaveform(
            modifier: UiModifier,
            seekEnabled: Boolean,
            amplitudes: List<Any?>?,
            refresh: Boolean,
            durationSeconds: Double,
            audioProgressProvider: Function0<Any?>,
            onWaveformProgressChangeCompleted: Function1<Any?, Any?>,
            onTap: Function0<Any?>?,
            composer: UiComposer,
            changed: Int,
            defaults: Int,
        ) {
            val impl = composer as UiComposerImpl
            impl.startRestart(949169245)
            // There are eight slots, three bits each from bit 1: modifier 6, seekEnabled 0x30,
            // amplitudes 0x180, refresh 0xc00, durationSeconds 0x6000, audioProgressProvider
            // 0x30000, onWaveformProgressChangeCompleted 0x180000 and onTap 0xc00000. In each
            // slot, 4 shifted into place means the value differs and 2 means it is the same.
            var dirty: Int
            if ((defaults and 1) != 0) {
                dirty = changed or 6
            } else if ((changed and 6) == 0) {
                dirty = (if (impl.changed(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            val seekDefault = defaults and 2
            if (seekDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or (if (impl.changedBool(seekEnabled)) 32 else 16)
            }
            val amplitudesDefault = defaults and 4
            if (amplitudesDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (impl.changedInstance(amplitudes)) 256 else 128)
            }
            val refreshDefault = defaults and 8
            if (refreshDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (impl.changedBool(refresh)) 2048 else 1024)
            }
            if ((defaults and 0x10) != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (impl.changedDouble(durationSeconds)) 16384 else 8192)
            }
            if ((defaults and 0x20) != 0) {
                dirty = dirty or 0x30000
            } else if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (impl.changedInstance(audioProgressProvider)) 131072 else 65536)
            }
            if ((defaults and 0x40) != 0) {
                dirty = dirty or 0x180000
            } else if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (impl.changedInstance(onWaveformProgressChangeCompleted)) 1048576 else 524288)
            }
            val tapDefault = defaults and 0x80
            if (tapDefault != 0) {
                dirty = dirty or 0xc00000
            } else if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (impl.changedInstance(onTap)) 8388608 else 4194304)
            }
            var seek = seekEnabled
            var refreshFlag = refresh
            val resolvedAmplitudes: List<Any?>?
            val resolvedOnTap: Function0<Any?>?
            if ((dirty and 0x492493) == 4793490 && impl.skipping()) {
                impl.skipToGroupEnd()
                resolvedAmplitudes = amplitudes
                resolvedOnTap = onTap
            } else {
                // Substituted defaults are: seekEnabled becomes true, amplitudes null, refresh
                // false and onTap null.
                val setFlag = 1
                if (seekDefault != 0) {
                    seek = true
                }
                resolvedAmplitudes = if (amplitudesDefault != 0) null else amplitudes
                if (refreshDefault != 0) {
                    refreshFlag = false
                }
                resolvedOnTap = if (tapDefault != 0) null else onTap
                // Theme colors are read on every run of the body but stored below only when their
                // slots are empty. The ColorValue holders therefore keep the colors from the first
                // composition.
                val progressColor = ThemeTokens2.current(impl).colors.secondary
                val trackColor = ThemeTokens2.current(impl).colors.primary
                impl.startReplace(-1197349140)
                var draggingValue = impl.rememberedValue()
                val empty = RememberMarkers.empty
                val policy = EqualityPolicy.structural
                // dragging, the two colors, the sample list and dragProgress are created once per
                // call site and never replaced here. All of them use structural equality.
                if (draggingValue === empty) {
                    draggingValue = com.bumptech.glide.e_2.B0(java.lang.Boolean.FALSE, policy)
                    impl.updateRememberedValue(draggingValue)
                }
                val dragging = draggingValue as MutableValue
                var trackValue = GroupHelpers.nextRememberedValue(impl, false, -1197347243)
                if (trackValue === empty) {
                    trackValue = ColorValue(trackColor)
                    impl.updateRememberedValue(trackValue)
                }
                val track = trackValue as ColorValue
                var progressValue = GroupHelpers.nextRememberedValue(impl, false, -1197345081)
                if (progressValue === empty) {
                    progressValue = ColorValue(progressColor)
                    impl.updateRememberedValue(progressValue)
                }
                val progress = progressValue as ColorValue
                var samplesValue = GroupHelpers.nextRememberedValue(impl, false, -1197343101)
                if (samplesValue === empty) {
                    samplesValue = com.bumptech.glide.e_2.B0(EmptyItems.instance, policy)
                    impl.updateRememberedValue(samplesValue)
                }
                val samples = samplesValue as MutableValue
                var dragProgressValue = GroupHelpers.nextRememberedValue(impl, false, -1197340471)
                if (dragProgressValue === empty) {
                    dragProgressValue = com.bumptech.glide.e_2.B0(0.0f, policy)
                    impl.updateRememberedValue(dragProgressValue)
                }
                val dragProgress = dragProgressValue as MutableValue
                impl.endGroup(false)
                // The provider is read here to key the playback state. A new integer position, or
                // a differing duration, rebuilds that state.
                val progressMillis = (audioProgressProvider.invoke() as Number).toInt()
                impl.startReplace(-1197338648)
                val progressChanged = impl.changedInt(progressMillis)
                val durationBits = 0xe000 and dirty
                // durationBits equal to 16384 (4 shifted into the duration slot) means
                // durationSeconds differs.
                val playbackChanged = progressChanged or (durationBits == 16384)
                var playbackValue = impl.rememberedValue()
                // The fraction calls the provider a second time. Example: a value of 15000 with
                // durationSeconds 60 stores 15000 / 60000 = 0.25. A zero duration divides by zero
                // in float arithmetic, giving Infinity, or NaN at position 0.
                if (playbackChanged || playbackValue === empty) {
                    // Playback position as a fraction of the duration in milliseconds
                    playbackValue = com.bumptech.glide.e_2.B0(
                        (audioProgressProvider.invoke() as Number).toFloat() / (durationSeconds.toFloat() * 1000),
                        policy,
                    )
                    impl.updateRememberedValue(playbackValue)
                }
                val playback: ValueHolder = playbackValue as MutableValue
                impl.endGroup(false)
                val refreshKey: Boolean = refreshFlag
                impl.startReplace(-1197330333)
                // The loader is rebuilt when refresh differs (2048 in its slot) or the amplitudes
                // list is a different instance. WaveformLoader is handed the samples state.
                val loaderChanged = ((dirty and 0x1c00) == 2048) or impl.changedInstance(resolvedAmplitudes)
                var loaderValue = impl.rememberedValue()
                if (loaderChanged || loaderValue === empty) {
                    loaderValue = WaveformLoader(refreshFlag, resolvedAmplitudes, samples, null)
                    impl.updateRememberedValue(loaderValue)
                }
                val loader = loaderValue as Function2<Any?, Any?, Any?>
                impl.endGroup(false)
                // The effect is keyed on the resolved amplitudes and refresh flag, with the loader
                // as its block.
                Effects.launchedEffectPair(resolvedAmplitudes, refreshKey, loader, impl)
                val sampleList = samples.getValue() as List<Any?>
                val spacing = 4f
                val barWidth = 2.4.toFloat()
                // While a drag is under way on a seekable waveform, the bars show the drag
                // position; otherwise they show the playback fraction.
                val shownProgress = if ((dragging.getValue() as Boolean) && seek) {
                    (dragProgress.getValue() as Number).toFloat()
                } else {
                    (playback.getValue() as Number).toFloat()
                }
                impl.startReplace(-1197304640)
                // The commit callback is rebuilt when onWaveformProgressChangeCompleted differs
                // (1048576 in its slot) or durationSeconds differs.
                val commitChanged = (if ((0x380000 and dirty) == 1048576) 1 else 0) or (if (durationBits == 16384) 1 else 0)
                var commitValue = impl.rememberedValue()
                val draggingState: MutableValue
                if (commitChanged == 0 && commitValue !== empty) {
                    draggingState = dragging
                } else {
                    draggingState = dragging
                    commitValue = WaveformProgressCommit(onWaveformProgressChangeCompleted, durationSeconds, dragProgress, draggingState)
                    impl.updateRememberedValue(commitValue)
                }
                val onProgressCommit = commitValue as Function0<Any?>
                impl.endGroup(false)
                impl.startReplace(-1197300008)
                // onTap differing (8388608 in its slot) rebuilds the tap handler. The drag handler
                // below is built only when its slot is empty.
                val tapChanged = if ((0x1c00000 and dirty) != 8388608) 0 else setFlag
                val tapValue = impl.rememberedValue()
                val onTapResolved = (if (tapChanged != 0 || tapValue === empty) {
                    WaveformCallbacks.tapHandler(resolvedOnTap, draggingState, 0, impl)
                } else {
                    tapValue
                }) as Function0<Any?>
                val dragValue = GroupHelpers.nextRememberedValue(impl, false, -1197307244)
                val onDrag = (if (dragValue === empty) {
                    WaveformCallbacks.dragHandler(dragProgress, 4, impl)
                } else {
                    dragValue
                }) as Function1<Any?, Any?>
                impl.endGroup(false)
                // barWidth 2.4 and spacing 4 are passed as plain floats, and spacing fills two
                // arguments. Only the modifier's slot (dirty and 0xe) is forwarded from this
                // call's change bits.
                AudioWaveformView.draw(
                    modifier, null, progress, track, null, null, onProgressCommit, null, barWidth, spacing, spacing,
                    shownProgress, sampleList, onTapResolved, onDrag, impl, (dirty and 0xe) or 0x36000d80, 24582, 178,
                )
            }
            val scope = impl.endRestart()
            if (scope != null) {
                scope.block = AudioWaveformRestart(
                    modifier, seek, resolvedAmplitudes, refreshFlag, durationSeconds, audioProgressProvider,
                    onWaveformProgressChangeCompleted, resolvedOnTap, changed, defaults,
                )
            }
        }

        fun CropEffect(
            crop: Boolean,
            imageBitmap: Bitmap,
            cropRect: Bounds,
            cropShape: CropShape,
            onCropStart: Function0<Any?>,
            onCropSuccess: Function1<Any?, Any?>,
            containerSize: PixelSize,
            composer: UiComposer,
            changed: Int,
        ) {
            val impl = composer as UiComposerImpl
            // There is no skip check here, so every recomposition reads the locals again and
            // builds a new CropLauncher.
            impl.startRestart(1131537428)
            val density = impl.consume(CompositionLocals.density) as ScreenDensity
            val direction = impl.consume(CompositionLocals.layoutDirection) as Direction
            impl.startReplaceableGroup(-492369756)
            var remembered = impl.rememberedValue()
            // One CropGestureState is created per call site and kept across recompositions.
            if (remembered === RememberMarkers.empty) {
                remembered = CropGestureState()
                impl.updateRememberedValue(remembered)
            }
            impl.endGroup(false)
            val gestureState = remembered as CropGestureState
            // crop is the single key passed with the launcher. The other arguments reach the
            // effect only through the launcher built on this run.
            Effects.launchedEffectSingle(
                crop,
                CropLauncher(crop, gestureState, imageBitmap, cropRect, cropShape, direction, density, containerSize, onCropStart, onCropSuccess, null),
                impl,
            )
            val scope = impl.endRestart()
            if (scope != null) {
                scope.block = CropEffectRestart(crop, imageBitmap, cropRect, cropShape, onCropStart, onCropSuccess, containerSize, changed)
            }
        }

        fun CropOverlayBox(
            modifier: UiModifier,
            visible: Boolean,
            imageBitmap: Bitmap,
            width: Float,
            height: Float,
            imageWidth: Int,
            imageHeight: Int,
            handleSize: Float,
            cropMode: CropMode,
            cropShape: CropShape,
            appearance: CropAppearance,
            cropRect: Bounds,
            overlayColor: Long,
            backgroundColor: Long,
            handles: Function4<Any?, Any?, Any?, Any?, Any?>?,
            composer: UiComposer,
            changed: Int,
            changed1: Int,
        ) {
            val impl = composer as UiComposerImpl
            impl.startRestart(379235423)
            // The box is drawn with backgroundColor on a rectangle. The modifier argument is not
            // applied to the box; it is passed into the overlay content instead.
            val boxModifier = androidx.compose.foundation.a_2.f(androidx.compose.foundation.layout.d_2.c, backgroundColor, Shapes.rectangle)
            impl.startReplaceableGroup(733328855)
            // Children of the box are aligned to the top-start corner.
            val measureRule = BoxPolicies.remember(Alignments.topStart, false, impl)
            impl.startReplaceableGroup(-1323940314)
            val density = impl.consume(CompositionLocals.density) as ScreenDensity
            val direction = impl.consume(CompositionLocals.layoutDirection) as Direction
            val viewSettings = impl.consume(CompositionLocals.viewConfiguration) as ViewSettings
            val factory = NodeSetters.constructor
            val materializer = ModifierMaterializer(boxModifier, 1)
            val skippable = ComposableBlock(-55743822, materializer, true)
            // Emitting a layout node needs a NodeApplier. With any other applier, the call reports
            // the error and throws.
            if (impl.applier !is NodeApplier) {
                ComposeErrors.invalidApplier()
                throw NullPointerException()
            }
            impl.startNode()
            // A fresh node is built from the constructor while inserting; otherwise the existing
            // node is reused. The four setters below then apply measure policy, density, direction
            // and view settings to it.
            if (impl.inserting) {
                impl.createNode(factory)
            } else {
                impl.useNode()
            }
            impl.nodeReusing = false
            TraceSink.applyUpdate(impl, measureRule, NodeSetters.setMeasurePolicy)
            TraceSink.applyUpdate(impl, density, NodeSetters.setDensity)
            TraceSink.applyUpdate(impl, direction, NodeSetters.setLayoutDirection)
            TraceSink.applyUpdate(impl, viewSettings, NodeSetters.setViewConfiguration)
            impl.nodeReusing = impl.reusingGroup >= 0
            ComposeHelpers.materialize(0, skippable, NodeUpdater(impl), impl, 2058660585)
            // visible switches the overlay content, animated through the tween built here.
            // ((changed shr 3) and 0xe) moves visible's slot from bits 4 to 6 down to bits 1 to 3,
            // the slot of the callee's first argument. The remembered CropOverlayContent receives
            // every overlay argument plus both change words.
            com.facebook.imagepipeline.nativecode.c_2.d(
                visible,
                null,
                androidx.compose.animation.b_2.i(Tweens.tween(500, 0, null, 6), 0.0f, 0L, 6),
                null,
                null,
                ComposableLambdas.remember(
                    impl,
                    1424306497,
                    CropOverlayContent(
                        modifier, imageBitmap, width, height, imageWidth, imageHeight, cropMode, cropShape, handleSize,
                        appearance, overlayColor, cropRect, handles, changed, changed1,
                    ),
                ),
                impl,
                ((changed shr 3) and 0xe) or 0x30180,
                26,
            )
            // These four closes must mirror, in reverse, the groups, the node and the materialize
            // step opened above. Adding or removing a start call needs a matching change here.
            impl.endGroup(false)
            impl.endGroup(true)
            impl.endGroup(false)
            impl.endGroup(false)
            val scope = impl.endRestart()
            if (scope != null) {
                scope.block = CropOverlayRestart(
                    modifier, visible, imageBitmap, width, height, imageWidth, imageHeight, handleSize, cropMode,
                    cropShape, appearance, cropRect, overlayColor, backgroundColor, handles, changed, changed1,
                )
            }
        }

        fun CropImageContent(
            modifier: UiModifier,
            imageBitmap: Bitmap,
            width: Float,
            height: Float,
            imageWidth: Int,
            imageHeight: Int,
            cropMode: CropMode,
            cropShape: CropShape,
            handleSize: Float,
            appearance: CropAppearance,
            overlayColor: Long,
            cropRect: Bounds,
            handles: Function4<Any?, Any?, Any?, Any?, Any?>?,
            composer: UiComposer,
            changed: Int,
            changed1: Int,
        ) {
            val impl = composer as UiComposerImpl
            impl.startRestart(-554818528)
            // The node setup is the same as in CropOverlayBox, but with centered alignment and an
            // empty modifier on the box.
            val center = Alignments.center
            impl.startReplaceableGroup(733328855)
            val emptyModifier = EmptyModifier.instance
            val measureRule = BoxPolicies.remember(center, false, impl)
            impl.startReplaceableGroup(-1323940314)
            val density = impl.consume(CompositionLocals.density) as ScreenDensity
            val direction = impl.consume(CompositionLocals.layoutDirection) as Direction
            val viewSettings = impl.consume(CompositionLocals.viewConfiguration) as ViewSettings
            val factory = NodeSetters.constructor
            val materializer = ModifierMaterializer(emptyModifier, 1)
            ComposableLambdas.marker
            val skippable = ComposableBlock(-55743822, materializer, true)
            if (impl.applier !is NodeApplier) {
                ComposeErrors.invalidApplier()
                throw NullPointerException()
            }
            impl.startNode()
            if (impl.inserting) {
                impl.createNode(factory)
            } else {
                impl.useNode()
            }
            impl.nodeReusing = false
            TraceSink.applyUpdate(impl, measureRule, NodeSetters.setMeasurePolicy)
            TraceSink.applyUpdate(impl, density, NodeSetters.setDensity)
            TraceSink.applyUpdate(impl, direction, NodeSetters.setLayoutDirection)
            TraceSink.applyUpdate(impl, viewSettings, NodeSetters.setViewConfiguration)
            impl.nodeReusing = impl.reusingGroup >= 0
            ComposeHelpers.materialize(0, skippable, NodeUpdater(impl), impl, 2058660585)
            // Remaps change bits into ImageDisplay.draw's slots. The modifier stays at 0xe.
            // imageWidth moves from bits 13 to 15 to bits 7 to 9, the callee's third argument, and
            // imageHeight moves from bits 16 to 18 to bits 10 to 12, its fourth.
            val shifted = changed shr 6
            ImageDisplay.draw(
                modifier, imageBitmap, imageWidth, imageHeight, impl,
                (changed and 0xe) or 0x40 or (shifted and 0x380) or (shifted and 0x1c00),
            )
            val drawOverlay = appearance.drawOverlay
            // dynamic is true only for CropMode.Dynamic; every other mode passes false.
            val dynamic = cropMode == CropMode.Dynamic
            // changed covers the first ten parameters and changed1 the rest. cropRect moves from
            // changed1 bits 4 to 6 to bits 7 to 9, cropShape from changed bits 22 to 24 to 10 to
            // 12, and overlayColor from changed1 bits 1 to 3 to 16 to 18. In the second word,
            // handleSize moves from changed bits 25 to 27 to slot 0, and handles moves from
            // changed1 bits 7 to 9 to slot 1.
            com.bumptech.glide.d_2.i(
                androidx.compose.foundation.layout.d_2.q(emptyModifier, width, height),
                drawOverlay,
                cropRect,
                cropShape,
                appearance.overlayColor,
                overlayColor,
                appearance.handleColor,
                appearance.strokeWidth,
                appearance.drawGrid,
                dynamic,
                handleSize,
                handles,
                impl,
                ((changed1 shl 3) and 0x380) or ((changed shr 12) and 0x1c00) or ((changed1 shl 15) and 0x70000),
                ((changed shr 24) and 0xe) or ((changed1 shr 3) and 0x70),
            )
            impl.endGroup(false)
            impl.endGroup(true)
            impl.endGroup(false)
            impl.endGroup(false)
            val scope = impl.endRestart()
            if (scope != null) {
                scope.block = CropImageRestart(
                    modifier, imageBitmap, width, height, imageWidth, imageHeight, cropMode, cropShape, handleSize,
                    appearance, overlayColor, cropRect, handles, changed, changed1,
                )
            }
        }

        fun getClassId(javaClass: Class<*>): ClassLiteral {
            var javaClass = javaClass
            var arrayDimensions = 0

            // Strips and counts every array level. For int[][], the loop leaves int with two
            // dimensions.
            while (javaClass.isArray) {
                arrayDimensions++
                javaClass = javaClass.componentType
            }

            if (javaClass.isPrimitive) {
                // void maps to the Unit class id. Java has no void arrays, so the dimension count
                // here is 0.
                if (javaClass == Void.TYPE) {
                    val id: QualifiedName = BuiltinNames.unit.toSafe()
                    val classId = MetaFactory.topLevel(id)
                    return ClassLiteral(classId, arrayDimensions)
                }

                val id = JvmPrimitiveKind.byName(javaClass.name).primitiveKind()
                // For a primitive array, the innermost level becomes the primitive's array name.
                // int[][] therefore yields the array name of int with one dimension left, while a
                // plain int yields the Int name with zero.
                if (arrayDimensions > 0) {
                    // primitive types in arrays don't get boxed
                    val classId = MetaFactory.topLevel(id.arrayFqName.value as QualifiedName)
                    return ClassLiteral(classId, arrayDimensions - 1)
                }

                val classId = MetaFactory.topLevel(id.typeFqName.value as QualifiedName)
                return ClassLiteral(classId, arrayDimensions)
            } else {
                val classId: ClassKey = ReflectClassUtil.classId(javaClass)
                // Java classes that have an entry in JavaToKotlinMap are replaced by it; others
                // keep the id of their Java class. Object arrays keep their full dimension count.
                val mappedId = JavaToKotlinMap.mapping.get(classId.asFqName().toUnsafe()) as ClassKey?

                val fixedClassId = mappedId ?: classId
                return ClassLiteral(fixedClassId, arrayDimensions)
            }
        }

        fun visitAnnotations(klass: Class<*>, visitor: ClassAnnotationVisitor) {
            val annotations = PlatformUtils.iterate(klass.declaredAnnotations)
            while (annotations.hasNext()) {
                val annotation = annotations.next() as Annotation
                val annotationClass = ClassMappings.javaClassOf(ClassMappings.annotationClass(annotation))
                // The visitor can decline an annotation by returning null, and then its arguments
                // are not read. visitEnd is sent once, after all annotations.
                val annotationVisitor = visitor.visitAnnotation(
                    ReflectClassUtil.classId(annotationClass),
                    ReflectSource(annotation),
                )
                if (annotationVisitor != null) {
                    this.visitAnnotationArguments(annotationVisitor, annotation, annotationClass)
                }
            }

            visitor.visitEnd()
        }

        fun visitAnnotationArguments(visitor: AnnotationArgsVisitor, annotation: Annotation, annotationClass: Class<*>) {
            // Each declared method of the annotation type is one argument. getDeclaredMethods has
            // no guaranteed order, so visitors cannot rely on argument order.
            val methods = PlatformUtils.iterate(annotationClass.declaredMethods)
            while (methods.hasNext()) {
                val method = methods.next() as Method
                val value: Any
                try {
                    // Inaccessible elements are skipped. Other reflection failures propagate to
                    // the caller.
                    value = method.invoke(annotation)!!
                } catch (_: IllegalAccessException) {
                    continue
                }

                val name = SimpleName.identifier(method.name)

                // Checks run in this order: Class literal, simple value, enum, nested annotation,
                // array. A value that matches none of them throws UnsupportedOperationException.
                val answerClass: Class<*> = value.javaClass
                if (answerClass == Class::class.java) {
                    visitor.visitClassLiteral(name, getClassId(value as Class<*>))
                    continue
                }

                if (SimpleValueTypes.types.contains(answerClass)) {
                    visitor.visit(value, name)
                    continue
                }

                if (ReflectClassUtil.isEnumClass(answerClass)) {
                    // Enum entries with bodies are subclasses of the enum class
                    var enumClass: Class<*>? = answerClass
                    // For an entry with a body, isEnum is false, and its enclosing class supplies
                    // the enum type's id.
                    if (!answerClass.isEnum) {
                        enumClass = answerClass.enclosingClass
                    }
                    val classId = ReflectClassUtil.classId(enumClass!!)
                    val entryName = SimpleName.identifier((value as Enum<*>).name)
                    visitor.visitEnum(name, classId, entryName)
                    continue
                }

                if (Annotation::class.java.isAssignableFrom(answerClass)) {
                    // A nested annotation value implements its annotation type as an interface.
                    // That interface, not the runtime class, supplies the class id and the methods
                    // for the recursive call.
                    val interfaces = answerClass.interfaces
                    val interfaceClass = ArrayQueries.single(interfaces) as Class<*>?
                    val annotationVisitor = visitor.visitAnnotation(ReflectClassUtil.classId(interfaceClass!!), name)
                    if (annotationVisitor == null) {
                        continue
                    }
                    this.visitAnnotationArguments(annotationVisitor, value as Annotation, interfaceClass)
                    continue
                }

                if (!answerClass.isArray) {
                    throw UnsupportedOperationException("Unsupported annotation argument value (" + answerClass + "): " + value)
                }

                // A declined array (null visitor) skips its elements entirely, and no visitEnd is
                // sent for it.
                val arrayVisitor = visitor.visitArray(name)
                if (arrayVisitor == null) {
                    continue
                }
                val elementType = answerClass.componentType
                // Elements are classified once, by component type. Enums, class literals and
                // nested annotations get typed calls, and any other element type goes to visit as
                // raw values.
                if (elementType.isEnum) {
                    val enumClassId = ReflectClassUtil.classId(elementType)
                    val variant = value as Array<*>
                    for (element in variant) {
                        val enumEntryName = SimpleName.identifier((element as Enum<*>).name)
                        arrayVisitor.visitEnum(enumClassId, enumEntryName)
                    }
                } else if (elementType == Class::class.java) {
                    val variant = value as Array<*>
                    for (element in variant) {
                        arrayVisitor.visitClassLiteral(getClassId(element as Class<*>))
                    }
                } else if (Annotation::class.java.isAssignableFrom(elementType)) {
                    val variant = value as Array<*>
                    for (element in variant) {
                        // A null visitor skips only that element; later elements are still
                        // offered.
                        val annotationVisitor = arrayVisitor.visitAnnotation(ReflectClassUtil.classId(elementType))
                        if (annotationVisitor != null) {
                            this.visitAnnotationArguments(annotationVisitor, element as Annotation, elementType)
                        }
                    }
                } else {
                    val variant = value as Array<*>
                    for (arrayValue in variant) {
                        arrayVisitor.visit(arrayValue)
                    }
                }

                // Every accepted array is closed after its elements, before the next method is
                // read.
                arrayVisitor.visitEnd()
            }

            // Closes the argument list once every method has been handled, on recursive calls as
            // well.
            visitor.visitEnd()
        }

        fun createTypeInfo(reifiedType: Type, kClass: ClassRef, kotlinType: TypeRef?): TypeInfoData {
            return TypeInfoData(reifiedType, kClass, kotlinType)
        }

        fun breakTypeName(breakType: Int): String {
            val value: String

            // Maps 0 to 3 to names. Any other value, negative ones included, reads "Invalid"; for
            // example, 7 gives "Invalid".
            if (this.isBreakType(breakType, 0)) {
                value = "None"
            } else if (this.isBreakType(breakType, 1)) {
                value = "Characters"
            } else if (this.isBreakType(breakType, 2)) {
                value = "Words"
            } else if (this.isBreakType(breakType, 3)) {
                value = "Sentences"
            } else {
                value = "Invalid"
            }

            return value
        }

        fun isBreakType(breakType: Int, value: Int): Boolean {
            return breakType == value
        }

        fun mapTypeParameters(from: ClassDecl, to: MutableClassDecl): TypeSubstitution {
            from.declaredTypeParameters().size
            to.declaredTypeParameters().size
            val factory = SubstitutionDefaults.instance

            // Pairs the source's type parameter constructors with the target's default types by
            // position: the first parameter of from maps to the first of to, and so on.
            val fromParameters = from.declaredTypeParameters() as Iterable<TypeParamDecl>
            val constructors = ArrayList<Any?>(Sizes.sizeOr(fromParameters, 10))
            for (parameter in fromParameters) {
                constructors.add(parameter.typeConstructor())
            }

            val toParameters = to.declaredTypeParameters() as Iterable<TypeParamDecl>
            val projections = ArrayList<Any?>(Sizes.sizeOr(toParameters, 10))
            for (parameter in toParameters) {
                val defaultType = parameter.defaultType()
                // Each default type is wrapped by f_2.m before being used as the mapped value.
                projections.add(com.bumptech.glide.f_2.m(defaultType))
            }

            // The zipped pairs become the map from which the substitution is created, using the
            // default factory.
            return MetaFactory.createSubstitution(factory, MapUtils2.toMap(ListOps.zip(constructors, projections)))
        }

        @Throws(IOException::class, SAXException::class)
        fun parseXml(reader: StringReader): Document {
            val inputSource = InputSource(reader)

            val factory = DocumentBuilderFactory.newInstance()
            // Namespace-aware parsing keeps namespace URIs on the DOM nodes, and comment nodes are
            // left out of the result.
            factory.setNamespaceAware(true)
            factory.setIgnoringComments(true)

            val features: HashMap<String, Boolean> = HashMap()
            // With DOCTYPE declarations disallowed, any document containing one fails in parse
            // with SAXException, on parsers that support this feature.
            features.put("http://apache.org/xml/features/disallow-doctype-decl", java.lang.Boolean.TRUE)
            features.put("http://xml.org/sax/features/external-general-entities", java.lang.Boolean.FALSE)
            features.put("http://xml.org/sax/features/external-parameter-entities", java.lang.Boolean.FALSE)
            features.put("http://apache.org/xml/features/nonvalidating/load-external-dtd", java.lang.Boolean.FALSE)

            for (feature in features) {
                try {
                    // A parser that does not know a feature throws ParserConfigurationException.
                    // It is swallowed so the remaining features are still tried, which leaves that
                    // one setting at the parser's default.
                    factory.setFeature(feature.key, feature.value as Boolean)
                } catch (e: ParserConfigurationException) {
                    // ignore
                }
            }

            // XInclude processing and entity-reference expansion are switched off as well.
            factory.setXIncludeAware(false)
            factory.setExpandEntityReferences(false)

            val builder: DocumentBuilder
            try {
                builder = factory.newDocumentBuilder()
            } catch (e: ParserConfigurationException) {
                // A configuration failure becomes unchecked, while parse errors still surface as
                // the declared IOException or SAXException.
                throw RuntimeException(e)
            }

            return builder.parse(inputSource)
        }

        fun documentToString(document: Document): String {
            // With an empty property map, the transformer writes using its own default output
            // settings.
            val attrs: HashMap<String, String> = HashMap()

            try {
                val out = StringWriter()
                writeDocument(document, out, attrs)
                return out.toString()
            } catch (e: TransformerException) {
                // TransformerException is rethrown unchecked, so callers need no handling.
                throw RuntimeException(e)
            }
        }

        @Throws(TransformerException::class)
        fun writeDocument(doc: Document, out: StringWriter, attrs: HashMap<String, String>) {
            val transformer: Transformer
            try {
                // A transformer made without a stylesheet copies its source unchanged; here that
                // serializes the DOM to text.
                transformer = TransformerFactory.newInstance().newTransformer()
            } catch (e: TransformerConfigurationException) {
                throw RuntimeException(e)
            } catch (e: TransformerFactoryConfigurationError) {
                throw RuntimeException(e)
            }

            for (attribute in attrs) {
                try {
                    // Unknown output property names throw IllegalArgumentException and are
                    // skipped, so the other properties still apply.
                    transformer.setOutputProperty(attribute.key, attribute.value as String)
                } catch (_: IllegalArgumentException) {
                    // ignore
                }
            }

            transformer.transform(DOMSource(doc), StreamResult(out))
        }

        fun newCapacity(oldCapacity: Int, minCapacity: Int): Int {
            // overflow-conscious code
            if (minCapacity < 0) { // overflow
                // A negative minCapacity means the caller's size sum has already passed
                // Int.MAX_VALUE and wrapped.
                throw AssertionError("cannot store more than MAX_VALUE elements")
            }

            // Grows by half plus one, so an old capacity of 10 gives 16.
            var greatestCapacity = oldCapacity + (oldCapacity shr 1) + 1

            if (greatestCapacity < minCapacity) {
                // If that is still too small, jumps to the smallest power of two not below
                // minCapacity. Old 4 gives 7, too small for 20, so highestOneBit(19) = 16 is
                // doubled to 32; minCapacity 16 gives highestOneBit(15) = 8, doubled to 16.
                greatestCapacity = Integer.highestOneBit(minCapacity - 1) shl 1
            }

            // Either step can wrap negative for very large values, for example 2^30 doubled. Such
            // results are clamped to Int.MAX_VALUE.
            return if (greatestCapacity < 0) Int.MAX_VALUE else greatestCapacity
        }

        /**
         * Runs a block with the sync session of a synchronized realm, creating the session on first use.
         *
         * @throws [IllegalStateException] if the Realm has already been closed.
         * @throws [IllegalStateException] if the Realm is not synchronized.
         */
        fun runInSyncedRealm(realm: RealmHandle, block: SessionBlock): Any? {
            // A closed realm is rejected before its configuration is read.
            if (realm.isClosed()) {
                throw IllegalStateException("This method is not available when the Realm has been closed.")
            }
            if ((realm as BaseRealmHandle).configuration !is SyncSettings) {
                throw IllegalStateException("This method is only available on synchronized realms.")
            }
            if (realm !is BaseRealmHandle) {
                throw IllegalStateException("This method is not available on objects of type: $realm")
            }
            // The session lives in an atomic holder on the realm instance and is created lazily on
            // the first call.
            val holder: AtomicHolder = (realm as RealmInstance).sessionRef
            val session: SessionImpl
            if (holder.value == null) {
                // Concurrent first calls may each build a SessionImpl. compareAndSet from null
                // lets only one be stored, and the loop stops once the holder is non-null. Every
                // caller then reads back the same stored session, and the other instances are
                // dropped.
                val created = SessionImpl(realm)
                do {
                    val updater = AtomicHolder.updater
                    if (updater.compareAndSet(holder, null, created)) {
                        val none = TraceNone.instance
                        val trace = holder.trace
                        if (trace !== none) {
                            val event = "CAS(null, $created)"
                        }
                        break
                    }
                } while (updater.get(holder) == null)
                session = holder.value!! as SessionImpl
            } else {
                session = holder.value!! as SessionImpl
            }
            // The block runs with the shared session, and its result is returned as is.
            return block.invoke(session)
        }

        fun toStorageType(type: io.realm.kotlin.internal.interop.q_2): FieldStorageType {
            val storageType: FieldStorageType
            // The mapping is by ordinal, so it depends on the declaration order of q_2's
            // constants. Ordinals 8 and 9 both map to OBJECT, and any ordinal past 12 throws
            // IllegalStateException.
            when (type.ordinal) {
                0 -> storageType = FieldStorageType.INT
                1 -> storageType = FieldStorageType.BOOL
                2 -> storageType = FieldStorageType.STRING
                3 -> storageType = FieldStorageType.BINARY
                4 -> storageType = FieldStorageType.ANY
                5 -> storageType = FieldStorageType.TIMESTAMP
                6 -> storageType = FieldStorageType.FLOAT
                7 -> storageType = FieldStorageType.DOUBLE
                8 -> storageType = FieldStorageType.OBJECT
                9 -> storageType = FieldStorageType.OBJECT
                10 -> storageType = FieldStorageType.DECIMAL128
                11 -> storageType = FieldStorageType.OBJECT_ID
                12 -> storageType = FieldStorageType.UUID
                else -> throw IllegalStateException("Unknown storage type: $type")
            }
            return storageType
        }

        fun produceWithDefaults(
            source: FusibleSource,
            context: CoroutineContext = EmptyCoroutineContext,
            capacity: Int = -3,
            onBufferOverflow: OverflowPolicy = OverflowPolicy.SUSPEND,
        ): FlowResult = source.fuse(
            context,
            capacity,
            onBufferOverflow,
        )

        fun findApplication(context: Context): Application {
            // An Application is itself a ContextWrapper, so it is tested before any unwrapping.
            if (context is Application) {
                return context
            }

            run {
                var ctx: Context? = context

                // Follows baseContext links until an Application turns up; getApplicationContext
                // is never consulted. The walk ends at the first context that is not a wrapper, or
                // at a null base, and both cases lead to the exception below.
                while (ctx is ContextWrapper) {
                    ctx = ctx.baseContext
                    if (ctx is Application) {
                        return ctx
                    }
                }
            }

            throw IllegalStateException("Could not find an Application in the given context: $context")
        }
    }
}
