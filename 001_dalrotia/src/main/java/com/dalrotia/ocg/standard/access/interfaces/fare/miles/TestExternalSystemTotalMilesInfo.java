/*
 * Checks that miles data converts correctly between the external-system entity tree rooted at
 * ExternalSystemTotalMilesInfo and the generated TotalMilesInfo tree, in both directions. Both
 * tests build the same data twice from the shared fixture arrays: once with the OC builders and
 * once with the verb handler builders. One test compares the verb handler tree with the result of
 * toVerbHandlerObject. The other fills an empty OC entity with fromVerbHandlerObject and compares
 * it with the OC tree. Each fare family becomes one itinerary entry that carries the same total,
 * an empty bound array and its own traveller type array.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare.miles;

import com.dalrotia.ocg.generated.openconnectors.miles.ItineraryMiles;
import com.dalrotia.ocg.generated.openconnectors.miles.MilesPerBound;
import com.dalrotia.ocg.generated.openconnectors.miles.MilesPerTravellerType;
import com.dalrotia.ocg.generated.openconnectors.miles.StructurePromotionCode;
import com.dalrotia.ocg.generated.openconnectors.miles.TotalMilesInfo;

import java.util.ArrayList;

/**
 * This class tests <code>ExternalSystemTotalMilesInfo</code>, which is an OC entity
 * mapped on a verb handler entity (<code>TotalMilesInfo</code>).
 */
public class TestExternalSystemTotalMilesInfo extends AbstractTestMilesExternalSystemEntity {

    /**
     * Each element yields one itinerary entry, so these two values give two entries, FF-Eco and
     * FF-Bus.
     */
    private String[] m_fareFamilies = { "FF-Eco", "FF-Bus" };

    /**
     * The same total is written into every itinerary entry, not split across the fare families.
     */
    private int m_totalMiles = 9000;

    /**
     * Passed as one whole array to setRedemptionRemarks on both sides.
     */
    private String[] m_redemptionRemarks = { "A", "B", "C" };

    /**
     * Index-aligned with m_travelerTypes, so 5000 goes to ADT and 4000 to CHD. The builders store
     * it through setCostTaxExclusiveWithoutDiscount.
     */
    private int[] m_milesForTravelerTypes = { 5000, 4000 };

    /**
     * Its length sets the size of each traveller array and the loop bound. Every cost array must
     * have at least as many elements, or the builders throw ArrayIndexOutOfBoundsException.
     */
    private String[] m_travelerTypes = { "ADT", "CHD" };

    /**
     * Goes into the builders' costsTaxExclusiveWithDiscount parameter, so these values end up in
     * setCostTaxExclusiveWithDiscount.
     */
    private Integer[] m_costsWithoutDiscount = { 10000, 11000 };

    /**
     * Goes into setCostTaxInclusiveWithDiscount, entry by entry.
     */
    private Integer[] m_costsTaxInclusive = { 12000, 13000 };

    /**
     * Goes into setCostTaxInclusiveWithoutDiscount, entry by entry.
     */
    private Integer[] m_costsTaxInclusiveWithoutDiscount = { 14000, 15000 };

    private String m_awardType = "Test Award Type";

    /**
     * Codes, names and segments form index-aligned triples. The codes length drives the loop, so
     * the other two arrays need at least three elements.
     */
    private String[] m_codesForPromotionCodes = { "111", "222", "333" };

    private String[] m_namesForPromotionCodes = { "name1", "name2", "name3" };

    private String[] m_segmentsForPromotionCodes = { "SEG_1", "SEG_2", "SEG_3" };

