/*
 * Counts down ten seconds in one-second ticks and publishes the whole seconds remaining to the
 * view model's secondsLeft flow. When the count ends, it writes 0 to secondsLeft and cancels
 * whatever timer the view model holds as its resend countdown, if there is one.
 */
package app.onboarding.otp;

import android.os.CountDownTimer;

import kotlinx.coroutines.flow.MutableStateFlow;

import ws.loops.app.viewModel.onboarding.otp.PhoneOtpViewModel;

public final class PhoneOtpResendTimer extends CountDownTimer {
    public final PhoneOtpViewModel viewModel;

    public PhoneOtpResendTimer(PhoneOtpViewModel viewModel) {
        // Total length of 10000 ms, with onTick called every 1000 ms.
        super(10000, 1000);
        this.viewModel = viewModel;
    }

    @Override
    public final void onFinish() {
        MutableStateFlow<Long> secondsLeft = this.viewModel.getSecondsLeft();
        do {
        } while (!secondsLeft.compareAndSet(secondsLeft.getValue(), 0L));
        PhoneOtpViewModel phoneOtpViewModel = this.viewModel;
        CountDownTimer countDownTimer = phoneOtpViewModel.getResendCountdownTimer();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        MutableStateFlow<Long> secondsLeft = this.viewModel.getSecondsLeft();
        do {
        } while (!secondsLeft.compareAndSet(secondsLeft.getValue(), Math.round(millisUntilFinished * 0.001)));
    }
}
