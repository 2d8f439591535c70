/*
 * Unit tests that drive PolicyDecorationBuilder with hand-built DataMap and DataList inputs and
 * assert on what it produces. Policy maps go through the build*DecorationInfo methods and become
 * lists of DecorationPolicyInfo. addDecoration groups decorables under those lists in the status
 * decoration map, and the fill* methods turn that map into DecorationGroup entries on a
 * ProviderAvailabilityOutput. Rule maps become typed policy rules attached to a Panel, and profile
 * maps become traveller or company/agency profiles cached by type text. The getUnique* lookups
 * return a stored equal instance or store the new one, and each test builds its own builder, so no
 * state passes between tests.
 */
package com.dalrotia.ocg.standard.business.air.availability.adaptor.response.convert;

import com.dalrotia.jcp.objectmodel.ruleservice.CompanyAgency;
import com.dalrotia.jcp.objectmodel.ruleservice.Profile;
import com.dalrotia.jcp.objectmodel.ruleservice.ProfileTypeEnum;
import com.dalrotia.jcp.objectmodel.ruleservice.RuleLocationTypeEnum;
import com.dalrotia.jcp.objectmodel.ruleservice.RuleTypeEnum;
import com.dalrotia.jcp.objectmodel.ruleservice.TravellerProfile;
import com.dalrotia.jcp.objectmodel.ruleservice.UniqueId;
import com.dalrotia.ocg.objectmodel.air.rules.AirInformationRule;
import com.dalrotia.ocg.objectmodel.air.rules.AirLocationPolicyInfo;
import com.dalrotia.ocg.objectmodel.air.rules.AirLocationRule;
import com.dalrotia.ocg.objectmodel.air.rules.AirSupplierPolicyInfo;
import com.dalrotia.ocg.objectmodel.air.rules.AirSupplierRule;
import com.dalrotia.ocg.objectmodel.air.rules.AirTransportClassPolicyInfo;
import com.dalrotia.ocg.objectmodel.air.rules.AirTransportClassRule;
import com.dalrotia.ocg.objectmodel.air.rules.DecorationPolicyInfo;
import com.dalrotia.ocg.objectmodel.air.rules.SingleTransportClassPolicyInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySegmentInfo;
import com.dalrotia.ocg.objectmodel.common.rules.PolicyRule;
import com.dalrotia.ocg.objectmodel.common.rules.PolicyStatusEnum;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;
import com.dalrotia.ocg.objectmodel.middleware.response.decoration.Decorable;
import com.dalrotia.ocg.objectmodel.middleware.response.decoration.Decoration;
import com.dalrotia.ocg.objectmodel.middleware.response.decoration.DecorationGroup;
import com.dalrotia.ocg.objectmodel.middleware.response.decoration.DecorationInfo;
import com.dalrotia.ocg.objectmodel.middleware.response.decoration.DecorationTypeEnum;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.junit.Assert;
import org.junit.Test;

/**
 * TestPolicyDecorationBuilder - Unit test case
 * 
 */
public class TestPolicyDecorationBuilder {

	/**
	 * Test for the addDecoration method
	 */
	@Test
	public void testAddDecoration() {
		// A fresh builder per test keeps maps filled by one test out of the others.
		// initDecorationMap is called before the status decoration map is touched.
		// testCreateAndAddDecoration shows that map can be set to null, so tests that use it never
		// rely on construction alone having created it.
		PolicyDecorationBuilder pdb = new PolicyDecorationBuilder();
		pdb.initDecorationMap();

		// Two different Decorable kinds, a segment and a panel, get the same info list, which
		// shows that grouping is by info list and not by decorable type.
		Decorable decorable = new AvailabilitySegmentInfo();
		Decorable decorable2 = new Panel();

		// The source profile is attached directly to the policy info, so the builder is not asked
		// to look a profile up in this test.
		UniqueId uniqueId = new UniqueId();
		uniqueId.setId("BTA-TEST");

		Profile sourceProfile = new Profile();
		sourceProfile.setType(ProfileTypeEnum.TRAVELLER);
		sourceProfile.setUniqueId(uniqueId);

		// A PREFERRED location policy that applies only to the to-side (from false, to true). The
		// assertions below never inspect these flags; they only check how decorables are grouped.
		AirLocationPolicyInfo airLocationPolicyInfo = new AirLocationPolicyInfo();
		airLocationPolicyInfo.setSourceProfile(sourceProfile);
		airLocationPolicyInfo.setAppliesToFromLocation(false);
		airLocationPolicyInfo.setAppliesToToLocation(true);
		airLocationPolicyInfo.setStatus(PolicyStatusEnum.PREFERRED);

		DecorationPolicyInfo decorationPolicyInfo = new DecorationPolicyInfo();
		decorationPolicyInfo.setPolicyInfo(airLocationPolicyInfo);

		List<DecorationInfo> listDecorationInfo = new ArrayList<DecorationInfo>();
		listDecorationInfo.add(decorationPolicyInfo);

		// Both calls pass the very same list object, so the second call must find the entry made
		// by the first and append to its decorable list rather than add a second key.
		pdb.addDecoration(decorable, listDecorationInfo);
		pdb.addDecoration(decorable2, listDecorationInfo);

		List<Decorable> decorables = new ArrayList<Decorable>();
		decorables.add(decorable);
		decorables.add(decorable2);

		// Expected result is one key, the info list, mapping to a list that holds both decorables,
		// for example {[locationInfo] -> [segment, panel]}. containsAll checks membership only,
		// not order.
		Assert.assertTrue(pdb.getStatusDecorationMap().size() == 1);
		Assert.assertTrue(pdb.getStatusDecorationMap().containsKey(
				listDecorationInfo));
		Assert.assertTrue(pdb.getStatusDecorationMap()
				.get(listDecorationInfo).containsAll(decorables));
	}

