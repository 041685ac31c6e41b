/*
 * A member scope that narrows what BaseMemberScope contributes. Descriptor, variable and function
 * lookups each pass the superclass result through RealmTypeRegistry.selectMostSpecific with an
 * identity selector. getSource returns the DescriptorSource given at construction. Nothing is
 * cached between calls.
 */
package scope.selection

import scope.descriptors.AuthProvider
import scope.descriptors.DeclarationDescriptor
import scope.descriptors.RunnableTask
import scope.lookup.LookupLocation
import scope.names.Name
import scope.overrides.RealmTypeRegistry

class FilteringMemberScope(
  private val source: DescriptorSource,
) : BaseMemberScope() {
  // AuthProvider descriptors are reduced to the most specific one per overridable group;
  // all other descriptors are passed through ahead of them.
  @Suppress("unchecked_cast")
  override fun getContributedDescriptors(
    kindFilter: DescriptorKindFilter,
    nameFilter: (Name) -> Boolean,
  ): Collection<DeclarationDescriptor> {
    // For example, input [A1, F, A2], where A1 and A2 are AuthProvider, gives F followed by
    // selectMostSpecific([A1, A2]). The unchecked cast holds because partition puts only
    // AuthProvider instances in its first list.
    return super.getContributedDescriptors(kindFilter, nameFilter).let { input ->
      input.partition { it is AuthProvider }
      .let { partitioned ->
        partitioned.second to RealmTypeRegistry.selectMostSpecific(
          partitioned.first as List<AuthProvider>, DeClassSelector)
      }.let { it.first + it.second }
    }
  }

  override fun getContributedVariables(
    name: Name,
    location: LookupLocation,
  ): Collection<scope.members.RunnableTask> {
    // Variables are scope.members RunnableTask values, so they take GeMemberSelector rather than
    // DeMemberSelector.
    return RealmTypeRegistry.selectMostSpecific(super.getContributedVariables(name, location),
    GeMemberSelector)
  }

  override fun getContributedFunctions(
    name: Name,
    location: LookupLocation,
  ): Collection<RunnableTask> {
    return RealmTypeRegistry.selectMostSpecific(super.getContributedFunctions(name, location),
    DeMemberSelector)
  }

  override fun getSource(): DescriptorSource {
    return source
  }

  companion object {
    const val DEFAULT_FLAGS: Int = 0
  }
}
