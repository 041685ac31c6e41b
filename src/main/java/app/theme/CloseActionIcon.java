/*
 * Shared ActionIcon that draws the vector from ComposeHelpers.getCloseIcon(). It has no icon
 * resource and uses variant 2 with a fixed label resource.
 */
package app.theme;

import app.ui.helpers.ComposeHelpers;

public final class CloseActionIcon extends ActionIcon {
   public static final CloseActionIcon INSTANCE = new CloseActionIcon(ComposeHelpers.getCloseIcon(), null, 2131886311, 2);

   public CloseActionIcon(d1.f_2 imageVector, Integer iconRes, int labelRes, int variant) {
      super(imageVector, iconRes, labelRes, variant);
   }
}
