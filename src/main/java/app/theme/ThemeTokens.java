package app.theme;

import components.ComponentHolder;
import modules.ModuleInstance;
import providers.KeyedProvider;
import support.Outlined;

/**
 * Holds one provider per binding id of this component, all sharing the same store.
 */
public final class ThemeTokens implements ComponentHolder, KeyedProvider {
    public final AppComponent store;
    public final ModuleInstance repository;
    public final Bd.a_2 provider0;
    public final Bd.a_2 provider1;
    public final Bd.a_2 provider2;
    public final Bd.a_2 provider3;
    public final Bd.a_2 provider4;
    public final Bd.a_2 provider5;
    public final Bd.a_2 provider6;
    public final Bd.a_2 provider7;
    public final Bd.a_2 provider8;
    public final Bd.a_2 provider9;
    public final Bd.a_2 provider10;
    public final Bd.a_2 provider11;
    public final Bd.a_2 provider12;
    public final Bd.a_2 provider13;
    public final Bd.a_2 provider14;
    public final Bd.a_2 provider15;
    public final Bd.a_2 provider16;
    public final Bd.a_2 provider17;
    public final Bd.a_2 provider18;
    public final Bd.a_2 provider19;
    public final Bd.a_2 provider20;
    public final Bd.a_2 provider21;
    public final Bd.a_2 provider22;

    public ThemeTokens(AppComponent store, ModuleInstance repository) {
        this.store = store;
        this.repository = repository;
        // Each provider is bound to one binding id of this component.
        this.provider0 = Outlined.provider(store, this, 1, 1);
        this.provider1 = Outlined.provider(store, this, 5, 1);
        this.provider2 = Outlined.provider(store, this, 6, 1);
        this.provider3 = Outlined.provider(store, this, 7, 1);
        this.provider4 = Outlined.provider(store, this, 8, 1);
        this.provider5 = Outlined.provider(store, this, 4, 1);
        this.provider6 = Outlined.provider(store, this, 3, 1);
        this.provider7 = Outlined.provider(store, this, 9, 1);
        this.provider8 = Outlined.provider(store, this, 2, 1);
        this.provider9 = Outlined.provider(store, this, 0, 1);
        this.provider10 = Outlined.provider(store, this, 10, 1);
        this.provider11 = Outlined.provider(store, this, 11, 1);
        this.provider12 = Outlined.provider(store, this, 13, 1);
        this.provider13 = Outlined.provider(store, this, 12, 1);
        this.provider14 = Outlined.provider(store, this, 14, 1);
        this.provider15 = Outlined.provider(store, this, 15, 1);
        this.provider16 = Outlined.provider(store, this, 16, 1);
        this.provider17 = Outlined.provider(store, this, 17, 1);
        this.provider18 = Outlined.provider(store, this, 18, 1);
        this.provider19 = Outlined.provider(store, this, 19, 1);
        this.provider20 = Outlined.provider(store, this, 20, 1);
        this.provider21 = Outlined.provider(store, this, 21, 1);
        this.provider22 = Outlined.provider(store, this, 22, 1);
    }
}
