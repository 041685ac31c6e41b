/*
 * Shared keys: a component named call-context and an attribute key named client-config.
 */
package engine;

import jobs.AppComponent;

import attributes.AttributeKey;

public abstract class EngineKeys {
    public static final AppComponent callContext = new AppComponent("call-context");

    public static final AttributeKey clientConfig = new AttributeKey("client-config");
}
