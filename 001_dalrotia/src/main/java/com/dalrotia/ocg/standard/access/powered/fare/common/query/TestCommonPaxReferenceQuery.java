/*
 * Checks how CommonPaxReferenceQuery builds one traveller's passenger type code list from a mocked
 * CommonFareDrivenRequest. Each check scripts a fresh mock through
 * createFareDrivenRequestMultiPTC, then hands it to a new query and calls getPtcListForTraveller.
 * The result is then compared with an expected set, ignoring order. The scripted results show that
 * a cumulative discount adds the traveller's own type to the discount codes, and a non-cumulative
 * one returns the codes alone.
 */
package com.dalrotia.ocg.standard.access.powered.fare.common.query;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenRequest;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.util.HashSet;
import java.util.Set;

import org.easymock.MockControl;
import org.junit.Test;

public class TestCommonPaxReferenceQuery extends ExtendedTestCase {

    /**
     * Builds a strict EasyMock mock that expects four "PTC" discount lookups for paxIndex, in this
     * order: normalized codes, cumulative flag, discount count, raw codes. Any other call, or a
     * call out of order, makes the mock throw. The normalized-codes call hands back
     * expectedReturnString itself, while the count and raw codes come from testPtcDiscountList, so
     * an empty list gives a count of 0 and an empty array.
     */
    static CommonFareDrivenRequest createFareDrivenRequestMultiPTC(int paxIndex, boolean isCumulative, Set<String> testPtcDiscountList, Set<String> expectedReturnString) {
        MockControl requestControl = MockControl.createStrictControl(CommonFareDrivenRequest.class);
        CommonFareDrivenRequest mockRequest = (CommonFareDrivenRequest) requestControl.getMock();

        mockRequest.getNormalizedDiscountCodes(paxIndex, "PTC", false);
        requestControl.setMatcher(MockControl.EQUALS_MATCHER);
        requestControl.setReturnValue(expectedReturnString.toArray(new String[0]), MockControl.ONE);

        mockRequest.isCumulativeDiscount(paxIndex, "PTC", false);
        requestControl.setMatcher(MockControl.EQUALS_MATCHER);
        requestControl.setReturnValue(isCumulative, MockControl.ONE);

        mockRequest.getNumberOfDiscounts(paxIndex, "PTC", false);
        requestControl.setMatcher(MockControl.EQUALS_MATCHER);
        int numberOfPtcs = testPtcDiscountList.size();
        requestControl.setReturnValue(numberOfPtcs, MockControl.ONE);

        mockRequest.getDiscountCodes(paxIndex, "PTC", false);
        requestControl.setMatcher(MockControl.EQUALS_MATCHER);
        String[] mockPtcArray = new String[numberOfPtcs];
        requestControl.setReturnValue(testPtcDiscountList.toArray(mockPtcArray), MockControl.ONE);

        // Ends recording; from here on the mock answers the calls the query makes.
        requestControl.replay();
        return mockRequest;
    }

    @Test
    public void testGetPtcListForTraveller_WithMultiPTC() {

        Set<String> testPtcDiscountList = new HashSet<String>();
        testPtcDiscountList.add("ADT");
        testPtcDiscountList.add("IT");

        int paxIndex = 1;
        String paxType = "YTH";

        Set<String> expected = new HashSet<String>();
        expected.add("ADT");
        expected.add("IT");
        expected.add("YTH");


        // Non-cumulative case: the expected set is the discount list itself, {ADT, IT}, so the pax
        // type YTH must not be added.
        checkPtcListBuilding(testPtcDiscountList, false, paxIndex, paxType, testPtcDiscountList);

        // Cumulative case: {ADT, IT} plus the pax type YTH gives three codes.
        checkPtcListBuilding(testPtcDiscountList, true, paxIndex, paxType, expected);

        Set<String> youth = new HashSet<String>();
        youth.add("YTH");
        // Cumulative with no discount codes: a count of 0 and an empty array should still yield
        // just {YTH}.
        checkPtcListBuilding(new HashSet<String>(), true, paxIndex, paxType, youth);
    }

    private void checkPtcListBuilding(Set<String> testPtcDiscountList, boolean isCumulative, int paxIndex, String paxType, Set<String> expectedReturnString) {
        CommonFareDrivenRequest mockRequest = createFareDrivenRequestMultiPTC(paxIndex, isCumulative, testPtcDiscountList, expectedReturnString);

        CommonPaxReferenceQuery paxRefQuery = new CommonPaxReferenceQuery(mockRequest);

        Set<String> returnedPtcList = paxRefQuery.getPtcListForTraveller(paxIndex, paxType, false);

        // The size check catches extra entries, and the two-way containment check catches
        // different members, so together they demand set equality whatever the iteration order.
        assertEquals(expectedReturnString.size(),returnedPtcList.size());
        assertTrue(setsContainSameElements(expectedReturnString, returnedPtcList));
    }


    /**
     * Two sets hold the same elements exactly when each one contains all of the other.
     */
    private boolean setsContainSameElements(Set<String> set1, Set<String> set2) {
        return set1.containsAll(set2) && set2.containsAll(set1);
    }

}
