package com.dalrotia.ocg.standard.objectmodel.insurance.coverage;

import java.io.Serializable;

public class ConversionRate implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private String m_conversionType;
	private String m_currency;
	
	/**
	 * Constructor
	 * @param conversionType the conversion type
	 * @param currency the currency
	 */
	public ConversionRate(String conversionType, String currency) {
		
		m_conversionType = conversionType;
		m_currency = currency;
	}
	/**
	 * Default constructor
	 */
	public ConversionRate() { }
	
	/**
	 * Simple constructor
	 * @param currency the currency
	 */
	public ConversionRate(String currency) {
		
		m_currency = currency;
	}
	
	/**
	 * Set the conversion type
	 * @param conversionType the conversion type
	 */
	public void setConversionType(String conversionType) {
		m_conversionType = conversionType;
	}
	
	/**
	 * Get the conversion type
	 * @return the conversion type
	 */
	public String getConversionType() {
		return m_conversionType;
	}
	
	/**
	 * Set the currency
	 * @param currency the currency
	 */
	public void setCurrency(String currency) {
		m_currency = currency;
	}
	
	/**
	 * Get the currency
	 * @return the currency
	 */
	public String getCurrency() {
		return m_currency;
	}
}
