/*
 * Narrows the phone view model's countriesByName map to the entries whose country name holds a
 * search query.
 */
package app.onboarding.phone

import app.media2.CountryData
import ws.loops.app.viewModel.onboarding.phone.PhoneViewModel

class PhoneFilterCollector(
    private val viewModel: PhoneViewModel
) {
    suspend operator fun invoke(query: String): Map<String, CountryData> {
        return if (query.isBlank()) {
            viewModel.countriesByName
        } else {
            viewModel.countriesByName.filter {
                // Trimming lets padded input such as " fra " still match names containing "fra",
                // in any case.
                it.value.name.lowercase().contains(query.trim(), ignoreCase = true)
            }
        }
    }
}
