/*
 * A Flow whose collect picks, by n, how the untyped flow and transform are read. In the
 * single-source modes, flow is one Flow that is collected through a MappingCollector with a mode
 * code and a transform cast to a specific type. Modes 1, 2 and 4 read flow as an array of flows
 * and combine them through f_2.z with a CombineTransform of arity 4, 5 or 8. Any other n relays
 * through a RelayCollector. Callers must pair n with matching flow and transform types, because a
 * mismatch only fails, with ClassCastException, when collect runs.
 */
package app.session

import android.content.Context
import app.flow.MappingCollector
import combine.CombineTransform
import flow.Flow
import app.coroutines4.FlowCollector
import flow.NullArrayFactory
import kotlin.jvm.functions.Function4
import kotlin.jvm.functions.Function5
import kotlin.jvm.functions.Function8
import lambdas.FlowArrayFactory
import models.ModelMapper
import relay.RelayCollector
import state.StateMapper
import values.ValueMapper
import ws.loops.app.viewModel.ContactProfileViewModel
import ws.loops.app.viewModel.DatePickerBottomSheetViewModel
import ws.loops.app.viewModel.settings.AccountDetailsViewModel

class TransformingFlow(val n: Int, val flow: Any?, val transform: Any?) : Flow<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Used by modes 1 and 2, while mode 4 builds its own array factory from the flows.
        val arrayFactory = NullArrayFactory
        when (n) {
            // This is the mode used by SessionDataStore: its preference data is mapped by
            // collector code 4 with the store as the transform.
            0 -> (flow as Flow<Any?>).collect(MappingCollector(4, collector, transform as SessionDataStore))
            1 -> {
                val flows = flow as Array<Flow<Any?>>
                // Modes 1 and 2 differ only in the arity of the combining function: 4 here and 5
                // below.
                com.bumptech.glide.f_2.z(
                    arrayFactory,
                    CombineTransform(null, transform as Function4<*, *, *, *, *>, 4),
                    collector,
                    flows
                )
            }
            2 -> {
                val flows = flow as Array<Flow<Any?>>
                com.bumptech.glide.f_2.z(
                    arrayFactory,
                    CombineTransform(null, transform as Function5<*, *, *, *, *, *>, 5),
                    collector,
                    flows
                )
            }
            3 -> (flow as Flow<Any?>).collect(MappingCollector(7, collector, transform as ValueMapper))
            4 -> {
                val flows = flow as Array<Flow<Any?>>
                // Unlike modes 1 and 2, this array factory is built over the same flows array.
                com.bumptech.glide.f_2.z(
                    FlowArrayFactory(flows, 2),
                    CombineTransform(null, transform as Function8<*, *, *, *, *, *, *, *, *>, 8),
                    collector,
                    flows
                )
            }
            // Modes 5 to 10 all collect one flow through a MappingCollector, each with its own
            // code and transform type.
            5 -> (flow as Flow<Any?>).collect(MappingCollector(18, collector, transform as StateMapper))
            6 -> (flow as Flow<Any?>).collect(MappingCollector(19, collector, transform as ContactProfileViewModel))
            7 -> (flow as Flow<Any?>).collect(
                MappingCollector(20, collector, transform as DatePickerBottomSheetViewModel)
            )
            8 -> (flow as Flow<Any?>).collect(MappingCollector(22, collector, transform as Context))
            9 -> (flow as Flow<Any?>).collect(MappingCollector(27, collector, transform as AccountDetailsViewModel))
            10 -> (flow as Flow<Any?>).collect(MappingCollector(28, collector, transform as ModelMapper))
            else -> (flow as Flow<Any?>).collect(
                RelayCollector(collector, transform as kotlin.jvm.internal.L_2, 0)
            )
        }
    }
}
