// Stand-in for the generated client class BoundWithSegments of the NG miles provider web service, not here.
package com.dalrotia.ocg.generated.openconnectors.ng.miles;

import java.util.ArrayList;
import java.util.List;

/**
 * BoundWithSegments of the miles provider web service message, as read and filled by its callers.
 */
public class BoundWithSegments implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
    private List<Segment> segment;

    /** @return the live list of segment, created empty when first read */
    public List<Segment> getSegment() { if (segment == null) { segment = new ArrayList<Segment>(); } return segment; }
}