	/**
	 * Test for the buildLocationDecorationInfo method
	 */
	@Test
	public void testBuildLocationDecorationInfo() {
		// No initDecorationMap call here, because the location build only fills the list passed in
		// and, in the last case, uses the location policy info map.
		PolicyDecorationBuilder pdb = new PolicyDecorationBuilder();
		List<DecorationInfo> listDecorationInfo = new ArrayList<DecorationInfo>();
		// As the assertions trace, IS_B_LOCATION drives appliesToFromLocation and IS_E_LOCATION
		// drives appliesToToLocation. The status and profile checked later equal both these map
		// entries and the arguments, so these cases cannot tell which source the builder copies.
		DataMap policyDM = new DataMap();
		policyDM.put("PROFILE_TYPE", "TRAVELLER");
		policyDM.put("POLICY_STATUS", "PREFERRED");
		policyDM.put("IS_E_LOCATION", true);
		policyDM.put("IS_B_LOCATION", true);

		Profile sourceProfile = new Profile();
		sourceProfile.setType(ProfileTypeEnum.TRAVELLER);
		UniqueId uniqueId = new UniqueId();
		uniqueId.setId("BTA-TEST");
		sourceProfile.setUniqueId(uniqueId);

		// Case B true, E true: one AirLocationPolicyInfo wrapped in a DecorationPolicyInfo, with
		// both flags set.
		pdb.buildLocationDecorationInfo(listDecorationInfo, policyDM,
				sourceProfile, PolicyStatusEnum.PREFERRED);

		Assert.assertTrue(listDecorationInfo.size() == 1);
		Assert.assertTrue(((DecorationPolicyInfo) listDecorationInfo
				.get(0)).getPolicyInfo() instanceof AirLocationPolicyInfo);
		AirLocationPolicyInfo policyInfo = (AirLocationPolicyInfo) ((DecorationPolicyInfo) listDecorationInfo
				.get(0)).getPolicyInfo();
		Assert.assertTrue(policyInfo.getAppliesToFromLocation());
		Assert.assertTrue(policyInfo.getAppliesToToLocation());
		Assert.assertTrue(PolicyStatusEnum.PREFERRED.equals(policyInfo
				.getStatus()));
		Assert.assertTrue(sourceProfile.equals(policyInfo.getSourceProfile()));

		// A new list for each case, so each size check counts only what the latest call appended.
		listDecorationInfo = new ArrayList<DecorationInfo>();

		// Case B false, E true: still one entry, now with from false and to true.
		policyDM.put("IS_B_LOCATION", false);
		pdb.buildLocationDecorationInfo(listDecorationInfo, policyDM,
				sourceProfile, PolicyStatusEnum.PREFERRED);

		Assert.assertTrue(listDecorationInfo.size() == 1);
		Assert.assertTrue(((DecorationPolicyInfo) listDecorationInfo
				.get(0)).getPolicyInfo() instanceof AirLocationPolicyInfo);
		policyInfo = (AirLocationPolicyInfo) ((DecorationPolicyInfo) listDecorationInfo.get(0))
				.getPolicyInfo();
		Assert.assertFalse(policyInfo.getAppliesToFromLocation());
		Assert.assertTrue(policyInfo.getAppliesToToLocation());
		Assert.assertTrue(PolicyStatusEnum.PREFERRED.equals(policyInfo
				.getStatus()));
		Assert.assertTrue(sourceProfile.equals(policyInfo.getSourceProfile()));

		listDecorationInfo = new ArrayList<DecorationInfo>();

		// Case B false, E false: the policy applies to neither side, and the builder is expected
		// to append nothing, which leaves size 0.
		policyDM.put("IS_B_LOCATION", false);
		policyDM.put("IS_E_LOCATION", false);
		pdb.buildLocationDecorationInfo(listDecorationInfo, policyDM,
				sourceProfile, PolicyStatusEnum.PREFERRED);

		Assert.assertTrue(listDecorationInfo.size() == 0);

		// Testing with existing location policy info
		policyDM = new DataMap();
		// listDecorationInfo is not replaced before this case. It is still the empty list from the
		// previous case, so the size of 1 checked below comes from this call alone.
		policyDM.put("PROFILE_TYPE", "TRAVELLER");
		policyDM.put("POLICY_STATUS", "PREFERRED");
		policyDM.put("IS_B_LOCATION", true);
		policyDM.put("IS_E_LOCATION", false);

		// The location policy info map is seeded with an instance that has the same profile,
		// status and flags that B true, E false should give. Only field values are asserted below,
		// so they hold whether the builder reuses this stored instance or builds a new one.
		AirLocationPolicyInfo locationPolicyInfo = new AirLocationPolicyInfo();
		locationPolicyInfo.setSourceProfile(sourceProfile);
		locationPolicyInfo.setStatus(PolicyStatusEnum.PREFERRED);
		locationPolicyInfo.setAppliesToFromLocation(true);
		locationPolicyInfo.setAppliesToToLocation(false);

		// Because the instance is stored as its own key, a Map lookup with an equal key returns
		// this stored object.
		pdb.getAirLocationPolicyInfoMap().put(locationPolicyInfo,
				locationPolicyInfo);

		pdb.buildLocationDecorationInfo(listDecorationInfo, policyDM,
				sourceProfile, PolicyStatusEnum.PREFERRED);

		Assert.assertTrue(listDecorationInfo.size() == 1);
		Assert.assertTrue(((DecorationPolicyInfo) listDecorationInfo
				.get(0)).getPolicyInfo() instanceof AirLocationPolicyInfo);
		policyInfo = (AirLocationPolicyInfo) ((DecorationPolicyInfo) listDecorationInfo.get(0))
				.getPolicyInfo();
		Assert.assertTrue(policyInfo.getAppliesToFromLocation());
		Assert.assertFalse(policyInfo.getAppliesToToLocation());
		Assert.assertTrue(PolicyStatusEnum.PREFERRED.equals(policyInfo
				.getStatus()));
		Assert.assertTrue(sourceProfile.equals(policyInfo.getSourceProfile()));
	}

	/**
	 * Test for the buildAirlineDecorationInfo method
	 */
	@Test
	public void testBuildAirlineDecorationInfo() {
		// IS_MARK_COMPANY drives appliesToMarketingSupplier and IS_OPER_COMPANY drives
		// appliesToOperatingSupplier. The four cases below trace (true,true), (false,true),
		// (true,false) and (false,false), and the last is expected to produce no entry.
		PolicyDecorationBuilder pdb = new PolicyDecorationBuilder();
		List<DecorationInfo> listDecorationInfo = new ArrayList<DecorationInfo>();
		DataMap policyDM = new DataMap();
		policyDM.put("PROFILE_TYPE", "COMPANY");
		policyDM.put("POLICY_STATUS", "PREFERRED");
		policyDM.put("IS_MARK_COMPANY", true);
		policyDM.put("IS_OPER_COMPANY", true);

		Profile sourceProfile = new Profile();
		sourceProfile.setType(ProfileTypeEnum.COMPANY);
		UniqueId uniqueId = new UniqueId();
		uniqueId.setId("BTA-TEST");
		sourceProfile.setUniqueId(uniqueId);

		// Testing with existing supplier policy info
		DecorationPolicyInfo dpi = new DecorationPolicyInfo();
		// The decoration policy info map is seeded with a wrapper around a supplier info whose
		// fields match the first case. As with locations, only field values are checked, so reuse
		// of the stored wrapper is not tested.
		AirSupplierPolicyInfo spi = new AirSupplierPolicyInfo();
		spi.setSourceProfile(sourceProfile);
		spi.setStatus(PolicyStatusEnum.PREFERRED);
		spi.setAppliesToMarketingSupplier(true);
		spi.setAppliesToOperatingSupplier(true);
		dpi.setPolicyInfo(spi);
		
		pdb.getDecorationPolicyInfoMap().put(dpi,dpi);

		// First case, both flags true: one AirSupplierPolicyInfo with both flags set and the given
		// status and profile.
		pdb.buildAirlineDecorationInfo(listDecorationInfo, policyDM,
				sourceProfile, PolicyStatusEnum.PREFERRED);

		Assert.assertTrue(listDecorationInfo.size() == 1);
		Assert.assertTrue(((DecorationPolicyInfo) listDecorationInfo
				.get(0)).getPolicyInfo() instanceof AirSupplierPolicyInfo);
		AirSupplierPolicyInfo policyInfo = (AirSupplierPolicyInfo) ((DecorationPolicyInfo) listDecorationInfo
				.get(0)).getPolicyInfo();
		Assert.assertTrue(policyInfo.getAppliesToMarketingSupplier());
		Assert.assertTrue(policyInfo.getAppliesToOperatingSupplier());
		Assert.assertTrue(PolicyStatusEnum.PREFERRED.equals(policyInfo
				.getStatus()));
		Assert.assertTrue(sourceProfile.equals(policyInfo.getSourceProfile()));

		// A new list for each case, so size 1 means exactly one entry from this call.
		listDecorationInfo = new ArrayList<DecorationInfo>();

		// Marketing false, operating true: the entry is still made because one side applies.
		policyDM.put("IS_MARK_COMPANY", false);
		policyDM.put("IS_OPER_COMPANY", true);
		pdb.buildAirlineDecorationInfo(listDecorationInfo, policyDM,
				sourceProfile, PolicyStatusEnum.PREFERRED);

		Assert.assertTrue(listDecorationInfo.size() == 1);
		Assert.assertTrue(((DecorationPolicyInfo) listDecorationInfo
				.get(0)).getPolicyInfo() instanceof AirSupplierPolicyInfo);
		policyInfo = (AirSupplierPolicyInfo) ((DecorationPolicyInfo) listDecorationInfo.get(0))
				.getPolicyInfo();
		Assert.assertFalse(policyInfo.getAppliesToMarketingSupplier());
		Assert.assertTrue(policyInfo.getAppliesToOperatingSupplier());
		Assert.assertTrue(PolicyStatusEnum.PREFERRED.equals(policyInfo
				.getStatus()));
		Assert.assertTrue(sourceProfile.equals(policyInfo.getSourceProfile()));

		listDecorationInfo = new ArrayList<DecorationInfo>();

		// Marketing true, operating false: the mirror of the previous case.
		policyDM.put("IS_MARK_COMPANY", true);
		policyDM.put("IS_OPER_COMPANY", false);
		pdb.buildAirlineDecorationInfo(listDecorationInfo, policyDM,
				sourceProfile, PolicyStatusEnum.PREFERRED);

		Assert.assertTrue(listDecorationInfo.size() == 1);
		Assert.assertTrue(((DecorationPolicyInfo) listDecorationInfo
				.get(0)).getPolicyInfo() instanceof AirSupplierPolicyInfo);
		policyInfo = (AirSupplierPolicyInfo) ((DecorationPolicyInfo) listDecorationInfo.get(0))
				.getPolicyInfo();
		Assert.assertTrue(policyInfo.getAppliesToMarketingSupplier());
		Assert.assertFalse(policyInfo.getAppliesToOperatingSupplier());
		Assert.assertTrue(PolicyStatusEnum.PREFERRED.equals(policyInfo
				.getStatus()));
		Assert.assertTrue(sourceProfile.equals(policyInfo.getSourceProfile()));

		listDecorationInfo = new ArrayList<DecorationInfo>();

		// Both flags false: the supplier policy applies to neither side, so nothing is appended
		// and the size stays 0.
		policyDM.put("IS_MARK_COMPANY", false);
		policyDM.put("IS_OPER_COMPANY", false);
		pdb.buildAirlineDecorationInfo(listDecorationInfo, policyDM,
				sourceProfile, PolicyStatusEnum.PREFERRED);

		Assert.assertTrue(listDecorationInfo.size() == 0);
	}

