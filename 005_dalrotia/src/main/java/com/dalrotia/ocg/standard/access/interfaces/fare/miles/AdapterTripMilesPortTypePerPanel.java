/*
 * Adapts a miles service that returns one result into a per-panel interface. Overload resolution
 * on the handler's static type picks the backend: a VerbHandler yields a TripMilesPortType, while
 * a MilesProvider_NGWSVerbHandler yields an OpenConnectorNGType built with a new
 * OpenConnectorNGFactory. Minimum-miles and trip-miles calls pass straight through. The per-panel
 * call queries once and repeats that result across the configured number of panels.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare.miles;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.webservices.openconnector.MilesProvider_NGWSVerbHandler;
import com.dalrotia.ocg.util.api.VerbHandler;

import java.util.Calendar;

public class AdapterTripMilesPortTypePerPanel 
implements MilesRetrieverServicePerPanel {

    /**
     * Size of the array built by executeGetMinimumMilesPerPanel; with zero the backend is still
     * queried and an empty array comes back.
     */
    private int m_numberOfPanels;
    /**
     * Set once by whichever constructor ran; all three execute methods read it.
     */
    private OCMilesRetrieverService m_tripMilesPortType; 

    public AdapterTripMilesPortTypePerPanel(int numberOfPanels, VerbHandler vh){
        m_numberOfPanels=numberOfPanels;
        m_tripMilesPortType = new TripMilesPortType(vh);
    }

    public AdapterTripMilesPortTypePerPanel(int numberOfPanels, MilesProvider_NGWSVerbHandler vh){
        m_numberOfPanels=numberOfPanels;
        m_tripMilesPortType = new OpenConnectorNGType(vh, new OpenConnectorNGFactory());
    }

    @Override
    public ExternalSystemTotalMilesInfo[] executeGetMinimumMilesPerPanel(
            String[] fareFamilies,
            ExternalSystemBound[] bounds, 
            ExternalSystemTravellerTypeCount[] travellersPerTravellerType,
            String frequentFlyerID, 
            String frequentFlyerTravellerType, 
            boolean isFrequentFlyerTravelling,
            String[] externalIDs) throws CommandException {

        // Allocated before the backend call, so a negative panel count throws
        // NegativeArraySizeException without any request being sent.
        ExternalSystemTotalMilesInfo[] result = new ExternalSystemTotalMilesInfo[m_numberOfPanels];
        
        // the same miles info is shared by every panel
        ExternalSystemTotalMilesInfo externalSystemTotalMilesInfo=
            m_tripMilesPortType.executeGetMinimumMiles(fareFamilies, bounds, travellersPerTravellerType, frequentFlyerID,
                    frequentFlyerTravellerType, isFrequentFlyerTravelling, externalIDs);
        
        // Each slot receives the same reference rather than a copy, so with three panels all three
        // entries are one object and a change seen through one shows in all.
        for (int i =0;i<m_numberOfPanels;i++){
            result [i] = externalSystemTotalMilesInfo;
        }

        return result;
    }

    @Override
    public ExternalSystemTotalMilesInfo executeGetMinimumMiles(
            String[] fareFamilies,
            ExternalSystemBound[] bounds, 
            ExternalSystemTravellerTypeCount[] travellersPerTravellerType,
            String frequentFlyerID, 
            String frequentFlyerTravellerType, 
            boolean isFrequentFlyerTravelling,
            String[] externalIDs) throws CommandException
    {

        // Delegates unchanged; a CommandException from the backend propagates to the caller.
        return m_tripMilesPortType.executeGetMinimumMiles(
                fareFamilies, bounds, travellersPerTravellerType, frequentFlyerID,
                frequentFlyerTravellerType, isFrequentFlyerTravelling, externalIDs);
    }

    @Override
    public ExternalSystemTotalMilesInfo executeGetTripMiles(
            ExternalSystemBoundWithSegments[] bounds,
            ExternalSystemTravellerTypeCount[] counts, 
            String frequentFlyerID, String officeID,
            Calendar pnrCreationDate, String[] promotionCodeIDs,
            String[] externalIds, 
            boolean isFrequentFlyerTravelling,
            String frequentFlyerPaxType) throws CommandException
            {
                return m_tripMilesPortType.executeGetTripMiles(
                        bounds, counts, frequentFlyerID, officeID, 
                        pnrCreationDate, promotionCodeIDs, 
                        externalIds, isFrequentFlyerTravelling, frequentFlyerPaxType);
            }


}
