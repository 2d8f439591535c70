package com.dalrotia.ocg.standard.access.implementation.insurance.data;

import com.dalrotia.ocg.standard.access.interfaces.insurance.data.ProductData;

/**
 * Plain holder of provider, product and extension codes with their names.
 */
public class ProductDataImpl implements ProductData
{
	
	private String m_providerCode;
	private String m_providerName;
	
	private String m_productCode;
	private String m_productName;
	
	private String m_extensionCode;
	private String m_extensionName;

	/**
	 * Leaves every field null until the setters run.
	 */
	public ProductDataImpl()
	{	
	}
	
	/**
	 * Parameters come in code-then-name pairs: provider, product, extension.
	 */
	public ProductDataImpl(String providerCode, String providerName, String productCode, 
						String productName,	String extensionCode, String extensionName)
	{
		m_providerCode = providerCode;
		m_providerName = providerName;
		m_productCode = productCode;
		m_productName = productName;
		m_extensionCode = extensionCode;
		m_extensionName = extensionName;
	}
	
	
	/**
	 * {@inheritDoc}
	 */
	public String getProviderCode()
	{
		return m_providerCode;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getProviderName()
	{
		return m_providerName;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getProductCode()
	{
		return m_productCode;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getProductName()
	{
		return m_productName;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public String getExtensionCode()
	{
		return m_extensionCode;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getExtensionName()
	{
		return this.m_extensionName;
	}

	/**
	 * @param extensionCode the extensionCode to set
	 */
	public void setExtensionCode(String extensionCode)
	{
		this.m_extensionCode = extensionCode;
	}

	/**
	 * @param extensionName the extensionName to set
	 */
	public void setExtensionName(String extensionName)
	{
		this.m_extensionName = extensionName;
	}

	/**
	 * @param productCode the productCode to set
	 */
	public void setProductCode(String productCode)
	{
		this.m_productCode = productCode;
	}

	/**
	 * @param productName the productName to set
	 */
	public void setProductName(String productName)
	{
		this.m_productName = productName;
	}

	/**
	 * @param providerCode the providerCode to set
	 */
	public void setProviderCode(String providerCode)
	{
		this.m_providerCode = providerCode;
	}

	/**
	 * @param providerName the providerName to set
	 */
	public void setProviderName(String providerName)
	{
		this.m_providerName = providerName;
	}
	
	
	

	
}
