/*
 * Tests processFreeTextOperatingCarrier, a method of SegmentToFlightCheck, through an anonymous
 * subclass whose doCheck wraps it. The wrapper derives an OTHER_AIRLINE map from the segment and
 * site context and copies a non-empty /OTHER_AIRLINE/CODE into it. It then replaces any existing
 * OTHER_AIRLINE entry. The segment is a Mockito spy on a real DataMap, so getString and isThere
 * can be stubbed while put calls are recorded. Each test stubs the free text, the
 * SITE_SD_TRUE_OP_CARRIER parameter and, where needed, OTHER_AIRLINE presence, then verifies
 * whether put("OTHER_AIRLINE", ...) happened with the expected map.
 */
package com.dalrotia.ocg.standard.business.air.availability.output.avail;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.lang.reflect.InvocationTargetException;
import java.rmi.RemoteException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.Mockito;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit4.PowerMockRunner;

/**
 * DataMap is listed for PowerMock class preparation because the tests spy on a DataMap instance.
 */
@RunWith(PowerMockRunner.class)
@PrepareForTest(DataMap.class)
public class TestOperatingCarrierScheduleDrivenFlow {

    DataMap mockInDMSegment = null;
    DataMap inDM = null;
    SiteContext mockCtx = null;
    SegmentToFlightCheck pa = null;

    @Before
    public void setUp() throws Exception {
        this.inDM = new DataMap();
        // Tests must stub and verify the spy, not inDM; with when(spy.getString(...)) the real
        // method runs once while the stub is being set up.
        this.mockInDMSegment = Mockito.spy(this.inDM);

        this.mockCtx = Mockito.mock(SiteContext.class);
        // This doCheck ignores its own arguments and always works on the mockInDMSegment and
        // mockCtx fields, so the arguments the tests pass change nothing.
        this.pa = new SegmentToFlightCheck() {

            @Override
            public boolean doCheck(DataMap input, ErrorList errorList, SiteContext ctx, DataMap dataMap) {

                DataMap otherAirline = processFreeTextOperatingCarrier(
                        TestOperatingCarrierScheduleDrivenFlow.this.mockInDMSegment, TestOperatingCarrierScheduleDrivenFlow.this.mockCtx);
                // A null result means no operating carrier was derived and the segment is left
                // untouched, which is what the false-parameter test relies on.
                if (null != otherAirline) {
                    if (TestOperatingCarrierScheduleDrivenFlow.this.mockInDMSegment.isThere("OTHER_AIRLINE")) {
                        String code = TestOperatingCarrierScheduleDrivenFlow.this.mockInDMSegment.getString("/OTHER_AIRLINE/CODE");
                        // Only a non-empty code is copied; the old entry is removed before the
                        // merged map is put, so the result holds both NAME from the text and, for
                        // example, CODE "AA".
                        if ((code != null) && !code.equals("")) {
                            otherAirline.put("CODE", code);
                        }
                        TestOperatingCarrierScheduleDrivenFlow.this.mockInDMSegment.remove("OTHER_AIRLINE");
                    }
                    TestOperatingCarrierScheduleDrivenFlow.this.mockInDMSegment.put("OTHER_AIRLINE", otherAirline);
                }
                // Always false; the tests check only the side effects on the segment.
                return false;
            }

        };

    }

