package com.dalrotia.ocg.standard.access.interfaces.insurance.retrieveinsurance;

import com.dalrotia.ocg.standard.access.interfaces.insurance.SellInsuranceResponse;
import com.dalrotia.ocg.standard.access.interfaces.insurance.data.FormOfPaymentData;
import com.dalrotia.ocg.standard.access.interfaces.insurance.data.PriceData;

import java.util.Date;

/**
 * Adds the details of an existing insurance to what SellInsuranceResponse already declares. Every
 * getter here may return null when the value is absent. A provider or product code being present
 * does not mean a price, a form of payment or coverage dates are present too. getBeginDate and
 * getEndDate return java.util.Date objects, which are mutable.
 */
public interface RetrieveInsuranceResponse extends SellInsuranceResponse {
	/**
	 * Return the providerCode of the insurance
	 * @return the providerCode as a {@link String } , return null if there is no provider code
	 */
	String getProviderCode();
	/**
	 * Return the productCode of the requested insurance
	 * @return the productCode as a {@link String } , return null if there is no product code
	 */
	String getProductCode();
	/**
	 * Return the extensionCode of the requested insurance
	 * @return the extensionCode as a {@link String } , return null if there is no extension code 
	*/
	String getExtensionCode();
	/**
	 * Return the providerName of the insurance
	 * @return the providerName as a {@link String } , return null if there is no provider name
	 */
	String getProviderName();
	/**
	 * Return name of the product insurance
	 * @return the productName as a {@link String} , return null if there is no product name
	 */
	String getProductName();
	/**
	 * Return the extension name of the insurance
	 * @return the extensionName as a {@link String} , return null if there is no extension name
	 */
	String getExtensionName();
	/**
	 * Return the start date of the insurance period coverage 
	 * @return the begin date as a {@link Date} , return null if there is no begin date
	 */
	Date getBeginDate();
    /**
     * Return the end date of the insurance period coverage 
     * @return the end date as a {@link Date} , return null if there is no end date
     */
	Date getEndDate();
	/**
	 * Return the premium insurance price
	 * @return the price as a {@link com.dalrotia.ocg.standard.access.interfaces.insurance.data.PriceData} , return null if there is no price
	 */
	PriceData getPrice();
	/**
	 * Return the confirmation number of the insurance
	 * @return the confirmation number as a {@link String } , return null if there is no confirmation number
	 */
	String getConfirmationNumber();
	/**
	 * Return the form of payment used for the requested insurance
	 * @return the form of payment as a {@link com.dalrotia.ocg.standard.access.interfaces.insurance.data.FormOfPaymentData } , return null if there is no form of payment
	 */
	FormOfPaymentData getFop();
	
}
