package com.dalrotia.ocg.standard.business.travelshopper.availability.fare.rulesmanagement;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.TravelShopperException;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.rulesmanagement.combination.Combiner;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.rulesmanagement.rule.Rules;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * A rules manager is a class that manages a pool of rules, and that implements all the rules
 * interpretation/combination and client request enhancing methods
 */
public class RulesManager {

    private static Logger s_logger = LoggerFactory.getLogger( RulesManager.class );


    /** Its pool of rules */
    private Rules m_rules = null;
    private DataMap ejbInput;
    public int maxConnections;
    /**
     * A new RulesManager with this given pool of rules
     * 
     * @param rulesInput the pool of rules to handle
     */
    public RulesManager( DataMap rulesInput )
    {
        m_rules = new Rules(rulesInput);
        s_logger.info("VALEUR MIN DE MAX_CONNECTION 1: " +m_rules.getMaxConnections());
        // This copy is taken once at construction. Later changes are made through
        // setMaxConnections, not by re-reading the rules.
        maxConnections = m_rules.getMaxConnections();

    }

    /**
     * A new RulesManager with this given list of standard rules
     * 
     * @param listStandardRules the standard rules to handle
     */
    public RulesManager( DataList listStandardRules )
    {
        m_rules = new Rules(listStandardRules);
        s_logger.info("VALEUR MIN DE MAX_CONNECTION 2: " +m_rules.getMaxConnections());
        maxConnections = m_rules.getMaxConnections();
    }

    
   
    /**
     * This method handles the fare-driven rules combination
     * 
     * @param listDestination the destinations on which the rules apply
     * @param siteContext the site context
     * @return Map containing the combined rules
     * @throws TravelShopperException
     */
    public DataMap computeRulesCombination( DataList listDestination, SiteContext siteContext )
            throws TravelShopperException
    {
    	 
        s_logger.info("computeRulesCombination(SiteContext siteContext)");

        Combiner combiner = new Combiner();

        // Only the facts of the standard rules take part in the combination.
        return combiner.combine(m_rules.getStandardRules().getSetOfFact(),listDestination,
                siteContext);
    }

    
    /**
     * This method computes the new itinerary
     */
    
    public DataList computeListItineraryForTripFare(DataMap dmIn, DataMap dmTripFare) {
        DataList dlListItineraryIn = dmIn.getAsDataList("LIST_ITINERARY");
        // The returned list is this clone, not the list held in dmIn.
        DataList dlListItinerary = dlListItineraryIn == null ? null : (DataList) dlListItineraryIn.clone();
        DataList dlListSegmentInfo = dmTripFare.getAsDataList("LIST_SEGMENT_INFO");

        // Returns null, not an empty list, when there are no itineraries or no segment info to
        // merge.
        if( dlListItinerary == null || dlListItinerary.isEmpty() || dlListSegmentInfo == null || dlListSegmentInfo.isEmpty() )
        	return null;

        // When the flag is absent, each solution keeps its own BOOL_IS_OUT_OF_POLICY value.
        Boolean boolIsOutOfPolicy = dmTripFare.getBoolean("BOOL_IS_OUT_OF_POLICY");

        // 1. For each solution
        //
        for( short i=0; i<dlListItinerary.size(); i++ ) {
            // Each itinerary entry holds its solution under "ELEMENT". Entries without one are
            // left as they are.
            DataMap dmElement = dlListItinerary.getDataMapAt(i).getDataMap("ELEMENT");
            if( dmElement != null ) {

                // 2. Set "out of policy" at solution level indicator
                //
                if( boolIsOutOfPolicy != null )
                    dmElement.put("BOOL_IS_OUT_OF_POLICY", boolIsOutOfPolicy);
                
                // 3. For each segment of the solution
                //
                DataList dlSegment = dmElement.getAsDataList("LIST_SEGMENT");
                if( dlSegment != null ) {
                    for( short j=0; j<dlSegment.size(); j++ ) {
                        DataMap dmSegment = dlSegment.getDataMapAt(j);
                        if( dmSegment != null ) {

                            //  3.1. Find the corresponding cabin list
                            //
                            Integer segmentID = dmSegment.getInteger("SEGMENT_ID");
                            // Every segment info with the same SEGMENT_ID is applied, so the last
                            // match wins. A segment with a null ID or no match keeps its existing
                            // LIST_CABIN.
                            for( short k=0; k<dlListSegmentInfo.size(); k++ ) {
                                DataMap dmSegmentInfo = dlListSegmentInfo.getDataMapAt(k);
                                if( segmentID!=null && dmSegmentInfo!=null &&
                                    segmentID.equals(dmSegmentInfo.getInteger("SEGMENT_ID")) ) {
                                    dmSegment.put("LIST_CABIN", dmSegmentInfo.getDataList("LIST_CABIN"));
                                }
                            }
                        }
                    }
                }
            }
        }
        
        return dlListItinerary;
    }
    
    /**
     * Sets the EJB input
     * 
     * @param pEJBInput The EJB input to set
     */
    
    public void setEJBInput(DataMap pEJBInput) {
    	ejbInput = pEJBInput;
    }
  
    
    /**
     *  Get the EJB Input
     *  @return ejbInput
     */
     public DataMap getEJBInput() {
    	return ejbInput; 
     }
    
    /** 
     * Get the Max Connections
     */
     
     public int getMaxConnections() {
    	 return this.maxConnections;
     }
     
     public void setMaxConnections(int maxConx) {
    	 this.maxConnections = maxConx;
     }
}
