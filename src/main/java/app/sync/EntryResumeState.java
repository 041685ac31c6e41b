/*
 * Resumes a suspended TaskRepository2.calculateIndex call, keeping its host, path, session entry
 * and name across the suspension.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
public final class EntryResumeState extends ContinuationImpl {
   public Object result;
   public int label;
   public String host;
   public String path;
   public SessionState entry;
   public String name;
   public Object result2;
   public final TaskRepository2 owner;

   public EntryResumeState(TaskRepository2 taskRepository2, Continuation continuation) {
      super(continuation);
      this.owner = taskRepository2;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // The resumed value goes into result2, not result, so whatever calculateIndex keeps in
      // result stays as it was.
      this.result2 = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.calculateIndex(null, null, null, null, this);
   }
}
