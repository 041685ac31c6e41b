/*
 * Base for schema holders that keeps the ClassInfo given at construction.
 */
package realm.schema.support;

import naming.ClassInfo;
import schema.SchemaHolder;

public abstract class ClassInfoHolder implements SchemaHolder {
    public final ClassInfo info;

    public ClassInfoHolder(ClassInfo classInfo) {
        this.info = classInfo;
    }
}
