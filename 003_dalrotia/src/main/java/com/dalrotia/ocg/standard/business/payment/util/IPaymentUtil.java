package com.dalrotia.ocg.standard.business.payment.util;

/**
 * The only contract shown is that the returned code is unique for the given account.
 * Implementations choose its format.
 */
public interface IPaymentUtil {

    /**
     * Generates a unique merchant reference code for the given account.
     */
    public String generateUniqueMerchantReferenceCode(String accountId);
}
