/*
 * Gathers small helpers: code-to-text lookups, string building, null checks before native value
 * handling, and factories that create a callback object, register it with the given ComposerImpl
 * through rememberValue and return that same instance.
 */
package app.realm.interop

import android.net.Uri
import androidx.compose.ui.input.key.a_2
import androidx.lifecycle.e0_2
import app.analytics.AnalyticsParam
import app.lambdas.onboarding.ValueCallbackAction
import app.library.ui.ConstantResultLambda
import app.logging.LogWriter
import app.onboarding.email.StateToggleAction
import app.profile.ProfileField
import app.util.collections.MapUtils
import graphics.brush.BrushHolder
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.l_2
import io.realm.kotlin.internal.interop.realm_value_t
import java.util.UUID
import kotlin.jvm.internal.C_2
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.N_2
import runtime.snapshot.ComposerImpl
import runtime.snapshot.MutableState

object MiscUtils {
    /**
     * Codes other than 1 and 2 yield the four-letter text "null", not a null reference.
     */
    fun recurrenceModeName(i: Int): String = when (i) { 1 -> "LEGACY"; 2 -> "LATEST"; else -> "null" }
    fun endReasonName(i: Int): String = when (i) { 1 -> "BoundReached"; 2 -> "Finished"; else -> "null" }
    /**
     * Codes 1 to 7 map to fixed warning texts; any other code throws NullPointerException instead
     * of returning a default.
     */
    fun vcardWarningMessage(i: Int): String = when (i) {
        1 -> "Skipping malformed line (no colon character found)."
        2 -> "Ignoring BEGIN property that does not have a component name."
        3 -> "Ignoring END property that does not have a component name."
        4 -> "Ignoring END property that does not match up with any BEGIN properties."
        5 -> "Unknown version number found. Treating it as a regular property."
        6 -> "The property's character encoding is not supported by this system.  The value will be decoded into the default quoted-printable character encoding."
        7 -> "Unable to decode the property's quoted-printable value.  Value will be treated as plain-text."
        else -> throw NullPointerException()
    }
    fun registerLayoutAction(i: Int, function: (Any?) -> Any?, s: ComposerImpl): ValueCallbackAction {
        val value = ValueCallbackAction(i, function)
        // The composer receives the same instance that is returned, so the caller and the
        // composition hold one object.
        s.rememberValue(value)
        return value
    }
    fun registerHandler(state: MutableState<*>, i: Int, s: ComposerImpl): StateToggleAction {
        val c = StateToggleAction(state, i)
        s.rememberValue(c)
        return c
    }
    fun bindClass(c: Class<*>, s: String, s1: String, i: Int, n: N_2): ProfileField = n.g(C_2(c, s, s1, i))
    fun createInteropMap(): l_2 {
        LinkedHashMap<Any?, Any?>()
        return l_2()
    }
    fun newRealmValue(pointer: NativePointer?, name: String): realm_value_t {
        // Throws NullPointerException, reporting name as the parameter, when pointer is null; the
        // returned realm_value_t is freshly constructed.
        Intrinsics.checkNotNullParameter(pointer, name)
        return realm_value_t()
    }
    fun lookupValue(handle: e0_2?, message: String, name: String?, label: String, key: String): Any? {
        Intrinsics.checkNotNullParameter(handle, message)
        Intrinsics.checkNotNullParameter(name, label)
        // Both null checks run before the lookup, so a null name fails even though only key is
        // passed to handle.c.
        return handle!!.c(key)
    }
    /**
     * Counts from the end starting at 1: in a list of size 4, an i of 1 reads index 3, and an i of
     * 0 or above the size throws IndexOutOfBoundsException.
     */
    fun elementFromEnd(list: ArrayList<Any?>, i: Int): Any? = list[list.size - i]
    /**
     * Returns a new random version 4 UUID in its 36-character hyphenated text form.
     */
    fun randomUuidString(message: String): String = UUID.randomUUID().toString()
    /**
     * The float uses default formatting, so 2f appends as "2.0" and 1.5f as "1.5".
     */
    fun concatWithFloat(s: String, f: Float, s1: String): String = s + f + s1
    fun concatInt(s: String, i: Int): String = s + i
    fun concatIntAndSuffix(s: String, i: Int, s1: String): String = s + i  + s1
    /**
     * A null uri is appended as the text "null".
     */
    fun concatUri(s: String, uri: Uri?): String = s + uri.toString()
    fun concatObject(s: String, o: Any?): String = s + o.toString()
    fun concatStrings(s: String, s1: String): String = s + s1
    fun concatWithChar(s: String, s1: String, c: Char): String = s + s1 + c
    fun concatFive(s: String, s1: String, s2: String, s3: String, s4: String): String = s + s1 + s2 + s3 + s4
    /**
     * Appends to the caller's builder and returns its whole contents, including any text it
     * already held.
     */
    fun appendStringAndChar(builder: StringBuilder, s: String, c: Char): String = builder.append(s).append(c).toString()
    fun appendBooleanAndString(builder: StringBuilder, z: Boolean, s: String): String = builder.append(z).append(s).toString()
    fun newBuilderWith(s: String): StringBuilder = StringBuilder().append(s)
    fun singletonPairMap(b: AnalyticsParam, s: String): Map<AnalyticsParam, String> = MapUtils.singletonMap(b to s)
    fun registerCounterHandler(i: Int, s: ComposerImpl): ConstantResultLambda {
        val context = ConstantResultLambda(i)
        s.rememberValue(context)
        return context
    }
    fun verifyKeyCodes(i: Int, i1: Int, i2: Int, i3: Int, i4: Int) { a_2.a(i); a_2.a(i1); a_2.a(i2); a_2.a(i3); a_2.a(i4) }
    /**
     * Writes into the caller's builder and returns nothing; the number's text comes from
     * BrushHolder.formatValue.
     */
    fun appendFormattedLong(l: Long, builder: StringBuilder, s: String) { builder.append(BrushHolder.formatValue(l) as Any?).append(s) }
    /**
     * s2 goes to LogWriter.write as the first argument, and the joined s + s1 as the second.
     */
    fun logConcatenated(s: String, s1: String, s2: String) { LogWriter.write(s2, s + s1) }
    fun concatBuilder(s: String, s1: String): String = StringBuilder(s).append(s1).toString()
}
