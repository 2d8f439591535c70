/*
 * Extends a flight group with an easy-round-trip-compression flag and an optional element-data
 * reference; the flag is true unless the constructor gets false. copyStructure() creates a new
 * group, has the parent copy its structure into it, then copies these two fields. The element data
 * is shared by reference, not duplicated.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

public class RecommendationFlightGroup extends FlightGroup {
	
	/**
	 * Whether the easy round trip compression is used; enabled by default.
	 */ 
	private boolean m_useEasyRoundTripCompression = true;
	
	public RecommendationFlightGroup(){
		super();
	}
	
	public RecommendationFlightGroup(boolean useEasyRoundTripCompression){
		super();
		m_useEasyRoundTripCompression = useEasyRoundTripCompression;
	}
	
	private RecommendationElementData m_recommendationElementData = null;
	
	public RecommendationElementData getRecommendationElementData (){
		return m_recommendationElementData;
	}
	
	public void setRecommendationElementData (RecommendationElementData recommendationElementData)
	{
		m_recommendationElementData = recommendationElementData;
	}
	
	public boolean useEasyRoundTripCompression() {
		return m_useEasyRoundTripCompression;
	}
	
	@Override
	protected FlightGroup copyStructure(FlightGroup fg) {
		// The cast makes any argument that is not a RecommendationFlightGroup fail with
		// ClassCastException.
		RecommendationFlightGroup rfg = (RecommendationFlightGroup) fg;
		rfg.m_useEasyRoundTripCompression = m_useEasyRoundTripCompression;
		rfg.m_recommendationElementData = m_recommendationElementData;	
		return rfg;
	}
	
	@Override
	public RecommendationFlightGroup copyStructure() {
		RecommendationFlightGroup rfg = new RecommendationFlightGroup();
		// The parent's copy runs first; this class's own fields are copied after it.
		super.copyStructure(rfg);
		this.copyStructure(rfg);
		return rfg;
	}

}
