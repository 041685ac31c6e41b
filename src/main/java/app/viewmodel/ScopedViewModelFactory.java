/*
 * Chooses how to build a requested view model by its class name: names in allowedClassNames go to
 * a ViewModelFactory created with this factory and a component builder, and all others go to the
 * delegate.
 */
package app.viewmodel;

import app.theme.ViewModelRegistry;

import androidx.activity.p_2;
import androidx.lifecycle.m0_2;
import androidx.lifecycle.o0_2;
import androidx.lifecycle.q0_2;

import extras.CreationExtras;

import builders.ViewModelComponentBuilder;

import components.Components;

import scoping.ViewModelScope;

import java.util.Set;

public final class ScopedViewModelFactory implements q0_2 {
    public static final o0_2 FACTORY = new o0_2();
    /**
     * Matched against Class.getName(), so entries must be binary names, e.g. a nested class as
     * Outer$Inner.
     */
    public final Set allowedClassNames;
    public final q0_2 delegate;
    public final ViewModelFactory scopedFactory;

    public ScopedViewModelFactory(Set allowedClassNames, q0_2 delegate, ViewModelComponentBuilder componentBuilder) {
        this.allowedClassNames = allowedClassNames;
        this.delegate = delegate;
        this.scopedFactory = new ViewModelFactory(0, this, componentBuilder);
    }

    @Override
    public m0_2 create(Class cls, CreationExtras extras) {
        String name = cls.getName();
        return this.allowedClassNames.contains(name) ? this.scopedFactory.create(cls, extras) : this.delegate.create(cls, extras);
    }

    /**
     * Builds the factory for an owner by unwrapping its ViewModelEntryPoint component, which must
     * also be a ViewModelRegistry for the cast below to succeed.
     */
    public static ScopedViewModelFactory forOwner(p_2 owner, q0_2 delegate) {
        ViewModelEntryPoint entryPoint = (ViewModelEntryPoint) Components.unwrapComponent(ViewModelEntryPoint.class, owner);
        ViewModelRegistry registry = (ViewModelRegistry) entryPoint;
        // The registry supplies both the allowed names and the pieces of the ViewModelScope used
        // as the scoped factory's builder.
        return new ScopedViewModelFactory(registry.classNames(), delegate, new ViewModelScope(registry.viewModelClassNames, registry.scopeOwner));
    }

    @Override
    public m0_2 create(Class cls) {
        String name = cls.getName();
        if (this.allowedClassNames.contains(name)) {
            this.scopedFactory.create(cls);
            throw null;
        }
        return this.delegate.create(cls);
    }
}
