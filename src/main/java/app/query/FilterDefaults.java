/*
 * Shares BoolArgType.DEFAULT as a typed constant, set once when the class loads.
 */
package app.query;

import keys.AccountDetailsFlowCollector;

import args.BoolArgType;

public abstract class FilterDefaults {

    public static final AccountDetailsFlowCollector defaultFilter = BoolArgType.DEFAULT;
}
