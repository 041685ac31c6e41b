/*
 * Implements a Flow whose collect behaviour is chosen by the variant given at construction; the
 * types of second and third depend on that variant. Variant 0 passes first and second as an array
 * to f_2.z, along with a SuspendLambdaSwitch built around the three-argument function in third.
 * Variants 1 and 3 wrap the downstream collector in a ProfileUpdateHandler, and variant 2 wraps it
 * in a TransformingCollector, before collecting first. Any variant other than 0, 1 or 2 takes the
 * last branch.
 */
package app.coroutines4;

import app.animation.ProfileUpdateHandler;
import app.attachments.TransformingCollector;
import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation;
import app.coroutines6.SuspendLambdaSwitch;
import app.model2.AuthProvider;
import app.navigation2.NavigationManager;
import app.theme.UserPreferencesRepository;
import ws.loops.app.viewModel.ContactProfileViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class BranchedFlowCollector implements Flow {
    public final int variant;
    public final Flow first;
    /**
     * Cast at collect time to Flow for variant 0, UserPreferencesRepository for 1, Function2 for 2
     * and NavigationManager otherwise; a mismatch raises ClassCastException.
     */
    public final Object second;
    public final Object third;

    public BranchedFlowCollector(Flow first, Object second, Object third, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        int variant = this.variant;
        Flow first = this.first;
        Object third = this.third;
        Object second = this.second;
        switch (variant) {
            case 0:
                {
                    Flow[] flows = {first, (Flow) second};
                    Object flow = com.bumptech.glide.f_2.z(continuation, AuthViewModel.emptyArray, new SuspendLambdaSwitch((Function3) third, null, 6), flowCollector, flows);
                    // Any result other than COROUTINE_SUSPENDED is replaced by Unit, so callers
                    // see either the suspension marker or Unit.
                    return flow != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : flow;
                }
            case 1:
                {
                    Object flow = first.collect(new ProfileUpdateHandler(5, flowCollector, (UserPreferencesRepository) second, (AuthProvider) third), continuation);
                    return flow != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : flow;
                }
            case 2:
                {
                    Object flow = first.collect(new TransformingCollector(flowCollector, (Function2) second, third), continuation);
                    return flow != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : flow;
                }
            default:
                {
                    Object flow = first.collect(new ProfileUpdateHandler(8, flowCollector, (NavigationManager) second, (ContactProfileViewModel) third), continuation);
                    return flow != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : flow;
                }
        }
    }
}
