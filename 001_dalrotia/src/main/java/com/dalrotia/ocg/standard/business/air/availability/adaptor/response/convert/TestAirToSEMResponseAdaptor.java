/*
 * Unit tests for the air availability response adaptor. Three of them pass a one-entry DataList of
 * policy DataMaps through the adaptor's policy decoration and check the single
 * DecorationPolicyInfo that comes back; a fourth checks that flight configuration values are
 * copied onto a TransportationSegment. Each adaptor is a Mockito mock on which only chosen methods
 * run for real, so its constructor never runs and every other adaptor method returns Mockito
 * defaults. setUp must fill the profile mapping before getResponseAdapter copies it into the
 * decoration's profile map, and each asserted source profile type depends on the PROFILE_TYPE key
 * the test puts in its policy map.
 */
package com.dalrotia.ocg.standard.business.air.availability.adaptor.response.convert;

import com.dalrotia.jcp.objectmodel.ruleservice.CompanyAgency;
import com.dalrotia.jcp.objectmodel.ruleservice.Profile;
import com.dalrotia.jcp.objectmodel.ruleservice.TravellerProfile;
import com.dalrotia.ocg.framework.context.Context;
import com.dalrotia.ocg.objectmodel.air.rules.AirLocationPolicyInfo;
import com.dalrotia.ocg.objectmodel.air.rules.AirPolicyInfo;
import com.dalrotia.ocg.objectmodel.air.rules.AirSupplierPolicyInfo;
import com.dalrotia.ocg.objectmodel.air.rules.AirTransportClassPolicyInfo;
import com.dalrotia.ocg.objectmodel.air.rules.DecorationPolicyInfo;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.rules.PolicyStatusEnum;
import com.dalrotia.ocg.objectmodel.middleware.response.decoration.DecorationInfo;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.Mockito;
import org.powermock.api.mockito.PowerMockito;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit4.PowerMockRunner;

/**
 * PowerMock prepares the adaptor class so the mocks below can be partly stubbed with
 * doCallRealMethod.
 */
@RunWith(PowerMockRunner.class)
@PrepareForTest(AirToSEMResponseAdaptor.class)
public class TestAirToSEMResponseAdaptor {
    /**
     * Profile instances keyed by the same strings the policy maps use as PROFILE_TYPE; COMPANY and
     * AGENCY get separate CompanyAgency objects of one type, and the tests check only the type.
     */
    Map<String, Profile> m_profileTypeMapping;
    private Context      m_context;
    
    @Before
    public void setUp() {
        // Rebuilt before every test so no test sees profiles changed by another.
        m_profileTypeMapping = new HashMap<String, Profile>();
        m_profileTypeMapping.put("TRAVELLER", new TravellerProfile());
        m_profileTypeMapping.put("COMPANY", new CompanyAgency());
        m_profileTypeMapping.put("AGENCY", new CompanyAgency());
    }
    
    @After
    public void tearDown() {
        m_profileTypeMapping = null;
    }
    
    /**
     * A mock skips the constructor, so only the real initPolicyDecoration gives m_policyDecoration
     * its value; the three profiles are then registered under the keys the policy maps use.
     */
    private AirToSEMResponseAdaptor getResponseAdapter() {
        AirToSEMResponseAdaptor responseAdapter = Mockito.mock(AirToSEMResponseAdaptor.class);
        // The stub must be in place before the call, otherwise initPolicyDecoration is a no-op on
        // the mock, m_policyDecoration stays null and the lines below throw a
        // NullPointerException.
        PowerMockito.doCallRealMethod().when(responseAdapter).initPolicyDecoration();
        responseAdapter.initPolicyDecoration();
        responseAdapter.m_policyDecoration.getProfileMap().put("TRAVELLER", m_profileTypeMapping.get("TRAVELLER"));
        responseAdapter.m_policyDecoration.getProfileMap().put("COMPANY", m_profileTypeMapping.get("COMPANY"));
        responseAdapter.m_policyDecoration.getProfileMap().put("AGENCY", m_profileTypeMapping.get("AGENCY"));

        return responseAdapter;
    }
    
