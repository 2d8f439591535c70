/*
 * Runs PolicyRulesToProfileAndPolicyRulesCheck.doCheck on policy data from dmPolicyRules.xml and
 * checks the LIST_PROFILE and LIST_POLICY_RULES it writes into the output map. The checker's
 * airline and location decoders are swapped for PowerMock mocks through Whitebox, so decoding
 * calls return mock defaults. The verify helpers assert rule types and values at fixed list
 * positions, so they depend on the order in which doCheck writes rules and on the XML content.
 */
package com.dalrotia.ocg.standard.business.air.availability.output.avail;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.air.availability.output.decoder.AirlineDecodeCheck;
import com.dalrotia.ocg.standard.business.air.availability.service.LocationDecoder;
import com.dalrotia.ocg.standard.util.FileToDataMapUtil;
import com.dalrotia.ocg.util.databasehandler.DatabaseHandler;
import com.dalrotia.ocg.util.databasehandler.Result;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.HashMap;
import java.util.Map;

import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.powermock.api.mockito.PowerMockito;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit4.PowerMockRunner;
import org.powermock.reflect.Whitebox;

@RunWith(PowerMockRunner.class)
@PrepareForTest({ DatabaseHandler.class, Result.class })
public class TestPolicyRulesToProfileAndPolicyRulesCheck {

    @Test
    public void testdoCheck() throws Exception {
        MockSiteContext mockSiteContext = new MockSiteContext();
        DataMap dmPolicyInfo = FileToDataMapUtil.readDataMapFromXmlPackageFile(this, "dmPolicyRules.xml");
        DataMap output = new DataMap();
        // Empty caches with initial capacity 20 are handed to the constructor; the test does not
        // inspect them afterwards.
        Map<String, DataMap> airlineCache = new HashMap<String, DataMap>(20);
        Map<String, DataMap> locationCache = new HashMap<String, DataMap>(20);
        PolicyRulesToProfileAndPolicyRulesCheck policyRulesCheck = new PolicyRulesToProfileAndPolicyRulesCheck(airlineCache, locationCache);
        AirlineDecodeCheck airlineDecodeCheck = PowerMockito.mock(AirlineDecodeCheck.class);
        LocationDecoder locationDecoder = PowerMockito.mock(LocationDecoder.class);
        // Whitebox finds the checker's field by its declared type and replaces its value with the
        // mock, so no real airline decoding runs.
        Whitebox.setInternalState(policyRulesCheck, AirlineDecodeCheck.class, airlineDecodeCheck);
        Whitebox.setInternalState(policyRulesCheck, LocationDecoder.class, locationDecoder);
        // The ErrorList is null; results are read only from output.
        policyRulesCheck.doCheck(dmPolicyInfo, null, mockSiteContext, output);
        // The real content checks are done by the two helpers that follow.
        Assert.assertNotNull(output);
        verifyProfiles(output);
        verifyRules(output);
    }

    private void verifyRules(DataMap output) {
        DataList dlPolicyRules = output.getAsDataList("LIST_POLICY_RULES");
        Assert.assertNotNull(dlPolicyRules);
        // Index 0 must be the AIR_INFORMATION rule with DESTINATION PAR; indices 2 and 3 are not
        // checked.
        DataMap airInformationRule = dlPolicyRules.getDataMapAt(0);
        verifyAirInformationRule(airInformationRule, "PAR", "INFO THE AGET");

        DataMap airSupplierRule = dlPolicyRules.getDataMapAt(1);
        verifyAirSupplierRule(airSupplierRule, "PREFERRED", "BIZ", "AF");

        // Positions matter but check order does not; the location rule at index 5 is checked
        // before the class rule at index 4.
        DataMap airLocationRule = dlPolicyRules.getDataMapAt(5);
        verifyLocationRule(airLocationRule, "EXCLUDED", "LON");

        DataMap airTransportationClassRule = dlPolicyRules.getDataMapAt(4);
        verifyAirTransportationClassRule(airTransportationClassRule, "Y");
    }

    private void verifyAirTransportationClassRule(DataMap airTransportationClassRule, String domesticCabin) {
        Assert.assertNotNull(airTransportationClassRule);
        Assert.assertEquals("AIR_TRANSPORT_CLASS", airTransportationClassRule.getString("RULE_TYPE"));
        verifyTagValue(airTransportationClassRule, "DOMESTIC_CABIN", domesticCabin);
    }

    private void verifyLocationRule(DataMap airLocationRule, String ruleStatus, String locationCode) {
        Assert.assertNotNull(airLocationRule);
        Assert.assertEquals("AIR_LOCATION", airLocationRule.getString("RULE_TYPE"));
        verifyTagValue(airLocationRule, "RULE_STATUS", ruleStatus);
        verifyTagValue(airLocationRule.getAsDataList("LIST_LOCATION").getDataMapAt(0), "LOCATION_CODE", locationCode);
    }

    private void verifyAirSupplierRule(DataMap airSupplierRule, String ruleStatus, String tripCategory, String airline) {
        Assert.assertNotNull(airSupplierRule);
        Assert.assertEquals("AIR_SUPPLIER", airSupplierRule.getString("RULE_TYPE"));
        verifyTagValue(airSupplierRule, "TRIP_CATEGORY", tripCategory);
        verifyTagValue(airSupplierRule, "RULE_STATUS", ruleStatus);
        verifyTagValue(airSupplierRule.getDataMap("AIRLINE"), "CODE", airline);
    }

    // A null expected value skips the assertion, so callers can leave optional tags unchecked;
    // every current caller passes a non-null value.
    private void verifyTagValue(DataMap airRule, String tagName, String expectedValue) {
        if (expectedValue != null) {
            Assert.assertEquals(expectedValue, airRule.getString(tagName));
        }
    }

    private void verifyAirInformationRule(DataMap airInformationRule, String destinationCode, String message) {
        Assert.assertNotNull(airInformationRule);
        Assert.assertEquals("AIR_INFORMATION", airInformationRule.getString("RULE_TYPE"));
        Assert.assertEquals(message, airInformationRule.getString("MESSAGE"));
        // The same null-skips pattern applies to the destination, while MESSAGE and RULE_TYPE are
        // always asserted.
        if (destinationCode != null) {
            Assert.assertEquals(destinationCode, airInformationRule.getDataMap("DESTINATION").getString("LOCATION_CODE"));
        }
    }

    private void verifyProfiles(DataMap output) {
        DataList dlProfile = output.getAsDataList("LIST_PROFILE");
        Assert.assertNotNull(dlProfile);
        for (int i = 0; i < dlProfile.size(); i++) {
            DataMap profile = dlProfile.getDataMapAt(i);
            String profileType = profile.getString("PROFILE_TYPE");
            Assert.assertNotNull(profile.getString("PROFILE_RECORD_LOCATOR"));
            Assert.assertNotNull(profileType);
            // TRAVELLER profiles must carry NAME and FIRST_NAME and no PROFILE_NAME, while every
            // other type must carry PROFILE_NAME and no NAME, so each profile has only one kind of
            // name tag.
            if (profileType.equals("TRAVELLER")) {
                Assert.assertNotNull(profile.getString("NAME"));
                Assert.assertNotNull(profile.getString("FIRST_NAME"));
                Assert.assertNull(profile.getString("PROFILE_NAME"));
            } else {
                Assert.assertNotNull(profile.getString("PROFILE_NAME"));
                Assert.assertNull(profile.getString("NAME"));
            }
        }
    }

}
