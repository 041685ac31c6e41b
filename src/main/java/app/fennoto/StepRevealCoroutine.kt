package app.fennoto

import kotlinx.coroutines.delay

// Marks steps 1 to 5 as shown, one every 1.5 seconds.
private suspend fun revealSteps(
     stepStatuses: MutableMap<Int, Boolean>,
) {
    // Step 1 shows at once; four 1.5 s pauses put step 5 at 6 seconds.
    stepStatuses[1] = true
    delay(1_500)

    stepStatuses[2] = true
    delay(1_500)

    stepStatuses[3] = true
    delay(1_500)

    stepStatuses[4] = true
    delay(1_500)

    stepStatuses[5] = true
}
