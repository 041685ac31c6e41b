/*
 * Renders one of four small controls, chosen by kind: an icon with a description, a surface from a
 * ButtonPalette around other content, a text button bound to a function and state handle, or a
 * participant icon. The two typed constructors fix kind to 1 and 3. The general one takes kind
 * directly, so primary and secondary must match the casts in render for that kind. invoke forwards
 * to render for every kind.
 */
package app.ui5;

import app.model2.ParticipantState;

import buttons.ButtonPalette;

import app.callbacks3.ChatComponentsKt;
import chat.WhileSubscribedOrRetainedLogic;

import composable.ComposableLambdas;

import controls.ComposeUtils;

import graphics.BrushHolder;
import graphics.VectorFill;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.dispatch2.SwitchLambda;

import material.StateHandle;

import paths.FillRule;

import resources.StringResources;

import runtime.ComposeContext;
import runtime.ComposeContextImpl;
import runtime.ComposerEmpty;
import runtime.VectorPathBuilder;

import sentinel.EmptyMarker;

import app.ui.util2.AccountSetupWizardKt;

import app.functional.Modifier2;

import vector.VectorBuilder;
import vector.VectorDefaults;
import vector.VectorImage;

import app.channel2.Icon;

public final class SwitchableContent implements Function2 {
    /**
     * 0 is the plain icon, 1 the surface and 2 the text button. Any other value, including the 3
     * set by the participant constructor, takes the participant icon branch.
     */
    public final int kind;
    /**
     * Per kind this holds the icon, the ButtonPalette, the Function1, or the fallback image for
     * the participant branch.
     */
    public final Object primary;
    /**
     * Per kind this holds the description string, the content function, the StateHandle, or the
     * ParticipantState.
     */
    public final Object secondary;
    public final long tint;

    public SwitchableContent(int i, long j, Object obj, Object obj2) {
        this.kind = i;
        this.primary = obj;
        this.secondary = obj2;
        this.tint = j;
    }

    public SwitchableContent(ParticipantState participantState, long j, VectorImage image) {
        this.kind = 3;
        this.secondary = participantState;
        this.tint = j;
        this.primary = image;
    }

    public SwitchableContent(ButtonPalette buttonPalette, long j, Function2 content) {
        this.kind = 1;
        this.primary = buttonPalette;
        this.tint = j;
        this.secondary = content;
    }

