/*
 * Packs several small composable calls into one Function2, chosen by $r8$classId. invoke casts
 * subject and extra to the types the chosen call needs and forwards them with enabled, onAction
 * and the rebuilt changed mask. The first two constructors take the classId from the caller and
 * differ only in parameter order and in typing extra as ActionCallback. The third fixes classId to
 * 1 for the upgrade dialog. The constructor used must match the classId, or the casts in invoke
 * throw ClassCastException.
 */
package app.ui.screens3;

import app.admin.bindings.UpgradeAccountScreen;
import app.collections.LooperNameMap;
import app.controls.ControlsOverlayKt;
import app.functional.Modifier2;
import app.lang.ActionCallback;
import app.layout.ColumnScope;
import app.layout.ContactRowScope;
import app.media.pager.MediaPreviewScreenContent;
import app.overlay.OverlayContentKt;
import channel.ui.LoopSelectionBarKt;
import runtime.snapshot.ComposeUtils;
import runtime.snapshot.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ws.loops.common.util.remoteConfig.UpgradeAccountDialogData;

public final class ComposableSwitchLambda implements Function2 {
    /**
     * Picks the case in invoke: 0 to 5 have fixed targets, and every other value falls to the
     * default case.
     */
    public final int $r8$classId;
    /**
     * subject and extra are untyped slots whose real types depend on $r8$classId, for example
     * Modifier2 and FlashMode for 0, or a List and a LooperNameMap for 3.
     */
    public final Object subject;
    public final boolean enabled;
    public final Object extra;
    public final Function0 onAction;
    public final int changed;

    public ComposableSwitchLambda(Object subject, boolean enabled, Object extra, Function0 onAction, int changed, int classId) {
        this.$r8$classId = classId;
        this.subject = subject;
        this.enabled = enabled;
        this.extra = extra;
        this.onAction = onAction;
        this.changed = changed;
    }

    /**
     * Takes onAction before extra, unlike the first constructor, but stores both in the same
     * fields, so either form reaches the same invoke logic.
     */
    public ComposableSwitchLambda(Object subject, boolean enabled, Function0 onAction, ActionCallback extra, int changed, int classId) {
        this.$r8$classId = classId;
        this.subject = subject;
        this.enabled = enabled;
        this.onAction = onAction;
        this.extra = extra;
        this.changed = changed;
    }

    /**
     * Always sets classId 1 and stores the dialog data as subject and onDismiss as extra, which is
     * what case 1 casts them back to.
     */
    public ComposableSwitchLambda(boolean enabled, UpgradeAccountDialogData data, Function0 onAction, Function0 onDismiss, int changed) {
        this.$r8$classId = 1;
        this.enabled = enabled;
        this.subject = data;
        this.onAction = onAction;
        this.extra = onDismiss;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // Copies the class id, mask, extra and subject to locals so each case reads them once.
        int classId = this.$r8$classId;
        int changed = this.changed;
        Object extra = this.extra;
        Object subject = this.subject;
        switch (classId) {
            case 0:
                {
                    Modifier2 modifier = (Modifier2) subject;
                    FlashMode flashMode = (FlashMode) extra;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // Every case sets the lowest bit of changed before updateChangedFlags; for
                    // changed = 0, the call receives updateChangedFlags(1).
                    int updatedFlags = ComposeUtils.updateChangedFlags(changed | 1);
                    // SettingsButton takes the FlashMode before onAction, so extra is the third
                    // argument here.
                    CameraScreenKt.SettingsButton(modifier, this.enabled, flashMode, this.onAction, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    UpgradeAccountDialogData data = (UpgradeAccountDialogData) subject;
                    Function0 onDismiss = (Function0) extra;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    int updatedFlags = ComposeUtils.updateChangedFlags(changed | 1);
                    UpgradeAccountScreen.UpgradeAccountDialog(this.enabled, data, this.onAction, onDismiss, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    ContactRowScope rowScope = (ContactRowScope) subject;
                    Function0 function0 = (Function0) extra;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    int updatedFlags = ComposeUtils.updateChangedFlags(changed | 1);
                    // ControlsOverlay receives onAction before the extra Function0, the reverse of
                    // the order used by case 5 and the default case.
                    ControlsOverlayKt.ControlsOverlay(rowScope, this.enabled, this.onAction, function0, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    List list = (List) subject;
                    LooperNameMap looperNameMap = (LooperNameMap) extra;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    int updatedFlags = ComposeUtils.updateChangedFlags(changed | 1);
                    // renderSelectionBar gets subject as a raw List, so no element type is checked
                    // at this point.
                    LoopSelectionBarKt.renderSelectionBar(list, this.enabled, looperNameMap, this.onAction, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    ColumnScope columnScope = (ColumnScope) subject;
                    Function1 function1 = (Function1) extra;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    int updatedFlags = ComposeUtils.updateChangedFlags(changed | 1);
                    OverlayContentKt.OverlayContent(columnScope, this.enabled, this.onAction, function1, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    // subject is cast to Float, not unboxed, so a null subject reaches
                    // SendMediaButton as null instead of failing here.
                    Float value = (Float) subject;
                    Function1 function1 = (Function1) extra;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    int updatedFlags = ComposeUtils.updateChangedFlags(changed | 1);
                    // Case 5 and the default case pass extra, a Function1, before onAction.
                    MediaPreviewScreenContent.SendMediaButton(value, this.enabled, function1, this.onAction, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    String text = (String) subject;
                    Function1 function1 = (Function1) extra;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    int updatedFlags = ComposeUtils.updateChangedFlags(changed | 1);
                    // Any classId other than 0 to 5 lands here, with subject cast to String and
                    // extra to Function1.
                    com.bumptech.glide.e_2.e(text, this.enabled, function1, this.onAction, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
