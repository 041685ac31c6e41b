/*
 * Answers, as a Boolean, whether a list holds at least one item that needs a reminder at a given
 * instant, using either the join-request check or the profile check depending on kind. The
 * three-argument invoke unboxes the list and the time. It then builds a fresh instance of the same
 * kind holding them in items and timeMillis, and runs that instance's body at once with Unit. A
 * call therefore returns TRUE or FALSE directly instead of suspending. The instance that serves as
 * the function keeps these fields unset; only the per-call copies fill them.
 */
package app.admin;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.joda.time.DateTime;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.model2.JoinOrganizationRequest;
import app.model2.JoinRequestStatus;
import app.model2.PublicUserProfile;
import app.ui.screens2.ScreenComposables;

import results.ResultKt;

import coroutines.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ActiveReminderFilter extends SuspendLambda implements Function3 {
    /**
     * Filled only on the per-call copy made in invoke. Elements are cast one by one to
     * JoinOrganizationRequest or PublicUserProfile according to kind, so a list of the other type
     * fails with ClassCastException at the first element read.
     */
    public List items;
    /**
     * Epoch milliseconds, wrapped in a new DateTime for each item that reaches the isDue test.
     */
    public long timeMillis;
    // 0 checks pending join requests, any other value checks user profiles
    public final int kind;

    public ActiveReminderFilter(int i, Continuation2 continuation) {
        // Arity 3 matches Function3: the list, the time and the continuation.
        super(3, continuation);
        this.kind = i;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object objValueOf;
        switch (this.kind) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                List list = this.items;
                long j = this.timeMillis;
                // The loop scans by index and stops at the first match. A request whose status is
                // not Pending is skipped without calling isDue. Example: with three requests where
                // only the third is Pending and due, i climbs to 2 and the result is TRUE. An
                // empty list fails the first i < size test and yields FALSE.
                int size = list.size();
                int i = 0;
                while (true) {
                    if (i < size) {
                        JoinOrganizationRequest joinOrganizationRequest = (JoinOrganizationRequest) list.get(i);
                        JoinRequestStatus joinRequestStatus = JoinRequestStatus.Pending;
                        JoinRequestStatus joinRequestStatus2 = joinOrganizationRequest.status;
                        if (joinRequestStatus2 == joinRequestStatus && joinOrganizationRequest.createdAt.isDue(new DateTime(j))) {
                            objValueOf = Boolean.TRUE;
                            break;
                        } else {
                            i++;
                        }
                    } else {
                        objValueOf = Boolean.FALSE;
                        break;
                    }
                }
                return objValueOf;
            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                List list2 = this.items;
                long j2 = this.timeMillis;
                // An empty list answers FALSE without creating an iterator. Otherwise the first
                // profile that passes both tests ends the scan with TRUE, and running out of
                // profiles gives FALSE.
                if ((list2 instanceof Collection) && list2.isEmpty()) {
                    objValueOf = Boolean.FALSE;
                } else {
                    Iterator it = list2.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            objValueOf = Boolean.FALSE;
                            break;
                        }
                        PublicUserProfile publicUserProfile = (PublicUserProfile) it.next();
                        // isExpiringSoon is tested first, so isDue and the DateTime allocation are
                        // skipped for profiles that fail it.
                        if (ScreenComposables.isExpiringSoon(publicUserProfile) && publicUserProfile.createdAt.isDue(new DateTime(j2))) {
                            objValueOf = Boolean.TRUE;
                            break;
                        }
                    }
                }
                return objValueOf;
        }
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                // The time passes through Number, so a boxed Integer or Long both arrive as a
                // long. A null time throws NullPointerException here.
                return invoke((List) obj, ((Number) obj2).longValue(), (Continuation2) obj3);
            default:
                return invoke((List) obj, ((Number) obj2).longValue(), (Continuation2) obj3);
        }
    }

    public final Object invoke(List list, long jLongValue, Continuation2 continuation) {
        switch (this.kind) {
            case 0: {
                // A new instance per call keeps separate calls from sharing items and timeMillis.
                ActiveReminderFilter activeReminderFilter = new ActiveReminderFilter(0, continuation);
                activeReminderFilter.items = list;
                activeReminderFilter.timeMillis = jLongValue;
                return activeReminderFilter.invokeSuspend(Unit.INSTANCE);
            }
            default: {
                // Kind 1 is passed explicitly, so a receiver with any nonzero kind produces a copy
                // that runs the profile check.
                ActiveReminderFilter activeReminderFilter2 = new ActiveReminderFilter(1, continuation);
                activeReminderFilter2.items = list;
                activeReminderFilter2.timeMillis = jLongValue;
                return activeReminderFilter2.invokeSuspend(Unit.INSTANCE);
            }
        }
    }
}
