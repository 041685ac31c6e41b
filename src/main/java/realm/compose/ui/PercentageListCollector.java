/*
 * Coroutine body that converts a list of fractional values into whole-number percentages and
 * publishes the result into a MutableState in a single write. It completes without suspending and
 * returns Unit. invoke makes a fresh copy through create and runs it.
 */
package realm.compose.ui;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation;
import app.jobs.CoroutineScope;
import app.result.ResultKt;
import app.util.collections.EmptyList;
import coroutines.SuspendLambda;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import runtime.snapshot.MutableState;

public final class PercentageListCollector extends SuspendLambda implements Function2 {
    public final List<Double> imagePath;
    public final MutableState waveformBars;

    public PercentageListCollector(List<Double> imagePath, MutableState waveformBars, Continuation continuation) {
        super(2, continuation);
        this.imagePath = imagePath;
        this.waveformBars = waveformBars;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PercentageListCollector(imagePath, waveformBars, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object value, Object continuation) {
        return ((PercentageListCollector)create((CoroutineScope)value, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        List<Double> list = this.imagePath;

        // Fractions become whole percentages; negative values become 0
        Collection collectionI = EmptyList.INSTANCE;
        // A null input list leaves the empty list in place, so the state is still written, with no
        // entries.
        if (list != null) {
            collectionI = new ArrayList(list.size());
            int i = 0;
            int i2 = list.size();
            while (i < i2) {
                double dDoubleValue = ((Number)list.get(i)).doubleValue();
                // The cast truncates toward zero, so 0.257 gives 25.7 and then 25. There is no
                // upper clamp, so 1.5 gives 150. NaN fails the negative test but casts to 0.
                int iLongValue = dDoubleValue < 0.0 ? 0 : (int)(dDoubleValue * 100);
                collectionI.add(new Integer(iLongValue));
                i++;
            }
        }
        // The state is written once, after the whole list is built, so observers never see a
        // partly filled list. The output always has as many entries as the input.
        this.waveformBars.setValue(collectionI);
        return Unit.INSTANCE;
    }
}
