/*
 * Builds an array indexed by CalendarPermission ordinal in which InstantMeeting maps to 1 and
 * every other slot keeps the default 0. If InstantMeeting is absent at runtime, all slots stay 0.
 */
package app.signin;

public abstract class CalendarPermissionMap {
    public static final int[] $SwitchMap$app$signin$CalendarPermission;

    static {
        int[] ordinals = new int[CalendarPermission.values().length];
        try {
            ordinals[CalendarPermission.InstantMeeting.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime; leave the slot unmapped
        }
        $SwitchMap$app$signin$CalendarPermission = ordinals;
    }
}
