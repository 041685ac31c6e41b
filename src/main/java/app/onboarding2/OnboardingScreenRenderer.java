/*
 * Replays one of two composable calls from stored arguments. Each constructor fixes kind and fills
 * the same four Object slots with different types. invoke switches on kind, casts the slots back,
 * sets bit 0 of changedFlags through ComposeUtils.updateFlags and returns Unit.
 */
package app.onboarding2;

import app.collections.LooperNameMap;
import app.functional.Modifier2;
import app.media2.UrlModel;

import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

import ui.compose.content.IconTitleRowKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ws.loops.common.network.OnboardingEndpoint;

// Renders either an organization card (kind 0) or an icon title row (kind 1).
public final class OnboardingScreenRenderer implements Function2 {
    /**
     * Set only by the constructors, to 0 or 1; it decides how invoke interprets model, decoration,
     * primary and secondary.
     */
    public final int kind;
    public final Modifier2 modifier;
    public final boolean selected;
    public final int changedFlags;
    public final int defaultFlags;
    /**
     * For kind 0 these slots hold the organization, theme and two actions. For kind 1 they hold
     * the UrlModel, painter, title and subtitle.
     */
    public final Object model;
    public final Object decoration;
    public final Object primary;
    public final Object secondary;

    /**
     * The kind 0 constructor. Its organization and theme are stored untyped and recovered by casts
     * in invoke.
     */
    public OnboardingScreenRenderer(Modifier2 modifier, OnboardingEndpoint.OrganizationData organization, boolean selected, LooperNameMap theme, Function0 firstAction, Function0 secondAction, int changedFlags, int defaultFlags) {
        this.kind = 0;
        this.modifier = modifier;
        this.model = organization;
        this.selected = selected;
        this.decoration = theme;
        this.primary = firstAction;
        this.secondary = secondAction;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * The kind 1 constructor. The title and subtitle occupy the slots that carry actions for kind
     * 0.
     */
    public OnboardingScreenRenderer(Modifier2 modifier, UrlModel urlModel, graphics.Painter painter, String title, String subtitle, boolean selected, int changedFlags, int defaultFlags) {
        this.kind = 1;
        this.modifier = modifier;
        this.model = urlModel;
        this.decoration = painter;
        this.primary = title;
        this.secondary = subtitle;
        this.selected = selected;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        ((Integer) changed).getClass();
        // Only kinds 0 and 1 can exist, so default always handles kind 1. Each cast relies on the
        // slot layout its constructor set.
        switch (this.kind) {
            case 0:
                OnboardingEndpoint.OrganizationData organizationData = (OnboardingEndpoint.OrganizationData) this.model;
                LooperNameMap theme = (LooperNameMap) this.decoration;
                Function0 firstAction = (Function0) this.primary;
                Function0 secondAction = (Function0) this.secondary;
                // Bit 0 is set before ComposeUtils.updateFlags, so changedFlags 0 becomes 1 and 6
                // becomes 7. defaultFlags passes through unchanged.
                int flags = ComposeUtils.updateFlags(this.changedFlags | 1);
                int defaults = this.defaultFlags;
                JoinCompanyScreenKt.OrganizationCard(this.modifier, organizationData, this.selected, theme, firstAction, secondAction, composer, flags, defaults);
                break;
            default:
                UrlModel urlModel = (UrlModel) this.model;
                graphics.Painter painter = (graphics.Painter) this.decoration;
                String title = (String) this.primary;
                String subtitle = (String) this.secondary;
                int rowFlags = ComposeUtils.updateFlags(this.changedFlags | 1);
                int rowDefaults = this.defaultFlags;
                IconTitleRowKt.IconTitleRow(this.modifier, urlModel, painter, title, subtitle, this.selected, composer, rowFlags, rowDefaults);
                break;
        }
        return Unit.INSTANCE;
    }
}
