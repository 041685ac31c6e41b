/*
 * Adds four lookups from a ResolveRequest to a transition: two return a single ResolvedItem, two a
 * ResolvedList.
 */
package app.nav2;

import animation.ResolvedItem;
import animation.ResolvedList;
import animation.ResolveRequest;

public interface NavResolver extends DestinationTransition {
    ResolvedItem resolveDefault(ResolveRequest resolveRequest);

    ResolvedList resolveList(ResolveRequest resolveRequest);

    ResolvedList resolveSingle(ResolveRequest resolveRequest);

    ResolvedItem resolveOrNull(ResolveRequest resolveRequest);
}
