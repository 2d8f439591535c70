package com.dalrotia.ocg.standard.business.interfaces.air;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Two overloads: one judges a segment with one of its flights, the other the segment alone. Either
 * may throw FilteringException rather than return false.
 */
public interface SegmentAndFlightFiltering {

    /**
     * @param siteContext
     * @param segmentData
     * @param flightData
     * @return true if flight and segment are to be included.
     * @throws FilteringException
     */
    public boolean isAccepted( SiteContext siteContext, DataMap segmentData, DataMap flightData ) throws FilteringException;

    /**
     * @param siteContext
     * @param segmentData
     * @return true if segment is to be included.
     * @throws FilteringException
     */
    public boolean isAccepted( SiteContext siteContext, DataMap segmentData ) throws FilteringException;

    /**
     * Setup this filter
     * @param accessData
     * @param uniqueCarrierData
     * @param carriersToFilter
     */
	public void setUp(final DataMap accessData, final DataMap uniqueCarrierData, final DataMap carriersToFilter);
}
