/*
 * Holds one ViewModelSwitchProvider, fixed when the object is built and readable through a public
 * final field.
 */
package app.theme;

public final class ProviderHolderAlt {
    public final ViewModelSwitchProvider provider;

    public ProviderHolderAlt(ViewModelSwitchProvider viewModelSwitchProvider) {
        this.provider = viewModelSwitchProvider;
    }
}
