/*
 * Acts as two different callbacks chosen by kind, both sharing eight untyped slots. Kind 0 is a
 * placement block. It places three lists of placeables in one row, with a single x cursor running
 * through all three lists, and sets each child's y from its list's alignment and the shared row
 * height. Kind 1 handles a tap on the record button. It hides the visible state, clears the
 * permission wait flag and sets the other flag, then either starts recording or marks permission
 * as pending.
 */
package app.ui5

import android.app.Activity
import android.view.WindowManager
import app.functional.Alignment2
import app.functional.AlignmentCompanion
import geometry.TapPosition
import kotlin.jvm.internal.Ref
import layout.LayoutScope2
import layout.Placeable
import permission.GrantedStatus
import permission.PermissionHolder
import permission.PermissionHolderImpl
import app.chat.input.RecordButtonKt
import runtime.snapshot.MutableState
import ws.loops.app.core.LoopsActivity

/**
 * The slot names fit kind 0. Kind 1 stores its values in the same slots by position, and invoke
 * casts them back, so each constructor and its invoke branch must agree on slot order.
 */
class PlacementLambda private constructor(val kind: Int, val placeablesA: Any?, val placeablesB: Any?, val placeablesC: Any?, val alignA: Any?, val totalHeight: Any?, val alignB: Any?, val alignC: Any?) : Function1<Any?, Any?> {

    constructor(
        placeablesA: ArrayList<Placeable>, placeablesB: ArrayList<Placeable>, placeablesC: ArrayList<Placeable>, alignA: Alignment2, totalHeight: Ref.IntRef, alignB: Alignment2, alignC: Alignment2
    ) : this(0, placeablesA, placeablesB, placeablesC, alignA, totalHeight, alignB, alignC)

    /**
     * recording goes into the totalHeight slot, and visible and flag go into the alignB and alignC
     * slots, matching the casts in invoke.
     */
    constructor(
        waitingForPermission: Ref.BooleanRef, permission: PermissionHolder, activity: LoopsActivity, onStart: Function0<Unit>, visible: MutableState<Boolean>, flag: MutableState<Boolean>, recording: MutableState<Boolean>
    ) : this(1, waitingForPermission, permission, activity, onStart, recording, visible, flag)

    override fun invoke(p1: Any?): Any? {
        if (this.kind != 0) {
            val waitingForPermission = placeablesA as Ref.BooleanRef
            val permission = placeablesB as PermissionHolder
            val activity: Activity = placeablesC as LoopsActivity
            val onStart = alignA as Function0<*>
            val visible = alignB as MutableState<Boolean>
            val flag = alignC as MutableState<Boolean>
            val recording = totalHeight as MutableState<Boolean>
            val position = p1 as TapPosition
            val buttonSize = RecordButtonKt.ButtonSize
            visible.setValue(false)
            waitingForPermission.element = false
            RecordButtonKt.setFlag(flag, true)
            // The status comes from the concrete PermissionHolderImpl; any other PermissionHolder
            // makes this cast throw.
            val status = (permission as PermissionHolderImpl).status()
            // Only a granted status starts recording. In any other status the ref is left true and
            // nothing is started.
            if (status == GrantedStatus.INSTANCE) {
                recording.setValue(true)
                // Keep the screen on
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                onStart.invoke()
            } else {
                waitingForPermission.element = true
            }
            return Unit
        }
        val firstPlaceables = placeablesA as List<*>
        val secondPlaceables = placeablesB as List<*>
        val thirdPlaceables = placeablesC as List<*>
        val firstAlignment = alignA as Alignment2
        // The height is read from the IntRef when placement runs, so it holds whatever was stored
        // there before this block was invoked.
        val height = totalHeight as Ref.IntRef
        val secondAlignment = alignB as Alignment2
        val thirdAlignment = alignC as Alignment2
        val scope = p1 as LayoutScope2
        val top = AlignmentCompanion.Top
        val centerVertically = AlignmentCompanion.CenterVertically
        val bottom = AlignmentCompanion.Bottom
        // Placeables are laid out left to right, each aligned vertically within the row height
        var x = 0
        var index = 0
        while (index < firstPlaceables.size) {
            val placeable = firstPlaceables[index] as Placeable
            // Example: a row height of 49 and a child height of 20 give y 0 for Top, 14 for
            // CenterVertically (29 / 2 in integer division) and 29 for Bottom. A child taller than
            // the row gets a negative y.
            val y = if (firstAlignment == top) {
                0
            } else if (firstAlignment == centerVertically) {
                (height.element - placeable.height) / 2
            } else if (firstAlignment == bottom) {
                height.element - placeable.height
            } else {
                // Any alignment other than the three companions fails the layout here instead of
                // falling back to Top.
                throw IllegalStateException("Unsupported vertical alignment".toString())
            }
            LayoutScope2.place(scope, placeable, x, y)
            x += placeable.width
            index++
        }
        // x is not reset, so the second list starts right after the last child of the first, and
        // the third list follows the second.
        var secondIndex = 0
        while (secondIndex < secondPlaceables.size) {
            val placeable = secondPlaceables[secondIndex] as Placeable
            val y = if (secondAlignment == top) {
                0
            } else if (secondAlignment == centerVertically) {
                (height.element - placeable.height) / 2
            } else if (secondAlignment == bottom) {
                height.element - placeable.height
            } else {
                throw IllegalStateException("Unsupported vertical alignment".toString())
            }
            LayoutScope2.place(scope, placeable, x, y)
            x += placeable.width
            secondIndex++
        }
        var thirdIndex = 0
        while (thirdIndex < thirdPlaceables.size) {
            val placeable = thirdPlaceables[thirdIndex] as Placeable
            val y = if (thirdAlignment == top) {
                0
            } else if (thirdAlignment == centerVertically) {
                (height.element - placeable.height) / 2
            } else if (thirdAlignment == bottom) {
                height.element - placeable.height
            } else {
                throw IllegalStateException("Unsupported vertical alignment".toString())
            }
            LayoutScope2.place(scope, placeable, x, y)
            x += placeable.width
            thirdIndex++
        }
        return Unit
    }

}
