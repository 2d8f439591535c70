/*
 * Tells, for each requested segment index, whether that segment is to change.
 */
package com.dalrotia.ocg.standard.access.interfaces.flexpricer;

public interface RequestedSegmentActionRequestElement
{
    boolean isSegmentToChange(int i);
}
