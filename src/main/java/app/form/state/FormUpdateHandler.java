package app.form.state;

import kotlin.Unit;
import logging2.AppLogger;
import ws.loops.common.network.FormEndpoint;

/**
 * Logs each form update it receives; the cast fails on any payload that is not
 * FormEndpoint.FormData, and the data is only logged.
 */
public final class FormUpdateHandler implements nf.m_2 {
    public static final FormUpdateHandler instance = new FormUpdateHandler();

    @Override
    public final Object g(Object obj, Gd.a_2 continuation) {
        FormEndpoint.FormData formData = (FormEndpoint.FormData) obj;
        AppLogger.instance.info("form results updated");
        return Unit.INSTANCE;
    }
}