	/**
	 * Test for the buildClassDecorationInfo method
	 */
	@Test
	public void testBuildClassDecorationInfo() {
		// Three LIST_RBD entries are expected to collapse into a single
		// AirTransportClassPolicyInfo whose first SingleTransportClassPolicyInfo holds all 3
		// codes, not into one decoration info per code.
		PolicyDecorationBuilder pdb = new PolicyDecorationBuilder();
		List<DecorationInfo> listDecorationInfo = new ArrayList<DecorationInfo>();
		DataMap policyDM = new DataMap();
		policyDM.put("PROFILE_TYPE", "AGENCY");
		policyDM.put("POLICY_STATUS", "EXCLUDED");
		// Each RBD code sits in its own DataMap under the key RBD, not as a bare string in the
		// list.
		DataList listRBD = new DataList();
		DataMap rbdDM = new DataMap();
		rbdDM.put("RBD", "J");
		listRBD.add(rbdDM);
		rbdDM = new DataMap();
		rbdDM.put("RBD", "C");
		listRBD.add(rbdDM);
		rbdDM = new DataMap();
		rbdDM.put("RBD", "I");
		listRBD.add(rbdDM);
		policyDM.put("LIST_RBD", listRBD);

		Profile sourceProfile = new Profile();
		sourceProfile.setType(ProfileTypeEnum.AGENCY);
		UniqueId uniqueId = new UniqueId();
		uniqueId.setId("BTA-TEST");
		sourceProfile.setUniqueId(uniqueId);

		// Status EXCLUDED and the agency profile are passed as arguments and also sit in the map,
		// so the final checks accept either source.
		pdb.buildClassDecorationInfo(listDecorationInfo, policyDM,
				sourceProfile, PolicyStatusEnum.EXCLUDED);

		Assert.assertTrue(listDecorationInfo.size() == 1);
		Assert.assertTrue(((DecorationPolicyInfo) listDecorationInfo
				.get(0)).getPolicyInfo() instanceof AirTransportClassPolicyInfo);
		AirTransportClassPolicyInfo policyInfo = (AirTransportClassPolicyInfo) ((DecorationPolicyInfo) listDecorationInfo
				.get(0)).getPolicyInfo();

		Assert.assertTrue(policyInfo.getSinglePolicyInfoAt(0)
				.getRbdCodesSize() == 3);
		Assert.assertTrue(PolicyStatusEnum.EXCLUDED.equals(policyInfo
				.getStatus()));
		Assert.assertTrue(sourceProfile.equals(policyInfo.getSourceProfile()));

	}

	/**
	 * Test for the buildClassDecorationInfo method
	 */
	@Test
	public void testBuildClassDecorationInfo_2() {
		// Same input as testBuildClassDecorationInfo, but the single transport class policy info
		// map is seeded first with an instance that already holds the same three codes.
		PolicyDecorationBuilder pdb = new PolicyDecorationBuilder();
		List<DecorationInfo> listDecorationInfo = new ArrayList<DecorationInfo>();
		DataMap policyDM = new DataMap();
		policyDM.put("PROFILE_TYPE", "AGENCY");
		policyDM.put("POLICY_STATUS", "EXCLUDED");
		DataList listRBD = new DataList();
		DataMap rbdDM = new DataMap();
		rbdDM.put("RBD", "J");
		listRBD.add(rbdDM);
		rbdDM = new DataMap();
		rbdDM.put("RBD", "C");
		listRBD.add(rbdDM);
		rbdDM = new DataMap();
		rbdDM.put("RBD", "I");
		listRBD.add(rbdDM);
		policyDM.put("LIST_RBD", listRBD);

		Profile sourceProfile = new Profile();
		sourceProfile.setType(ProfileTypeEnum.AGENCY);
		UniqueId uniqueId = new UniqueId();
		uniqueId.setId("BTA-TEST");
		sourceProfile.setUniqueId(uniqueId);

		SingleTransportClassPolicyInfo singleTransportClassPolicyInfo = new SingleTransportClassPolicyInfo();
		//Fill the rbd list
		for(int j =0; j<listRBD.size();j++){
			// getDataMapAt(j) reads each list entry as a DataMap and getString takes its RBD
			// value, so codes are added in list order.
			DataMap rbdDMtmp = listRBD.getDataMapAt(j);
			singleTransportClassPolicyInfo.addRbdCode(rbdDMtmp.getString("RBD"));
		}
		// Stored as its own key, like the other canonical maps seeded in these tests.
		pdb.getSingleTransportClassPolicyInfoMap().put(singleTransportClassPolicyInfo, singleTransportClassPolicyInfo);
		
		pdb.buildClassDecorationInfo(listDecorationInfo, policyDM,
				sourceProfile, PolicyStatusEnum.EXCLUDED);

		Assert.assertTrue(listDecorationInfo.size() == 1);
		Assert.assertTrue(((DecorationPolicyInfo) listDecorationInfo
				.get(0)).getPolicyInfo() instanceof AirTransportClassPolicyInfo);
		AirTransportClassPolicyInfo policyInfo = (AirTransportClassPolicyInfo) ((DecorationPolicyInfo) listDecorationInfo
				.get(0)).getPolicyInfo();

		// Whether the seeded single info is reused or a new one is built, the expected code count
		// is still 3, and that count is all this test checks.
		Assert.assertTrue(policyInfo.getSinglePolicyInfoAt(0)
				.getRbdCodesSize() == 3);
		Assert.assertTrue(PolicyStatusEnum.EXCLUDED.equals(policyInfo
				.getStatus()));
		Assert.assertTrue(sourceProfile.equals(policyInfo.getSourceProfile()));

	}
	/**
	 * Test for the buildListDecorationInfo method
	 */
	@Test
	public void testBuildListDecorationInfo() {
		// A TRAVELLER profile is registered in the profile map before the build. The assertions
		// below check only how many results come back and of which kinds, not which profile they
		// carry.
		PolicyDecorationBuilder pdb = new PolicyDecorationBuilder();
		Profile sourceProfile = new Profile();
		sourceProfile.setType(ProfileTypeEnum.TRAVELLER);
		UniqueId uniqueId = new UniqueId();
		uniqueId.setId("BTA-TEST");
		sourceProfile.setUniqueId(uniqueId);
		pdb.getProfileMap().put("TRAVELLER", sourceProfile);

		DataList listPolicy = new DataList();
		// One policy map carries keys for all three kinds at once: location flags (IS_B_LOCATION,
		// IS_E_LOCATION), supplier flags (IS_MARK_COMPANY, IS_OPER_COMPANY) and LIST_RBD for
		// classes. One decoration info is expected per kind, 3 in total.
		DataMap policyDM = new DataMap();
		policyDM.put("PROFILE_TYPE", "AGENCY");
		policyDM.put("POLICY_STATUS", "EXCLUDED");
		policyDM.put("IS_MARK_COMPANY", true);
		policyDM.put("IS_OPER_COMPANY", false);
		policyDM.put("IS_E_LOCATION", false);
		policyDM.put("IS_B_LOCATION", true);
		DataList listRBD = new DataList();
		DataMap rbdDM = new DataMap();
		rbdDM.put("RBD", "J");
		listRBD.add(rbdDM);
		rbdDM = new DataMap();
		rbdDM.put("RBD", "C");
		listRBD.add(rbdDM);
		rbdDM = new DataMap();
		rbdDM.put("RBD", "I");
		listRBD.add(rbdDM);
		policyDM.put("LIST_RBD", listRBD);

		listPolicy.add(policyDM);

		// For each kind at least one flag or code is set: B true/E false, MARK true/OPER false,
		// and three RBD codes. So no kind is dropped for having every flag false, as the
		// single-kind tests above showed happens.
		List<DecorationInfo> decorationInfos = pdb
				.buildListDecorationInfo(listPolicy);
		Assert.assertTrue(decorationInfos != null);
		Assert.assertTrue(decorationInfos.size() == 3);

		Iterator<DecorationInfo> it = decorationInfos.iterator();

		// Counting by instanceof confirms exactly one of each kind, so three infos of a single
		// kind would fail.
		int loc = 0;
		int cls = 0;
		int sup = 0;
		while (it.hasNext()) {
			DecorationPolicyInfo decoInfo = (DecorationPolicyInfo) it.next();
			if (decoInfo.getPolicyInfo() instanceof AirLocationPolicyInfo)
				loc++;
			if (decoInfo.getPolicyInfo() instanceof AirTransportClassPolicyInfo)
				cls++;
			if (decoInfo.getPolicyInfo() instanceof AirSupplierPolicyInfo)
				sup++;
		}

		Assert.assertTrue(loc == 1);
		Assert.assertTrue(cls == 1);
		Assert.assertTrue(sup == 1);
		
		// An empty DataList and null are both expected to give null rather than an empty list, so
		// callers must null-check the result.
		listPolicy = new DataList();
		decorationInfos = pdb.buildListDecorationInfo(listPolicy);
		Assert.assertTrue(decorationInfos == null);
		
		decorationInfos = pdb.buildListDecorationInfo(null);
		Assert.assertTrue(decorationInfos == null);
	}
	
	
	/**
	 * Test for the fillStatusDecorationGroup method
	 */
	@Test
	public void testFillStatusDecorationGroup(){
		// The status map is filled directly with one entry, bypassing addDecoration, so this test
		// covers only the turning of map entries into Decoration objects.
		PolicyDecorationBuilder pdb = new PolicyDecorationBuilder();
		pdb.initDecorationMap();
		
		// The group comes in already typed POLICY_STATUS, and the check below confirms the fill
		// keeps that type.
		DecorationGroup statusDecorationGroup = new DecorationGroup();
		statusDecorationGroup.setType(DecorationTypeEnum.POLICY_STATUS);
		
		UniqueId uniqueId = new UniqueId();
		uniqueId.setId("BTA-TEST");

		Profile sourceProfile = new Profile();
		sourceProfile.setType(ProfileTypeEnum.TRAVELLER);
		sourceProfile.setUniqueId(uniqueId);

		AirLocationPolicyInfo airLocationPolicyInfo = new AirLocationPolicyInfo();
		airLocationPolicyInfo.setSourceProfile(sourceProfile);
		airLocationPolicyInfo.setAppliesToFromLocation(false);
		airLocationPolicyInfo.setAppliesToToLocation(true);
		airLocationPolicyInfo.setStatus(PolicyStatusEnum.PREFERRED);

		DecorationPolicyInfo decorationPolicyInfo = new DecorationPolicyInfo();
		decorationPolicyInfo.setPolicyInfo(airLocationPolicyInfo);

		List<DecorationInfo> listDecorationInfo = new ArrayList<DecorationInfo>();
		listDecorationInfo.add(decorationPolicyInfo);
		
		List<Decorable> listDecorables = new ArrayList<Decorable>();
		Decorable decorable = new AvailabilitySegmentInfo();
		listDecorables.add(decorable);
		pdb.getStatusDecorationMap().put(listDecorationInfo, listDecorables);
		
		// Each map entry is expected to become one Decoration whose decorables come from the value
		// list and whose decoration infos come from the key list. Here 1 entry gives 1 decoration
		// with 1 decorable and 1 info.
		pdb.fillStatusDecorationGroup(statusDecorationGroup);
		
		Assert.assertTrue(statusDecorationGroup.getDecorationsSize()==1);
		Assert.assertTrue(DecorationTypeEnum.POLICY_STATUS.equals(statusDecorationGroup.getType()));
		
		// The cast shows getDecorationAt returns a wider type. A DecorationGroup can itself be
		// added as a decoration, as testFillDecorationGroups does.
		Decoration decoration = (Decoration)statusDecorationGroup.getDecorationAt(0);
		Assert.assertTrue(decoration.getDecorablesSize()==1);
		Assert.assertTrue(listDecorables.get(0).equals(decoration.getDecorableAt(0)));
		
		Assert.assertTrue(decoration.getDecorationInfosSize()==1);
		Assert.assertTrue(decorationPolicyInfo.equals(decoration.getDecorationInfoAt(0)));

	}

