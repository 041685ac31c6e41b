/*
 * Resumes a suspended TaskRepository.reorderTasks call. Between steps it keeps the url, an
 * iterator in progress, its source repository, the current Notification2 node and the first and
 * current items.
 */
package app.sync;

import java.util.Iterator;

import app.model2.Notification2;

public final class IteratorResumeState extends Id.c_2 {
   public Object result;
   public int label;
   public String url;
   public Iterator iterator;
   public TaskRepository source;
   public Notification2 node;
   public Object first;
   public Object item;
   public final TaskRepository owner;

   public IteratorResumeState(TaskRepository taskRepository, Gd.a_2 continuation) {
      super(continuation);
      this.owner = taskRepository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      Object outcome = this.owner.reorderTasks(null, null, this);
      // A finished outcome is wrapped in Cd.o_2; the suspended marker is not.
      return outcome == Hd.a_2.COROUTINE_SUSPENDED ? outcome : new Cd.o_2<>(outcome);
   }
}
