package com.dalrotia.ocg.util.recordreplay;

import java.util.Map;

/**
 * An object whose calls can be recorded and replayed by the {@link RecordReplayHandler}.
 */
public interface RecordReplay
{
    /**
     * @param data the call about to run
     * @return the snapshot that will hold the recorded call
     */
    public SimpleObject preRecord(Object data);

    /**
     * @param data the call about to run
     * @param simpleObject the recorded call matching it
     * @return true if the recorded call may stand in for it
     */
    public boolean preReplay(Object data, SimpleObject simpleObject);

    /**
     * @param data the call that ran
     * @param simpleObject the snapshot from {@link #preRecord(Object)}, to complete
     */
    public void postRecord(Object data, SimpleObject simpleObject);

    /**
     * @param data the call that was replayed
     * @param simpleObject the recorded call
     * @return the recorded response
     */
    public Object postReplay(Object data, SimpleObject simpleObject);

    /**
     * @param simpleObject a snapshot
     * @param rule the rule of the record/replay configuration
     * @return true if the call may be recorded or replayed
     */
    public boolean isEligibleForRecordReplay(SimpleObject simpleObject, Map rule);
}
