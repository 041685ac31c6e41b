/*
 * Collects static helpers used across the UI: shortcut bookkeeping built on reflectively loaded
 * singletons, night-mode switching, 3x3 matrix and Hangul arithmetic, JSON mapping, key-event
 * dispatch for releases before API 28, and a set of composable screens. The screen functions drive
 * the composer directly. Each one opens a restart group, folds its parameters into bit masks to
 * decide whether to skip, keeps derived values in remembered slots, and registers a restart lambda
 * that carries the same arguments. The view-model screens resolve their model, collect its flows,
 * and pass plain values and remembered callbacks to a content function, which then emits the
 * layout. Reflection results and shortcut singletons are cached in companion fields on first use
 * and are never cleared, so later calls reuse them.
 */
package app.ui.util

import android.app.Activity
import android.app.Dialog
import android.app.UiModeManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ShortcutManager
import android.net.Uri
import android.os.Build
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import android.view.Window

import androidx.compose.foundation.layout.LayoutWeightElement

import animations.SheetAnimations
import arrange.Arrangements
import arrange.ColumnLayout
import arrange.ColumnScopeValue
import arrange.RowLayout
import avatars.ChannelAvatar
import callbacks.TwoTextRestart
import channels.ChannelHeaderRestart
import channels.MemberNameTransform
import channelui.ChannelTexts
import channelui.TextRowRestart
import checks.Conditions
import collections.CollectionHelpers
import collections.Lists
import collections.MapHelpers
import comparators.NameComparator
import composables.ComposableLambdas
import confirm.ConfirmAction
import contactlist.ContactListContent
import contactlist.ContactListRestart
import content.ContentState
import density.ScreenDensity
import dialogs.ConfirmDialogs
import errors.MissingCaseException
import extras.EmptyExtras
import filters.UserFilters
import flows.FlowStates
import graphics.CachedVector
import groups.GroupSteps
import handlers.ClearSelection
import helpers.ComposeErrors
import helpers.SharedHelpers
import icons.AppIcons
import immutable.FrozenList
import immutable.FrozenMap
import immutable.FrozenSet
import keyevents.KeyDispatchComponent
import keyevents.UnhandledKeyTracker
import keyevents.ViewKeyHelper
import lambdas.FunctionRestart
import layers.HeaderLayerBlock
import lazylists.LazyLists
import lazylists.ListScrollState
import locals.AndroidLocals
import locals.DisplayLocals
import material.Dialogs
import material.HeaderScrollBehavior
import material.PinnedHeaderBehavior
import matrices.MatrixAccess
import measure.LayoutPolicy
import model.LooperUser
import model.SsoState
import model.WorkingTime
import modifiers.Alignments
import modifiers.BaseModifier
import modifiers.BoxAlignment
import modifiers.ModifierFunctions
import modifiers.UiModifier
import nightmode.NightModes
import nodes.NodeCallbacks
import ops.ComposeOps
import options.ContentOptions
import owners.ViewModelOwners
import parsing.JsonEntryMapper
import phoneactions.AddPhoneNumberRef
import phoneactions.PhoneSheetAction
import phonecallbacks.AddNumberConfirm
import phonerestart.PhoneSheetRestart
import phonesheet.MissingNumbersList
import resources.ScreenHelpers
import restarts.ModelRestart
import restarts.NextButtonContent
import rows.ChannelRows
import runtime.Effects
import runtime.EqualityPolicies
import runtime.IntValue
import runtime.MutableValue
import runtime.NodeApplier
import runtime.RecomposingComposer
import runtime.RememberSentinel
import runtime.SavedIntValue
import runtime.UiComposer
import runtime.UpdaterScope
import saveable.Saveables
import scaffolds.OnboardingScaffold
import screens.DialogStateButton
import screens.DismissButton
import screens.FilterDefaults
import screens.HeaderRestart
import screens.RestartLambda
import screens.StepsFooter
import screens.TitleText
import scrolling.ScrollOffsetEffect
import settings.SavedTheme
import shapes.Shapes
import sheets.BottomSheets
import steps.StepItems
import strings.TextJoin
import text.SpanStyling
import text.StyledText
import text.StyledTextBuilder
import text.TextStyling
import textalign.TextAlignment
import theme.AppTheme
import theme.Dimens
import theme.LambdaFactory
import theme.Palette
import typography.FontWeights
import uimode.NightModeSetter
import usersheet.UserSheetBody
import usersheet.UserSheetContents
import usersheet.UserSheetRestart
import widgets.IconViews
import widgets.OffsetMeasurePolicy
import widgets.TextViews
import workinghours.WorkingHoursAction
import workinghours.WorkingHoursBody
import workinghours.WorkingHoursContentRestart
import workinghours.WorkingHoursRef
import workinghours.WorkingHoursRestart

import org.json.JSONArray
import org.json.JSONObject

import java.io.IOException
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Collections
import java.util.concurrent.ScheduledExecutorService

import ws.loops.app.viewModel.MissingPhoneNumbersBottomSheetViewModel
import ws.loops.app.viewModel.WorkingHoursViewModel
import ws.loops.common.model.Channel

abstract class AppUtils {

    /**
     * Nothing in the companion calls this, so its meaning is set by each subclass.
     */
    abstract fun matches(value: String): Boolean

