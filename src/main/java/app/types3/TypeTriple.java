/*
 * Holds one Element, TypeSet and Tuple in final fields; without an equals override, instances
 * compare by identity.
 */
package app.types3;

import app.types.Element;
import app.types.Tuple;

import app.typeset.TypeSet;

public final class TypeTriple {
    public final Element first;
    public final TypeSet second;
    public final Tuple third;

    public TypeTriple(Element element, TypeSet typeSet, Tuple tuple) {
        this.first = element;
        this.second = typeSet;
        this.third = tuple;
    }
}