	/**
	 * Test for the fillDecorationGroups method
	 */
	@Test
	public void testFillDecorationGroups(){
		PolicyDecorationBuilder pdb = new PolicyDecorationBuilder();
		pdb.initDecorationMap();
		
		// The status group is not passed in. The check below expects one of the output's groupings
		// to be typed POLICY_STATUS and to be built from the status map filled here.
		DecorationGroup policyRulesDecorationGroup = pdb.createPolicyRulesDecorationGroup();
		
		UniqueId uniqueId = new UniqueId();
		uniqueId.setId("BTA-TEST");

		Profile sourceProfile = new Profile();
		sourceProfile.setType(ProfileTypeEnum.TRAVELLER);
		sourceProfile.setUniqueId(uniqueId);

		AirLocationPolicyInfo airLocationPolicyInfo = new AirLocationPolicyInfo();
		airLocationPolicyInfo.setSourceProfile(sourceProfile);
		airLocationPolicyInfo.setAppliesToFromLocation(false);
		airLocationPolicyInfo.setAppliesToToLocation(true);
		airLocationPolicyInfo.setStatus(PolicyStatusEnum.PREFERRED);

		DecorationPolicyInfo decorationPolicyInfo = new DecorationPolicyInfo();
		decorationPolicyInfo.setPolicyInfo(airLocationPolicyInfo);

		List<DecorationInfo> listDecorationInfo = new ArrayList<DecorationInfo>();
		listDecorationInfo.add(decorationPolicyInfo);
		
		List<Decorable> listDecorables = new ArrayList<Decorable>();
		Decorable decorable = new AvailabilitySegmentInfo();
		Decorable decorable2 = new Panel();
		// The panel is added before the segment. The later check counts decorables (2) and does
		// not look at their order.
		listDecorables.add(decorable2);
		listDecorables.add(decorable);
		pdb.getStatusDecorationMap().put(listDecorationInfo, listDecorables);
		
		// An empty child DecorationGroup gives the rules group exactly one decoration, which the
		// size check in the loop below needs.
		policyRulesDecorationGroup.addDecoration(new DecorationGroup());
		
		ProviderAvailabilityOutput providerAvailabilityOutput = new ProviderAvailabilityOutput();
		
		pdb.fillDecorationGroups(providerAvailabilityOutput, policyRulesDecorationGroup);

		// Two groupings are expected, the rules group and the status group, and each must hold
		// exactly one decoration.
		Assert.assertTrue(providerAvailabilityOutput.getDecorationGroupingsSize()==2);
		
		Iterator<DecorationGroup> it = providerAvailabilityOutput.getDecorationGroupingsIterator();
		while(it.hasNext()){
			DecorationGroup decorationGroup = it.next();
			Assert.assertTrue(decorationGroup.getDecorationsSize()==1);
			// Non-status groups get only the size check. The status group is then examined and the
			// loop stops, so at most one status group is inspected.
			if(!DecorationTypeEnum.POLICY_STATUS.equals(decorationGroup.getType())){
				continue;
			}
			Decoration decoration = (Decoration)decorationGroup.getDecorationAt(0);
			Assert.assertTrue(decoration.getDecorablesSize()==2);
			Assert.assertTrue(decoration.getDecorationInfosSize()==1);
			Assert.assertTrue(decorationPolicyInfo.equals(decoration.getDecorationInfoAt(0)));
			break;
		}
	}
	
	
	/**
	 * Test for the createTravellerProfile method
	 */
	@Test
	public void testCreateTravellerProfile() throws SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException{
		// PROFILE_RECORD_LOCATOR is expected to become the unique id, NAME the last name and
		// FIRST_NAME the first name. NAME holds only the surname, not the full name.
		DataMap dmProfile = new DataMap();
		
		String rec = "TEST_REC";
		String surname = "Bauer";
		String name = "Jack";
		
		dmProfile.put("PROFILE_RECORD_LOCATOR", rec);
		dmProfile.put("NAME", surname);
		dmProfile.put("FIRST_NAME", name);
			
		// Reached through reflection: getDeclaredMethod finds the method by name and DataMap
		// parameter type, and setAccessible lifts the Java access check so it can be invoked from
		// here. Anything the method throws arrives wrapped in InvocationTargetException, which the
		// test declares.
		Method createTravellerProfileMethod = PolicyDecorationBuilder.class.getDeclaredMethod("createTravellerProfile", DataMap.class);
		createTravellerProfileMethod.setAccessible(true);
		
		// The method is declared to return Profile, but the result is expected to be the
		// TravellerProfile subtype.
		Profile profile = (Profile)createTravellerProfileMethod.invoke(new PolicyDecorationBuilder(), dmProfile);
		
		Assert.assertTrue(profile instanceof TravellerProfile);
		TravellerProfile tp = (TravellerProfile)profile;
		
		Assert.assertTrue(rec.equals(tp.getUniqueId().getId()));
		Assert.assertTrue(name.equals(tp.getTravellerName().getFirstName()));
		Assert.assertTrue(surname.equals(tp.getTravellerName().getLastName()));
	}
	
