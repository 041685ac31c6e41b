/*
 * Builds four shared transition specs once, when the class is first loaded, and holds them in
 * static finals. Each spec has two parts joined with plus. The first part is driven by keyframes
 * and is made by b_2.f for the first two specs and by b_2.h for the last two. The second part is a
 * transition built from TransitionData around a FadeAndSlide. The two EnterTransition specs differ
 * only in the NavArgConfigurer argument, and the two ExitTransition specs differ the same way.
 */
package app.theme;

import app.animation.EnterTransition;
import app.animation.ExitTransition;
import app.animation.FadeAndSlide;
import app.animation.SlideConfig;
import app.animation.TransitionData;
import app.chat.quote.NavArgConfigurer;
import app.playback.CubicBezierEasing;
import app.playback.EasingKt;
import app.playback.KeyframesBuilder;
import app.playback.KeyframesSpec;
import app.playback.ScrollSpec;

public abstract class AnimationSpecs {
    public static final EnterTransition fadeInSpec;
    public static final EnterTransition fadeOutSpec;
    public static final ExitTransition scaleInSpec;
    public static final ExitTransition scaleOutSpec;

    static {
        // The value is 0 at time 0 and rises to 1 at 250, with duration 250 and delay 75. The
        // slide part below uses the same 250 and 75 in its ScrollSpec.
        KeyframesBuilder keyframesBuilder = new KeyframesBuilder();
        keyframesBuilder.addKeyframe(0, Float.valueOf(0.0f));
        keyframesBuilder.addKeyframe(250, Float.valueOf(1.0f));
        keyframesBuilder.duration = 250;
        keyframesBuilder.delay = 75;
        // The easing curve has control points (0.16, 1.0) and (0.3, 1.0). NavArgConfigurer(3) is
        // the only input that differs from fadeOutSpec, which passes 4.
        fadeInSpec = androidx.compose.animation.b_2.f(new KeyframesSpec(keyframesBuilder), 0.0f, 2).plus(new EnterTransition(new TransitionData(null, new FadeAndSlide(new ScrollSpec(250, 75, new CubicBezierEasing(0.16f, 1.0f, 0.3f, 1.0f)), new SlideConfig(4, new NavArgConfigurer(3))), null, null, false, null, 61)));
        KeyframesBuilder keyframesBuilder2 = new KeyframesBuilder();
        keyframesBuilder2.addKeyframe(0, Float.valueOf(0.0f));
        keyframesBuilder2.addKeyframe(250, Float.valueOf(1.0f));
        keyframesBuilder2.duration = 250;
        keyframesBuilder2.delay = 75;
        fadeOutSpec = androidx.compose.animation.b_2.f(new KeyframesSpec(keyframesBuilder2), 0.0f, 2).plus(new EnterTransition(new TransitionData(null, new FadeAndSlide(new ScrollSpec(250, 75, new CubicBezierEasing(0.16f, 1.0f, 0.3f, 1.0f)), new SlideConfig(4, new NavArgConfigurer(4))), null, null, false, null, 61)));
        KeyframesBuilder keyframesBuilder3 = new KeyframesBuilder();
        // A single keyframe holds 1 at 100 inside a duration of 150 with no delay. This part ends
        // at 150, while the ExitTransition part keeps ScrollSpec timing 250 with delay 75.
        keyframesBuilder3.addKeyframe(100, Float.valueOf(1.0f));
        keyframesBuilder3.duration = 150;
        keyframesBuilder3.delay = 0;
        scaleInSpec = androidx.compose.animation.b_2.h(new KeyframesSpec(keyframesBuilder3), 2).plus(new ExitTransition(new TransitionData(null, new FadeAndSlide(new ScrollSpec(250, 75, EasingKt.FastOutSlowInEasing), new SlideConfig(6, new NavArgConfigurer(5))), null, null, false, null, 61)));
        KeyframesBuilder keyframesBuilder4 = new KeyframesBuilder();
        keyframesBuilder4.addKeyframe(100, Float.valueOf(1.0f));
        keyframesBuilder4.duration = 150;
        keyframesBuilder4.delay = 0;
        scaleOutSpec = androidx.compose.animation.b_2.h(new KeyframesSpec(keyframesBuilder4), 2).plus(new ExitTransition(new TransitionData(null, new FadeAndSlide(new ScrollSpec(250, 75, EasingKt.FastOutSlowInEasing), new SlideConfig(6, new NavArgConfigurer(6))), null, null, false, null, 61)));
    }
}
