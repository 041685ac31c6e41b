/*
 * Stores every argument of InviteContactsContent.Content so that the call can be repeated later as
 * a two-argument function. When invoked with a composer and an Integer, it casts the first
 * argument to H0.o_2 and unboxes the second without using its value. It then recomputes the two
 * flag words through H0.t_2.s, forwards the stored values and the composer in the constructor's
 * order, and returns Unit. The fields are final and set once, so every replay passes the same
 * values.
 */
package app.compose;

import app.collections.ChannelSettings;
import app.collections.LooperNameMap;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentInvoker implements Function2 {

    public final T0.r_2 modifier;

    public final app.ui.lazy2.G_2 state;

    public final ChannelSettings channelSettings;

    public final String text;

    public final Function1 onTextChange;

    public final List firstList;

    public final List secondList;

    public final LooperNameMap nameMap;

    public final List thirdList;

    public final Function1 firstCallback;

    public final Function1 secondCallback;

    public final int changed;

    public final int changedHigh;

    /**
     * Passed to Content as is; unlike changed and changedHigh, it never goes through H0.t_2.s.
     */
    public final int defaults;

    public ContentInvoker(T0.r_2 modifier, app.ui.lazy2.G_2 state, ChannelSettings channelSettings, String text, Function1 onTextChange, List firstList, List secondList, LooperNameMap nameMap, List thirdList, Function1 firstCallback, Function1 secondCallback, int changed, int changedHigh, int defaults) {
        this.modifier = modifier;
        this.state = state;
        this.channelSettings = channelSettings;
        this.text = text;
        this.onTextChange = onTextChange;
        this.firstList = firstList;
        this.secondList = secondList;
        this.nameMap = nameMap;
        this.thirdList = thirdList;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.changed = changed;
        this.changedHigh = changedHigh;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object changedArg) {
        H0.o_2 composer = (H0.o_2) obj;
        ((Integer) changedArg).intValue();
        // The lowest bit of changed is forced on before conversion, so a stored 6 reaches s as 7
        // and a stored 7 stays 7. changedHigh goes through s without that bit.
        int updatedChanged = H0.t_2.s(this.changed | 1);
        int updatedChangedHigh = H0.t_2.s(this.changedHigh);
        InviteContactsContent.Content(this.modifier, this.state, this.channelSettings, this.text, this.onTextChange, this.firstList, this.secondList, this.nameMap, this.thirdList, this.firstCallback, this.secondCallback, composer, updatedChanged, updatedChangedHigh, this.defaults);
        return Unit.INSTANCE;
    }
}
