package com.dalrotia.ocg.standard.objectmodel.payment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public interface PromotionFamily extends Serializable {
    /**
     * Request-level statuses, separate from the DB_ values stored for the family. STATUS_RETRIEVE
     * equals Promotion.STATUS_RETRIEVE, which is 11.
     */
    public static final int STATUS_DISCARD = 10;
    public static final int STATUS_RETRIEVE = 11;

    // status in DB
    public static final int DB_CREATED = 0;
    public static final int DB_TOBEAPPROVED = 1;
    public static final int DB_APPROVED = 2;
    public static final int DB_DISCARDED = 3;

    /**
     * Known promotion types. getPromotionType may also hold other types, so handle a type that is
     * neither. Compare these plain strings with equals, not ==.
     */
    public static final String PROMOTION_TYPE_MONEY = "Money";
    public static final String PROMOTION_TYPE_MILE = "Mile";

    /**
     * Getter / Setter for the family status
     */
    public int getFamilyStatus();

    public void setFamilyStatus(int familyStatus);

    /**
     * Getter / Setter for the family name
     */
    public void setFamilyName(String value);

    public String getFamilyName();

    /**
     * Getter / Setter for the family validity period
     */
    public void setValidityPeriod(Period value);

    public Period getValidityPeriod();

    /**
     * Getter / Setter for the family travel date period
     */
    public Period[] getTravelDatePeriodList();

    public ArrayList getTravelDatePeriodArrayList();

    public void addTravelDatePeriod(Period travelDatePeriod);

    /**
     * Getter / Setter for the family type (Money, Mile, others)
     */
    public void setPromotionType(String value);

    public String getPromotionType();

    /**
     * Getter / Setter for the Office Id
     */
    public void setOfficeId(String officeId);

    public String getOfficeId();

    /**
     * Getter / Setter for the family amount
     */
    public void setAmount(EnhancedAmount value);

    public EnhancedAmount getAmount();

    /**
     * Getter / Setter for the family absolute amount which corresponds to the reduction amount.
     */
    public void setAbsoluteAmount(EnhancedAmount value);

    public EnhancedAmount getAbsoluteAmount();

    /**
     * Getter / Setter wrapper on the amounts converted from the family amount into other currencies
     */
    public int addConvertedAmount(Amount convertedAmount);

    public Amount getConvertedAmount(String currencyCodeToLookFor);

    public Amount[] getConvertedAmounts();

    /**
     * Call this before re-adding conversions after the family amount changes, so that no
     * conversion from the old amount remains.
     */
    public void clearConvertedAmounts();

    /**
     * Getter / Setter for the family initial amount
     */
    public void setInitialAmount(EnhancedAmount value);

    public EnhancedAmount getInitialAmount();

    /**
     * Getters / Setters for the number of promotion codes that will be generated out of one promotion family
     */
    public void setNumberOfCodes(int value);

    /**
     * How many codes are generated from the family. Do not confuse it with getNumberOfCodeUsage,
     * which caps how often each created promotion may be used.
     */
    public int getNumberOfCodes();

    /**
     * Getters / Setters for the Payment reference
     */
    public void setPaymentRef(PaymentRef value);

    public PaymentRef getPaymentRef();

    /**
     * Getters / Setters for the family ID
     */
    public void setFamilyId(String value);

    public String getFamilyId();

    /**
     * Getters / Setters for the family creation date
     */
    public void setCreationDate(Date value);

    public Date getCreationDate();

    /**
     * Getters / Setters for the user password
     */
    public void setUserPassword(String value);

    public String getUserPassword();

    /**
     * Getters / Setters for the Form of Payment
     */
    public void setFormOfPayment(String value);

    public String getFormOfPayment();

    /**
     * Getters / Setters for the Validating Carrier
     */
    public void setValidatingCarrier(ArrayList value);

    /**
     * This is a raw ArrayList with no declared element type, like the operating carrier and
     * restricted PTC lists, so readers must cast each element.
     */
    public ArrayList getValidatingCarrier();

    /**
     * Getters / Setters for the Operating Carrier
     */
    public void setOperatingCarrier(ArrayList value);

    public ArrayList getOperatingCarrier();

    /**
     * Getters / Setters for the zapOffOption value
     */
    public void setZapOffOptionValue(String value);

    public String getZapOffOptionValue();

    /**
     * Getters / Setters for the boolean saying if the amount of the promotion has already been used or not
     */
    public boolean isAmountAlreadyPartiallyUsed();

    /**
     * The setter is named setIs..., so JavaBeans introspection does not pair it with
     * isAmountAlreadyPartiallyUsed as one writable property.
     */
    public void setIsAmountAlreadyPartiallyUsed(boolean value);

    /**
     * Getter / Setter for the list of the restricted PTCs
     */
    public ArrayList getListRestrictedPTCs();

    public void setListRestrictedPTCs(ArrayList values);

    /**
     * Getter / Setter for the max number of usage per created promotion.
     */
    public int getNumberOfCodeUsage();

    public void setNumberOfCodeUsage(int value);
}
