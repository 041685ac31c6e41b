package ui.compose.content;

import H0.Composer;
import H0.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Content lambda that emits nothing and skips its group when the composer allows it.
 */
public final class SkippableContentLambda implements Function2 {

    public static final SkippableContentLambda INSTANCE = new SkippableContentLambda();

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int $param = ((Number) p2).intValue();

        // Y() runs only when the low two bits of $param are 0b10 and I() returns true; both paths
        // return Unit.
        if ((($param & 0b11) == 0b10) && ((ComposerImpl) composer).I()) {
            ((ComposerImpl) composer).Y();
            return Unit.INSTANCE;
        }

        return Unit.INSTANCE;
    }
}
