/*
 * Captures the arguments of one of two composable calls so the call can be repeated with a new
 * composer. Variant 0 replays showRemovalPrompt and variant 1 replays
 * EmailScreenKt.LoginMethodSection. Both constructors fill the same fields, which hold different
 * types per variant. invoke casts each field back according to the variant and passes it on with
 * the stored change flags.
 */
package app.ui.loopInfo;

import app.channel.ErrorMessage;
import app.model2.AuthProvider;
import app.model2.PublicUserProfile;
import app.onboarding.email.EmailScreenKt;
import app.sync.Restrictions;

import java.io.Serializable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FormActionLambda implements Function2 {
    // 0 renders the removal prompt, any other value the login method section
    public final int variant;
    /**
     * Name map in variant 0, scope in variant 1.
     */
    public final Object receiver;
    /**
     * Error message in variant 0, email string in variant 1.
     */
    public final Serializable detail;
    public final String text;
    /**
     * Dismiss callback in variant 0, restrictions in variant 1.
     */
    public final Object extra;
    /**
     * User profile in variant 0, auth provider in variant 1.
     */
    public final Serializable subject;
    public final boolean firstFlag;
    public final boolean secondFlag;
    /**
     * The three callbacks are Function0 in variant 0 and Function1 in variant 1; they share this
     * field type and are cast back in invoke.
     */
    public final Cd.e_2 firstCallback;
    public final Cd.e_2 secondCallback;
    public final Cd.e_2 thirdCallback;
    /**
     * Change bits of the original call, reused on every replay instead of the value passed to
     * invoke.
     */
    public final int changedFlags;

    /**
     * Variant 0 constructor; its parameters reach showRemovalPrompt in the same order they arrive
     * here.
     */
    public FormActionLambda(ef.c_2 nameMap, String text, PublicUserProfile profile, ErrorMessage errorMessage, boolean firstFlag, boolean secondFlag, Function0 onDismiss, Function0 firstCallback, Function0 secondCallback, Function0 thirdCallback, int changedFlags) {
        this.variant = 0;
        this.receiver = nameMap;
        this.text = text;
        this.subject = profile;
        this.detail = errorMessage;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.extra = onDismiss;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.thirdCallback = thirdCallback;
        this.changedFlags = changedFlags;
    }

    /**
     * Variant 1 constructor; secondFlag sits between the first and second callbacks, matching the
     * argument order of LoginMethodSection.
     */
    public FormActionLambda(n0.A_2 scope, String text, boolean firstFlag, AuthProvider authProvider, String email, Restrictions restrictions, Function1 firstCallback, boolean secondFlag, Function1 secondCallback, Function1 thirdCallback, int changedFlags) {
        this.variant = 1;
        this.receiver = scope;
        this.text = text;
        this.firstFlag = firstFlag;
        this.subject = authProvider;
        this.detail = email;
        this.extra = restrictions;
        this.firstCallback = firstCallback;
        this.secondFlag = secondFlag;
        this.secondCallback = secondCallback;
        this.thirdCallback = thirdCallback;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        int changedFlags = this.changedFlags;
        Cd.e_2 thirdCallback = this.thirdCallback;
        Cd.e_2 secondCallback = this.secondCallback;
        Cd.e_2 firstCallback = this.firstCallback;
        Object extra = this.extra;
        Serializable detail = this.detail;
        Serializable subject = this.subject;
        Object receiver = this.receiver;
        switch (variant) {
            case 0:
                ef.c_2 nameMap = (ef.c_2) receiver;
                PublicUserProfile profile = (PublicUserProfile) subject;
                ErrorMessage errorMessage = (ErrorMessage) detail;
                Function0 onDismiss = (Function0) extra;
                Function0 onFirst = (Function0) firstCallback;
                Function0 onSecond = (Function0) secondCallback;
                Function0 onThird = (Function0) thirdCallback;
                H0.o_2 composer = (H0.o_2) composerArg;
                ((Integer) changedArg).getClass();
                // Bits come from construction time, with bit 0 added on each replay: stored flags
                // of 4 reach H0.t_2.s as 5.
                int flags = H0.t_2.s(changedFlags | 1);
                boolean secondFlag = this.secondFlag;
                LoopInfoComposablesKt.showRemovalPrompt(nameMap, this.text, profile, errorMessage, this.firstFlag, secondFlag, onDismiss, onFirst, onSecond, onThird, composer, flags);
                return Unit.INSTANCE;
            default:
                n0.A_2 scope = (n0.A_2) receiver;
                AuthProvider authProvider = (AuthProvider) subject;
                String email = (String) detail;
                Restrictions restrictions = (Restrictions) extra;
                Function1 onFirstChange = (Function1) firstCallback;
                Function1 onSecondChange = (Function1) secondCallback;
                Function1 onThirdChange = (Function1) thirdCallback;
                H0.o_2 sectionComposer = (H0.o_2) composerArg;
                ((Integer) changedArg).getClass();
                int sectionFlags = H0.t_2.s(changedFlags | 1);
                boolean sectionSecondFlag = this.secondFlag;
                EmailScreenKt.LoginMethodSection(scope, this.text, this.firstFlag, authProvider, email, restrictions, onFirstChange, sectionSecondFlag, onSecondChange, onThirdChange, sectionComposer, sectionFlags);
                return Unit.INSTANCE;
        }
    }
}
