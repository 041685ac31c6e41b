/*
 * An abstract base that joins ContextElementBase with Tagged and adds no members.
 */
package app.util.coroutine;

import app.jobs.ContextElementBase;
import app.jobs.Tagged;

public abstract class AbstractCoroutineElement extends ContextElementBase implements Tagged {
}
