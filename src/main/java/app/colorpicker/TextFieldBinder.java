/*
 * TextWatcher that copies the edited text into a MutableState after each change. Both kind values
 * take the same path, and the before and on-change hooks do nothing.
 */
package app.colorpicker;

import androidx.compose.runtime.MutableState;

import android.text.Editable;
import android.text.TextWatcher;

public final class TextFieldBinder implements TextWatcher {
    public final int kind;
    public final MutableState target;

    public TextFieldBinder(MutableState target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        int kind = this.kind;
        MutableState target = this.target;
        switch (kind) {
            case 0:
                // String.valueOf turns a null Editable into the string "null" instead of throwing,
                // and it stores the Editable's String form rather than the mutable Editable
                // itself.
                target.setValue(String.valueOf(editable));
                return;
            default:
                target.setValue(String.valueOf(editable));
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