    /**
     * This test controls the conversion mechanism of an <code>ExternalSystemTotalMilesInfo</code> into
     * a <code>TotalMilesInfo</code>
     * @see ExternalSystemTotalMilesInfo#toVerbHandlerObject()
     */
    public void testToVerbHandlerObject() throws Exception {
        // OC Object 
        ExternalSystemTotalMilesInfo ocMiles = createOCTotalMilesInfo(m_fareFamilies,
                m_totalMiles,
                m_redemptionRemarks,
                m_travelerTypes,
                m_milesForTravelerTypes,
                m_costsWithoutDiscount,
                m_costsTaxInclusive,
                m_costsTaxInclusiveWithoutDiscount,
                m_awardType,
                m_codesForPromotionCodes,
                m_namesForPromotionCodes,
                m_segmentsForPromotionCodes);

        // VH Object 
        TotalMilesInfo miles = createTotalMilesInfo(m_fareFamilies,
                m_totalMiles,
                m_redemptionRemarks,
                m_travelerTypes,
                m_milesForTravelerTypes,
                m_costsWithoutDiscount,
                m_costsTaxInclusive,
                m_costsTaxInclusiveWithoutDiscount,
                m_awardType,
                m_codesForPromotionCodes,
                m_namesForPromotionCodes,
                m_segmentsForPromotionCodes);

        // assertEquals uses TotalMilesInfo.equals, so the test passes only if that method treats
        // the newly built tree and the converted tree as equal.
        assertEquals("The conversion to verb handler object does not work", miles, ocMiles.toVerbHandlerObject());
    }

    /**
     * This test controls the conversion mechanism of an <code>ExternalSystemTotalMilesInfo</code> from
     * an <code>TotalMilesInfo</code>
     * @see ExternalSystemTotalMilesInfo#fromVerbHandlerObject(Object)
     */
    public void testFromVerbHandlerObject() throws Exception {
        // OC Object 
        ExternalSystemTotalMilesInfo ocMiles = createOCTotalMilesInfo(m_fareFamilies,
                m_totalMiles,
                m_redemptionRemarks,
                m_travelerTypes,
                m_milesForTravelerTypes,
                m_costsWithoutDiscount,
                m_costsTaxInclusive,
                m_costsTaxInclusiveWithoutDiscount,
                m_awardType,
                m_codesForPromotionCodes,
                m_namesForPromotionCodes,
                m_segmentsForPromotionCodes);

        // VH Object 
        TotalMilesInfo miles = createTotalMilesInfo(m_fareFamilies,
                m_totalMiles,
                m_redemptionRemarks,
                m_travelerTypes,
                m_milesForTravelerTypes,
                m_costsWithoutDiscount,
                m_costsTaxInclusive,
                m_costsTaxInclusiveWithoutDiscount,
                m_awardType,
                m_codesForPromotionCodes,
                m_namesForPromotionCodes,
                m_segmentsForPromotionCodes);

        // OC Object
        ExternalSystemTotalMilesInfo ocMiles2 = new ExternalSystemTotalMilesInfo();
        // The target starts empty, so after this call every field it holds comes from the
        // generated tree.
        ocMiles2.fromVerbHandlerObject(miles);

        // compare comes from the abstract base class. It decides equivalence because the two OC
        // instances are separate objects built in different ways.
        assertTrue("The conversion from verb handler object does not work", compare(ocMiles, ocMiles2));
    }

    /***********************************************************************************************
     * Methods managing the creation of verb handler objects
     **********************************************************************************************/

    private TotalMilesInfo createTotalMilesInfo(String[] fareFamilies,
            int totalMiles,
            String[] redemptionRemarks,
            String[] travellerTypes,
            int[] miles,
            Integer[] costsWithoutDiscount,
            Integer[] costsTaxInclusive,
            Integer[] costsTaxInclusiveWithoutDiscount,
            String awardType,
            String[] codesForPromotionCodes,
            String[] namesForPromotionCodes,
            String[] segmentsForPromotionCodes) {

        // Built in the same order as createOCTotalMilesInfo, so both trees hold the same values at
        // the same positions.
        TotalMilesInfo totalMilesInfo = new TotalMilesInfo();
        totalMilesInfo.setRedemptionRemarks(redemptionRemarks);
        // The raw list collects entries in fare family order. It becomes a typed array once the
        // loop is done.
        ArrayList itineraryMilesArrayList = new ArrayList();

        // With two fare families this makes two ItineraryMiles, each with total 9000 and two
        // traveller entries (ADT and CHD).
        for (int i = 0; i < fareFamilies.length; i++) {

            ItineraryMiles itineraryMiles = new ItineraryMiles();
            itineraryMiles.setFarePartition(fareFamilies[i]);
            itineraryMiles.setTotalMiles(totalMiles);
            // An empty array, not null, so this side matches the OC side, which also gets a
            // zero-length bound array.
            itineraryMiles.setMilesInfoPerBound(new MilesPerBound[0]);
            // A new traveller array is built on each pass, so itinerary entries never share one
            // array instance.
            MilesPerTravellerType[] milesPerTravellerTypeList =
                    createMilesPerTravellerTypeList2(travellerTypes,
                            miles,
                            costsWithoutDiscount,
                            costsTaxInclusive,
                            costsTaxInclusiveWithoutDiscount);
            itineraryMiles.setMilesPerTravellerType(milesPerTravellerTypeList);

            itineraryMilesArrayList.add(itineraryMiles);

        }

        // On a raw ArrayList, toArray returns Object[] at compile time, so the cast is needed. The
        // ItineraryMiles[0] argument makes the runtime array type right.
        totalMilesInfo.setItineraryMilesInfo((ItineraryMiles[]) itineraryMilesArrayList.toArray(new ItineraryMiles[0]));

        // Promotion codes are built once and attached to the whole info, not to each itinerary
        // entry.
        StructurePromotionCode[] promocodes =
                createStructurePromotionCodeList(codesForPromotionCodes, namesForPromotionCodes, segmentsForPromotionCodes);

        totalMilesInfo.setPromotionCode(promocodes);
        totalMilesInfo.setAwardType(awardType);
        return totalMilesInfo;
    }

