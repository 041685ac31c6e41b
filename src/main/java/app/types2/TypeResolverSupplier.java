/*
 * Defers building a type for a type parameter until invoke, then combines the stored TypeInfo with
 * the current classifier's owner and a schema name before asking the scope's TypeFactory to create
 * it.
 */
package app.types2;

import weldetix.Frame;
import weldetix.Slot;
import weldetix.TypeFactory;

import descriptors.ClassifierDescriptor;
import descriptors.TypeParameterDescriptor;

import schema.SchemaSupport;

import logging.Logger;

import scoping.ViewModelScope;

import kotlin.jvm.functions.Function0;

public final class TypeResolverSupplier implements Function0 {
    public final ViewModelScope context;
    public final TypeParameterDescriptor descriptor;
    public final TypeInfo options;
    public final Slot typeInfo;
    /**
     * Must also implement SchemaSupport, since invoke casts it to read the schema name; likewise
     * context.factory must be a TypeFactory.
     */
    public final Logger typeResolverHolder;

    public TypeResolverSupplier(ViewModelScope viewModelScope, TypeParameterDescriptor typeParameterDescriptor, TypeInfo typeInfo, Slot slot, Logger logger) {
        this.context = viewModelScope;
        this.descriptor = typeParameterDescriptor;
        this.options = typeInfo;
        this.typeInfo = slot;
        this.typeResolverHolder = logger;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        TypeFactory typeFactory = (TypeFactory) this.context.factory;
        ClassifierDescriptor classifier = this.typeInfo.current();
        // When the slot has no current classifier, owner stays null and is passed as such to
        // copyWith.
        Frame owner = classifier != null ? classifier.getOwner() : null;
        TypeInfo options = this.options;
        // Two nested copies: the inner one supplies the owner, the outer one the schema name from
        // typeResolverHolder.
        TypeInfo resolvedOptions = TypeInfo.copyWith(TypeInfo.copyWith(options, null, false, null, owner, 31), null, ((SchemaSupport) this.typeResolverHolder).getSchemaName(), null, null, 59);
        return typeFactory.create(this.descriptor, resolvedOptions);
    }
}
