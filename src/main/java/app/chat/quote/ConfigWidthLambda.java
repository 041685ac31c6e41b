/*
 * Reads screen dimensions from a captured android Configuration and returns them in a form picked
 * by classId. Ids 0 to 2 return screenWidthDp as an Integer, 3 returns how many rows fit in the
 * height, 4 and 5 return half the width as a Float, and 6 and any other id wrap the width in a Dp.
 * The Configuration fields are read on each invoke, not at construction.
 */
package app.chat.quote;

import android.content.res.Configuration;

import app.functional.Modifier2;
import app.theme.ThemeTokens3;
import app.ui.categories.ActionRowCard;
import app.ui.categories.CategoryComposablesKt;
import app.ui.categories.CategoryTabsKt;
import units.Dp;

import kotlin.jvm.functions.Function0;

public final class ConfigWidthLambda implements Function0 {
    public final int classId;
    public final Configuration $config;

    /**
     * The configuration comes first and classId second; a null configuration only fails, with
     * NullPointerException, when invoke reads it.
     */
    public ConfigWidthLambda(Configuration configuration, int i) {
        this.classId = i;
        this.$config = configuration;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.classId;
        Configuration configuration = this.$config;
        switch (i) {
            case 0:
                return Integer.valueOf(configuration.screenWidthDp);
            case 1: {
                Modifier2 imageSizeModifier = QuotedMessageKt.imageSizeModifier;
                return Integer.valueOf(configuration.screenWidthDp);
            }
            case 2:
                return Integer.valueOf(configuration.screenWidthDp);
            // Subtracts totalHeight from screenHeightDp and divides by ItemHeight plus dp8; the
            // (int) cast truncates toward zero, so a quotient of 9.8 gives 9, and a screen shorter
            // than totalHeight can give a negative count.
            case 3: {
                float defaultSize = CategoryTabsKt.DefaultSize;
                // number of category rows that fit into the screen height
                return Integer.valueOf((int) ((configuration.screenHeightDp - CategoryComposablesKt.totalHeight) / (ActionRowCard.ItemHeight + ThemeTokens3.dp8)));
            }
            case 4: {
                float defaultSize = CategoryComposablesKt.DefaultSize;
                // Dividing by 2.0f keeps the fraction, so a width of 361 gives 180.5f rather than
                // 180.
                return Float.valueOf(configuration.screenWidthDp / 2.0f);
            }
            case 5: {
                float defaultSize = CategoryComposablesKt.DefaultSize;
                return Float.valueOf(configuration.screenWidthDp / 2.0f);
            }
            case 6:
                // Cases 6 and default wrap the raw dp width in a Dp object instead of a boxed
                // number.
                return new Dp(configuration.screenWidthDp);
            default:
                return new Dp(configuration.screenWidthDp);
        }
    }
}
