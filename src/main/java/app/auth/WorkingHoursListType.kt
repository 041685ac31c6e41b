package app.auth

import ws.loops.common.model.WorkingHours

/**
 * The subclass keeps List<WorkingHours> in its class signature, where reflection can read it
 * despite erasure.
 */
class WorkingHoursListType : na.a_2<List<WorkingHours>>()
