/*
 * Builds and holds ninety-nine ViewModelSwitchProvider objects, all created from the same
 * AppComponent with this registry and an index from 0 to 98, together with the saved state handle
 * passed in. Most are stored directly. Index 70 is wrapped by ProviderLazyFactory.provider and
 * indices 96 to 98 by ProviderFactory.provider, so those four fields are typed only as Provider.
 * Each index is used exactly once. Two static accessors return provider70 and the saved state
 * handle.
 */
package app.theme;

import androidx.lifecycle.e0_2;

import app.component.ComponentHolder;
import app.inject.Provider;
import app.inject.ProviderFactory;
import app.inject.ProviderLazyFactory;
import app.viewmodel.ScopedViewModel;

/**
 * The class body adds nothing beyond fields, the constructor and two static accessors, so it
 * supplies no methods of its own for ScopedViewModel or ComponentHolder.
 */
public final class ServiceRegistry implements ScopedViewModel, ComponentHolder {
    /**
     * Kept exactly as passed to the constructor, with no null check, and read from outside through
     * this public field or access$getSavedStateHandle$p.
     */
    public final e0_2 savedStateHandle;
    /**
     * provider0 to provider95, except provider70, are unwrapped ViewModelSwitchProvider instances
     * whose field number equals the index given at construction, so provider42 was built with
     * index 42.
     */
    public final ViewModelSwitchProvider provider0;
    public final ViewModelSwitchProvider provider1;
    public final ViewModelSwitchProvider provider2;
    public final ViewModelSwitchProvider provider3;
    public final ViewModelSwitchProvider provider4;
    public final ViewModelSwitchProvider provider5;
    public final ViewModelSwitchProvider provider6;
    public final ViewModelSwitchProvider provider7;
    public final ViewModelSwitchProvider provider8;
    public final ViewModelSwitchProvider provider9;
    public final ViewModelSwitchProvider provider10;
    public final ViewModelSwitchProvider provider11;
    public final ViewModelSwitchProvider provider12;
    public final ViewModelSwitchProvider provider13;
    public final ViewModelSwitchProvider provider14;
    public final ViewModelSwitchProvider provider15;
    public final ViewModelSwitchProvider provider16;
    public final ViewModelSwitchProvider provider17;
    public final ViewModelSwitchProvider provider18;
    public final ViewModelSwitchProvider provider19;
    public final ViewModelSwitchProvider provider20;
    public final ViewModelSwitchProvider provider21;
    public final ViewModelSwitchProvider provider22;
    public final ViewModelSwitchProvider provider23;
    public final ViewModelSwitchProvider provider24;
    public final ViewModelSwitchProvider provider25;
    public final ViewModelSwitchProvider provider26;
    public final ViewModelSwitchProvider provider27;
    public final ViewModelSwitchProvider provider28;
    public final ViewModelSwitchProvider provider29;
    public final ViewModelSwitchProvider provider30;
    public final ViewModelSwitchProvider provider31;
    public final ViewModelSwitchProvider provider32;
    public final ViewModelSwitchProvider provider33;
    public final ViewModelSwitchProvider provider34;
    public final ViewModelSwitchProvider provider35;
    public final ViewModelSwitchProvider provider36;
    public final ViewModelSwitchProvider provider37;
    public final ViewModelSwitchProvider provider38;
    public final ViewModelSwitchProvider provider39;
    public final ViewModelSwitchProvider provider40;
    public final ViewModelSwitchProvider provider41;
    public final ViewModelSwitchProvider provider42;
    public final ViewModelSwitchProvider provider43;
    public final ViewModelSwitchProvider provider44;
    public final ViewModelSwitchProvider provider45;
    public final ViewModelSwitchProvider provider46;
    public final ViewModelSwitchProvider provider47;
    public final ViewModelSwitchProvider provider48;
    public final ViewModelSwitchProvider provider49;
    public final ViewModelSwitchProvider provider50;
    public final ViewModelSwitchProvider provider51;
    public final ViewModelSwitchProvider provider52;
    public final ViewModelSwitchProvider provider53;
    public final ViewModelSwitchProvider provider54;
    public final ViewModelSwitchProvider provider55;
    public final ViewModelSwitchProvider provider56;
    public final ViewModelSwitchProvider provider57;
    public final ViewModelSwitchProvider provider58;
    public final ViewModelSwitchProvider provider59;
    public final ViewModelSwitchProvider provider60;
    public final ViewModelSwitchProvider provider61;
    public final ViewModelSwitchProvider provider62;
    public final ViewModelSwitchProvider provider63;
    public final ViewModelSwitchProvider provider64;
    public final ViewModelSwitchProvider provider65;
    public final ViewModelSwitchProvider provider66;
    public final ViewModelSwitchProvider provider67;
    public final ViewModelSwitchProvider provider68;
    /**
     * Declared between provider68 and provider69 and typed as Provider because it holds what
     * ProviderLazyFactory.provider returns rather than the ViewModelSwitchProvider itself. The
     * wrapped instance carries index 70.
     */
    public final Provider provider70;
    /**
     * Although declared after provider70, this field holds the unwrapped provider built with index
     * 69.
     */
    public final ViewModelSwitchProvider provider69;
    public final ViewModelSwitchProvider provider71;
    public final ViewModelSwitchProvider provider72;
    public final ViewModelSwitchProvider provider73;
    public final ViewModelSwitchProvider provider74;
    public final ViewModelSwitchProvider provider75;
    public final ViewModelSwitchProvider provider76;
    public final ViewModelSwitchProvider provider77;
    public final ViewModelSwitchProvider provider78;
    public final ViewModelSwitchProvider provider79;
    public final ViewModelSwitchProvider provider80;
    public final ViewModelSwitchProvider provider81;
    public final ViewModelSwitchProvider provider82;
    public final ViewModelSwitchProvider provider83;
    public final ViewModelSwitchProvider provider84;
    public final ViewModelSwitchProvider provider85;
    public final ViewModelSwitchProvider provider86;
    public final ViewModelSwitchProvider provider87;
    public final ViewModelSwitchProvider provider88;
    public final ViewModelSwitchProvider provider89;
    public final ViewModelSwitchProvider provider90;
    public final ViewModelSwitchProvider provider91;
    public final ViewModelSwitchProvider provider92;
    public final ViewModelSwitchProvider provider93;
    public final ViewModelSwitchProvider provider94;
    public final ViewModelSwitchProvider provider95;
    /**
     * provider96 to provider98 likewise hold wrappers, here from ProviderFactory.provider, around
     * the providers with indices 96, 97 and 98, and no field keeps the bare instances.
     */
    public final Provider provider96;
    public final Provider provider97;
    public final Provider provider98;

