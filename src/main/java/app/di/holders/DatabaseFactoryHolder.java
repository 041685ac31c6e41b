/*
 * Creates one shared LocalDateTimeType, backed by a new ValueCodec, at class initialisation.
 */
package app.di.holders;

import codec.ValueCodec;

public abstract class DatabaseFactoryHolder {

    public static final LocalDateTimeType factory = new LocalDateTimeType(new ValueCodec());

}
