/*
 * MediaPlayer completion callback. It resets this$0's position flow to 0 with a compareAndSet
 * retry, then calls AudioPlayer.stopPlayback on $player, and last invokes this$0's onFinished, so
 * that callback runs after the position and playback are reset.
 */
package app.chat.messages;

import android.media.MediaPlayer;

import app.coroutines4.MutableStateFlow;

public final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    public final AudioPlayer this$0;
    public final AudioPlayer $player;

    public PlayerCompletionListener(AudioPlayer audioPlayer, AudioPlayer audioPlayer2) {
        this.this$0 = audioPlayer;
        this.$player = audioPlayer2;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        AudioPlayer audioPlayer = this.this$0;
        MutableStateFlow mutableStateFlow = audioPlayer.position;
        Object value;
        do {
            value = mutableStateFlow.getValue();
            ((Number) value).intValue();
        } while (!mutableStateFlow.compareAndSet(value, 0));
        AudioPlayer.stopPlayback(this.$player);
        audioPlayer.onFinished.invoke();
    }
}
