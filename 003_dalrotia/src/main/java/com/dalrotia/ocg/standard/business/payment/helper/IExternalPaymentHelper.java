package com.dalrotia.ocg.standard.business.payment.helper;

import com.dalrotia.ocg.standard.objectmodel.payment.Amount;
import com.dalrotia.ocg.standard.objectmodel.payment.ExternalPayment;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Exposes the state of one external payment: amount, merchant reference code, virtual credit card
 * id, outcome and on-hold status. setAmountValue and setAmount both feed what getAmount returns.
 * getChecksumCharset names the charset used to turn text into bytes before checksum computing, and
 * that charset must match the one used by whoever checks the checksum.
 */
public interface IExternalPaymentHelper
{
	/**
	 * Tells if the library already try to contact the PSP
	 */
	public boolean isPSPContacted();
	
	/**
	 * Returns the external payment type
	 * 
	 * @return paymentType
	 */
	public int getExternalPaymentType();

	/**
	 * Returns the PaymentType String
	 * 
	 * @return PaymentType String
	 */
	public String getPaymentTypeString();

	/**
	 * Get the merchant reference code.
	 */
	public String getMerchantReferenceCode();

	/**
	 * Returns true if the external payment is successful, false
	 * otherwise
	 */
	public boolean isExternalPaymentSuccessful();

	/**
	 * Get the external payment object
	 *
	 * @return the external payment object
	 */
	public ExternalPayment getExternalPayment();

	/**
	 * Set the external payment object in the helper
	 *
	 * @param externalPayment
	 */
	public void setExternalPayment(final ExternalPayment externalPayment);

	/**
	 * Sets the ID of the VirtualCreditCard.
	 *
	 */
	public void setVirtualCreditCardId(final int virtualCreditCardId);

	/**
	 * Gets the ID of the VirtualCreditCard.
	 *
	 */
	public int getVirtualCreditCardId();

	/**
	 * Gets the used charset for checksum computing.
	 *
	 * @return	the charset (i.e.: "UTF-8", "LATIN9", "ISO8859-1", ...)
	 */
	public String getChecksumCharset();

	
	/**
	 * Returns the Amount object having amount total amount and the currencyCode of current order.
	 *
	 * @return - Amount
	 */
	public Amount getAmount();
	
	/**
	 * Sets the amount value
	 */
	public void setAmountValue(BigDecimal amountValue);
	
	/**
	 * Sets the amount
	 */
	public void setAmount(Amount amount);

	/**
	 * Is the external payment status OnHold
	 */
	public boolean isOnHold();

	/**
	 * return the last duration date for which the PSP can differ the funds deposit or the capture process
	 * @return PSPOnHoldExpiryDate
	 */
	public Date getPSPOnHoldExpiryDate();
	
	
	/**
	 * Returns the time limit expiry date
	 */
	public Date getTimeLimitExpiryDate();
	
}
