/*
 * Gives Gson the generic type for parsing a list of WorkingHours.
 */
package app.auth

import ws.loops.common.model.WorkingHours

class WorkingHoursListType : com.google.gson.reflect.TypeToken<List<WorkingHours>>()