	/**
	 * Test for the createCompanyAgencyProfile method
	 */
	@Test
	public void testCreateCompanyAgencyProfile(){
		// PROFILE_TYPE is stored as the enum's toString text and expected back as the
		// ProfileTypeEnum value. PROFILE_NAME becomes the company/agency name and
		// PROFILE_RECORD_LOCATOR the unique id.
		DataMap dmProfile = new DataMap();
		
		String rec = "TEST_REC";
		ProfileTypeEnum profileType = ProfileTypeEnum.AGENCY;
		String profileName = "TEST-AGENCY";
		
		dmProfile.put("PROFILE_RECORD_LOCATOR", rec);
		dmProfile.put("PROFILE_TYPE", profileType.toString());
		dmProfile.put("PROFILE_NAME", profileName);
			
		// Called directly, unlike createTravellerProfile, which is reached by reflection.
		CompanyAgency agency = new PolicyDecorationBuilder().createCompanyAgencyProfile(dmProfile);
		
		// instanceof is true for any non-null value of this static type, so this line in effect
		// asserts a non-null result.
		Assert.assertTrue(agency instanceof CompanyAgency);
		
		Assert.assertTrue(rec.equals(agency.getUniqueId().getId()));
		Assert.assertTrue(profileName.equals(agency.getCompanyAgencyName().getName()));
		Assert.assertTrue(profileType.equals(agency.getType()));
	}
	
	/**
	 * Test for the updateProfileMap method
	 */
	@Test
	public void testUpdateProfileMap(){
		// Profiles sit under LIST_PROFILE in the input map. One profile is expected per entry,
		// keyed by its PROFILE_TYPE text, so three entries of different types give a map of size
		// 3. Two entries of the same type would share a key, which this test does not try.
		PolicyDecorationBuilder pdb = new PolicyDecorationBuilder();
		
		String compName = "ALEX COMPANY";
		String compRecLoc = "JSKKVF";
		String travSurname = "ALEX";
		String travName = "TESTER";
		String travRecLoc = "TRR335";
		String agencyName = "HAPPY TRAVEL";
		String agencyRecLoc = "9E93A2";
		
		DataMap inDM = new DataMap();
		DataList policyDL = new DataList();
		inDM.put("LIST_PROFILE", policyDL);
		
		// Company and agency entries use PROFILE_NAME, while the traveller entry uses NAME and
		// FIRST_NAME, the same keys the two create methods above read.
		DataMap profileDM = new DataMap();
		profileDM.put("PROFILE_NAME", compName);
		profileDM.put("PROFILE_TYPE", ProfileTypeEnum.COMPANY.toString());
		profileDM.put("PROFILE_RECORD_LOCATOR", compRecLoc);
		policyDL.add(profileDM);
		
		profileDM = new DataMap();
		profileDM.put("NAME", travSurname);
		profileDM.put("FIRST_NAME", travName);
		profileDM.put("PROFILE_TYPE", ProfileTypeEnum.TRAVELLER.toString());
		profileDM.put("PROFILE_RECORD_LOCATOR", travRecLoc);
		policyDL.add(profileDM);
		
		profileDM = new DataMap();
		profileDM.put("PROFILE_NAME", agencyName);
		profileDM.put("PROFILE_TYPE", ProfileTypeEnum.AGENCY.toString());
		profileDM.put("PROFILE_RECORD_LOCATOR", agencyRecLoc);
		policyDL.add(profileDM);
		
		pdb.updateProfileMap(inDM);
		
		Map<String, Profile> pm = pdb.getProfileMap();
		
		Assert.assertTrue(pm.size() == 3);
		Assert.assertTrue(pm.containsKey(ProfileTypeEnum.AGENCY.toString()));
		Assert.assertTrue(pm.containsKey(ProfileTypeEnum.COMPANY.toString()));
		Assert.assertTrue(pm.containsKey(ProfileTypeEnum.TRAVELLER.toString()));
		
		// The casts expect the TRAVELLER key to hold a TravellerProfile and the AGENCY and COMPANY
		// keys to hold CompanyAgency objects. A wrong subtype fails with ClassCastException before
		// any assertion runs.
		TravellerProfile profile = (TravellerProfile)pm.get(ProfileTypeEnum.TRAVELLER.toString());
		Assert.assertTrue(ProfileTypeEnum.TRAVELLER.equals(profile.getType()));
		Assert.assertTrue(travSurname.equals(profile.getTravellerName().getLastName()));
		Assert.assertTrue(travName.equals(profile.getTravellerName().getFirstName()));
		
		CompanyAgency profile1 = (CompanyAgency)pm.get(ProfileTypeEnum.AGENCY.toString());
		Assert.assertTrue(ProfileTypeEnum.AGENCY.equals(profile1.getType()));
		Assert.assertTrue(agencyName.equals(profile1.getCompanyAgencyName().getName()));
		
		CompanyAgency profile2 = (CompanyAgency)pm.get(ProfileTypeEnum.COMPANY.toString());
		Assert.assertTrue(ProfileTypeEnum.COMPANY.equals(profile2.getType()));
		Assert.assertTrue(compName.equals(profile2.getCompanyAgencyName().getName()));
	}
	
	/**
	 * Test for the createAirInformationRule method
	 */
	@Test
	public void testCreateAirInformationRule() throws SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException{
		// MESSAGE is expected to be copied as is. The nested DESTINATION map, with LOCATION_CODE
		// and LOCATION_TYPE, should become exactly one origin-destination pair whose destination
		// carries that code and the RuleLocationTypeEnum named by the type text.
		DataMap ruleDM = new DataMap();
		
		String message = "Testing ! So Gooooood ;) hhh... I'm kidding :P";
		String locCode = "PAR";
		RuleLocationTypeEnum locType = RuleLocationTypeEnum.CITY;
		
		ruleDM.put("MESSAGE", message);
		ruleDM.put("RULE_TYPE", "AIR_INFORMATION");
		ruleDM.put("DESTINATION", new DataMap());
		ruleDM.getDataMap("DESTINATION").put("LOCATION_CODE", locCode);
		ruleDM.getDataMap("DESTINATION").put("LOCATION_TYPE", locType.toString());
			
		Method createAirInformationRuleMethod = PolicyDecorationBuilder.class.getDeclaredMethod("createAirInformationRule", DataMap.class);
		createAirInformationRuleMethod.setAccessible(true);
		
		PolicyRule policyRule = (PolicyRule)createAirInformationRuleMethod.invoke(new PolicyDecorationBuilder(), ruleDM);
		
		Assert.assertTrue(policyRule instanceof AirInformationRule);
		AirInformationRule infoRule = (AirInformationRule)policyRule;
		
		Assert.assertTrue(message.equals(infoRule.getMessage()));
		Assert.assertTrue(infoRule.getOriginDestinationPairsSize()==1);
		// The code string sits two levels down: getCode() on the location gives an object whose
		// own getCode() gives the text.
		Assert.assertTrue(locCode.equals(infoRule.getOriginDestinationPairAt(0).getDestination().getCode().getCode()));
		Assert.assertTrue(RuleLocationTypeEnum.CITY.equals(infoRule.getOriginDestinationPairAt(0).getDestination().getType()));		
	}
	
