/*
 * Contract with three operations: a match test on a collector and CreationKeys, a subtype lookup,
 * and creation of a ClassDescriptor from a ClassId.
 */
package app.query;

import keys.AccountDetailsFlowCollector;
import keys.ClassId;
import keys.CreationKeys;

import descriptor.ClassDescriptor;

import java.util.Collection;

public interface FilterRule {

    boolean matches(AccountDetailsFlowCollector context, CreationKeys context2);

    Collection getSubtypes(AccountDetailsFlowCollector context);

    ClassDescriptor createRenderer(ClassId context);
}
