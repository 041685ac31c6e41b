/*
 * Pairs a close operation with access to the JobHandle an implementer exposes as its flow.
 */
package app.flow3;

import jobs.JobHandle;

public interface FlowSource {
    void close();

    JobHandle getFlow();
}
