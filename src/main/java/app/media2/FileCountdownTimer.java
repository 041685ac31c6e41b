/*
 * Android CountDownTimer that passes each tick to one callback, with the milliseconds still
 * remaining boxed as a Long, and passes the end of the countdown to another. Both callbacks are
 * fixed at construction. The first tick arrives near 59000 ms remaining, and later ticks come
 * about 1000 ms apart.
 */
package app.media2;

import android.os.CountDownTimer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.otp.EmailOtpCallback;
import app.otp.EmailOtpResendCallback;

public final class FileCountdownTimer extends CountDownTimer {
    public final Function1 onTickListener;
    public final Function0 onFinishListener;

    // Counts down 59 seconds, ticking once per second
    public FileCountdownTimer(EmailOtpResendCallback onTick, EmailOtpCallback onFinish) {
        super(59_000L, 1000L);
        onTickListener = onTick;
        onFinishListener = onFinish;
    }

    @Override
    public final void onFinish() {
        onFinishListener.invoke();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        onTickListener.invoke(Long.valueOf(millisUntilFinished));
    }
}
