/*
 * Exercises DirectAccessAirlineCheck.doCheck using input maps that hold an airline code list and
 * two boolean flags, with a Mockito mock of MockSiteContext that answers getListFromList lookups.
 * Each test builds its own input and stubs the lookups for the codes it lists. It then asserts the
 * boolean result and, when that result is false, that error 9125 was recorded in the ErrorList.
 * Both the checker and the mock are rebuilt before every test, so no stubbing carries over from
 * one test to the next.
 */
package com.dalrotia.ocg.standard.business.air.availability.input.misc;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.rmi.RemoteException;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.mockito.Mockito;

public class TestDirectAccessAirlineCheck {

    /**
     * First argument of every getListFromList stub; the airline codes below are the second
     * argument.
     */
    private static final String AIRLINE_DESCRIPTION_KEY       = "NO_SL_AIRLINE_DESCRIPTION";
    private static final String AIRLINE_DESCRIPTION           = "AA";
    private static final String AIRLINE_DESCRIPTION1          = "JL";
    private static final String AIRLINE_DESCRIPTION2          = "QF";
    private static final String AIRLINE_DESCRIPTION3          = "ABC";

    private MockSiteContext     mockSiteContext;
    private DirectAccessAirlineCheck directAccessAirlineCheck;

    @Before
    public void init() {
        // A mock rather than a real context, so each test decides what getListFromList returns;
        // any lookup a test does not stub falls back to Mockito's default answer.
        mockSiteContext = Mockito.mock(MockSiteContext.class);
        // Rebuilt before every test with a null constructor argument; only the doCheck arguments
        // vary between tests.
        directAccessAirlineCheck = new DirectAccessAirlineCheck(null);
    }

    @Test
    public void testDoCheck1() throws KeyNotFoundException, RemoteException {
        DataMap input = new DataMap();
        DataList list = new DataList();
        // Both flags are true in every test in this class, so only the airline list and the lookup
        // results change the outcome.
        boolean redAVL =true;
        boolean intDA =true;
        list.add(AIRLINE_DESCRIPTION);
        list.add(AIRLINE_DESCRIPTION1);

        input.put("LIST_DIRECT_ACCESS_AIRLINE",list);
        input.put("REDEMPTION_AVAILABILITY", redAVL);
        input.put("INTEGRATED_DIRECT_ACCESS", intDA);
        DataList dataList = new DataList();
        // Five-element row returned for the first code; test 1 stubs a row of this shape for every
        // listed code and expects success.
        dataList.add("American Airline");
        dataList.add("Y");
        dataList.add("N");
        dataList.add("YY");
        dataList.add("Y");

        DataList dataList2 = new DataList();
        dataList2.add("Japan Airline");
        dataList2.add("Y");
        dataList2.add("N");
        dataList2.add("YY");
        dataList2.add("Y");

        Mockito.when(mockSiteContext.getListFromList(AIRLINE_DESCRIPTION_KEY, AIRLINE_DESCRIPTION))
                .thenReturn(dataList);
        Mockito.when(mockSiteContext.getListFromList(AIRLINE_DESCRIPTION_KEY,AIRLINE_DESCRIPTION1))
                .thenReturn(dataList2);

        // ErrorList and the last argument are null here; with both listed codes resolving to rows,
        // doCheck is expected to return true.
        Assert.assertTrue(directAccessAirlineCheck.doCheck(input,null, mockSiteContext,null));

    }

    @Test
    public void testDoCheck2() throws KeyNotFoundException, RemoteException {
        ErrorList errorList = new ErrorList();
        DataMap input = new DataMap();
        DataList list = new DataList();
        boolean redAVL =true;
        boolean intDA =true;
        list.add(AIRLINE_DESCRIPTION2);

        input.put("LIST_DIRECT_ACCESS_AIRLINE",list);
        input.put("REDEMPTION_AVAILABILITY", redAVL);
        input.put("INTEGRATED_DIRECT_ACCESS", intDA);
        DataList dataList = new DataList();
        // Unlike the rows in test 1, this row has "1A" and "N" as its fourth and fifth elements,
        // and with it doCheck is expected to return false and record 9125.
        dataList.add("Qantas");
        dataList.add("Y");
        dataList.add("N");
        dataList.add("1A");
        dataList.add("N");

        Mockito.when(mockSiteContext.getListFromList(AIRLINE_DESCRIPTION_KEY, AIRLINE_DESCRIPTION2))
                .thenReturn(dataList);

        Assert.assertFalse(directAccessAirlineCheck.doCheck(input, errorList, mockSiteContext,null));
        Assert.assertTrue(errorList.isThere(9125));

    }

    @Test
    public void testDoCheck3() throws KeyNotFoundException, RemoteException {
        ErrorList errorList = new ErrorList();
        DataMap input3 = new DataMap();
        DataList list3 = new DataList();
        boolean redAVL3 =true;
        boolean intDA3 =true;
        list3.add(AIRLINE_DESCRIPTION3);

        input3.put("LIST_DIRECT_ACCESS_AIRLINE",list3);
        input3.put("REDEMPTION_AVAILABILITY", redAVL3);
        input3.put("INTEGRATED_DIRECT_ACCESS", intDA3);
        // The lookup returns null for this code, the no-description case, which is expected to
        // give false plus error 9125.
        Mockito.when(mockSiteContext.getListFromList(AIRLINE_DESCRIPTION_KEY,AIRLINE_DESCRIPTION3))
                .thenReturn(null);

        Assert.assertFalse(directAccessAirlineCheck.doCheck(input3, errorList, mockSiteContext, null));
        Assert.assertTrue(errorList.isThere(9125));

    }

    @Test
    public void testDoCheck4() {
        ErrorList errorList = new ErrorList();
        DataMap input = new DataMap();
        DataList list = new DataList();
        boolean redAVL =true;
        boolean intDA =true;
        // An empty code with no stub at all; the test expects false and 9125, and declares no
        // checked exceptions because it stubs nothing.
        list.add("");

        input.put("LIST_DIRECT_ACCESS_AIRLINE",list);
        input.put("REDEMPTION_AVAILABILITY", redAVL);
        input.put("INTEGRATED_DIRECT_ACCESS", intDA);

        Assert.assertFalse(directAccessAirlineCheck.doCheck(input, errorList, mockSiteContext, null));
        Assert.assertTrue(errorList.isThere(9125));

    }



}
