package realm.schema.support;

import kotlin.jvm.functions.Function1;
import naming.ClassInfo;

public final class SimpleNameMapper implements Function1 {
    /**
     * Holds no state, so this one shared instance serves every caller.
     */
    public static final SimpleNameMapper instance = new SimpleNameMapper();

    // Builds a name from the class's simple name, or null when that name is not valid
    @Override
    public final Object invoke(Object obj) {
        // Throws ClassCastException if the argument is not a Class.
        String simpleName = ((Class) obj).getSimpleName();
        boolean valid = ClassInfo.isValid(simpleName);
        if (!valid) {
            simpleName = null;
        }
        if (simpleName != null) {
            return ClassInfo.create(simpleName);
        }
        return null;
    }
}
