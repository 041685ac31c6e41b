/*
 * Predicate over a TaskAssignment and a Candidate, returning whether to accept.
 */
package app.query;

import config.Candidate;
import config.TaskAssignment;

public interface Acceptor {

    boolean accepts(TaskAssignment context, Candidate context2);
}
