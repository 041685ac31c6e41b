/*
 * Combines a flow collector with a non-suspending, boolean-returning tryEmit and a reset
 * operation.
 */
package app.coroutines4;

public interface ResettableSink extends GetSsoAuthUrlContinuation, FlowCollector {
    void reset();

    boolean tryEmit(Object value);
}
