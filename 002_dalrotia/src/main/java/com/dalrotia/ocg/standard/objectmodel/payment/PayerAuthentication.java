package com.dalrotia.ocg.standard.objectmodel.payment;

import java.io.Serializable;

/**
 * Holds 3-D Secure payer authentication data: amount, proof XML, ACS URL, XID, ECI, CAVV and the
 * enrollment and authentication statuses.
 */
public interface PayerAuthentication extends
Serializable {

	public Amount getAmount();

	public void setAmount(Amount amount);

	/**
	 * The authentication proof, kept as an XML String.
	 */
	public String getProofXML();

	public void setProofXML(String proofXML);

	public String getAcsUrl();

	public void setAcsUrl(String acsUrl);

	public String getXID();

	public void setXID(String xid);

	/**
	 * Enrollment status and VERes status code are raw ints; the interface declares no constants
	 * for their values.
	 */
	public int getVerifyEnrollmentStatus();

	public void setVerifyEnrollmentStatus(int verifyEnrollmentStatus);

	public int getMPIVeresStatusCode();

	public void setMPIVeresStatusCode(int mpiVeresStatusCode);

	/**
	 * Setter for ECommerceIndicator
	 */
	public void setECommerceIndicator(String eCommerceIndicator);

	/**
	 * Getter for ECommerceIndicator
	 */
	public String getECommerceIndicator();	
	
	/**
	 * Setter for Commerce Indicator
	 * @param commerceIndicator Value of the Commerce Indicator
	 */
	public void setCommerceIndicator(String commerceIndicator);
    
	/**
	 * Getter for Commerce Indicator
	 * @return commerce indicator value
	 */
	public String getCommerceIndicator(); 
	
	/**
	 * Setter for Cavv
	 * @param cavv
	 */
	public void setCavv(String cavv);
	
	/**
	 * Getter for Cavv
	 * @return cavv
	 */
	public String getCavv();
	
    /**
     * Getter for Collection Indicator
     */
    public String getCollectionIndicator();
 
    /**
     * Setter for Colection Indicator
     */
    public void setCollectionIndicator(String collectionIndicator);
    
    /**
     * Setter for VAS
     */
    public void setValidateAuthenticationStatus(int iPayerAuthStatus);
    
    /**
     * Getter for VAS
     */
    public int getValidateAuthenticationStatus();
    
}
