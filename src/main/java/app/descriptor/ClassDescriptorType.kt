/*
 * Lets a class descriptor act as a TypeWrapper whose type is the descriptor's default type.
 */
package app.descriptor

import descriptorimpl.BaseClassDescriptor
import descriptors.ClassDescriptor
import weldetix.KotlinType

/**
 * Wrapper around a ClassDescriptor that forms a KotlinType when used.
 */
internal class ClassDescriptorType(classDescriptor: BaseClassDescriptor) : TypeWrapper {

    val classDescriptor: ClassDescriptor = classDescriptor

    override fun getType(): KotlinType = classDescriptor.defaultType

    override fun equals(other: Any?): Boolean {
        // Equality and hashing use only the wrapped descriptor, so two wrappers of one class are
        // equal. A null or any other type makes the safe cast yield null, which compares unequal.
        return classDescriptor == (other as? ClassDescriptorType)?.classDescriptor
    }

    override fun hashCode(): Int = classDescriptor.hashCode()

    override fun toString(): String = "Class{${classDescriptor.defaultType}}"
}
