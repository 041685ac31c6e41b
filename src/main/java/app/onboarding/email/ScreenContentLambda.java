/*
 * Re-runs EmailScreenKt.ScreenTitleSection with the email state, texts, error, auth provider,
 * restrictions, four callbacks and two actions captured at construction. invoke expects a Compose
 * Composer and an Integer. The Integer only has to unbox, and its value is not used.
 */
package app.onboarding.email;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.channel.ErrorMessage;
import app.model2.AuthProvider;
import app.sync.Restrictions;
import emailflow.EmailState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    public final EmailState state;
    public final String text;
    public final ErrorMessage error;
    public final AuthProvider provider;
    public final String secondText;
    public final Restrictions restrictions;
    public final Function1 firstCallback;
    public final Function1 secondCallback;
    public final Function1 thirdCallback;
    public final Function1 fourthCallback;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final int changed;
    public final int changed1;

    /**
     * Arguments are stored as given with no null checks, so a null reaches ScreenTitleSection
     * unchanged.
     */
    public ScreenContentLambda(EmailState state, String text, ErrorMessage error, AuthProvider provider, String secondText, Restrictions restrictions, Function1 firstCallback, Function1 secondCallback, Function1 thirdCallback, Function1 fourthCallback, Function0 firstAction, Function0 secondAction, int changed, int changed1) {
        this.state = state;
        this.text = text;
        this.error = error;
        this.provider = provider;
        this.secondText = secondText;
        this.restrictions = restrictions;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.thirdCallback = thirdCallback;
        this.fourthCallback = fourthCallback;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).intValue();
        // changed gets its lowest bit set before updateChangedFlags, so 16 becomes 17 and 17 stays
        // 17, while changed1 goes through updateChangedFlags without that bit. A first argument
        // that is not a Composer makes the cast throw ClassCastException.
        EmailScreenKt.ScreenTitleSection(this.state, this.text, this.error, this.provider, this.secondText, this.restrictions, this.firstCallback, this.secondCallback, this.thirdCallback, this.fourthCallback, this.firstAction, this.secondAction, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1));
        return Unit.INSTANCE;
    }
}
