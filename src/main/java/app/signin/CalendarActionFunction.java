/*
 * A no-argument function over a ZoomMeetingProvider whose action depends on kind. Kind 0 launches
 * a DelayedEmptySignInResult coroutine in the provider's appScope and returns Unit; every other
 * kind returns the component held by loggedInComponents.
 */
package app.signin;

import app.ui.ChannelUiHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CalendarActionFunction implements Function0 {
    public final int kind;
    public final ZoomMeetingProvider calendar;

    public CalendarActionFunction(ZoomMeetingProvider zoomCalendar, int kind) {
        this.kind = kind;
        this.calendar = zoomCalendar;
    }

    @Override
    public final Object invoke() {
        ZoomMeetingProvider zoomCalendar2 = this.calendar;
        switch (kind) {
            case 0:
                ChannelUiHelpers.launchWithDefaults(zoomCalendar2.appScope, null, null, new DelayedEmptySignInResult(zoomCalendar2, null), 3);
                return Unit.INSTANCE;
            default:
                return zoomCalendar2.loggedInComponents.getComponent();
        }
    }
}
