/*
 * Keeps named parameters in insertion order, each name mapped to a List of string values.
 * Equality, hash code, iteration over entries and toString all delegate to that map.
 */
package vcard;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class ParameterMap implements Iterable {

    public final LinkedHashMap parameters = new LinkedHashMap();

    public final boolean hasQuotedPrintableEncoding() {
        // Looks up ENCODING and then the null key, which LinkedHashMap allows, and matches
        // QUOTED-PRINTABLE ignoring case in either list. For example, a value quoted-printable
        // under the null key returns true.
        String[] keys = {"ENCODING", null};
        for (int i = 0; i < 2; i++) {
            String key = keys[i];
            List values = (List) parameters.get(key);
            if (values != null) {
                for (Object value : values) {
                    if ("QUOTED-PRINTABLE".equalsIgnoreCase((String) value)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (ParameterMap.class != obj.getClass()) {
            return false;
        }
        ParameterMap other = (ParameterMap) obj;
        return parameters.equals(other.parameters);
    }

    @Override
    public final int hashCode() {
        return parameters.hashCode();
    }

    @Override
    public final Iterator iterator() {
        return parameters.entrySet().iterator();
    }

    @Override
    public final String toString() {
        return parameters.toString();
    }
}
