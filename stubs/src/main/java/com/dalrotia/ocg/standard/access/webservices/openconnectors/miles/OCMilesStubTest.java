// Stand-in for the open connector miles calculator service in the plug-in's local test mode and the tests that set its miles.
package com.dalrotia.ocg.standard.access.webservices.openconnectors.miles;

import com.dalrotia.ocg.generated.openconnectors.miles.Bound;
import com.dalrotia.ocg.generated.openconnectors.miles.BoundWithSegments;
import com.dalrotia.ocg.generated.openconnectors.miles.ItineraryMiles;
import com.dalrotia.ocg.generated.openconnectors.miles.MilesCalculator;
import com.dalrotia.ocg.generated.openconnectors.miles.MilesPerBound;
import com.dalrotia.ocg.generated.openconnectors.miles.MilesPerFarePartition;
import com.dalrotia.ocg.generated.openconnectors.miles.MilesPerTravellerType;
import com.dalrotia.ocg.generated.openconnectors.miles.StructurePromotionCode;
import com.dalrotia.ocg.generated.openconnectors.miles.TotalMilesInfo;
import com.dalrotia.ocg.generated.openconnectors.miles.TravellerTypeCount;

import java.util.Calendar;

/**
 * Local stand-in for the open connector miles calculator service, used by
 * {@link OCMilesCalculatorVerbHandler} in local test mode. It records the last operation called
 * with its parameters, and answers with the miles it was given: the same miles for every
 * traveller, for the whole itinerary ({@link #setMiles(int)}) and for each bound
 * ({@link #setBoundMiles(int)}), per fare partition (its own fare families if set, else the
 * requested partitions, else the wildcard). Unless told otherwise it answers
 * 10000 miles per traveller for the whole itinerary and no bound miles.
 */
public class OCMilesStubTest implements MilesCalculator {

    private static final String WILDCARD = "[*]";

    /** The miles of one traveller for the whole itinerary when none were set. */
    private static final int DEFAULT_MILES = 10000;

    private String m_lastCommand;
    private Object[] m_lastParameters;
    private int m_miles = DEFAULT_MILES;
    private int m_boundMiles;
    private String[] m_itineraryFareFamilies;

    /** @param miles the miles of one traveller for the whole itinerary */
    public void setMiles(int miles) {
        m_miles = miles;
    }

    /** @param boundMiles the miles of one traveller for each bound */
    public void setBoundMiles(int boundMiles) {
        m_boundMiles = boundMiles;
    }

    /** @param fareFamilies the fare families answered, whatever the request asks */
    public void setItineraryFareFamilies(String[] fareFamilies) {
        m_itineraryFareFamilies = fareFamilies;
    }

    /** @return the name of the last operation called */
    public String getLastCommand() {
        return m_lastCommand;
    }

    /** @return the parameters of the last operation called */
    public Object[] getLastParameters() {
        return m_lastParameters;
    }

    public TotalMilesInfo getTripMiles(BoundWithSegments[] bound, TravellerTypeCount[] travellerTypesCount,
            String frequentFlyerID, String officeID, Calendar pnrCreationDate, String[] promotionCodeID,
            String[] externalIDs) {
        record("getTripMiles", new Object[] { bound, travellerTypesCount, frequentFlyerID, officeID,
                pnrCreationDate, promotionCodeID, externalIDs });
        return createTotalMiles(null, bound.length, travellerTypesCount);
    }

    public TotalMilesInfo getMinimumMilesForFareFamily(String[] farePartition, Bound[] bound,
            TravellerTypeCount[] travellerTypesCount, String frequentFlyerID, String[] externalIDs) {
        record("getMinimumMilesForFareFamily",
                new Object[] { farePartition, bound, travellerTypesCount, frequentFlyerID, externalIDs });
        return createTotalMiles(farePartition, bound.length, travellerTypesCount);
    }

    public TotalMilesInfo getMinimumMilesForCabin(String[] farePartition, Bound[] bound,
            TravellerTypeCount[] travellerTypesCount, String frequentFlyerID, String[] externalIDs) {
        record("getMinimumMilesForCabin",
                new Object[] { farePartition, bound, travellerTypesCount, frequentFlyerID, externalIDs });
        return createTotalMiles(farePartition, bound.length, travellerTypesCount);
    }

    private void record(String command, Object[] parameters) {
        m_lastCommand = command;
        m_lastParameters = parameters;
    }

    private TotalMilesInfo createTotalMiles(String[] requestedPartitions, int boundCount,
            TravellerTypeCount[] counts) {
        String[] partitions = m_itineraryFareFamilies;
        if (partitions == null) {
            partitions = requestedPartitions == null || requestedPartitions.length == 0
                    ? new String[] { WILDCARD } : requestedPartitions;
        }
        int travellers = 0;
        for (int i = 0; i < counts.length; i++) {
            travellers += counts[i].getTravellerCount();
        }
        ItineraryMiles[] itineraries = new ItineraryMiles[partitions.length];
        for (int p = 0; p < partitions.length; p++) {
            ItineraryMiles itinerary = new ItineraryMiles();
            itinerary.setFarePartition(partitions[p]);
            itinerary.setTotalMiles(m_miles * travellers);
            itinerary.setMilesPerTravellerType(createDetail(m_miles > 0 ? counts : new TravellerTypeCount[0], m_miles));
            MilesPerBound[] bounds = new MilesPerBound[m_boundMiles > 0 ? boundCount : 0];
            for (int b = 0; b < bounds.length; b++) {
                MilesPerFarePartition[] boundPartitions = new MilesPerFarePartition[partitions.length];
                for (int f = 0; f < partitions.length; f++) {
                    boundPartitions[f] = new MilesPerFarePartition();
                    boundPartitions[f].setFarePartition(partitions[f]);
                    boundPartitions[f].setTotalMiles(Integer.valueOf(m_boundMiles * travellers));
                    boundPartitions[f].setMilesDetail(createDetail(counts, m_boundMiles));
                }
                bounds[b] = new MilesPerBound();
                bounds[b].setMilesInfo(boundPartitions);
            }
            itinerary.setMilesInfoPerBound(bounds);
            itineraries[p] = itinerary;
        }
        TotalMilesInfo total = new TotalMilesInfo();
        total.setItineraryMilesInfo(itineraries);
        total.setRedemptionRemarks(new String[0]);
        total.setPromotionCode(new StructurePromotionCode[0]);
        return total;
    }

    private static MilesPerTravellerType[] createDetail(TravellerTypeCount[] counts, int miles) {
        MilesPerTravellerType[] detail = new MilesPerTravellerType[counts.length];
        for (int i = 0; i < counts.length; i++) {
            detail[i] = new MilesPerTravellerType();
            detail[i].setTravellerType(counts[i].getTravellerType());
            detail[i].setCostTaxExclusiveWithoutDiscount(miles);
        }
        return detail;
    }
}