    /**
     * There is free text given in ERROR_WARNING, but OTHER_AIRLINE tag is not
     * part of input
     * so need to put the OTHER_AIRLINE from this free text.
     * 
     * @throws KeyNotFoundException
     * @throws RemoteException
     * @throws InvocationTargetException
     * @throws IllegalAccessException
     * @throws IllegalArgumentException
     */
    @Test
    public void freeTextUsedWhenSiteParameterTrue() throws KeyNotFoundException, RemoteException, IllegalArgumentException, IllegalAccessException,
    InvocationTargetException {
        ErrorList mockError = null;
        DataMap outputDataMap = null;
        // The free text starts with spaces, and the expected NAME is the text after "OPERATED BY"
        // with no leading spaces.
        Mockito.when(this.mockInDMSegment.getString("/FLIGHT_ERROR_WARNING/FLIGHT_ERROR_WARNING_TEXT/FREE_TEXT")).thenReturn(
                "            OPERATED BY TYROLEAN AIRWAYS FOR AUSTRIAN");
        Mockito.when(this.mockInDMSegment.isThere("OTHER_AIRLINE")).thenReturn(Boolean.valueOf(false));
        // The parameter is read with default true; here the stub forces true and the segment
        // reports no OTHER_AIRLINE.
        Mockito.when(this.mockCtx.getBooleanParameter("SITE_SD_TRUE_OP_CARRIER", true)).thenReturn(Boolean.valueOf(true));

        this.pa.doCheck(this.mockInDMSegment, mockError, this.mockCtx, outputDataMap);

        DataMap airlineMap = new DataMap();
        airlineMap.put("NAME", "TYROLEAN AIRWAYS FOR AUSTRIAN");
        // Mockito compares the expected map with the actual argument using equals, so the produced
        // map must hold only NAME with this value.
        Mockito.verify(this.mockInDMSegment, Mockito.times(1)).put("OTHER_AIRLINE", airlineMap);

    }

    /**
     * The site parameter to use free text operating carrier is not set.
     * 
     * @throws KeyNotFoundException
     * @throws RemoteException
     */
    @Test
    public void freeTextNotUsedWhenSiteParameterFalse() throws KeyNotFoundException, RemoteException {
        ErrorList mockError = null;
        DataMap outputDataMap = null;
        Mockito.when(this.mockInDMSegment.getString("/FLIGHT_ERROR_WARNING/FLIGHT_ERROR_WARNING_TEXT/FREE_TEXT")).thenReturn(
                "            OPERATED BY TYROLEAN AIRWAYS FOR AUSTRIAN");

        // isThere is not stubbed in this test, because with the parameter false no OTHER_AIRLINE
        // put is expected at all.
        Mockito.when(this.mockCtx.getBooleanParameter("SITE_SD_TRUE_OP_CARRIER", true)).thenReturn(Boolean.valueOf(false));

        this.pa.doCheck(this.mockInDMSegment, mockError, this.mockCtx, outputDataMap);

        DataMap airlineMap = new DataMap();
        airlineMap.put("NAME", "TYROLEAN AIRWAYS FOR AUSTRIAN");
        // times(0) rules out a put of exactly this map; a put with a different map would not fail
        // this check.
        Mockito.verify(this.mockInDMSegment, Mockito.times(0)).put("OTHER_AIRLINE", airlineMap);

    }

    /**
     * OTHER_AIRLINE/CODE is given in input and free text is present .
     * Now put the code and name in OTHER_AIRLINE.
     * 
     * @throws KeyNotFoundException
     * @throws RemoteException
     */
    @Test
    public void useBothFreeTextOperatingCode() throws KeyNotFoundException, RemoteException {
        ErrorList mockError = null;
        DataMap outputDataMap = null;
        Mockito.when(this.mockInDMSegment.getString("/FLIGHT_ERROR_WARNING/FLIGHT_ERROR_WARNING_TEXT/FREE_TEXT")).thenReturn(
                "            OPERATED BY TYROLEAN AIRWAYS FOR AUSTRIAN");
        Mockito.when(this.mockInDMSegment.isThere("OTHER_AIRLINE")).thenReturn(Boolean.valueOf(true));
        // With OTHER_AIRLINE present and its CODE stubbed to "AA", the expected map gains CODE
        // next to NAME.
        Mockito.when(this.mockInDMSegment.getString("/OTHER_AIRLINE/CODE")).thenReturn("AA");
        Mockito.when(this.mockCtx.getBooleanParameter("SITE_SD_TRUE_OP_CARRIER", true)).thenReturn(Boolean.valueOf(true));

        this.pa.doCheck(this.mockInDMSegment, mockError, this.mockCtx, outputDataMap);

        DataMap airlineMap = new DataMap();
        airlineMap.put("NAME", "TYROLEAN AIRWAYS FOR AUSTRIAN");
        airlineMap.put("CODE", "AA");
        Mockito.verify(this.mockInDMSegment, Mockito.times(1)).put("OTHER_AIRLINE", airlineMap);

    }
}
