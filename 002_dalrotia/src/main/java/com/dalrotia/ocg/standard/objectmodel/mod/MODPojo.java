package com.dalrotia.ocg.standard.objectmodel.mod;

import java.io.Serializable;
import java.util.List;
import java.util.Set;
import com.dalrotia.ocg.util.stringformatter.StringHelper;

/**
 * 
 * This a POJO for holding the MOD information
 * 
 *
 */
public class MODPojo implements Serializable, Cloneable {

	/**
	 * Fixed serial version; changing it breaks loading of instances serialized earlier.
	 */
	private static final long serialVersionUID = 5658141951280758861L;

	/**
	 * The inventory code, provider, company, scope and MOD code together represent the unique information about the MOD
	 */
	private MODKey m_MODKey; 
	
	/**
	 * Time Limit.
	 */
	private String m_TimeLimit; 

	
	/**
	 * Number of eligibility indicators.
	 */
	private List<EligibilityIndicator> m_EligibilityIndicator; 
	
	/**
	 * Set of mandatory FOId needed for Booking process.
	 */
	private Set<FOIDPojo> m_mandatoryFOIDs;
	
	/**
	 * Set of Optional FoId which if sent would be used to price the product.
	 * However if a foid is sent and it is present in below mentioned m_optional_mandatoryFOIDs
	 * then it would be considered as mandatory FOID
	 * */
	private Set<FOIDPojo> m_optionalFOIDs;
	
	private boolean m_isFoidRequired;
	
	private String m_MODLabel;

	private boolean m_paxAssociation;
	
	/**
	 * This is the caller's set, and addTravelerId writes into it, so it must be non-null and
	 * mutable.
	 */
	private Set<Integer> m_associatedTravelerIds;
	
	
	/**<BR> <B>Possible Value :</B>
	 * <BR> m_optional_mandatoryFOIDs : <{FF,CC}, {FF,DC}, {FF,EM}....> : OPTIONAL OR MANDATORY <B> More than one at a time </B>
	 * <BR> m_optional_mandatoryFOIDs : <{FF} {CC} {DC} : OPTIONAL OR MANDATORY <B>One of the above is mandatory</B>
	 * <BR> m_optional_mandatoryFOIDs : null
	 */
	private Set<Set<String>> m_optional_mandatoryFOIDs;

	/**
	 * Flag to notify whether the product would be marked 
	 * as pre-negotiated or would be just added as a optional product in the recommendation
	 */
	private boolean preferred = false;
	
	/**
	 * The constructor
	 * 
	 * @param inventoryCode
	 * 			the MOD's inventory code
	 * @param providerCode
	 * 			the MOD's provider code
	 * @param companyCode
	 * 			the MOD's company code
	 * @param scopeCode
	 * 			the MOD's scope code
	 * @param modCode
	 * 			the MOD's mod code
	 * @param timeLimit
	 * 			the MOD's timelimit
	 * @param eligibilityIndicator
	 * 			the MOD's eligibility indicators
	 * @param mandatoryFOIDs
	 * 			the MOD's Set of mandatory FOID needed for Booking process
	 * @param optionalFOIDs
	 * 			the MOD's Set of Optional FoIds which if sent would be used to price the product
	 * @param optionalMandatoryFOIDs
	 * 			the MOD's combinations of optional or mandatory FOIDs
	 * @param isFoidRequired
	 * 			the MOD's foid Required 
	 * @param MODLabel
	 * 			the MOD's name/Label
	 * @param paxAssociation
	 * 			the PAX association
	 * @param travelerIds
	 * 			the IDs of the travellers associated with the MOD
	 */
	public MODPojo(final String inventoryCode, final String providerCode,
			final String companyCode, final String scopeCode,
			final String modCode, final String timeLimit,
			final List<EligibilityIndicator> eligibilityIndicator,
			final Set<FOIDPojo> mandatoryFOIDs, final Set<FOIDPojo> optionalFOIDs,
			final Set<Set<String>> optionalMandatoryFOIDs,final Boolean isFoidRequired, final String MODLabel,
			final boolean paxAssociation, final Set<Integer> travelerIds) {
		
		// The five codes are wrapped in a MODKey, which alone decides equality.
		m_MODKey = new MODKey(inventoryCode, providerCode, companyCode, scopeCode, modCode); 
		
		m_TimeLimit = timeLimit;
		
		m_EligibilityIndicator = eligibilityIndicator;
		
		// The FOID sets are stored by reference. addMandatoryFOIDs and addOptionalFOIDs need them
		// non-null and mutable, and the caller sees those additions.
		m_mandatoryFOIDs = mandatoryFOIDs;
		
		m_optionalFOIDs = optionalFOIDs;
		
		// Each inner set is one combination of FOID code strings, e.g. {FF, CC}; the whole value
		// may be null.
		m_optional_mandatoryFOIDs = optionalMandatoryFOIDs;
		
		// isFoidRequired is unboxed into a primitive, so passing null throws NullPointerException.
		m_isFoidRequired = isFoidRequired;
		
		m_MODLabel = MODLabel;
		
		m_paxAssociation = paxAssociation;
		
		m_associatedTravelerIds = travelerIds;
	}

	public MODKey getModKey() {
		return m_MODKey;
	}
	
	/**
	 * Getter for the inventory code of {@link #m_MODKey}
	 * 
	 * @return the inventory code
	 */
	public String getInventoryCode() {
		return m_MODKey.getInventoryCode();
	}

