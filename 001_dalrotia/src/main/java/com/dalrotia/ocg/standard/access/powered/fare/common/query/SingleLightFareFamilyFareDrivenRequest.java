/*
 * Holds the matching attributes of one light fare family in four parallel two-dimensional arrays
 * and answers the fare-driven request lookups from them. The outer index of each array is the
 * price type index and the inner index is the attribute position. Every lffIndex argument is
 * ignored and getNumberOfLightFareFamilies returns 1, so any family index gets the same family.
 * Counts are row lengths and getters index straight into the rows, so a price type or attribute
 * index out of range throws ArrayIndexOutOfBoundsException.
 */
package com.dalrotia.ocg.standard.access.powered.fare.common.query;

import com.dalrotia.ocg.standard.access.interfaces.flexpricer.MockFareDrivenRequest;

public class SingleLightFareFamilyFareDrivenRequest extends
        MockFareDrivenRequest {

    /**
     * Returned as-is by getLightFareFamilyCombinability. The two array-based constructors fix it
     * to the string "true".
     */
    private final String m_combinable;
    private final String m_ShortName;
    private final String m_Hierarchy;
    private final String[][] m_PublishingCarriers;
    private final String[][] m_FareBasisList;
    private final String[][] m_TypeOfFareList;
    private final String[][] m_PrimeBookingCodeList;

    /**
     * Builds a family with a single price type by wrapping each one-dimensional list as the only
     * row, so priceTypesIndex 0 is the only valid value.
     */
    SingleLightFareFamilyFareDrivenRequest(String lffShortName,
            String lffHierarchy, String[] publishingCarriers,
            String[] fareBasisList, String[] typeOfFares,
            String[] primeBookingCodes) {
        this(lffShortName, lffHierarchy, new String[][] { publishingCarriers },
                new String[][] { fareBasisList },
                new String[][] { typeOfFares },
                new String[][] { primeBookingCodes });
    }

    /**
     * Arrays are stored without copying and without checks. The four outer lengths need to match,
     * because getNumberOfLightFareFamilyMatchingAttributes reads only the publishing carrier
     * array's length.
     */
    SingleLightFareFamilyFareDrivenRequest(String lffShortName,
            String lffHierarchy, String[][] publishingCarriers,
            String[][] fareBasisList, String[][] typeOfFares,
            String[][] primeBookingCodes) {
        m_combinable = "true";
        m_ShortName = lffShortName;
        m_Hierarchy = lffHierarchy;
        m_PublishingCarriers = publishingCarriers;
        m_FareBasisList = fareBasisList;
        m_TypeOfFareList = typeOfFares;
        m_PrimeBookingCodeList = primeBookingCodes;
    }

    /**
     * Builds a fixed data set with three price types and an empty short name and hierarchy. For
     * example, getNumberOfPublishingCarriers(0, 0) is 0, getLightFareFamilyPublishingCarrier(0, 1,
     * 1) is "AF", getNumberOfTypeOfFares(0, 0) is 2 and getLightFareFamilyPrimeBookingCode(0, 2,
     * 1) is "D".
     */
    SingleLightFareFamilyFareDrivenRequest(String combinable) {
        final String[] publishingCarriersMAS1 = new String[] {};
        final String[] typeOfFareParamMAS1 = new String[] { "RU", "RP" };
        final String[] primeBookingCodeParamMAS1 = new String[] { "Y", "H",
                "M" };
        final String[] fareBasisParamMAS1 = new String[] {};
        final String[] publishingCarriersMAS2 = new String[] { "KL", "AF" };
        final String[] typeOfFareParamMAS2 = new String[] {};
        final String[] primeBookingCodeParamMAS2 = new String[] {};
        final String[] fareBasisParamMAS2 = new String[] {};
        final String[] publishingCarriersMAS3 = new String[] { "QF", "AA" };
        final String[] typeOfFareParamMAS3 = new String[] { "RU" };
        final String[] primeBookingCodeParamMAS3 = new String[] { "Y", "D" };
        final String[] fareBasisParamMAS3 = new String[] {};
        m_combinable = combinable;
        m_ShortName = "";
        m_Hierarchy = "";
        m_PublishingCarriers = new String[][] { publishingCarriersMAS1,
                publishingCarriersMAS2, publishingCarriersMAS3 };
        m_FareBasisList = new String[][] { fareBasisParamMAS1,
                fareBasisParamMAS2, fareBasisParamMAS3 };
        m_TypeOfFareList = new String[][] { typeOfFareParamMAS1,
                typeOfFareParamMAS2, typeOfFareParamMAS3 };
        m_PrimeBookingCodeList = new String[][] { primeBookingCodeParamMAS1,
                primeBookingCodeParamMAS2, primeBookingCodeParamMAS3 };
    }

    @Override
    public String getLightFareFamilyCombinability(int lffIndex) {
        return m_combinable;
    }

    @Override
    public int getNumberOfLightFareFamilies() {
        return 1;
    }

    @Override
    public int getNumberOfPrimeBookingCodes(int lffIndex, int priceTypesIndex) {
        // Rows may be empty, as several are in the combinability-only constructor. A count of 0 is
        // therefore valid, and the matching getter would then throw for any attribute index.
        return m_PrimeBookingCodeList[priceTypesIndex].length;
    }

    @Override
    public String getLightFareFamilyPrimeBookingCode(int lffIndex,
            int priceTypesIndex, int priceTypeAttributeIndex) {
        return m_PrimeBookingCodeList[priceTypesIndex][priceTypeAttributeIndex];
    }

    @Override
    public String getLightFareFamilyShortName(int lffIndex) {
        return m_ShortName;
    }

    @Override
    public String getLightFareFamilyHierarchy(int lffIndex) {
        return m_Hierarchy;
    }

    @Override
    public int getNumberOfPublishingCarriers(int lffIndex, int priceTypesIndex) {
        return m_PublishingCarriers[priceTypesIndex].length;
    }

    @Override
    public int getNumberOfFareBasis(int lffIndex, int priceTypesIndex) {
        return m_FareBasisList[priceTypesIndex].length;
    }

    @Override
    public int getNumberOfTypeOfFares(int lffIndex, int priceTypesIndex) {
        return m_TypeOfFareList[priceTypesIndex].length;
    }

    @Override
    public String getLightFareFamilyTypeOfFare(int lffIndex,
            int priceTypesIndex, int priceTypeAttributeIndex) {
        return m_TypeOfFareList[priceTypesIndex][priceTypeAttributeIndex];
    }

    @Override
    public String getLightFareFamilyFareBasis(int lffIndex,
            int priceTypesIndex, int priceTypeAttributeIndex) {
        return m_FareBasisList[priceTypesIndex][priceTypeAttributeIndex];
    }

    @Override
    public String getLightFareFamilyPublishingCarrier(int lffIndex,
            int priceTypesIndex, int priceTypeAttributeIndex) {
        return m_PublishingCarriers[priceTypesIndex][priceTypeAttributeIndex];
    }

    /**
     * Counts price types as the number of publishing carrier rows: 3 for the combinability-only
     * constructor and 1 for the single-row one.
     */
    @Override
    public int getNumberOfLightFareFamilyMatchingAttributes(int lffIndex) {
        return m_PublishingCarriers.length;
    }

    /**
     * Returns the stored row itself, so a caller writing into it changes what the indexed getters
     * return later. The same holds for getPublishingCarriers and getTypeOfFareList.
     */
    public String[] getFareBasisList(int priceTypeIndex) {
        return m_FareBasisList[priceTypeIndex];
    }

    public String getHierarchy() {
        return m_Hierarchy;
    }

    public String[] getPublishingCarriers(int priceTypeIndex) {
        return m_PublishingCarriers[priceTypeIndex];
    }

    public String getShortName() {
        return m_ShortName;
    }

    public String[] getTypeOfFareList(int priceTypeIndex) {
        return m_TypeOfFareList[priceTypeIndex];
    }
}
