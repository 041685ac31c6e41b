/*
 * Returns its argument unchanged. It is used as the variable selector in FilteringMemberScope.
 */
package scope.selection

import scope.members.RunnableTask

object GeMemberSelector : Function1<RunnableTask, RunnableTask> {
  override operator fun invoke(descriptor: RunnableTask): RunnableTask {
    return descriptor
  }
}
