/*
 * Shows the company-name onboarding step. CompanyName takes a CompanyNameViewModel or, when bit 1
 * of defaults is set, resolves one from the current ViewModelStoreOwner. It then collects the
 * model's name, error and validity state, builds or reuses its callbacks and calls
 * CompanyNameLayout. The layout turns its six arguments into change bits and draws a TitledCard
 * unless every argument is unchanged and I() is true. Both functions register restart objects that
 * carry their arguments.
 */
package app.lambdas.onboarding

import H0.C0
import H0.r1_2
import androidx.lifecycle.m0_2
import androidx.lifecycle.u0_2
import app.channel.ErrorMessage
import app.components.OnboardingCardKt
import app.layouts.CompanyNameLayoutRestart
import app.screens.ScreenRestart
import app.theme.ThemeTokens
import app.widgets.ScreenFieldLambda
import app.widgets.ScreenFooterLambda
import t4.F_2
import ws.loops.app.viewModel.onboarding.companyDetails.CompanyNameViewModel

object CompanyNameScreen {
    @JvmField
    val contentPadding: Float

    @JvmField
    val screenModifier: T0.r_2

    /**
     * contentPadding is assigned first because the next line reads it. screenModifier is then
     * derived from that padded modifier and ThemeTokens.dpPointSix.
     */
    init {
        contentPadding = 48f
        val sized = androidx.compose.foundation.layout.d_2.g(T0.o_2.b, contentPadding)
        val baseDimen = ThemeTokens.dpBase
        screenModifier = androidx.compose.ui.draw.a_2.b(sized, ThemeTokens.dpPointSix)
    }

    @JvmStatic
    fun CompanyName(model: CompanyNameViewModel?, composer: H0.o_2, changed: Int, defaults: Int) {
        var viewModel = model
        val s_ = composer as H0.s_2
        s_.g0(131175000)
        // Unless changed already sets the bit of value 2 or 4, dirty adds 4 when defaults bit 1 is
        // clear and j(viewModel) is true, and adds 2 otherwise. Example: changed = 0, defaults = 0
        // and j true give 4, so the body runs; defaults = 1 gives 2, so the body is skipped
        // whenever I() is true.
        val dirty = if ((changed and 6) == 0) ((if ((defaults and 1) == 0 && s_.j(viewModel)) 4 else 2) or changed) else changed
        if ((dirty and 3) == 2 && s_.I()) {
            s_.Y()
        } else {
            s_.a0()
            if ((changed and 1) != 0 && !s_.G()) {
                s_.Y()
                val defaultBit = defaults and 1
            } else if ((defaults and 1) != 0) {
                // No model passed: resolve it from the current ViewModelStoreOwner.
                s_.f0(1890788296)
                // Throws IllegalStateException when Q2.b_2.a returns null.
                val owner: u0_2 = Q2.b_2.a(s_)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val factory: qc.f_2 = Y7.b_2.S(owner, s_)
                s_.f0(1729797275)
                // An owner of type androidx.lifecycle.o_2 supplies its own
                // defaultViewModelCreationExtras; any other owner gets P2.a_2.b.
                val extras: P2.c_2 = if (owner is androidx.lifecycle.o_2) owner.defaultViewModelCreationExtras else P2.a_2.b
                val created: m0_2 = com.bumptech.glide.c_2.M0(CompanyNameViewModel::class.java, owner, factory, extras, s_)
                s_.s(false)
                s_.s(false)
                viewModel = created as CompanyNameViewModel
            }
            s_.t()
            // viewModel must be non-null here, either passed in or resolved above, or the !!
            // throws. The displayed company name comes from userNameState.
            val companyNameState: r1_2 = F_2.s(viewModel!!.userNameState, s_)
            val errorState: r1_2 = F_2.s(viewModel.errorState, s_)
            val isValidState: r1_2 = F_2.s(viewModel.isValidState, s_)
            val unit = Unit
            s_.e0(850672070)
            val modelChanged = s_.j(viewModel)
            var effect = s_.T()
            val empty = H0.n_2.a
            if (modelChanged || effect === empty) {
                // CompanyDetailsEffect is rebuilt only for a new view model. It is given to
                // H0.t_2.f with Unit, a first argument that is the same on every call.
                effect = CompanyDetailsEffect(viewModel, null)
                s_.o0(effect)
            }
            val effectBlock = effect as Function2<*, *, *>
            s_.s(false)
            H0.t_2.f(unit, effectBlock, s_)
            s_.e0(850674312)
            val modelChanged1 = s_.j(viewModel)
            var backAction = s_.T()
            if (modelChanged1 || backAction === empty) {
                // The back action is bound to the view model through CompanyDetailsCallback with
                // tag 1 and handed to dc.b_2.c.
                backAction = CompanyDetailsCallback(viewModel, 1)
                s_.o0(backAction)
            }
            val onBack = backAction as Function0<*>
            s_.s(false)
            dc.b_2.c(0, 1, s_, onBack, false)
            val companyName = companyNameState.value as String
            val errorMessage = errorState.value as ErrorMessage?
            val isValid = isValidState.value as Boolean
            s_.e0(850681209)
            val modelChanged2 = s_.j(viewModel)
            var nameChanged = s_.T()
            if (modelChanged2 || nameChanged === empty) {
                nameChanged = CompanyDetailsValueReference(viewModel, 2)
                s_.o0(nameChanged)
            }
            s_.s(false)
            val onUserNameChanged = nameChanged as Function1<*, *>
            s_.e0(850683026)
            val modelChanged3 = s_.j(viewModel)
            var nextClicked = s_.T()
            if (modelChanged3 || nextClicked === empty) {
                nextClicked = CompanyDetailsActionReference(viewModel, 3)
                s_.o0(nextClicked)
            }
            s_.s(false)
            val onNextClicked = nextClicked as Function0<*>
            s_.e0(850684725)
            val modelChanged4 = s_.j(viewModel)
            var sendLogs = s_.T()
            if (modelChanged4 || sendLogs === empty) {
                sendLogs = CompanyDetailsActionReference(viewModel, 4)
                s_.o0(sendLogs)
            }
            s_.s(false)
            CompanyNameLayout(companyName, errorMessage, isValid, onUserNameChanged, onNextClicked, sendLogs as Function0<*>, s_, 0)
        }
        val scope: C0? = s_.x()
        if (scope != null) {
            // The restart captures viewModel after resolution, so a rerun receives the resolved
            // model along with the caller's original changed and defaults.
            scope.d = ScreenRestart(viewModel, changed, defaults, 20)
        }
    }

