/*
 * Gives the hooks that run before and after a RecordReplay call, plus a per-thread request
 * counter. Pre-processing never reports a replay, and post-processing hands the call back
 * unchanged, so a caller always runs the real call.
 */
package com.dalrotia.ocg.util.recordreplay;

/**
 * Runs the record/replay steps around a call of a {@link RecordReplay}. No record/replay mode is set for the
 * process, so every call runs normally: nothing is replayed and nothing is recorded.
 */
public final class RecordReplayHandler
{
    /** Number of requests indexed by the current thread. */
    private static final ThreadLocal<int[]> s_index = ThreadLocal.withInitial(() -> new int[1]);

    private RecordReplayHandler()
    {
    }

    /**
     * @param rr the object making the call
     * @param data the call
     * @return true if a recorded response stands in for the call, so that it must not run
     */
    public static boolean performPreProcess(RecordReplay rr, Object data)
    {
        // Always false, so callers always run the real call.
        return false;
    }

    /**
     * @param rr the object that made the call
     * @param data the call
     * @return the call itself, or the recorded response that stands in for it
     */
    public static Object performPostProcess(RecordReplay rr, Object data)
    {
        // The call is returned unchanged; nothing stands in for it.
        return data;
    }

    /**
     * @param request a request
     * @return the request followed by "_" and its number among the requests of the current thread
     */
    public static String addIndexToString(String request)
    {
        // Post-increment gives each thread's first request index 0: "A" then "B" gives "A_0", then
        // "B_1".
        return request + "_" + (s_index.get()[0]++);
    }

    /**
     * @param type kind of call, e.g. "HOST"
     * @return true if the responses of such calls are kept in their snapshot
     */
    public static boolean checkRecordOutput(String type)
    {
        return true;
    }
}
