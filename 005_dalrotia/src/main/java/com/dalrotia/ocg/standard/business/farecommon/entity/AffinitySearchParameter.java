/*
 * Carries one priced search result: origin and destination codes with multi-airport flags, a
 * departure date and an optional return date, amounts in a currency, fees, miles and a tier level.
 * Callers fill it through setters. Fees are added one at a time through addFee, which creates the
 * list on first use, so the fee queries guard against a null list. Whether the result is a round
 * trip is not stored; it is worked out from the return date.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * SearchParameter is a transfer object that contains currencies, locations, amounts and fees of a search.
 */
public class AffinitySearchParameter extends Entity {

    private String m_fromLocationCode = null;
    private boolean m_isFromLocationCodeMultiAirport = false;
    private String m_toLocationCode = null;
    private boolean m_isToLocationCodeMultiAirport = false;
    private Date m_departureDate = null;
    private Date m_returnDate = null;
    /**
     * The value -1 marks an amount whose setter was never called, which keeps it apart from a real
     * zero. The tax and total amount use the same default.
     */
    private float m_amountWithoutTax = -1;
    private float m_tax = -1;
    
    /**
     * This holds Fee objects and stays null until the first addFee call, so getFees and
     * getFeeIterator can return null.
     */
    private List m_fees = null;
    private float m_totalAmount = -1;
    private Integer m_milesAmount = null;

    /**
     * The currency defaults to an empty string rather than null, unlike the location codes and the
     * fare family.
     */
    private String m_currencyCode = "";

    private String m_fareFamily = null;
    
    private String m_tierLevel = null;

    /**
     * The answer depends only on whether a return date is set. A departure date alone, or no dates
     * at all, gives false.
     */
    public boolean isRoundTripInformation() {
        if (m_returnDate == null) {
            return false;
        } else {
            return true;
        }
    }

    public float getAmountWithoutTax() {
        return m_amountWithoutTax;
    }

    public void setAmountWithoutTax(float amountWithoutTax) {
        m_amountWithoutTax = amountWithoutTax;
    }

    public Date getReturnDate() {
        return m_returnDate;
    }

    /**
     * The date passed here becomes the return date, which isRoundTripInformation checks against
     * null.
     */
    public void setReturnDate(Date arrivalDate) {
        m_returnDate = arrivalDate;
    }


    public String getCurrencyCode() {
        return m_currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        m_currencyCode = currencyCode;
    }

    public Date getDepartureDate() {
        return m_departureDate;
    }

    public void setDepartureDate(Date departureDate) {
        m_departureDate = departureDate;
    }

    public String getFareFamily() {
        return m_fareFamily;
    }

    public void setFareFamily(String fareFamily) {
        m_fareFamily = fareFamily;
    }

    public String getFromLocationCode() {
        return m_fromLocationCode;
    }

    public void setFromLocationCode(String fromLocationCode) {
        m_fromLocationCode = fromLocationCode;
    }

    public float getTax() {
        return m_tax;
    }

    public void setTax(float tax) {
        m_tax = tax;
    }

    public String getToLocationCode() {
        return m_toLocationCode;
    }

    public void setToLocationCode(String toLocationCode) {
        m_toLocationCode = toLocationCode;
    }

    public boolean getisToLocationCodeMultiAirport() {
        return m_isToLocationCodeMultiAirport;
    }

    public boolean getisFromLocationCodeMultiAirport() {
        return m_isFromLocationCodeMultiAirport;
    }

    public void setisToLocationCodeMultiAirport(boolean value) {
        m_isToLocationCodeMultiAirport = value;
    }

    public void setisFromLocationCodeMultiAirport(boolean value) {
        m_isFromLocationCodeMultiAirport = value;
    }
        
    /**
     * When no fee has been added, this returns null instead of an empty iterator, so callers must
     * check the result before looping over it.
     */
    public Iterator getFeeIterator() {
        if (m_fees != null) {
            return m_fees.iterator();
        }
        return null;
    }

    public List getFees() {
        return m_fees;
    }

    public void addFee(Fee fee) {
        if (m_fees == null) {
            m_fees = new ArrayList();
        }
        m_fees.add(fee);
    }
    
    /**
     * This gives false both when the list was never created and when it exists but is empty.
     */
    public boolean hasFees() {
      if (m_fees != null) {
        return !m_fees.isEmpty();
      }
      return false;
    }
    
    /**
     * Fees are scanned in the order they were added, and the scan stops at the first matching type
     * code. A null or empty list gives false.
     */
    public boolean hasOBFees() {
        if (m_fees != null) {
            Iterator iterator = m_fees.iterator();
            while (iterator.hasNext()) {
                Fee fee = (Fee) iterator.next();
                // type code of OB fees
                if (fee.getTypeCode() == 12) {
                    return true;
                }
            }
        }
        return false;
    }

    public float getTotalAmount() {
        return m_totalAmount;
    }

    public void setTotalAmount(float totalAmount) {
        this.m_totalAmount = totalAmount;
    }

    public Integer getMilesAmount() {
        return m_milesAmount;
    }

    public void setMilesAmount(Integer milesAmount) {
        m_milesAmount = milesAmount;
    }

    public String getTierLevel() {
      return m_tierLevel;
    }

    public void setTierLevel(String tierLevel) {
      m_tierLevel = tierLevel;
    }

    /**
     * The output has the route, dates, amount without tax, tax, currency and fare family. Fees,
     * the total amount, miles, tier level and the multi-airport flags are left out.
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer("[");
        sb.append("From: " + m_fromLocationCode + " ");
        sb.append("To: " + m_toLocationCode + " ");
        sb.append("Departure date: " + m_departureDate + " ");
        sb.append("Return date: " + m_returnDate + " ");
        sb.append("Amount without tax: " + m_amountWithoutTax + " ");
        sb.append("Tax: " + m_tax + " ");
        sb.append("currency: " + m_currencyCode + " ");
        sb.append("fare family: " + m_fareFamily + " ");
        sb.append("]");
        return sb.toString();
    }

}
