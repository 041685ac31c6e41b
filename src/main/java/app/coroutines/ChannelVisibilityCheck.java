/*
 * A five-argument suspend lambda that decides whether a channel should be shown, based on the
 * channel, a list, a flag and an AccountService. invoke copies the four arguments into a fresh
 * instance and runs its body at once. The body returns a Boolean without suspending.
 */
package app.coroutines;

import java.util.List;

import app.signin.AccountService;
import app.ui.ChannelUiHelpers;
import app.coroutine.context.Continuation2;
import coroutines.SuspendLambda;
import app.coroutine.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function5;
import app.ui.screens2.ScreenComposables;
import results.NoWhenBranchException;
import results.ResultKt;
import ws.loops.common.model.Channel;

public final class ChannelVisibilityCheck extends SuspendLambda implements Function5 {
    public Channel channel;
    public List channels;
    public boolean filtersActive;
    public AccountService filter;

    public ChannelVisibilityCheck(int i, Continuation2 continuation2) {
        super(i, continuation2);
    }

    @Override
    public final Object invoke(Object channelArg, Object channelsArg, Object filtersArg, Object accountArg, Object continuationArg) {
        Channel channel = (Channel) channelArg;
        List list = (List) channelsArg;
        boolean booleanValue = ((Boolean) filtersArg).booleanValue();
        AccountService accountService = (AccountService) accountArg;
        ChannelVisibilityCheck channelVisibilityCheck = new ChannelVisibilityCheck(5, (Continuation2) continuationArg);
        channelVisibilityCheck.channel = channel;
        channelVisibilityCheck.channels = (List) list;
        channelVisibilityCheck.filtersActive = booleanValue;
        channelVisibilityCheck.filter = accountService;
        return channelVisibilityCheck.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Channel channel = this.channel;
        List list = this.channels;
        boolean filtersActive = this.filtersActive;
        AccountService accountService = this.filter;
        // An empty list makes the result false before the channel is even examined.
        if (list.isEmpty()) {
            return Boolean.FALSE;
        }
        boolean visible = false;
        // The channel must be non-null and special, and must not be an announcement channel unless
        // filtersActive is true. It must fail both e_2.q0 and the hidden check. When e_2.m0 holds,
        // its other member must also have an email for which B_2.C is false and must not be a
        // system profile.
        if (channel != null && ChannelUiHelpers.isSpecialChannel(channel) && ((!channel.isAnnouncementChannel() || filtersActive) && !com.bumptech.glide.e_2.q0(channel) && !ChannelUiHelpers.isHiddenChannel(channel) && (!com.bumptech.glide.e_2.m0(channel) || (!kotlin.text.B_2.C(ChannelUiHelpers.getOtherMember(channel).email) && !ScreenComposables.isSystem(ChannelUiHelpers.getOtherMember(channel)))))) {
            int i;
            // With no account service, or one without scope, i is 0 and the channel is visible.
            // With scope, i is 1 and visibility also requires contact access.
            if (accountService != null && accountService.hasScope()) {
                i = 1;
            } else {
                i = 0;
            }
            if (i == 1) {
                if (accountService != null && accountService.hasContactAccess()) {
                    visible = true;
                }
            } else {
                if (i != 0) {
                    throw new NoWhenBranchException(0);
                }
                visible = true;
            }
        }
        return Boolean.valueOf(visible);
    }
}
