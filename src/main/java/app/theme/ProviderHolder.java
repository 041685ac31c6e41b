/*
 * Holds a single ViewModelSwitchProvider that is set at construction and exposed as a public final
 * field.
 */
package app.theme;

public final class ProviderHolder {
    public final ViewModelSwitchProvider provider;

    public ProviderHolder(ViewModelSwitchProvider viewModelSwitchProvider) {
        this.provider = viewModelSwitchProvider;
    }
}
