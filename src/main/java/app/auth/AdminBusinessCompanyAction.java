/*
 * Coroutine body that reports that an admin created a business company. invoke clones the action
 * through create and runs invokeSuspend with Unit. The event reaches both the metrics tracker and
 * usageProvider.onStepShown, and only when every condition holds.
 */
package app.auth;

import analytics.AnalyticsEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import analytics2.AnalyticsTracker;

public final class AdminBusinessCompanyAction extends Id.j_2 implements Function2 {
    public final int version;
    public final boolean flag;
    public final boolean flag2;
    public final AuthProvider2 viewModel;

    public AdminBusinessCompanyAction(int version, boolean flag, boolean flag2, AuthProvider2 viewModel, Gd.a_2 continuation) {
        super(2, continuation);
        this.version = version;
        this.flag = flag;
        this.flag2 = flag2;
        this.viewModel = viewModel;
    }

    @Override
    public final Gd.a_2 create(Object obj, Gd.a_2 continuation) {
        return new AdminBusinessCompanyAction(this.version, this.flag, this.flag2, this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AdminBusinessCompanyAction) create((app.jobs.J_2) obj, (Gd.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Cd.q_2.b(obj);
        // All three conditions must hold: version 240 or higher and both flags true. Version 239,
        // or either flag false, reports nothing.
        if (this.version >= 240 && this.flag && this.flag2) {
            AuthProvider2 tracker = this.viewModel;
            // The same event object goes to both receivers, so the metric and the shown step
            // always name the same event.
            AnalyticsEvent analyticsEvent = AnalyticsEvent.AdminCreatedBusinessCompany;
            ((AnalyticsTracker) tracker.metricsProvider).reportMetric(analyticsEvent, null);
            tracker.usageProvider.onStepShown(analyticsEvent);
        }
        return Unit.INSTANCE;
    }
}
