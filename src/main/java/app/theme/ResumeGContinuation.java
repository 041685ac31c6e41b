package app.theme;

public final class ResumeGContinuation extends Id.c_2 {
    public Object result;
    public int state;
    public final RemoteConfigFetcher owner;

    public ResumeGContinuation(final RemoteConfigFetcher owner, final Gd.a_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object objResult) {
        this.result = objResult;
        this.state |= Integer.MIN_VALUE;
        final Object delete = this.owner.g(null, this);
        return delete;
    }
}
