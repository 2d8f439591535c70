package com.dalrotia.ocg.standard.objectmodel.payment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Method Of Payment (MOP) Description interface. <br/>
 * The MOP Description is the component that handles the different types of
 * payment provided by the agent (credit card, EMS explicit, EMS implicit, cash,
 * etc.). Thanks to the basic service: <br/>
 * - Store the different method of payments <br/>
 * - Register all the Free Flows received into a combined remark <br/>
 * - Split this Free Flow remark into credit card credit card. <br/>
 * The OCG core component uses the MOP Description rather then then interfacing
 * with directly the Payment Component in order to: <br/>
 * - Provide a common interface to deal with the OCG components. This abstract
 * the payment architecture, so that migration is backward compatible. <br/>
 * - Benefit from the Payment Component plugins. The core then has access to
 * broader payment functionnalities through plugins (PNR Payment Plugin SAP/PFP). <br/>
 * The MOP description is used by method of payment specifies and plugins to
 * communicate. <br/>
 * It can be used for any MOP type (to be used as output from split and rebook
 * traffic or as input for rebook).
 * 
 * 
 */

public interface MopDescription extends Serializable {

    /**
     * 75X status type. If the free Flow is read-only ==> Old type 750 <br/>
     * inserted by another economic segment (i.e. payment, accounting, etc.) If
     * it is updatable ==> New type 75X open to modification.
     */
    public static final String FOP_STATUS_OLD = "O";

    /**
     * Counterpart of FOP_STATUS_OLD; these two strings are the expected values for setFopStatus.
     */
    public static final String FOP_STATUS_NEW = "N";

    /**
     * Form of payment type codes. Several share their string with an ETKT_TYPE constant (CA, CC,
     * CK, GR, MS, NR, PT, SGR, UN), so a raw string alone cannot show which family it came from.
     * ACC, AGT, INV, WA, WF and AS have no ETKT twin.
     */
    public static final String FOP_TYPE_AccountPayment = "ACC";

    public static final String FOP_TYPE_Agent = "AGT";

    public static final String FOP_TYPE_Cash = "CA";

    public static final String FOP_TYPE_CreditCard = "CC";

    public static final String FOP_TYPE_Check = "CK";

    public static final String FOP_TYPE_GovernmentRequest = "GR";

    public static final String FOP_TYPE_Invoice = "INV";

    public static final String FOP_TYPE_Miscellaneous = "MS";

    public static final String FOP_TYPE_NonRefundable = "NR";

    public static final String FOP_TYPE_PrepaidTicket = "PT";

    public static final String FOP_TYPE_SingleGovernmentRequest = "SGR";

    public static final String FOP_TYPE_UnitedNationsRequest = "UN";

    public static final String FOP_TYPE_WebRedirectionAccount = "WA";

    public static final String FOP_TYPE_WebRedirectionFund = "WF";

    public static final String FOP_TYPE_Asynchronous = "AS";

    /**
     * Full subtype name, six characters. Where only two characters fit, the short form below
     * applies instead.
     */
    public static final String FOP_SUBTYPE_Boleto = "BOLETO";

    //CRS subtype short name field only accepts 2 characters
    public static final String FOP_SHORTSUBTYPE_Boleto = "BL";

    /**
     * E-ticket type codes. DP exists only in this family; the other nine repeat a FOP_TYPE value.
     */
    public static final String ETKT_TYPE_Cash = "CA";

    public static final String ETKT_TYPE_CreditCard = "CC";

    public static final String ETKT_TYPE_Check = "CK";

    public static final String ETKT_TYPE_DirectDeposit = "DP";

    public static final String ETKT_TYPE_GovernmentRequest = "GR";

    public static final String ETKT_TYPE_Miscellaneous = "MS";

    public static final String ETKT_TYPE_NonRefundable = "NR";

    public static final String ETKT_TYPE_PrepaidTicket = "PT";

    public static final String ETKT_TYPE_SingleGovernmentRequest = "SGR";

    public static final String ETKT_TYPE_UnitedNationsRequest = "UN";

    /**
     * Tells if the Free Flow is Read-Only or updatable.
     */
    public String getFopStatus();

    /**
     * Takes any String; FOP_STATUS_OLD and FOP_STATUS_NEW are the values the constants above
     * define.
     */
    public void setFopStatus(String fopStatus);

    /**
     * The MOP is simply a legacy Free Flow.
     */
    public String getMopDescription();

    /**
     * Carries the legacy free flow text of the MOP as one String.
     */
    public void setMopDescription(String mopDescription);

    /*--------------------------------------------*/
    /*---------- Old Basic MOP Information -------*/
    /*--------------------------------------------*/

    /**
     * Give the entire Old Basic Mop Free Flow (MSRM).
     * 
     * @return The entire Old Basic Mop Free Flow.
     */
    public String getOldFopFreeflow();

