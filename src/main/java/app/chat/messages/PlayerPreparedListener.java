/*
 * When MediaPlayer finishes preparing, copies that player's current position into the
 * AudioPlayer's position flow. It retries compareAndSet until the swap succeeds against the value
 * it read.
 */
package app.chat.messages;

import android.media.MediaPlayer;

import app.coroutines4.MutableStateFlow;

public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final AudioPlayer this$0;

    public PlayerPreparedListener(AudioPlayer audioPlayer) {
        this.this$0 = audioPlayer;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        MutableStateFlow mutableStateFlow = this.this$0.position;
        Object value;
        do {
            value = mutableStateFlow.getValue();
            ((Number) value).intValue();
        } while (!mutableStateFlow.compareAndSet(value, mediaPlayer.getCurrentPosition()));
    }
}
