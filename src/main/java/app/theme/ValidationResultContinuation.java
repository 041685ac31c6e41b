package app.theme;

public final class ValidationResultContinuation extends Id.c_2 {
    public int label;
    public Object result;
    public final UserPreferencesRepository repository;

    public ValidationResultContinuation(UserPreferencesRepository preferencesRepository, Gd.a_2 continuation) {
        super(continuation);
        this.repository = preferencesRepository;
    }

    @Override
    public final Object invokeSuspend(Object suspendResult) {
        this.result = suspendResult;
        this.label |= Integer.MIN_VALUE;
        // The validation-result argument is null on this path. The state needed to continue is
        // carried by this object.
        return this.repository.setOnboardingValidationResult(null, this);
    }
}
