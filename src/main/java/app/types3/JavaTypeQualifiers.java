/*
 * Immutable value holder for a nullability qualifier, a mutability qualifier and two flags, with
 * equals, hashCode and toString over all four. The two-argument constructor fills in a null
 * mutability and a false warning flag, and DEFAULT uses that path with a null nullability as well.
 */
package app.types3;

import app.builders.RememberSaveable;

import androidx.activity.h_2;

public final class JavaTypeQualifiers {
    /**
     * Each field of DEFAULT is null or false.
     */
    public static final JavaTypeQualifiers DEFAULT = new JavaTypeQualifiers(null, false);
    public final NullabilityQualifier nullability;
    public final MutabilityQualifier mutability;
    public final boolean definitelyNotNull;
    public final boolean isNullabilityQualifierForWarning;

    public JavaTypeQualifiers(NullabilityQualifier nullabilityQualifier, boolean definitelyNotNull) {
        this(nullabilityQualifier, null, definitelyNotNull, false);
    }

    public JavaTypeQualifiers(NullabilityQualifier nullabilityQualifier, MutabilityQualifier mutabilityQualifier, boolean definitelyNotNull, boolean isNullabilityQualifierForWarning) {
        this.nullability = nullabilityQualifier;
        this.mutability = mutabilityQualifier;
        this.definitelyNotNull = definitelyNotNull;
        this.isNullabilityQualifierForWarning = isNullabilityQualifierForWarning;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof JavaTypeQualifiers)) {
            return false;
        }
        JavaTypeQualifiers javaTypeQualifiers = (JavaTypeQualifiers) obj;
        NullabilityQualifier nullabilityQualifier = javaTypeQualifiers.nullability;
        NullabilityQualifier nullabilityQualifier2 = this.nullability;
        // Qualifiers are compared by reference, and two nulls count as equal.
        if (nullabilityQualifier2 != nullabilityQualifier) {
            return false;
        }
        MutabilityQualifier mutabilityQualifier = this.mutability;
        MutabilityQualifier mutabilityQualifier2 = javaTypeQualifiers.mutability;
        return mutabilityQualifier == mutabilityQualifier2 && this.definitelyNotNull == javaTypeQualifiers.definitelyNotNull && this.isNullabilityQualifierForWarning == javaTypeQualifiers.isNullabilityQualifierForWarning;
    }

    @Override
    public final int hashCode() {
        NullabilityQualifier nullabilityQualifier = this.nullability;
        // A null qualifier hashes as 0, in step with equals treating two nulls as equal.
        int hashCode = nullabilityQualifier == null ? 0 : nullabilityQualifier.hashCode();
        MutabilityQualifier mutabilityQualifier = this.mutability;
        // Combines the parts with multiplier 31: the definitelyNotNull flag goes to h_2.k with the
        // partial hash and 31, and the warning flag's Boolean.hashCode is added last. Equal
        // instances feed identical inputs, so they hash alike.
        return Boolean.hashCode(this.isNullabilityQualifierForWarning) + h_2.k(this.definitelyNotNull, ((hashCode * 31) + (mutabilityQualifier != null ? mutabilityQualifier.hashCode() : 0)) * 31, 31);
    }

    @Override
    public final String toString() {
        // Lists each field as name=value in declaration order; RememberSaveable.appendLast
        // receives the builder, the warning flag and the closing ')', and its result is returned.
        StringBuilder sb = new StringBuilder("JavaTypeQualifiers(nullability=");
        sb.append(this.nullability);
        sb.append(", mutability=");
        sb.append(this.mutability);
        sb.append(", definitelyNotNull=");
        sb.append(this.definitelyNotNull);
        sb.append(", isNullabilityQualifierForWarning=");
        return RememberSaveable.appendLast(sb, this.isNullabilityQualifierForWarning, ')');
    }
}
