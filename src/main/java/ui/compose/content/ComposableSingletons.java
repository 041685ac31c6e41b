package ui.compose.content;

import P0.m_2;
import P0.n_2;

/**
 * Holds the composable lambda instance that wraps {@link SkippableContentLambda}.
 */
public abstract class ComposableSingletons {
    public static final m_2 content;

    static {
        SkippableContentLambda lambda = SkippableContentLambda.INSTANCE;
        Object runtimeState = n_2.a;
        // Built once at class load, so every reader shares this one wrapper around the singleton
        // lambda.
        content = new m_2(-763782185, lambda, false);
    }
}
