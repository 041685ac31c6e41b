/*
 * Touch listener that, on a press, copies the style carried by the second element of a pair into
 * several shared states and then lets the event continue. It stores alphaValue, the align as an
 * IntState, the color as a BrushHolder, an id picked from the align, and the font id.
 */
package app.colorpicker;

import runtime.snapshot.MutableState;

import android.view.MotionEvent;
import android.view.View;

import kotlin.Pair;

import textstyle.IntState;

import graphics.BrushHolder;

import textfield.TextFieldState;

public final class TouchListener implements View.OnTouchListener {
    public final int alphaValue;
    public final Pair outputColor;
    public final MutableState wheelState;
    public final MutableState saturationState;
    public final MutableState valueState;
    public final MutableState alphaState;
    public final MutableState selectedState;

    public TouchListener(int alphaValue, MutableState wheelState, MutableState saturationState, MutableState valueState, MutableState alphaState, MutableState selectedState, Pair outputColor) {
        this.alphaValue = alphaValue;
        this.outputColor = outputColor;
        this.wheelState = wheelState;
        this.saturationState = saturationState;
        this.valueState = valueState;
        this.alphaState = alphaState;
        this.selectedState = selectedState;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent event) {
        // Only action 0, MotionEvent.ACTION_DOWN, does any work; moves and releases are ignored.
        if (event.getAction() == 0) {
            this.wheelState.setValue(Integer.valueOf(this.alphaValue));
            this.saturationState.setValue(new IntState(((TextFieldState) this.outputColor.getSecond()).align));
            TextFieldState textFieldState = (TextFieldState) this.outputColor.getSecond();
            this.valueState.setValue(new BrushHolder(textFieldState.color));
            int alignValue = textFieldState.align;
            // Align 5 maps to 2131231402, align 3 to 2131231400, and every other align to
            // 2131231401, with IntState.sameValue doing each comparison.
            MediaEditScreenKt.writeInt(this.alphaState, IntState.sameValue(alignValue, 5) ? 2131231402 : IntState.sameValue(alignValue, 3) ? 2131231400 : 2131231401);
            this.selectedState.setValue(textFieldState.fontId);
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
