/*
 * A shared Function0 whose invoke always returns null, reached through its single instance field.
 */
package app.chat.ui2;

import kotlin.jvm.functions.Function0;

public final class NullSupplier implements Function0 {
   public static final NullSupplier instance = new NullSupplier();

   @Override
   public final Object invoke() {
      return null;
   }
}
