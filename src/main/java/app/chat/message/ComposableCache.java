/*
 * Builds one m_2 around the ComposableEmptyLambda singleton, once at class load, so every reader
 * of EMPTY_CONTENT shares the same instance.
 */
package app.chat.message;

import P0.m_2;
import P0.n_2;

public abstract class ComposableCache {

    // Composable lambda wrapping the empty content
    public static final m_2 EMPTY_CONTENT;

    static {
        ComposableEmptyLambda composeLambda = ComposableEmptyLambda.INSTANCE;
        Object obj = n_2.a;
        EMPTY_CONTENT = new m_2(824709329, composeLambda, false);
    }
}
