/*
 * CameraUtils subtype that carries one text value, set once at construction.
 */
package app.ui5;

public final class InputText extends CameraUtils {
    public final String text;

    public InputText(String text) {
        this.text = text;
    }
}