    @JvmStatic
    fun CompanyNameLayout(
        companyName: String,
        errorMessage: ErrorMessage?,
        isValid: Boolean,
        onUserNameChanged: Function1<*, *>,
        onNextClicked: Function0<*>,
        onSendLogsAction: Function0<*>,
        composer: H0.o_2,
        changed: Int,
    ) {
        val s_ = composer as H0.s_2
        s_.g0(298231760)
        var dirty: Int
        // Each argument owns a bit pair: the higher bit is set when h, i or j is true, and the
        // lower one otherwise. The pairs are 2/4 for companyName, 16/32 for errorMessage, 128/256
        // for isValid, then 1024/2048, 8192/16384 and 65536/131072 for the three callbacks. Pairs
        // the caller already filled are kept.
        if ((changed and 6) == 0) {
            dirty = (if (s_.h(companyName)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (s_.h(errorMessage)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (s_.i(isValid)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (s_.j(onUserNameChanged)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (s_.j(onNextClicked)) 16384 else 8192)
        }
        val dirtyAll = if ((0x30000 and changed) == 0) dirty or (if (s_.j(onSendLogsAction)) 131072 else 65536) else dirty
        // 0x12493 keeps the value-1 bit and the lower bit of each pair. The masked value equals
        // 74898 only when bit 1 is clear and all six lower bits are set, e.g.
        // 2+16+128+1024+8192+65536 = 74898; drawing is then skipped if I() is also true.
        if ((0x12493 and dirtyAll) == 74898 && s_.I()) {
            s_.Y()
        } else {
            // (dirtyAll shl 9) and 0xe000 lifts errorMessage's bits 16 to 64 into 0x2000 to
            // 0x8000, so 32 becomes 16384. (dirtyAll shr 3) and 0xe000 lowers onSendLogsAction's
            // bits into the same range, so 131072 also becomes 16384.
            OnboardingCardKt.TitledCard(
                dc.b_2.H(2131886340, s_), null, null, 0L, errorMessage, null, 0.0f, 0.0f, 0.0f, null,
                P0.n_2.c(1017596517, ScreenFooterLambda(companyName, isValid, onNextClicked, 2), s_), null, 0, false, onSendLogsAction,
                P0.n_2.c(1468124409, ScreenFieldLambda(6, onNextClicked, companyName, onUserNameChanged), s_), s_,
                (dirtyAll shl 9) and 0xe000,
                ((dirtyAll shr 3) and 0xe000) or 0x30006,
                15342,
            )
        }
        val scope: C0? = s_.x()
        if (scope != null) {
            scope.d = CompanyNameLayoutRestart(companyName, errorMessage, isValid, onUserNameChanged, onNextClicked, onSendLogsAction, changed)
        }
    }
}
