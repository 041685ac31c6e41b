package app.theme;

public final class RemoveNotificationContinuation extends Id.c_2 {
    public String key;
    public String value;
    public LocalDataStore store;
    public uf.d_2 request;
    public Object result;
    public int state;
    public final LocalDataStore owner;

    public RemoveNotificationContinuation(final LocalDataStore owner, final Gd.a_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object objResult) {
        this.result = objResult;
        // The sign bit marks a resumed call, so removeNotificationMessage continues from its saved
        // state instead of restarting.
        this.state |= Integer.MIN_VALUE;
        final Object delete = this.owner.removeNotificationMessage(null, null, this);
        return delete;
    }
}
