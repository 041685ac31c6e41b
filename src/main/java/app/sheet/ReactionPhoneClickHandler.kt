/*
 * Adapts one of two view-model click handlers to a two-argument callback. kind sets both the
 * reflective metadata handed to FunctionReferenceImpl (owner class, name, signature, arity 2) and
 * the branch invoke takes. For kind 0 both select onRemoveReactionClick, and for kind 1 both
 * select onAddPhoneNumberClick.
 */
package app.sheet

import app.presentation.BaseViewModel
import kotlin.jvm.internal.FunctionReferenceImpl
import ws.loops.app.viewModel.MessageReactionsInfoViewModel
import ws.loops.app.viewModel.MissingPhoneNumbersBottomSheetViewModel
import app.model2.PublicUserProfile

/**
 * Bound reference to either [MessageReactionsInfoViewModel.onRemoveReactionClick] (kind 0)
 * or [MissingPhoneNumbersBottomSheetViewModel.onAddPhoneNumberClick] (kind 1).
 */
class ReactionPhoneClickHandler(
    viewModel: BaseViewModel,
    private val kind: Int,
) : FunctionReferenceImpl(
    2,
    viewModel,
    if (kind != 1) MessageReactionsInfoViewModel::class.java else MissingPhoneNumbersBottomSheetViewModel::class.java,
    if (kind != 1) "onRemoveReactionClick" else "onAddPhoneNumberClick",
    if (kind != 1) {
        "onRemoveReactionClick(Ljava/lang/String;Ljava/lang/String;)V"
    } else {
        "onAddPhoneNumberClick(Lws/loops/common/model/PublicUserProfile;Ljava/lang/String;)V"
    },
    0,
), (Any?, Any?) -> Unit {

    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            // receiver is the viewModel bound in the superclass call. It is cast to the view model
            // type matching the branch, so a viewModel of the other type, or wrongly typed
            // arguments, throw ClassCastException.
            0 -> (receiver as MessageReactionsInfoViewModel)
                .onRemoveReactionClick(first as String, second as String)

            else -> (receiver as MissingPhoneNumbersBottomSheetViewModel)
                .onAddPhoneNumberClick(first as PublicUserProfile, second as String)
        }
    }
}
