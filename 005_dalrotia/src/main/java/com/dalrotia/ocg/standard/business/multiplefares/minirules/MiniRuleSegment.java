package com.dalrotia.ocg.standard.business.multiplefares.minirules;

import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;

/**
 * <p>Title: Multiple Fares Mini Rules Segment</p>
 * <p>Description: Contains segment and fare basis information</p>
 */

public class MiniRuleSegment {

	// Attributes
	private Segment segment = null;
	private String fareBasis = null;
	
	/*******************************************************/
	/** Constructors ***************************************/
	/*******************************************************/
	
	/**
	 * Constructor with attributes
	 * @param segment segment
	 * @param fareBasis fare basis
	 */
	public MiniRuleSegment(Segment segment, String fareBasis) {
	 
		this.segment = segment;
		this.fareBasis = fareBasis;
	}

	/*******************************************************/
	/** Getters ********************************************/
	/*******************************************************/
	
	/**
	 * FareBasis getter
	 * @return the fare basis
	 */
	public String getFareBasis() {
		return fareBasis;
	}

	/**
	 * Segment getter
	 * @return the segment
	 */
	public Segment getSegment() {
		return segment;
	}
	
	/*******************************************************/
	/** Functions ******************************************/
	/*******************************************************/
	
	@Override
	public boolean equals(Object obj) {
		
		// Equal only when obj's fare basis and segment are both non-null and equal to this one's.
		// A null field on obj makes it unequal unless it is this same instance.
		if (obj instanceof MiniRuleSegment) {
			
			if (obj == this) return true;
			
			MiniRuleSegment mr = (MiniRuleSegment)obj;
			
			boolean b1 = false, b2 = false;
			
			if (mr.getFareBasis() != null) b1 = mr.getFareBasis().equals(fareBasis);
			if (mr.getSegment() != null) b2 = mr.getSegment().equals(segment);
			
			return b1 && b2;
			
		} else {
			
			return false;
		}
	}
	
	@Override
	public int hashCode() {
		
		int hashCode = 0;
		
		// Null fields count as 0. For example, a fare basis hash of 10 and a segment hash of 2
		// give 10*131 + 2*31 = 1372. Overflow wraps as plain int arithmetic.
		hashCode = (fareBasis == null ? 0 : fareBasis.hashCode()) * 131 + (segment == null ? 0 : segment.hashCode()) * 31;
		
		return hashCode;
	}
}
