package com.dalrotia.ocg.standard.objectmodel.insurance.coverage;

import java.io.Serializable;
import java.util.Date;

public class CoverageDetails implements Serializable {
	
	private ConversionRate m_fareCurrency;
	private Date m_beginDate;
	private Date m_endDate;
	
	/**
	 * Default constructor
	 */
	public CoverageDetails() {
		m_beginDate = new Date();
		m_endDate = new Date();
	}
	
	/**
	 * Constructor
	 * @param fareCurrency the conversion rate
	 * @param begin the begin date of the insurance
	 * @param end the end date of the insurance
	 */
	public CoverageDetails(ConversionRate fareCurrency, Date begin, Date end) {
		
		m_fareCurrency = fareCurrency;
		m_beginDate = begin;
		m_endDate = end;
	}

	/**
	 * Set the begin date of the insurance
	 * @param date the begin date of the insurance
	 */
	public void setBeginDate(Date date) {
		m_beginDate = date;
	}
	
	/**
	 * Get the begin date of the insurance
	 * @return the begin date of the insurance
	 */
	public Date getBeginDate() {
		return m_beginDate;
	}
	
	/**
	 * Set the end date of the insurance
	 * @param date the end date of the insurance
	 */
	public void setEndDate(Date date) {
		m_endDate = date;
	}
	
	/**
	 * Get the end date of the insurance
	 * @return the end date of the insurance
	 */
	public Date getEndDate() {
		return m_endDate;
	}
	
	/**
	 * Set the conversion rate
	 * @param fareCurrency the conversion rate
	 */
	public void setConversionRate(ConversionRate fareCurrency) {
		m_fareCurrency = fareCurrency;
	}
	
	/**
	 * Get the conversion rate
	 * @return the conversion rate
	 */
	public ConversionRate getConversionRate() {
		return m_fareCurrency;
	}
}