	/**
	 * Test for the createPolicyRulesDecorationInfo method
	 */
	@Test
	public void testCreatePolicyRulesDecorationInfo(){
		// One DataMap per case, dispatched on RULE_TYPE: AIR_INFORMATION, AIR_LOCATION,
		// AIR_TRANSPORT_CLASS, AIR_SUPPLIER and an unrecognised value. Each case uses a new
		// builder, so no cached state carries over between cases.
		DataMap ruleDM = new DataMap();
		
		// Test AirInformationRule
		String message = "This line has been coded on 21 Nov 2013 18:03:20 GMT ! Yeah I know, you don't care :( ";
		String locCode = "PAR";
		RuleLocationTypeEnum locType = RuleLocationTypeEnum.CITY;
		
		ruleDM.put("MESSAGE", message);
		ruleDM.put("RULE_TYPE", "AIR_INFORMATION");
		ruleDM.put("DESTINATION", new DataMap());
		ruleDM.getDataMap("DESTINATION").put("LOCATION_CODE", locCode);
		ruleDM.getDataMap("DESTINATION").put("LOCATION_TYPE", locType.toString());
		// DESTINATION_CODE and PROFILE_TYPE are extra keys here, and only the nested DESTINATION
		// values are asserted.
		ruleDM.put("DESTINATION_CODE", locCode);
		ruleDM.put("PROFILE_TYPE", ProfileTypeEnum.COMPANY.toString());
		
		DecorationPolicyInfo decorationPolicyInfo = new PolicyDecorationBuilder().createPolicyRulesDecorationInfo(ruleDM);
		Assert.assertTrue(decorationPolicyInfo.getPolicyInfo() instanceof AirInformationRule);
		AirInformationRule infoRule = (AirInformationRule)decorationPolicyInfo.getPolicyInfo();
		
		Assert.assertTrue(message.equals(infoRule.getMessage()));
		Assert.assertTrue(infoRule.getOriginDestinationPairsSize()==1);
		Assert.assertTrue(locCode.equals(infoRule.getOriginDestinationPairAt(0).getDestination().getCode().getCode()));
		Assert.assertTrue(RuleLocationTypeEnum.CITY.equals(infoRule.getOriginDestinationPairAt(0).getDestination().getType()));
		
		//End AirInformationRule
		
		//Test AirLocationRule
		ruleDM = new DataMap();
		// AIR_LOCATION reads LIST_LOCATION, a list of maps that each hold LOCATION_CODE and
		// LOCATION_TYPE. One entry is expected to give one location and no origin-destination
		// pairs.
		ruleDM.put("RULE_TYPE", "AIR_LOCATION");
		ruleDM.put("RULE_STATUS", "PREFERRED");
		DataList listLocation = new DataList();
		ruleDM.put("LIST_LOCATION", listLocation);
		
		DataMap locationDM = new DataMap();
		listLocation.add(locationDM);
		locationDM.put("LOCATION_CODE", locCode);
		locationDM.put("LOCATION_TYPE", RuleLocationTypeEnum.CITY.toString());
		
		decorationPolicyInfo = new PolicyDecorationBuilder().createPolicyRulesDecorationInfo(ruleDM);
		Assert.assertTrue(decorationPolicyInfo.getPolicyInfo() instanceof AirLocationRule);
		AirLocationRule locRule = (AirLocationRule)decorationPolicyInfo.getPolicyInfo();
		
		Assert.assertTrue(locRule.isOriginDestinationPairsEmpty());
		Assert.assertTrue(locRule.getLocationsSize()==1);
		Assert.assertTrue(locCode.equals(locRule.getLocationAt(0).getCode().getCode()));
		Assert.assertTrue(RuleLocationTypeEnum.CITY.equals(locRule.getLocationAt(0).getType()));
		
		// End AirLocationRule
		
		
		//Test AirTransportClassRule
		String cabin1 = "E";
		// Cabin trace: LIST_CABIN holds the bare strings E and F, and DOMESTIC_CABIN adds D, so 3
		// cabins are expected, and the contains checks accept any order. With DOMESTIC_CABIN set,
		// appliesToDomesticFlights is expected true. EFT_UPGRADEABLE_CABIN should give 1 upgraded
		// cabin (D), and ELAPSED_FLYING_TIME 100 should give minDurationForUpgrade 100.
		String cabin2 = "F";
		String domCabin = "D";
		int eft = 100;
		ruleDM = new DataMap();
		ruleDM.put("RULE_TYPE", "AIR_TRANSPORT_CLASS");
		DataList cabinDL = new DataList();
		ruleDM.put("LIST_CABIN", cabinDL);
		cabinDL.add(cabin1);
		cabinDL.add(cabin2);
		ruleDM.put("DOMESTIC_CABIN", domCabin);
		ruleDM.put("ELAPSED_FLYING_TIME", Integer.valueOf(eft));
		ruleDM.put("EFT_UPGRADEABLE_CABIN", domCabin);
		ruleDM.put("RULE_STATUS", "EXCLUDED");
		
		decorationPolicyInfo = new PolicyDecorationBuilder().createPolicyRulesDecorationInfo(ruleDM);
		Assert.assertTrue(decorationPolicyInfo.getPolicyInfo() instanceof AirTransportClassRule);
		AirTransportClassRule transRule = (AirTransportClassRule)decorationPolicyInfo.getPolicyInfo();
		
		Assert.assertTrue(transRule.getCabinsSize()==3);
		List<String> cabinList = Arrays.asList(new String[]{cabin1, cabin2, domCabin});
		Assert.assertTrue(cabinList.contains(transRule.getCabinAt(0).getCode()));
		Assert.assertTrue(cabinList.contains(transRule.getCabinAt(1).getCode()));
		Assert.assertTrue(cabinList.contains(transRule.getCabinAt(2).getCode()));
		Assert.assertTrue(transRule.getAppliesToDomesticFlights());
		Assert.assertTrue(transRule.getUpgradedCabinsSize()==1);
		Assert.assertTrue(domCabin.equals(transRule.getUpgradedCabinAt(0).getCode()));
		Assert.assertTrue(transRule.getMinDurationForUpgrade().intValue()==eft);
		
		//End AirTransportClassRule
		
		
		//Test AirSupplierRule
		String code = "AF";
		// AIRLINE is a nested map with CODE and NAME. CABIN and RBD are single strings, expected
		// to give one cabin and one booking class. The ORIGIN and DESTINATION maps together should
		// give one origin-destination pair.
		String name = "Air France";
		String cabin = "E";
		String rbd = "Y";
		String originCode = "BKO";
		String destCode = "NCE";
		
		ruleDM = new DataMap();
		ruleDM.put("RULE_TYPE", "AIR_SUPPLIER");
		DataMap airLineDM = new DataMap();
		ruleDM.put("AIRLINE", airLineDM);
		airLineDM.put("CODE", code);
		airLineDM.put("NAME", name);
		ruleDM.put("CABIN", cabin);
		ruleDM.put("RBD", rbd);
		DataMap origin = new DataMap();
		origin.put("LOCATION_CODE", originCode);
		ruleDM.put("ORIGIN", origin);
		DataMap dest = new DataMap();
		dest.put("LOCATION_CODE", destCode);
		ruleDM.put("DESTINATION", dest);
		ruleDM.put("RULE_STATUS", "PREFERRED");
		
		decorationPolicyInfo = new PolicyDecorationBuilder().createPolicyRulesDecorationInfo(ruleDM);
		Assert.assertTrue(decorationPolicyInfo.getPolicyInfo() instanceof AirSupplierRule);
		AirSupplierRule supRule = (AirSupplierRule)decorationPolicyInfo.getPolicyInfo();
		
		Assert.assertTrue(supRule.getCabinsSize()==1);
		Assert.assertTrue(cabin.equals(supRule.getCabinAt(0).getCode()));
		Assert.assertTrue(supRule.getBookingClassesSize()==1);
		// Booking classes come back as plain strings and are compared directly, unlike cabins,
		// which are objects read through getCode.
		Assert.assertTrue(rbd.equals(supRule.getBookingClassAt(0)));
		Assert.assertTrue(supRule.getSuppliersSize()==1);
		Assert.assertTrue(code.equals(supRule.getSupplierAt(0).getCode()));
		Assert.assertTrue(supRule.getOriginDestinationPairsSize()==1);
		Assert.assertTrue(originCode.equals(supRule.getOriginDestinationPairAt(0).getOrigin().getCode().getCode()));
		Assert.assertTrue(destCode.equals(supRule.getOriginDestinationPairAt(0).getDestination().getCode().getCode()));
		
		
		
		// The same supplier rule without ORIGIN and DESTINATION: the expected pair count drops to
		// 0, while the cabin, class and supplier entries are still built.
		ruleDM = new DataMap();
		ruleDM.put("RULE_TYPE", "AIR_SUPPLIER");
		airLineDM = new DataMap();
		ruleDM.put("AIRLINE", airLineDM);
		airLineDM.put("CODE", code);
		airLineDM.put("NAME", name);
		ruleDM.put("CABIN", cabin);
		ruleDM.put("RBD", rbd);
		ruleDM.put("RULE_STATUS", "PREFERRED");
		
		decorationPolicyInfo = new PolicyDecorationBuilder().createPolicyRulesDecorationInfo(ruleDM);
		Assert.assertTrue(decorationPolicyInfo.getPolicyInfo() instanceof AirSupplierRule);
		supRule = (AirSupplierRule)decorationPolicyInfo.getPolicyInfo();
		
		Assert.assertTrue(supRule.getOriginDestinationPairsSize()==0);
		
		// Only RULE_TYPE changes, to a value the dispatch does not recognise. A
		// DecorationPolicyInfo is still returned, since getPolicyInfo is called on it, but its
		// policy info is null.
		ruleDM.put("RULE_TYPE", "ALEX");
		
		decorationPolicyInfo = new PolicyDecorationBuilder().createPolicyRulesDecorationInfo(ruleDM);
		Assert.assertTrue(decorationPolicyInfo.getPolicyInfo()==null);
		
		// Fields of the RuleDM for the TripCategory and TraveletCategory
		ruleDM = new DataMap();
		// TRIP_CATEGORY, TRAVELLER_CATEGORY and PRIORITY are checked here on a supplier rule. The
		// two category strings should become the codes of the trip and traveler categories, and
		// PRIORITY 1 should become priority 1.
		String tripCat = "TESTING";
		String travCat = "TESTER";
		int priority = 1;
		
		ruleDM.put("TRIP_CATEGORY", tripCat);
		ruleDM.put("TRAVELLER_CATEGORY", travCat);
		ruleDM.put("PRIORITY", Integer.valueOf(priority));
		
		ruleDM.put("RULE_TYPE", "AIR_SUPPLIER");
		airLineDM = new DataMap();
		ruleDM.put("AIRLINE", airLineDM);
		airLineDM.put("CODE", code);
		airLineDM.put("NAME", name);
		ruleDM.put("CABIN", cabin);
		ruleDM.put("RBD", rbd);
		ruleDM.put("RULE_STATUS", "PREFERRED");
		
		decorationPolicyInfo = new PolicyDecorationBuilder().createPolicyRulesDecorationInfo(ruleDM);
		Assert.assertTrue(decorationPolicyInfo.getPolicyInfo() instanceof AirSupplierRule);
		supRule = (AirSupplierRule)decorationPolicyInfo.getPolicyInfo();
		
		Assert.assertTrue(tripCat.equals(supRule.getTripCategory().getCode()));
		Assert.assertTrue(travCat.equals(supRule.getTravelerCategory().getCode()));
		Assert.assertTrue(supRule.getPriority().intValue() == priority);
	}
	