    /**
     * Fills the two keys every policy map in these tests carries; callers then add the keys that
     * go with the policy info subtype they expect.
     */
    protected static DataMap buildCommonPolicyDataMap(String profileType, String policyStatus) {
        DataMap policyDM = new DataMap();        
        policyDM.put("PROFILE_TYPE", profileType);
        policyDM.put("POLICY_STATUS", policyStatus);
        
        return policyDM;
    }
    
    /**
     * Compares with ==, so a match needs the very same status object as the constant passed in.
     */
    private boolean checkPolicyStatus(AirPolicyInfo policyInfo, PolicyStatusEnum policyStatus) {
		return policyInfo.getStatus() == policyStatus;
    }
    
    @Test
    public void testLocationPolicyConversion() {
    	DataList policyDL = new DataList();
    	// A COMPANY, PREFERRED policy with both location flags set is expected to become an
    	// AirLocationPolicyInfo that applies to both the from and the to location.
    	DataMap policyDM = buildCommonPolicyDataMap("COMPANY", "PREFERRED");
    	policyDM.put("IS_B_LOCATION", Boolean.TRUE);
    	policyDM.put("IS_E_LOCATION", Boolean.TRUE);
    	policyDL.add(policyDM);
    	
    	AirToSEMResponseAdaptor responseAdapter = getResponseAdapter();
    	// The one-entry input list must give exactly one decoration.
    	List<DecorationInfo> decorationInfos = responseAdapter.m_policyDecoration.buildListDecorationInfo(policyDL);
    	Assert.assertEquals(decorationInfos.size(), 1L);

    	DecorationInfo decoInfo = decorationInfos.get(0);
        Assert.assertTrue(decoInfo instanceof DecorationPolicyInfo);
    	
    	DecorationPolicyInfo policyInfo = (DecorationPolicyInfo)decoInfo;
    	Assert.assertTrue(policyInfo.getPolicyInfo() instanceof AirLocationPolicyInfo);
    	
    	AirLocationPolicyInfo locationPolicyInfo = (AirLocationPolicyInfo)((DecorationPolicyInfo) decoInfo).getPolicyInfo();
    	Assert.assertTrue(checkPolicyStatus(locationPolicyInfo, PolicyStatusEnum.PREFERRED));
    	// The cast to Object lets the instanceof check compile whatever the declared return type
    	// of getSourceProfile is.
    	Assert.assertTrue((Object) locationPolicyInfo.getSourceProfile() instanceof CompanyAgency);
    	Assert.assertTrue(locationPolicyInfo.getAppliesToFromLocation());
    	Assert.assertTrue(locationPolicyInfo.getAppliesToToLocation());
    }

    @Test
    public void testAirlinePolicyConversion() {
    	DataList policyDL = new DataList();
    	// TRAVELLER with both company flags is expected to become an AirSupplierPolicyInfo that
    	// applies to the marketing and the operating supplier and is sourced from the
    	// TravellerProfile instance.
    	DataMap policyDM = buildCommonPolicyDataMap("TRAVELLER", "PREFERRED");
    	policyDM.put("IS_MARK_COMPANY", Boolean.TRUE);
    	policyDM.put("IS_OPER_COMPANY", Boolean.TRUE);
    	policyDL.add(policyDM);
    	
    	AirToSEMResponseAdaptor responseAdapter = getResponseAdapter();
    	List<DecorationInfo> decorationInfos = responseAdapter.m_policyDecoration.buildListDecorationInfo(policyDL);
    	Assert.assertEquals(decorationInfos.size(), 1L);
    	
    	DecorationInfo decoInfo = decorationInfos.get(0);
        Assert.assertTrue(decoInfo instanceof DecorationPolicyInfo);
    	
    	DecorationPolicyInfo policyInfo = (DecorationPolicyInfo)decoInfo;
    	Assert.assertTrue(policyInfo.getPolicyInfo() instanceof AirSupplierPolicyInfo);
    	
    	AirSupplierPolicyInfo supplierPolicyInfo = (AirSupplierPolicyInfo)((DecorationPolicyInfo) decoInfo).getPolicyInfo();
    	Assert.assertTrue(checkPolicyStatus(supplierPolicyInfo, PolicyStatusEnum.PREFERRED));
    	Assert.assertTrue((Object) supplierPolicyInfo.getSourceProfile() instanceof TravellerProfile);
    	Assert.assertTrue(supplierPolicyInfo.getAppliesToMarketingSupplier());
    	Assert.assertTrue(supplierPolicyInfo.getAppliesToOperatingSupplier());
    }

