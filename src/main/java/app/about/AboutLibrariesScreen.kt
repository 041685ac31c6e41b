/*
 * Shows a scrollable list of bundled third-party libraries and opens a details dialog for the one
 * tapped. AboutLibrariesScreen loads the list once through loadLibraries. loadLibraries reads the
 * raw "aboutlibraries" JSON resource, parses it, sorts it by name, removes duplicates and drops
 * excluded names. A tapped row either goes into the selectedLibrary state, which shows a
 * BasicAlertDialog with LibraryDetails, or opens the library's website. Both ways of dismissing
 * the dialog set that state back to null.
 */
package app.about

import android.content.Context
import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import com.mikepenz.aboutlibraries.Libs
import com.mikepenz.aboutlibraries.entity.Library
import com.mikepenz.aboutlibraries.entity.License
import components.LibraryDetails
import components.ListDivider
import components.TopBar
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableSet
import navigation.AppNavigator
import com.mikepenz.aboutlibraries.util.parseData
import theme.AppIcons
import theme.AppTheme
import theme.ToolbarAction
import theme.spacingMedium
import theme.topBarModifier
import toolbar.ToolbarTitle

// Libraries whose name contains one of these parts are not listed
val EXCLUDED_LIBRARY_NAMES: List<String> = listOf(
    "androidX", "Support", "Google", "Android", "Compose", "Adapter", "Saved State"
)

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AboutLibrariesScreen(navigator: AppNavigator) {
    val context = LocalContext.current
    val uriHandler = LocalUriHandler.current
    // Loaded once and kept across recompositions. Reading and parsing the resource happens during
    // composition, and if the resource cannot be read, the exception thrown by loadLibraries
    // escapes from here.
    val libraries = remember { loadLibraries(context = context) }
    val selectedLibrary = remember { mutableStateOf<Library?>(null) }
    val bottomInset = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    // Remembered without keys, so the navigation bar inset from the first composition stays in use
    // even if the inset changes later.
    val contentPadding = remember {
        PaddingValues(top = spacingMedium, bottom = bottomInset + spacingMedium)
    }
    val title = remember { ToolbarTitle(context.getString(2131886765)) }

    Column(modifier = Modifier) {
        TopBar(
            modifier = topBarModifier,
            title = title,
            navigationAction = remember {
                ToolbarAction(AppIcons.Back) { navigator.navigateBack() }
            },
            titleStyle = AppTheme.typography.title
        )
        ListDivider()
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = contentPadding
        ) {
            // Rows are keyed by uniqueId, so each key must be unique within the list for
            // LazyColumn to accept it.
            items(libraries, key = Library::uniqueId) { library ->
                Text(
                    text = library.name,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = {
                            if (library.licenses.isNotEmpty()) {
                                selectedLibrary.value = library
                            } else {
                                library.website?.let { uriHandler.openUri(it) }
                            }
                        })
                        .padding(spacingMedium),
                    color = AppTheme.palette.text.primary,
                    style = AppTheme.typography.body
                )
                ListDivider()
            }
        }
    }

    // The dialog sits outside the Column and is shown only while a library is selected.
    val library = selectedLibrary.value
    if (library != null) {
        // This is remembered inside the condition, so it leaves composition when the selection
        // clears, and each new dialog starts scrolled to the top.
        val scrollState = rememberScrollState()
        BasicAlertDialog(
            onDismissRequest = { selectedLibrary.value = null },
            modifier = Modifier
        ) {
            LibraryDetails(
                library = library,
                scrollState = scrollState,
                onDismiss = { selectedLibrary.value = null }
            )
        }
    }
}

/**
 * Returns the sorted, deduplicated and filtered library list. A missing or unreadable resource
 * throws IllegalStateException, while unparsable JSON gives an empty list.
 */
private fun loadLibraries(context: Context): List<Library> {
    var stringData: String? = null
    // getIdentifier returns 0 when no such raw resource exists, and openRawResource then throws.
    // The catch below absorbs that and leaves stringData null.
    val resId = context.resources.getIdentifier(
        "aboutlibraries",
        "raw",
        context.packageName
    )

    try {
        stringData = context.resources.openRawResource(resId).bufferedReader()
            .use { it.readText() }
    } catch (e: Throwable) {
        Log.e(
            "AboutLibraries",
            "Unable to retrieve library information given the `raw` resource identifier. \nPlease make sure either the gradle plugin is properly set up, or the file is manually provided. "
        )
        println("Could not retrieve libraries")
    }

    // A null here means the read failed above, and that failure becomes an exception for the
    // caller.
    val json = stringData
        ?: throw IllegalStateException("Please provide the required library data via the available APIs.\nDepending on the platform this can be done for example via `LibsBuilder().withJson()`.\nFor Android there exists an `LibsBuilder.withContext()`, automatically loading the `aboutlibraries.json` file from the `raw` resources folder.\nWhen using compose or other parent modules, please check their corresponding APIs.")

    // Parse errors are caught and logged rather than thrown, so the screen shows no rows instead
    // of failing.
    val (parsedLibraries, parsedLicenses) = try {
        val obj = parseData(json)
        val licenses: List<License> = obj.licenses
        val licensesMap = licenses.associateBy { it.hash }
        val libraries: List<Library> = obj.libraries
        Pair(libraries, licenses)
    } catch (e: Throwable) {
        Log.e("AboutLibraries", "Failed to parse the meta data *.json file: $e")
        Pair(emptyList<Library>(), emptyList<License>())
    }

    // Sorting happens before deduplication, so each distinctBy keeps the alphabetically first
    // entry. For example, if "Foo Core" and "Foo Ktx" share a website, only "Foo Core" survives.
    // Because the sort is stable, entries with equal names keep their parsed order.
    val libs = Libs(
        parsedLibraries.sortedBy { it.name }.toImmutableList(),
        parsedLicenses.toImmutableSet()
    )

    // Names are deduplicated first, then websites. Libraries without a website are keyed by
    // themselves, so none of them is dropped by the website step. Exclusion is a case-insensitive
    // substring match, so a name containing "android" anywhere is dropped.
    return libs.libraries
        .distinctBy { it.name }
        .distinctBy { it.website ?: it }
        .filterNot { library ->
            EXCLUDED_LIBRARY_NAMES.any { namePart ->
                library.name.contains(namePart, ignoreCase = true)
            }
        }
}
