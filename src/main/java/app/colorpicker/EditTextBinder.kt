/*
 * Acts as a one-argument callback whose behavior is fixed by kind. The map constructor makes kind
 * 0, which reacts to layout coordinates, and the pair constructor makes kind 1, which runs as a
 * disposable effect body that wires a touch listener onto an EditText. Both share one private
 * constructor with loosely typed fields, and invoke casts each field back to what its kind
 * expects, so a mismatched argument or field throws ClassCastException.
 */
package app.colorpicker

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.a_2
import android.widget.EditText
import app.dispatch.SwitchRunnable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import ws.loops.app.viewModel.mediaEdit.MediaEditViewModel
import Y0.d_2

internal class EditTextBinder private constructor(
    private val kind: Int,
    private val payload: Any,
    private val index: Int,
    private val owner: Any,
    private val valueState: MutableState<Any?>,
    private val viewModel: Any,
    private val focusState: MutableState<Any?>,
    private val touchState: MutableState<Any?>,
) : (Any?) -> Any? {

    /**
     * Kind 1: pair.first must be an EditText; the owner and view-model states are passed to
     * TouchListener unchanged.
     */
    constructor(
        index: Int,
        valueState: MutableState<Any?>,
        focusState: MutableState<Any?>,
        touchState: MutableState<Any?>,
        owner: MutableState<Any?>,
        viewModel: MutableState<Any?>,
        pair: Pair<*, *>,
    ) : this(1, pair, index, owner, valueState, viewModel, focusState, touchState)

    /**
     * Kind 0: owner carries the coroutine scope and payload carries the map that invoke writes
     * into.
     */
    constructor(
        map: MutableMap<Int, Any?>,
        index: Int,
        scope: CoroutineScope,
        valueState: MutableState<Any?>,
        viewModel: MediaEditViewModel,
        focusState: MutableState<Any?>,
        touchState: MutableState<Any?>,
    ) : this(0, map, index, scope, valueState, viewModel, focusState, touchState)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val map = payload as MutableMap<Int, Any?>
                val scope = owner as CoroutineScope
                val model = viewModel as MediaEditViewModel
                val coordinates = p1 as LayoutCoordinates
                val bounds = a_2.d(coordinates)
                // Replaces any earlier value stored for this index, so the map holds one entry per
                // index.
                map[index] = bounds.l(valueState.value as d_2)
                // Stops coroutines that earlier calls launched in this scope before starting one
                // with the new bounds.
                scope.coroutineContext.cancelChildren()
                scope.launch(block = AtomCollectAction(index, model, bounds, focusState, touchState))
                return Unit
            }
            else -> {
                val pair = payload as Pair<*, *>
                @Suppress("UNCHECKED_CAST")
                val ownerState = owner as MutableState<Any?>
                @Suppress("UNCHECKED_CAST")
                val modelState = viewModel as MutableState<Any?>
                p1 as DisposableEffectScope
                val view = pair.first as EditText
                view.setOnTouchListener(
                    TouchListener(
                        index,
                        valueState,
                        focusState,
                        touchState,
                        ownerState,
                        modelState,
                        pair,
                    ),
                )
                // Returned from the effect body, built from the same pair with selector 13.
                return SwitchRunnable(pair, 13)
            }
        }
    }
}
