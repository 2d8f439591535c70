// Stand-in for the generated client class BoundWithSegments of the open connector miles calculator web service, not here.
package com.dalrotia.ocg.generated.openconnectors.miles;

import java.util.Arrays;
import java.util.Objects;

/**
 * BoundWithSegments of the open connector miles message, as read and filled by its callers.
 */
public class BoundWithSegments implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
    private Segment[] segment;

    /** @return the segment */
    public Segment[] getSegment() { return segment; }
    /** @param segment the segment */
    public void setSegment(Segment[] segment) { this.segment = segment; }

    /** Equal when every field is equal (arrays element by element). */
    public boolean equals(Object obj) {
        if (!(obj instanceof BoundWithSegments)) {
            return false;
        }
        BoundWithSegments other = (BoundWithSegments) obj;
        return Arrays.equals(segment, other.segment);
    }

    public int hashCode() {
        return Arrays.hashCode(segment);
    }
}
