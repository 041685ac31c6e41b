/*
 * Pipeline interceptor with five ordered phases, Receive, Parse, Transform, State and After, whose
 * isEnabled answer is fixed by the constructor flag.
 */
package pipeline;

import markers.EmptyMarker;
import stages.PipelineInterceptor;

import status.UserStatus;

public final class WriteStage extends PipelineInterceptor {
    /**
     * Static UserStatus built from 5 and 0; it is not one of the phases passed to the superclass.
     */
    public static final UserStatus Sequence = new UserStatus(5, 0);
    public static final EmptyMarker Receive = new EmptyMarker("Receive", 9);
    public static final EmptyMarker Parse = new EmptyMarker("Parse", 9);
    public static final EmptyMarker Transform = new EmptyMarker("Transform", 9);
    /**
     * State and After are distinct objects from the ReadStage markers that have the same names.
     */
    public static final EmptyMarker State = new EmptyMarker("State", 9);
    public static final EmptyMarker After = new EmptyMarker("After", 9);
    public final boolean isEnabled;

    public WriteStage(boolean enabled) {
        EmptyMarker[] phases = new EmptyMarker[]{WriteStage.Receive, WriteStage.Parse, WriteStage.Transform, WriteStage.State, WriteStage.After};
        super(phases);
        this.isEnabled = enabled;
    }

    @Override  // stages.PipelineInterceptor
    public boolean isEnabled() {
        return this.isEnabled;
    }
}
