/*
 * Holds the attribute key named EngineCapabilities and, at class load, passes LinkRemote.DEFAULT
 * to ArgumentProviderLambda.of, discarding the result.
 */
package engine;

import collections.ArgumentProviderLambda;

import remote.LinkRemote;

import attributes.AttributeKey;

public abstract class EngineDefaults {
    public static final AttributeKey coClient = new AttributeKey("EngineCapabilities");

    static {
        ArgumentProviderLambda.of(LinkRemote.DEFAULT);
    }

}
