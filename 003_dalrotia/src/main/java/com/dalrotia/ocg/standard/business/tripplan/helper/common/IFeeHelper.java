/*
 * Declares the full contract for a fee element, which can also be adapted to a DataMap through
 * ObjectToDataMapAdapter. It joins classification, amounts and links to the booking in one type.
 * Classification comes through type, subtype, code and command helpers and a long series of
 * boolean predicates that sort the fee by kind and by how it applies to a record, passenger or
 * segment. Amounts come through the value amount, the fee value helpers, the calculation and the
 * currency. Links come through passenger, segment, element and credit card id accessors, and
 * mutators such as modify, setState, setPaidFee and the remove and reset methods let callers
 * change a fee after creation.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.common;

import com.dalrotia.ocg.standard.business.tripplan.helper.ObjectToDataMapAdapter;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public interface IFeeHelper extends ObjectToDataMapAdapter {
    String getCurrencyCode();

    Boolean isPreviousFree();

    Integer getCalculation();

    String getCurrency();

    String getCommandType();

    public String getCreditCardCode();

    public String getCreditCardName();

    public String getBinRange();

    public DataList getListCCIds();

    boolean isPaidFee();

    boolean isTaxFee();

    boolean isRemarkFee();

    boolean isFormOfPaymentFee();

    boolean isTSMFee();

    boolean isPerPNRFee();

    boolean isPerPassengerFee();

    boolean isPerPassengerSegmentFee();

    boolean isPerPassengerOrPassengerSegmentFee();

    boolean isPassengerAssociatedFee();

    boolean isPerPassengerWithInfantFee();

    boolean isForUniquePassengerFee();

    public boolean isServiceFee();

    public boolean isAgentServiceFee();

    public boolean isServiceFeeForServicing();

    public boolean isMarkupFee();

    public boolean isDiscountFee();

    public boolean isOBFee();

    public boolean isSfmTktFee();

    public boolean isRedemptionFee();

    public boolean isCreditCardFee();

    public boolean isTLACreditCardFee();

    public boolean isBookingFee();

    public boolean isFlexPricerBookingFee();

    public boolean isEquipmentFee();

    public boolean isTSCFee();

    public boolean isCCSFee();

    public boolean isFeeFromTPSiteServiceFee();

    public boolean isTPFee();

    public Float getValueAmount();

    public String getState();

    public IFeeValueHelper[] getListFeeValueHelper();

    public String getSubTypeCode();

    public String getTypeName();

    public IFeeTypeHelper getFeeTypeHelper();

    public String getType();

    public void setValueAmount(Float valueAmount);

    public DataMap getDataMap();

    public String getTaxCode();

    public Integer getPassengerId();

    public String getPassengerType();

    public void removeCurrency();

    public void removePassenger();

    public boolean match(IFeeHelper feeHelper);

    public String getTypeCode();

    public void setState(String state);

    public String getValueTypeCode();

    /**
     * Implementations must supply both this and the similarly spelled getOccurence below, because
     * each is a separate abstract member of the interface.
     */
    public Integer getOccurrence();

    public DataList getListSegmentsId();

    public DataList getListElementsId();

    public void setCurrency(String currency);

    public String getProvider();

    public IFeeCommandHelper getFeeCommandHelper();

    public void setFeeCommandHelper(IFeeCommandHelper feeCommandHelper);

    public ICodeNameHelper getFeeSubTypeHelper();

    Integer getOccurence();

    /**
     * Takes a String array, while getListElement returns String[] and getListElementsId returns a
     * DataList, so callers must use the accessor whose type matches what they need.
     */
    void setListElement(String[] listElement);

    void setListSegment(String[] listSegment);

    void setPaidFee(boolean paidFee);

    void setCalculation(Integer calculation);

    /**
     * Receives the new fee data as a DataMap, and the boolean is passed through for the
     * implementation to decide how a cancelled modification is handled.
     */
    void modify(DataMap fee, boolean cancelFeeModification);

    String[] getListElement();

    ICodeNameHelper getFeeCodeHelper();

    /**
     * Used with resetCCIds to rebuild, one id at a time, the credit card id list that getListCCIds
     * returns.
     */
    void addCCId(String s);

    void resetCCIds();

    /**
     * Redeclared as public here so that code holding only the interface type can call clone
     * without a cast.
     */
    Object clone();

    void removeListElement();

    void removeListSegment();

}
