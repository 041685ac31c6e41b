/*
 * Creates one shared ChannelCoverType, backed by a new ValueCodec, at class initialisation.
 */
package app.di.holders;

import codec.ValueCodec;

public abstract class ViewModelFactoryHolder {

    public static final ChannelCoverType factory = new ChannelCoverType(new ValueCodec());

}
