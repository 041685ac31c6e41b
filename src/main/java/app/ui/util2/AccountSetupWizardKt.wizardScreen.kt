/*
 * Holds top-level helpers and the composables for the account setup wizard. The helpers are a tree
 * search, a metadata lookup, first-element readers for flows, a null-check failure reporter and
 * two flow wrappers. AccountSetupWizardScreen reads four states from its view model and hands
 * their current values, plus the view model's handlers, to AccountSetupContent, which stacks a
 * header, welcome text, personal info, a progress section and onboarding controls in one column.
 * Each flow reader uses the same pattern: a collector stores a value in a holder and stops the
 * flow by throwing, and the reader catches only that collector's own abort.
 */
package app.ui.util2

import accountsetup.OnboardingScreen
import accountsetup.ProgressSection
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import app.model2.OrganizationInfo
import app.theme.Dimens
import app.theme.ThemeTokens2
import app.ui.components.HeaderImage
import app.ui.images.headerImageSource
import app.ui5.SpacerSizes
import java.util.NoSuchElementException
import org.joda.time.DateTime
import ws.loops.app.R
import ws.loops.app.viewModel.accountSetupWizard.AccountSetupWizardViewModel

@JvmField
var phoneIcon: d1.f_2? = null

@JvmField
var cachedIcon: d1.f_2? = null

@JvmField
var thread: Thread? = null

/**
 * Walks the subtree under root in preorder, testing each Rf.k_2 node with predicate, and returns
 * the first match, or null when nothing matches; nodes of other types are not tested but are still
 * descended into.
 */
fun findDescendant(
    root: Rf.k_2,
    predicate: Tf.p_2
): Rf.k_2? {
    var found: Rf.k_2? = null
    var node: Rf.p_2? = root
    // depth counts levels below root, and the climb loop stops at zero, so the walk never rises
    // above root.
    var depth = 0

    // Traversal results: 1 continues into children, 2 skips them, 4 removes the node, 5 stops.
    while (node != null) {
        var result = 1
        if (node is Rf.k_2) {
            if (predicate.a(root, node)) {
                found = node
                result = 5
            } else {
                result = 1
            }
        }
        if (result == 5) {
            break
        }

        // A node that did not match and whose i() is above zero is entered at the first entry of
        // o(), one level deeper.
        if (result == 1 && node.i() > 0) {
            node = node.o()[0]
            depth++
            continue
        }

        var current: Rf.p_2 = node
        // While the current node has no s() successor, the loop climbs through parent a and lowers
        // depth, until a successor exists or depth is back to zero.
        while (current.s() == null && depth > 0) {
            if (result == 1 || result == 2) {
                result = 1
            }
            val parent = current.a
            depth--
            if (result == 4) {
                current.A()
            }
            result = 1
            current = parent
        }
        val tailResult = if (result != 1 && result != 2) result else 1
        // Once the walk is back at root it ends, so root's own successors are never visited.
        if (current === root) break
        val next = current.s()
        if (tailResult == 4) {
            current.A()
        }
        node = next
    }

    return found
}

/**
 * The receiver is cast to ie.d_2, so any other receiver type throws ClassCastException; a null
 * lookup entry yields null.
 */
fun ue.B_2.metadata(classId: Be.b_2, jvmMetadataVersion: Ae.g_2): ue.F_2? {
    val entry = (this as ie.d_2).a(classId, jvmMetadataVersion)
    return entry?.d
}

suspend fun <T> nf.d_2<T>.firstMatching(predicate: suspend (T) -> Boolean): T {
    // The collector stores the match in result and aborts the flow.
    val result = kotlin.jvm.internal.L_2(0)
    // The holder starts at this marker; if it is still the same object after collection, no
    // element matched.
    result.a = of.c_2.b
    val collector = nf.g0_2(predicate, result)
    try {
        b(collector)
    } catch (e: of.a_2) {
        // Only the abort thrown by this collector is swallowed; any other abort, including one
        // from a nested collector, propagates unchanged.
        if (e.a !== collector) throw e
    }
    if (result.a === of.c_2.b) throw NoSuchElementException("Expected at least one element matching the predicate $predicate")
    @Suppress("UNCHECKED_CAST")
    return result.a as T
}

suspend fun <T> nf.l_2<T>.first(): T {
    val result = kotlin.jvm.internal.L_2(0)
    result.a = of.c_2.b
    val collector = nf.e0_2(result)
    try {
        b(collector)
    } catch (e: of.a_2) {
        if (e.a !== collector) throw e
    }
    if (result.a === of.c_2.b) throw NoSuchElementException("Expected at least one element")
    @Suppress("UNCHECKED_CAST")
    return result.a as T
}

/**
 * Unlike first, this sets no marker and never throws on an empty flow; it returns whatever the
 * holder contains when collection ends.
 */
suspend fun <T> nf.l_2<T>.firstOrNull(): T? {
    val result = kotlin.jvm.internal.L_2(0)
    val collector = nf.j0_2(result)
    try {
        b(collector)
    } catch (e: of.a_2) {
        if (e.a !== collector) throw e
    }
    @Suppress("UNCHECKED_CAST")
    return result.a as T?
}

