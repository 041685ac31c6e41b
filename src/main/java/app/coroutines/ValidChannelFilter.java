/*
 * Two-argument suspend lambda that keeps the channels for which ChannelUiHelpers.isSpecialChannel
 * is true and logs an error for each channel where it is false. create stores the list on a fresh
 * instance, invoke runs it, and the body returns the kept channels without suspending.
 */
package app.coroutines;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import logging2.AppLogger;
import app.result.ResultKt;
import app.strings.RealmValueConverter;
import app.ui.ChannelUiHelpers;
import coroutines.SuspendLambda;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ws.loops.common.model.Channel;

// Keeps only the valid channels and logs the invalid ones.
public final class ValidChannelFilter extends SuspendLambda implements Function2 {

    public Object inputList;

    public ValidChannelFilter(int i, Continuation2 c) {
        super(i, c);
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 c) {
        ValidChannelFilter filter = new ValidChannelFilter(2, c);
        filter.inputList = obj;
        return filter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ValidChannelFilter) create((List) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object stepResult) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(stepResult);
        java.util.List inputList_ = (java.util.List) this.inputList;
        Collection validChannels = new ArrayList();
        for (Object element : (Iterable) inputList_) {
            Channel channel = (Channel) element;
            // A rejected channel logs "Channel <id> is invalid" through AppLogger. Example: if c1
            // passes the check and c2 fails it, c2 is logged and only c1 is returned.
            if (!ChannelUiHelpers.isSpecialChannel(channel)) {
                String message = RealmValueConverter.buildMessage("Channel ", channel.getId(), " is invalid");
                AppLogger.instance.logError(message);
            }
            // The check runs a second time to decide whether to keep the channel. Kept channels
            // stay in input order, and an empty input returns an empty list.
            if (ChannelUiHelpers.isSpecialChannel(channel)) {
                validChannels.add(element);
            }
        }
        return validChannels;
    }
}
