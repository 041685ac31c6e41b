/*
 * Captures every argument of one JoinCompanyContent call so the call can be replayed later with a
 * Composer. invoke ignores the changed value and passes the stored fields in their original order,
 * followed by the composer and adjusted flags, then returns Unit.
 */
package app.onboarding2;

import app.collections.LooperNameMap;

import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OnboardingScreenContent implements Function2 {

    public final int layoutMode;
    public final String title;
    public final List items;
    public final LooperNameMap theme;
    public final String subtitle;
    public final Function0 onBack;
    public final Function0 onNext;
    public final Function1 onSelect;
    public final Function1 onChange;
    public final Function0 onSkip;
    public final int flagsMask;

    /**
     * Arguments are stored as given, with no null checks or copying of the list, so later changes
     * to items are visible on replay.
     */
    public OnboardingScreenContent(int layoutMode, String title, List items, LooperNameMap theme, String subtitle, Function0 onBack, Function0 onNext, Function1 onSelect, Function1 onChange, Function0 onSkip, int flagsMask) {
        this.layoutMode = layoutMode;
        this.title = title;
        this.items = items;
        this.theme = theme;
        this.subtitle = subtitle;
        this.onBack = onBack;
        this.onNext = onNext;
        this.onSelect = onSelect;
        this.onChange = onChange;
        this.onSkip = onSkip;
        this.flagsMask = flagsMask;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        ((Integer) changed).intValue();
        // changed is only unboxed above, which throws if it is null or not an Integer. The flags
        // come from flagsMask with bit 0 forced on before ComposeUtils.updateFlags, so a mask of 4
        // becomes 5.
        JoinCompanyScreenKt.JoinCompanyContent(this.layoutMode, this.title, this.items, this.theme, this.subtitle, this.onBack, this.onNext, this.onSelect, this.onChange, this.onSkip, composer, ComposeUtils.updateFlags(this.flagsMask | 1));
        return Unit.INSTANCE;
    }
}
