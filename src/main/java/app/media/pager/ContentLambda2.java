/*
 * Captures the arguments of one call to com.bumptech.glide.e_2.n and makes that call again,
 * returning Unit, whenever it is invoked with a composer.
 */
package app.media.pager;

import app.channel.MediaType2;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentLambda2 implements Function2 {
    public final MediaType2 $state;
    public final boolean $enabled;
    public final Function0 $onPrimary;
    public final Function0 $onSecondary;
    public final Function0 $onTertiary;
    public final Function0 $onDismiss;
    public final Function1 $onChange;
    /**
     * Changed flags of the captured call; invoke sets bit 0 before passing them on.
     */
    public final int $flags;

    public ContentLambda2(MediaType2 state, boolean enabled, Function0 onPrimary, Function0 onSecondary, Function0 onTertiary, Function0 onDismiss, Function1 onChange, int flags) {
        this.$state = state;
        this.$enabled = enabled;
        this.$onPrimary = onPrimary;
        this.$onSecondary = onSecondary;
        this.$onTertiary = onTertiary;
        this.$onDismiss = onDismiss;
        this.$onChange = onChange;
        this.$flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer)changed).intValue();
        // The changed argument from the caller is read but not used. The call uses the captured
        // flags with bit 0 set, passed through ComposeUtils.updateChangedFlags, along with the
        // composer given to invoke.
        com.bumptech.glide.e_2.n(this.$state, this.$enabled, this.$onPrimary, this.$onSecondary, this.$onTertiary, this.$onDismiss, this.$onChange, (Composer)composer, ComposeUtils.updateChangedFlags(this.$flags | 1));
        return Unit.INSTANCE;
    }
}