    /***********************************************************************************************
     * Methods managing the creation of OC objects
     **********************************************************************************************/
    private ExternalSystemTotalMilesInfo createOCTotalMilesInfo(String[] fareFamilies,
            int totalMiles,
            String[] redemptionRemarks,
            String[] travellerTypes,
            int[] miles,
            Integer[] costsWithoutDiscount,
            Integer[] costsTaxInclusive,
            Integer[] costsTaxInclusiveWithoutDiscount,
            String awardType,
            String[] codesForPromotionCodes,
            String[] namesForPromotionCodes,
            String[] segmentsForPromotionCodes) {

        // Mirrors createTotalMilesInfo step by step, but the setter names differ:
        // setItineraryMiles, setMilesPerBound and setPromotionCodes.
        ExternalSystemTotalMilesInfo ocTotalMilesInfo = new ExternalSystemTotalMilesInfo();
        ocTotalMilesInfo.setRedemptionRemarks(redemptionRemarks);
        ArrayList itineraryMilesArrayList = new ArrayList();

        for (int i = 0; i < fareFamilies.length; i++) {

            ExternalSystemItineraryMiles ocItineraryMiles = new ExternalSystemItineraryMiles();
            ocItineraryMiles.setFarePartition(fareFamilies[i]);
            ocItineraryMiles.setTotalMiles(totalMiles);
            // A zero-length array that matches the empty MilesInfoPerBound array on the verb
            // handler side.
            ocItineraryMiles.setMilesPerBound(new ExternalSystemMilesPerBound[0]);
            ExternalSystemMilesPerTravellerType[] milesPerTravellerTypeList =
                    createOCMilesPerTravellerTypeList(travellerTypes,
                            miles,
                            costsWithoutDiscount,
                            costsTaxInclusive,
                            costsTaxInclusiveWithoutDiscount);
            ocItineraryMiles.setMilesPerTravellerType(milesPerTravellerTypeList);

            itineraryMilesArrayList.add(ocItineraryMiles);

        }

        // The same raw-list conversion as on the verb handler side. The cast gives the typed OC
        // array.
        ocTotalMilesInfo.setItineraryMiles((ExternalSystemItineraryMiles[]) itineraryMilesArrayList
                .toArray(new ExternalSystemItineraryMiles[0]));

        ExternalSystemStructurePromotionCode[] promocodes =
                createOCStructurePromotionCodeList(codesForPromotionCodes,
                        namesForPromotionCodes,
                        segmentsForPromotionCodes);

        ocTotalMilesInfo.setPromotionCodes(promocodes);
        ocTotalMilesInfo.setAwardType(awardType);
        return ocTotalMilesInfo;
    }

