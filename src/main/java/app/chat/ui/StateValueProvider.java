/*
 * Defers reading an ImageSource until invoke is called, and returns the value its read method
 * gives at that moment.
 */
package app.chat.ui;

import kotlin.jvm.functions.Function0;

import app.channel2.ImageSource;

public final class StateValueProvider implements Function0 {
    public final int $r8$classId;
    public final ImageSource $data;

    public StateValueProvider(ImageSource data, int classId) {
        this.$r8$classId = classId;
        this.$data = data;
    }

    @Override
    public Object invoke() {
        return this.$data.read();
    }
}
