package app.theme;

public final class ClearCancelledNotificationsContinuation extends Id.c_2 {
    public int label;
    public Object result;
    public final UserPreferencesRepository repository;

    public ClearCancelledNotificationsContinuation(UserPreferencesRepository preferencesRepository, Gd.a_2 continuation) {
        super(continuation);
        this.repository = preferencesRepository;
    }

    @Override
    public final Object invokeSuspend(Object suspendResult) {
        this.result = suspendResult;
        this.label |= Integer.MIN_VALUE;
        // Re-enters clearCancelledNotifications with this object, after marking label's top bit.
        // The lower bits are kept.
        return this.repository.clearCancelledNotifications(this);
    }
}
