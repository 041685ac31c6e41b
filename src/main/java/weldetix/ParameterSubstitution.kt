/*
 * Maps a type whose declaration is a type parameter to the argument at that parameter's index, and
 * reports approximation through a stored flag.
 */
package weldetix

import descriptors.TypeParameterDescriptor

class ParameterSubstitution(
    val parameters: Array<TypeParameterDescriptor>,
    val arguments: Array<ArgumentProviderLambda>,
    val approximate: Boolean
) : UserStatus() {

    init {
        val parameterCount = parameters.size
        val argumentCount = arguments.size
    }

    override fun isApproximate(): Boolean {
        return approximate
    }

    /**
     * Needs both the bounds check and a matching type constructor; index 2 with two parameters, or
     * a different parameter at index 0, yields null.
     */
    override fun custom_get(key: KotlinType): ArgumentProviderLambda? {
        val classifierDescriptor = key.typeConstructor().getDeclarationDescriptor() as? TypeParameterDescriptor
            ?: return null
        val actualParameterIndex = classifierDescriptor.getIndex()
        val mayExistCandidate = actualParameterIndex < parameters.size
        return if (mayExistCandidate && parameters[actualParameterIndex].getTypeConstructor() == classifierDescriptor.getTypeConstructor()) {
            arguments[actualParameterIndex]
        } else {
            null
        }
    }

    override fun isEmpty(): Boolean {
        return arguments.size == 0
    }
}