    /**
     * The whole old basic MOP free flow, stored as a single unparsed String.
     */
    public void setOldFopFreeflow(String oldFopFreeFlow);

    /**
     * Method to get the installment object associated to the method of
     * payement. If non present return the default installment. If the default
     * installment is null then an empty installment is generated and returned.
     */
    public Installment getInstallment();

    /**
     * Per the getInstallment contract, a default installment still applies when none is set here.
     */
    public void setInstallment(Installment installment);

    /*--------------------------------------------*/
    /*------ Extended MOP (AMOP) Information -----*/
    /*--------------------------------------------*/

    /**
     * Tells the type of the Extended MOP (AMOP): Agent, Credit Card, Payment
     * Restriction (usually with Meet & Greet Ancillary services)
     */
    public String getFopInformationType();

    /**
     * A plain String with no check against the FOP_TYPE constants above.
     */
    public void setFopInformationType(String fopInformationType);

    /**
     * Subtype that refines the type, for example FOP_SUBTYPE_Boleto under an asynchronous type.
     */
    public void setFopInformationSubType(String fopSubType);

    public String getFopInformationSubType();

    /*--------------------------------------------*/
    /*------ Extended MOP (AMOP) Exclusive -------*/
    /*------------- Dependances ------------------*/
    /*--------------------------------------------*/

    /**
     * Get the credit card. This credit card corresponds to the
     * credit card used for the payment of this dependance.
     * 
     * @return the credit card object corresponding to the Extended MOP.
     */
    public CreditCard getCreditCard();

    /**
     * Each payment kind has its own holder in this interface: card, government, residual funds,
     * certificate, gift card, redemption and direct debit. Nothing here stops several from being
     * set at once.
     */
    public void setCreditCard(CreditCard creditCard);

    /**
     * Method to get the Government Payment. Used in the Tax Payment.
     */
    public GovernmentPayment getGovernmentPayment();

    /**
     * Government payment data used for tax payment.
     */
    public void setGovernmentPayment(GovernmentPayment gP);

    /**
     * Method to get the ResidualTravelFundsData. Used in the Residual Travel
     * Funds Redemption.
     */
    public ResidualTravelFundsData getResidualTravelFundsData();

    /**
     * Residual travel funds data used for redemption.
     */
    public void setResidualTravelFundsData(
        ResidualTravelFundsData residualTravelFundsData);
    
    /**
     * Method to get the CertificateData(s). Used in the Certificate Redemption.
     */
    public CertificateData getCertificateData();

    /**
     * Certificate data used for certificate redemption.
     */
    public void setCertificateData(CertificateData carData);
    
    /**
     * Method to get the GiftCardData. Used in the Gift Card Redemption.
     */
    public GiftCardData getGiftCardData();

    /**
     * Gift card data used for gift card redemption.
     */
    public void setGiftCardData(GiftCardData carData);
    

    /**
     * Method to get the RedemptionData. Used in the Voucher Redemption.
     */
    public RedemptionData getRedemptionData();

    /**
     * Voucher redemption data.
     */
    public void setRedemptionData(RedemptionData rd);

    /**
     * Method to get the DirectDebitData. Used for any Direct Debit MOPs.
     */
    public DirectDebitData getDirectDebitData();

    /**
     * Direct debit data, shared by every direct debit MOP.
     */
    public void setDirectDebitData(DirectDebitData directDebitData);

    /**
     * Method to set the Asynchronous Provider Code.
     * 
     * @param code
     */
    public void setAsynchronousProviderCode(String code);

    /**
     * Method to get the Asynchronous Provider Code.
     */
    public String getAsynchronousProviderCode();

    /*--------------------------------------------*/
    /*------ Extended MOP (AMOP) Exclusive -------*/
    /*------------ Specificities (PAYMENT DFA) ---*/
    /*--------------------------------------------*/

    /** Whether or not the field is allowed to be sent in billingInfo. */
    public void isSendBillingAddress(boolean isSend);

    /**
     * Same name as the boolean setter above; the two differ only by parameter.
     */
    public boolean isSendBillingAddress();

    /*--------------------------------------------*/
    /*------ Extended MOP (AMOP) Exclusive -------*/
    /*----------- Specificities (PaRE AMOP) ------*/
    /*--------------------------------------------*/

    /**
     * Set the Fraud Screening Description for a AMOP object.
     * 
     * @param fsD
     *            the fraudScreeningDescription object which contains all the
     *            data required by RMS.
     */
    public void setFraudScreeningDescription(FraudScreeningDescription fsD);

    /**
     * Get the Fraud Screening Description for a AMOP object.
     * 
     * @return the fraudScreeningDescription object which contains all the data
     *         required by RMS.
     */
    public FraudScreeningDescription getFraudScreeningDescription();

