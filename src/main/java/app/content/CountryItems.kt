/*
 * Adds the country picker's rows to a lazy list, one row per value in the map. Tapping a row
 * reports that country's calling code.
 */
package app.content

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.media2.CountryData

/** The country picker's rows: each country's flag, name and calling code; a tap chooses its code. */
fun LazyListScope.CountryItems(countryDataMap: Map<String, CountryData>, onCountryCodeSelected: (String) -> Unit) {
    // Rows are keyed by countryCode, so the codes across the map's values must be distinct for the
    // lazy list to accept them.
    items(countryDataMap.values.toList(), key = { it.countryCode }) { country ->
        Row(Modifier.fillMaxWidth().clickable { onCountryCodeSelected(country.countryCode) }.padding(vertical = 12.dp)) {
            // listOfNotNull drops whichever of the three values is null. For example, a country
            // without a flag shows only its name and code, separated by single spaces.
            Text(listOfNotNull(country.flag, country.name, country.countryCode).joinToString(" "))
        }
    }
}