    @Test
    public void testBookingClassPolicyConversion() {
    	DataList policyDL = new DataList();
    	// AGENCY, EXCLUDED plus a LIST_RBD of four one-key maps; the expected result is an
    	// AirTransportClassPolicyInfo whose first single policy holds all four codes.
    	DataMap policyDM = buildCommonPolicyDataMap("AGENCY", "EXCLUDED");
    	DataList rbdDL = new DataList();

        String[] rbds = { "J", "C", "I", "Z" };
        for (int i = 0; i < rbds.length; ++i) {
            DataMap rbdDM = new DataMap();
            rbdDM.add("RBD", rbds[i]);
            rbdDL.add(rbdDM);
        }
        
        policyDM.put("LIST_RBD", rbdDL);
    	policyDL.add(policyDM);
    	
    	AirToSEMResponseAdaptor responseAdapter = getResponseAdapter();
    	List<DecorationInfo> decorationInfos = responseAdapter.m_policyDecoration.buildListDecorationInfo(policyDL);
    	Assert.assertEquals(decorationInfos.size(), 1L);
    	
    	DecorationInfo decoInfo = decorationInfos.get(0);
        Assert.assertTrue(decoInfo instanceof DecorationPolicyInfo);
    	
    	DecorationPolicyInfo policyInfo = (DecorationPolicyInfo)decoInfo;
    	Assert.assertTrue((Object) policyInfo.getPolicyInfo() instanceof AirTransportClassPolicyInfo);
    	
    	AirTransportClassPolicyInfo classPolicyInfo = (AirTransportClassPolicyInfo)(Object)((DecorationPolicyInfo) decoInfo).getPolicyInfo();
    	Assert.assertTrue(checkPolicyStatus(classPolicyInfo, PolicyStatusEnum.EXCLUDED));
    	Assert.assertTrue((Object) classPolicyInfo.getSourceProfile() instanceof CompanyAgency);
    	Assert.assertNotNull(classPolicyInfo.getSinglePolicyInfoAt(0));
    	// The count must equal rbds.length, which is 4, so each RBD map in the list has to become
    	// one code.
    	Assert.assertEquals(classPolicyInfo.getSinglePolicyInfoAt(0).getRbdCodesSize(), rbds.length);
    }
    
    @Test
    public void testSeatBrandingConversion() {
    	// A bare mock on which only fillSegment runs for real and initPolicyDecoration is never
    	// called, so fillSegment is checked without any policy decoration set up.
    	AirToSEMResponseAdaptor responseAdapter = Mockito.mock(AirToSEMResponseAdaptor.class);
    	DataMap seatBrandingDM = new DataMap();
    	DataMap flightConfigDM = new DataMap();
    	
        flightConfigDM.put("AIRCRAFT_CONFIG_VERSION", "A25");
        flightConfigDM.put("SALEABLE_CONFIG", "S28");
        // The configuration values sit in a nested FLIGHT_CONFIGURATION map, not at the top level
        // of the seat branding map.
        seatBrandingDM.put("FLIGHT_CONFIGURATION", flightConfigDM);
        
        TransportationSegment transportationSegment = new TransportationSegment();
        
        PowerMockito.doCallRealMethod().when(responseAdapter).fillSegment(transportationSegment, seatBrandingDM);
        responseAdapter.fillSegment(transportationSegment, seatBrandingDM);
        
        // The segment is expected to take A25 and S28 unchanged from the nested map.
        Assert.assertEquals(transportationSegment.getAircraftConfigVersion(), "A25");
        Assert.assertEquals(transportationSegment.getSaleableConfig(), "S28");
    }
}
