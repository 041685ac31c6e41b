/*
 * Holds one shared m_2 value, built once when the class loads, that wraps the
 * TextFieldContentLambda singleton.
 */
package app.content;

import P0.m_2;
import P0.n_2;

public abstract class Defaults {
    public static final m_2 defaultConfig;

    static {
        TextFieldContentLambda lambda = TextFieldContentLambda.INSTANCE;
        Object unused = n_2.a;
        defaultConfig = new m_2(353097305, lambda, false);
    }
}