    public final void render(ComposeContext composer, int changed) {
        EmptyMarker empty = ComposerEmpty.marker;
        int i = this.kind;
        Object obj = this.primary;
        Object obj2 = this.secondary;
        switch (i) {
            case 0:
                // Each branch draws unless the mask's low two bits are 2 and the composer is
                // skipping, in which case it calls skipToGroupEnd instead.
                if ((changed & 3) != 2 || !((ComposeContextImpl) composer).isSkipping()) {
                    Icon.show((VectorImage) obj, (String) obj2, null, this.tint, composer, 0, 4);
                    return;
                }
                ((ComposeContextImpl) composer).skipToGroupEnd();
                return;
            case 1:
                if ((changed & 3) != 2 || !((ComposeContextImpl) composer).isSkipping()) {
                    AccountSetupWizardKt.showSurface((ButtonPalette) obj, this.tint, (Function2) obj2, composer, 0, 0);
                    return;
                }
                ((ComposeContextImpl) composer).skipToGroupEnd();
                return;
            case 2:
                if ((changed & 3) != 2 || !((ComposeContextImpl) composer).isSkipping()) {
                    ComposeContextImpl composerImpl = (ComposeContextImpl) composer;
                    composerImpl.startGroup(2135648903);
                    Function1 function = (Function1) obj;
                    boolean functionChanged = composerImpl.changed(function);
                    StateHandle stateHandle = (StateHandle) obj2;
                    // The non-short-circuit | makes changed run for both values on every pass. The
                    // click lambda is rebuilt when either the function or the state handle
                    // changed, or on the first pass.
                    boolean anyChanged = functionChanged | composerImpl.changed(stateHandle);
                    Object remembered = composerImpl.storedValue();
                    if (anyChanged || remembered == empty) {
                        remembered = new SwitchLambda(12, function, stateHandle);
                        composerImpl.storeValue(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composerImpl.endGroup(false);
                    // The label is a TextButtonLabel of kind 0 carrying the tint, created under
                    // key 1993834482.
                    ComposeUtils.textButton(onClick, null, false, null, null, null, null, null, null, ComposableLambdas.create(1993834482, new TextButtonLabel(0, this.tint), composerImpl), composerImpl, 805306368, 510);
                    return;
                }
                ((ComposeContextImpl) composer).skipToGroupEnd();
                return;
            default:
                if ((changed & 3) != 2 || !((ComposeContextImpl) composer).isSkipping()) {
                    ParticipantState participantState = (ParticipantState) obj2;
                    // A null or BuiltIn state draws nothing.
                    if (participantState != ParticipantState.BuiltIn && participantState != null) {
                        Modifier2 modifier = ChatComponentsKt.iconModifier;
                        ComposeContextImpl composerImpl = (ComposeContextImpl) composer;
                        composerImpl.startGroup(139827559);
                        boolean stateChanged = composerImpl.changed(participantState);
                        VectorImage image = (VectorImage) obj;
                        Object remembered = composerImpl.storedValue();
                        if (stateChanged || remembered == empty) {
                            // The image is picked only on the first pass or when the state
                            // changes. The state's ordinal goes through
                            // WhileSubscribedOrRetainedLogic's switch table: 1 gives the folder
                            // icon, 2 keeps the image passed in primary, and any other mapped
                            // value throws IllegalStateException.
                            switch (WhileSubscribedOrRetainedLogic.$EnumSwitchMapping$0[participantState.ordinal()]) {
                                case 1:
                                    // Filled folder icon, built once and cached
                                    image = com.facebook.imagepipeline.nativecode.b_2.b;
                                    // The folder image lives in a static field, so it is built the
                                    // first time it is needed and then reused by every instance.
                                    if (image == null) {
                                        VectorBuilder builder = new VectorBuilder("Filled.Folder", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                                        FillRule fillRule = VectorDefaults.fillRule;
                                        VectorFill fill = new VectorFill(BrushHolder.defaultColor);
                                        VectorPathBuilder path = new VectorPathBuilder(0, 0);
                                        // Traces the outline from (10,4) left to (4,4), curves to
                                        // about (2,6), runs down to (2,18), curves to (4,20), goes
                                        // across 16 to (20,20), curves to (22,18), up to (22,8),
                                        // curves to (20,6), left 8 to (12,6), then diagonally by
                                        // (-2,-2) back to (10,4). This leaves the tab step between
                                        // x 10 and 12.
                                        path.moveTo(10.0f, 4.0f);
                                        path.horizontalTo(4.0f);
                                        path.relativeCurveTo(-1.1f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f);
                                        path.lineTo(2.0f, 18.0f);
                                        path.relativeCurveTo(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                                        path.relativeHorizontalTo(16.0f);
                                        path.relativeCurveTo(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                                        path.verticalTo(8.0f);
                                        path.relativeCurveTo(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
                                        path.relativeHorizontalTo(-8.0f);
                                        path.relativeLineTo(-2.0f, -2.0f);
                                        path.close();
                                        VectorBuilder.addPath(builder, path.nodes, 0, fill);
                                        image = builder.build();
                                        com.facebook.imagepipeline.nativecode.b_2.b = image;
                                    }
                                    break;
                                case 2:
                                    break;
                                default:
                                    throw new IllegalStateException("not suppose to reach here");
                            }
                            // The chosen image is stored even when it came from primary, so later
                            // passes with the same state reuse it without reading primary again.
                            composerImpl.storeValue(image);
                            remembered = image;
                        }
                        VectorImage painter2 = (VectorImage) remembered;
                        composerImpl.endGroup(false);
                        // Draws the chosen image with a fixed icon modifier, the tint, and a
                        // description from string resource 2131886619.
                        Icon.show(painter2, StringResources.get(2131886619, composerImpl), modifier, this.tint, composerImpl, 384, 0);
                        return;
                    }
                    return;
                }
                ((ComposeContextImpl) composer).skipToGroupEnd();
                return;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // All four cases call render with the cast composer and the unboxed mask, then return
        // Unit.
        switch (this.kind) {
            case 0:
                render((ComposeContext) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            case 1:
                render((ComposeContext) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            case 2:
                render((ComposeContext) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            default:
                render((ComposeContext) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
        }
    }
}
