/*
 * Creates one shared UIContactType, backed by a new ValueCodec, at class initialisation.
 */
package app.di.holders;

import codec.ValueCodec;

public abstract class ClockFactoryHolder {

    public static final UIContactType factory = new UIContactType(new ValueCodec());

}
