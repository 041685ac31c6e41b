/*
 * Coroutine body that reports account-setup completion. invoke builds a fresh copy through create,
 * bound to the new continuation, and then runs invokeSuspend with Unit. The version gate and flag
 * decide what is sent: the admin event goes to both the metrics tracker and usageProvider, while
 * the plain completion event goes only to the metrics tracker.
 */
package app.auth;

import analytics.AnalyticsEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import analytics2.AnalyticsTracker;

public final class AccountSetupCompletedAction extends Id.j_2 implements Function2 {
    public final int version;
    public final boolean flag;
    public final AuthProvider2 viewModel;

    public AccountSetupCompletedAction(int version, Gd.a_2 continuation, AuthProvider2 viewModel, boolean flag) {
        super(2, continuation);
        this.version = version;
        this.flag = flag;
        this.viewModel = viewModel;
    }

    @Override
    public final Gd.a_2 create(Object obj, Gd.a_2 continuation) {
        // Copies version, viewModel and flag unchanged, so each run starts from the same inputs
        // and differs only in its continuation.
        return new AccountSetupCompletedAction(this.version, continuation, this.viewModel, this.flag);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AccountSetupCompletedAction) create((app.jobs.J_2) obj, (Gd.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Cd.q_2.b(obj);
        // Below 238 nothing is reported; for example, version 237 returns Unit at once, while 238
        // with flag false reports only AccountSetupCompleted.
        if (this.version >= 238) {
            AuthProvider2 tracker = this.viewModel;
            boolean admin = this.flag;
            if (admin) {
                ((AnalyticsTracker) tracker.metricsProvider).reportMetric(AnalyticsEvent.AccountSetupAdminCompleted, null);
                tracker.usageProvider.onEventEmitted(AccountSetupAdminCompleted.INSTANCE);
            } else {
                // Unreachable guard left by the exhaustive branch
                if (admin) {
                    throw new Cd.m_2(0);
                }
                ((AnalyticsTracker) tracker.metricsProvider).reportMetric(AnalyticsEvent.AccountSetupCompleted, null);
            }
        }
        return Unit.INSTANCE;
    }
}
