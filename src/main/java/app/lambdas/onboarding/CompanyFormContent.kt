/*
 * Adapts a CompanyFormViewModel and four state holders into a four-argument function that draws
 * the company form. Each invoke reads the current form type, screen, error and loading values. It
 * builds or reuses four references bound to the view model and passes them all to
 * CompanyFormContentKt.FormScreenContent. Answer and next clicks are tracked and turned into
 * SubmitAnswerAction or NextScreenAction, while back and send-logs clicks call the view model
 * directly.
 */
package app.lambdas.onboarding

import H0.l0_2
import H0.r1_2
import app.analytics.AnalyticsEvent
import app.channel.ErrorMessage
import app.onboarding.companyForm.NextScreenAction
import app.onboarding.companyForm.SubmitAnswerAction
import ws.loops.app.viewModel.onboarding.companyDetails.CompanyFormViewModel
import ws.loops.common.network.FormEndpoint

class CompanyFormContent(
    @JvmField val viewModel: CompanyFormViewModel,
    formTypeState: l0_2,
    screenState: l0_2,
    errorState: l0_2,
    loadingState: l0_2,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    @JvmField
    val formTypeState: r1_2 = formTypeState

    @JvmField
    val screenState: r1_2 = screenState

    @JvmField
    val errorState: r1_2 = errorState

    @JvmField
    val loadingState: r1_2 = loadingState

    /**
     * p4 must be a Number, and loadingState must hold a non-null Boolean because that cast admits
     * no null; the other three state values may be null.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val scope = p1 as h0.q_2
        val screen = p2 as FormEndpoint.FormScreen?
        val composer = p3 as H0.o_2
        val changed = (p4 as Number).toInt()
        val currentFormType = formTypeState.value as FormEndpoint.FormType?
        val formSteps = screenState.value as FormEndpoint.FormScreen?
        val errorMessage = errorState.value as ErrorMessage?
        val isLoading = loadingState.value as Boolean
        val s_ = composer as H0.s_2
        // Each of the four e0/s(false) blocks follows one rule: when j(model) is true or T returns
        // the H0.n_2.a marker, it builds a new reference and hands it to o0; otherwise it reuses
        // what T returned.
        s_.e0(-1549665174)
        val model = this.viewModel
        val modelChanged = s_.j(model)
        var answerClick = s_.T()
        val empty = H0.n_2.a
        if (modelChanged || answerClick === empty) {
            // Arity 1 matches the single String answer id that AnswerClickReference expects.
            answerClick = AnswerClickReference(1, model, CompanyFormViewModel::class.java, "onAnswerClick", "onAnswerClick(Ljava/lang/String;)V", 0)
            s_.o0(answerClick)
        }
        s_.s(false)
        s_.e0(-1549663446)
        val model1 = this.viewModel
        val modelChanged1 = s_.j(model1)
        var nextClick = s_.T()
        if (modelChanged1 || nextClick === empty) {
            val reference = NextClickReference(0, model1, CompanyFormViewModel::class.java, "onNextClicked", "onNextClicked()V", 0)
            s_.o0(reference)
            nextClick = reference
        }
        s_.s(false)
        s_.e0(-1549661718)
        val model2 = this.viewModel
        val modelChanged2 = s_.j(model2)
        var prevClick = s_.T()
        if (modelChanged2 || prevClick === empty) {
            val reference = PrevClickReference(0, model2, CompanyFormViewModel::class.java, "onPrevClicked", "onPrevClicked()V", 0)
            s_.o0(reference)
            prevClick = reference
        }
        s_.s(false)
        s_.e0(-1549659891)
        val model3 = this.viewModel
        val modelChanged3 = s_.j(model3)
        var sendLogs = s_.T()
        if (modelChanged3 || sendLogs === empty) {
            val reference = SendLogsReference(0, model3, CompanyFormViewModel::class.java, "onSendLogsAction", "onSendLogsAction()V", 0)
            s_.o0(reference)
            sendLogs = reference
        }
        s_.s(false)
        // prevClick is passed before nextClick, and the call is positional, so this order must be
        // kept. Only bits 0x10 to 0x40 of changed are forwarded, so a changed of 0x7F arrives as
        // 0x70.
        CompanyFormContentKt.FormScreenContent(
            currentFormType,
            screen,
            formSteps,
            errorMessage,
            isLoading,
            answerClick as Function1<*, *>,
            prevClick as Function0<*>,
            nextClick as Function0<*>,
            sendLogs as Function0<*>,
            s_,
            changed and 0x70
        )
        return Unit
    }
}

/**
 * Handles an answer click without calling onAnswerClick: it tracks the event itself and passes the
 * view model and answer id to SubmitAnswerAction.
 */
class AnswerClickReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
) : kotlin.jvm.internal.n_2(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {
    /**
     * Tracking runs first, so the event is recorded before x1 receives SubmitAnswerAction on the
     * J_2 that bg.b_2.L returns for this view model.
     */
    override fun invoke(p1: Any?): Any? {
        val answerId = p1 as String
        val viewModel = this.receiver as CompanyFormViewModel
        viewModel.metrics.track(AnalyticsEvent.OnboardingCompanyFormAnswerClicked, null)
        val scope: app.jobs.J_2 = bg.b_2.L(viewModel)
        C.t_2.x1(scope, app.jobs.X_2.a, null, SubmitAnswerAction(viewModel, answerId, null), 2)
        return Unit
    }
}

/**
 * Follows the same pattern as AnswerClickReference: it tracks the next click, then hands
 * NextScreenAction to x1 instead of calling onNextClicked.
 */
class NextClickReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
) : kotlin.jvm.internal.n_2(arity, receiver, owner, name, signature, flags), Function0<Any?> {
    override fun invoke(): Any? {
        val viewModel = this.receiver as CompanyFormViewModel
        viewModel.metrics.track(AnalyticsEvent.OnboardingCompanyFormNextClicked, null)
        val scope: app.jobs.J_2 = bg.b_2.L(viewModel)
        C.t_2.x1(scope, app.jobs.X_2.a, null, NextScreenAction(viewModel, null), 2)
        return Unit
    }
}

/**
 * Forwards to onPrevClicked, with no tracking here.
 */
class PrevClickReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
) : kotlin.jvm.internal.n_2(arity, receiver, owner, name, signature, flags), Function0<Any?> {
    override fun invoke(): Any? {
        (this.receiver as CompanyFormViewModel).onPrevClicked()
        return Unit
    }
}

/**
 * Forwards to onSendLogsAction; the receiver must be a CompanyFormViewModel or the cast throws.
 */
class SendLogsReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
) : kotlin.jvm.internal.n_2(arity, receiver, owner, name, signature, flags), Function0<Any?> {
    override fun invoke(): Any? {
        (this.receiver as CompanyFormViewModel).onSendLogsAction()
        return Unit
    }
}
