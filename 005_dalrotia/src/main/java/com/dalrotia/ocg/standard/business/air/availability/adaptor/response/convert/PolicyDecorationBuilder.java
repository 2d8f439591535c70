package com.dalrotia.ocg.standard.business.air.availability.adaptor.response.convert;

import com.dalrotia.jcp.objectmodel.ruleservice.CompanyAgency;
import com.dalrotia.jcp.objectmodel.ruleservice.CompanyAgencyName;
import com.dalrotia.jcp.objectmodel.ruleservice.Profile;
import com.dalrotia.jcp.objectmodel.ruleservice.ProfileTypeEnum;
import com.dalrotia.jcp.objectmodel.ruleservice.RuleLocation;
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
import com.dalrotia.ocg.objectmodel.air.rules.RuleOriginDestination;
import com.dalrotia.ocg.objectmodel.air.rules.SingleTransportClassPolicyInfo;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySegmentInfo;
import com.dalrotia.ocg.objectmodel.common.rules.PolicyRule;
import com.dalrotia.ocg.objectmodel.common.rules.PolicyStatusEnum;
import com.dalrotia.ocg.objectmodel.common.traveller.PersonName;
import com.dalrotia.ocg.objectmodel.helper.common.CodeDescriptorFactory;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;
import com.dalrotia.ocg.objectmodel.middleware.response.decoration.Decorable;
import com.dalrotia.ocg.objectmodel.middleware.response.decoration.Decoration;
import com.dalrotia.ocg.objectmodel.middleware.response.decoration.DecorationGroup;
import com.dalrotia.ocg.objectmodel.middleware.response.decoration.DecorationInfo;
import com.dalrotia.ocg.objectmodel.middleware.response.decoration.DecorationTypeEnum;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PolicyDecorationBuilder {

	/**
	 * Groups segments by their whole list of policy decoration infos, so segments with an equal
	 * list (same elements, same order) share one entry. A list must not be changed after it is
	 * used as a key, or later lookups miss it. It is null whenever collection is off; see
	 * initDecorationMap and resetDecorationMap.
	 */
	private Map<List<DecorationInfo>, List<Decorable>> m_statusDecorationMap;

	/**
	 * This and the maps below work as intern pools: each key maps to itself, and the first
	 * instance seen is returned for every later equal one. Nothing in this class clears them, so
	 * they last as long as the builder.
	 */
	private Map<AirSupplierPolicyInfo, AirSupplierPolicyInfo> m_airSupplierPolicyInfoMap;

	private Map<AirLocationPolicyInfo, AirLocationPolicyInfo> m_airLocationPolicyInfoMap;

	private Map<SingleTransportClassPolicyInfo, SingleTransportClassPolicyInfo> m_singleTransportClassPolicyInfoMap;
	private Map<AirTransportClassPolicyInfo, AirTransportClassPolicyInfo> m_airTransportClassPolicyInfoMap;

	private Map<DecorationPolicyInfo, DecorationPolicyInfo> m_decorationPolicyInfoMap;

	private Map<String, Profile> m_profileMap;

	/**
	 * Default constrcutor
	 * 
	 */
	public PolicyDecorationBuilder() {
		// Collection starts off, so addDecoration ignores calls until initDecorationMap is called.
		this.setDecorationMap(null);

		this.setAirSupplierPolicyInfoMap(new HashMap<AirSupplierPolicyInfo, AirSupplierPolicyInfo>());
		this.setAirLocationPolicyInfoMap(new HashMap<AirLocationPolicyInfo, AirLocationPolicyInfo>());
		this.setSingleTransportClassPolicyInfoMap(new HashMap<SingleTransportClassPolicyInfo, SingleTransportClassPolicyInfo>());
		this.setAirTransportClassPolicyInfoMap(new HashMap<AirTransportClassPolicyInfo, AirTransportClassPolicyInfo>());
		this.setDecorationPolicyInfoMap(new HashMap<DecorationPolicyInfo, DecorationPolicyInfo>());
		this.setProfileMap(new HashMap<String, Profile>());
	}

	/**
	 * Gets the status decoration map
	 * 
	 * @return Map<List<DecorationInfo>, List<Decorable>> - The status
	 *         decoration map
	 */
	public Map<List<DecorationInfo>, List<Decorable>> getStatusDecorationMap() {
		return m_statusDecorationMap;
	}

	/**
	 * Sets the status decoration map
	 * 
	 * @param m_decorationMap
	 *            - The status decoration map
	 */
	public void setDecorationMap(
			Map<List<DecorationInfo>, List<Decorable>> m_decorationMap) {
		this.m_statusDecorationMap = m_decorationMap;
	}

	/**
	 * Gets the air supplier policy info map
	 * 
	 * @return Map<AirSupplierPolicyInfo, AirSupplierPolicyInfo> - The air
	 *         supplier policy info map
	 */
	public Map<AirSupplierPolicyInfo, AirSupplierPolicyInfo> getAirSupplierPolicyInfoMap() {
		return m_airSupplierPolicyInfoMap;
	}

	/**
	 * Sets the air supplier policy info map
	 * 
	 * @param m_airSupplierPolicyInfoMap
	 *            - The air supplier policy info map
	 */
	public void setAirSupplierPolicyInfoMap(
			Map<AirSupplierPolicyInfo, AirSupplierPolicyInfo> m_airSupplierPolicyInfoMap) {
		this.m_airSupplierPolicyInfoMap = m_airSupplierPolicyInfoMap;
	}

	/**
	 * Gets the air location policy info map
	 * 
	 * @return Map<AirLocationPolicyInfo, AirLocationPolicyInfo> - The air
	 *         location policy info map
	 */
	public Map<AirLocationPolicyInfo, AirLocationPolicyInfo> getAirLocationPolicyInfoMap() {
		return m_airLocationPolicyInfoMap;
	}

	/**
	 * Sets the air location policy info map
	 * 
	 * @param m_airLocationPolicyInfoMap
	 *            - The air location policy info map
	 */
	public void setAirLocationPolicyInfoMap(
			Map<AirLocationPolicyInfo, AirLocationPolicyInfo> m_airLocationPolicyInfoMap) {
		this.m_airLocationPolicyInfoMap = m_airLocationPolicyInfoMap;
	}

	/**
	 * Gets the single transport class policy info map
	 * 
	 * @return Map<SingleTransportClassPolicyInfo, SingleTransportClassPolicyInfo>
	 *         - The single transport class policy info map
	 */
	public Map<SingleTransportClassPolicyInfo, SingleTransportClassPolicyInfo> getSingleTransportClassPolicyInfoMap() {
		return m_singleTransportClassPolicyInfoMap;
	}

	/**
	 * Sets the single transport class policy info map
	 * 
	 * @param singleTransportClassPolicyInfoMap
	 *            - The single transport class policy info map
	 */
	public void setSingleTransportClassPolicyInfoMap(
			Map<SingleTransportClassPolicyInfo, SingleTransportClassPolicyInfo> singleTransportClassPolicyInfoMap) {
		m_singleTransportClassPolicyInfoMap = singleTransportClassPolicyInfoMap;
	}

	/**
	 * Gets the air transport class policy info map
	 * 
	 * @return the airTransportClassPolicyInfoMap
	 */
	public Map<AirTransportClassPolicyInfo, AirTransportClassPolicyInfo> getAirTransportClassPolicyInfoMap() {
		return m_airTransportClassPolicyInfoMap;
	}

	/**
	 * Sets the air transport class policy info map
	 * 
	 * @param airTransportClassPolicyInfoMap
	 *            - the airTransportClassPolicyInfoMap to set
	 */
	public void setAirTransportClassPolicyInfoMap(
			Map<AirTransportClassPolicyInfo, AirTransportClassPolicyInfo> airTransportClassPolicyInfoMap) {
		m_airTransportClassPolicyInfoMap = airTransportClassPolicyInfoMap;
	}

	/**
	 * Gets the decoration policy info map
	 * 
	 * @return Map<DecorationPolicyInfo, DecorationPolicyInfo> - the decoration
	 *         policy info map
	 */
	public Map<DecorationPolicyInfo, DecorationPolicyInfo> getDecorationPolicyInfoMap() {
		return m_decorationPolicyInfoMap;
	}

	/**
	 * Sets the decoration policy info map
	 * 
	 * @param decorationPolicyInfoMap
	 *            - the decoration policy info map
	 */
	public void setDecorationPolicyInfoMap(
			Map<DecorationPolicyInfo, DecorationPolicyInfo> decorationPolicyInfoMap) {
		m_decorationPolicyInfoMap = decorationPolicyInfoMap;
	}

	/**
	 * Gets the profile map
	 * 
	 * @return Map<String, Profile> - The profile map
	 */
	public Map<String, Profile> getProfileMap() {
		return m_profileMap;
	}

	/**
	 * Sets the profile map
	 * 
	 * @param profileMap
	 *            - The profile map
	 */
	public void setProfileMap(Map<String, Profile> profileMap) {
		m_profileMap = profileMap;
	}

	/**
	 * Initializes the decoration map
	 */
	public void initDecorationMap() {
		// Each call discards anything collected so far.
		m_statusDecorationMap = new HashMap<List<DecorationInfo>, List<Decorable>>();
	}

	/**
	 * Resets the decoration map
	 */
	public void resetDecorationMap() {
		this.m_statusDecorationMap = null;
	}

	/**
	 * Method to add decoration
	 * 
	 * @param decorable
	 *            - The decorable
	 * @param decorationInfos
	 *            - The decoration infos
	 */
	void addDecoration(Decorable decorable, List<DecorationInfo> decorationInfos) {
		// A null map means collection is off, and the call does nothing.
		if (getStatusDecorationMap() != null) {
			if (!getStatusDecorationMap().containsKey(decorationInfos)) {
				getStatusDecorationMap().put(decorationInfos,
						new ArrayList<Decorable>());
			}
			List<Decorable> listDecorable = getStatusDecorationMap().get(
					decorationInfos);
			listDecorable.add(decorable);
		}
	}

	/**
	 * Gets the unique location policy info
	 * 
	 * @param locationPolicyInfo
	 *            - The location policy information
	 * @return AirLocationPolicyInfo - The air location policy info
	 */
	AirLocationPolicyInfo getUniqueLocationPolicyInfo(
			AirLocationPolicyInfo locationPolicyInfo) {
		// An equal instance already pooled replaces the argument. Otherwise the argument becomes
		// the pooled instance.
		if (getAirLocationPolicyInfoMap().containsKey(locationPolicyInfo)) {
			locationPolicyInfo = getAirLocationPolicyInfoMap().get(
					locationPolicyInfo);
		} else {
			getAirLocationPolicyInfoMap().put(locationPolicyInfo,
					locationPolicyInfo);
		}
		return locationPolicyInfo;
	}

	/**
	 * Gets the unique single transport class policy info
	 * 
	 * @param singleTransportClassPolicyInfo
	 *            - The single transport class policy info
	 * @return SingleTransportClassPolicyInfo - The single transport class
	 *         policy info
	 */
	SingleTransportClassPolicyInfo getUniqueSingleTransportClassPolicyInfo(
			SingleTransportClassPolicyInfo singleTransportClassPolicyInfo) {
		if (getSingleTransportClassPolicyInfoMap().containsKey(
				singleTransportClassPolicyInfo)) {
			singleTransportClassPolicyInfo = getSingleTransportClassPolicyInfoMap()
					.get(singleTransportClassPolicyInfo);
		} else {
			getSingleTransportClassPolicyInfoMap().put(
					singleTransportClassPolicyInfo,
					singleTransportClassPolicyInfo);
		}
		return singleTransportClassPolicyInfo;
	}

	/**
	 * Gets the unique decoration policy info
	 * 
	 * @param decorationPolicyInfo
	 *            - The decoration policy info
	 * @return DecorationPolicyInfo - The decoration policy info
	 */
	DecorationPolicyInfo getUniqueDecorationPolicyInfo(
			DecorationPolicyInfo decorationPolicyInfo) {
		if (getDecorationPolicyInfoMap().containsKey(decorationPolicyInfo)) {
			decorationPolicyInfo = getDecorationPolicyInfoMap().get(
					decorationPolicyInfo);
		} else {
			getDecorationPolicyInfoMap().put(decorationPolicyInfo,
					decorationPolicyInfo);
		}
		return decorationPolicyInfo;
	}

	AirTransportClassPolicyInfo getUniqueAirTransportClassPolicyInfo(
			AirTransportClassPolicyInfo transportClassPolicyInfo) {
		if (getAirTransportClassPolicyInfoMap().containsKey(
				transportClassPolicyInfo)) {
			transportClassPolicyInfo = getAirTransportClassPolicyInfoMap()
					.get(transportClassPolicyInfo);
		} else {
			getAirTransportClassPolicyInfoMap().put(transportClassPolicyInfo,
					transportClassPolicyInfo);
		}
		return transportClassPolicyInfo;
	}

	AirSupplierPolicyInfo getUniqueSupplierPolicyInfo(
			AirSupplierPolicyInfo supplierPolicyInfo) {
		if (getAirSupplierPolicyInfoMap().containsKey(supplierPolicyInfo)) {
			supplierPolicyInfo = getAirSupplierPolicyInfoMap().get(
					supplierPolicyInfo);
		} else {
			getAirSupplierPolicyInfoMap().put(supplierPolicyInfo,
					supplierPolicyInfo);
		}
		return supplierPolicyInfo;
	}

	Profile getUniqueProfile(String sourceProfileType) {
		// This returns null for an unknown or null type.
		if (getProfileMap().containsKey(sourceProfileType)) {
			return getProfileMap().get(sourceProfileType);
		}
		return null;
	}

	void buildClassDecorationInfo(List<DecorationInfo> listDecorationInfo,
			DataMap policyDM, Profile sourceProfile,
			PolicyStatusEnum policyStatus) {
		// Without LIST_RBD this policy adds no class info. An empty LIST_RBD still adds one, with
		// no codes.
		if (policyDM.isThere("LIST_RBD")) {
			DataList listRBD = policyDM.getAsDataList("LIST_RBD");
			AirTransportClassPolicyInfo transportClassPolicyInfo = new AirTransportClassPolicyInfo();
			transportClassPolicyInfo.setSourceProfile(sourceProfile);
			transportClassPolicyInfo.setStatus(policyStatus);
			SingleTransportClassPolicyInfo singleTransportClassPolicyInfo = new SingleTransportClassPolicyInfo();
			for (int j = 0; j < listRBD.size(); j++) {
				DataMap rbdDM = listRBD.getDataMapAt(j);
				singleTransportClassPolicyInfo.addRbdCode(rbdDM
						.getString("RBD"));
			}
			// Interning happens only after every RBD code is added, so the lookup sees the
			// finished value. Changing an instance after it is in the pool could hide it from
			// later lookups if its hash depends on those codes.
			singleTransportClassPolicyInfo = getUniqueSingleTransportClassPolicyInfo(singleTransportClassPolicyInfo);
			transportClassPolicyInfo
					.addSinglePolicyInfo(singleTransportClassPolicyInfo);
			DecorationPolicyInfo decorationPolicyInfo = new DecorationPolicyInfo();
			// The decoration info is created before this call but linked only afterwards, so it
			// always points at the pooled transport class instance and not the fresh one.
			transportClassPolicyInfo = getUniqueAirTransportClassPolicyInfo(transportClassPolicyInfo);
			decorationPolicyInfo.setPolicyInfo(transportClassPolicyInfo);
			decorationPolicyInfo = getUniqueDecorationPolicyInfo(decorationPolicyInfo);
			listDecorationInfo.add(decorationPolicyInfo);
		}
	}

	void buildAirlineDecorationInfo(List<DecorationInfo> listDecorationInfo,
			DataMap policyDM, Profile sourceProfile,
			PolicyStatusEnum policyStatus) {

		boolean isMarkCompany = policyDM.getBool("IS_MARK_COMPANY");
		boolean isOperCompany = policyDM.getBool("IS_OPER_COMPANY");

		// Nothing is added unless at least one flag is set. Both flags together give one info
		// covering both suppliers.
		if (isMarkCompany || isOperCompany) {
			AirSupplierPolicyInfo supplierPolicyInfo = new AirSupplierPolicyInfo();
			supplierPolicyInfo.setSourceProfile(sourceProfile);
			supplierPolicyInfo.setStatus(policyStatus);

			if (isMarkCompany) {
				supplierPolicyInfo.setAppliesToMarketingSupplier(true);
			}

			if (isOperCompany) {
				supplierPolicyInfo.setAppliesToOperatingSupplier(true);
			}

			DecorationPolicyInfo decorationPolicyInfo = new DecorationPolicyInfo();
			supplierPolicyInfo = getUniqueSupplierPolicyInfo(supplierPolicyInfo);
			decorationPolicyInfo.setPolicyInfo(supplierPolicyInfo);
			decorationPolicyInfo = getUniqueDecorationPolicyInfo(decorationPolicyInfo);
			listDecorationInfo.add(decorationPolicyInfo);
		}
	}

	void buildLocationDecorationInfo(List<DecorationInfo> listDecorationInfo,
			DataMap policyDM, Profile sourceProfile,
			PolicyStatusEnum policyStatus) {

		boolean isBLocation = policyDM.getBool("IS_B_LOCATION");
		boolean isELocation = policyDM.getBool("IS_E_LOCATION");

		// Nothing is added unless at least one flag is set. Both flags together give one info
		// covering both ends.
		if (isBLocation || isELocation) {
			AirLocationPolicyInfo locationPolicyInfo = new AirLocationPolicyInfo();
			locationPolicyInfo.setSourceProfile(sourceProfile);
			locationPolicyInfo.setStatus(policyStatus);
			if (isBLocation) {
				locationPolicyInfo.setAppliesToFromLocation(true);
			}

			if (isELocation) {
				locationPolicyInfo.setAppliesToToLocation(true);
			}

			DecorationPolicyInfo decorationPolicyInfo = new DecorationPolicyInfo();
			locationPolicyInfo = getUniqueLocationPolicyInfo(locationPolicyInfo);
			decorationPolicyInfo.setPolicyInfo(locationPolicyInfo);
			decorationPolicyInfo = getUniqueDecorationPolicyInfo(decorationPolicyInfo);
			listDecorationInfo.add(decorationPolicyInfo);
		}
	}

	/**
	 * Builds the list of decoration infos
	 * 
	 * @param listPolicy
	 *            - The list policy
	 * @return List<DecorationInfo> - The list of decoration information
	 */
	List<DecorationInfo> buildListDecorationInfo(DataList listPolicy) {
		// A missing or empty policy list yields null, not an empty list, and addDecoration stores
		// that null as the key.
		if (listPolicy == null || listPolicy.isEmpty())
			return null;

		List<DecorationInfo> listDecorationInfo = new ArrayList<DecorationInfo>();

		for (int i = 0; i < listPolicy.size(); i++) {
			DataMap policyDM = listPolicy.getDataMapAt(i);

			String sourceProfileType = policyDM.getString("PROFILE_TYPE");
			// This is null when the profile type is absent from the profile map, including when
			// updateProfileMap has not run yet. The null then becomes the source profile.
			Profile sourceProfile = getUniqueProfile(sourceProfileType);

			// valueOf throws if POLICY_STATUS is missing or is not an exact constant name, which
			// aborts the whole list.
			PolicyStatusEnum policyStatus = PolicyStatusEnum.valueOf(policyDM
					.getString("POLICY_STATUS"));

			// Order matters here. A policy adds up to three infos in the order location, airline,
			// class, and the list is used as a map key with order-sensitive equality. For example,
			// a policy with IS_B_LOCATION and LIST_RBD yields [location, class]; swapping these
			// calls would stop it matching earlier segments.
			buildLocationDecorationInfo(listDecorationInfo, policyDM,
					sourceProfile, policyStatus);
			buildAirlineDecorationInfo(listDecorationInfo, policyDM,
					sourceProfile, policyStatus);
			buildClassDecorationInfo(listDecorationInfo, policyDM,
					sourceProfile, policyStatus);

		}

		return listDecorationInfo;
	}

	/**
	 * Fills the status decoration group
	 * 
	 * @param statusDecorationGroup
	 *            - The status decoration group
	 */
	void fillStatusDecorationGroup(DecorationGroup statusDecorationGroup) {
		if ((getStatusDecorationMap() != null)
				&& (statusDecorationGroup != null)) {
			statusDecorationGroup.setType(DecorationTypeEnum.POLICY_STATUS);
			Iterator<Map.Entry<List<DecorationInfo>, List<Decorable>>> decorationMapIterator = getStatusDecorationMap()
					.entrySet().iterator();
			while (decorationMapIterator.hasNext()) {
				Map.Entry<List<DecorationInfo>, List<Decorable>> decorationEntry = decorationMapIterator
						.next();
				// One decoration is produced per distinct policy list, carrying every segment that
				// shares it.
				Decoration decoration = new Decoration();
				Iterator<DecorationInfo> listDecorationInfoIterator = decorationEntry
						.getKey().iterator();
				while (listDecorationInfoIterator.hasNext()) {
					decoration.addDecorationInfo(listDecorationInfoIterator
							.next());
				}
				Iterator<Decorable> listDecorableIterator = decorationEntry
						.getValue().iterator();
				while (listDecorableIterator.hasNext()) {
					decoration.addDecorable(listDecorableIterator.next());
				}
				statusDecorationGroup.addDecoration(decoration);
			}
		}
	}

	/**
	 * Fills the decoration groups
	 * 
	 * @param providerAvailabilityOutput
	 *            - The provider availability output
	 * @param policyRulesDecorationGroup
	 *            - The policy rules decoration group
	 */
	void fillDecorationGroups(
			ProviderAvailabilityOutput providerAvailabilityOutput,
			DecorationGroup policyRulesDecorationGroup) {
		DecorationGroup statusDecorationGroup = new DecorationGroup();
		fillStatusDecorationGroup(statusDecorationGroup);
		// The map is dropped right after it is read. Segment decorations are ignored again until
		// initDecorationMap is called.
		resetDecorationMap();

		// A status group is added only if at least one segment was decorated. Its type is set even
		// when it ends up unused.
		if (!statusDecorationGroup.isDecorationsEmpty())
			providerAvailabilityOutput
					.addDecorationGrouping(statusDecorationGroup);

		// The rules group is optional and is skipped when null or empty. It always follows the
		// status group when both are added.
		if (!(policyRulesDecorationGroup == null)
				&& !policyRulesDecorationGroup.isDecorationsEmpty())
			providerAvailabilityOutput
					.addDecorationGrouping(policyRulesDecorationGroup);
	}

	/**
	 * Gets the policy rules decoration group
	 * 
	 * @return DecorationGroup - The policy rules decoration group
	 */
	public DecorationGroup createPolicyRulesDecorationGroup() {
		DecorationGroup decorationGroup = new DecorationGroup();
		decorationGroup.setType(DecorationTypeEnum.POLICY_RULES);
		return decorationGroup;
	}

	/**
	 * Creates the code descrptior
	 * 
	 * @param codeDescriptor
	 *            - The code descriptor
	 * @return CodeDescriptor - The code descriptor
	 */
	private CodeDescriptor createCodeDescriptor(String codeDescriptor) {
		return CodeDescriptorFactory.getCodeDescriptor(codeDescriptor);
	}

	/**
	 * Creates the code descriptor
	 * 
	 * @param code
	 *            - The code
	 * @param name
	 *            - The name
	 * @return CodeDescriptor - The code descriptor
	 */
	private CodeDescriptor createCodeDescriptor(String code, String name) {
		return CodeDescriptorFactory.getCodeDescriptor(code, name);
	}

	/**
	 * Creates the unique id
	 * 
	 * @param recLog
	 *            - The unique id
	 * @return UniqueId - The unique id
	 */
	private UniqueId createUniqueId(String recLog) {
		UniqueId id = new UniqueId();
		id.setId(recLog);
		return id;
	}

	/**
	 * Creates the traveller profile
	 * 
	 * @param dmProfile
	 *            - The profile
	 * @return TravellerProfile - The traveller profile
	 */
	private TravellerProfile createTravellerProfile(DataMap dmProfile) {
		TravellerProfile profile = new TravellerProfile();
		UniqueId id = createUniqueId(dmProfile
				.getString("PROFILE_RECORD_LOCATOR"));
		profile.setUniqueId(id);
		profile.setType(ProfileTypeEnum.TRAVELLER);
		PersonName travellerName = new PersonName();
		travellerName.setLastName(dmProfile.getString("NAME"));
		travellerName.setFirstName(dmProfile.getString("FIRST_NAME"));
		profile.setTravellerName(travellerName);
		return profile;
	}

	/**
	 * Creates the company agency profile
	 * 
	 * @param dmProfile
	 *            - The profile
	 * @return CompanyAgency - The company agency
	 */
	CompanyAgency createCompanyAgencyProfile(DataMap dmProfile) {
		CompanyAgency companyAgencyProfile = new CompanyAgency();
		UniqueId id = createUniqueId(dmProfile
				.getString("PROFILE_RECORD_LOCATOR"));
		companyAgencyProfile.setUniqueId(id);
		// Any PROFILE_TYPE other than TRAVELLER must be an exact ProfileTypeEnum name, or valueOf
		// throws.
		companyAgencyProfile.setType(ProfileTypeEnum.valueOf(dmProfile
				.getString("PROFILE_TYPE")));
		CompanyAgencyName companyAgencyName = new CompanyAgencyName();
		companyAgencyName.setName(dmProfile.getString("PROFILE_NAME"));
		companyAgencyProfile.setCompanyAgencyName(companyAgencyName);
		return companyAgencyProfile;
	}

	/**
	 * Fills the profile map, keyed by profile type, from the bound's profile
	 * list; does nothing once the map already holds profiles
	 * 
	 * @param boundMap
	 *            - The bound information
	 */
	public void updateProfileMap(DataMap boundMap) {

		DataList dlProfiles = boundMap.getDataList("LIST_PROFILE");

		if (dlProfiles != null && dlProfiles.size() > 0) {
			// The map is filled only once per builder; later bounds with profiles are ignored
			// while any entry exists.
			if (getProfileMap().size() == 0) {
				for (int i = 0; i < dlProfiles.size(); i++) {
					DataMap dmProfile = dlProfiles.getDataMapAt(i);
					Profile o;
					// Only the exact string TRAVELLER builds a traveller profile. Every other
					// value, including null, goes to the company/agency branch.
					if ("TRAVELLER".equals(dmProfile.getString("PROFILE_TYPE"))) {
						o = createTravellerProfile(dmProfile);
					} else
						o = createCompanyAgencyProfile(dmProfile);

					// The key is the enum name. For non-traveller types this equals PROFILE_TYPE,
					// since createCompanyAgencyProfile parses it with valueOf, so getUniqueProfile
					// and fillPolicyRule can look up by the raw string. A later profile of the
					// same type overwrites an earlier one.
					getProfileMap().put(o.getType().name(), o);
				}
			}
		}
	}

	/**
	 * Creates the rule location
	 * 
	 * @param codeDescriptor
	 *            - The code descriptor
	 * @param ruleLocationType
	 *            - The rule location type
	 * @return RuleLocation - The rule location
	 */
	private RuleLocation createRuleLocation(String codeDescriptor,
			String ruleLocationType) {
		RuleLocation ruleLocation = new RuleLocation();

		CodeDescriptor descriptor = createCodeDescriptor(codeDescriptor);
		ruleLocation.setCode(descriptor);
		// valueOf throws if LOCATION_TYPE is missing or is not an exact RuleLocationTypeEnum name.
		ruleLocation.setType(RuleLocationTypeEnum.valueOf(ruleLocationType));
		return ruleLocation;
	}

	/**
	 * Creates the rule origin destination
	 * 
	 * @param origin
	 *            - The origin
	 * @param destination
	 *            - The destination
	 * @return RuleOriginDestination - The rule origin destination
	 */
	private RuleOriginDestination createRuleOriginDestination(DataMap origin,
			DataMap destination) {
		// This returns null only when both sides are absent. A pair with just one side is valid.
		if ((origin == null) && (destination == null))
			return null;

		RuleOriginDestination originDestination = new RuleOriginDestination();

		if (origin != null) {
			originDestination.setOrigin(createRuleLocation(
					origin.getString("LOCATION_CODE"),
					origin.getString("LOCATION_TYPE")));
		}
		if (destination != null) {
			originDestination.setDestination(createRuleLocation(destination
					.getString("LOCATION_CODE"), destination
					.getString("LOCATION_TYPE")));
		}

		return originDestination;
	}

	/**
	 * Creates the air information rule
	 * 
	 * @param dmPolicyRule
	 *            - The policy rule
	 * @return PolicyRule - The policy rule
	 */
	private PolicyRule createAirInformationRule(DataMap dmPolicyRule) {
		AirInformationRule airInformationRule = new AirInformationRule();

		airInformationRule.setMessage(dmPolicyRule.getString("MESSAGE"));

		DataMap destination = dmPolicyRule.getDataMap("DESTINATION");
		if (destination != null) {
			// Only a destination is passed, so the resulting pair never has an origin.
			RuleOriginDestination originDestination = createRuleOriginDestination(
					null, destination);
			airInformationRule.addOriginDestinationPair(originDestination);
		}
		return airInformationRule;
	}

	/**
	 * Converts the rule status
	 * 
	 * @param ruleStatus
	 *            - The rule status
	 * @return RuleTypeEnum - The rule type enum
	 */
	private RuleTypeEnum convertRuleStatus(String ruleStatus) {
		if (ruleStatus != null) {
			// The match is exact and case-sensitive. For example, "preferred" gives null.
			if (ruleStatus.equals("PREFERRED"))
				return RuleTypeEnum.AVAILABILITY_PREFERENCE;
			else if (ruleStatus.equals("EXCLUDED"))
				return RuleTypeEnum.AVAILABILITY_EXCLUSION;
		}
		return null;
	}

	/**
	 * Creates the air location rule
	 * 
	 * @param dmPolicyRule
	 *            - The policy rule
	 * @return PolicyRule - The policy rule
	 */
	private PolicyRule createAirLocationRule(DataMap dmPolicyRule) {
		AirLocationRule airLocationRule = new AirLocationRule();
		DataList dlLocationCode = dmPolicyRule.getDataList("LIST_LOCATION");

		// A missing or empty LIST_LOCATION gives a rule with no locations rather than null.
		if (dlLocationCode != null && dlLocationCode.size() > 0) {
			for (int i = 0; i < dlLocationCode.size(); i++) {

				String locationCode = dlLocationCode.getDataMapAt(i).getString(
						"LOCATION_CODE");
				String locationType = dlLocationCode.getDataMapAt(i).getString(
						"LOCATION_TYPE");
				airLocationRule.addLocation(createRuleLocation(locationCode,
						locationType));
			}
		}
		return airLocationRule;
	}

	/**
	 * Creates the policy rule
	 * 
	 * @param dmPolicyRule
	 *            - The policy rule
	 * @return PolicyRule - The policy rule
	 */
	private PolicyRule createPolicyRule(DataMap dmPolicyRule) {

		PolicyRule policyRule = null;
		if ("AIR_INFORMATION".equals(dmPolicyRule.getString("RULE_TYPE")))
			policyRule = createAirInformationRule(dmPolicyRule);
		else if ("AIR_LOCATION".equals(dmPolicyRule.getString("RULE_TYPE")))
			policyRule = createAirLocationRule(dmPolicyRule);
		else if ("AIR_SUPPLIER".equals(dmPolicyRule.getString("RULE_TYPE")))
			policyRule = createAirSupplierRule(dmPolicyRule);
		else if ("AIR_TRANSPORT_CLASS".equals(dmPolicyRule
				.getString("RULE_TYPE")))
			policyRule = createAirTransportClassRule(dmPolicyRule);

		// An unknown or missing RULE_TYPE leaves policyRule null. fillPolicyRule then returns at
		// once, and null is returned to the caller.
		fillPolicyRule(policyRule, dmPolicyRule);
		return policyRule;
	}

	private PolicyRule createAirTransportClassRule(DataMap dmPolicyRule) {

		AirTransportClassRule transportClassRule = new AirTransportClassRule();

		if (dmPolicyRule.isThere("LIST_CABIN")) {
			DataList cabinList = dmPolicyRule.getAsDataList("LIST_CABIN");
			for (int i = 0; i < cabinList.size(); i++) {
				CodeDescriptor cabin = createCodeDescriptor(cabinList
						.getStringAt(i));
				transportClassRule.addCabin(cabin);
			}
		}

		// The domestic cabin goes into the same cabin list as LIST_CABIN. It is told apart only by
		// the domestic flag.
		if (dmPolicyRule.isThere("DOMESTIC_CABIN")) {
			CodeDescriptor cabin = createCodeDescriptor(dmPolicyRule
					.getString("DOMESTIC_CABIN"));
			transportClassRule.addCabin(cabin);
			transportClassRule.setAppliesToDomesticFlights(true);
		}

		if (dmPolicyRule.isThere("ELAPSED_FLYING_TIME")) {
			transportClassRule.setMinDurationForUpgrade(dmPolicyRule
					.getInteger("ELAPSED_FLYING_TIME"));
			// EFT_UPGRADEABLE_CABIN is read whenever ELAPSED_FLYING_TIME is present, without its
			// own presence check.
			CodeDescriptor eftCabin = createCodeDescriptor(dmPolicyRule
					.getString("EFT_UPGRADEABLE_CABIN"));
			transportClassRule.addUpgradedCabin(eftCabin);
		}

		return transportClassRule;
	}

	/**
	 * Fills the policy rule
	 * 
	 * @param policyRule
	 *            - The policy rule
	 * @param dmPolicyRule
	 *            - The policy rule
	 */
	private void fillPolicyRule(PolicyRule policyRule, DataMap dmPolicyRule) {
		if ((dmPolicyRule == null) || (policyRule == null))
			return;

		String ruleStatus = dmPolicyRule.getString("RULE_STATUS");
		RuleTypeEnum ruleType = convertRuleStatus(ruleStatus);
		// A RULE_STATUS that is missing or is anything other than PREFERRED or EXCLUDED is treated
		// as informational.
		if (ruleType == null)
			ruleType = RuleTypeEnum.AVAILABILITY_INFO;
		policyRule.setRuleType(ruleType);
		if (dmPolicyRule.isThere("TRIP_CATEGORY")) {
			CodeDescriptor tripCategory = createCodeDescriptor(dmPolicyRule
					.getString("TRIP_CATEGORY"));
			policyRule.setTripCategory(tripCategory);
		}
		if (dmPolicyRule.isThere("TRAVELLER_CATEGORY")) {
			CodeDescriptor travellerCategory = createCodeDescriptor(dmPolicyRule
					.getString("TRAVELLER_CATEGORY"));
			policyRule.setTravelerCategory(travellerCategory);
		}
		if (dmPolicyRule.isThere("PRIORITY")) {
			policyRule.setPriority(dmPolicyRule.getInteger("PRIORITY"));
		}
		// This yields null unless updateProfileMap has already stored a profile of this type.
		Profile profile = getProfileMap().get(
				dmPolicyRule.getString("PROFILE_TYPE"));
		policyRule.setSourceProfile(profile);
	}

	/**
	 * Creates the air supplier rule
	 * 
	 * @param dmPolicyRule
	 *            - The policy rule
	 * @return PolicyRule - The policy rule
	 */
	private PolicyRule createAirSupplierRule(DataMap dmPolicyRule) {
		AirSupplierRule supplierRule = new AirSupplierRule();

		DataMap airline = dmPolicyRule.getDataMap("AIRLINE");
		if (airline != null) {
			String code = airline.getString("CODE");
			String name = airline.getString("NAME");
			supplierRule.addSupplier(createCodeDescriptor(code, name));
		}

		if (dmPolicyRule.isThere("CABIN")) {
			supplierRule.addCabin(createCodeDescriptor(dmPolicyRule
					.getString("CABIN")));
		}

		if (dmPolicyRule.isThere("RBD")) {
			supplierRule.addBookingClass(dmPolicyRule.getString("RBD"));
		}

		RuleOriginDestination originDestination = createRuleOriginDestination(
				dmPolicyRule.getDataMap("ORIGIN"), dmPolicyRule
						.getDataMap("DESTINATION"));

		// No origin-destination pair is added when neither ORIGIN nor DESTINATION is present.
		if (originDestination != null) {
			supplierRule.addOriginDestinationPair(originDestination);
		}

		return supplierRule;
	}

	DecorationPolicyInfo createPolicyRulesDecorationInfo(DataMap dmPolicyRule) {
		DecorationPolicyInfo decorationPolicyInfo = new DecorationPolicyInfo();
		// The rule may be null for an unknown RULE_TYPE, and it is stored as is.
		PolicyRule policyRule = createPolicyRule(dmPolicyRule);

		decorationPolicyInfo.setPolicyInfo(policyRule);
		return decorationPolicyInfo;
	}

	private Decoration createPolicyRulesDecoration(DataList dlPolicyRules, Panel panel) {
		Decoration decoration = new Decoration();

		// The panel is the only decorable. Each rule in the list becomes one info, kept in list
		// order.
		decoration.addDecorable(panel);

		for (int i = 0; i < dlPolicyRules.size(); i++) {
			DataMap dmPolicyRule = dlPolicyRules.getDataMapAt(i);
			DecorationPolicyInfo decorationPolicyInfo = createPolicyRulesDecorationInfo(dmPolicyRule);
			decoration.addDecorationInfo(decorationPolicyInfo);
		}
		return decoration;
	}

	public void fillPolicyDecorationGroupWithPolicyRules(
			DecorationGroup policyRulesDecorationGroup, DataMap boundMap, Panel panel) {
		DataList dlPolicyRules = boundMap.getDataList("LIST_POLICY_RULES");

		// A missing or empty rule list adds nothing. Otherwise each call adds exactly one
		// decoration to the group.
		if (dlPolicyRules != null && dlPolicyRules.size() > 0) {
			Decoration policyRulesDescoration = createPolicyRulesDecoration(dlPolicyRules, panel);
			policyRulesDecorationGroup.addDecoration(policyRulesDescoration);
		}
	}

	/**
	 * Creates and adds the decoration
	 * 
	 * @param segmentDm
	 *            - The Datamap segment information
	 * @param availSegmentInfo
	 *            - The Availability segment information
	 */
	void createAndAddDecoration(DataMap segmentDm,
			AvailabilitySegmentInfo availSegmentInfo) {

		// The map is checked first so the infos are not built while collection is off.
		if ((getStatusDecorationMap() != null)
				&& segmentDm.isThere("LIST_POLICY")) {
			List<DecorationInfo> decorationInfos = buildListDecorationInfo(segmentDm
					.getAsDataList("LIST_POLICY"));

			addDecoration(availSegmentInfo, decorationInfos);
		}
	}
}
