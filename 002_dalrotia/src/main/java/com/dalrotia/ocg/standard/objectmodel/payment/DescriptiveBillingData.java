/*
 * Declares paired string getters and setters for billing reference fields: account code and unit,
 * cost center, department, employee, internal account, order and project numbers, departure date
 * and destination.
 */
package com.dalrotia.ocg.standard.objectmodel.payment;

import java.io.Serializable;

/**
 * Contains the typical information about a descriptive billing data
 */
public interface DescriptiveBillingData extends Serializable {

	/*
	 * DescriptiveBillingData contains a collection of mutual exclusive data
	 */

	public String getAccountCode();

	public void setAccountCode(String accountCode);

	public String getAccountUnit();

	public void setAccountUnit(String accountUnit);

	public String getCostCenter();

	public void setCostCenter(String costCenter);

	public String getDepartmentCode();

	public void setDepartmentCode(String departmentCode);

	/**
	 * The departure date is a String, not a Date, so its format is whatever the caller stores.
	 */
	public String getDepartureDate();

	public void setDepartureDate(String departureDate);

	public String getDestination();

	public void setDestination(String destination);

	public String getEmployeeNumber();

	public void setEmployeeNumber(String employeeNumber);

	public String getInternalAccount();

	public void setInternalAccount(String internalAccount);

	public String getOrderNumber();

	public void setOrderNumber(String orderNumber);

	public String getProjectNumber();

	public void setProjectNumber(String projectNumber);

}
