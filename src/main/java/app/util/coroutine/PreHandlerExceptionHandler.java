/*
 * Forwards coroutine exceptions to the handler returned by Thread's
 * getUncaughtExceptionPreHandler, found by reflection and cached, and only on SDK versions below
 * 28; on newer versions it does nothing.
 */
package app.util.coroutine;

import android.os.Build;

import app.jobs.CoroutineExceptionHandlerHook;
import app.jobs.ExceptionHandlerKey;

import kotlin.coroutines.CoroutineContext;

public final class PreHandlerExceptionHandler extends kotlin.coroutines.a_2 implements CoroutineExceptionHandlerHook {
    /**
     * Holds this as a not-yet-looked-up marker, then the found Method or null once the lookup has
     * run.
     */
    private volatile Object _preHandler;

    public PreHandlerExceptionHandler() {
        super(ExceptionHandlerKey.INSTANCE);
        this._preHandler = this;
    }

    @Override // app.jobs.CoroutineExceptionHandlerHook
    public void handleException(CoroutineContext coroutineContext, Throwable exception) {
        try {
            java.lang.reflect.Method method = null;
            if (Build.VERSION.SDK_INT < 28) {
                Object obj = this._preHandler;
                if (obj != this) {
                    method = (java.lang.reflect.Method) obj;
                } else {
                    // Looked up once; the result (or null) is cached in _preHandler.
                    try {
                        java.lang.reflect.Method declaredMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                        // Only a public static method is kept, since it is invoked below with a
                        // null receiver.
                        if (!java.lang.reflect.Modifier.isPublic(declaredMethod.getModifiers()) || !java.lang.reflect.Modifier.isStatic(declaredMethod.getModifiers())) {
                            declaredMethod = null;
                        }
                        method = declaredMethod;
                    } catch (Throwable ignored) {
                    }
                    // Null is cached too, so a failed lookup is not retried on later exceptions.
                    this._preHandler = method;
                }
                Object result = method != null ? method.invoke(null, new Object[0]) : null;
                // A null or non-handler result is ignored, so nothing is called.
                Thread.UncaughtExceptionHandler uncaughtExceptionHandler = result instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler) result : null;
                if (uncaughtExceptionHandler != null) {
                    uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), exception);
                }
            }
        } catch (Throwable thrown) {
            // Anything thrown in the try, including from the handler itself, is rethrown
            // unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
