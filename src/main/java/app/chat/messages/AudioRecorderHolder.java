/*
 * Holds a MediaRecorder, two background jobs and two state flows for one voice recording.
 * startTracking relaunches the timer and amplitude jobs. stopRecording cancels both jobs, resets
 * amplitude to 0.0 and tears down the recorder, so the two are called as a start and stop pair.
 */
package app.chat.messages;

import android.media.MediaRecorder;

import app.coroutines4.MutableStateFlow;
import app.jobs.CoroutineJob;
import app.jobs.DispatcherProvider;
import app.jobs.Job;
import app.ui.ChannelUiHelpers;
import app.ui.util2.AccountSetupWizardKt;
import logging2.AppLogger;
import scheduling.BackgroundDispatcher;

public final class AudioRecorderHolder {
    public MediaRecorder recorder;
    public CoroutineJob amplitudeJob;
    public CoroutineJob timerJob;
    public MutableStateFlow amplitude;
    public MutableStateFlow elapsed;

    // Cancels any running tracking jobs and starts them again.
    public final void startTracking() {
        // Cancelling first keeps a repeated call from leaving an older job running beside the new
        // one.
        Job job = this.amplitudeJob;
        if (job != null) {
            job.cancel(null);
        }
        Job timer = this.timerJob;
        if (timer != null) {
            timer.cancel(null);
        }
        BackgroundDispatcher dispatcher = DispatcherProvider.background;
        // Each launch builds a fresh scope on the background dispatcher. The returned jobs are
        // kept so the next start or stop can cancel them.
        this.timerJob = ChannelUiHelpers.launch(AccountSetupWizardKt.createScope(dispatcher), null, null, new RecordingTimerLambda(this, null), 3);
        this.amplitudeJob = ChannelUiHelpers.launch(AccountSetupWizardKt.createScope(dispatcher), null, null, new AmplitudePollingLambda(this, null), 3);
    }

    public final void stopRecording() {
        Job timer = this.timerJob;
        if (timer != null) {
            timer.cancel(null);
        }
        this.timerJob = null;
        Job job = this.amplitudeJob;
        if (job != null) {
            job.cancel(null);
        }
        this.amplitudeJob = null;
        MutableStateFlow amplitudeFlow = this.amplitude;
        Object value;
        // Retries until compareAndSet swaps the value it just read for 0.0, so the reset still
        // lands if another writer changes amplitude in between. amplitude must be non-null and
        // hold a Number.
        do {
            value = amplitudeFlow.getValue();
            ((Number) value).doubleValue();
        } while (!amplitudeFlow.compareAndSet(value, 0.0));
        MediaRecorder mediaRecorder = this.recorder;
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
            } catch (Exception e10) {
                AppLogger.instance.error("Failed to stop audio recorder", e10);
            }
            mediaRecorder.reset();
            mediaRecorder.release();
        }
        // With the field cleared, a repeated stopRecording skips the recorder teardown.
        this.recorder = null;
    }
}
