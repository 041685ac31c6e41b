/*
 * Holds one string and a set of change flags and, when invoked with a composer, hands them to one
 * of nine text composables chosen by kind. Every branch makes the same cast check on the changed
 * argument. It then passes the stored flags with the lowest bit set through
 * ComposeUtils.updateChangedFlags, followed by the composer and then the text.
 */
package app.chat.ui2;

import app.admin.bindings.UpgradeAccountScreen;
import app.chat.input.ChatComposables;
import app.chat.input.RecordingTimerKt;
import app.ui.loopInfo.LoopInfoComposablesKt;
import app.workhours.WorkHoursKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

public final class DispatchRenderer implements Function2 {
    /**
     * 0 gives the date header, 1 the info row, 2 the feature item, 3 the recording timer, 4 the
     * section title, 6 the uppercase label and 7 the caption. Kind 5 goes to d_2.F. Kinds 8 and
     * above, and any negative kind, fall to the default call e_2.w.
     */
    public final int kind;
    public final String text;
    /**
     * Every forwarded call forces bit 0 on, so a stored value of 0 arrives as
     * updateChangedFlags(1).
     */
    public final int changedFlags;

    public DispatchRenderer(String text, int changedFlags, int kind) {
        this.kind = kind;
        this.text = text;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // Example: kind 3 with changedFlags 4 calls RecordingTimer with updateChangedFlags(5), the
        // composer and the text.
        switch (this.kind) {
            case 0:
                Composer dateComposer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                MessageUiKt.DateHeader(ComposeUtils.updateChangedFlags(this.changedFlags | 1), dateComposer, this.text);
                return Unit.INSTANCE;
            case 1:
                Composer infoComposer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                MessageUiKt.InfoRow(ComposeUtils.updateChangedFlags(this.changedFlags | 1), infoComposer, this.text);
                return Unit.INSTANCE;
            case 2:
                Composer featureComposer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                UpgradeAccountScreen.FeatureItem(ComposeUtils.updateChangedFlags(this.changedFlags | 1), featureComposer, this.text);
                return Unit.INSTANCE;
            case 3:
                Composer timerComposer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                RecordingTimerKt.RecordingTimer(ComposeUtils.updateChangedFlags(this.changedFlags | 1), timerComposer, this.text);
                return Unit.INSTANCE;
            case 4:
                Composer sectionComposer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                ChatComposables.SectionTitle(ComposeUtils.updateChangedFlags(this.changedFlags | 1), sectionComposer, this.text);
                return Unit.INSTANCE;
            case 5:
                Composer bannerComposer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                com.bumptech.glide.d_2.F(ComposeUtils.updateChangedFlags(this.changedFlags | 1), bannerComposer, this.text);
                return Unit.INSTANCE;
            case 6:
                Composer labelComposer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                LoopInfoComposablesKt.showUppercaseLabel(ComposeUtils.updateChangedFlags(this.changedFlags | 1), labelComposer, this.text);
                return Unit.INSTANCE;
            case 7:
                Composer captionComposer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                WorkHoursKt.showCaption(ComposeUtils.updateChangedFlags(this.changedFlags | 1), captionComposer, this.text);
                return Unit.INSTANCE;
            default:
                Composer titleComposer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                com.bumptech.glide.e_2.w(ComposeUtils.updateChangedFlags(this.changedFlags | 1), titleComposer, this.text);
                return Unit.INSTANCE;
        }
    }
}
