/*
 * Maps a feature list to a control state by finding the first Feature whose name equals the given
 * AgendaSource.
 */
package app.sync

import app.model2.AgendaSource
import app.model2.Feature

class FeatureStateResolver(private val feature: AgendaSource) {
    fun resolve(items: List<Feature>): ControlState {
        val match = items.find { it.name == this.feature }
        return when {
            match == null -> ControlState.Disabled
            // Enabled wins over upgradable; a feature that is neither, or whose upgradable is
            // null, falls to Disabled.
            match.enabled -> ControlState.Enabled
            match.upgradable == true -> ControlState.Upgradable
            else -> ControlState.Disabled
        }
    }
}
