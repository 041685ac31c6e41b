/*
 * Four lookups, each returning a raw Collection; all take a TaskAssignment, and query also takes
 * CreationKeys.
 */
package app.query;

import keys.CreationKeys;

import config.TaskAssignment;

import java.util.Collection;

public interface ItemQuery {

    Collection getItems(TaskAssignment context);

    Collection getChildren(TaskAssignment context);

    Collection query(CreationKeys context, TaskAssignment context2);

    Collection getSessions(TaskAssignment context);
}
