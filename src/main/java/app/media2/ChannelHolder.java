package app.media2;

import channels.ChannelTaskStore;

public final class ChannelHolder {
    /**
     * Each holder builds its own channel store once, at construction.
     */
    public final ChannelTaskStore channel = com.facebook.imagepipeline.nativecode.c_2.h(-2, null, 6);
}
