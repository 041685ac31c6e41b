/*
 * Holds one of two exclusive sets of inputs, chosen by the constructor used, and renders the
 * matching UI in renderContent. The phone-form constructor fills the login fields; rendering then
 * shows the phone container, a footer spacer and the terms text. The connections constructor fills
 * the view-model and connection fields; rendering shows a progress bar until connectionMap has
 * entries, then reaction tabs, a divider and a reactions page. Fields belonging to the other set
 * are null and are read with !!, so the flag each constructor sets is what keeps those reads from
 * throwing.
 */
package app.content

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.callbacks.ActionDispatcher
import app.sheet.ReactionsUi
import app.ui5.DividerComposables
import app.ui5.SpacerSizes
import app.ui5.animatedProgressBar
import kotlinx.coroutines.CoroutineScope

class OnboardingSheetContent {

    /**
     * Phone-form inputs. They are non-null only when the first constructor was used.
     */
    private val loginContainer: Map<out String, Pair<Int, CountryData>>?
    private val initialCountryCode: String?
    private val initialPhoneNumber: String?
    private val onPhoneNumberChange: ((String) -> Unit)?
    private val onCountryCodeSelected: ((String) -> Unit)?
    private val onNextClick: (() -> Unit)?
    private val selectCountry: ((String) -> Unit)?

    private val opoActionViewModel: OPOActionViewModel?
    private val appViewModel: AppViewModel?
    private val pagerState: CoroutineScope?
    private val connectAppsBlock: ConnectAppsBlock?
    private val connectionsMap: Map<out String, Connection>?
    private val connectionMap: Map<out String, Connection>?
    private val addItem: ((String, ConnectionPath) -> Unit)?

    // true for the connections sheet, false for the phone form
    private val wantsPhoneOnboarding: Boolean

    /**
     * Phone-form constructor. It nulls every connections field and clears the flag, so
     * renderContent takes the phone branch.
     */
    constructor(
        loginContainer: Map<out String, Pair<Int, CountryData>>,
        initialCountryCode: String,
        initialPhoneNumber: String,
        onPhoneNumberChange: (String) -> Unit,
        onCountryCodeSelected: (String) -> Unit,
        onNextClick: () -> Unit,
        selectCountry: (String) -> Unit
    ) {
        opoActionViewModel = null
        appViewModel = null
        pagerState = null
        connectAppsBlock = null
        connectionsMap = null
        connectionMap = null
        addItem = null
        wantsPhoneOnboarding = false
        this.loginContainer = loginContainer
        this.initialCountryCode = initialCountryCode
        this.initialPhoneNumber = initialPhoneNumber
        this.onPhoneNumberChange = onPhoneNumberChange
        this.onCountryCodeSelected = onCountryCodeSelected
        this.onNextClick = onNextClick
        this.selectCountry = selectCountry
    }

    /**
     * Connections constructor, the mirror of the first. It nulls every phone field and sets the
     * flag, so renderContent takes the connections branch.
     */
    constructor(
        connectionMap: Map<out String, Connection>,
        viewModel: OPOActionViewModel,
        pagerState: CoroutineScope,
        appViewModel: AppViewModel,
        connectionsMap: Map<out String, Connection>,
        connectAppsBlock: ConnectAppsBlock,
        addItem: (String, ConnectionPath) -> Unit
    ) {
        loginContainer = null
        initialPhoneNumber = null
        onCountryCodeSelected = null
        initialCountryCode = null
        onPhoneNumberChange = null
        onNextClick = null
        selectCountry = null
        this.connectionMap = connectionMap
        opoActionViewModel = viewModel
        this.pagerState = pagerState
        this.appViewModel = appViewModel
        this.connectionsMap = connectionsMap
        this.connectAppsBlock = connectAppsBlock
        this.addItem = addItem
        wantsPhoneOnboarding = true
    }

    @Composable
    fun renderContent(scope: ColumnScope) {
        if (wantsPhoneOnboarding) {
            // With an empty map, only the progress bar is composed. The tabs and page appear once
            // entries arrive.
            if (connectionMap!!.isEmpty()) {
                animatedProgressBar()
            } else {
                // Keyed on pagerState and the view model, so recompositions reuse the same
                // dispatcher unless either of those changes.
                val rememberedAddItem = remember(pagerState, opoActionViewModel) {
                    ActionDispatcher(
                        11,
                        pagerState!!,
                        opoActionViewModel!!
                    )
                }
                ReactionsUi.ReactionTabs(
                    opoActionViewModel!!,
                    connectionMap,
                    rememberedAddItem,
                )
                DividerComposables.ColoredBox()
                // The page receives connectionMap and its size, along with connectionsMap,
                // connectAppsBlock and addItem, unchanged.
                ReactionsUi.ReactionsPage(
                        opoActionViewModel,
                        connectionMap.size,
                        appViewModel!!,
                        connectionMap,
                        connectionsMap!!,
                        connectAppsBlock!!,
                        addItem!!,
                )
            }
            // Returning here keeps the phone-form code below from running, where its !! reads of
            // the nulled phone fields would throw.
            return
        }

        // The last argument wraps selectCountry, so its !! is evaluated when a country is
        // selected, not during composition.
        LtrPhoneContainer(
            loginContainer!!,
            initialCountryCode!!,
            initialPhoneNumber!!,
            onPhoneNumberChange!!,
            onCountryCodeSelected!!,
            onNextClick!!,
            { selectCountry!!(it) }
        )


        SpacerSizes.SpacerVerticalPadding()  // Footer

        // The terms text always ends the phone form, below the footer spacer.
        TermsAndPrivacyText()
    }
}
