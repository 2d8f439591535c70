package com.dalrotia.ocg.standard.access.interfaces.fare.miles;

import com.dalrotia.ocg.generated.openconnectors.miles.BoundWithSegments;
import com.dalrotia.ocg.generated.openconnectors.miles.Segment;

/**
 * This class stores the segments of a bound. 
 */
public class ExternalSystemBoundWithSegments extends MilesExternalSystemEntity {
	private static final long serialVersionUID = 309273226266722384L;
	
	/**
	 * Default Constructor.
	 */
	protected ExternalSystemBoundWithSegments() {}
	
	/**  
	 * Array containing segments...
	 */
	private ExternalSystemSegment[] m_segments;
	
	/** 
	 * Main Constructor with information about the segments
	 * @param segments An array of Segment that will replace existing data
	 */
	public ExternalSystemBoundWithSegments(final ExternalSystemSegment[] segments) {
		// A null argument becomes an empty array, so the conversions never loop over null. The
		// clone is shallow: later changes to the caller's array are not seen, but the segment
		// objects are shared.
		m_segments = (segments == null) ? new ExternalSystemSegment[0] : segments.clone();
	}

	/** Gets the segments in this bound */
	public ExternalSystemSegment[] getSegments() {
		// Returns the internal array itself, so changes made by the caller alter this bound.
		return m_segments;
	}
	
	/** 
	 * Defines the segments of this bound
	 * @param segments An array of Segment that will replace existing data
	 */
	protected void setSegments(final ExternalSystemSegment[] segments) {
		m_segments = (segments == null) ? new ExternalSystemSegment[0] : segments.clone();
	}
			
	/** Converts the segments of this bound to the interface format */
	private Segment[] createSegments() {
		Segment[] segments = new Segment[m_segments.length];
		for (int i = 0; i < m_segments.length; i++) {
			segments[i] = (Segment)m_segments[i].toVerbHandlerObject();
		}			
		return segments;
	}

	/** @return a converted version of this object to the interface format */
	private BoundWithSegments toBoundWithSegments() {
		BoundWithSegments resultBound = new BoundWithSegments();
		resultBound.setSegment(this.createSegments());
		return resultBound;
	}

	/** @see com.dalrotia.ocg.standard.access.interfaces.fare.miles.MilesExternalSystemEntity#toVerbHandlerObject() */
	@Override
	protected Object toVerbHandlerObject() {
		return toBoundWithSegments();
	}

	/** @see com.dalrotia.ocg.standard.access.interfaces.fare.miles.MilesExternalSystemEntity#fromVerbHandlerObject(java.lang.Object) */
	@Override
	protected void fromVerbHandlerObject(Object object) {
		// A missing segment array is read as no segments. Previous segments are fully replaced by
		// fresh copies built from the given object.
		Segment[] segments = toBoundWithSegments(object).getSegment();
		if (segments == null) {
			segments = new Segment[0];
		}
		m_segments = new ExternalSystemSegment[segments.length];
		for ( int i = 0; i < segments.length; i++) {
			m_segments[i] = new ExternalSystemSegment();
			m_segments[i].fromVerbHandlerObject(segments[i]);
		}
	}

	/** Casts a given object to {@link BoundWithSegments} */
	private static BoundWithSegments toBoundWithSegments(Object object) {
		return (BoundWithSegments)object;
	}

	/** Converts the given bounds to the interface format */
	protected static Object toVerbHandlerObjects(ExternalSystemBoundWithSegments[] bounds) {
		BoundWithSegments[] resultBounds = new BoundWithSegments[bounds.length];
		for (int i = 0; i < bounds.length; i++ ) {
			resultBounds[i] = bounds[i].toBoundWithSegments();
		}
		return resultBounds;
	}
}
