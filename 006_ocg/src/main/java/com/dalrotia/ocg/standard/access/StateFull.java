package com.dalrotia.ocg.standard.access;

/**
 * Marker of the commands whose verb works on the session's state (the record in work), so they
 * must run in a session that keeps it between calls.
 */
public interface StateFull {
}
