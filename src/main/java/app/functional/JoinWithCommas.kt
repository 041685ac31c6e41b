/*
 * Fold step that builds text from the elements: an empty accumulator becomes the element alone,
 * and any later element is appended after ", ".
 */
package app.functional

import androidx.compose.ui.Modifier.Element
import kotlin.jvm.functions.Function2

object JoinWithCommas : Function2<String, Element, String> {
    override fun invoke(acc: String, next: Element): String {
        return if (acc.length == 0) next.toString() else acc + ", " + next
    }
}
