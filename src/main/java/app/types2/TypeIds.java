/*
 * Holds one shared ClassId built from the name java.lang.Class.
 */
package app.types2;

public abstract class TypeIds {
    public static final names.ClassId JAVA_CLASS_ID = new names.ClassId("java.lang.Class");
}
