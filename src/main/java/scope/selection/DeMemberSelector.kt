/*
 * Returns its RunnableTask unchanged. It is used as the function selector in FilteringMemberScope.
 */
package scope.selection

import scope.descriptors.RunnableTask

object DeMemberSelector : Function1<RunnableTask, RunnableTask> {
  override operator fun invoke(descriptor: RunnableTask): RunnableTask {
    return descriptor
  }
}
