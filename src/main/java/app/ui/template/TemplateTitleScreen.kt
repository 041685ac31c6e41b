package app.ui.template

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.Dimens
import app.theme.LoopTheme
import com.ramcosta.composedestinations.result.ResultBackNavigator
import ws.loops.app.R

/**
 * The edit-template-title screen (EditTemplateTitleDestination, opened with the template's title): the title in a field;
 * save hands the edited title back to the screen below (the template detail's title result), back leaves it unchanged.
 */
@Composable
fun EditTemplateTitleScreen(title: String, resultNavigator: ResultBackNavigator<String>) {
    var value by rememberSaveable { mutableStateOf(title) }
    Column(
        modifier = Modifier.fillMaxSize().systemBarsPadding().padding(Dimens.medium),
        verticalArrangement = Arrangement.spacedBy(Dimens.medium),
    ) {
        TextField(
            value = value,
            onValueChange = { value = it },
            singleLine = true,
            textStyle = LoopTheme.typography.title,
            modifier = Modifier.fillMaxWidth(),
        )
        Button(onClick = { resultNavigator.navigateBack(value) }) {
            Text(stringResource(R.string.save))
        }
    }
}
