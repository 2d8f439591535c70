package com.dalrotia.ocg.objectmodel.xsell;

import java.util.Date;

/**
 *
 * How to create the IntegratedProviderProductItem and form the values of key-value-pairs depends on integrated provider.
 * It is specific and depends on integrated providers IDs and response structure.
 *
 */
public class IntegratedProviderSearchCriteria extends SearchCriteria {

	private static final long serialVersionUID = 1L;

	/**
	 * Dates are stored by reference from the setters. Mutating a passed Date changes these
	 * criteria.
	 */
	private Date endDate;
	private String endLocationCode;
	private String providerID;
	private Date startDate;
	private String startLocationCode;

	/**
	 * Returns the value of the endDate property.
	 * @return travel date
	 */
	public Date getEndDate() {
		return endDate;
	}

	/**
	 * Sets the value of the endDate property.
	 * @param endDate travel date
	 */
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	/**
	 * Returns the value of the endLocationCode property.
	 * @return end point
	 */
	public String getEndLocationCode() {
		return endLocationCode;
	}

	/**
	 * Sets the value of the endLocationCode property.
	 * @param endLocationCode end location code
	 */
	public void setEndLocationCode(String endLocationCode) {
		this.endLocationCode = endLocationCode;
	}

	/**
	 * Returns the value of the providerID property.
	 * @return internal Id of integrated provider
	 */
	public String getProviderID() {
		return providerID;
	}

	/**
	 * Sets the value of the providerID property.
	 * @param providerID internal Id of integrated provider
	 */
	public void setProviderID(String providerID) {
		this.providerID = providerID;
	}

	/**
	 * Returns the value of the startDate property.
	 * @return travel date
	 */
	public Date getStartDate() {
		return startDate;
	}

	/**
	 * Sets the value of the startDate property.
	 * @param startDate travel date
	 */
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	/**
	 * Returns the value of the startLocationCode property.
	 * @return starting point
	 */
	public String getStartLocationCode() {
		return startLocationCode;
	}

	/**
	 * Sets the value of the startLocationCode property.
	 * @param startLocationCode starting point
	 */
	public void setStartLocationCode(String startLocationCode) {
		this.startLocationCode = startLocationCode;
	}

	/**
	 *
	 * Returns a string representation of this object.
	 * @return a string representation of this object
	 */
	public String toString() {
		// Unlike the product classes, null fields are printed as "null" rather than omitted. The
		// inherited filter type and type are appended last.
		return "IntegratedProviderSearchCriteria [endDate=" + endDate + ", endLocationCode=" + endLocationCode + ", providerID=" + providerID + ", startDate=" + startDate + ", startLocationCode=" + startLocationCode + ", getFilterType()=" + getFilterType() + ", getType()=" + getType() + "]";
	}

}
