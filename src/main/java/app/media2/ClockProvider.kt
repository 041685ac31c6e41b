package app.media2

import android.os.CountDownTimer

/** Makes the one-second countdowns of the code screens (ProviderSwitch id 96): a minute, ticking each second. */
class ClockProvider {
    fun create(onTick: () -> Unit, onFinish: () -> Unit): CountDownTimer = object : CountDownTimer(60_000L, 1_000L) {
        override fun onTick(millisUntilFinished: Long) = onTick()

        override fun onFinish() = onFinish()
    }
}