/**
 * Always throws. Indexes 1–3 and 6–8 name a parameter, index 4 reports a null return, and every
 * other index falls back to "typeParameters".
 */
fun reportNullViolation(index: Int) {
    val format = if (index != 4) "Argument for @NotNull parameter '%s' of %s.%s must not be null"
        else "@NotNull method %s.%s must not return null"
    // Example: index 2 fills three slots, giving "Argument for @NotNull parameter
    // 'newContainingDeclaration' of
    // kotlin/reflect/jvm/internal/impl/types/DescriptorSubstitutor.substituteTypeParameters must
    // not be null", thrown as IllegalArgumentException.
    val args = arrayOfNulls<Any>(if (index != 4) 3 else 2)
    when (index) {
        1, 6 -> args[0] = "originalSubstitution"
        2, 7 -> args[0] = "newContainingDeclaration"
        3, 8 -> args[0] = "result"
        4 -> args[0] = "kotlin/reflect/jvm/internal/impl/types/DescriptorSubstitutor"
        else -> args[0] = "typeParameters"
    }
    if (index != 4) {
        args[1] = "kotlin/reflect/jvm/internal/impl/types/DescriptorSubstitutor"
    } else {
        args[1] = "substituteTypeParameters"
    }
    if (index != 4) {
        args[2] = "substituteTypeParameters"
    }
    val message = String.format(format, *args)
    // Only index 4 throws IllegalStateException, which matches its return-value wording.
    throw if (index != 4) IllegalArgumentException(message) else IllegalStateException(message)
}

/**
 * The flow is passed with the fixed argument 8; callers cannot choose that value.
 */
fun wrap2(flow: nf.l_2<*>): y0.r3_2 = y0.r3_2(flow, 8)

fun combine(
    flow: nf.l_2<*>,
    flow2: nf.l_2<*>,
    transform: suspend (Any?, Any?) -> Any?
): nf.w0_2 = nf.w0_2(flow, flow2, transform, 0)

@Composable
fun AccountSetupWizardScreen(
    viewModel: AccountSetupWizardViewModel = hiltViewModel()
) {
    // The nameStepState value is passed on as profile, and the vacationDays local reads
    // dataStoreState rather than a state with a matching name.
    val nameState = t4.F_2.s(viewModel.nameStepState)
    val birthDateState = t4.F_2.s(viewModel.birthDateStepState)
    val vacationDays = t4.F_2.s(viewModel.dataStoreState)
    val workingDays = t4.F_2.s(viewModel.workingDaysState)

    AccountSetupContent(
        profile = nameState.value,
        birthDate = birthDateState.value,
        workingDays = workingDays.value,
        vacationDays = vacationDays.value,
        selectedDate = viewModel.birthDate,
        onWorkingDaysChange = viewModel::onWorkingDaysChanged,
        onDataStoreChange = viewModel::onDataStoreChanged,
        onStartSync = viewModel::onAnimationCompleted,
        onStartTimeChange = viewModel::onStartTimeChanged
    )
}

@Composable
fun AccountSetupContent(
    profile: OrganizationInfo?,
    birthDate: String?,
    workingDays: ef.f_2<*>?,
    vacationDays: ef.f_2<*>?,
    selectedDate: DateTime?,
    onWorkingDaysChange: (Int) -> Unit,
    onDataStoreChange: (Int) -> Unit,
    onStartSync: () -> Unit,
    onStartTimeChange: (DateTime) -> Unit,
) {
    val background = ThemeTokens2.getColorScheme().background.value

    // remember is keyed on the background colour, so a later colour change rebuilds this
    // modifier.
    val modifier = remember(background) {
        androidx.compose.foundation.layout.a_2.q(Modifier.background(background))
            .padding(start = Dimens.horizontalPadding, end = Dimens.horizontalPadding, bottom = Dimens.dp32)
    }

    Box(
        modifier = modifier
    ) {
        Column {
            HeaderImage(
                modifier = Modifier.align(Alignment.CenterHorizontally).padding(bottom = Dimens.headerSpacing),
                image = headerImageSource()
            )

            Text(
                text = stringResource(R.string.account_setup_welcome_to_meta_bills),
                style = ThemeTokens2.getExtraColors().textStyle,
                color = ThemeTokens2.getColorScheme().onSurface.value
            )

            SpacerSizes.SpacerEndPadding()

            PersonalInfoSection(profile, birthDate)

            Spacer(
                modifier = androidx.compose.foundation.layout.d_2.p(Modifier, Dimens.dp24)
            )

            ProgressSection(
                title = stringResource(R.string.account_setup_customize_your_experience),
                titleColor = ThemeTokens2.getColorScheme().onSurface.value,
                titleStyle = ThemeTokens2.getExtraColors().textStyle,
                selectedPage = a8.f_2.z(workingDays) ?: 0,
                vacationDays = a8.f_2.z(vacationDays) ?: 0,
                selectedDate = vacationDays?.size ?: 0,
                workStartTimeTitle = stringResource(R.string.account_setup_pick_your_work_start_time)
            )

            OnboardingScreen(
                profile?.name ?: "",
                workingDays,
                vacationDays,
                selectedDate,
                onWorkingDaysChange,
                onDataStoreChange,
                onStartSync,
                onStartTimeChange,
            )
        }
    }
}
