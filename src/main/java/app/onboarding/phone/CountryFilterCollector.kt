/*
 * Narrows the picker view model's countriesByName map to the entries whose country name holds a
 * search query.
 */
package app.onboarding.phone

import app.media2.CountryData
import ws.loops.app.viewModel.onboarding.phone.CountryPickerViewModel

class CountryFilterCollector(
    private val viewModel: CountryPickerViewModel
) {
    suspend operator fun invoke(query: String): Map<String, CountryData> {
        return if (query.isBlank()) {
            viewModel.countriesByName
        } else {
            viewModel.countriesByName.filter {
                // Only a non-blank query gets here, and it is trimmed and matched without regard
                // to case.
                it.value.name.lowercase().contains(query.trim(), ignoreCase = true)
            }
        }
    }
}
