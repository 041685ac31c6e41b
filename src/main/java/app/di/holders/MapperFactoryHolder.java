/*
 * Creates one shared OrganizationType, backed by a new ValueCodec, at class initialisation.
 */
package app.di.holders;

import codec.ValueCodec;

public abstract class MapperFactoryHolder {

    public static final OrganizationType factory = new OrganizationType(new ValueCodec());

}
