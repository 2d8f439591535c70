/*
 * Aggregates the payment data of one payment object. Indexed collections hold credit cards,
 * external payments, promotions, direct debits, government payments and other payments, each with
 * add, get-by-index, remove and array getters. Single-valued holders cover currency conversion,
 * security data, installment, PNR queue, external payment remark, redirection flow, manually
 * created elements and the FOP catalog eligibility cache.
 */
package com.dalrotia.ocg.standard.objectmodel.payment;

import com.dalrotia.ocg.standard.objectmodel.payment.amop.AMOPWithRedirectionFlow;
import com.dalrotia.ocg.standard.objectmodel.payment.fop.catalog.FopCatalogEligibilityCache;
import com.dalrotia.ocg.standard.objectmodel.payment.pnr.PNRQueue;

import java.io.Serializable;

public interface Payment extends Serializable {

	/**
	 * Positions 0 to 5 stand for credit card, promotion, external payment, currency conversion,
	 * direct debit and others; each value is distinct.
	 */
	public static final int CREDIT_CARD_INDEX = 0;
	public static final int PROMOTION_INDEX = 1;
	public static final int EXTERNAL_PAYMENT_INDEX = 2;
	public static final int CURRENCY_CONVERSION_INDEX = 3;
	public  static final int DIRECT_DEBIT_INDEX = 4;
	public static final int OTHERS_PAYMENT_INDEX = 5;
	
	
	/**
	 * Tags for the product a payment covers. The CREDIT_CARD_PAYMENT_TYPE values below hold the
	 * same strings, so a comparison by value cannot tell the two sets apart.
	 */
	public static final String PAYMENT_TYPE_AIR = "AIR"; 
	public static final String PAYMENT_TYPE_CAR = "CAR"; 
	public static final String PAYMENT_TYPE_HOTEL = "HOTEL"; 
	public static final String PAYMENT_TYPE_PROMO = "PROMO";
	/**
	 * Short codes for the payment kind: card, direct debit, external, split FP, zap off and other.
	 */
	public static final String PAYMENT_CC = "CC";
	public static final String PAYMENT_DD= "DD";
	public static final String PAYMENT_EXT= "EXT" ;
	public static final String PAYMENT_SPLIT_FP= "FP";
	public static final String PAYMENT_ZAP_OFF = "ZO";
	public static final String PAYMENT_OTHER = "OTHER";

    public static final String CREDIT_CARD_PAYMENT_TYPE_AIR = "AIR";
    public static final String CREDIT_CARD_PAYMENT_TYPE_CAR = "CAR";
    public static final String CREDIT_CARD_PAYMENT_TYPE_HOTEL = "HOTEL";
    public static final String CREDIT_CARD_PAYMENT_TYPE_PROMO = "PROMO";
	
	public CreditCard[] getCreditCardArray();
	
	public int addCreditCard(CreditCard creditCard);
	
    /**
     * Cards can be removed either by position or by instance, through two overloads.
     */
    public void removeCreditCard(int index);

    public void removeCreditCard(CreditCard creditCard);
    
	public CreditCard getCreditCard(int index);
    
	/**
	 * Takes a card and returns a stored card for it, unlike getCreditCard, which selects by
	 * position.
	 */
	public CreditCard getMatchingCreditCard(CreditCard creditCard);

	public void clean();

	public void cleanExternalPayment();
    
	/**
	 * Get the external MOPs. 
	 * @return null as soon as no external MOP exists.
	 */
	public ExternalPayment[] getExternalPaymentArray();
	
	public int addExternalPayment(ExternalPayment externalPayment);
	
    public void removeExternalPayment(int index);
    
	public ExternalPayment getExternalPayment(int index);
	
	public Promotion[] getPromotionArray();

	public int addPromotion(Promotion Promotion);
	
	public void removePromotion(int index);
	
	public Promotion getPromotion(int index);
	
	public boolean hasPromotion();
	
	/**
	 * A counter pair: the increment call moves the promo code error index and the getter reads it
	 * back.
	 */
	public void incrementIndexPromoCodeError();
	public int getIndexPromoCodeError();
	public void removePromotioncodeData(Promotion promotion,String currency );
	
	/**
	 * Currency conversion is held as one object, not as an indexed list like the other categories.
	 */
	public CurrencyConversion getCurrencyConversion();
	
	public void setCurrencyConversion(CurrencyConversion currencyConversion);

	public DirectDebit[] getDirectDebit();
	
	public int addDirectDebit(DirectDebit directDebit);
	
    public void removeDirectDebit(int index);
	
	public DirectDebit getDirectDebit(int index);
	
	public GovernmentPayment[] getGovernmentPayments ();
	
	public int addGovernmentPayment (GovernmentPayment governmentPayment);
	
	public void removeGovernmentPayment (int index);
	
	public GovernmentPayment getGovernmentPayment (int index);
	
	public Other[] getOtherPaymentArray();
	
	public int addOtherPayment(Other payment);
	
	public void removeOther(int index);
	
	public Other getOther(int index);
	
	public PaymentSecurityData getSecurityData();
	
	public void setSecurityData(PaymentSecurityData paymentSecurityData);
	
	public Installment getInstallment();
	
	public void setInstallment(Installment installment);
	
	public void setQueue (PNRQueue queue); 
	
	public PNRQueue getQueue(); 
	
	public String getExternalPaymentRemark();
	
	public void setExternalPaymentRemark(String externalPaymentRemark);
	
	public AMOPWithRedirectionFlow getAmopWithRedirectionFlow();
	
	public void setAmopWithRedirectionFlow(AMOPWithRedirectionFlow amopWithRedirectionFlow);
	
	/**
	 * The getter and setter names differ (FPTattoo versus PayElements), but both carry
	 * LastManuallyCreatedPayElements.
	 */
	public LastManuallyCreatedPayElements getLastManuallyCreatedFPTattoo();
    
    public void setLastManuallyCreatedPayElements(LastManuallyCreatedPayElements lastManuallyCreatedFPTattoo);
    
    public FopCatalogEligibilityCache getFopCatalogEligibilityCache();
    
    public void setFopCatalogEligibilityCache(FopCatalogEligibilityCache fopCatalogEligibilityCache);    

}
