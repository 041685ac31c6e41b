package app.theme;

import com.bumptech.glide.f_2;
import logging2.AppLogger;

/**
 * Logs the outcome of EmojiCompat initialization.
 */
public final class EmojiInitCallback extends f_2 {
    @Override
    public final void j0(Throwable throwable) {
        AppLogger.logger.error("EmojiCompat initialization failed", throwable);
    }

    @Override
    public final void k0() {
        AppLogger.logger.info("EmojiCompat initialized");
    }
}
