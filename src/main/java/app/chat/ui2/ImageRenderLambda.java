/*
 * Replays a MessageUiKt.MessageTextContent call from its captured arguments and adds only the
 * Composer supplied at invoke time. The arguments are a modifier, an AnnotatedText, two ints, a
 * text style, a long and two single-argument callbacks.
 */
package app.chat.ui2;

import app.functional.Modifier2;
import app.text.AnnotatedText;
import app.text.TextStyle2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

public final class ImageRenderLambda implements Function2 {
    public final Modifier2 key;
    public final AnnotatedText image;
    public final int contentScale;
    public final TextStyle2 style;
    public final long color;
    public final int alignment;
    public final Function1 onSuccess;
    public final Function1 onError;
    public final int changed;
    public final int changed2;

    /**
     * onSuccess and onError are Function1 values that are passed straight through; this class
     * never calls them.
     */
    public ImageRenderLambda(Modifier2 modifier2, AnnotatedText annotatedText, int i, TextStyle2 textStyle2, long j, int i2, Function1 function1, Function1 function12, int i3, int i4) {
        this.key = modifier2;
        this.image = annotatedText;
        this.contentScale = i;
        this.style = textStyle2;
        this.color = j;
        this.alignment = i2;
        this.onSuccess = function1;
        this.onError = function12;
        this.changed = i3;
        this.changed2 = i4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Sets the lowest bit of changed before updateChangedFlags, so 6 becomes 7. changed2 is
        // forwarded unchanged as the last argument.
        int updateChangedFlags = ComposeUtils.updateChangedFlags(this.changed | 1);
        MessageUiKt.MessageTextContent(this.key, this.image, this.contentScale, this.style, this.color, this.alignment, this.onSuccess, this.onError, composer, updateChangedFlags, this.changed2);
        return Unit.INSTANCE;
    }
}
