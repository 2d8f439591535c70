/*
 * Test double for the per-panel miles retriever that never contacts a real system. Each execute
 * method copies its arguments into fields and returns a result built locally, and the getters let
 * a test read back what the code under test passed. Both execute methods write some of the same
 * fields: the traveller counts, frequent flyer ID and traveller type, travelling flag and external
 * IDs. The getters therefore reflect whichever call came last, while fields that only one method
 * sets keep their values from earlier calls. The stored arrays and Calendar are the caller's own
 * references, not copies.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare.miles;

import com.dalrotia.ocg.standard.access.CommandException;

import java.util.Calendar;

/**
 * See link {@link MilesRetrieverServicePerPanel} for documentation
 * This mock implementation simply stores calls parameters and returns an empty {@link ExternalSystemTotalMilesInfo} object
 */
public class MockMilesRetrieverService implements MilesRetrieverServicePerPanel
{

    /**
     * Set only by executeGetMinimumMiles, so after a trip-miles call this still holds the fare
     * families from any earlier minimum-miles call, or null if there was none.
     */
    private String[] m_fareFamilies;
    private ExternalSystemBound[] m_bounds;
    private ExternalSystemTravellerTypeCount[] m_travellersPerTravellerType;
    private String m_frequentFlyerID;
    private String m_frequentFlyerTravellerType;
    private boolean m_isFrequentFlyerTravelling;
    private String[] m_externalIDs;

    /**
     * These four fields are written only by executeGetTripMiles.
     */
    private ExternalSystemBoundWithSegments[] m_boundWithSegments;
    private String m_officeID;
    private Calendar m_pnrCreationDate;
    private String[] m_promotionCodes;


    /**
     * Records all seven arguments and leaves the four trip-only fields as they were.
     */
    public ExternalSystemTotalMilesInfo executeGetMinimumMiles(String[] fareFamilies,
            ExternalSystemBound[] bounds,
            ExternalSystemTravellerTypeCount[] travellersPerTravellerType,
            String frequentFlyerID,
            String frequentFlyerTravellerType,
            boolean isFrequentFlyerTravelling,
            String[] externalIDs)
            throws CommandException
    {
        this.m_fareFamilies = fareFamilies;
        this.m_bounds = bounds;
        this.m_travellersPerTravellerType = travellersPerTravellerType;
        this.m_frequentFlyerID = frequentFlyerID;
        this.m_frequentFlyerTravellerType = frequentFlyerTravellerType;
        this.m_isFrequentFlyerTravelling = isFrequentFlyerTravelling;
        this.m_externalIDs = externalIDs;
        final ExternalSystemTotalMilesInfo result = new ExternalSystemTotalMilesInfo();
        // The result always carries exactly one default-constructed itinerary-miles entry, so
        // callers get a one-element array rather than an empty one.
        result.setItineraryMiles(new ExternalSystemItineraryMiles[] { new ExternalSystemItineraryMiles() });
        return result;
    }

    /**
     * Its parameter order differs from executeGetMinimumMiles: the traveller type comes last here
     * and is stored in the same field that the other method fills from its fifth argument.
     */
    public ExternalSystemTotalMilesInfo executeGetTripMiles(
            ExternalSystemBoundWithSegments[] bounds, 
            ExternalSystemTravellerTypeCount[] counts, 
            String frequentFlyerID, 
            String officeID, 
            Calendar pnrCreationDate, 
            String[] promotionCodeIDs,
            String[] externalIds, 
            boolean isFrequentFlyerTravelling,
            String frequentFlyerPaxType) 
	throws CommandException 
    {
        this.m_boundWithSegments = bounds;
        // This shares a field with executeGetMinimumMiles, so getTravellersPerTravellerType
        // returns the counts from whichever of the two methods ran last.
        this.m_travellersPerTravellerType = counts;
        this.m_frequentFlyerID = frequentFlyerID;
        this.m_officeID = officeID;
        this.m_pnrCreationDate = pnrCreationDate;
        this.m_promotionCodes = promotionCodeIDs;
        this.m_isFrequentFlyerTravelling = isFrequentFlyerTravelling;
        this.m_externalIDs = externalIds;
        this.m_frequentFlyerTravellerType = frequentFlyerPaxType;
        final ExternalSystemTotalMilesInfo result = new ExternalSystemTotalMilesInfo();
        result.setItineraryMiles(new ExternalSystemItineraryMiles[] { new ExternalSystemItineraryMiles() });
        return result;
    }

    public String[] getFareFamilies()
    {
        return m_fareFamilies;
    }

    public ExternalSystemBound[] getBounds()
    {
        return m_bounds;
    }

    public ExternalSystemTravellerTypeCount[] getTravellersPerTravellerType()
    {
        return m_travellersPerTravellerType;
    }

    public String getFrequentFlyerID()
    {
        return m_frequentFlyerID;
    }

    public String getFrequentFlyerTravellerType()
    {
        return m_frequentFlyerTravellerType;
    }

    /**
     * Returns false until either execute method has run, because that is the default value of a
     * boolean field.
     */
    public boolean isFrequentFlyerTravelling()
    {
        return m_isFrequentFlyerTravelling;
    }

    public String[] getExternalIDs()
    {
        return m_externalIDs;
    }

    public ExternalSystemBoundWithSegments[] getBoundWithSegments()
    {
        return m_boundWithSegments;
    }

    public String getOfficeID()
    {
        return m_officeID;
    }

    public Calendar getPnrCreationDate()
    {
        return m_pnrCreationDate;
    }

    public String[] getPromotionCodes()
    {
        return m_promotionCodes;
    }

    @Override
    public ExternalSystemTotalMilesInfo[] executeGetMinimumMilesPerPanel(String[] fareFamilies, ExternalSystemBound[] bounds, ExternalSystemTravellerTypeCount[] travellersPerTravellerType,
            String frequentFlyerID, String frequentFlyerTravellerType, boolean isFrequentFlyerTravelling, String[] externalIDs) throws CommandException
    {
        return null;
    }
}
