/*
 * Computes one value from the owner, with the mode choosing which one. Modes 0 to 3 join two of
 * the owner's member lists, each mode using a different pair. The last two modes turn class
 * descriptors into AppComponent wrappers and drop any descriptor that has no Java class.
 */
package app.reflect

import app.ui.screens.DescriptorKinds
import app.util.collections.CollectionUtils4
import com.bumptech.glide.f_2
import de.ClassDescriptor

/** Each mode computes one value requested from the owner. */
class SubclassLister(val owner: AvatarSource, val mode: Int) : () -> Any? {
    override fun invoke(): Any? = when (mode) {
        0 -> CollectionUtils4.plus(
            owner.inheritedNonStaticMembers.invoke(),
            owner.declaredNonStaticMembers.invoke()
        )
        1 -> CollectionUtils4.plus(
            owner.inheritedStaticMembers.invoke(),
            owner.declaredStaticMembers.invoke()
        )
        2 -> CollectionUtils4.plus(
            owner.declaredStaticMembers.invoke(),
            owner.declaredNonStaticMembers.invoke()
        )
        3 -> CollectionUtils4.plus(
            owner.allStaticMembers.invoke(),
            owner.allNonStaticMembers.invoke()
        )
        4 -> AgendaState.resolve(owner.descriptor())
        // Descriptors that DescriptorKinds excludes, or that are not classes, are skipped before
        // the class is wrapped.
        5 -> f_2.K(owner.descriptor().m0(), null, 3)
            .filter { !DescriptorKinds.isExcluded(it) }
            .mapNotNull { descriptor ->
                (descriptor as? ClassDescriptor)
                    ?.let { AgendaState.toJavaClass(it) }
                    ?.let { AppComponent(it) }
            }
        else -> owner.descriptor().sealedSubclasses.mapNotNull { cls ->
            AgendaState.toJavaClass(cls)?.let { AppComponent(it) }
        }
    }
}
