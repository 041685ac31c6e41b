/*
 * A shared flow collector that logs a fixed line for each emitted form update and returns Unit
 * without suspending; each emitted value is cast to FormData first.
 */
package app.form.state;

import kotlin.Unit;
import logging2.AppLogger;
import ws.loops.common.network.FormEndpoint;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class FormUpdateHandler implements FlowCollector {
    public static final FormUpdateHandler instance = new FormUpdateHandler();

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        FormEndpoint.FormData formData = (FormEndpoint.FormData) obj;
        AppLogger.instance.info("form results updated");
        return Unit.INSTANCE;
    }
}
