/*
 * Creates one shared LatLngType, backed by a new ByteStringUtil, at class initialisation.
 */
package app.di.holders;

import app.support.ByteStringUtil;

public abstract class HttpClientHolder {

    public static final LatLngType factory = new LatLngType(new ByteStringUtil());

}