	/**
	 * Getter for the provider code of {@link #m_MODKey}
	 * 
	 * @return the provider code
	 */
	public String getProviderCode() {
		return m_MODKey.getProviderCode();
	}

	/**
	 * Getter for the company code of {@link #m_MODKey}
	 * 
	 * @return the company code
	 */
	public String getCompanyCode() {
		return m_MODKey.getCompanyCode();
	}

	/**
	 * Getter for the scope code of {@link #m_MODKey}
	 * 
	 * @return the scope code
	 */
	public String getScopeCode() {
		return m_MODKey.getScopeCode();

	}

	/**
	 * Getter for the MOD code of {@link #m_MODKey}
	 * 
	 * @return the MOD code
	 */
	public String getMODCode() {
		return m_MODKey.getModCode();
	}

	/**
	 * Getter for {@link #m_TimeLimit}
	 * 
	 * @return {@link #m_TimeLimit}
	 */
	public String getTimeLimit() {
		return m_TimeLimit;
	}
	
	/**
	 * Getter for {@link #m_EligibilityIndicator}
	 * 
	 * @return {@link #m_EligibilityIndicator}
	 */
	public List<EligibilityIndicator> getEligibilityIndicator() {
		return m_EligibilityIndicator;
	}

	/**
	 * Getter for {@link #m_mandatoryFOIDs}
	 * 
	 * @return {@link #m_mandatoryFOIDs}
	 */
	public Set<FOIDPojo> getMandatoryFOIDs() {
		return m_mandatoryFOIDs;
	}

	/**
	 * Getter for {@link #m_optionalFOIDs}
	 * 
	 * @return {@link #m_optionalFOIDs}
	 */
	public Set<FOIDPojo> getOptionalFOIDs() {
		return m_optionalFOIDs;
	}
	
	/**
	 * Getter for {@link #m_optional_mandatoryFOIDs}
	 * 
	 * @return {@link #m_optional_mandatoryFOIDs}
	 */
	public Set<Set<String>> getOptionalMandatoryFOIDs() {
		return m_optional_mandatoryFOIDs;
	}

	/**
	 * Getter for {@link #m_isFoidRequired}
	 * 
	 * @return {@link #m_isFoidRequired}
	 */
	public boolean isFoidRequired() {
		return m_isFoidRequired;
	}

	/**
	 * Getter for {@link #m_MODLabel}
	 * 
	 * @return {@link #m_MODLabel}
	 */
	public String getMODLabel() {
		return m_MODLabel;
	}
	
	/**
	 * Getter for {@link #m_paxAssociation}
	 * 
	 * @return {@link #m_paxAssociation}
	 */
	public boolean getPaxAssociation() {
		return m_paxAssociation;
	}
	
	public Set<Integer> getAssociatedTravelersIds() {
		return m_associatedTravelerIds;
	}
	
	/**
	 * Getter for the flag which notifies whether the Pojo related information is pre-negotiated
	 * 
	 * @return true - If this Pojo was pre-negotiated <br></>
	 * 		   false - otherwise
	 */
	public boolean isPreferred(){
		// False unless setPreferred(true) was called.
		return this.preferred;
	}
	
	/**
	 * Sets the flag which indicates whether the pojo was pre-negotiated or not
	 * 
	 * @param preferred - true if the Pojo information is pre-negotiated, false otherwise
	 */
	public void setPreferred(final boolean preferred){
		this.preferred = preferred;
	}
	
	/**
	 * A traveller ID already present leaves the set unchanged.
	 */
	public void addTravelerId(final Integer travelerId) {		
		m_associatedTravelerIds.add(travelerId);		
	}
	
	/**
	 * FOIDPojo equality is by code, so a pojo whose code is already in the set is not added. The
	 * existing one is kept, with its own travellers and descriptors.
	 */
	public void addMandatoryFOIDs(final Set<FOIDPojo> foidsToAdd) {		
		m_mandatoryFOIDs.addAll(foidsToAdd);		
	}
	
	/**
	 * Same rule as addMandatoryFOIDs: at most one pojo per FOID code.
	 */
	public void addOptionalFOIDs(final Set<FOIDPojo> foidsToAdd) {
		m_optionalFOIDs.addAll(foidsToAdd);
	}

	@Override
	public boolean equals(Object o1) {	

		// Equality is the MODKey's: all five codes are compared ignoring case. Time limit, FOIDs,
		// label and travellers are not considered.
		if(o1 instanceof MODPojo){
			MODPojo modPojo = (MODPojo)o1;
			return modPojo.getModKey().equals(this.getModKey());
		}
		
		return false;
	}

	@Override
	public int hashCode() {

		final int hInventory = StringHelper.hashIgnoreCase(this.getInventoryCode());
		final int hProvider = StringHelper.hashIgnoreCase(this.getProviderCode());
		final int hCompany = StringHelper.hashIgnoreCase(this.getCompanyCode());
		final int hMODCode = StringHelper.hashIgnoreCase(this.getMODCode());
		// Scope is left out of the sum, so pojos differing only in scope share a hash but remain
		// unequal.
		int hMODKey = hInventory + hProvider + hCompany + hMODCode;
		hMODKey = 37 * hMODKey;
		return hMODKey;

	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// Same text as the key: five codes separated by spaces.
		return this.getModKey().toString();
	}
}
