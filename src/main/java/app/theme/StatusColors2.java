/*
 * Static presence colors (online, away, busy, offline) and task-state colors (pending, completed,
 * failed), each built once from a literal with ColorValues.fromArgb.
 */
package app.theme;

import app.graphics.ColorValues;

public abstract class StatusColors2 {
    public static final long online = ColorValues.fromArgb(4287720712L);
    public static final long away = ColorValues.fromArgb(4290875659L);
    public static final long busy = ColorValues.fromArgb(4294231101L);
    public static final long offline = ColorValues.fromArgb(4294364246L);

    public static final long pending;
    public static final long completed;
    public static final long failed;

    static {
        ColorValues.fromArgb(4294431598L);
        ColorValues.fromArgb(4294564742L);
        pending = ColorValues.fromArgb(4294632094L);
        completed = ColorValues.fromArgb(4294765239L);
        failed = ColorValues.fromArgb(4294832591L);
    }
}
