/*
 * Logs the outcome of EmojiCompat initialization: failures at error level together with the
 * throwable, and success at info level.
 */
package app.theme;

import androidx.emoji2.text.EmojiCompat;
import logging2.AppLogger;

public final class EmojiInitCallback extends EmojiCompat.InitCallback {
    @Override
    public final void onFailed(Throwable throwable) {
        // Only logged; nothing is retried or rethrown here.
        AppLogger.logger.error("EmojiCompat initialization failed", throwable);
    }

    @Override
    public final void onInitialized() {
        AppLogger.logger.info("EmojiCompat initialized");
    }
}
