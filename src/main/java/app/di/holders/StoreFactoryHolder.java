/*
 * Creates one shared ItemToShareListType, backed by a new ValueCodec, at class initialisation.
 */
package app.di.holders;

import codec.ValueCodec;

public abstract class StoreFactoryHolder {

    public static final ItemToShareListType factory = new ItemToShareListType(new ValueCodec());

}
