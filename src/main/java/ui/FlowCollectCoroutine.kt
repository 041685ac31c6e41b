/*
 * Installs gesture detection on the collected input, with long-press and tap handlers that each
 * capture the same view model, scope callback, expansion animation value and title text state.
 */
package ui

import app.ui5.ActionLambda2
import app.gesture.MediaPreviewActionHandler
import input.CollectedValue
import pointer.detectGestures
import runtime.snapshot.AnimationValue
import runtime.snapshot.MutableState
import text.TextFieldValue
import ws.loops.app.viewModel.todo.TodoBottomSheetViewModel

internal class FlowCollectCoroutine(
	public final val `$viewModel`: TodoBottomSheetViewModel,
	public final val `$scope`: Function1<Any?, Unit>,
	public final val `$addAnimationExpendProgress`: AnimationValue,
	public final val `$titleText`: MutableState<TextFieldValue>
) : suspend (CollectedValue) -> Unit {
	override suspend fun invoke(input: CollectedValue) {
		// The two handler objects receive identical captured arguments and differ only in their
		// trailing integer.
		input.detectGestures(
			onLongPress = ActionLambda2(`$viewModel`,
				`$scope`,
				`$addAnimationExpendProgress`,
				`$titleText`,
				15),
			onTap = MediaPreviewActionHandler(`$viewModel`,
				`$scope`,
				`$addAnimationExpendProgress`,
				`$titleText`,
				2)
		)
	}
}
