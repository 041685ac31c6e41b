/*
 * Resumes a suspended TaskRepository2.updateTask call, keeping the source repository, the
 * Notification2 node and the force flag between steps.
 */
package app.sync;

import java.io.Serializable;

import app.model2.Notification2;

public final class NodeResumeState extends Id.c_2 {
   public Object result;
   public int label;
   public TaskRepository2 source;
   public Notification2 node;
   public boolean force;
   public final TaskRepository2 owner;

   public NodeResumeState(TaskRepository2 taskRepository2, Gd.a_2 continuation) {
      super(continuation);
      this.owner = taskRepository2;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      Serializable outcome = this.owner.updateTask(null, false, this);
      // COROUTINE_SUSPENDED passes back untouched, and any other outcome is wrapped in Cd.o_2.
      return outcome == Hd.a_2.COROUTINE_SUSPENDED ? outcome : new Cd.o_2<>(outcome);
   }
}
