/*
 * Uses subtype 0; a type of 1 reports setting retain instance, any other value reports getting it.
 */
package app.strictmode

import androidx.fragment.app.Fragment

class FragmentRetainInstanceException(fragment: Fragment, type: Int) : FragmentMisuseException(0, fragment, 
    if (type != 1)
        "Attempting to get retain instance for fragment $fragment"
    else
        "Attempting to set retain instance for fragment $fragment"
)
