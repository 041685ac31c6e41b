/*
 * Resumes a suspended TaskRepository2.insertTask call, keeping a flag, a state object and the
 * resumed value between steps.
 */
package app.sync;

import java.io.Serializable;

public final class StateResumeState extends Id.c_2 {
   public Object result;
   public int label;
   public boolean flag;
   public Object state;
   public Object result2;
   public final TaskRepository2 owner;

   public StateResumeState(TaskRepository2 taskRepository2, Gd.a_2 continuation) {
      super(continuation);
      this.owner = taskRepository2;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // The resumed value is stored in result2, which leaves result to the owner.
      this.result2 = result;
      this.label |= Integer.MIN_VALUE;
      Serializable outcome = this.owner.insertTask(null, false, this);
      return outcome == Hd.a_2.COROUTINE_SUSPENDED ? outcome : new Cd.o_2<>(outcome);
   }
}
