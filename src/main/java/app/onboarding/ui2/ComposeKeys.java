package app.onboarding.ui2;

import P0.m_2;
import P0.n_2;

/**
 * Holds two m_2 keys, each built once here from a fixed integer and a content singleton; nothing
 * else assigns them.
 */
public abstract class ComposeKeys {
    public static final m_2 contentKey;
    public static final m_2 sheetKey;

    static {
        // n_2.a is read before either key is built; keep that order when adding keys.
        OnboardingConstructionEmoji constructionEmoji = OnboardingConstructionEmoji.INSTANCE;
        // Read only to make sure the lambda runtime class is initialized first.
        Object lambdaRuntime = n_2.a;
        contentKey = new m_2(361992218, constructionEmoji, false);
        OnboardingSkippableContent skippableContent = OnboardingSkippableContent.INSTANCE;
        sheetKey = new m_2(-131144819, skippableContent, false);
    }
}
