/*
 * Receiver context over a receiver type passed to the superclass. It holds either a class
 * descriptor or a declaration descriptor, plus optional creation keys. The kind flag records which
 * constructor ran and selects the toString format.
 */
package app.descriptor

import descriptors.ClassDescriptor
import descriptors.DeclarationDescriptor
import keys.CreationKeys
import weldetix.KotlinType

class DescriptorContext : ReceiverContext, ContextualReceiver {
    // 0 when built from a class descriptor, 1 when built from a declaration descriptor
    val kind: Int
    /**
     * Typed as Any because it holds either descriptor; check kind before casting it.
     */
    val descriptor: Any
    val contextData: CreationKeys?

    constructor(declarationDescriptor: DeclarationDescriptor, receiverType: KotlinType, contextData: CreationKeys?) : super(receiverType) {
        this.kind = 1
        this.descriptor = declarationDescriptor
        this.contextData = contextData
    }

    constructor(classDescriptor: ClassDescriptor, receiverType: KotlinType, contextData: CreationKeys?) : super(receiverType) {
        this.kind = 0
        this.descriptor = classDescriptor
        this.contextData = contextData
    }

    override fun toString(): String {
        return when (kind) {
            // Only class contexts print the receiver type, which comes from the superclass.
            0 -> "${type}: Ctx { $descriptor }"
            else -> "Cxt { $descriptor }"
        }
    }
}
