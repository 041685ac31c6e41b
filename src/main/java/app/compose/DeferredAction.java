/*
 * Packs the arguments of one of two screen calls into a single two-argument function and makes
 * that call when invoked with a composer and an Integer. The constructor that is used sets
 * variant: the profile-based one sets 0 and leads to
 * InviteWorkmatesScreenKt.InviteWorkmatesScreen, while the text-first one sets 1 and leads to
 * e_2.t. Several fields hold values of different types depending on the variant, so invoke casts
 * them back according to variant. Both branches then set bit 0 of changed, pass both flag words
 * through H0.t_2.s and return Unit.
 */
package app.compose;

import app.collections.BorderStyle;
import app.collections.ChannelSettings;
import app.collections.FileIdSet;
import app.collections.ItemList;
import app.collections.LooperNameMap;
import app.model2.PublicUserProfile;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DeferredAction implements Function2 {

    /**
     * Any value other than 0 takes the default branch, which reads the fields the way the second
     * constructor stored them.
     */
    public final int variant;

    /**
     * Holds a PublicUserProfile when variant is 0 and a BorderStyle otherwise.
     */
    public final Object model;

    public final List items;

    public final Collection firstGroup;

    public final LooperNameMap nameMap;

    /**
     * Holds the second List in variant 0 and the ChannelSettings in variant 1; both are stored
     * here through the Collection type.
     */
    public final Collection secondGroup;

    public final String text;

    public final boolean flag;

    public final Function1 firstCallback;

    public final Function1 secondCallback;

    public final Function0 firstAction;

    public final Function0 secondAction;

    /**
     * Carries the third Function0 in variant 0 and the subtitle String in variant 1; a cast in
     * invoke restores the right type.
     */
    public final Object extra;

    public final int changed;

    public final int changedHigh;

    public DeferredAction(PublicUserProfile profile, List items, List firstList, LooperNameMap nameMap, List secondList, String text, boolean flag, Function1 firstCallback, Function1 secondCallback, Function0 firstAction, Function0 secondAction, Function0 thirdAction, int changed, int changedHigh) {
        this.variant = 0;
        this.model = profile;
        this.items = items;
        this.firstGroup = firstList;
        this.nameMap = nameMap;
        this.secondGroup = secondList;
        this.text = text;
        this.flag = flag;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.extra = thirdAction;
        this.changed = changed;
        this.changedHigh = changedHigh;
    }

    /**
     * Unlike the first constructor, text is the first parameter here and the subtitle goes to
     * extra; items receives an ItemList and firstGroup a FileIdSet.
     */
    public DeferredAction(String text, BorderStyle borderStyle, ItemList itemList, FileIdSet fileIdSet, LooperNameMap nameMap, ChannelSettings channelSettings, String subtitle, boolean flag, Function1 firstCallback, Function1 secondCallback, Function0 firstAction, Function0 secondAction, int changed, int changedHigh) {
        this.variant = 1;
        this.text = text;
        this.model = borderStyle;
        this.items = itemList;
        this.firstGroup = fileIdSet;
        this.nameMap = nameMap;
        this.secondGroup = channelSettings;
        this.extra = subtitle;
        this.flag = flag;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.changed = changed;
        this.changedHigh = changedHigh;
    }

    @Override
    public final Object invoke(Object obj, Object changedArg) {
        switch (this.variant) {
            case 0: {
                // These casts hold only while variant and the field contents agree; for instance,
                // a BorderStyle in model here would throw ClassCastException.
                PublicUserProfile profile = (PublicUserProfile) this.model;
                List firstList = (List) this.firstGroup;
                List secondList = (List) this.secondGroup;
                Function0 thirdAction = (Function0) this.extra;
                H0.o_2 composer = (H0.o_2) obj;
                ((Integer) changedArg).intValue();
                int updatedChanged = H0.t_2.s(this.changed | 1);
                int updatedChangedHigh = H0.t_2.s(this.changedHigh);
                InviteWorkmatesScreenKt.InviteWorkmatesScreen(profile, this.items, firstList, this.nameMap, secondList, this.text, this.flag, this.firstCallback, this.secondCallback, this.firstAction, this.secondAction, thirdAction, composer, updatedChanged, updatedChangedHigh);
                return Unit.INSTANCE;
            }
            default: {
                BorderStyle borderStyle = (BorderStyle) this.model;
                ItemList itemList = (ItemList) this.items;
                FileIdSet fileIdSet = (FileIdSet) this.firstGroup;
                ChannelSettings channelSettings = (ChannelSettings) this.secondGroup;
                String subtitle = (String) this.extra;
                H0.o_2 composer = (H0.o_2) obj;
                ((Integer) changedArg).intValue();
                int updatedChanged = H0.t_2.s(this.changed | 1);
                int updatedChangedHigh = H0.t_2.s(this.changedHigh);
                com.bumptech.glide.e_2.t(this.text, borderStyle, itemList, fileIdSet, this.nameMap, channelSettings, subtitle, this.flag, this.firstCallback, this.secondCallback, this.firstAction, this.secondAction, composer, updatedChanged, updatedChangedHigh);
                return Unit.INSTANCE;
            }
        }
    }
}
