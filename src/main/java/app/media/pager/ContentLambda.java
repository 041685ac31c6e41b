/*
 * Holds the arguments of one media pager item and renders it when run as a composable body. On
 * each run it picks a rounded or square scaler from useDefaultStyle, wraps contentBuilder in a
 * composable lambda and passes everything to MediaPagerKt.MediaPagerItem. The fields are set once
 * in the constructor and read on every invocation, so each recomposition renders with the same
 * captured values.
 */
package app.media.pager;

import app.channel.ItemToShare;
import app.functional.Modifier2;
import app.result.NoWhenBranchException;
import app.scale.ComposeScaler;
import app.scale.ContentScale;
import app.style.ContentStyle;
import runtime.composable.ComposableLambda;
import runtime.composable.ComposableLambdas;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class ContentLambda implements Function2 {
    public final Modifier2 $contentState;
    public final ItemToShare $listener;
    public final ContentStyle $channel;
    public final boolean $useDefaultStyle;
    public final boolean $enabled;
    public final Function1 $onAction;
    public final Modifier2 $contentDescriptor;
    public final long $timeoutMillis;
    public final Modifier2 $overlay;
    public final Function4 $contentBuilder;
    public final int $flags;

    public ContentLambda(Modifier2 contentState, ItemToShare listener, ContentStyle channel, boolean useDefaultStyle, boolean enabled, Function1 onAction, Modifier2 contentDescriptor, long timeoutMillis, Modifier2 overlay, Function4 contentBuilder, int flags) {
        this.$contentState = contentState;
        this.$listener = listener;
        this.$channel = channel;
        this.$useDefaultStyle = useDefaultStyle;
        this.$enabled = enabled;
        this.$onAction = onAction;
        this.$contentDescriptor = contentDescriptor;
        this.$timeoutMillis = timeoutMillis;
        this.$overlay = overlay;
        this.$contentBuilder = contentBuilder;
        this.$flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer)composerArg;
        // When the low two bits of changed are 2 and the composer reports it is skipping, the
        // group is skipped and no item is emitted.
        if ((((Number)changed).intValue() & 3) == 2 && ((ComposerImpl)composer).isSkipping()) {
            ((ComposerImpl)composer).skipToGroupEnd();
        } else {
            boolean useDefaultStyle = this.$useDefaultStyle;
            ComposeScaler composeScaler;
            // true gives ContentScale.rounded and false gives ContentScale.square.
            if (useDefaultStyle) {
                composeScaler = ContentScale.rounded;
            } else {
                if (useDefaultStyle) {
                    throw new NoWhenBranchException(0);
                }
                composeScaler = ContentScale.square;
            }
            // Wraps contentBuilder and flags in a ComposableSlot, held by a composable lambda
            // keyed by a fixed integer under the current composer.
            ComposableLambda content = ComposableLambdas.composableLambda(614548104, new ComposableSlot(this.$contentBuilder, this.$flags, 1), composer);
            // The chosen scaler and the wrapped content go in alongside the captured fields;
            // useDefaultStyle is passed as well, so the item sees the same flag that chose the
            // scaler.
            MediaPagerKt.MediaPagerItem(this.$contentState, this.$listener, this.$channel, useDefaultStyle, this.$enabled, this.$onAction, this.$contentDescriptor, this.$timeoutMillis, this.$overlay, composeScaler, content, composer, 14155776, 6, 0);
        }
        // Unit is returned whichever branch ran.
        return Unit.INSTANCE;
    }
}
