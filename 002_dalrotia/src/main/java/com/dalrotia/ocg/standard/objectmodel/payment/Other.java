package com.dalrotia.ocg.standard.objectmodel.payment;

import java.io.Serializable;

/**
 * The other payment related to method of payment. This will be mapped with FOPSpecificDataType 
 * 
 */
public interface Other extends Serializable {

	/**
	 * Status codes for setStatus, which takes any int. The value 2 is not assigned: OK is 0, KO is
	 * 1 and UNKNOWN is 3. The interface defines no constant for a missing status, so a new code
	 * must avoid these three values.
	 */
	public final static int STATUS_OK = 0;
	public final static int STATUS_KO = 1;
	public final static int STATUS_UNKNOWN = 3;

	/**
	 * Method to get the Other Type like PaymentGrid etc.  
	 * 
	 * @return type.
	 */
	public String getType();


	/**
	 * Method to set the Other Type like PaymentGrid etc.  
	 * 
	 */
	public void setType(String type);

	/**
	 * Method to get the Status like OK KO.  
	 * 
	 * @return status.
	 */
	public int getStatus();
	/**
	 * Method to set the Status like OK KO.  
	 * 
	 */
	public void setStatus(int status);

	/**
	 * Method to get the FreeText .  
	 * 
	 * @return Free Text.
	 */
	public String getFreeText();

	/**
	 * Method to set the Free Text.  
	 * 
	 */
	public void setFreeText(String freeText);

	/**
	 * Method to get the EnhancedAmount.  
	 * 
	 * @return enhancedAmount.
	 */
	public EnhancedAmount getAmount();

	/**
	 * Method to set the Ehanced Amount.  
	 * 
	 * @param amount enhancedAmount.
	 */
	public void setAmount(EnhancedAmount amount);

	/**
	 * Method to get PaymentRef.  
	 * 
	 * @return paymentRef.
	 */
	public PaymentRef getPaymentRef();

	/**
	 * Method to set the PaymentRef.  
	 * 
	 */
	public void setPaymentRef(PaymentRef paymentRef);

	/**
	 * Method to getOtherID.  
	 * 
	 */
	public int getOtherID();
}
