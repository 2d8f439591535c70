package com.dalrotia.ocg.standard.objectmodel.insurance;

import java.io.Serializable;
import com.dalrotia.ocg.util.stringformatter.StringHelper;

/**
 * 
 *   Insurance Product fetched from the Provider
 *   Hold all the provider's info (intermediary)
 *
 */
public class InsuranceProduct implements Serializable {
	
	/**
	 * Serialized form is pinned to this version id, so changes to the fields need care with stored
	 * instances.
	 */
	private static final long serialVersionUID = 1L;
	
	private String   m_productCode;
	private String   m_productName;
	private String   m_extensionCode;
	private String   m_extensionName;
	private String   m_productUrl;
	
	private boolean  m_isAnnual;
	private boolean  m_isDefault;
	private boolean 	m_isCancellable;
	private boolean	m_isAgeMandatory;
	
	private int      m_displayOrder;
	
	private InsuranceProvider m_provider;
			
	
	/**
	 * Constructor
	 * @param provider the provider
	 * @param productCode the product code
	 * @param extensionCode the extension code
	 * @param productName
	 * @param tcUrl
	 * @param isAnnual
	 * @param isDefault
	 * @param isCancellable
	 * @param isAgeMandatory
	 * @param displayOrder
	 */
	public InsuranceProduct(InsuranceProvider provider,
			String productCode, String extensionCode, String productName,
			String tcUrl, boolean isAnnual, boolean isDefault,
			boolean isCancellable, boolean isAgeMandatory, int displayOrder) {
		this.m_provider = provider;
		this.m_productCode = productCode;
		this.m_extensionCode = extensionCode;
		this.m_productName = productName;
		this.m_productUrl = tcUrl;
		this.m_isAnnual = isAnnual;
		this.m_isDefault = isDefault;
		this.m_isCancellable	= isCancellable;
		this.m_isAgeMandatory	= isAgeMandatory;
		this.m_displayOrder = displayOrder;
	}
	
	/**
	 * Simple Constructor
	 * @param provider the provider
	 * @param productCode the product code
	 * @param extensionCode the extension code
	 */
	public InsuranceProduct(InsuranceProvider provider,
			String productCode, String extensionCode) {
		this.m_provider = provider;
		this.m_productCode = productCode;
		this.m_extensionCode = extensionCode;
	}
	
	public String getExtensionCode() {
		return m_extensionCode;
	}
	public String getProductCode() {
		return m_productCode;
	}
	public String getProductName() {
		return m_productName;
	}
	public InsuranceProvider getProvider() {
		return m_provider;
	}
	public String getUrl() {
		return m_productUrl;
	}
	
	public boolean isAnnual() {
		return m_isAnnual;
	}
	
	public boolean isDefault() {
		return m_isDefault;
	}
	
	public boolean isCancellable() {
		return m_isCancellable;
	}
	
	public boolean isAgeMandatory() {
		return m_isAgeMandatory;
	}
	public int getDisplayOrder() {
		return m_displayOrder;
	}
	
	public void setAnnual (boolean isAnnual) {
		m_isAnnual = isAnnual;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// The provider prints as its code, so a provider "AX" with product "P1" gives "AX / P1".
		return getProvider()+" / "+getProductCode();
	}

	/**
	 * This overload does not override Object.equals. Codes are compared ignoring case. A null,
	 * empty or "FAKE" extension code on this product matches any extCode, including null.
	 */
	public boolean equals(String provCode, String prodCode, String extCode) {
		
		return (m_productCode.equalsIgnoreCase(prodCode) &&
				m_provider.getCode().equalsIgnoreCase(provCode) &&
				(m_extensionCode==null || m_extensionCode.equalsIgnoreCase("FAKE") ||
					m_extensionCode.equalsIgnoreCase(extCode) ||
					m_extensionCode.length()==0));
	}
	
	/**
	 * Another product is equal when its provider code, product code and extension code pass the
	 * three-code check above. Only this product's extension can act as a wildcard.
	 */
	public boolean equals(Object o) {
		
		boolean isEqual = false;

		if(this == o)
			isEqual = true;

		else if (!(o instanceof InsuranceProduct))
			isEqual = false;
			
		else {
			InsuranceProduct prod = (InsuranceProduct)o;
			InsuranceProvider prov = prod.getProvider();
			isEqual = this.equals(prov.getCode(), prod.getProductCode(), prod.getExtensionCode());
		}		
		return isEqual;
	}
	
	/**
	 * Hash on the provider code and product code only, ignoring case, as the extension code
	 * may act as a wildcard in equals.
	 */
	public int hashCode() {
		return 31 * StringHelper.hashIgnoreCase(m_provider.getCode()) + StringHelper.hashIgnoreCase(m_productCode);
	}
	
	/**
	 * Set the name of the product (range setter)
	 * @param productName the name of the product (range setter)
	 */
	public void setName(String productName) {
		this.m_productName = productName;
	}
	
	/**
	 * Set the extension (variant) name of the product (range setter)
	 * @param extensionName the extension (variant) name of the product (range setter)
	 */
	public void setExtName(String extensionName) {
		this.m_extensionName = extensionName;
	}

	public void setAgeMandatory(boolean isAgeMandatory) {
		m_isAgeMandatory = isAgeMandatory;		
	}
}
