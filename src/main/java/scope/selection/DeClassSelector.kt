/*
 * Returns its AuthProvider argument unchanged. It is used as the class selector in
 * FilteringMemberScope.
 */
package scope.selection

import scope.descriptors.AuthProvider

object DeClassSelector : Function1<AuthProvider, AuthProvider> {
  override operator fun invoke(descriptor: AuthProvider): AuthProvider {
    return descriptor
  }
}
