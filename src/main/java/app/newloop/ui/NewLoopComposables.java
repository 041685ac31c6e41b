/*
 * Exposes one ComposableLambda, built once at class load, that wraps the shared
 * NewLoopBackgroundContent instance under a fixed numeric key.
 */
package app.newloop.ui;

import composable.ComposableLambda;
import composable.ComposableLambdas;

public abstract class NewLoopComposables {

   public static final ComposableLambda screenContent;

   static {
      NewLoopBackgroundContent content = NewLoopBackgroundContent.instance;
      Object empty = ComposableLambdas.empty;
      ComposableLambda lambda = new ComposableLambda(822800800, content, false);
      screenContent = lambda;
   }
}
