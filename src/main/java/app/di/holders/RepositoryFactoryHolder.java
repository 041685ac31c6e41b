/*
 * Creates one shared ItemToShareType, backed by a new ValueCodec, at class initialisation.
 */
package app.di.holders;

import codec.ValueCodec;

public abstract class RepositoryFactoryHolder {

    public static final ItemToShareType factory = new ItemToShareType(new ValueCodec());

}
