/*
 * Holds one shared m_2, built once at class load around the EmptyStateContent singleton with a
 * fixed integer key and false.
 */
package app.contacts;

import P0.m_2;
import P0.n_2;

public abstract class EmptyStateLambdas {

    public static final m_2 lambda;

    static {
        EmptyStateContent emptyStateContent = EmptyStateContent.INSTANCE;
        Object composableLambdas = n_2.a;
        lambda = new m_2(361467832, emptyStateContent, false);

    }
}