	/**
	 * Test for the createPolicyRulesDecoration method
	 */
	@Test
	public void testCreatePolicyRulesDecoration() throws SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException{
		// The panel's element index is 9. The decoration is expected to hold this panel as its
		// only decorable and one DecorationPolicyInfo for each rule map in the list, here 1.
		Panel panel = new Panel();
		panel.setElementIndex(new Byte("9"));
		
		DataList policyDL = new DataList();
		DataMap ruleDM = new DataMap();
		policyDL.add(ruleDM);
		
		String message = "This line has been coded on 21 Nov 2013 18:03:20 GMT ! Yeah I know, you don't care :( ";
		String locCode = "PAR";
		RuleLocationTypeEnum locType = RuleLocationTypeEnum.CITY;
		
		ruleDM.put("MESSAGE", message);
		ruleDM.put("RULE_TYPE", "AIR_INFORMATION");
		ruleDM.put("DESTINATION", new DataMap());
		ruleDM.getDataMap("DESTINATION").put("LOCATION_CODE", locCode);
		ruleDM.getDataMap("DESTINATION").put("LOCATION_TYPE", locType.toString());
		ruleDM.put("DESTINATION_CODE", locCode);
		ruleDM.put("PROFILE_TYPE", ProfileTypeEnum.COMPANY.toString());
		
		// Looked up by name with the DataList and Panel parameter types and made accessible, in
		// the same way as createTravellerProfile above.
		Method createPolicyRulesDecorationMethod = PolicyDecorationBuilder.class.getDeclaredMethod("createPolicyRulesDecoration", DataList.class, Panel.class);
		createPolicyRulesDecorationMethod.setAccessible(true);
		
		Decoration decoration = (Decoration)createPolicyRulesDecorationMethod.invoke(new PolicyDecorationBuilder(), policyDL, panel);
		
		Assert.assertTrue(decoration.getDecorablesSize()==1);
		Assert.assertTrue(panel.equals(decoration.getDecorableAt(0)));
		
		Assert.assertTrue(decoration.getDecorationInfosSize()==1);
		Assert.assertTrue(decoration.getDecorationInfoAt(0) instanceof DecorationPolicyInfo);
		
		DecorationPolicyInfo decorationPolicyInfo = (DecorationPolicyInfo)decoration.getDecorationInfoAt(0);
		
		Assert.assertTrue(decorationPolicyInfo.getPolicyInfo() instanceof AirInformationRule);
		AirInformationRule infoRule = (AirInformationRule)decorationPolicyInfo.getPolicyInfo();
		
		Assert.assertTrue(message.equals(infoRule.getMessage()));
		Assert.assertTrue(infoRule.getOriginDestinationPairsSize()==1);
		Assert.assertTrue(locCode.equals(infoRule.getOriginDestinationPairAt(0).getDestination().getCode().getCode()));
		Assert.assertTrue(RuleLocationTypeEnum.CITY.equals(infoRule.getOriginDestinationPairAt(0).getDestination().getType()));
	}
	
	/**
	 * Test for the getUniqueProfile method
	 */
	@Test
	public void testGetUniqueProfile(){
		// getUniqueProfile is expected to be a pure lookup: a hit returns the stored profile, a
		// miss returns null, and neither changes the map, which stays at size 1.
		PolicyDecorationBuilder pdb = new PolicyDecorationBuilder();
		
		ProfileTypeEnum profileType = ProfileTypeEnum.AGENCY;
		String existingKey = ProfileTypeEnum.AGENCY.toString();
		String nonExistingKey = ProfileTypeEnum.COMPANY.toString();
		
		Profile profile = new Profile();
		profile.setType(profileType);
		UniqueId uniqueId = new UniqueId();
		uniqueId.setId("BTA-TEST");
		profile.setUniqueId(uniqueId);
		
		pdb.getProfileMap().put(existingKey, profile);
		
		Profile retrievedProfile = pdb.getUniqueProfile(existingKey);
		
		Assert.assertTrue(retrievedProfile.equals(profile));
		Assert.assertTrue(pdb.getProfileMap().size()==1);
		
		retrievedProfile = pdb.getUniqueProfile(nonExistingKey);
		Assert.assertTrue(retrievedProfile==null);
		Assert.assertTrue(pdb.getProfileMap().size()==1);
	}
	