    /**
     * Every provider receives this registry while the constructor is still running. If any
     * provider constructor reads a field of the registry, fields assigned further down are still
     * null at that moment, so keep the assignment order in mind when adding or moving lines. All
     * ninety-nine providers share the one appComponent.
     */
    public ServiceRegistry(AppComponent appComponent, ComponentRegistry componentRegistry, e0_2 savedStateHandle) {
        // Assigned first, so the saved state handle is already set before any provider is given
        // this registry.
        this.savedStateHandle = savedStateHandle;
        // The third argument is the index that tells the providers apart. Counting 0 to 68, then
        // 70, 69, 71 to 95 and 96 to 98 gives ninety-nine distinct values.
        provider0 = new ViewModelSwitchProvider(appComponent, this, 0);
        provider1 = new ViewModelSwitchProvider(appComponent, this, 1);
        provider2 = new ViewModelSwitchProvider(appComponent, this, 2);
        provider3 = new ViewModelSwitchProvider(appComponent, this, 3);
        provider4 = new ViewModelSwitchProvider(appComponent, this, 4);
        provider5 = new ViewModelSwitchProvider(appComponent, this, 5);
        provider6 = new ViewModelSwitchProvider(appComponent, this, 6);
        provider7 = new ViewModelSwitchProvider(appComponent, this, 7);
        provider8 = new ViewModelSwitchProvider(appComponent, this, 8);
        provider9 = new ViewModelSwitchProvider(appComponent, this, 9);
        provider10 = new ViewModelSwitchProvider(appComponent, this, 10);
        provider11 = new ViewModelSwitchProvider(appComponent, this, 11);
        provider12 = new ViewModelSwitchProvider(appComponent, this, 12);
        provider13 = new ViewModelSwitchProvider(appComponent, this, 13);
        provider14 = new ViewModelSwitchProvider(appComponent, this, 14);
        provider15 = new ViewModelSwitchProvider(appComponent, this, 15);
        provider16 = new ViewModelSwitchProvider(appComponent, this, 16);
        provider17 = new ViewModelSwitchProvider(appComponent, this, 17);
        provider18 = new ViewModelSwitchProvider(appComponent, this, 18);
        provider19 = new ViewModelSwitchProvider(appComponent, this, 19);
        provider20 = new ViewModelSwitchProvider(appComponent, this, 20);
        provider21 = new ViewModelSwitchProvider(appComponent, this, 21);
        provider22 = new ViewModelSwitchProvider(appComponent, this, 22);
        provider23 = new ViewModelSwitchProvider(appComponent, this, 23);
        provider24 = new ViewModelSwitchProvider(appComponent, this, 24);
        provider25 = new ViewModelSwitchProvider(appComponent, this, 25);
        provider26 = new ViewModelSwitchProvider(appComponent, this, 26);
        provider27 = new ViewModelSwitchProvider(appComponent, this, 27);
        provider28 = new ViewModelSwitchProvider(appComponent, this, 28);
        provider29 = new ViewModelSwitchProvider(appComponent, this, 29);
        provider30 = new ViewModelSwitchProvider(appComponent, this, 30);
        provider31 = new ViewModelSwitchProvider(appComponent, this, 31);
        provider32 = new ViewModelSwitchProvider(appComponent, this, 32);
        provider33 = new ViewModelSwitchProvider(appComponent, this, 33);
        provider34 = new ViewModelSwitchProvider(appComponent, this, 34);
        provider35 = new ViewModelSwitchProvider(appComponent, this, 35);
        provider36 = new ViewModelSwitchProvider(appComponent, this, 36);
        provider37 = new ViewModelSwitchProvider(appComponent, this, 37);
        provider38 = new ViewModelSwitchProvider(appComponent, this, 38);
        provider39 = new ViewModelSwitchProvider(appComponent, this, 39);
        provider40 = new ViewModelSwitchProvider(appComponent, this, 40);
        provider41 = new ViewModelSwitchProvider(appComponent, this, 41);
        provider42 = new ViewModelSwitchProvider(appComponent, this, 42);
        provider43 = new ViewModelSwitchProvider(appComponent, this, 43);
        provider44 = new ViewModelSwitchProvider(appComponent, this, 44);
        provider45 = new ViewModelSwitchProvider(appComponent, this, 45);
        provider46 = new ViewModelSwitchProvider(appComponent, this, 46);
        provider47 = new ViewModelSwitchProvider(appComponent, this, 47);
        provider48 = new ViewModelSwitchProvider(appComponent, this, 48);
        provider49 = new ViewModelSwitchProvider(appComponent, this, 49);
        provider50 = new ViewModelSwitchProvider(appComponent, this, 50);
        provider51 = new ViewModelSwitchProvider(appComponent, this, 51);
        provider52 = new ViewModelSwitchProvider(appComponent, this, 52);
        provider53 = new ViewModelSwitchProvider(appComponent, this, 53);
        provider54 = new ViewModelSwitchProvider(appComponent, this, 54);
        provider55 = new ViewModelSwitchProvider(appComponent, this, 55);
        provider56 = new ViewModelSwitchProvider(appComponent, this, 56);
        provider57 = new ViewModelSwitchProvider(appComponent, this, 57);
        provider58 = new ViewModelSwitchProvider(appComponent, this, 58);
        provider59 = new ViewModelSwitchProvider(appComponent, this, 59);
        provider60 = new ViewModelSwitchProvider(appComponent, this, 60);
        provider61 = new ViewModelSwitchProvider(appComponent, this, 61);
        provider62 = new ViewModelSwitchProvider(appComponent, this, 62);
        provider63 = new ViewModelSwitchProvider(appComponent, this, 63);
        provider64 = new ViewModelSwitchProvider(appComponent, this, 64);
        provider65 = new ViewModelSwitchProvider(appComponent, this, 65);
        provider66 = new ViewModelSwitchProvider(appComponent, this, 66);
        provider67 = new ViewModelSwitchProvider(appComponent, this, 67);
        provider68 = new ViewModelSwitchProvider(appComponent, this, 68);
        // Built out of numeric order, before provider69. Only the wrapper is stored, so callers
        // reach index 70 only through the Provider interface.
        provider70 = ProviderLazyFactory.provider(new ViewModelSwitchProvider(appComponent, this, 70));
        // Assigned after provider70, so a read of provider69 during provider70's construction
        // would still see null.
        provider69 = new ViewModelSwitchProvider(appComponent, this, 69);
        provider71 = new ViewModelSwitchProvider(appComponent, this, 71);
        provider72 = new ViewModelSwitchProvider(appComponent, this, 72);
        provider73 = new ViewModelSwitchProvider(appComponent, this, 73);
        provider74 = new ViewModelSwitchProvider(appComponent, this, 74);
        provider75 = new ViewModelSwitchProvider(appComponent, this, 75);
        provider76 = new ViewModelSwitchProvider(appComponent, this, 76);
        provider77 = new ViewModelSwitchProvider(appComponent, this, 77);
        provider78 = new ViewModelSwitchProvider(appComponent, this, 78);
        provider79 = new ViewModelSwitchProvider(appComponent, this, 79);
        provider80 = new ViewModelSwitchProvider(appComponent, this, 80);
        provider81 = new ViewModelSwitchProvider(appComponent, this, 81);
        provider82 = new ViewModelSwitchProvider(appComponent, this, 82);
        provider83 = new ViewModelSwitchProvider(appComponent, this, 83);
        provider84 = new ViewModelSwitchProvider(appComponent, this, 84);
        provider85 = new ViewModelSwitchProvider(appComponent, this, 85);
        provider86 = new ViewModelSwitchProvider(appComponent, this, 86);
        provider87 = new ViewModelSwitchProvider(appComponent, this, 87);
        provider88 = new ViewModelSwitchProvider(appComponent, this, 88);
        provider89 = new ViewModelSwitchProvider(appComponent, this, 89);
        provider90 = new ViewModelSwitchProvider(appComponent, this, 90);
        provider91 = new ViewModelSwitchProvider(appComponent, this, 91);
        provider92 = new ViewModelSwitchProvider(appComponent, this, 92);
        provider93 = new ViewModelSwitchProvider(appComponent, this, 93);
        provider94 = new ViewModelSwitchProvider(appComponent, this, 94);
        provider95 = new ViewModelSwitchProvider(appComponent, this, 95);
        // Each of these three wrappers gets its own fresh ViewModelSwitchProvider, so they share
        // only the AppComponent and this registry.
        provider96 = ProviderFactory.provider(new ViewModelSwitchProvider(appComponent, this, 96));
        provider97 = ProviderFactory.provider(new ViewModelSwitchProvider(appComponent, this, 97));
        provider98 = ProviderFactory.provider(new ViewModelSwitchProvider(appComponent, this, 98));
    }

    /**
     * Static read of the provider70 field. It takes the registry as an argument and adds no null
     * check, so a null registry fails with NullPointerException.
     */
    public static Provider access$getProvider70$p(ServiceRegistry serviceRegistry) {
        return serviceRegistry.provider70;
    }

    /**
     * Same pattern for savedStateHandle: it returns the stored handle unchanged, with no copy and
     * no null check.
     */
    public static e0_2 access$getSavedStateHandle$p(ServiceRegistry serviceRegistry) {
        return serviceRegistry.savedStateHandle;
    }
}
