package com.dalrotia.ocg.standard.business.fare.filler;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;

/**
 * Price request filler containing specific treatments for NonInfants : 
 * <ul>
 * <li>retrieving faredTypes</li>
 * <li>retrieving classes of service</li>
 * </ul>
 */
public class NonInfantPriceRequestFiller extends TravellerPriceRequestFiller
{
    /** The NonInfantPriceRequestFiller object */
    private static final NonInfantPriceRequestFiller m_instance = new NonInfantPriceRequestFiller();

    /**
     * Constructs the NonInfantPriceRequestFiller object
     * 
     */
    protected NonInfantPriceRequestFiller()
    {
    }
    
    /**
     * Return a unique instance of this class.
     * @return the instance
     */
    public static NonInfantPriceRequestFiller getInstanceOf()
    {
        // Subclasses declare their own static getInstanceOf. Called through this class, it always
        // returns the NonInfantPriceRequestFiller instance.
        return m_instance;
    }

    /**
     * This method is used to fill the request form the entity
     * @param fareContext is used for external faredType implementation
     * @param request is the request to be filled
     * @param entity is the filler which contains required data
     */
    public void fillRequest(FareContext fareContext, Request request, Entity entity) throws FareBaseException
    {
    }
    
    /**
     * Retrieves the fared type for non infants 
     * @return the fared type
     */
    protected String getFaredType(TripListResponse response, int travellerIndex, int recoIndex)
    {
        // Only element 0, segment 0 of the recommendation is read, so one fared type stands for
        // the whole recommendation. Note the argument order: traveller index comes before
        // recommendation index.
        return response.getPassengerType(travellerIndex, recoIndex, 0, 0);
    }
    
    /**
     * This method retrieves the class of service from the response.
     * 
     * @param response contains the result to be parsed
     * @param travellerIndex is the index of the resulted entity
     * @param recommendationIndex is the index of the original recommendation
     * @param elementIndex is the index of the element which allows us to know the city
     * @param segmentIndex is the index of the sector in the element
     */
    protected String getClassOfService(TripListResponse response, int travellerIndex, int recommendationIndex, int elementIndex, int segmentIndex)
    {
        // Unlike the fared type, the class of service is read for the given element and segment,
        // so it can differ from segment to segment.
        return (response.getPassengerClassOfService(travellerIndex, recommendationIndex, elementIndex, segmentIndex));
    }
    
}
