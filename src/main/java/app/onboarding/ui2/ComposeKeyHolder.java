package app.onboarding.ui2;

import P0.m_2;
import P0.n_2;

/**
 * One m_2 key, built once at class initialization after n_2.a has been read.
 */
public abstract class ComposeKeyHolder {
    public static final m_2 contentKey;

    static {
        OnboardingPrayerEmoji prayerEmoji = OnboardingPrayerEmoji.INSTANCE;
        // Read only to make sure the lambda runtime class is initialized first.
        Object lambdaRuntime = n_2.a;
        contentKey = new m_2(-1427159794, prayerEmoji, false);
    }
}
