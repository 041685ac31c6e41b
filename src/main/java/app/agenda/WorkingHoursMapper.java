/*
 * Suspend lambda that maps a possibly null user profile to the WorkingHoursTime at which work
 * starts. It takes the start hour and minute from the workweek entry obtained through Dd.L_2.N,
 * and falls back to 9:00 when the profile, its workweek or that entry is missing.
 */
package app.agenda;

import app.model2.PrivateUserProfile;
import app.model2.WorkingHoursTime;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ws.loops.common.model.WorkingHours;

public final class WorkingHoursMapper extends Id.j_2 implements Function2 {
    public Object L$0;

    public WorkingHoursMapper(int i, Gd.a_2 continuation2) {
        super(i, continuation2);
    }

    @Override
    public final Gd.a_2 create(Object obj, Gd.a_2 continuation2) {
        WorkingHoursMapper workingHoursMapper = new WorkingHoursMapper(2, continuation2);
        workingHoursMapper.L$0 = obj;
        return workingHoursMapper;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((WorkingHoursMapper) create((PrivateUserProfile) obj, (Gd.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Cd.q_2.b(obj);
        PrivateUserProfile privateUserProfile = (PrivateUserProfile) this.L$0;
        List workweek;
        WorkingHours workingHours;
        int startHour;
        if (privateUserProfile != null && (workweek = privateUserProfile.workweek) != null
                && (workingHours = (WorkingHours) Dd.L_2.N(workweek)) != null) {
            startHour = (int) workingHours.getStartHour();
        } else {
            // Both branches test the same conditions, so the hour and the minute either both come
            // from the profile or both fall back, giving exactly 9:00.
            startHour = 9;
        }
        List workweek2;
        WorkingHours workingHours2;
        int startMinute;
        if (privateUserProfile != null && (workweek2 = privateUserProfile.workweek) != null
                && (workingHours2 = (WorkingHours) Dd.L_2.N(workweek2)) != null) {
            startMinute = (int) workingHours2.getStartMinute();
        } else {
            startMinute = 0;
        }
        // Example: no profile gives WorkingHoursTime(9, 0); a workweek entry starting at 8:30
        // gives (8, 30).
        return new WorkingHoursTime(startHour, startMinute);
    }
}
