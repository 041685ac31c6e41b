/*
 * Abstract base that implements Limit without adding any members.
 */
package limit;

import core.Limit;

public abstract class AbstractLimit implements Limit {
}
