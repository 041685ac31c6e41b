/*
 * Captures eighteen values and two flag words for InviteContactsScreenKt.InviteContactsScreen, and
 * replays that call each time invoke runs. invoke casts its first argument to H0.o_2 and unboxes
 * the second without using it. It passes changed with bit 0 set and changedHigh through H0.t_2.s,
 * then returns Unit. The stored values are forwarded in exactly the constructor's order, so
 * reordering either side would silently swap same-typed parameters such as the four lists or the
 * four Function0 actions.
 */
package app.compose;

import app.collections.ChannelSettings;
import app.collections.LooperNameMap;
import app.model2.PublicUserProfile;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentUpdater implements Function2 {

    public final List firstList;

    public final List secondList;

    public final ChannelSettings channelSettings;

    public final String text;

    public final Function1 onTextChange;

    public final List thirdList;

    public final LooperNameMap nameMap;

    public final PublicUserProfile profile;

    public final List fourthList;

    public final boolean firstFlag;

    public final boolean secondFlag;

    public final Function1 firstCallback;

    public final Function1 secondCallback;

    public final Function0 firstAction;

    public final Function1 thirdCallback;

    public final Function0 secondAction;

    public final Function0 thirdAction;

    public final Function0 fourthAction;

    public final int changed;

    public final int changedHigh;

    public ContentUpdater(List firstList, List secondList, ChannelSettings channelSettings, String text, Function1 onTextChange, List thirdList, LooperNameMap nameMap, PublicUserProfile profile, List fourthList, boolean firstFlag, boolean secondFlag, Function1 firstCallback, Function1 secondCallback, Function0 firstAction, Function1 thirdCallback, Function0 secondAction, Function0 thirdAction, Function0 fourthAction, int changed, int changedHigh) {
        this.firstList = firstList;
        this.secondList = secondList;
        this.channelSettings = channelSettings;
        this.text = text;
        this.onTextChange = onTextChange;
        this.thirdList = thirdList;
        this.nameMap = nameMap;
        this.profile = profile;
        this.fourthList = fourthList;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        // firstAction is passed between secondCallback and thirdCallback, not next to the other
        // Function0 actions, matching the screen function's parameter order.
        this.firstAction = firstAction;
        this.thirdCallback = thirdCallback;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.changed = changed;
        this.changedHigh = changedHigh;
    }

    @Override
    public final Object invoke(Object obj, Object changedArg) {
        H0.o_2 composer = (H0.o_2) obj;
        ((Integer) changedArg).intValue();
        // For example, a stored changed of 0 becomes 1 before s is applied; a null or non-Integer
        // second argument has already failed at the unboxing cast above.
        int updatedChanged = H0.t_2.s(this.changed | 1);
        int updatedChangedHigh = H0.t_2.s(this.changedHigh);
        InviteContactsScreenKt.InviteContactsScreen(this.firstList, this.secondList, this.channelSettings, this.text, this.onTextChange, this.thirdList, this.nameMap, this.profile, this.fourthList, this.firstFlag, this.secondFlag, this.firstCallback, this.secondCallback, this.firstAction, this.thirdCallback, this.secondAction, this.thirdAction, this.fourthAction, composer, updatedChanged, updatedChangedHigh);
        return Unit.INSTANCE;
    }
}
