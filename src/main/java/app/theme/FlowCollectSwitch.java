/*
 * Routes collection of an upstream Flow2 through one of several strategies, chosen by an index
 * fixed at construction. Indices 0 to 26 hand the downstream collector, the upstream and the
 * continuation to ComposeHelpers.collectIndexed with a code exactly three higher than the index.
 * Index 27 or 28 instead collects the upstream directly through a DispatchingCollector in mode 0
 * or 1, and every other index uses mode 2. Each branch passes the suspension marker straight back
 * if the call suspends; otherwise collect returns Unit once the strategy finishes.
 */
package app.theme;

import app.compose.ComposeHelpers;
import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.coroutines4.Flow2;
import app.coroutines4.FlowCollector;
import app.flow.DispatchingCollector;
import kotlin.Unit;

public final class FlowCollectSwitch implements Flow2 {

    /**
     * Set once in the constructor and never changed, so a given instance takes the same branch on
     * every collect call.
     */
    public final int index;

    /**
     * Upstream that every branch collects, either through collectIndexed or directly with a
     * DispatchingCollector.
     */
    public final Flow2 flow;

    public FlowCollectSwitch(Flow2 flow, int index) {
        this.index = index;
        this.flow = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation2 continuation) {
        final CoroutineSingletons suspended;
        final Object outcome;
        // Case order is irrelevant because every case ends in break or return. Only the index
        // value decides the branch, so reordering labels changes nothing, while editing an offset
        // changes which strategy an index gets.
        switch (index) {
            case 19: {
                // Index 19 passes 22, following the index + 3 rule shared by cases 0 to 26.
                outcome = ComposeHelpers.collectIndexed(flowCollector, 22, flow, continuation);
                suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Returning the marker unchanged makes the caller suspend as well, instead of
                // treating the collection as finished.
                if (outcome == suspended) {
                    return outcome;
                }
                // A non-suspended result drops out of the switch to the Unit return, and the
                // strategy's own return value is discarded.
                break;
            }
            case 20: {
                outcome = ComposeHelpers.collectIndexed(flowCollector, 23, flow, continuation);
                suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (outcome == suspended) {
                    return outcome;
                }
                break;
            }
            case 21: {
                // 21 gives 24.
                outcome = ComposeHelpers.collectIndexed(flowCollector, 24, flow, continuation);
                suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (outcome == suspended) {
                    return outcome;
                }
                break;
            }
            case 22: {
                outcome = ComposeHelpers.collectIndexed(flowCollector, 25, flow, continuation);
                suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (outcome == suspended) {
                    return outcome;
                }
                break;
            }
            case 23: {
                outcome = ComposeHelpers.collectIndexed(flowCollector, 26, flow, continuation);
                suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (outcome == suspended) {
                    return outcome;
                }
                break;
            }
            case 24: {
                // 24 gives 27, which is a collectIndexed code and has nothing to do with index 27
                // of this switch.
                outcome = ComposeHelpers.collectIndexed(flowCollector, 27, flow, continuation);
                suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (outcome == suspended) {
                    return outcome;
                }
                break;
            }
            case 25: {
                outcome = ComposeHelpers.collectIndexed(flowCollector, 28, flow, continuation);
                suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (outcome == suspended) {
                    return outcome;
                }
                break;
            }
            case 26: {
                // The highest collectIndexed index, 26, passes 29, so codes from this class run
                // from 3 to 29 inclusive.
                outcome = ComposeHelpers.collectIndexed(flowCollector, 29, flow, continuation);
                suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (outcome == suspended) {
                    return outcome;
                }
                break;
            }
            case 18: {
                // Example: an instance built with index 18 calls collectIndexed with 21.
                outcome = ComposeHelpers.collectIndexed(flowCollector, 21, flow, continuation);
                suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (outcome == suspended) {
                    return outcome;
                }
                break;
            }
            case 16: {
                outcome = ComposeHelpers.collectIndexed(flowCollector, 19, flow, continuation);
                suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (outcome == suspended) {
                    return outcome;
                }
                break;
            }
            case 17: {
                outcome = ComposeHelpers.collectIndexed(flowCollector, 20, flow, continuation);
                suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (outcome == suspended) {
                    return outcome;
                }
                break;
            }
            case 15: {
                outcome = ComposeHelpers.collectIndexed(flowCollector, 18, flow, continuation);
                suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (outcome == suspended) {
                    return outcome;
                }
                break;
            }
            case 14: {
                outcome = ComposeHelpers.collectIndexed(flowCollector, 17, flow, continuation);
                suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (outcome == suspended) {
                    return outcome;
                }
                break;
            }
            case 10: {
                // 10 gives 13. Labels 9 to 13 appear out of numeric order here, but each still
                // adds exactly 3.
                outcome = ComposeHelpers.collectIndexed(flowCollector, 13, flow, continuation);
                suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (outcome == suspended) {
                    return outcome;
                }
                break;
            }
            case 13: {
                outcome = ComposeHelpers.collectIndexed(flowCollector, 16, flow, continuation);
                suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (outcome == suspended) {
                    return outcome;
                }
                break;
            }
            case 9: {
                outcome = ComposeHelpers.collectIndexed(flowCollector, 12, flow, continuation);
                suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (outcome == suspended) {
                    return outcome;
                }
                break;
            }
            case 6: {
                // 6 passes 9.
                outcome = ComposeHelpers.collectIndexed(flowCollector, 9, flow, continuation);
                suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (outcome == suspended) {
                    return outcome;
                }
                break;
            }
            case 8: {
                outcome = ComposeHelpers.collectIndexed(flowCollector, 11, flow, continuation);
                suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (outcome == suspended) {
                    return outcome;
                }
                break;
            }
            case 12: {
                outcome = ComposeHelpers.collectIndexed(flowCollector, 15, flow, continuation);
                suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (outcome == suspended) {
                    return outcome;
                }
                break;
            }
            case 7: {
                outcome = ComposeHelpers.collectIndexed(flowCollector, 10, flow, continuation);
                suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (outcome == suspended) {
                    return outcome;
                }
                break;
            }
            case 11: {
                outcome = ComposeHelpers.collectIndexed(flowCollector, 14, flow, continuation);
                suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (outcome == suspended) {
                    return outcome;
                }
                break;
            }
            case 4: {
                outcome = ComposeHelpers.collectIndexed(flowCollector, 7, flow, continuation);
                suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (outcome == suspended) {
                    return outcome;
                }
                break;
            }
            case 5: {
                outcome = ComposeHelpers.collectIndexed(flowCollector, 8, flow, continuation);
                suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (outcome == suspended) {
                    return outcome;
                }
                break;
            }
            case 1: {
                // 1 passes 4.
                outcome = ComposeHelpers.collectIndexed(flowCollector, 4, flow, continuation);
                suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (outcome == suspended) {
                    return outcome;
                }
                break;
            }
            case 0: {
                // The lowest index, 0, passes 3, so collectIndexed never receives a code below 3
                // from this class.
                outcome = ComposeHelpers.collectIndexed(flowCollector, 3, flow, continuation);
                suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (outcome == suspended) {
                    return outcome;
                }
                break;
            }
            case 3: {
                outcome = ComposeHelpers.collectIndexed(flowCollector, 6, flow, continuation);
                suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (outcome == suspended) {
                    return outcome;
                }
                break;
            }
            // Index 27 skips collectIndexed and collects the upstream itself, wrapping the
            // downstream collector in a DispatchingCollector in mode 0.
            case 27: {
                outcome = flow.collect(new DispatchingCollector(flowCollector, 0), continuation);
                suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (outcome == suspended) {
                    return outcome;
                }
                break;
            }
            case 28: {
                // Index 28 follows the same direct path, with mode 1.
                outcome = flow.collect(new DispatchingCollector(flowCollector, 1), continuation);
                suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (outcome == suspended) {
                    return outcome;
                }
                break;
            }
            case 2: {
                // 2 maps to 5. It sits after the DispatchingCollector cases but follows the same
                // +3 rule.
                outcome = ComposeHelpers.collectIndexed(flowCollector, 5, flow, continuation);
                suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (outcome == suspended) {
                    return outcome;
                }
                break;
            }
            // Any index outside 0 to 28, such as -1 or 29, lands here and gets
            // DispatchingCollector mode 2, so no index value is rejected.
            default: {
                outcome = flow.collect(new DispatchingCollector(flowCollector, 2), continuation);
                suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (outcome == suspended) {
                    return outcome;
                }
            }
        }
        // Reached after any branch completes without suspending.
        return Unit.INSTANCE;
    }
}
