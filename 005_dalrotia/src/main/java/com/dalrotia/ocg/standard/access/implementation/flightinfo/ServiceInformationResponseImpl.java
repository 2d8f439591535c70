package com.dalrotia.ocg.standard.access.implementation.flightinfo;

import com.dalrotia.ocg.standard.access.interfaces.flightinfo.ServiceInformationResponse;

import java.io.Serializable;

/**
 * Plain holder for service data with no validation, so every field stays null until its setter
 * runs. It implements Cloneable but does not override clone, so only Object's protected
 * field-by-field copy applies.
 */
public class ServiceInformationResponseImpl implements ServiceInformationResponse, Serializable, Cloneable
{
	private static final long serialVersionUID = 1L;
	
	private String m_strCabin;
	private String m_strClassOfService;
	private String m_strMealType;
	/**
	 * Integer rather than int, so null (never set) stays distinct from zero seats.
	 */
	private Integer m_numberOfSeats;
	
	
	/**
	 * @return the m_strCabin
	 */
	public String getCabin() {
		return m_strCabin;
	}
	/**
	 * @param strCabin the m_strCabin to set
	 */
	public void setCabin(String strCabin) {
		this.m_strCabin = strCabin;
	}
	/**
	 * @return the m_strClassOfService
	 */
	public String getClassOfService() {
		return m_strClassOfService;
	}
	/**
	 * @param strClassOfService the m_strClassOfService to set
	 */
	public void setClassOfService(String strClassOfService) {
		this.m_strClassOfService = strClassOfService;
	}
	/**
	 * @return the m_strMealType
	 */
	public String getMealType() {
		return m_strMealType;
	}
	/**
	 * @param strMealType the m_strMealType to set
	 */
	public void setMealType(String strMealType) {
		this.m_strMealType = strMealType;
	}
	/**
	 * @return the m_numberOfSeats
	 */
	public Integer getNumberOfSeats() {
		return m_numberOfSeats;
	}
	/**
	 * @param numberOfSeats the m_numberOfSeats to set
	 */
	public void setNumberOfSeats(Integer numberOfSeats) {
		this.m_numberOfSeats = numberOfSeats;
	}
	/**
	 * Fields that were never set print as the text "null".
	 */
	public String toString() {
		return "ServiceInformationResponseImpl=["
			+ "m_strCabin=" + m_strCabin 
			+ ", m_strClassOfService=" + m_strClassOfService 
			+ ", m_strMealType=" + m_strMealType 
			+ ", m_numberOfSeats=" + m_numberOfSeats 
			+ "]";
	}

}
