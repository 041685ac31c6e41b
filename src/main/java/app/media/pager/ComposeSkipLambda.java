package app.media.pager;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Empty composable content: it only skips to the end of its group when skipping is allowed

public final class ComposeSkipLambda implements Function2 {

    public static final ComposeSkipLambda INSTANCE = new ComposeSkipLambda();

    @Override
    public final Object invoke(Object p0, Object p1) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
        // Only the two low bits matter. 6 gives 2 and goes on to the check, while 7 gives 3 and
        // returns without touching the composer.
        if ((((Number) p1).intValue() & 3) == 2) {
            androidx.compose.runtime.ComposerImpl impl = (androidx.compose.runtime.ComposerImpl) composer;
            if (impl.getSkipping()) {
                impl.skipToGroupEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
