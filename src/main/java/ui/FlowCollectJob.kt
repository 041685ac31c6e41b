/*
 * Collects values from model.canScrollRight at the given threshold, wrapped as a flow, and stores
 * each in target; run suspends while it collects.
 */
package ui

import calendar.compose.YearMonthModel
import com.bumptech.glide.e_2
import flow.wrap
import runtime.snapshot.MutableState

class FlowCollectJob(
	private val model: YearMonthModel,
	private val threshold: Float,
	private val target: MutableState<Float>,
) {
	suspend fun run()
	{
		wrap(e_2.M0 { emitter -> model.canScrollRight(threshold, emitter) })
			.collect { target.value = it }
	}
}
