/*
 * Pipeline interceptor with three ordered phases, Before, State and After, whose isEnabled answer
 * is fixed by the constructor flag.
 */
package pipeline;

import markers.EmptyMarker;
import stages.PipelineInterceptor;

public final class ReadStage extends PipelineInterceptor {
    /**
     * These are shared static markers, so every ReadStage instance hands the same three objects to
     * its superclass.
     */
    public static final EmptyMarker Before = new EmptyMarker("Before", 9);
    public static final EmptyMarker State = new EmptyMarker("State", 9);
    public static final EmptyMarker After = new EmptyMarker("After", 9);
    public final boolean isEnabled;

    public ReadStage(boolean enabled) {
        EmptyMarker[] phases = new EmptyMarker[]{ReadStage.Before, ReadStage.State, ReadStage.After};
        super(phases);
        this.isEnabled = enabled;
    }

    @Override  // stages.PipelineInterceptor
    public boolean isEnabled() {
        return this.isEnabled;
    }
}
