/*
 * Creates one shared TaskType, backed by a new ValueCodec, at class initialisation.
 */
package app.di.holders;

import codec.ValueCodec;

public abstract class ParserFactoryHolder {

    public static final TaskType factory = new TaskType(new ValueCodec());

}
