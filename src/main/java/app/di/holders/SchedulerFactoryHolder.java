/*
 * Creates one shared PublicUserProfileType, backed by a new ValueCodec, at class initialisation.
 */
package app.di.holders;

import codec.ValueCodec;

public abstract class SchedulerFactoryHolder {

    public static final PublicUserProfileType factory = new PublicUserProfileType(new ValueCodec());

}
