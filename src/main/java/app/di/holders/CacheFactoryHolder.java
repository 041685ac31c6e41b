/*
 * Creates one shared UIContactListType, backed by a new ValueCodec, at class initialisation.
 */
package app.di.holders;

import codec.ValueCodec;

public abstract class CacheFactoryHolder {

    public static final UIContactListType factory = new UIContactListType(new ValueCodec());

};
