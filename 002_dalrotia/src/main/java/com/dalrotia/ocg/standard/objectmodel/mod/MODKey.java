package com.dalrotia.ocg.standard.objectmodel.mod;

import com.dalrotia.ocg.util.stringformatter.StringHelper;

/**
 * Identifies a MOD by five codes. It is used as the key inside MODPojo, whose equality delegates
 * to it.
 */
public class MODKey {
	
	/**
	 * The inventory code of the product
	 */
	private String m_inventoryCode;

	/**
	 * The provider of the product
	 */
	private String m_providerCode;

	/**
	 * The company code of the product
	 */
	private String m_companyCode;

	/**
	 * The scope code of the product
	 */
	private String m_scopeCode;

	/**
	 * The MOD code associated with the provider
	 */
	private String m_modCode;
	
	/**
	 * Space string
	 */
	public static final String SPACE = " ";

	public MODKey(final String inventoryCode, final String providerCode,
			final String companyCode, final String scopeCode,
			final String modCode) {
		
		// Parameters arrive as inventory, provider, company, scope, MOD. Swapping the last two
		// still compiles, since all are Strings.
		m_inventoryCode = inventoryCode;
		m_providerCode = providerCode;
		m_companyCode = companyCode;
		m_modCode = modCode;
		m_scopeCode = scopeCode;
	}

	/**
	 * @return the m_inventoryCode
	 */
	public String getInventoryCode() {
		return m_inventoryCode;
	}

	/**
	 * @return the m_providerCode
	 */
	public String getProviderCode() {
		return m_providerCode;
	}

	/**
	 * @return the m_companyCode
	 */
	public String getCompanyCode() {
		return m_companyCode;
	}

	/**
	 * @return the m_scopeCode
	 */
	public String getScopeCode() {
		return m_scopeCode;
	}

	/**
	 * @return the m_modCode
	 */
	public String getModCode() {
		return m_modCode;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {

		final int hInventory = StringHelper.hashIgnoreCase(this.getInventoryCode());
		final int hProvider = StringHelper.hashIgnoreCase(this.getProviderCode());
		final int hCompany = StringHelper.hashIgnoreCase(this.getCompanyCode());
		final int hScope = StringHelper.hashIgnoreCase(this.getScopeCode());
		final int hMODCode = StringHelper.hashIgnoreCase(this.getModCode());
		// The field hashes are summed, so the result ignores which field holds which value.
		// Provider "A" with company "B" hashes the same as provider "B" with company "A", and null
		// fields add 0.
		int hMODKey = hInventory + hProvider + hCompany + hScope + hMODCode;
		hMODKey = 37 * hMODKey;
		return hMODKey;

	}
	
	/**
	 * Check whether the other MODKey is equal to this
	 * 
	 * @return true - if equals <br>
	 *         false - otherwise
	 */
	public boolean equals(final Object modKey) {
		
		/*
		 * assume that all attributes are same
		 */
		boolean ret = true;
		
		if (modKey instanceof MODKey){

			final MODKey mod = (MODKey) modKey;
			
			// A field matches when both values are null, or both are non-null and equal ignoring
			// case. Each result is ANDed into ret.
			ret &= (this.getInventoryCode() == null && mod
					.getInventoryCode() == null)
					|| (mod.getInventoryCode() != null && mod.getInventoryCode().equalsIgnoreCase(
							this.getInventoryCode()));
			
			ret &= (this.getProviderCode() == null && mod.getProviderCode() == null)
					|| (mod.getProviderCode() != null && mod.getProviderCode().equalsIgnoreCase(
							this.getProviderCode()));
			
			ret &= (this.getCompanyCode() == null && mod.getCompanyCode() == null)
					|| (mod.getCompanyCode() != null && mod.getCompanyCode().equalsIgnoreCase(
							this.getCompanyCode()));

			ret &= (this.getScopeCode() == null && mod.getScopeCode() == null)
					|| (mod.getScopeCode() != null && mod.getScopeCode().equalsIgnoreCase(
							this.getScopeCode()));

			ret &= (this.getModCode() == null && mod.getModCode() == null)
					|| (mod.getModCode() != null && mod.getModCode().equalsIgnoreCase(
							this.getModCode()));
			
		} else {
			// Any object that is not a MODKey, null included, is unequal.
			ret &= false;
		}
		
		return ret;
		
	}

	@Override
	public String toString() {
		// Null codes print as "null"; the fields are space-separated in constructor order.
		return this.getInventoryCode() + SPACE + this.getProviderCode() + SPACE
				+ this.getCompanyCode() + SPACE + this.getScopeCode() + SPACE
				+ this.getModCode();

	}


}