	/**
	 * Test for the getUniqueSupplierPolicyInfo method
	 */
	@Test
	public void testGetUniqueSupplierPolicyInfo(){
		// Unlike getUniqueProfile, a miss here stores the argument. The first call finds aspi and
		// leaves size 1. The second call, with an instance that differs in both flags and in
		// status, returns an instance equal to it and grows the map to 2.
		PolicyDecorationBuilder pdb = new PolicyDecorationBuilder();
		
		// First instance
		AirSupplierPolicyInfo aspi = new AirSupplierPolicyInfo();
		aspi.setAppliesToMarketingSupplier(false);
		aspi.setAppliesToOperatingSupplier(false);
		aspi.setStatus(PolicyStatusEnum.EXCLUDED);
		pdb.getAirSupplierPolicyInfoMap().put(aspi, aspi);
		
		// Second instance
		AirSupplierPolicyInfo aspiNotIn = new AirSupplierPolicyInfo();
		aspiNotIn.setAppliesToMarketingSupplier(true);
		aspiNotIn.setAppliesToOperatingSupplier(true);
		aspiNotIn.setStatus(PolicyStatusEnum.PREFERRED);
		
		AirSupplierPolicyInfo result = pdb.getUniqueSupplierPolicyInfo(aspi);
		
		Assert.assertTrue(aspi.equals(result));
		Assert.assertTrue(pdb.getAirSupplierPolicyInfoMap().size()==1);
		
		result = pdb.getUniqueSupplierPolicyInfo(aspiNotIn);
		Assert.assertTrue(aspiNotIn.equals(result));
		Assert.assertTrue(pdb.getAirSupplierPolicyInfoMap().size()==2);		
	}
	
	/**
	 * Test for the getUniqueAirTransportClassPolicyInfo method
	 */
	@Test
	public void testGetUniqueAirTransportClassPolicyInfo(){
		PolicyDecorationBuilder pdb = new PolicyDecorationBuilder();
		
		// First instance
		AirTransportClassPolicyInfo atpi = new AirTransportClassPolicyInfo();
		// Only status tells these two class infos apart. The same pattern, hit then insert, is
		// expected, with sizes 1 then 2.
		atpi.setStatus(PolicyStatusEnum.EXCLUDED);
		pdb.getAirTransportClassPolicyInfoMap().put(atpi, atpi);
		
		// Second instance
		AirTransportClassPolicyInfo atpiNotIn = new AirTransportClassPolicyInfo();
		atpiNotIn.setStatus(PolicyStatusEnum.PREFERRED);
		
		AirTransportClassPolicyInfo result = pdb.getUniqueAirTransportClassPolicyInfo(atpi);
		
		Assert.assertTrue(atpi.equals(result));
		Assert.assertTrue(pdb.getAirTransportClassPolicyInfoMap().size()==1);
		
		result = pdb.getUniqueAirTransportClassPolicyInfo(atpiNotIn);
		Assert.assertTrue(atpiNotIn.equals(result));
		Assert.assertTrue(pdb.getAirTransportClassPolicyInfoMap().size()==2);		
	}
	
	/**
	 * Test for the createAndAddDecoration method
	 */
	@Test
	public void testCreateAndAddDecoration(){
		// Three stages. With the decoration map null, the call must not throw and must leave it
		// null. With an empty map and a segment map that has no LIST_POLICY, nothing is added.
		// With a LIST_POLICY holding one supplier policy, one entry is added.
		DataMap segmentDm = new DataMap();
		AvailabilitySegmentInfo availSegmentInfo = new AvailabilitySegmentInfo();
		PolicyDecorationBuilder pdb = new PolicyDecorationBuilder();
		
		// The assertions read back through getStatusDecorationMap, so setDecorationMap is expected
		// to replace that same map.
		pdb.setDecorationMap(null);
		pdb.createAndAddDecoration(segmentDm, availSegmentInfo);
		Assert.assertTrue(pdb.getStatusDecorationMap()==null);
		
		pdb.setDecorationMap(new HashMap<List<DecorationInfo>, List<Decorable>>());
		pdb.createAndAddDecoration(segmentDm, availSegmentInfo);
		Assert.assertTrue(pdb.getStatusDecorationMap()!=null);
		Assert.assertTrue(pdb.getStatusDecorationMap().isEmpty());
		
		DataList listPolicy = new DataList();
		// The policy holds only supplier flags (MARK true, OPER false). The resulting info list
		// becomes one key, so the map size is 1.
		DataMap policyDM = new DataMap();
		policyDM.put("PROFILE_TYPE", "AGENCY");
		policyDM.put("POLICY_STATUS", "EXCLUDED");
		policyDM.put("IS_MARK_COMPANY", true);
		policyDM.put("IS_OPER_COMPANY", false);
		listPolicy.add(policyDM);
		segmentDm.put("LIST_POLICY", listPolicy);
		availSegmentInfo = new AvailabilitySegmentInfo();
		String source = "Test";
		availSegmentInfo.setAvailSourceInfo(source);
		
		// A fresh map, so the earlier empty-map stage cannot affect the count.
		pdb.setDecorationMap(new HashMap<List<DecorationInfo>, List<Decorable>>());
		
		pdb.createAndAddDecoration(segmentDm, availSegmentInfo);
		
		
		Assert.assertTrue(pdb.getStatusDecorationMap()!=null);
		Assert.assertTrue(pdb.getStatusDecorationMap().size()==1);
	}

	/**
	 * Test for the fillPolicyDecorationGroupWithPolicyRules method
	 */
	@Test
	public void testFillPolicyDecorationGroupWithPolicyRules(){
		// The same group is reused across three calls. The first two, with no LIST_POLICY_RULES
		// key and then an empty list, must add nothing, so the decoration read at index 0
		// afterwards comes from the third call.
		PolicyDecorationBuilder pdb = new PolicyDecorationBuilder();
		
		DecorationGroup policyRulesDecorationGroup = new DecorationGroup();
		Panel panel = new Panel();
		DataMap boundMap = new DataMap();
		
		pdb.fillPolicyDecorationGroupWithPolicyRules(policyRulesDecorationGroup, boundMap, panel);
		Assert.assertTrue(policyRulesDecorationGroup.isDecorationsEmpty());
		
		boundMap = new DataMap();
		boundMap.put("LIST_POLICY_RULES", new DataList());
		pdb.fillPolicyDecorationGroupWithPolicyRules(policyRulesDecorationGroup, boundMap, panel);
		Assert.assertTrue(policyRulesDecorationGroup.isDecorationsEmpty());
		
		panel = new Panel();
		// A new panel with element index 1. The resulting decoration must point at this panel and
		// not the earlier one.
		panel.setElementIndex(new Byte("1"));
		boundMap = new DataMap();
		DataList listPR = new DataList();
		boundMap.put("LIST_POLICY_RULES", listPR);
		
		// The rule map carries RULE_STATUS PREFERRED alongside POLICY_STATUS and PROFILE_TYPE. The
		// built AirSupplierRule is expected to have rule type AVAILABILITY_PREFERENCE and one
		// supplier with the CODE and NAME from the AIRLINE map.
		DataMap policyDM = new DataMap();
		String code = "BT";
		String name = "ALEX DOE";
		policyDM.put("RULE_TYPE", "AIR_SUPPLIER");
		policyDM.put("RULE_STATUS", "PREFERRED");
		policyDM.put("PROFILE_TYPE", "COMPANY");
		policyDM.put("POLICY_STATUS", "PREFERRED");
		DataMap airLineDM = new DataMap();
		policyDM.put("AIRLINE", airLineDM);
		airLineDM.put("CODE", code);
		airLineDM.put("NAME", name);
		
		listPR.add(policyDM);
		
		pdb.fillPolicyDecorationGroupWithPolicyRules(policyRulesDecorationGroup, boundMap, panel);
		Assert.assertFalse(policyRulesDecorationGroup.isDecorationsEmpty());
		
		Decoration decoration = (Decoration)policyRulesDecorationGroup.getDecorationAt(0);
		Assert.assertTrue(decoration.getDecorablesSize()==1);
		Assert.assertTrue(decoration.getDecorationInfosSize()==1);
		Assert.assertTrue(panel.equals(decoration.getDecorableAt(0)));
		
		DecorationPolicyInfo dpi = (DecorationPolicyInfo)decoration.getDecorationInfoAt(0);
		// The casts expect the info to be a DecorationPolicyInfo wrapping an AirSupplierRule. Any
		// other type fails with ClassCastException.
		AirSupplierRule aspr = (AirSupplierRule)dpi.getPolicyInfo();
		Assert.assertTrue(RuleTypeEnum.AVAILABILITY_PREFERENCE.equals(aspr.getRuleType()));
		Assert.assertTrue(aspr.getSuppliersSize()==1);
		Assert.assertTrue(code.equals(aspr.getSupplierAt(0).getCode()));
		Assert.assertTrue(name.equals(aspr.getSupplierAt(0).getName()));
	}
}
