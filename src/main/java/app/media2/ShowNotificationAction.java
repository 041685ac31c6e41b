/*
 * Suspend lambda that posts a Notification under a channel id string and then runs an optional
 * callback. It proceeds only when POST_NOTIFICATIONS is granted; otherwise it logs a warning and
 * skips the callback. The notification uses the channel id as its tag and the channel id's
 * String.hashCode as its id, so a later post for the same channel replaces the earlier one. A
 * notification whose extras ask for the support side channel is queued through a shared
 * SideChannelManager instead of being posted directly.
 */
package app.media2;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.BaseBundle;

import compat.ContextCompat;
import app.coroutine.context.Continuation2;
import core.ResultKt;
import coroutines.SuspendLambda;
import app.coroutine.CoroutineSingletons;
import app.jobs.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import logging2.AppLogger;
import logging.Logger;
import notifications.NotificationManagerCompat;
import notifications.NotifyTask;
import notifications.SideChannelManager;

public final class ShowNotificationAction extends SuspendLambda implements Function2 {
    public final Context $context;
    public final String $channelId;
    public final Notification $notification;
    public final Function0 $onShown;

    public ShowNotificationAction(Context context, String str, Notification notification, Function0 function0, Continuation2 $super) {
        super(2, $super);
        this.$context=context;
        this.$channelId=str;
        this.$notification=notification;
        this.$onShown=function0;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 $super) {
        return new ShowNotificationAction(this.$context, this.$channelId, this.$notification, this.$onShown, $super);
    }

    @Override
    public final Object invoke(Object obj, Object $super) {
        return ((ShowNotificationAction) create((CoroutineScope) obj, (Continuation2) $super)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        Context context = this.$context;
        NotificationManagerCompat from = new NotificationManagerCompat(context);
        // A result of 0 from checkSelfPermission is PackageManager.PERMISSION_GRANTED.
        if (ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == 0) {
            Logger logger = AppLogger.logger;
            String str = this.$channelId;
            logger.debug("Showing notification for channel " + str);
            int stringHash = str.hashCode();
            Notification notification = this.$notification;
            BaseBundle extras = notification.extras;
            NotificationManager manager = from.notificationManager;
            if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
                NotifyTask notifyTask = new NotifyTask(context.getPackageName(), stringHash, str, notification);
                // The side-channel manager is created lazily under sideChannelLock, at most once
                // while the static field stays set. It is built from the application context, so
                // it does not hold on to the caller's Context.
                synchronized (NotificationManagerCompat.sideChannelLock) {
                    if (NotificationManagerCompat.sideChannelManager == null) {
                        NotificationManagerCompat.sideChannelManager = new SideChannelManager(context.getApplicationContext());
                    }
                    NotificationManagerCompat.sideChannelManager.handler.obtainMessage(0, notifyTask).sendToTarget();
                }
                // After the notification is queued for the side channel, any notification already
                // shown on the local manager with this tag and id is cancelled.
                manager.cancel(str, stringHash);
            } else {
                manager.notify(str, stringHash, notification);
            }
            // onShown runs after either delivery path, but never when the permission is missing.
            Function0 function0 = this.$onShown;
            if (function0 != null) {
                function0.invoke();
            }
        } else {
            AppLogger.logger.warn("Missing notification permission");
        }
        return Unit.INSTANCE;
    }
}
