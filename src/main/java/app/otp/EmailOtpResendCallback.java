/*
 * One-argument callbacks over an EmailOtpViewModel. The branch fixed at construction picks the
 * body, and every call returns Unit. Branch 0 reports a metric, calls startCountdown, and then
 * launches ResendOtpEmailCoroutine on the view model's scope, so the resend runs asynchronously
 * after invoke returns. The other branch converts a millisecond count into whole seconds in
 * resendSeconds.
 */
package app.otp;

import util.ViewModelArgsKt;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.flow.MutableStateFlow;

import analytics.AnalyticsEvent;
import metrics.MetricsProvider;
import androidx.lifecycle.ViewModelKt;
import kotlin.math.MathKt;
import app.onboarding.otp.ResendOtpEmailCoroutine;

import ws.loops.app.viewModel.onboarding.otp.EmailOtpViewModel;

// Колбэки EmailOtpViewModel с одним аргументом; branch выбирает тело.
//   branch 0 — клик «Resend»: аналитика, startCountdown() и запуск ResendOtpEmailCoroutine.
//   default  — запись в resendSeconds значения из миллисекунд, переведённого в секунды.
public final class EmailOtpResendCallback implements Function1 {
    public final int branch;
    public final EmailOtpViewModel viewModel;

    public EmailOtpResendCallback(EmailOtpViewModel viewModel, int branch) {
        this.branch = branch;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        EmailOtpViewModel vm = this.viewModel;
        switch (this.branch) {
            case 0: {
                ((Integer) obj).getClass();
                MetricsProvider metricsProvider = vm.getMetricsProvider();
                boolean z = vm.isReplacement();
                // isReplacement decides which of the two analytics events is reported.
                if (z) {
                    metricsProvider.reportMetric(AnalyticsEvent.EmailReplacementEmailOtpResendClicked, null);
                } else if (!z) {
                    metricsProvider.reportMetric(AnalyticsEvent.OnboardingEmailOtpResendClicked, null);
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                // startCountdown is called on the calling thread before the coroutine is launched.
                vm.startCountdown();
                CoroutineScope scope = ViewModelKt.getViewModelScope(vm);
                // The coroutine goes through launchWithDefaults on the view model's scope, with
                // the default dispatcher and DEFAULT start.
                ViewModelArgsKt.launchWithDefaults(scope, vm.getDispatcherProvider().getDefault(), CoroutineStart.DEFAULT, (s, c) -> new ResendOtpEmailCoroutine(vm).run(c));
                return Unit.INSTANCE;
            }
            default: {
                // The argument must be a Long holding milliseconds.
                long longValue = ((Long) obj).longValue();
                MutableStateFlow mutableStateFlow = vm.getResendSeconds();
                while (true) {
                    Object value = mutableStateFlow.getValue();
                    ((Number) value).longValue();
                    // Rounds to the nearest second, with halves going up: 1499 ms gives 1, 1500 ms
                    // gives 2 and 59600 ms gives 60.
                    long secs = MathKt.roundToLong(((double) longValue) * 0.001d);
                    // The loop retries only when another writer changed the value in between. The
                    // written value does not depend on the old one.
                    if (mutableStateFlow.compareAndSet(value, Long.valueOf(secs))) {
                        return Unit.INSTANCE;
                    }
                }
            }
        }
    }
}
