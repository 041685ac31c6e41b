/*
 * Combines several Resolver instances into one by forwarding each call to every inner resolver in
 * list order. The add methods let each inner resolver append into the same shared result, while
 * the get methods concatenate each resolver's returned list into a fresh list. getProperties
 * instead chains: each resolver receives the previous resolver's output, so the order of the list
 * decides the final value.
 */
package app.descriptors.resolve

import builders.ResolveResult
import containers.DescriptorContainer
import context.CategoryScreenKt
import descriptors.ClassDescriptor
import names.CreationKeys
import properties.LinkRemote

/**
 * An empty inner list makes every get method return an empty list and getProperties return its
 * input unchanged.
 */
public class CompositeResolver(
    private val inner: List<Resolver>,
) : Resolver {
    override fun addConstructors(
        thisDescriptor: ClassDescriptor,
        result: ArrayList<ResolveResult>,
        c: CategoryScreenKt,
    ) {
        // Results accumulate in the caller's list, so earlier resolvers' entries come first;
        // duplicates are not removed.
        inner.forEach {
            it.addConstructors(thisDescriptor, result, c)
        }
    }

    override fun addFunctions(
        thisDescriptor: ClassDescriptor,
        name: CreationKeys,
        result: ArrayList<ResolveResult>,
        c: CategoryScreenKt,
    ) {
        inner.forEach {
            it.addFunctions(thisDescriptor, name, result, c)
        }
    }

    override fun addProperties(
        thisDescriptor: ClassDescriptor,
        name: CreationKeys,
        result: ResolveResult,
        c: CategoryScreenKt,
    ) {
        inner.forEach {
            it.addProperties(thisDescriptor, name, result, c)
        }
    }

    override fun addStaticFunctions(
        thisDescriptor: DescriptorContainer,
        name: CreationKeys,
        result: ArrayList<ResolveResult>,
        c: CategoryScreenKt,
    ) {
        inner.forEach {
            it.addStaticFunctions(thisDescriptor, name, result, c)
        }
    }

    override fun getConstructors(
        thisDescriptor: ClassDescriptor,
        c: CategoryScreenKt,
    ): ArrayList<ResolveResult> {
        val constructors = arrayListOf<ResolveResult>()
        inner.forEach {
            // For inner resolvers A then B, the result holds A's constructors followed by B's.
            constructors.addAll(it.getConstructors(thisDescriptor, c))
        }
        return constructors
    }

    override fun getFunctions(
        thisDescriptor: ClassDescriptor,
        c: CategoryScreenKt,
    ): ArrayList<ResolveResult> {
        val functions = arrayListOf<ResolveResult>()
        inner.forEach {
            functions.addAll(it.getFunctions(thisDescriptor, c))
        }
        return functions
    }

    override fun getStaticFunctions(
        thisDescriptor: DescriptorContainer,
        c: CategoryScreenKt,
    ): ArrayList<ResolveResult> {
        val functions = arrayListOf<ResolveResult>()
        inner.forEach {
            functions.addAll(it.getStaticFunctions(thisDescriptor, c))
        }
        return functions
    }

    override fun getProperties(
        thisDescriptor: ClassDescriptor,
        propertyDescriptor: LinkRemote,
        c: CategoryScreenKt,
    ): LinkRemote {
        var properties = propertyDescriptor
        inner.forEach {
            // Chained: with resolvers A and B, the result is B applied to A's output.
            properties = it.getProperties(thisDescriptor, properties, c)
        }
        return properties
    }
}
