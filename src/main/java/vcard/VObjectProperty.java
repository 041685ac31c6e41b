/*
 * Mutable vObject property made of an optional group, a name, a ParameterMap and a value, with
 * value-based equals and hashCode and a readable toString. All four fields are compared, so two
 * properties are equal only if each field is null in both or equal.
 */
package vcard;

import strings.ComposeHelpers;

public final class VObjectProperty {
    public String group;
    public String name;
    public ParameterMap parameters;
    public String value;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (VObjectProperty.class != obj.getClass()) {
            return false;
        }
        VObjectProperty other = (VObjectProperty) obj;
        String str = this.group;
        if (str == null) {
            if (other.group != null) {
                return false;
            }
        } else if (!str.equals(other.group)) {
            return false;
        }
        String str2 = this.name;
        if (str2 == null) {
            if (other.name != null) {
                return false;
            }
        } else if (!str2.equals(other.name)) {
            return false;
        }
        // Parameters compare through ParameterMap.equals, which compares the underlying maps.
        ParameterMap parameterMap = other.parameters;
        ParameterMap parameterMap2 = this.parameters;
        if (parameterMap2 == null) {
            if (parameterMap != null) {
                return false;
            }
        } else if (!parameterMap2.equals(parameterMap)) {
            return false;
        }
        String str3 = this.value;
        if (str3 == null) {
            if (other.value != null) {
                return false;
            }
        } else if (!str3.equals(other.value)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = this.group;
        int hashCode = str == null ? 0 : str.hashCode();
        String str2 = this.name;
        int hashCode2 = str2 == null ? 0 : str2.hashCode();
        ParameterMap parameterMap = this.parameters;
        // Uses the inner map's hash directly, which is what ParameterMap.hashCode returns, so the
        // hash stays consistent with equals.
        int hashCode3 = parameterMap == null ? 0 : parameterMap.parameters.hashCode();
        String str3 = this.value;
        // Each field is mixed in with the usual 31 multiplier, starting from 31 plus the group
        // hash. With every field null the result is 31 × 31 × 31 × 31 = 923521.
        return ((((((hashCode + 31) * 31) + hashCode2) * 31) + hashCode3) * 31) + (str3 != null ? str3.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("VObjectProperty [group=");
        sb.append(this.group);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", parameters=");
        sb.append(this.parameters);
        sb.append(", value=");
        // The value and the closing bracket go to ComposeHelpers.appendAndBuild, which produces
        // the final string.
        return ComposeHelpers.appendAndBuild(sb, this.value, "]");
    }
}
