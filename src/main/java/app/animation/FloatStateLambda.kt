/*
 * Applies a State's value to the argument in one of three ways, chosen by kind.
 */
package app.animation

import app.geometry.ItemBounds
import runtime.snapshot.State
import app.zoom.Zoomable
import kotlin.jvm.functions.Function1

class FloatStateLambda(
    val kind:Int,
    val state: State<*>
) : Function1<Any?, Any> {
    override fun invoke(data: Any?): Any {
        return  when(kind){
            0->{
                // Kind 0 pushes the state's number into the Zoomable as a Float and returns Unit.
                val value =(state.value as Number).toFloat()
                (data as Zoomable).applyValue(value)
                Unit
            }
            1->{
                val f1=(data as Number).toFloat()
                val f2 = state.value as Function1<Any?, Any?>
                // Kind 1 treats the state value as a function of a Float and expects a Float back.
                val ret = f2(f1) as Float
                ret
            }
            else->{
                val packed = (data as ItemBounds).packedValue
                (state.value as Function1<Any?, Any?>).invoke(ItemBounds(packed))
                Unit
            }
        }
    }
}
