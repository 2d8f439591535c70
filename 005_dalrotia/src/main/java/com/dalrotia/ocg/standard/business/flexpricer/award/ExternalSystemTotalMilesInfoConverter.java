/*
 * Converts miles costs from the external system, given per bound, per itinerary, per fare
 * partition and per traveller type, into a MilesCostCatalog. createCityPairMilesCost stores one
 * general itinerary cost built from bound data. createItineraryMilesCost stores costs per fare
 * partition, or one general cost for a single wildcarded itinerary. Every fare-partition entry
 * passes through toMilesBreakDown, which weights per-traveller miles by the counts in the
 * traveller-type array. A wildcarded entry ends the scan it appears in: remaining itineraries, or
 * remaining fare partitions of a bound, are not read.
 */
package com.dalrotia.ocg.standard.business.flexpricer.award;

import com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemItineraryMiles;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemMilesPerBound;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemMilesPerFarePartition;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemMilesPerTravellerType;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemTravellerTypeCount;
import com.dalrotia.ocg.standard.business.farecommon.entity.BoundMilesCost;
import com.dalrotia.ocg.standard.business.farecommon.entity.FarePartition;
import com.dalrotia.ocg.standard.business.farecommon.entity.FarePartitionType;
import com.dalrotia.ocg.standard.business.farecommon.entity.ItineraryMilesCost;
import com.dalrotia.ocg.standard.business.farecommon.entity.Miles;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesCostCatalog;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesOption;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerMilesCatalog;
import com.dalrotia.ocg.standard.business.farecommon.util.MilesHelper;

import java.util.ArrayList;

public class ExternalSystemTotalMilesInfoConverter {

    /**
     * Linear search that returns the count of the first entry whose type matches. It returns 0
     * when no entry matches, so a traveller type missing from the count array adds nothing to the
     * total.
     */
    private static int countForType(String type, ExternalSystemTravellerTypeCount[] count) {
        for (int i = 0; i < count.length; i++) {
            if (count[i].getTravellerType().equals(type)) {
                return count[i].getTravellerCount();
            }
        }
        return 0;
    }

    /**
     * Needs at least one cabin code, or two when a combination is flagged; only the first one or
     * two elements are read.
     */
    private static FarePartition createFarePartition(ExternalSystemItineraryMiles itineraryMiles) {
        String[] cabinCodes = itineraryMiles.getFarePartitionCombination();
        return itineraryMiles.hasFarePartitionCombination()
                ? new FarePartition(cabinCodes[0], cabinCodes[1])
                : new FarePartition(cabinCodes[0]);
    }

    /**
     * Builds one catalog entry per traveller type, and sets the PNR total to each type's miles
     * weighted by its traveller count. For example, with counts ADT=2 and CHD=1, multiply receives
     * 2 and 1 as factors, and a type absent from the counts receives 0.
     */
    private static TravellerMilesCatalog toMilesBreakDown(ExternalSystemMilesPerTravellerType[] milesPerTravType,
            ExternalSystemTravellerTypeCount[] travellerTypeCount, int providedTotalMiles) {
        if (milesPerTravType.length > 0) {
            // The catalog starts at 0 here, because the real total is only known after the loop
            // and is set afterwards.
            TravellerMilesCatalog result = new TravellerMilesCatalog(0);
            Miles totalMiles = MilesHelper.create(0);
            for (int i = 0; i < milesPerTravType.length; i++) {
                String type = milesPerTravType[i].getTravellerType();
                // Only the tax-exclusive option is filled, using the cost before discount.
                Miles onePaxMiles = new Miles();
                MilesOption taxExclusiveMiles = new MilesOption();
                onePaxMiles.setMilesTaxExclusive(taxExclusiveMiles);
                taxExclusiveMiles.setQuantity(milesPerTravType[i].getCostTaxExclusiveWithoutDiscount());
                result.setMilesOfTravellerType(type, onePaxMiles);
                Miles totalMilesForPassengerType = MilesHelper.multiply(countForType(type, travellerTypeCount),
                        onePaxMiles);
                totalMiles = MilesHelper.add(totalMiles, totalMilesForPassengerType);
            }
            // TODO: Check if this service id correct
            result.setTaxesExclusivePNRMiles(totalMiles.getMilesTaxExclusive().getQuantity());
            return result;
        }

        // not representable in the miles breakedown
        return new TravellerMilesCatalog(providedTotalMiles);
    }

    /**
     * Create the miles cost cost catalog, with itinerary miles and bound miles as the OC
     * input.
     * 
     * @param milesPerBoundList
     *            OC input of city pair miles cost
     * @param nbTravellersPerType
     *            {@link ExternalSystemTravellerTypeCount}, when count zero, there is no such
     *            traveller in the search
     */
    public MilesCostCatalog createCityPairMilesCost(ExternalSystemMilesPerBound[] milesPerBoundList,
            ExternalSystemTravellerTypeCount[] nbTravellersPerType) {
        MilesCostCatalog milesCost = new MilesCostCatalog();
        // Bounds keep their input order, and associateBoundMilesToCatalog uses each position as
        // the bound key.
        BoundMilesCost[] boundCosts = convertOCMilesPerBound(milesPerBoundList, nbTravellersPerType);
        associateBoundMilesToCatalog(milesCost, boundCosts);
        return milesCost;
    }

