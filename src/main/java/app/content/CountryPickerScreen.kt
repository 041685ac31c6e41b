/*
 * Collects the view model's search query and filtered countries as Compose state and hands plain
 * values and callbacks to a stateless content composable. That composable draws a toolbar with a
 * search field above a lazy list of country rows. Typed text goes to the view model's
 * onSearchQueryChanged, and the list shows whatever filteredCountries emits. Choosing a row does
 * not go through the view model: the selected String is returned to the previous destination
 * through ResultBackNavigator.
 */
package app.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.hilt.navigation.compose.hiltViewModel
import app.channel.ToolBarTitle
import app.theme.ClickableAction
import app.theme.ResourceIconBase
import app.theme.ThemeTokens2
import app.theme.ThemeTokens3
import app.ui5.ToolBar
import app.media2.CountryData
import com.ramcosta.composedestinations.result.ResultBackNavigator
import ws.loops.app.viewModel.onboarding.phone.CountryPickerViewModel

/**
 * Wires [CountryPickerViewModel] to [CountryPickerContent].
 */
@Composable
fun CountryPickerScreen(
    model: CountryPickerViewModel = hiltViewModel(),
    resultNavigator: ResultBackNavigator<String>
) {
    // collectAsState subscribes for as long as this composable is in the composition. Reading
    // .value below makes it recompose on each new emission.
    val searchQueryState = model.query.collectAsState()
    val searchResultState = model.filteredCountries.collectAsState()

    // Only values and lambdas cross this boundary, so the content composable never touches the
    // view model directly.
    CountryPickerContent(
        countryDataMap = searchResultState.value,
        searchQuery = searchQueryState.value,
        onSearchQueryChanged = model::onSearchQueryChanged,
        onBackAction = model::goBack,
        onCountryCodeSelected = {
            resultNavigator.navigateBack(it)
        }
    )
}

/**
 * Order matters here. System-bar insets apply first, then the keyboard inset, so the content stays
 * clear of both, and then it fills the space that remains.
 */
val screenModifier = Modifier.systemBarsPadding().imePadding().fillMaxSize()
val paddedModifier = Modifier.padding(
    start = ThemeTokens3.screenPadding,
    top = ThemeTokens3.screenPadding,
    end = ThemeTokens3.screenPadding
)

@Composable
fun CountryPickerContent(
    countryDataMap: Map<String, CountryData>,
    searchQuery: String,
    onSearchQueryChanged: (String) -> Unit,
    onBackAction: () -> Unit,
    onCountryCodeSelected: (String) -> Unit
) { // Country picker screen

    // The background comes after the inset padding in the modifier chain, so it paints only the
    // inset area and not behind the system bars.
    Box(
        screenModifier
            .background(color = ThemeTokens2.colors.background, RectangleShape), Alignment.TopStart
    ) {
        Column(Modifier.fillMaxSize()) {
            ToolBar(
                title = ToolBarTitle(""),
                navigationAction = remember { ClickableAction(ResourceIconBase.back, onBackAction) },
                searchQuery = searchQuery,
                onSearchQuery = onSearchQueryChanged
            )

            LazyColumn {

                // Rows are built from countryDataMap. A tapped row passes its String to
                // onCountryCodeSelected.
                CountryItems(
                    countryDataMap,
                    onCountryCodeSelected
                )

            }
        }
    }


}
