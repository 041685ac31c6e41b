/*
 * Builds no-argument callbacks over an EmailOtpViewModel. The branch fixed at construction decides
 * which view-model action runs on each invoke, and every branch returns Unit. Branch 0 creates a
 * second instance with branch 1 and hands it to navigateAndThen as the follow-up.
 */
package app.otp;

import app.navigation.BottomBarRoute;
import app.navigation.SettingsScreen;
import app.navigation2.NavigationManager;
import android.os.CountDownTimer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.coroutines4.MutableStateFlow;

import ws.loops.app.viewModel.onboarding.otp.EmailOtpViewModel;

// Колбэки EmailOtpViewModel без аргументов; branch выбирает тело.
//   branch 0 — в режиме замены переход к BottomBarRoute с последующим вызовом branch 1,
//              иначе navigateNext().
//   branch 1 — переход в SettingsScreen.
//   default  — обнуление resendSeconds и остановка таймера.
public final class EmailOtpCallback implements Function0 {
    public final int branch;
    public final EmailOtpViewModel viewModel;

    public EmailOtpCallback(EmailOtpViewModel viewModel, int branch) {
        this.branch = branch;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        EmailOtpViewModel vm = this.viewModel;
        switch (this.branch) {
            case 0: {
                if (vm.isReplacement) {
                    vm.navigator.navigateAndThen(BottomBarRoute.INSTANCE, new EmailOtpCallback(vm, 1));
                } else {
                    vm.navigateNext();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                // Under Kotlin's $default convention, mask 14 sets bits 1, 2 and 3, so those
                // parameters take their defaults and only the route is used as given.
                NavigationManager.navigate$default(vm.navigator, SettingsScreen.INSTANCE, null, false, 14);
                return Unit.INSTANCE;
            }
            default: {
                MutableStateFlow mutableStateFlow = vm.resendSeconds;
                Object value;
                // Compare-and-set loop: it re-reads and retries until no other writer changed the
                // value in between, so the final value is 0. The longValue call throws if the
                // current value is not a Number.
                do {
                    value = mutableStateFlow.getValue();
                    ((Number) value).longValue();
                } while (!mutableStateFlow.compareAndSet(value, 0L));
                CountDownTimer countDownTimer = vm.countdownTimer;
                // countdownTimer can be null, and then cancel is skipped.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
