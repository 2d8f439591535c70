package com.dalrotia.ocg.standard.access.interfaces.farecommon;

/**
 * Marks the parts of a fare request that a query builder reads to write one element of the
 * request.
 */
public interface RequestElement {
}
