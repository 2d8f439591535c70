/*
 * Combines several single-family requests into one request that reports as many light fare
 * families as there are elements in the array given at construction. Each overridden method uses
 * lffIndex to pick an element and then queries that element for family 0, because each element
 * reports one family and ignores its family index. The price type and attribute indexes pass
 * through unchanged. Methods not overridden here, such as getLightFareFamilyCombinability, come
 * from MockFareDrivenRequest instead of the elements.
 */
package com.dalrotia.ocg.standard.access.powered.fare.common.query;

import com.dalrotia.ocg.standard.access.interfaces.flexpricer.MockFareDrivenRequest;

public class MultipleLightFareFamilyFareDrivenRequest extends
        MockFareDrivenRequest {

    /**
     * The array is kept by reference, not copied, so later changes to the caller's array show up
     * here. A null array makes every method declared in this class throw NullPointerException.
     */
    private final SingleLightFareFamilyFareDrivenRequest[] m_OneLFFRequests;

    public MultipleLightFareFamilyFareDrivenRequest(
            SingleLightFareFamilyFareDrivenRequest[] lffRequests) {
        m_OneLFFRequests = lffRequests;
    }

    @Override
    public int getNumberOfLightFareFamilies() {
        return m_OneLFFRequests.length;
    }

    @Override
    public int getNumberOfPrimeBookingCodes(int lffIndex, int priceTypesIndex) {
        // With three elements, getNumberOfPrimeBookingCodes(2, 1) asks the third element for its
        // count at family 0, price type 1. An lffIndex of 3 or more throws
        // ArrayIndexOutOfBoundsException.
        return m_OneLFFRequests[lffIndex].getNumberOfPrimeBookingCodes(0,
                priceTypesIndex);
    }

    @Override
    public String getLightFareFamilyPrimeBookingCode(int lffIndex,
            int priceTypesIndex, int priceTypeAttributeIndex) {
        return m_OneLFFRequests[lffIndex].getLightFareFamilyPrimeBookingCode(0,
                priceTypesIndex, priceTypeAttributeIndex);
    }

    @Override
    public String getLightFareFamilyShortName(int lffIndex) {
        return m_OneLFFRequests[lffIndex].getLightFareFamilyShortName(0);
    }

    @Override
    public String getLightFareFamilyHierarchy(int lffIndex) {
        return m_OneLFFRequests[lffIndex].getLightFareFamilyHierarchy(0);
    }

    @Override
    public int getNumberOfPublishingCarriers(int lffIndex, int priceTypesIndex) {
        return m_OneLFFRequests[lffIndex].getNumberOfPublishingCarriers(0,
                priceTypesIndex);
    }

    @Override
    public int getNumberOfFareBasis(int lffIndex, int priceTypesIndex) {
        return m_OneLFFRequests[lffIndex].getNumberOfFareBasis(0,
                priceTypesIndex);
    }

    @Override
    public int getNumberOfTypeOfFares(int lffIndex, int priceTypesIndex) {
        return m_OneLFFRequests[lffIndex].getNumberOfTypeOfFares(0,
                priceTypesIndex);
    }

    @Override
    public String getLightFareFamilyTypeOfFare(int lffIndex,
            int priceTypesIndex, int priceTypeAttributeIndex) {
        return m_OneLFFRequests[lffIndex].getLightFareFamilyTypeOfFare(0,
                priceTypesIndex, priceTypeAttributeIndex);
    }

    @Override
    public String getLightFareFamilyFareBasis(int lffIndex,
            int priceTypesIndex, int priceTypeAttributeIndex) {
        return m_OneLFFRequests[lffIndex].getLightFareFamilyFareBasis(0,
                priceTypesIndex, priceTypeAttributeIndex);
    }

    @Override
    public String getLightFareFamilyPublishingCarrier(int lffIndex,
            int priceTypesIndex, int priceTypeAttributeIndex) {
        return m_OneLFFRequests[lffIndex].getLightFareFamilyPublishingCarrier(
                0, priceTypesIndex, priceTypeAttributeIndex);
    }

    @Override
    public int getNumberOfLightFareFamilyMatchingAttributes(int lffIndex) {
        return m_OneLFFRequests[lffIndex]
                .getNumberOfLightFareFamilyMatchingAttributes(0);
    }

}