    /**
     * Create miles cost catalog, with "tailored" OC miles cost calculated on that particular
     * itinerary.
     * 
     * @param milesPerItineraryList
     *            OC miles of one required list of itinerary
     * @param nbTravellersPerType
     *            {@link ExternalSystemTravellerTypeCount}, when count zero, there is no such type of
     *            traveller in the search
     */
    public MilesCostCatalog createItineraryMilesCost(ExternalSystemItineraryMiles[] milesPerItineraryList,
            ExternalSystemTravellerTypeCount[] nbTravellersPerType) {
        // The FARE_FAMILY partition type marks that the partition keys come from fare families.
        MilesCostCatalog milesCost = new MilesCostCatalog(FarePartitionType.FARE_FAMILY);

        ItineraryMilesCost[] itineraryCosts = convertExSystemItineraryMilesCost(milesPerItineraryList,
                nbTravellersPerType, milesCost);

        // itineraryCosts can be shorter than the input list, because conversion stops after the
        // first wildcarded itinerary.
        associateItineraryMilesToRedemptionMilesCost(milesCost, itineraryCosts, milesPerItineraryList);

        return milesCost;
    }

    private void associateBoundMilesToCatalog(MilesCostCatalog milesCost, BoundMilesCost[] boundCosts) {
        ItineraryMilesCost imc = new ItineraryMilesCost();
        for (int i = 0; i < boundCosts.length; i++) {
            imc.putBoundMilesCosts(i, boundCosts[i]);
        }
        milesCost.setGeneralItineraryMilesCost(imc);
    }

    private void associateItineraryMilesToRedemptionMilesCost(MilesCostCatalog milesCost,
            ItineraryMilesCost[] itineraryCosts, ExternalSystemItineraryMiles[] milesPerItineraryList) {
        // A lone wildcarded itinerary becomes the general cost. An empty input list falls into the
        // else branch, loops zero times and leaves the catalog empty.
        if (milesPerItineraryList.length == 1 && milesPerItineraryList[0].isFareFamilyWildCarded()) {
            // no redemption specified
            milesCost.setGeneralItineraryMilesCost(itineraryCosts[0]);
        } else {
            // The loop runs over itineraryCosts, so each index still matches
            // milesPerItineraryList. A wildcarded itinerary after others is the last converted
            // entry, and it is skipped here, so its cost is not stored.
            for (int i = 0; i < itineraryCosts.length; i++) {
                if (!milesPerItineraryList[i].isFareFamilyWildCarded()) {
                    // wildcarded fare family entries are skipped here
                    milesCost.putFarePartitionItineraryMilesCost(createFarePartition(milesPerItineraryList[i]),
                            itineraryCosts[i]);
                }

            }
        }
    }

    private ItineraryMilesCost[] convertExSystemItineraryMilesCost(ExternalSystemItineraryMiles[] milesPerItineraryList,
            ExternalSystemTravellerTypeCount[] nbTravellersPerType, MilesCostCatalog milesCost) {
        ArrayList<ItineraryMilesCost> itMilesCostResult = new ArrayList<ItineraryMilesCost>();
        for (int i = 0; i < milesPerItineraryList.length; i++) {
            ExternalSystemItineraryMiles ocItineraryMiles = milesPerItineraryList[i];
            ItineraryMilesCost itMilesCost = new ItineraryMilesCost();
            // This total is used only when the itinerary has no per-traveller-type miles.
            int providedTotalMiles = ocItineraryMiles.getTotalMiles();
            TravellerMilesCatalog milesBreakDown = toMilesBreakDown(ocItineraryMiles.getMilesPerTravellerType(),
                    nbTravellersPerType, providedTotalMiles);
            itMilesCost.setMilesWithDetail(milesBreakDown);
            BoundMilesCost[] boundCosts = convertOCMilesPerBound(ocItineraryMiles.getMilesPerBound(),
                    nbTravellersPerType);
            for (int j = 0; j < boundCosts.length; j++) {
                itMilesCost.putBoundMilesCosts(j, boundCosts[j]);
            }
            itMilesCostResult.add(itMilesCost);

            // The wildcarded itinerary is added before the break, so it is always the last element
            // returned.
            if (ocItineraryMiles.isFareFamilyWildCarded()) {
                break;
            }
        }
        return itMilesCostResult.toArray(new ItineraryMilesCost[itMilesCostResult.size()]);
    }

    private BoundMilesCost[] convertOCMilesPerBound(ExternalSystemMilesPerBound[] milesPerBoundList,
            ExternalSystemTravellerTypeCount[] nbTravellersPerType) {
        // Produces one BoundMilesCost per input bound, in the same order.
        BoundMilesCost[] boundMilesCosts = new BoundMilesCost[milesPerBoundList.length];
        for (int i = 0; i < milesPerBoundList.length; i++) {
            ExternalSystemMilesPerBound ocMilesPerBound = milesPerBoundList[i];
            BoundMilesCost boundMilesCost = new BoundMilesCost();
            // The loop limit comes from getNumberOfFareFamily rather than from the array length,
            // so the two must agree.
            for (int j = 0; j < ocMilesPerBound.getNumberOfFareFamily(); j++) {
                ExternalSystemMilesPerFarePartition ocBoundMilesPerFF = ocMilesPerBound.getExternalSystemMilesInfo()[j];
                TravellerMilesCatalog milesBreakDown = toMilesBreakDown(ocBoundMilesPerFF.getMilesDetail(),
                        nbTravellersPerType, ocBoundMilesPerFF.getTotalMiles());
                // A wildcarded partition becomes the bound's general miles and stops the scan.
                // Partitions already stored before it stay in the bound cost.
                if (ocBoundMilesPerFF.isFarePartitionWildcarded()) {
                    boundMilesCost.setMilesWithDetail(milesBreakDown);
                    break;
                }
                boundMilesCost.setMilesCostForFarePartition(
                        new FarePartition(ocBoundMilesPerFF.getFarePartition1(), ocBoundMilesPerFF.getFarePartition2()),
                        milesBreakDown);
            }
            boundMilesCosts[i] = boundMilesCost;
        }
        return boundMilesCosts;
    }

}