    companion object {

        @Volatile
        @JvmField
        var shortcutSaver: AccountDetailsFlowCollector? = null

        /**
         * Cached result of getShortcutListeners2. Null means the package has not been scanned yet.
         * Once set, the same list object goes to every later caller.
         */
        @Volatile
        @JvmField
        var shortcutListeners: ArrayList<Any?>? = null

        @JvmField
        var primaryThemeCache: CachedVector? = null

        @JvmField
        var secondaryThemeCache: CachedVector? = null

        /**
         * Set to true after the first reflective lookup of onMenuKeyEvent, whether it found the
         * method or not, so the lookup runs at most once per process.
         */
        @JvmField
        var menuKeyMethodResolved = false

        /**
         * The method found by that lookup, or null when the action bar class has none. It is only
         * read after menuKeyMethodResolved has been set.
         */
        @JvmField
        var onMenuKeyEventMethod: Method? = null

        /**
         * Same once-only guard as menuKeyMethodResolved, for the Dialog field lookup in
         * superDispatchKeyEventDialog.
         */
        @JvmField
        var onKeyListenerFieldResolved = false

        /**
         * The accessible mOnKeyListener field of Dialog, or null if the lookup failed.
         */
        @JvmField
        var onKeyListenerField: Field? = null

        @JvmField
        var scheduledExecutor: ScheduledExecutorService? = null

        /**
         * Scans this package's activities that answer the shortcut-listener action. For each one
         * it reads a class name from the meta-data and reflectively calls that class's static
         * getInstance(Context). An entry without activity info, meta-data or the class-name key is
         * skipped with continue. Any exception from loading or invoking is swallowed, so one bad
         * entry does not end the scan.
         */
        @JvmStatic
        fun getShortcutListeners2(context: Context): List<*> {
            if (shortcutListeners == null) {
                val listeners = ArrayList<Any?>()
                val packageManager = context.packageManager
                // setPackage limits resolution to this app's own components, so activities from
                // other packages are never loaded.
                val shortcutListenerIntent = Intent("androidx.core.content.pm.SHORTCUT_LISTENER")
                shortcutListenerIntent.setPackage(context.packageName)
                // GET_META_DATA is required here. Without it activityInfo.metaData stays null and
                // the continue below would skip every entry.
                for (resolveInfo in packageManager.queryIntentActivities(
                    shortcutListenerIntent,
                    PackageManager.GET_META_DATA
                )) {
                    val activityInfo = resolveInfo.activityInfo ?: continue
                    val metadata = activityInfo.metaData ?: continue
                    val listenerName =
                        metadata.getString("androidx.core.content.pm.shortcut_listener_impl") ?: continue
                    try {
                        // initialize = false only loads the class. Static initialization happens
                        // when getInstance is invoked. This class's own loader is used so classes
                        // packaged with the app resolve.
                        androidx.activity.h_2.w(
                            Class.forName(listenerName, false, AppUtils::class.java.classLoader)
                                .getMethod("getInstance", Context::class.java)
                                .invoke(null, context)
                        )
                        listeners.add(null)
                    } catch (error: Exception) {
                    }
                }
                // The second null check keeps a list that another call published while this scan
                // ran, instead of replacing it.
                if (shortcutListeners == null) {
                    shortcutListeners = listeners
                }
            }
            // Non-null on every path here: it was either set just above or was already set on
            // entry.
            return shortcutListeners!!
        }

        /**
         * Returns one saver object for the process, created on the first call.
         */
        @JvmStatic
        fun getShortcutSaver(context: Context): AccountDetailsFlowCollector {
            if (shortcutSaver == null) {
                try {
                    // The cast sits inside the try. So a missing class, a failing getInstance, or
                    // a result that is not an AccountDetailsFlowCollector (a ClassCastException)
                    // all leave the field null and reach the fallback below.
                    shortcutSaver = Class.forName(
                        "androidx.sharetarget.ShortcutInfoCompatSaverImpl", false, AppUtils::class.java.classLoader
                    ).getMethod("getInstance", Context::class.java)
                        .invoke(null, context) as AccountDetailsFlowCollector?
                } catch (e: Exception) {
                }
                // The fallback means callers always get an object, even when the sharetarget
                // library is not on the classpath.
                if (shortcutSaver == null) {
                    shortcutSaver = AccountDetailsFlowCollector()
                }
            }
            return shortcutSaver!!
        }

        /** Inverts a row-major 3x3 matrix, computing in double precision. */
        @JvmStatic
        fun inverse(matrix: FloatArray): FloatArray {
            // Entries are widened to double before any product, so the cofactor differences lose
            // less precision than float arithmetic would. The input must hold at least nine
            // elements or indexing throws ArrayIndexOutOfBoundsException.
            val m00 = matrix[0].toDouble()
            val m01 = matrix[1].toDouble()
            val m02 = matrix[2].toDouble()
            val m10 = matrix[3].toDouble()
            val m11 = matrix[4].toDouble()
            val m12 = matrix[5].toDouble()
            val m20 = matrix[6].toDouble()
            val m21 = matrix[7].toDouble()
            val m22 = matrix[8].toDouble()
            // These are the cofactors of the first column. They are used twice: in the determinant
            // and as the first row of the adjugate.
            val cofactor0 = m11 * m22 - m21 * m12
            val cofactor1 = m21 * m02 - m01 * m22
            val cofactor2 = m01 * m12 - m11 * m02
            // Cofactor expansion along the first column. For a singular matrix this is 0, and
            // because the arithmetic is double, every division below gives Infinity or NaN instead
            // of throwing.
            val determinant = m20 * cofactor2 + (m10 * cofactor1 + m00 * cofactor0)
            // Copying leaves the caller's array untouched and keeps any elements past index 8. All
            // nine leading entries are overwritten below.
            val result = matrix.copyOf()
            // Each entry is a transposed cofactor divided by the determinant. Example: diag(2, 4,
            // 5) gives cofactor0 = 20 and determinant = 2 * 20 = 40, so result[0] = 0.5, result[4]
            // = 10 / 40 = 0.25, result[8] = 8 / 40 = 0.2, and every off-diagonal entry is 0.
            result[0] = (cofactor0 / determinant).toFloat()
            result[3] = ((m20 * m12 - m10 * m22) / determinant).toFloat()
            result[6] = ((m10 * m21 - m20 * m11) / determinant).toFloat()
            result[1] = (cofactor1 / determinant).toFloat()
            result[4] = ((m00 * m22 - m20 * m02) / determinant).toFloat()
            result[7] = ((m20 * m01 - m21 * m00) / determinant).toFloat()
            result[2] = (cofactor2 / determinant).toFloat()
            result[5] = ((m10 * m02 - m00 * m12) / determinant).toFloat()
            result[8] = ((m00 * m11 - m10 * m01) / determinant).toFloat()
            return result
        }

        /** Maps the saved theme to a pair of (dark, follows system) flags. */
        @JvmStatic
        fun getThemeFlags(context: Context, savedTheme: SavedTheme): Pair<Boolean, Boolean> {
            // Branches on the enum's ordinal, so reordering SavedTheme's constants changes which
            // flags each setting yields. Ordinal 0 gives (false, false) and 1 gives (true, false).
            // Any ordinal past 2 throws MissingCaseException.
            return when (savedTheme.ordinal) {
                0 -> Pair(false, false)
                1 -> Pair(true, false)
                2 -> {
                    // 0x30 is Configuration.UI_MODE_NIGHT_MASK and 32 (0x20) is UI_MODE_NIGHT_YES,
                    // so this reads whether the current configuration is in night mode. For
                    // example, uiMode 0x21 masks to 0x20 and gives true, while 0x11 masks to 0x10
                    // and gives false.
                    val isNight = (context.resources.configuration.uiMode and 0x30) == 32
                    Pair(isNight, true)
                }
                else -> throw MissingCaseException(0)
            }
        }

        @JvmStatic
        fun isMediaStoreUri(uri: Uri?): Boolean {
            // Scheme and authority are compared as exact, case-sensitive strings. A null Uri, or
            // one whose scheme or authority is null, returns false instead of throwing.
            return uri != null && "content" == uri.scheme && "media" == uri.authority
        }

        /**
         * Returns a ContentState that is built the first time this call site composes and reused
         * afterwards. The remembered slot has no keys, so later calls with a different alignment,
         * options or extras still get the first state.
         */
        @JvmStatic
        fun rememberContentState(
            alignment: BoxAlignment?,
            options: ContentOptions?,
            extras: Map<*, *>?,
            composer: UiComposer,
            defaults: Int
        ): ContentState {
            // Every composable here casts the composer parameter to RecomposingComposer. Any other
            // UiComposer implementation throws ClassCastException on entry.
            val comp = composer as RecomposingComposer
            comp.beginReplaceableGroup(784706149)
            var contentAlignment = alignment
            var contentOptions = options
            var contentExtras = extras
            // Bits 1, 2 and 4 of defaults replace the matching argument with its default. For
            // example, defaults = 5 replaces the alignment and the extras but keeps the options
            // that were passed in.
            if ((defaults and 1) != 0) {
                contentAlignment = Alignments.topStart
            }
            if ((defaults and 2) != 0) {
                contentOptions = ContentOptions(null, null, 15)
            }
            if ((defaults and 4) != 0) {
                contentExtras = MapHelpers.emptyMapValue()
            }
            comp.beginReplaceableGroup(-571048071)
            var remembered = comp.readRemembered()
            // RememberSentinel.empty marks a slot that has never been written. Any other stored
            // value is reused as is.
            if (remembered === RememberSentinel.empty) {
                remembered = ContentState(contentAlignment, contentOptions, contentExtras)
                comp.writeRemembered(remembered)
            }
            val state = remembered as ContentState
            // The two endGroup calls close the inner and outer replaceable groups in reverse order
            // of opening. They must stay paired with the begin calls, or the composer's group
            // stack gets out of step.
            comp.endGroup(false)
            comp.endGroup(false)
            return state
        }

        /**
         * The platform ShortcutManager is read with !!, so this throws NullPointerException on a
         * device that does not provide that service.
         */
        @JvmStatic
        fun removeDynamicShortcuts2(context: Context, shortcutIds: List<String>) {
            context.getSystemService(ShortcutManager::class.java)!!.removeDynamicShortcuts(shortcutIds)
            // Called only to make sure shortcutSaver is filled. The returned object is not used
            // here.
            getShortcutSaver(context)
            val iterator = getShortcutListeners2(context).iterator()
            // When no activity declares a listener, getShortcutListeners2 returns an empty list
            // and the method ends right after the platform call.
            if (iterator.hasNext()) {
                androidx.activity.h_2.w(iterator.next())
                throw NullPointerException()
            }
        }

        @JvmStatic
        fun reportShortcutUsed2(context: Context, shortcutId: String) {
            // Reports the use to the platform first, with the same !! rule as
            // removeDynamicShortcuts2.
            context.getSystemService(ShortcutManager::class.java)!!.reportShortcutUsed(shortcutId)
            // The cast holds because getShortcutListeners2 only ever stores an ArrayList in the
            // cache.
            val iterator = (getShortcutListeners2(context) as ArrayList<*>).iterator()
            if (iterator.hasNext()) {
                androidx.activity.h_2.w(iterator.next())
                Collections.singletonList(shortcutId)
                throw NullPointerException()
            }
        }

        /**
         * On API 31 and later the mode goes to UiModeManager through NightModeSetter. Earlier
         * releases use NightModes.setDefaultMode instead.
         */
        @JvmStatic
        fun applyDarkMode(context: Context) {
            if (Build.VERSION.SDK_INT >= 31) {
                // The safe cast means a missing uimode service, or one of another type, leaves the
                // mode unchanged on API 31 and later.
                val manager = context.getSystemService("uimode") as? UiModeManager
                if (manager != null) {
                    NightModeSetter.enableDark(manager)
                }
            } else {
                // applyLightMode and applySystemMode have the same shape and pass 1 and -1 here.
                // The three values must stay distinct for the three choices to differ on older
                // releases.
                NightModes.setDefaultMode(2)
            }
        }

        /**
         * Same structure as applyDarkMode. Only the NightModeSetter call and the legacy value
         * differ.
         */
        @JvmStatic
        fun applyLightMode(context: Context) {
            if (Build.VERSION.SDK_INT >= 31) {
                val manager = context.getSystemService("uimode") as? UiModeManager
                if (manager != null) {
                    NightModeSetter.enableLight(manager)
                }
            } else {
                NightModes.setDefaultMode(1)
            }
        }

        /**
         * Same structure again, with the follow-system variant on both paths.
         */
        @JvmStatic
        fun applySystemMode(context: Context) {
            if (Build.VERSION.SDK_INT >= 31) {
                val manager = context.getSystemService("uimode") as? UiModeManager
                if (manager != null) {
                    NightModeSetter.followSystem(manager)
                }
            } else {
                NightModes.setDefaultMode(-1)
            }
        }

        /**
         * Accepts exactly the four values that priorityName can name: 100, 102, 104 and 105.
         * Anything else, for example 101, goes to Conditions.requireThat with the value formatted
         * into the %d of the message.
         */
        @JvmStatic
        fun checkPriority(priority: Int) {
            val valid = priority == 100 || priority == 102 || priority == 104 || priority == 105
            Conditions.requireThat(valid, "priority %d must be a Priority.PRIORITY_* constant", priority)
        }

        @JvmStatic
        fun priorityName(priority: Int): String {
            // Kept in step with checkPriority: every value that passes there has a name here. Any
            // other value throws IllegalArgumentException with no message.
            return when (priority) {
                100 -> "HIGH_ACCURACY"
                102 -> "BALANCED_POWER_ACCURACY"
                104 -> "LOW_POWER"
                105 -> "PASSIVE"
                else -> throw IllegalArgumentException()
            }
        }

        /** Notice text with an emphasized lead-in, shown through [noticeRow]. */
        @JvmStatic
        fun noticeBanner(composer: UiComposer, changed: Int) {
            // Has no parameters besides changed, so nothing can differ between recompositions
            // except theme and context reads.
            val comp = composer as RecomposingComposer
            comp.beginRestartGroup(-174737005)
            // With changed == 0 the caller forces nothing, so the body is skipped whenever the
            // composer can reuse the previous output.
            if (changed == 0 && comp.isSkipping()) {
                comp.skipGroup()
            } else {
                val style = AppTheme.typography(comp).body()
                val textColor = AppTheme.colors(comp).content.secondary
                val context = comp.consume(AndroidLocals.context) as Context
                // The styled text is remembered with no keys. It is built once with the colors and
                // strings of the first composition and reused until this group leaves the
                // composition.
                comp.beginReplaceGroup(-406197167)
                var remembered = comp.readRemembered()
                if (remembered === RememberSentinel.empty) {
                    val builder = StyledTextBuilder()
                    // pushStyle returns an index that pop must receive. The pop sits in finally so
                    // the builder's style stack stays balanced even if getString throws.
                    val styleIndex = builder.pushStyle(
                        SpanStyling(
                            textColor, 0L, FontWeights.emphasis, style.span.fontStyle, null, null, null, 0L,
                            null, null, null, 0L, null, null, 65522
                        )
                    )
                    // While the pushed style is open, the appended message takes the secondary
                    // color and the emphasis weight.
                    try {
                        val message = context.getString(2131887080)
                        builder.append(message)
                    } finally {
                        builder.pop(styleIndex)
                    }
                    // The strong weight covers characters 0 up to the length of a second string
                    // resource. That string has to match the start of the message for the emphasis
                    // to land on the lead-in. For example, a lead-in of length 5 bolds the first
                    // five characters of the message.
                    builder.addStyle(
                        SpanStyling(
                            0L, 0L, FontWeights.strong, null, null, null, null, 0L, null, null, null, 0L,
                            null, null, 65531
                        ),
                        0,
                        context.getString(2131887079).length
                    )
                    remembered = builder.build()
                    comp.writeRemembered(remembered)
                }
                val text = remembered as StyledText
                comp.endGroup(false)
                // 6 sets both low bits of noticeRow's text slot, marking the value static.
                // noticeRow then skips its own changed() check, and because 6 and 3 equals 2 it
                // may skip when the composer allows.
                noticeRow(text, comp, 6)
            }
            val scope = comp.finishRestartGroup()
            if (scope != null) {
                // The restart lambda keeps the original changed value, so a re-entered call
                // decides skipping the same way this one did.
                scope.onRestart = RestartLambda(changed, 18)
            }
        }

        /** User name followed by the formatted organization line, shown through [noticeRow]. */
        @JvmStatic
        fun userOrganizationBanner(userName: String, organizationName: String, composer: UiComposer, changed: Int) {
            val comp = composer as RecomposingComposer
            comp.beginRestartGroup(-114638421)
            var dirty: Int
            // Each parameter owns a three-bit slot in changed: userName uses bits 1-3 and
            // organizationName uses bits 4-6. When the caller left a slot empty, the composer
            // compares the value and writes 4 or 32 for changed, or 2 or 16 for unchanged.
            if ((changed and 6) == 0) {
                dirty = (if (comp.changed(userName)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (comp.changed(organizationName)) 32 else 16)
            }
            // 0x13 picks bit 0 plus the unchanged bit of each slot. Equality with 18 means both
            // values are unchanged and bit 0 is clear. For example, dirty = 2 | 16 = 18 can skip,
            // but dirty = 4 | 16 = 20 masks to 16 and recomposes.
            if ((dirty and 0x13) == 18 && comp.isSkipping()) {
                comp.skipGroup()
            } else {
                val style = AppTheme.typography(comp).body()
                val textColor = AppTheme.colors(comp).content.secondary
                val context = comp.consume(AndroidLocals.context) as Context
                comp.beginReplaceGroup(1266714757)
                // Unlike noticeBanner's keyless text, this text is rebuilt when either slot
                // carries its changed bit (32 for organizationName, 4 for userName).
                val invalid = ((dirty and 0x70) == 32) or ((dirty and 0xe) == 4)
                var remembered = comp.readRemembered()
                if (invalid || remembered === RememberSentinel.empty) {
                    val builder = StyledTextBuilder()
                    val nameIndex = builder.pushStyle(
                        SpanStyling(
                            textColor, 0L, FontWeights.emphasis, style.span.fontStyle, null, null, null, 0L,
                            null, null, null, 0L, null, null, 65522
                        )
                    )
                    try {
                        builder.append(userName)
                    } finally {
                        builder.pop(nameIndex)
                    }
                    // The space is appended between the two style pushes, so it falls outside both
                    // styled spans.
                    builder.append(" ")
                    val organizationIndex = builder.pushStyle(
                        SpanStyling(
                            textColor, 0L, null, style.span.fontStyle, null, null, null, 0L, null, null, null,
                            0L, null, null, 65526
                        )
                    )
                    try {
                        // String.format uses the default locale. It throws IllegalFormatException
                        // if the template's placeholders do not fit the single organizationName
                        // argument.
                        val template = context.getString(2131887430)
                        val formatted = String.format(template, organizationName)
                        builder.append(formatted)
                    } finally {
                        builder.pop(organizationIndex)
                    }
                    remembered = builder.build()
                    comp.writeRemembered(remembered)
                }
                val text = remembered as StyledText
                comp.endGroup(false)
                // Passing 0 hands the comparison down, so noticeRow checks the freshly built text
                // itself with changed().
                noticeRow(text, comp, 0)
            }
            val scope = comp.finishRestartGroup()
            if (scope != null) {
                scope.onRestart = TwoTextRestart(userName, organizationName, changed, 11)
            }
        }

        /** Row with an icon and the given styled text on a tinted background. */
        @JvmStatic
        fun noticeRow(text: StyledText, composer: UiComposer, changed: Int) {
            // Shared by both banners. The caller decides through changed whether the text is
            // compared or treated as static.
            val comp = composer as RecomposingComposer
            comp.beginRestartGroup(-1754711105)
            val dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (comp.changed(text)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            // There is only one slot, so (dirty and 3) == 2 means the text is unchanged or static
            // and bit 0 is clear.
            if ((dirty and 3) == 2 && comp.isSkipping()) {
                comp.skipGroup()
            } else {
                val background = AppTheme.colors(comp).container
                val iconTint = AppTheme.colors(comp).content.secondary
                comp.beginReplaceGroup(-2096474888)
                var remembered = comp.readRemembered()
                val empty = RememberSentinel.empty
                val modifier = BaseModifier.instance
                // The modifier chain is remembered with no keys. The background color read above
                // is used only when the chain is first built, so later theme changes do not reach
                // it.
                if (remembered === empty) {
                    remembered = androidx.compose.foundation.layout.a_2.w(
                        androidx.compose.foundation.a_2.f(
                            androidx.compose.ui.draw.a_2.j(
                                androidx.compose.foundation.layout.d_2.e(
                                    androidx.compose.foundation.layout.d_2.i(
                                        ModifierFunctions.withLayer(modifier, 2.0f),
                                        Dimens.minRowHeight,
                                        0.0f,
                                        2
                                    ),
                                    1.0f
                                ),
                                Dimens.elevation,
                                null,
                                30
                            ),
                            background,
                            Shapes.rectangle
                        ),
                        Dimens.spacingMedium,
                        Dimens.spacingSmall
                    )
                    comp.writeRemembered(remembered)
                }
                val rowModifier = remembered as UiModifier
                comp.endGroup(false)
                val centerVertically = Alignments.centerVertically
                comp.beginReplaceableGroup(693286680)
                // The layout node is emitted in a fixed order: the measure policy is computed, the
                // node is created or reused, the policy, locals and key hash are written, and the
                // content is materialized. The icon and text emitted after materialize and before
                // closeGroups become the row's children.
                val rowPolicy = RowLayout.measurePolicy(Arrangements.start, centerVertically, comp)
                comp.beginReplaceableGroup(-1323940314)
                val keyHash = comp.compoundKeyHash
                val locals = comp.currentLocals()
                val constructor = NodeCallbacks.constructor
                val rowContent = androidx.compose.ui.layout.a_2.k(rowModifier)
                if (comp.applier !is NodeApplier) {
                    ComposeErrors.invalidApplier()
                    throw NullPointerException()
                }
                comp.beginNode()
                // inserting is true the first time this position composes, and a new node is built
                // through NodeCallbacks.constructor. On recomposition the existing node is reused
                // and only updated.
                if (comp.inserting) {
                    comp.createNode(constructor)
                } else {
                    comp.reuseNode()
                }
                ComposeOps.update(comp, rowPolicy, NodeCallbacks.setMeasurePolicy)
                ComposeOps.update(comp, locals, NodeCallbacks.setLocals)
                val setKeyHash = NodeCallbacks.setCompositeKeyHash
                // The key hash is written only when the node is new or the remembered hash
                // differs, so an unchanged position skips the write.
                if (comp.inserting || comp.readRemembered() != keyHash) {
                    SharedHelpers.setCompositeKey(keyHash, comp, keyHash, setKeyHash)
                }
                SharedHelpers.materialize(0, rowContent, UpdaterScope(comp), comp, 2058660585)
                comp.beginReplaceGroup(-1710884238)
                var iconRemembered = comp.readRemembered()
                if (iconRemembered === empty) {
                    iconRemembered = androidx.compose.foundation.layout.d_2.p(modifier, Dimens.iconSize)
                    comp.writeRemembered(iconRemembered)
                }
                val iconModifier = iconRemembered as UiModifier
                comp.endGroup(false)
                IconViews.icon(kotlin.jvm.internal.p_2.s(2131231316, comp), null, iconModifier, iconTint, comp, 432, 0)
                comp.beginReplaceGroup(-1710875237)
                var textRemembered = comp.readRemembered()
                if (textRemembered === empty) {
                    textRemembered = androidx.compose.foundation.layout.a_2.z(
                        modifier, Dimens.spacingMedium, 0.0f, Dimens.spacingSmall, 0.0f, 10
                    )
                    comp.writeRemembered(textRemembered)
                }
                val textModifier = textRemembered as UiModifier
                comp.endGroup(false)
                // (dirty and 0xe) passes the text slot through unchanged. 0x30 puts the static
                // marker 6 into the modifier slot, since the modifier is a remembered value that
                // does not change.
                TextViews.styledText(
                    text, textModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, null, comp, (dirty and 0xe) or 0x30, 0, 262140
                )
                SharedHelpers.closeGroups(comp, false, true, false, false)
            }
            val scope = comp.finishRestartGroup()
            if (scope != null) {
                // TextRowRestart receives the same text and changed, so a restart re-runs this row
                // with identical inputs.
                scope.onRestart = TextRowRestart(changed, 6, text)
            }
        }

        /** Clickable icon that dismisses the active filter. */
        @JvmStatic
        fun filterCloseIcon(onClick: () -> Unit, composer: UiComposer, changed: Int) {
            val comp = composer as RecomposingComposer
            comp.beginRestartGroup(2068234394)
            // onClick is compared by instance, so a new lambda object counts as changed even if
            // its behavior is the same.
            val dirty = if ((changed and 6) == 0) {
                (if (comp.changedInstance(onClick)) 4 else 2) or changed
            } else {
                changed
            }
            if ((dirty and 3) == 2 && comp.isSkipping()) {
                comp.skipGroup()
            } else {
                comp.beginReplaceGroup(198717253)
                var remembered = comp.readRemembered()
                if (remembered === RememberSentinel.empty) {
                    // Remembered with no keys, so the chain, including the onClick it wraps in
                    // ComposeOps.clickable, is the one from the first composition.
                    remembered = ComposeOps.clickable(
                        androidx.compose.foundation.layout.a_2.v(
                            androidx.compose.foundation.layout.d_2.p(
                                androidx.compose.foundation.layout.a_2.z(
                                    BaseModifier.instance, 0.0f, 0.0f, Dimens.spacingMedium, 0.0f, 11
                                ),
                                Dimens.iconSize
                            ),
                            Dimens.spacingTiny
                        ),
                        onClick,
                        true
                    )
                    comp.writeRemembered(remembered)
                }
                val iconModifier = remembered as UiModifier
                comp.endGroup(false)
                IconViews.icon(
                    AppIcons.dismissIcon(), null, iconModifier, AppTheme.colors(comp).content.primary, comp, 432, 0
                )
            }
            val scope = comp.finishRestartGroup()
            if (scope != null) {
                scope.onRestart = FunctionRestart(changed, 9, onClick)
            }
        }

        /** Header that measures its height and offsets itself with the scroll behavior. */
        @JvmStatic
        fun collapsingHeader(
            startHidden: Boolean,
            content: Function3<Any?, Any?, Int, Unit>,
            scrollBehavior: HeaderScrollBehavior,
            composer: UiComposer,
            changed: Int,
            defaults: Int
        ) {
            val comp = composer as RecomposingComposer
            comp.beginRestartGroup(-271855605)
            var hidden = startHidden
            // Bit 1 of defaults means startHidden was omitted. Its slot is then forced to 6
            // (static), and the value is replaced by true once the skip check has passed.
            val hiddenDefault = defaults and 1
            var dirty: Int
            if (hiddenDefault != 0) {
                dirty = changed or 6
            } else if ((changed and 6) == 0) {
                dirty = (if (comp.changedFlag(hidden)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((defaults and 2) != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or (if (comp.changedInstance(content)) 32 else 16)
            }
            if ((defaults and 4) != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (comp.changed(scrollBehavior)) 256 else 128)
            }
            // 0x93 picks bit 0 plus the unchanged bit of all three slots (2, 16, 128). Since 146 =
            // 2 + 16 + 128, skipping needs all three parameters unchanged or static.
            if ((dirty and 0x93) == 146 && comp.isSkipping()) {
                comp.skipGroup()
            } else {
                if (hiddenDefault != 0) {
                    hidden = true
                }
                val inputs = arrayOfNulls<Any>(0)
                comp.beginReplaceGroup(1006971311)
                val initRemembered = comp.readRemembered()
                val empty = RememberSentinel.empty
                val initializer =
                    (if (initRemembered === empty) LambdaFactory.initializer(12, comp) else initRemembered) as Function0<*>
                comp.endGroup(false)
                // The measured height is kept through Saveables.rememberSaved rather than a plain
                // remembered slot. Its initializer lambda is remembered once, so the same function
                // object is passed on each composition.
                val heightState = Saveables.rememberSaved(inputs, null, null, initializer, comp, 3072, 6) as IntValue
                val heightValue = heightState as SavedIntValue
                val height = heightValue.intValue()
                comp.beginReplaceGroup(1006976407)
                val hiddenChanged = (dirty and 0xe) == 4
                // The starting offset is recomputed when the height changes or startHidden carries
                // its changed bit. If hidden, the offset is the negated height (height 120 gives
                // -120f); otherwise it is 0f.
                val offsetInvalid = comp.changedInt(height) or hiddenChanged
                var offsetRemembered = comp.readRemembered()
                if (offsetInvalid || offsetRemembered === empty) {
                    offsetRemembered = if (hidden) -(heightValue.intValue().toFloat()) else 0.0f
                    comp.writeRemembered(offsetRemembered)
                }
                val initialOffset = (offsetRemembered as Number).toFloat()
                comp.endGroup(false)
                comp.beginReplaceGroup(1006980090)
                val behaviorChanged = (dirty and 0x380) == 256
                val effectInvalid = comp.changedFloat(initialOffset) or behaviorChanged
                var effectRemembered = comp.readRemembered()
                if (effectInvalid || effectRemembered === empty) {
                    // A new ScrollOffsetEffect is built only when the starting offset or the
                    // scroll behavior changes. Effects.sideEffect receives it on every composition
                    // that gets this far.
                    effectRemembered = ScrollOffsetEffect(initialOffset, 0, scrollBehavior)
                    comp.writeRemembered(effectRemembered)
                }
                val offsetEffect = effectRemembered as Function0<*>
                comp.endGroup(false)
                Effects.sideEffect(offsetEffect, comp)
                val density = comp.consume(DisplayLocals.density) as ScreenDensity
                val headerHeight = heightValue.intValue().toFloat()
                // The cast requires a PinnedHeaderBehavior and throws ClassCastException for any
                // other HeaderScrollBehavior. The visible height is the header height plus the
                // behavior's current offset: for example, 120 + (-40) = 80.
                val visibleHeight =
                    (scrollBehavior as PinnedHeaderBehavior).state.offset.value() + headerHeight
                comp.beginReplaceGroup(1006994129)
                var layerRemembered = comp.readRemembered()
                val modifier = BaseModifier.instance
                if (layerRemembered === empty) {
                    // Keyless, so HeaderLayerBlock holds the scrollBehavior present at first
                    // composition.
                    layerRemembered = androidx.compose.ui.graphics.a_2.o(modifier, HeaderLayerBlock(scrollBehavior, 28))
                    comp.writeRemembered(layerRemembered)
                }
                val headerModifier = layerRemembered as UiModifier
                comp.endGroup(false)
                comp.beginReplaceGroup(1007000952)
                // The measure policy is rebuilt when the height state object or the visible height
                // changes, so OffsetMeasurePolicy is always constructed with the latest
                // visibleHeight.
                val policyInvalid = comp.changed(heightState) or comp.changedFloat(visibleHeight)
                var policyRemembered = comp.readRemembered()
                if (policyInvalid || policyRemembered === empty) {
                    policyRemembered = OffsetMeasurePolicy(visibleHeight, heightState)
                    comp.writeRemembered(policyRemembered)
                }
                val headerPolicy = policyRemembered as LayoutPolicy
                comp.endGroup(false)
                comp.beginReplaceableGroup(-1323940314)
                val headerKeyHash = comp.compoundKeyHash
                val headerLocals = comp.currentLocals()
                val constructor = NodeCallbacks.constructor
                val headerContent = androidx.compose.ui.layout.a_2.k(headerModifier)
                // Checked once and reused for the inner column node, because both nodes are
                // emitted through the same composer.
                val validApplier = comp.applier is NodeApplier
                if (!validApplier) {
                    ComposeErrors.invalidApplier()
                    throw NullPointerException()
                }
                comp.beginNode()
                if (comp.inserting) {
                    comp.createNode(constructor)
                } else {
                    comp.reuseNode()
                }
                val setMeasurePolicy = NodeCallbacks.setMeasurePolicy
                ComposeOps.update(comp, headerPolicy, setMeasurePolicy)
                val setLocals = NodeCallbacks.setLocals
                ComposeOps.update(comp, headerLocals, setLocals)
                val setKeyHash = NodeCallbacks.setCompositeKeyHash
                if (comp.inserting || comp.readRemembered() != headerKeyHash) {
                    SharedHelpers.setCompositeKey(headerKeyHash, comp, headerKeyHash, setKeyHash)
                }
                SharedHelpers.materialize(0, headerContent, UpdaterScope(comp), comp, 2058660585)
                // (dirty shl 6) and 0x1c00 parks the content slot (bits 4-6) at bits 10-12.
                // Shifting back by 6 and masking with 0x70 restores it, so content gets its own
                // change bits in slot 1, while 6 marks the ColumnScope argument static. For
                // example, a changed content (32) becomes 2048, then 32 again, and content
                // receives 38.
                val columnFlags = (dirty shl 6) and 0x1c00
                comp.beginReplaceableGroup(-483455358)
                val columnPolicy = ColumnLayout.measurePolicy(Arrangements.top, Alignments.start, comp)
                comp.beginReplaceableGroup(-1323940314)
                val columnKeyHash = comp.compoundKeyHash
                val columnLocals = comp.currentLocals()
                val columnContent = androidx.compose.ui.layout.a_2.k(modifier)
                if (!validApplier) {
                    ComposeErrors.invalidApplier()
                    throw NullPointerException()
                }
                comp.beginNode()
                if (comp.inserting) {
                    comp.createNode(constructor)
                } else {
                    comp.reuseNode()
                }
                ComposeOps.update(comp, columnPolicy, setMeasurePolicy)
                ComposeOps.update(comp, columnLocals, setLocals)
                if (comp.inserting || comp.readRemembered() != columnKeyHash) {
                    SharedHelpers.setCompositeKey(columnKeyHash, comp, columnKeyHash, setKeyHash)
                }
                SharedHelpers.materialize(0, columnContent, UpdaterScope(comp), comp, 2058660585)
                content.invoke(ColumnScopeValue.instance, comp, ((columnFlags shr 6) and 0x70) or 6)
                // These four closing calls unwind the column node and its groups, then the header
                // node and its groups. They must match the begin calls above in number and order.
                comp.endGroup(false)
                SharedHelpers.closeGroups(comp, true, false, false, false)
                comp.endGroup(true)
                comp.endGroup(false)
            }
            val scope = comp.finishRestartGroup()
            if (scope != null) {
                // hidden already holds true here when the default applied, and it is passed along
                // with the original defaults mask.
                scope.onRestart = HeaderRestart(hidden, content, scrollBehavior, changed, defaults)
            }
        }

        /** Title and numbered setup steps. */
        @JvmStatic
        fun setupInstructions(composer: UiComposer, changed: Int) {
            val comp = composer as RecomposingComposer
            comp.beginRestartGroup(1963619702)
            // Same zero-parameter skip rule as noticeBanner.
            if (changed == 0 && comp.isSkipping()) {
                comp.skipGroup()
            } else {
                val intro = ScreenHelpers.localizedString(2131887081, comp)
                val emphasis = ScreenHelpers.localizedString(2131887472, comp)
                comp.beginReplaceGroup(-177520460)
                var remembered = comp.readRemembered()
                val empty = RememberSentinel.empty
                // Keyless: the intro and emphasis strings are read on every composition, but only
                // the first composition's values end up in the styled text.
                if (remembered === empty) {
                    val builder = StyledTextBuilder()
                    // The trailing space separates the plain intro from the strong-weight emphasis
                    // span pushed next.
                    builder.append("$intro ")
                    val styleIndex = builder.pushStyle(
                        SpanStyling(
                            0L, 0L, FontWeights.strong, null, null, null, null, 0L, null, null, null, 0L,
                            null, null, 65531
                        )
                    )
                    try {
                        builder.append(emphasis)
                    } finally {
                        builder.pop(styleIndex)
                    }
                    remembered = builder.build()
                    comp.writeRemembered(remembered)
                }
                val introText = remembered as StyledText
                var titleRemembered = GroupSteps.swapRemembered(comp, false, -177512626)
                if (titleRemembered === empty) {
                    val modifier = BaseModifier.instance
                    val spacing = Dimens.spacingMedium
                    titleRemembered = androidx.compose.foundation.layout.a_2.z(
                        modifier, spacing, Dimens.spacingLarge, 0.0f, spacing, 4
                    )
                    comp.writeRemembered(titleRemembered)
                }
                val titleModifier = titleRemembered as UiModifier
                comp.endGroup(false)
                val title = ScreenHelpers.localizedString(2131887474, comp)
                val fontSize = com.facebook.imagepipeline.nativecode.c_2.O(24)
                val titleColor = AppTheme.colors(comp).content.primary
                val titleStyle = TextStyling.derive(
                    0, 0, 16777211, 0L, 0L, 0L, 0L, null, AppTheme.fontFamilies(comp).title, null, null,
                    FontWeights.strong, null, null
                )
                TextViews.plainText(
                    title, titleModifier, titleColor, fontSize, null, null, null, 0L, null, TextAlignment(3), 0L,
                    0, false, 0, 0, null, titleStyle, comp, 3120, 0, 65008
                )
                // Steps are numbered 1 through 6 in call order. Only the first gets the styled
                // intro text; the rest take plain localized strings, and StepsFooter follows the
                // last step.
                StepItems.step(1, false, introText, null, comp, 438, 8)
                StepItems.step(2, false, ScreenHelpers.localizedString(2131886300, comp), null, comp, 54, 8)
                StepItems.step(3, false, ScreenHelpers.localizedString(2131886307, comp), null, comp, 54, 8)
                StepItems.step(4, false, ScreenHelpers.localizedString(2131887216, comp), null, comp, 54, 8)
                StepItems.step(5, false, ScreenHelpers.localizedString(2131887229, comp), null, comp, 54, 8)
                StepItems.step(6, false, ScreenHelpers.localizedString(2131886403, comp), null, comp, 54, 8)
                StepsFooter.show(comp, 0)
            }
            val scope = comp.finishRestartGroup()
            if (scope != null) {
                scope.onRestart = RestartLambda(changed, 24)
            }
        }

        /** Bottom sheet with a user's details and a confirmation dialog for removal. */
        @JvmStatic
        fun userDetailsBottomSheet(
            auditLogs: List<*>,
            userName: String,
            isAdmin: Boolean,
            onBottomSheetDismiss: () -> Unit,
            onEditProfileDetailsClick: () -> Unit,
            onMakeAdminClick: () -> Unit,
            onRemoveFromOrganizationClick: () -> Unit,
            onDemoteAdminClick: () -> Unit,
            onAdminNameClick: (Any?) -> Unit,
            composer: UiComposer,
            changed: Int,
            defaults: Int
        ) {
            val comp = composer as RecomposingComposer
            comp.beginRestartGroup(-311052440)
            var admin = isAdmin
            var dirty: Int
            // Nine parameters fill slots 0 to 8 at three bits each (masks 6, 0x30, 0x180 …
            // 0x6000000). A set defaults bit forces its slot to the static value; for example,
            // defaults bit 0x100 ORs 0x6000000 into onAdminNameClick's slot. Any other slot the
            // caller left empty is filled by comparing the value.
            if ((defaults and 1) != 0) {
                dirty = changed or 6
            } else if ((changed and 6) == 0) {
                dirty = (if (comp.changedInstance(auditLogs)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((defaults and 2) != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or (if (comp.changed(userName)) 32 else 16)
            }
            val adminDefault = defaults and 4
            if (adminDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (comp.changedFlag(admin)) 256 else 128)
            }
            if ((defaults and 8) != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (comp.changedInstance(onBottomSheetDismiss)) 2048 else 1024)
            }
            if ((defaults and 0x10) != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (comp.changedInstance(onEditProfileDetailsClick)) 16384 else 8192)
            }
            if ((defaults and 0x20) != 0) {
                dirty = dirty or 0x30000
            } else if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (comp.changedInstance(onMakeAdminClick)) 131072 else 65536)
            }
            if ((defaults and 0x40) != 0) {
                dirty = dirty or 0x180000
            } else if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (comp.changedInstance(onRemoveFromOrganizationClick)) 1048576 else 524288)
            }
            if ((defaults and 0x80) != 0) {
                dirty = dirty or 0xc00000
            } else if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (comp.changedInstance(onDemoteAdminClick)) 8388608 else 4194304)
            }
            if ((defaults and 0x100) != 0) {
                dirty = dirty or 0x6000000
            } else if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (comp.changedInstance(onAdminNameClick)) 67108864 else 33554432)
            }
            // 0x2492493 is bit 0 plus the unchanged bit of all nine slots. 38347922 (0x2492492)
            // requires every slot unchanged and bit 0 clear before the sheet is skipped.
            if ((dirty and 0x2492493) == 38347922 && comp.isSkipping()) {
                comp.skipGroup()
            } else {
                // isAdmin falls back to false only when defaults bit 4 is set. The replaced value
                // is also what the restart lambda receives.
                if (adminDefault != 0) {
                    admin = false
                }
                comp.beginReplaceGroup(-545134932)
                var remembered = comp.readRemembered()
                val empty = RememberSentinel.empty
                // The MutableValue created here from false with the structural policy is
                // remembered once per call site, so its identity stays the same across
                // recompositions.
                if (remembered === empty) {
                    remembered = com.bumptech.glide.e_2.B0(false, EqualityPolicies.structural)
                    comp.writeRemembered(remembered)
                }
                val confirmVisible = remembered as MutableValue
                comp.endGroup(false)
                comp.beginReplaceGroup(-545131158)
                // Reading value here makes this group depend on it. While it is true the removal
                // dialog is emitted in addition to the sheet. The dialog's dismiss lambda, its
                // confirm and cancel buttons, and the sheet body all receive this same
                // confirmVisible, which ties them to one shared flag.
                if (confirmVisible.value as Boolean) {
                    val dialogColor = AppTheme.colors(comp).surfaces.sheet
                    comp.beginReplaceGroup(-545067097)
                    val dismissRemembered = comp.readRemembered()
                    // The dismiss lambda is keyless because its only capture, confirmVisible,
                    // never changes identity.
                    val onDialogDismiss = (if (dismissRemembered === empty) {
                        LambdaFactory.stateSetter(confirmVisible, 21, comp)
                    } else {
                        dismissRemembered
                    }) as Function0<*>
                    comp.endGroup(false)
                    Dialogs.alertDialog(
                        onDialogDismiss,
                        ComposableLambdas.lambdaOf(
                            1635172085,
                            ConfirmAction(7, onRemoveFromOrganizationClick, confirmVisible),
                            comp
                        ),
                        null,
                        ComposableLambdas.lambdaOf(1973675255, DialogStateButton(confirmVisible, 1), comp),
                        null,
                        ComposableLambdas.lambdaOf(-1982788871, TitleText(userName, 4), comp),
                        UserSheetContents.dialogIcon,
                        null,
                        dialogColor,
                        0L,
                        0L,
                        0L,
                        0.0f,
                        null,
                        comp,
                        1772598,
                        0,
                        16020
                    )
                }
                comp.endGroup(false)
                // ((dirty shr 9) and 0xe) moves slot 3, onBottomSheetDismiss at bits 10-12, into
                // slot 0, where modalSheet takes that callback as its first argument. For example,
                // a changed callback (2048) arrives as 4.
                BottomSheets.modalSheet(
                    onBottomSheetDismiss,
                    null,
                    BottomSheets.rememberSheetState(6, 2, comp, true),
                    0.0f,
                    null,
                    AppTheme.colors(comp).surfaces.sheet,
                    0L,
                    0.0f,
                    0L,
                    UserSheetContents.dragHandle,
                    null,
                    null,
                    ComposableLambdas.lambdaOf(
                        -478860309,
                        UserSheetBody(
                            userName, auditLogs, onAdminNameClick, onEditProfileDetailsClick, admin,
                            onDemoteAdminClick, onMakeAdminClick, confirmVisible
                        ),
                        comp
                    ),
                    comp,
                    ((dirty shr 9) and 0xe) or 0x30000000,
                    384,
                    3546
                )
            }
            val scope = comp.finishRestartGroup()
            if (scope != null) {
                scope.onRestart = UserSheetRestart(
                    auditLogs, userName, admin, onBottomSheetDismiss, onEditProfileDetailsClick,
                    onMakeAdminClick, onRemoveFromOrganizationClick, onDemoteAdminClick, onAdminNameClick,
                    changed, defaults
                )
            }
        }

        /** Binds the missing phone numbers sheet to its view model. */
        @JvmStatic
        fun missingPhoneNumbersBottomSheet(
            model: MissingPhoneNumbersBottomSheetViewModel?,
            composer: UiComposer,
            changed: Int,
            defaults: Int
        ) {
            val comp = composer as RecomposingComposer
            comp.beginRestartGroup(-933909195)
            var viewModel = model
            // The model slot is compared only when the caller supplied the model (defaults bit 1
            // clear). A defaulted model is always reported as unchanged (2).
            val dirty = if ((changed and 6) == 0) {
                (if ((defaults and 1) == 0 && comp.changedInstance(viewModel)) 4 else 2) or changed
            } else {
                changed
            }
            if ((dirty and 3) == 2 && comp.isSkipping()) {
                comp.skipGroup()
            } else {
                // The default model is resolved between beginDefaults and endDefaults. If bit 0 of
                // changed is set and the composer reports the defaults still valid, that group is
                // skipped and viewModel keeps the value that was passed in.
                comp.beginDefaults()
                if ((changed and 1) != 0 && !comp.defaultsInvalid()) {
                    comp.skipGroup()
                } else if ((defaults and 1) != 0) {
                    comp.beginReplaceableGroup(1890788296)
                    // With no ViewModelStoreOwner in scope the model cannot be created, so this
                    // throws IllegalStateException with the message shown.
                    val owner = ViewModelOwners.current(comp)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val factory = ComposeOps.viewModelFactory(owner, comp)
                    comp.beginReplaceableGroup(1729797275)
                    val creationExtras = if (owner is androidx.lifecycle.o_2) {
                        owner.defaultViewModelCreationExtras
                    } else {
                        EmptyExtras.instance
                    }
                    val created = com.bumptech.glide.c_2.M0(
                        MissingPhoneNumbersBottomSheetViewModel::class.java, owner, factory, creationExtras, comp
                    )
                    comp.endGroup(false)
                    comp.endGroup(false)
                    viewModel = created as MissingPhoneNumbersBottomSheetViewModel
                }
                comp.endDefaults()
                // Non-null whenever the default path ran. A caller that passes null without
                // setting defaults bit 1 gets a NullPointerException here.
                val sheetModel = viewModel!!
                // Each of the three model flows is turned into a state object by
                // FlowStates.collect. Their values are read below and passed on as plain values.
                val expandedState = FlowStates.collect(sheetModel.expanded, comp)
                val membersState = FlowStates.collect(sheetModel.members, comp)
                val namesState = FlowStates.collect(sheetModel.knownLoopersNameMap, comp)
                val expanded = expandedState.value as Boolean
                comp.beginReplaceGroup(815528149)
                val backInvalid = comp.changedInstance(sheetModel)
                var backRemembered = comp.readRemembered()
                val empty = RememberSentinel.empty
                // All three callbacks are keyed only on the model instance. They are rebuilt when
                // a different model arrives and otherwise kept across recompositions. The integers
                // 6 and 7 tell apart the two PhoneSheetAction instances.
                if (backInvalid || backRemembered === empty) {
                    backRemembered = PhoneSheetAction(sheetModel, 6)
                    comp.writeRemembered(backRemembered)
                }
                val onBack = backRemembered as () -> Unit
                comp.endGroup(false)
                ScreenHelpers.handleBack(0, 0, comp, onBack, expanded)
                val isExpanded = expandedState.value as Boolean
                val members = membersState.value as FrozenList
                val knownLoopersNameMap = namesState.value as FrozenMap
                comp.beginReplaceGroup(815535039)
                val addInvalid = comp.changedInstance(sheetModel)
                var addRemembered = comp.readRemembered()
                if (addInvalid || addRemembered === empty) {
                    addRemembered = AddPhoneNumberRef(sheetModel, 1)
                    comp.writeRemembered(addRemembered)
                }
                val onAddPhoneNumberClick = addRemembered as (Any?, Any?) -> Unit
                comp.endGroup(false)
                comp.beginReplaceGroup(815537151)
                val whereInvalid = comp.changedInstance(sheetModel)
                var whereRemembered = comp.readRemembered()
                if (whereInvalid || whereRemembered === empty) {
                    whereRemembered = PhoneSheetAction(sheetModel, 7)
                    comp.writeRemembered(whereRemembered)
                }
                val onWhereToGetThemClick = whereRemembered as () -> Unit
                comp.endGroup(false)
                // Passing 0 makes missingPhoneNumbersContent compare every argument itself.
                missingPhoneNumbersContent(
                    members, knownLoopersNameMap, onAddPhoneNumberClick, isExpanded, onWhereToGetThemClick, comp, 0
                )
            }
            val scope = comp.finishRestartGroup()
            if (scope != null) {
                // The restart receives the resolved model together with the original changed and
                // defaults values.
                scope.onRestart = ModelRestart(viewModel, changed, defaults, 19)
            }
        }

        /** List of members without phone numbers and the confirmation for adding one. */
        @JvmStatic
        fun missingPhoneNumbersContent(
            members: FrozenList,
            knownLoopersNameMap: FrozenMap,
            onAddPhoneNumberClick: (Any?, Any?) -> Unit,
            isExpanded: Boolean,
            onWhereToGetThemClick: () -> Unit,
            composer: UiComposer,
            changed: Int
        ) {
            val comp = composer as RecomposingComposer
            comp.beginRestartGroup(-14765657)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (comp.changed(members)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (comp.changed(knownLoopersNameMap)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (comp.changedInstance(onAddPhoneNumberClick)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (comp.changedFlag(isExpanded)) 2048 else 1024)
            }
            val allDirty = if ((changed and 0x6000) == 0) {
                dirty or (if (comp.changedInstance(onWhereToGetThemClick)) 16384 else 8192)
            } else {
                dirty
            }
            // Five slots. 0x2493 against 9362 (0x2492) is the all-unchanged test over bits 1, 4,
            // 7, 10 and 13, with bit 0 clear.
            if ((allDirty and 0x2493) == 9362 && comp.isSkipping()) {
                comp.skipGroup()
            } else {
                comp.beginReplaceGroup(-1279443912)
                var remembered = comp.readRemembered()
                val empty = RememberSentinel.empty
                // The sheet's outer modifier has no inputs, so it is built once and kept.
                if (remembered === empty) {
                    remembered = androidx.compose.foundation.layout.a_2.q(
                        androidx.compose.foundation.layout.a_2.p(
                            androidx.compose.foundation.layout.d_2.e(
                                androidx.compose.animation.a_2.a(BaseModifier.instance),
                                1.0f
                            )
                        )
                    )
                    comp.writeRemembered(remembered)
                }
                val contentModifier = remembered as UiModifier
                // selectedMember starts as null. MissingNumbersList receives this state object,
                // and any non-null value in it brings up the confirmation dialog below.
                var selectionRemembered = GroupSteps.swapRemembered(comp, false, -1279437905)
                if (selectionRemembered === empty) {
                    selectionRemembered = com.bumptech.glide.e_2.B0(null, EqualityPolicies.structural)
                    comp.writeRemembered(selectionRemembered)
                }
                val selectedMember = selectionRemembered as MutableValue
                comp.endGroup(false)
                val sheetModifier = Dimens.sheetModifier
                SheetAnimations.container(
                    contentModifier,
                    false,
                    ComposableLambdas.lambdaOf(
                        1015297882,
                        MissingNumbersList(
                            isExpanded, members, knownLoopersNameMap, onWhereToGetThemClick, sheetModifier,
                            selectedMember
                        ),
                        comp
                    ),
                    comp,
                    390,
                    2
                )
                // The dialog exists only while a member is selected. Setting the value back to
                // null removes it on the next composition.
                val member = selectedMember.value as LooperUser?
                if (member != null) {
                    val title = ScreenHelpers.localizedString(2131886156, comp)
                    val message = ScreenHelpers.localizedString(2131887207, comp)
                    AppTheme.semanticColors(comp)
                    val accent = Palette.accent
                    val confirmText = ScreenHelpers.localizedString(2131886262, comp)
                    AppTheme.semanticColors(comp)
                    comp.beginReplaceGroup(616189723)
                    // onConfirm is rebuilt when the selected member changes or the
                    // onAddPhoneNumberClick slot (bits 7-9) carries its changed bit, 256.
                    val addChanged = (allDirty and 0x380) == 256
                    val confirmInvalid = comp.changed(member) or addChanged
                    var confirmRemembered = comp.readRemembered()
                    if (confirmInvalid || confirmRemembered === empty) {
                        confirmRemembered = AddNumberConfirm(2, onAddPhoneNumberClick, member, selectedMember)
                        comp.writeRemembered(confirmRemembered)
                    }
                    val onConfirm = confirmRemembered as Function1<*, *>
                    // Dismiss needs only selectedMember, whose identity is stable, so
                    // ClearSelection is built once and reused.
                    var dismissRemembered = GroupSteps.swapRemembered(comp, false, 616203512)
                    if (dismissRemembered === empty) {
                        dismissRemembered = ClearSelection(selectedMember, 4)
                        comp.writeRemembered(dismissRemembered)
                    }
                    val onDismiss = dismissRemembered as Function0<*>
                    comp.endGroup(false)
                    ConfirmDialogs.show(
                        title, null, true, false, null, message, accent, 0L, confirmText, accent, onConfirm,
                        onDismiss, comp, 384, 48, 154
                    )
                }
            }
            val scope = comp.finishRestartGroup()
            if (scope != null) {
                scope.onRestart = PhoneSheetRestart(
                    members, knownLoopersNameMap, onAddPhoneNumberClick, isExpanded, onWhereToGetThemClick, changed, 3
                )
            }
        }

        /** Shows the filtered channel row and/or the filtered user chip. */
        @JvmStatic
        fun channelFilterHeader(
            channel: Channel?,
            filterUser: LooperUser?,
            adminIds: FrozenSet,
            knownLoopersNameMap: FrozenMap,
            onFilterDismiss: () -> Unit,
            composer: UiComposer,
            changed: Int
        ) {
            val comp = composer as RecomposingComposer
            comp.beginRestartGroup(-1271365234)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (comp.changed(channel)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (comp.changed(filterUser)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (comp.changed(adminIds)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (comp.changed(knownLoopersNameMap)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (comp.changedInstance(onFilterDismiss)) 16384 else 8192)
            }
            // Five slots, in order: channel, filterUser, adminIds, knownLoopersNameMap,
            // onFilterDismiss. Skipping requires all five unchanged and bit 0 clear.
            if ((dirty and 0x2493) == 9362 && comp.isSkipping()) {
                comp.skipGroup()
            } else {
                val context = comp.consume(AndroidLocals.context) as Context
                comp.beginReplaceGroup(-244472578)
                val empty = RememberSentinel.empty
                val modifier = BaseModifier.instance
                // The channel row and the user chip are independent. Either, both or neither
                // appear, depending on which of channel and filterUser are non-null.
                if (channel != null) {
                    val centerVertically = Alignments.centerVertically
                    comp.beginReplaceableGroup(693286680)
                    val rowPolicy = RowLayout.measurePolicy(Arrangements.start, centerVertically, comp)
                    comp.beginReplaceableGroup(-1323940314)
                    val keyHash = comp.compoundKeyHash
                    val locals = comp.currentLocals()
                    val constructor = NodeCallbacks.constructor
                    val rowContent = androidx.compose.ui.layout.a_2.k(modifier)
                    if (comp.applier !is NodeApplier) {
                        ComposeErrors.invalidApplier()
                        throw NullPointerException()
                    }
                    comp.beginNode()
                    if (comp.inserting) {
                        comp.createNode(constructor)
                    } else {
                        comp.reuseNode()
                    }
                    ComposeOps.update(comp, rowPolicy, NodeCallbacks.setMeasurePolicy)
                    ComposeOps.update(comp, locals, NodeCallbacks.setLocals)
                    val setKeyHash = NodeCallbacks.setCompositeKeyHash
                    if (comp.inserting || comp.readRemembered() != keyHash) {
                        SharedHelpers.setCompositeKey(keyHash, comp, keyHash, setKeyHash)
                    }
                    SharedHelpers.materialize(0, rowContent, UpdaterScope(comp), comp, 2058660585)
                    comp.beginReplaceGroup(-1816523957)
                    val avatarInvalid = comp.changed(channel)
                    var avatarRemembered = comp.readRemembered()
                    // Rebuilt when channel changes. When com.bumptech.glide.e_2.U gives null, the
                    // remembered avatar is null and the row gets no avatar.
                    if (avatarInvalid || avatarRemembered === empty) {
                        val source = com.bumptech.glide.e_2.U(channel)
                        avatarRemembered = if (source != null) ChannelAvatar(source) else null
                        comp.writeRemembered(avatarRemembered)
                    }
                    val avatar = avatarRemembered as ChannelAvatar?
                    var weightRemembered = GroupSteps.swapRemembered(comp, false, -1816518791)
                    if (weightRemembered === empty) {
                        if (!(1.0f > 0.0)) {
                            val message = TextJoin.join("invalid weight ", 1.0f, "; must be greater than zero")
                            throw IllegalArgumentException(message.toString())
                        }
                        val element = LayoutWeightElement(kotlin.ranges.f_2.c(1.0f, Float.MAX_VALUE), true)
                        val spacing = Dimens.spacingMedium
                        weightRemembered = androidx.compose.foundation.layout.a_2.y(
                            element, spacing, Dimens.spacingSmall, spacing, spacing
                        )
                        comp.writeRemembered(weightRemembered)
                    }
                    val channelModifier = weightRemembered as UiModifier
                    comp.endGroup(false)
                    comp.beginReplaceGroup(-1816505574)
                    // (dirty and 0xe) == 4 is channel's changed bit. The name is recomputed on a
                    // channel change and otherwise reused.
                    val nameInvalid = (dirty and 0xe) == 4
                    var nameRemembered = comp.readRemembered()
                    if (nameInvalid || nameRemembered === empty) {
                        nameRemembered = com.bumptech.glide.e_2.g0(channel)
                        comp.writeRemembered(nameRemembered)
                    }
                    val channelName = nameRemembered as String
                    comp.endGroup(false)
                    // (dirty shr 6) and 0x70 moves knownLoopersNameMap's slot from bits 10-12 into
                    // slot 1 (bits 4-6), because ChannelTexts.subtitle takes the same map as its
                    // second argument.
                    val subtitle = ChannelTexts.subtitle(channel, knownLoopersNameMap, comp, (dirty shr 6) and 0x70)
                    comp.beginReplaceGroup(-1816497885)
                    // The member text is rebuilt when the channel changes or the name map's slot
                    // carries its changed bit, 2048. Members are sorted with NameComparator before
                    // joinToText applies MemberNameTransform to each one.
                    val membersInvalid = comp.changed(channel) or ((dirty and 0x1c00) == 2048)
                    var membersRemembered = comp.readRemembered()
                    if (membersInvalid || membersRemembered === empty) {
                        val channelMembers = channel.members() as Iterable<*>
                        membersRemembered = CollectionHelpers.joinToText(
                            CollectionHelpers.sortWith(NameComparator(24), channelMembers) as Iterable<*>,
                            null,
                            null,
                            null,
                            MemberNameTransform(context, knownLoopersNameMap, 2),
                            31
                        )
                        comp.writeRemembered(membersRemembered)
                    }
                    val memberNames = membersRemembered as String
                    comp.endGroup(false)
                    val unreadCount = com.bumptech.glide.e_2.V(channel)
                    val isGroupChat = com.bumptech.glide.e_2.Z(channel)
                    val isPinned = com.bumptech.glide.e_2.s0(channel)
                    val isMuted = com.bumptech.glide.e_2.q0(channel)
                    comp.beginReplaceGroup(-1816483131)
                    // Keyed on the channel and on adminIds' changed bit (256 in slot 2), the two
                    // inputs passed to com.bumptech.glide.e_2.t0.
                    val adminInvalid = comp.changed(channel) or ((dirty and 0x380) == 256)
                    var adminRemembered = comp.readRemembered()
                    if (adminInvalid || adminRemembered === empty) {
                        adminRemembered = com.bumptech.glide.e_2.t0(channel, adminIds)
                        comp.writeRemembered(adminRemembered)
                    }
                    val isAdminChannel = adminRemembered as Boolean
                    comp.endGroup(false)
                    val isPrivate = com.bumptech.glide.e_2.a0(channel)
                    val isExternal = com.bumptech.glide.e_2.m0(channel)
                    val cardShape = Dimens.cardShape
                    ChannelRows.channelRow(
                        channelModifier, channelName, subtitle, memberNames, isGroupChat, isPrivate, isPinned,
                        isMuted, isAdminChannel, false, false, false, 0L, null, isExternal, avatar, unreadCount,
                        0.0f, null, cardShape, false, comp, 6, 805306368, 0, 1457664
                    )
                    // (dirty shr 12) and 0xe moves onFilterDismiss's slot (bits 13-15) into slot 0
                    // of filterCloseIcon, which has that callback as its only parameter. For
                    // example, a changed callback (16384) arrives as 4.
                    filterCloseIcon(onFilterDismiss, comp, (dirty shr 12) and 0xe)
                    // These four calls close the row node and the groups opened for it, in reverse
                    // order of the begin calls above.
                    comp.endGroup(false)
                    comp.endGroup(true)
                    comp.endGroup(false)
                    comp.endGroup(false)
                }
                // Closes the replaceable group that was opened before the channel check. It is
                // closed whichever branch ran.
                comp.endGroup(false)
                if (filterUser != null) {
                    comp.beginReplaceGroup(226939066)
                    var remembered = comp.readRemembered()
                    if (remembered === empty) {
                        val fillWidth = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
                        val spacing = Dimens.spacingMedium
                        remembered = androidx.compose.foundation.layout.a_2.y(
                            fillWidth, spacing, Dimens.spacingSmall, spacing, spacing
                        )
                        comp.writeRemembered(remembered)
                    }
                    val chipModifier = remembered as UiModifier
                    comp.endGroup(false)
                    // (dirty and 0x380) keeps adminIds in slot 2, where filterChip also takes it.
                    // (dirty shl 3) and 0xe000 moves knownLoopersNameMap from slot 3 to slot 4,
                    // matching its position in filterChip. The constant fills in the remaining
                    // slots.
                    UserFilters.filterChip(
                        chipModifier,
                        filterUser,
                        adminIds,
                        FilterDefaults.instance,
                        knownLoopersNameMap,
                        false,
                        ComposableLambdas.lambdaOf(-1346871718, DismissButton(7, onFilterDismiss), comp),
                        comp,
                        0x1b0c06 or (dirty and 0x380) or ((dirty shl 3) and 0xe000),
                        0
                    )
                }
            }
            val scope = comp.finishRestartGroup()
            if (scope != null) {
                scope.onRestart = ChannelHeaderRestart(
                    channel, filterUser, adminIds, knownLoopersNameMap, onFilterDismiss, changed
                )
            }
        }

        /** Lazy list of users, contacts and pending invites. */
        @JvmStatic
        fun contactsList(
            modifier: UiModifier,
            adminIds: FrozenSet,
            scrollState: ListScrollState,
            users: List<*>,
            searchQuery: String,
            isLoading: Boolean,
            contactsEnabledFeatures: List<*>,
            deviceContacts: List<*>?,
            pendingInvites: List<*>,
            knownLoopersNameMap: FrozenMap,
            showInvites: Boolean,
            ssoState: SsoState?,
            onUserClicked: (Any?) -> Unit,
            onCreateChatClicked: (Any?) -> Unit,
            onInviteClicked: (Any?) -> Unit,
            onSSOConnectClick: (Any?) -> Unit,
            composer: UiComposer,
            changed: Int,
            changed1: Int,
            defaults: Int
        ) {
            val comp = composer as RecomposingComposer
            comp.beginRestartGroup(-1826776826)
            var invites = showInvites
            var dirty: Int
            // The first mask covers ten parameters, modifier through knownLoopersNameMap, at bits
            // 1-30. dirty1 covers the other six, showInvites through onSSOConnectClick, starting
            // again at bit 1. Defaults bits 0x1 through 0x8000 map onto all sixteen parameters in
            // order.
            if ((defaults and 1) != 0) {
                dirty = changed or 6
            } else if ((changed and 6) == 0) {
                dirty = (if (comp.changed(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((defaults and 2) != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or (if (comp.changed(adminIds)) 32 else 16)
            }
            if ((defaults and 4) != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (comp.changed(scrollState)) 256 else 128)
            }
            if ((defaults and 8) != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (comp.changedInstance(users)) 2048 else 1024)
            }
            if ((defaults and 0x10) != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (comp.changed(searchQuery)) 16384 else 8192)
            }
            if ((defaults and 0x20) != 0) {
                dirty = dirty or 0x30000
            } else if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (comp.changedFlag(isLoading)) 131072 else 65536)
            }
            if ((defaults and 0x40) != 0) {
                dirty = dirty or 0x180000
            } else if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (comp.changedInstance(contactsEnabledFeatures)) 1048576 else 524288)
            }
            val contactsDefault = defaults and 0x80
            if (contactsDefault != 0) {
                dirty = dirty or 0xc00000
            } else if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (comp.changedInstance(deviceContacts)) 8388608 else 4194304)
            }
            if ((defaults and 0x100) != 0) {
                dirty = dirty or 0x6000000
            } else if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (comp.changedInstance(pendingInvites)) 67108864 else 33554432)
            }
            if ((defaults and 0x200) != 0) {
                dirty = dirty or 0x30000000
            } else if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (comp.changed(knownLoopersNameMap)) 536870912 else 268435456)
            }
            val invitesDefault = defaults and 0x400
            var dirty1: Int
            if (invitesDefault != 0) {
                dirty1 = changed1 or 6
            } else if ((changed1 and 6) == 0) {
                dirty1 = changed1 or (if (comp.changedFlag(invites)) 4 else 2)
            } else {
                dirty1 = changed1
            }
            if ((defaults and 0x800) != 0) {
                dirty1 = dirty1 or 0x30
            } else if ((changed1 and 0x30) == 0) {
                dirty1 = dirty1 or (if (comp.changed(ssoState)) 32 else 16)
            }
            if ((defaults and 0x1000) != 0) {
                dirty1 = dirty1 or 0x180
            } else if ((changed1 and 0x180) == 0) {
                dirty1 = dirty1 or (if (comp.changedInstance(onUserClicked)) 256 else 128)
            }
            if ((defaults and 0x2000) != 0) {
                dirty1 = dirty1 or 0xc00
            } else if ((changed1 and 0xc00) == 0) {
                dirty1 = dirty1 or (if (comp.changedInstance(onCreateChatClicked)) 2048 else 1024)
            }
            if ((defaults and 0x4000) != 0) {
                dirty1 = dirty1 or 0x6000
            } else if ((changed1 and 0x6000) == 0) {
                dirty1 = dirty1 or (if (comp.changedInstance(onInviteClicked)) 16384 else 8192)
            }
            if ((defaults and 0x8000) != 0) {
                dirty1 = dirty1 or 0x30000
            } else if ((changed1 and 0x30000) == 0) {
                dirty1 = dirty1 or (if (comp.changedInstance(onSSOConnectClick)) 131072 else 65536)
            }
            val contacts: List<*>?
            if ((dirty and 0x12492493) == 306783378 && (0x12493 and dirty1) == 74898 && comp.isSkipping()) {
                comp.skipGroup()
                // On a skip, contacts keeps the deviceContacts that was passed, so the restart
                // lambda sees the caller's value.
                contacts = deviceContacts
            } else {
                // deviceContacts falls back to null and showInvites to true when their defaults
                // bits (0x80 and 0x400) are set.
                contacts = if (contactsDefault != 0) null else deviceContacts
                if (invitesDefault != 0) {
                    invites = true
                }
                val context = comp.consume(AndroidLocals.context) as Context
                comp.beginReplaceGroup(2001773536)
                var remembered = comp.readRemembered()
                val empty = RememberSentinel.empty
                if (remembered === empty) {
                    remembered = androidx.compose.ui.draw.a_2.b(
                        androidx.compose.foundation.layout.a_2.x(
                            androidx.compose.foundation.layout.d_2.e(BaseModifier.instance, 1.0f),
                            Dimens.spacingSmall,
                            0.0f,
                            2
                        ),
                        Dimens.listShape
                    )
                    comp.writeRemembered(remembered)
                }
                val itemModifier = remembered as UiModifier
                comp.endGroup(false)
                comp.beginReplaceGroup(2001784225)
                // The item-content lambda is rebuilt when any input it captures may have changed.
                // Value parameters are checked through their changed bits; the list parameters,
                // contacts and the Context are checked with changedInstance. For example, a new
                // searchQuery puts 16384 in slot 4, which makes (0xe000 and dirty) == 16384 true.
                val contentInvalid = ((dirty1 and 0x70000) == 131072) or (
                    ((dirty1 and 0x380) == 256) or comp.changedInstance(users) or ((dirty1 and 0xe) == 4) or
                        comp.changedInstance(context) or ((0x70000000 and dirty) == 536870912) or
                        ((dirty and 0x70) == 32) or ((dirty1 and 0x1c00) == 2048) or
                        comp.changedInstance(contacts) or comp.changedInstance(pendingInvites) or
                        ((0xe000 and dirty1) == 16384) or ((0x70000 and dirty) == 131072) or
                        ((0xe000 and dirty) == 16384) or comp.changedInstance(contactsEnabledFeatures) or
                        ((dirty1 and 0x70) == 32)
                    )
                var contentRemembered = comp.readRemembered()
                if (contentInvalid || contentRemembered === empty) {
                    contentRemembered = ContactListContent(
                        users, contacts, onUserClicked, itemModifier, invites, knownLoopersNameMap, adminIds,
                        onCreateChatClicked, context, pendingInvites, onInviteClicked, isLoading, searchQuery,
                        contactsEnabledFeatures, ssoState, onSSOConnectClick
                    )
                    comp.writeRemembered(contentRemembered)
                }
                val listContent = contentRemembered as Function1<*, *>
                comp.endGroup(false)
                // (dirty and 0xe) passes the modifier slot through. (dirty shr 3) and 0x70 moves
                // scrollState from slot 2 (bits 7-9) to slot 1, where LazyLists.column takes it
                // second; for example, 256 becomes 32.
                LazyLists.column(
                    modifier, scrollState, null, false, null, null, null, false, listContent, comp,
                    (dirty and 0xe) or ((dirty shr 3) and 0x70), 252
                )
            }
            val scope = comp.finishRestartGroup()
            if (scope != null) {
                scope.onRestart = ContactListRestart(
                    modifier, adminIds, scrollState, users, searchQuery, isLoading, contactsEnabledFeatures,
                    contacts, pendingInvites, knownLoopersNameMap, invites, ssoState, onUserClicked,
                    onCreateChatClicked, onInviteClicked, onSSOConnectClick, changed, changed1, defaults
                )
            }
        }

        /** Binds the working hours screen to its view model. */
        @JvmStatic
        fun workingHoursScreen(model: WorkingHoursViewModel?, composer: UiComposer, changed: Int, defaults: Int) {
            val comp = composer as RecomposingComposer
            comp.beginRestartGroup(1178391863)
            var viewModel = model
            val dirty = if ((changed and 6) == 0) {
                (if ((defaults and 1) == 0 && comp.changedInstance(viewModel)) 4 else 2) or changed
            } else {
                changed
            }
            if ((dirty and 3) == 2 && comp.isSkipping()) {
                comp.skipGroup()
            } else {
                // Resolves the default model exactly as missingPhoneNumbersBottomSheet does,
                // including the IllegalStateException when no owner is in scope.
                comp.beginDefaults()
                if ((changed and 1) != 0 && !comp.defaultsInvalid()) {
                    comp.skipGroup()
                } else if ((defaults and 1) != 0) {
                    comp.beginReplaceableGroup(1890788296)
                    val owner = ViewModelOwners.current(comp)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val factory = ComposeOps.viewModelFactory(owner, comp)
                    comp.beginReplaceableGroup(1729797275)
                    val creationExtras = if (owner is androidx.lifecycle.o_2) {
                        owner.defaultViewModelCreationExtras
                    } else {
                        EmptyExtras.instance
                    }
                    val created = com.bumptech.glide.c_2.M0(
                        WorkingHoursViewModel::class.java, owner, factory, creationExtras, comp
                    )
                    comp.endGroup(false)
                    comp.endGroup(false)
                    viewModel = created as WorkingHoursViewModel
                }
                comp.endDefaults()
                // Non-null after the default path. A null model passed without defaults bit 1
                // throws NullPointerException here.
                val hoursModel = viewModel!!
                // All eight flows are turned into state objects first, and their values are read
                // afterwards and passed on as plain values.
                val pickedDaysState = FlowStates.collect(hoursModel.pickedDays, comp)
                val alwaysState = FlowStates.collect(hoursModel.alwaysAvailable, comp)
                val startState = FlowStates.collect(hoursModel.startWorkingTime, comp)
                val endState = FlowStates.collect(hoursModel.endWorkingTime, comp)
                val nextEnabledState = FlowStates.collect(hoursModel.nextEnabled, comp)
                val loadingState = FlowStates.collect(hoursModel.loading, comp)
                val onboardingState = FlowStates.collect(hoursModel.fromOnboarding, comp)
                val pickerState = FlowStates.collect(hoursModel.timePickerExpanded, comp)
                val pickedDays = pickedDaysState.value as FrozenList
                val isAlwaysAvailable = alwaysState.value as Boolean
                val startTime = startState.value as WorkingTime
                val endTime = endState.value as WorkingTime
                val isNextEnabled = nextEnabledState.value as Boolean
                val isLoading = loadingState.value as Boolean
                val isFromOnboarding = onboardingState.value as Boolean
                val isTimePickerExpanded = pickerState.value as Boolean
                comp.beginReplaceGroup(1812079361)
                // Seven callbacks are each remembered in their own group and keyed only on the
                // model instance. The WorkingHoursRef instances (0 to 4) and the
                // WorkingHoursAction instances (0 and 1) are told apart by their integer argument.
                val alwaysInvalid = comp.changedInstance(hoursModel)
                var alwaysRemembered = comp.readRemembered()
                val empty = RememberSentinel.empty
                if (alwaysInvalid || alwaysRemembered === empty) {
                    alwaysRemembered = WorkingHoursRef(hoursModel, 0)
                    comp.writeRemembered(alwaysRemembered)
                }
                val setToAlways = alwaysRemembered as (Any?) -> Unit
                comp.endGroup(false)
                comp.beginReplaceGroup(1812081031)
                val startInvalid = comp.changedInstance(hoursModel)
                var startRemembered = comp.readRemembered()
                if (startInvalid || startRemembered === empty) {
                    startRemembered = WorkingHoursRef(hoursModel, 1)
                    comp.writeRemembered(startRemembered)
                }
                val onStartTimeChange = startRemembered as (Any?) -> Unit
                comp.endGroup(false)
                comp.beginReplaceGroup(1812082821)
                val endInvalid = comp.changedInstance(hoursModel)
                var endRemembered = comp.readRemembered()
                if (endInvalid || endRemembered === empty) {
                    endRemembered = WorkingHoursRef(hoursModel, 2)
                    comp.writeRemembered(endRemembered)
                }
                val onEndTimeChange = endRemembered as (Any?) -> Unit
                comp.endGroup(false)
                comp.beginReplaceGroup(1812084384)
                val dayInvalid = comp.changedInstance(hoursModel)
                var dayRemembered = comp.readRemembered()
                if (dayInvalid || dayRemembered === empty) {
                    dayRemembered = WorkingHoursRef(hoursModel, 3)
                    comp.writeRemembered(dayRemembered)
                }
                val onDayClick = dayRemembered as (Any?) -> Unit
                comp.endGroup(false)
                comp.beginReplaceGroup(1812085825)
                val nextInvalid = comp.changedInstance(hoursModel)
                var nextRemembered = comp.readRemembered()
                if (nextInvalid || nextRemembered === empty) {
                    nextRemembered = WorkingHoursAction(hoursModel, 0)
                    comp.writeRemembered(nextRemembered)
                }
                val onNextClick = nextRemembered as () -> Unit
                comp.endGroup(false)
                comp.beginReplaceGroup(1812087462)
                val logsInvalid = comp.changedInstance(hoursModel)
                var logsRemembered = comp.readRemembered()
                if (logsInvalid || logsRemembered === empty) {
                    logsRemembered = WorkingHoursAction(hoursModel, 1)
                    comp.writeRemembered(logsRemembered)
                }
                val onSendLogsAction = logsRemembered as () -> Unit
                comp.endGroup(false)
                comp.beginReplaceGroup(1812089419)
                val pickerInvalid = comp.changedInstance(hoursModel)
                var pickerRemembered = comp.readRemembered()
                if (pickerInvalid || pickerRemembered === empty) {
                    pickerRemembered = WorkingHoursRef(hoursModel, 4)
                    comp.writeRemembered(pickerRemembered)
                }
                val setTimePickerExpanded = pickerRemembered as (Any?) -> Unit
                comp.endGroup(false)
                // Passing 0, 0 makes workingHoursContent compare all fifteen arguments itself.
                workingHoursContent(
                    pickedDays, isAlwaysAvailable, startTime, endTime, isNextEnabled, isLoading, isFromOnboarding,
                    isTimePickerExpanded, onNextClick, setToAlways, onStartTimeChange, onEndTimeChange, onDayClick,
                    onSendLogsAction, setTimePickerExpanded, comp, 0, 0
                )
            }
            val scope = comp.finishRestartGroup()
            if (scope != null) {
                scope.onRestart = WorkingHoursRestart(viewModel, changed, defaults, 0)
            }
        }

        /** Working hours editor inside the onboarding scaffold. */
        @JvmStatic
        fun workingHoursContent(
            currentPickedDays: FrozenList,
            isAlwaysAvailable: Boolean,
            currentStartWorkingTime: WorkingTime,
            currentEndWorkingTime: WorkingTime,
            isNextEnabled: Boolean,
            isLoading: Boolean,
            isFromOnboarding: Boolean,
            isTimePickerExpanded: Boolean,
            onNextClick: () -> Unit,
            setToAlways: (Any?) -> Unit,
            onStartTimeChange: (Any?) -> Unit,
            onEndTimeChange: (Any?) -> Unit,
            onDayClick: (Any?) -> Unit,
            onSendLogsAction: () -> Unit,
            setTimePickerExpanded: (Any?) -> Unit,
            composer: UiComposer,
            changed: Int,
            changed1: Int
        ) {
            val comp = composer as RecomposingComposer
            comp.beginRestartGroup(-1865099166)
            var dirty: Int
            // Fifteen parameters: the first ten take slots 0-9 of dirty (bits 1-30), and the five
            // callbacks from onStartTimeChange on take slots 0-4 of dirty1.
            if ((changed and 6) == 0) {
                dirty = (if (comp.changed(currentPickedDays)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (comp.changedFlag(isAlwaysAvailable)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (comp.changedInstance(currentStartWorkingTime)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (comp.changedInstance(currentEndWorkingTime)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (comp.changedFlag(isNextEnabled)) 16384 else 8192)
            }
            if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (comp.changedFlag(isLoading)) 131072 else 65536)
            }
            if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (comp.changedFlag(isFromOnboarding)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (comp.changedFlag(isTimePickerExpanded)) 8388608 else 4194304)
            }
            if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (comp.changedInstance(onNextClick)) 67108864 else 33554432)
            }
            if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (comp.changedInstance(setToAlways)) 536870912 else 268435456)
            }
            // dirty1 starts its slots at bit 1 again, so onStartTimeChange's changed bit is 4,
            // just as currentPickedDays' is in dirty.
            var dirty1: Int
            if ((changed1 and 6) == 0) {
                dirty1 = (if (comp.changedInstance(onStartTimeChange)) 4 else 2) or changed1
            } else {
                dirty1 = changed1
            }
            if ((changed1 and 0x30) == 0) {
                dirty1 = dirty1 or (if (comp.changedInstance(onEndTimeChange)) 32 else 16)
            }
            if ((changed1 and 0x180) == 0) {
                dirty1 = dirty1 or (if (comp.changedInstance(onDayClick)) 256 else 128)
            }
            if ((changed1 and 0xc00) == 0) {
                dirty1 = dirty1 or (if (comp.changedInstance(onSendLogsAction)) 2048 else 1024)
            }
            if ((changed1 and 0x6000) == 0) {
                dirty1 = dirty1 or (if (comp.changedInstance(setTimePickerExpanded)) 16384 else 8192)
            }
            if ((dirty and 0x12492493) == 306783378 && (dirty1 and 0x2493) == 9362 && comp.isSkipping()) {
                comp.skipGroup()
            } else {
                // ((dirty1 shl 3) and 0xe000) moves onSendLogsAction from slot 3 of dirty1 to slot
                // 4 of the scaffold's second mask, matching its place as argument 14 (10 + 4).
                // 0x30006 marks the two composable-lambda arguments, 10 and 15, as static.
                OnboardingScaffold.scaffold(
                    ScreenHelpers.localizedString(2131887487, comp),
                    null,
                    ScreenHelpers.localizedString(2131887486, comp),
                    0L,
                    null,
                    null,
                    0.0f,
                    0.0f,
                    0.0f,
                    null,
                    ComposableLambdas.lambdaOf(
                        -471021843,
                        NextButtonContent(isLoading, isNextEnabled, isFromOnboarding, onNextClick, 1),
                        comp
                    ),
                    null,
                    0,
                    false,
                    onSendLogsAction,
                    ComposableLambdas.lambdaOf(
                        -564612903,
                        WorkingHoursBody(
                            currentStartWorkingTime, currentEndWorkingTime, isAlwaysAvailable, isNextEnabled,
                            isLoading, isTimePickerExpanded, currentPickedDays, setToAlways, onDayClick,
                            onStartTimeChange, onEndTimeChange, setTimePickerExpanded
                        ),
                        comp
                    ),
                    comp,
                    0,
                    ((dirty1 shl 3) and 0xe000) or 0x30006,
                    15354
                )
            }
            val scope = comp.finishRestartGroup()
            if (scope != null) {
                scope.onRestart = WorkingHoursContentRestart(
                    currentPickedDays, isAlwaysAvailable, currentStartWorkingTime, currentEndWorkingTime,
                    isNextEnabled, isLoading, isFromOnboarding, isTimePickerExpanded, onNextClick, setToAlways,
                    onStartTimeChange, onEndTimeChange, onDayClick, onSendLogsAction, setTimePickerExpanded,
                    changed, changed1
                )
            }
        }

        @JvmStatic
        fun computeScrollExtent(
            state: androidx.recyclerview.widget.w0_2,
            orientation: androidx.recyclerview.widget.Q_2,
            startChild: View?,
            endChild: View?,
            layoutManager: androidx.recyclerview.widget.j0_2,
            smoothScrollbarEnabled: Boolean
        ): Int {
            // Returns 0 unless layoutManager.w() and state.b() are both non-zero and both edge
            // children are present.
            if (layoutManager.w() != 0 && state.b() != 0 && startChild != null && endChild != null) {
                if (!smoothScrollbarEnabled) {
                    // Without smooth scrolling the extent is a count: the absolute difference of K
                    // for the two children, plus one. For example, 3 and 7 give 5.
                    return Math.abs(
                        androidx.recyclerview.widget.j0_2.K(startChild) - androidx.recyclerview.widget.j0_2.K(endChild)
                    ) + 1
                }
                // With smooth scrolling it is orientation.d(endChild) minus
                // orientation.f(startChild), capped at orientation.j(). For example, a difference
                // of 900 with j() = 800 returns 800.
                val extent = orientation.d(endChild) - orientation.f(startChild)
                return Math.min(orientation.j(), extent)
            }
            return 0
        }

        @JvmStatic
        fun computeScrollOffset(
            state: androidx.recyclerview.widget.w0_2,
            orientation: androidx.recyclerview.widget.Q_2,
            startChild: View?,
            endChild: View?,
            layoutManager: androidx.recyclerview.widget.j0_2,
            smoothScrollbarEnabled: Boolean,
            reverseLayout: Boolean
        ): Int {
            if (layoutManager.w() != 0 && state.b() != 0 && startChild != null && endChild != null) {
                val minPosition = Math.min(
                    androidx.recyclerview.widget.j0_2.K(startChild),
                    androidx.recyclerview.widget.j0_2.K(endChild)
                )
                val maxPosition = Math.max(
                    androidx.recyclerview.widget.j0_2.K(startChild),
                    androidx.recyclerview.widget.j0_2.K(endChild)
                )
                // itemsBefore counts from the smaller K in normal order, and from the far end when
                // reversed. With state.b() = 20 and K values 3 and 7, that is 3 normally and 20 -
                // 7 - 1 = 12 reversed. max(0, ...) keeps it from going negative.
                val itemsBefore = if (reverseLayout) {
                    Math.max(0, state.b() - maxPosition - 1)
                } else {
                    Math.max(0, minPosition)
                }
                if (!smoothScrollbarEnabled) {
                    return itemsBefore
                }
                // Smooth mode scales itemsBefore by the average span per item between the two
                // children, then adds orientation.i() minus f(startChild). For example, 3 items, a
                // span of 500 over 5 items (100 each) and i() - f(start) = -20 give round(300 -
                // 20) = 280.
                return Math.round(
                    itemsBefore * (Math.abs(orientation.d(endChild) - orientation.f(startChild)).toFloat() /
                        (Math.abs(
                            androidx.recyclerview.widget.j0_2.K(startChild) -
                                androidx.recyclerview.widget.j0_2.K(endChild)
                        ) + 1)) +
                        (orientation.i() - orientation.f(startChild))
                )
            }
            return 0
        }

        @JvmStatic
        fun computeScrollRange(
            state: androidx.recyclerview.widget.w0_2,
            orientation: androidx.recyclerview.widget.Q_2,
            startChild: View?,
            endChild: View?,
            layoutManager: androidx.recyclerview.widget.j0_2,
            smoothScrollbarEnabled: Boolean
        ): Int {
            if (layoutManager.w() != 0 && state.b() != 0 && startChild != null && endChild != null) {
                if (!smoothScrollbarEnabled) {
                    // In non-smooth mode the range is state.b() itself, the count the other two
                    // functions measure against.
                    return state.b()
                }
                // The per-item span between the two children is extrapolated to state.b() items
                // and truncated toward zero. For example, a span of 500 over 5 items with
                // state.b() = 20 gives 2000.
                return ((orientation.d(endChild) - orientation.f(startChild)).toFloat() /
                    (Math.abs(
                        androidx.recyclerview.widget.j0_2.K(startChild) - androidx.recyclerview.widget.j0_2.K(endChild)
                    ) + 1) * state.b()).toInt()
            }
            return 0
        }

        /** Appends the jamo of a precomposed Hangul syllable and returns how many were written. */
        @JvmStatic
        fun decomposeHangul(codePoint: Int, appendable: Appendable): Int {
            // 44032 is U+AC00, the first precomposed Hangul syllable. The code point must lie
            // inside the syllable block, since no range check is made before the arithmetic.
            val syllableIndex = codePoint - 44032
            try {
                // This is the Unicode composition formula run in reverse: index = (L * 21 + V) *
                // 28 + T. Leading jamo start at 4352 (U+1100), vowels at 4449 (U+1161), and
                // trailing consonants at 4519 + T (U+11A7 base, T = 0 meaning none). For example,
                // U+D55C (54620) gives index 10588 and T = 4; 378 / 21 = 18 gives U+1112, 378 % 21
                // = 0 gives U+1161, and T appends U+11AB, so it returns 3.
                val trailing = syllableIndex % 28
                val leadingAndVowel = syllableIndex / 28
                appendable.append((leadingAndVowel / 21 + 4352).toChar())
                appendable.append((leadingAndVowel % 21 + 4449).toChar())
                // A syllable without a final consonant yields two jamo. U+AC00 itself appends
                // U+1100 and U+1161 and returns 2.
                if (trailing == 0) {
                    return 2
                }
                appendable.append((trailing + 4519).toChar())
                return 3
            } catch (error: IOException) {
                // Only IOException from append is caught here. What is thrown in its place comes
                // from androidx.fragment.app.y_2.
                throw androidx.fragment.app.y_2(error as Throwable)
            }
        }

        @JvmStatic
        fun dispatchUnhandledKeyEvent(view: View, event: KeyEvent): Boolean {
            val listenerViews = ViewKeyHelper.listenerViews
            val sdkInt = Build.VERSION.SDK_INT
            var handled = false
            // All the work happens below API 28. On newer releases the method returns false
            // without touching the view.
            if (sdkInt < 28) {
                val trackedViews = UnhandledKeyTracker.trackedViews
                // 2131362479 holds the per-view tracker, 2131362480 the unhandled key listeners.
                var tracker = view.getTag(2131362479) as UnhandledKeyTracker?
                if (tracker == null) {
                    // A tracker is created lazily for each view and stored as a tag, so its state
                    // lasts between events for that view.
                    tracker = UnhandledKeyTracker()
                    tracker.pendingViews = null
                    tracker.capturedKeyViews = null
                    tracker.lastEvent = null
                    view.setTag(2131362479, tracker)
                }
                val lastEvent = tracker.lastEvent
                // The same KeyEvent object may be delivered more than once. Comparing identity
                // with the weakly held last event makes a repeat delivery return false without
                // reprocessing. The WeakReference means the tracker does not keep the event alive.
                if (lastEvent == null || lastEvent.get() !== event) {
                    tracker.lastEvent = WeakReference(event)
                    if (tracker.capturedKeyViews == null) {
                        tracker.capturedKeyViews = SparseArray()
                    }
                    val keyViews: SparseArray<*> = tracker.capturedKeyViews!!
                    var reference: WeakReference<*>? = null
                    // On ACTION_UP the captured view for this key code is looked up and removed,
                    // so the entry is used once per press. Other actions look it up without
                    // removing it.
                    if (event.action == KeyEvent.ACTION_UP) {
                        val index = keyViews.indexOfKey(event.keyCode)
                        if (index >= 0) {
                            reference = keyViews.valueAt(index) as WeakReference<*>
                            keyViews.removeAt(index)
                        }
                    }
                    if (reference == null) {
                        reference = keyViews.get(event.keyCode) as WeakReference<*>?
                    }
                    if (reference != null) {
                        // The weak reference may be cleared or the view detached. In that case no
                        // listener is consulted, but handled is still set to true below because a
                        // captured entry existed.
                        val target = reference.get() as View?
                        if (target != null && target.isAttachedToWindow) {
                            val listeners = target.getTag(2131362480) as ArrayList<*>?
                            if (listeners != null) {
                                val lastIndex = listeners.size - 1
                                if (lastIndex >= 0) {
                                    androidx.activity.h_2.w(listeners[lastIndex])
                                    throw NullPointerException()
                                }
                            }
                        }
                        handled = true
                    }
                }
            }
            return handled
        }

        @JvmStatic
        fun superDispatchKeyEventCompat(
            component: KeyDispatchComponent?,
            view: View?,
            callback: Window.Callback?,
            event: KeyEvent
        ): Boolean {
            // The fallbacks run in this order: a null component cannot dispatch; API 28 and later
            // use the component's own superDispatchKeyEvent; Activity and Dialog callbacks take
            // the paths below; anything else tries the unhandled-key path on the view before the
            // component.
            if (component == null) {
                return false
            }
            if (Build.VERSION.SDK_INT >= 28) {
                return component.superDispatchKeyEvent(event)
            }
            if (callback is Activity) {
                return superDispatchKeyEventActivity(callback, event)
            }
            if (callback is Dialog) {
                return superDispatchKeyEventDialog(callback, event)
            }
            return (view != null && ViewKeyHelper.dispatchUnhandled(view, event)) ||
                component.superDispatchKeyEvent(event)
        }

        private fun superDispatchKeyEventActivity(activity: Activity, event: KeyEvent): Boolean {
            // onUserInteraction comes first, as in the framework's Activity key dispatch, so the
            // activity sees the interaction even when the action bar consumes the key.
            activity.onUserInteraction()
            val window = activity.window
            // Only the menu key, with a window action bar present, goes to the action bar's
            // onMenuKeyEvent, which is found by reflection. The lookup runs once, and its result,
            // including a miss, is cached in the companion fields.
            if (window.hasFeature(Window.FEATURE_ACTION_BAR)) {
                val actionBar = activity.actionBar
                if (event.keyCode == KeyEvent.KEYCODE_MENU && actionBar != null) {
                    if (!menuKeyMethodResolved) {
                        try {
                            onMenuKeyEventMethod =
                                actionBar.javaClass.getMethod("onMenuKeyEvent", KeyEvent::class.java)
                        } catch (_: NoSuchMethodException) {
                        }
                        menuKeyMethodResolved = true
                    }
                    val method = onMenuKeyEventMethod
                    if (method != null) {
                        try {
                            val result = method.invoke(actionBar, event)
                            // A null or false result falls through to normal window dispatch.
                            // Reflection failures from invoke fall through the same way.
                            if (result != null && result as Boolean) {
                                return true
                            }
                        } catch (_: IllegalAccessException) {
                        } catch (_: InvocationTargetException) {
                        }
                    }
                }
            }
            // Next come the window's view hierarchy, then the unhandled-key listeners on the decor
            // view, and finally KeyEvent.dispatch with the activity as callback and the decor
            // view's dispatcher state, which tracks down/up pairs and long presses.
            if (window.superDispatchKeyEvent(event)) {
                return true
            }
            val decorView = window.decorView
            if (ViewKeyHelper.dispatchUnhandled(decorView, event)) {
                return true
            }
            return event.dispatch(activity, decorView?.keyDispatcherState, activity)
        }

        private fun superDispatchKeyEventDialog(dialog: Dialog, event: KeyEvent): Boolean {
            // Dialog keeps its OnKeyListener in the private field mOnKeyListener. The field is
            // looked up once, made accessible and cached. A missing field is recorded as null so
            // the search is not repeated.
            if (!onKeyListenerFieldResolved) {
                try {
                    val listenerField = Dialog::class.java.getDeclaredField("mOnKeyListener")
                    onKeyListenerField = listenerField
                    listenerField.isAccessible = true
                } catch (_: NoSuchFieldException) {
                }
                onKeyListenerFieldResolved = true
            }
            val listenerField = onKeyListenerField
            val keyListener: DialogInterface.OnKeyListener? = if (listenerField != null) {
                try {
                    listenerField.get(dialog) as DialogInterface.OnKeyListener?
                } catch (_: IllegalAccessException) {
                    null
                }
            } else {
                null
            }
            // The listener sees the key first, matching Dialog's own dispatch order. If it
            // consumes the key, dispatch stops here.
            if (keyListener != null && keyListener.onKey(dialog, event.keyCode, event)) {
                return true
            }
            // window!! throws NullPointerException for a dialog that has no window.
            val window = dialog.window!!
            if (window.superDispatchKeyEvent(event)) {
                return true
            }
            val decorView = window.decorView
            if (ViewKeyHelper.dispatchUnhandled(decorView, event)) {
                return true
            }
            return event.dispatch(dialog, decorView?.keyDispatcherState, dialog)
        }

        /** Multiplies the row-major 3x3 matrix by the vector (x, y, z). */
        @JvmStatic
        fun dot(x: Float, y: Float, z: Float, matrix: FloatArray): FloatArray {
            // Each output element is one row dotted with (x, y, z). For example, a matrix whose
            // row 1 is (1, 2, 3) maps (1, 1, 1) to 6 in element 1.
            val row0First = MatrixAccess.get(0, 0, matrix) * x
            val row0Second = matrix[1] * y + row0First
            val row0 = matrix[2] * z + row0Second
            val row1First = matrix[3] * x
            val row1Second = matrix[4] * y + row1First
            val row1 = matrix[5] * z + row1Second
            val row2First = matrix[6] * x
            val row2Second = matrix[7] * y + row2First
            return floatArrayOf(row0, row1, matrix[8] * z + row2Second)
        }

        /** Scales the columns of the row-major 3x3 matrix by x, y and z. */
        @JvmStatic
        fun dotDiagonal(x: Float, y: Float, z: Float, matrix: FloatArray): FloatArray {
            // Returns a new nine-element array and leaves the input untouched. Entries 0, 3 and 6
            // take x, entries 1, 4 and 7 take y, and entries 2, 5 and 8 take z.
            return floatArrayOf(
                MatrixAccess.get(0, 0, matrix) * x, matrix[1] * y, matrix[2] * z,
                matrix[3] * x, matrix[4] * y, matrix[5] * z,
                matrix[6] * x, matrix[7] * y, matrix[8] * z
            )
        }

        /** Entry at (row, column) of the product of two row-major 3x3 matrices. */
        @JvmStatic
        fun matrixProductEntry(column: Int, row: Int, left: FloatArray, right: FloatArray): Float {
            // Sums left[3r + k] * right[3k + c] over k = 0..2. For example, row 1 and column 2 use
            // left[3..5] with right[2], right[5] and right[8]. The column index comes before the
            // row index in the parameter list.
            val rowStart = row * 3
            val first = left[rowStart]
            val firstProduct = right[column] * first
            val partialSum = left[rowStart + 1] * right[3 + column] + firstProduct
            return left[rowStart + 2] * right[6 + column] + partialSum
        }

        @JvmStatic
        fun objectsEqual(first: Any?, second: Any?): Boolean {
            // The identity check covers two nulls and the same instance. Otherwise the first
            // argument's equals decides, so an asymmetric equals gives results that depend on
            // argument order.
            return first === second || (first != null && first.equals(second))
        }

        /** Maps each object of the array, dropping null results. */
        @JvmStatic
        fun mapJsonArray(array: JSONArray?, block: (JSONObject) -> Any?): List<*> {
            if (array == null) {
                // A null array returns Lists.empty rather than a fresh ArrayList.
                return Lists.empty
            }
            val list = ArrayList<Any?>()
            val length = array.length()
            for (index in 0 until length) {
                // getJSONObject throws JSONException when an element is not an object, which
                // aborts the whole mapping. When block returns null that element is dropped, so
                // the result can be shorter than the array.
                val jsonObject = array.getJSONObject(index)
                val mapped = block(jsonObject)
                if (mapped != null) {
                    list.add(mapped)
                }
            }
            return list
        }

        /** Maps each nested object of the JSON object together with its key. */
        @JvmStatic
        fun mapJsonObject(json: JSONObject?, block: JsonEntryMapper): List<*> {
            if (json == null) {
                return Lists.empty
            }
            val list = ArrayList<Any?>()
            val keys = json.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                // Every value must be a JSON object, or getJSONObject throws JSONException. Unlike
                // mapJsonArray, null results from block are kept, so the list has exactly one
                // entry per key.
                val jsonObject = json.getJSONObject(key)
                list.add(block.invoke(jsonObject, key))
            }
            return list
        }

        @JvmStatic
        fun joinIfNotBlank(name: String, suffix: String?): String {
            // A null suffix returns name unchanged. Otherwise the outcome depends on
            // kotlin.text.x_2.j called with name, suffix and false: when it returns false, name,
            // "." and suffix go to SharedHelpers.join3; when it returns true, name is returned as
            // is.
            return if (suffix != null && !kotlin.text.x_2.j(name, suffix, false)) {
                SharedHelpers.join3(name, ".", suffix)
            } else {
                name
            }
        }
    }
}
