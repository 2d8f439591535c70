/*
 * Tests AFSubscriberChecker against a segment list and global preferences loaded from XML files in
 * the test's package. PowerMock replaces the static AFSubscriberUtil.retreiveRbdsFromDB so that
 * every lookup returns the single RBD "Y", which fixes the expected results. The tests cover RBD
 * filtering per segment and the per-flight map of eligible RBDs. They also cover flight validity
 * after each segment's location tags are rewritten as maps holding airport and country codes.
 */
package com.dalrotia.ocg.standard.business.air.availability.output.avail;

import com.dalrotia.ocg.standard.business.air.availability.util.AFSubscriberUtil;
import com.dalrotia.ocg.standard.util.FileToDataMapUtil;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.xml.TransformationException;

import java.io.IOException;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.Matchers;
import org.mockito.Mockito;
import org.powermock.api.mockito.PowerMockito;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit4.PowerMockRunner;

/**
 * PowerMockRunner together with PrepareForTest is needed because mockStatic can only stub static
 * methods of classes prepared this way.
 */
@RunWith(PowerMockRunner.class)
@PrepareForTest(AFSubscriberUtil.class)
public class TestAFSubscriberChecker {

    private AFSubscriberChecker afSubscriberChecker;
    private DataList segmentList;

    @Before
    public void setUp() throws Exception {
        Set<String> rbds = new HashSet<String>();
        rbds.add("Y");
        PowerMockito.mockStatic(AFSubscriberUtil.class);
        // Any three strings match, so every call yields the same one-element set {"Y"}.
        Mockito.when(AFSubscriberUtil.retreiveRbdsFromDB(Matchers.anyString(), Matchers.anyString(), Matchers.anyString())).thenReturn(rbds);

        DataMap globalPref = FileToDataMapUtil.readDataMapFromXmlPackageFile(this, "AFSubscriberGlobalPref.xml");
        DataMap segmentDataMap = FileToDataMapUtil.readDataMapFromXmlPackageFile(this, "AFSubscriberSegmentList.xml");
        // The ELEMENT list is given to the checker and also iterated by the tests, so both see the
        // same segment maps.
        segmentList = segmentDataMap.getAsDataList("ELEMENT");
        afSubscriberChecker = new AFSubscriberChecker(segmentList, globalPref);
    }

    @Test
    public void testFilterAFSubscriberRBDs() {
        for (int i = 0; i < segmentList.size(); i++) {
            DataMap segment = segmentList.getDataMapAt(i);
            DataList filteredRBDList = segment.getAsDataList("LIST_RBD");
            filteredRBDList = afSubscriberChecker.filterAFSubscriberRBDs(filteredRBDList, segment);
            // The LIST_RBD of each segment must shrink to exactly one entry, the "Y" allowed by
            // the stubbed lookup.
            Assert.assertTrue(filteredRBDList.size() == 1);
            Assert.assertTrue(filteredRBDList.getFirstDataMap().getString("RBD").equals("Y"));
        }
    }

    @Test
    public void testGetAFSubEligibleRBDsPerFlightMap() throws SQLException, TransformationException, IOException {
        Map<Integer, Set<String>> flighIdToEligibleRbdsSetMap = afSubscriberChecker.getAFSubEligibleRBDsPerFlightMap();
        // Six flights are expected, a count that comes from the segment XML.
        Assert.assertTrue(flighIdToEligibleRbdsSetMap.size() == 6);
        for (Set<String> rbdSet : flighIdToEligibleRbdsSetMap.values()) {
            Assert.assertTrue(rbdSet.contains("Y"));
            Assert.assertTrue(rbdSet.size() == 1);
        }
    }

    @Test
    public void testIsAFSubscriberValidFlight() {
        for (int i = 0; i < segmentList.size(); i++) {
            DataMap segment = segmentList.getDataMapAt(i);
            upadteSegmentWithLocalization(segment);
            Boolean isValid = afSubscriberChecker.isAFSubscriberValidFlight(segment);
            // The first two segments in the file are expected to be valid and every later one
            // invalid, so reordering the XML changes what this asserts.
            if(i<2){
              Assert.assertTrue(isValid.booleanValue());
            }else{
              Assert.assertFalse(isValid.booleanValue());
            }

        }
    }

    /**
     * Mutates the segment in place; setUp reloads segmentList before each test, so the rewritten
     * tags do not reach other tests.
     */
    private void upadteSegmentWithLocalization(DataMap segment) {
        upadteSegmentWithLocalization(segment, "E_LOCATION");
        upadteSegmentWithLocalization(segment, "B_LOCATION");
    }

    private void upadteSegmentWithLocalization(DataMap segment, String tag) {
        String localization = segment.getString(tag);

        String airportCode = "";
        String countryCode = "";
        // Only HEL, RIX and CDG are mapped, so for example "RIX" becomes {LOCATION_CODE: RIX,
        // COUNTRY_CODE: LV}, while any other code gets empty strings for both.
        if (localization.equals("HEL")) {
            airportCode = "HEL";
            countryCode = "FI";
        } else if (localization.equals("RIX")) {
            airportCode = "RIX";
            countryCode = "LV";
        } else if (localization.equals("CDG")) {
            airportCode = "CDG";
            countryCode = "FR";
        }

        DataMap localizationDataMap = new DataMap();
        localizationDataMap.put("LOCATION_CODE", airportCode);
        localizationDataMap.put("COUNTRY_CODE", countryCode);
        segment.put(tag, localizationDataMap);
    }
}
