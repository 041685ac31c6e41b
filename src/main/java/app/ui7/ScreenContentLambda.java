/*
 * Captures every argument of a ChannelUiHelpers.SearchHeader call plus two int flag words, so the
 * call can be replayed later through the two-argument invoke. Each invocation treats its first
 * argument as the value for SearchHeader's composer parameter and checks that the second is a
 * non-null Integer. It then derives flags from the stored words, reissues the call and returns
 * Unit.
 */
package app.ui7;

import app.ui.lazy2.AppDefaults;
import app.collections.ChannelSettings;
import app.collections.ItemList;
import app.collections.LooperNameMap;
import app.navigation.args.ForwardMode;
import app.ui.ChannelUiHelpers;

import H0.o_2;
import H0.t_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {

    public final int variant;

    public final Function0 onLongClick;

    /**
     * Flag word that invoke ORs with 1 before handing it to t_2.s.
     */
    public final int changed;

    /**
     * Second flag word, passed to t_2.s with its bits unchanged.
     */
    public final int changed1;

    public final String tag;

    public final String subtitle;

    public final Integer badge;

    public final ItemList leading;

    public final ItemList trailing;

    public final ItemList hint;

    public final boolean enabled;

    public final ChannelSettings colors;

    public final LooperNameMap shapes;

    public final Function2 content;

    public final Function1 onAction;

    public final Function1 onChange;

    public final Function1 onDismiss;

    public final Function0 onClick;

    public final AppDefaults defaults;

    public final ForwardMode direction;

    /**
     * Only stores each argument in its matching field; nothing is checked, so null values reach
     * SearchHeader as given.
     */
    public ScreenContentLambda(AppDefaults defaults, String tag, String subtitle, Integer badge, ItemList leading, ItemList trailing, ItemList hint, boolean enabled, ChannelSettings colors, LooperNameMap shapes, Function2 content, Function1 onAction, Function1 onChange, Function1 onDismiss, Function0 onClick, Function0 onLongClick, ForwardMode direction, int changed, int changed1, int variant) {

        this.variant = variant;
        this.defaults = defaults;
        this.tag = tag;
        this.subtitle = subtitle;
        this.badge = badge;
        this.leading = leading;
        this.trailing = trailing;
        this.hint = hint;
        this.enabled = enabled;
        this.colors = colors;
        this.shapes = shapes;
        this.content = content;
        this.onAction = onAction;
        this.onChange = onChange;
        this.onDismiss = onDismiss;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.direction = direction;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        final int i = this.variant;
        switch (i) {
            case 0: {
                o_2 composer = (o_2) obj;
                ((Integer) obj2).getClass();
                // OR with 1 forces bit 0 on: a stored changed of 6 becomes 7, while 7 stays 7.
                int flags = t_2.s(this.changed | 1);
                int flags1 = t_2.s(this.changed1);
                Function1 dismiss = this.onDismiss;
                Function0 click = this.onClick;
                ChannelUiHelpers.SearchHeader(this.defaults, this.tag, this.subtitle, this.badge, this.leading, this.trailing, this.hint, this.enabled, this.colors, this.shapes, this.content, this.onAction, this.onChange, dismiss, click, this.onLongClick, this.direction, composer, flags, flags1);
                // Unit.INSTANCE is returned whatever SearchHeader does, so the caller gets no
                // result from the call.
                return Unit.INSTANCE;
            }
            // Any variant other than 0 lands here and repeats case 0 step for step, so the variant
            // value has no effect on the outcome.
            default: {
                o_2 composer = (o_2) obj;
                ((Integer) obj2).getClass();
                int flags = t_2.s(this.changed | 1);
                int flags1 = t_2.s(this.changed1);
                Function1 dismiss = this.onDismiss;
                Function0 click = this.onClick;
                ChannelUiHelpers.SearchHeader(this.defaults, this.tag, this.subtitle, this.badge, this.leading, this.trailing, this.hint, this.enabled, this.colors, this.shapes, this.content, this.onAction, this.onChange, dismiss, click, this.onLongClick, this.direction, composer, flags, flags1);
                return Unit.INSTANCE;
            }
        }
    }
}
