/*
 * Carries the payer data that fraud screening works from: contact email and phone, name, birth
 * date, billing address, CPF number, device fingerprint and IP address. It also holds a flag for
 * screening at authorization time, and each value has a getter and setter pair.
 */
package com.dalrotia.ocg.standard.objectmodel.payment;

import java.io.Serializable;
import java.util.Date;

public interface FraudScreeningDescription extends Serializable {

	/**
	 * The boolean-taking overload pairs with the no-argument form below, despite both using the is
	 * prefix.
	 */
	public void isRiskManagementAtAuthorizationTime(boolean isAuth);
	public boolean isRiskManagementAtAuthorizationTime();
	
	public void setIpAddress(String ipAddress);
	public String getIpAddress();

	public void setPayerContactEmail(String email);
	public String getPayerContactEmail();

	public void setPayerContactPhone(String phone);
	public String getPayerContactPhone();

	/**
	 * The name goes in as two separate arguments but comes back as one String array.
	 */
	public void setPayerName(String first, String last);
	public String[] getPayerName();

	public void setPayerDateOfBirth(Date dob);
	public Date getPayerDateOfBirth();

	public void setBillingAddress(BillingAddress billingAddress);
	public BillingAddress getBillingAddress();

	public void setCPF(String cpfID);
	public String getCPF();
	
	public String getFingerPrint();

	public void setFingerPrint(String fingerPrint);
	

}
