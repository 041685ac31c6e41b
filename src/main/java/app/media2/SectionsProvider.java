/*
 * SectionsSource with no sections and one title, "Recent", under the "en" key. getSections returns
 * the shared EmptyList instance, and getTitles builds a new map on each call.
 */
package app.media2;

import app.util.collections.EmptyList;
import app.util.collections.MapUtils;
import java.util.List;
import java.util.Map;
import kotlin.Pair;
import sections.SectionsSource;

public final class SectionsProvider implements SectionsSource {
    public final EmptyList sections = EmptyList.INSTANCE;

    @Override public final List getSections() {
        return this.sections;
    }

    @Override public final Map getTitles() {
        return MapUtils.mapOf(new Pair<>("en", "Recent"));
    }
}
