/*
 * Shared flow collector that logs each emitted feature list at info level and returns at once
 * without suspending.
 */
package app.sync;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import logging2.AppLogger;

public final class FeaturesLogger implements FlowCollector {
    public static final FeaturesLogger instance = new FeaturesLogger();

    @Override
    public final Object emit(Object obj, Continuation continuation2) {
        // The value is cast to List, so any other emitted type throws ClassCastException.
        AppLogger.instance.info("Features updated: " + ((List) obj));
        return Unit.INSTANCE;
    }
}