    /*--------------------------------------------*/
    /*------ Extended MOP (AMOP) Exclusive -------*/
    /*----------- Specificities (3DS AMOP) -------*/
    /*--------------------------------------------*/
    /**
     * Set the Fop sequence number for a AMOP object. MOP general purpose
     */
    public void setFopSequenceNumber(int sequenceNumber);

    /**
     * Get the Fop sequence number for a AMOP object.
     * 
     * @return Fop sequence number.
     */
    public String getFopSequenceNumber();

    /*--------------------------------------------*/
    /*------- Extended MOP (AMOP) Exclusive ------*/
    /*---------- General purpose -----------------*/
    /*--------------------------------------------*/
    /**
     * Set the monetary information for a AMOP object.
     * 
     * @param monetaryInformation
     */
    public void setMonetaryInformation(ArrayList<Amount> monetaryInformation);

    /**
     * Get the monetary information for a AMOP object.
     * 
     * @return the monetary information.
     */
    public ArrayList<Amount> getMonetaryInformation();

    /**
     * Get the monetary information for a AMOP object. Installment amounts are
     * considered as two different amounts. The first amount contains the
     * quantity, the currency as well with informations for the first
     * installment (FirstPayment) , the second amount contains the
     * installment decomposition (NumberOfPayments, next payment).
     * 
     * @return the monetary information.
     */
    public List<Amount> getMonetaryInformationWithInstallmentAmounts();

    /**
     * Get the FOP code.
     * 
     * @return the FOP code.
     */
    public String getFopCode();

    /**
     * Set the FOP code.
     * 
     * @param anAMOPCode FOP code.
     */
    public void setFopCode(String anAMOPCode);

    /**
     * Method to set the 3DS data.
     * 
     * @param threeDSData
     *            the 3DS data.
     */
    public void setThreeDSData(ThreeDSData threeDSData);

    /**
     * Method to get the 3DS data.
     * 
     * @return the 3DS data.
     */
    public ThreeDSData getThreeDSData();
    
    /**
     * PSP-specific values hidden from the agent and passed between payment plugins.
     */
    public OtherHiddenData getOtherHiddenData();

    /**
     * Replaces the hidden PSP data as one object; no single field is set on its own here.
     */
    public void setOtherHiddenData(OtherHiddenData otherHiddenData);

    /*--------------------------------------------*/
    /*------ Dialog and Payment Task Services ----*/
    /*------- Specific Objects for Plugins -------*/
    /*--------------------------------------------*/

    /**
     * Set the paypal transaction id for a AMOP object.
     * 
     * @param paypalTransaction
     *            the paypal transaction id.
     */
    public void setPaypalTransaction(PaypalTransaction paypalTransaction);

    /**
     * Get the paypal transaction id for a AMOP object.
     * 
     * @return the paypal transaction id.
     */
    public PaypalTransaction getPaypalTransaction();

    /*--------------------------------------------*/
    /*------------ Generic Services --------------*/
    /*----------- Specific Objects for Plugins ---*/
    /*--------------------------------------------*/

    /**
     * Get the MOP String Command.
     */
    public String getCommand();

    /**
     * Tells if the MOP is only made of a mop entry <!> it tells much more. It
     * says also :<br/>
     * this MOP Description is a complete basic MOP (Module Check)<br/>
     * 
     * Note: this method should not return true if this description comes from
     * the AMOP or Payer Authentication. However, if from AMOP then it makes no
     * sense to do a call to this method since there exists already two methods
     * to tell whether this is a payer auth or if this is a home made AMOP.
     */
    public boolean isBasicMop();

    /**
     * Tells whether or not this description is an AMOP or not. This is in order
     * to avoid sending extra parameter like amountPay(s) and so on that are not
     * intended to be sent in the AMOP dialog.
     */
    public boolean isAmop();

    /**
     * Method to get the AMOP Code. Free Flow as xml String. This method is the
     * main one since without any AMOP code then this mop description is not
     * guaranteed to be an AMOP. It is the representation of the Free Flow with
     * an XML cheme + some extra information like currency, amountPay and so on.
     * Without all this, it is not to assume that amountPay will be well
     * considered in the mop description.
     */
    public String getAmopCode();

    /**
     * Tells whether this MOP is a free flow or not.
     * 
     * @return true as soon as there is a AMOP code.
     */
    public boolean isOnlyFreeflow();
    
    /**
     * Free-form key and value pairs, both Strings, so any structured value must be encoded as
     * text.
     */
    public void setGenericParameters (Map<String,String> genericParameters);

    /**
     * Counterpart of setGenericParameters; keys and values are both Strings.
     */
    public Map<String, String> getGenericParameters();

}
