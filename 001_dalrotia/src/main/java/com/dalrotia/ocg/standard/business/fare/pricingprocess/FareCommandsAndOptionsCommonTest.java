/*
 * Abstract base that holds the shared fixture for fare command tests: a mock site context, mock
 * fare context, mock command input, the traveller group and the solvers built from it. Subclasses
 * must assign m_mockSiteContext, m_mockFareContext and m_fareCommandIn before calling init,
 * because init and the helpers dereference them. After init, initItineraryRequester runs a
 * command's solve and builds m_itineraryPricingRequester from the result.
 */
package com.dalrotia.ocg.standard.business.fare.pricingprocess;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.fare.MockFareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Infant;
import com.dalrotia.ocg.standard.business.farecommon.entity.MockFareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.util.PointOfSaleOrTicketingSolver;
import com.dalrotia.ocg.util.dictionary.DataMap;

public abstract class FareCommandsAndOptionsCommonTest {
    
    protected MockSiteContext m_mockSiteContext;
    protected MockFareContext m_mockFareContext;
    protected MockFareCommandInput m_fareCommandIn;
    protected TravellerGroup m_travellerGroup;
    protected DiscountPaxSolver m_discountPaxSolver;
    protected ItineraryPricingRequester m_itineraryPricingRequester;
    
    /**
     * Fare options are replaced with a fresh MockFareOptions before the DiscountPaxSolver is
     * built, so the solver is constructed over a group that already carries them.
     */
    protected void init(TravellerGroup travellerGroup) {
        m_travellerGroup = travellerGroup;
        m_travellerGroup.setFareOptions(new MockFareOptions());
        m_discountPaxSolver = new DiscountPaxSolver(m_travellerGroup);
        
        m_fareCommandIn.setTravellerGroup(m_travellerGroup);
    }
    
    /**
     * Writes the given POS and POT both into the site context parameters, with the override flag
     * set to TRUE, and into the solver input map; the departure city is always FRA.
     */
    protected PointOfSaleOrTicketingSolver.POSPOTsolverInput createMockPosPotResolver(String pos, String pot) {
        m_mockSiteContext.putParameter("SITE_POINT_OF_SALE", pos);
        m_mockSiteContext.putParameter("SITE_POINT_OF_TICKETING", pot);
        m_mockSiteContext.putParameter("SITE_ADD_POS_POT_OVERRIDE", Boolean.TRUE);
        DataMap posPotDmIN = new DataMap();
        posPotDmIN.put("POINT_OF_SALE", pos);
        posPotDmIN.put("POINT_OF_TICKETING", pot);
        posPotDmIN.put("DEPARTURE_CITY", "FRA");
        return new PointOfSaleOrTicketingSolver.POSPOTsolverInput(m_mockSiteContext,
                posPotDmIN);
    }
    
    /**
     * Builds a group from passenger type codes in order; only non-infants get reference numbers,
     * counted from 1, while an INF is attached to the closest preceding non-infant and still added
     * to the group. Example: {"ADT","INF","CHD"} gives ADT ref 1 holding the infant, the INF with
     * no reference number, and CHD ref 2.
     */
    protected static TravellerGroup createMockTravellerGroup(String[] paxTable) {
        String[] firstName = { "a" };
        String[] lastName = { "A" };
        
        TravellerGroup result = new TravellerGroup();
        Traveller currentTraveller = null;
        NonInfant previousNonInfant = null;
        
        int travellerIndex = 1;
        
        for (int i = 0; i < paxTable.length; i++) {
            if ("INF".equals(paxTable[i])) {
                // Rejects an INF that comes first or that would be a second infant for the same
                // non-infant.
                if (previousNonInfant == null || previousNonInfant.hasInfant()) {
                    throw new IllegalArgumentException(
                            "INF passanger has to follow an accompanying NonInfant that has no infant attached so far");
                }
                currentTraveller = new Infant();
                previousNonInfant.setInfant((Infant) currentTraveller);
            } else {
                currentTraveller = new NonInfant();
                currentTraveller.setReferenceNumber(travellerIndex++);
                currentTraveller.setTitle("Mr");
                currentTraveller.setFirstName(firstName[0]);
                currentTraveller.setLastName(lastName[0]);
                previousNonInfant = (NonInfant) currentTraveller;
            }
            currentTraveller.setType(paxTable[i]);
            currentTraveller.setTravellerGroup(result);
            result.add(currentTraveller);
        }
        return result;
    }

    /**
     * Requires init to have run, since solve receives m_discountPaxSolver; the requester is filled
     * with a MUC/MUC POS/POT input before the cryptic command is determined.
     */
    protected void initItineraryRequester(FareCommandsCommon fareCommandsAndOptions) throws FareTechnicalException,
            FareFunctionalException {    
        fareCommandsAndOptions.solve(m_fareCommandIn, m_mockFareContext, false, false, m_discountPaxSolver);
        
        m_itineraryPricingRequester = new ItineraryPricingRequester();
        m_itineraryPricingRequester.fill(fareCommandsAndOptions, createMockPosPotResolver("MUC", "MUC"));
        m_itineraryPricingRequester.determineCrypticFareCommandWithOptions();    
    }    
}
