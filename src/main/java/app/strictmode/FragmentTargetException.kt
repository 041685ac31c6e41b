/*
 * Uses subtype 1; a type of 1 reports getting the target fragment, any other value the request
 * code.
 */
package app.strictmode

import androidx.fragment.app.Fragment

class FragmentTargetException(fragment: Fragment, type: Int) : FragmentMisuseException(1, fragment, 
    if (type != 1)
        "Attempting to get target request code from fragment $fragment"
    else
        "Attempting to get target fragment from fragment $fragment"
)
