/*
 * Suspend lambda that takes a list of invited-user items and returns an Integer derived from the
 * newest invitation. It finds the item with the latest invite.createdAt, turns that time into a
 * LocalDateTime, and, from 9:00 local time on, returns the whole days between that date and today
 * minus one when the result is under four; in every other case it returns -1.
 */
package app.agenda;

import app.auth.DateUtils;
import app.dates.DateParts;
import app.dates.DateTimeValue;
import app.model2.Invitation;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DaysUntilNextItem extends Id.j_2 implements Function2 {
    public Object L$0;

    public DaysUntilNextItem(int i, Gd.a_2 continuation2) {
        super(i, continuation2);
    }

    @Override
    public final Gd.a_2 create(Object obj, Gd.a_2 continuation2) {
        DaysUntilNextItem daysUntilNextItem = new DaysUntilNextItem(2, continuation2);
        daysUntilNextItem.L$0 = obj;
        return daysUntilNextItem;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DaysUntilNextItem) create((ef.f_2) obj, (Gd.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Cd.q_2.b(obj);
        Iterable itemList = (ef.f_2) this.L$0;
        LocalDateTime localDateTimeNow = DateUtils.localDateTimeNow();
        Iterator iterator = itemList.iterator();
        boolean hasNext = iterator.hasNext();
        Integer num = null;
        Object lastItem;
        // Pick the invitation with the latest creation time.
        if (!hasNext) {
            lastItem = null;
        } else {
            // The first item starts as the best; when it is the only item it is used without any
            // comparison.
            lastItem = iterator.next();
            if (iterator.hasNext()) {
                DateTimeValue latestCreatedAt = ((InvitedUserItem) lastItem).invite.createdAt;
                do {
                    Object next = iterator.next();
                    DateTimeValue createdAt = ((InvitedUserItem) next).invite.createdAt;
                    // Strict less-than keeps the earlier item on ties, so the first of several
                    // equal timestamps wins.
                    if (latestCreatedAt.compareTo(createdAt) < 0) {
                        lastItem = next;
                        latestCreatedAt = createdAt;
                    }
                } while (iterator.hasNext());
            }
        }
        // Null here only for an empty list; that case, like a missing invite, leads to -1.
        InvitedUserItem invitedUserItem = (InvitedUserItem) lastItem;
        Invitation invite;
        DateParts dateParts;
        if (invitedUserItem != null && (invite = invitedUserItem.invite) != null) {
            dateParts = invite.createdAt;
        } else {
            dateParts = null;
        }
        LocalDateTime createdTime;
        if (dateParts != null) {
            // Seconds and finer parts are dropped; only the calendar date is used below.
            createdTime = LocalDateTime.of(dateParts.getYear(), dateParts.getMonth(), dateParts.getDay(),
                    dateParts.getHour(), dateParts.getMinute());
        } else {
            createdTime = null;
        }
        int result = -1;
        // Before hour 9 the result is -1 whatever the invite date.
        if (createdTime != null && localDateTimeNow.toLocalTime().getHour() >= 9) {
            // Example: invited Monday and now Thursday 10:00 gives 3 days minus 1 = 2; invited the
            // same day gives -1; invited six days earlier gives 5, which the next check turns into
            // -1.
            int daysBetween = (int) ChronoUnit.DAYS.between(createdTime.toLocalDate(), localDateTimeNow.toLocalDate()) - 1;
            Integer boxedDays = Integer.valueOf(daysBetween);
            // Only the upper bound is checked, so an invite dated tomorrow yields -2.
            if (boxedDays.intValue() < 4) {
                num = boxedDays;
            }
            if (num != null) {
                result = num;
            }
        }
        return Integer.valueOf(result);
    }
}