    /**
     * Builds one MilesPerTravellerType per traveller type, taking element i of every array for
     * entry i. For example, i = 1 gives CHD with 4000, 11000, 13000 and 15000 in the four cost
     * setters, in order.
     */
    private MilesPerTravellerType[] createMilesPerTravellerTypeList2(String[] travellerTypes,
            int[] milesCostTaxExclusiveWithoutDiscount,
            Integer[] costsTaxExclusiveWithDiscount,
            Integer[] costsTaxInclusiveWithDiscount,
            Integer[] costsTaxInclusiveWithoutDiscount) {

        // Sized by travellerTypes, so an empty travellerTypes array gives an empty result without
        // touching the cost arrays.
        MilesPerTravellerType[] milesPerTravellerTypeList = new MilesPerTravellerType[travellerTypes.length];

        for (int i = 0; i < travellerTypes.length; i++) {
            milesPerTravellerTypeList[i] = new MilesPerTravellerType();
            milesPerTravellerTypeList[i].setTravellerType(travellerTypes[i]);
            milesPerTravellerTypeList[i].setCostTaxExclusiveWithoutDiscount(milesCostTaxExclusiveWithoutDiscount[i]);
            milesPerTravellerTypeList[i].setCostTaxExclusiveWithDiscount(costsTaxExclusiveWithDiscount[i]);
            milesPerTravellerTypeList[i].setCostTaxInclusiveWithDiscount(costsTaxInclusiveWithDiscount[i]);
            milesPerTravellerTypeList[i].setCostTaxInclusiveWithoutDiscount(costsTaxInclusiveWithoutDiscount[i]);
        }
        return milesPerTravellerTypeList;
    }

    /**
     * The OC twin of createMilesPerTravellerTypeList2. Same indexing and same setter order, so
     * entry i matches field for field across the two trees.
     */
    private ExternalSystemMilesPerTravellerType[] createOCMilesPerTravellerTypeList(String[] travellerTypes,
            int[] milesCostTaxExclusiveWithoutDiscount,
            Integer[] costsTaxExclusiveWithDiscount,
            Integer[] costsTaxInclusiveWithDiscount,
            Integer[] costsTaxInclusiveWithoutDiscount) {

        ExternalSystemMilesPerTravellerType[] milesPerTravellerTypeList =
                new ExternalSystemMilesPerTravellerType[travellerTypes.length];

        for (int i = 0; i < travellerTypes.length; i++) {
            milesPerTravellerTypeList[i] = new ExternalSystemMilesPerTravellerType();
            milesPerTravellerTypeList[i].setTravellerType(travellerTypes[i]);
            milesPerTravellerTypeList[i].setCostTaxExclusiveWithoutDiscount(milesCostTaxExclusiveWithoutDiscount[i]);
            milesPerTravellerTypeList[i].setCostTaxExclusiveWithDiscount(costsTaxExclusiveWithDiscount[i]);
            milesPerTravellerTypeList[i].setCostTaxInclusiveWithDiscount(costsTaxInclusiveWithDiscount[i]);
            milesPerTravellerTypeList[i].setCostTaxInclusiveWithoutDiscount(costsTaxInclusiveWithoutDiscount[i]);
        }
        return milesPerTravellerTypeList;
    }

    /**
     * Builds one OC promotion code per element of codes. For example, i = 1 gives code "222", name
     * "name2" and segment "SEG_2".
     */
    private ExternalSystemStructurePromotionCode[] createOCStructurePromotionCodeList(String[] codes,
            String[] names,
            String[] segments) {

        ExternalSystemStructurePromotionCode[] promocodes = new ExternalSystemStructurePromotionCode[codes.length];

        for (int i = 0; i < codes.length; i++) {
            promocodes[i] = new ExternalSystemStructurePromotionCode();
            promocodes[i].setCode(codes[i]);
            promocodes[i].setName(names[i]);
            promocodes[i].setSegmentID(segments[i]);
        }
        return promocodes;

    }

    /**
     * The generated-type twin of createOCStructurePromotionCodeList. Same index-aligned triples,
     * so the two lists line up position by position.
     */
    private StructurePromotionCode[] createStructurePromotionCodeList(String[] codes, String[] names, String[] segments) {

        StructurePromotionCode[] promocodes = new StructurePromotionCode[codes.length];

        for (int i = 0; i < codes.length; i++) {
            promocodes[i] = new StructurePromotionCode();
            promocodes[i].setCode(codes[i]);
            promocodes[i].setName(names[i]);
            promocodes[i].setSegmentID(segments[i]);
        }
        return promocodes;

    }

}
