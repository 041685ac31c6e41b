/*
 * Resumes a suspended TaskRepository2.deleteTask call by calling it again with null, false and
 * this object as the continuation.
 */
package app.sync;

public final class DeleteResumeState extends Id.c_2 {
   public Object result;
   public int label;
   public final TaskRepository2 owner;

   public DeleteResumeState(TaskRepository2 taskRepository2, Gd.a_2 continuation) {
      super(continuation);
      this.owner = taskRepository2;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      Object outcome = this.owner.deleteTask(null, false, this);
      // Only a finished outcome is wrapped in Cd.o_2.
      return outcome == Hd.a_2.COROUTINE_SUSPENDED ? outcome : new Cd.o_2<>(outcome);
   }
}
