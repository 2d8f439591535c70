package com.dalrotia.ocg.standard.business.pnrpricing.ticketchanger.adaptor;

/**
 * <ul>
 *  <li>
 *    <b> Functional overview</b>
 *    <br>
 *    <br>
 *    Holds a FareBasis/FareBreakPoint override for a segment identified by its tattoo and PNR index.
 *  </li>
 * </ul>
 */
class FareBasisTattooIndexOverride {
	
	// Segment identification
	private String m_segmentTattoo;
	private int m_segmentPNRindex;
	
	// Override values
	private String m_fareBasis;
	/**
	 * This is a boxed Boolean, so it can be null. Check it before unboxing.
	 */
	private Boolean m_fareBreakPoint;
	
	/**
	 * Values are stored as given, without validation. The class has no setters, so an override
	 * cannot change after construction.
	 */
	FareBasisTattooIndexOverride(String segmentTattoo, int segmentPNRindex, String fareBasis, Boolean fareBreakPoint){
		m_segmentTattoo = segmentTattoo;
		m_segmentPNRindex = segmentPNRindex;
		
		m_fareBasis = fareBasis;
		m_fareBreakPoint = fareBreakPoint;
	}

	String getSegmentTattoo() {
		return m_segmentTattoo;
	}

	int getSegmentPNRindex() {
		return m_segmentPNRindex;
	}

	String getFareBasis() {
		return m_fareBasis;
	}

	Boolean getFareBreakPoint() {
		return m_fareBreakPoint;
	}
}
