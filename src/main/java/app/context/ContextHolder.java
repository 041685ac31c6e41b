/*
 * Pairs a fixed repository reference with a raw HashMap that starts empty; the map is public and
 * final, so other code can fill it but never replace it.
 */
package app.context;

import account.AccountDetailsFlowCollector;

import android.content.Context;

import java.util.HashMap;

public final class ContextHolder {

    public final AccountDetailsFlowCollector repository;
    public final HashMap entries = new HashMap();

    public ContextHolder(Context context, AccountDetailsFlowCollector repository) {
        this.repository = repository;
    }
}
