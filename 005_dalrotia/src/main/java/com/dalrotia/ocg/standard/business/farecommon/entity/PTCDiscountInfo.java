package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.ocg.standard.business.farecommon.extern.util.ApiPassengerTypeResolver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Discount info of type "PTC" for one main passenger type code. It can put that code in front of
 * its discount codes.
 */
public class PTCDiscountInfo extends DiscountInfo {
    private static final long serialVersionUID = 1L;
    private boolean m_isCumulativeDiscount = false;
    private String m_mainPTC = null;
    private boolean m_requestPreviouslyUsedPTC = false;
    public static final int PTC_DISCOUNT_SOURCE_DB_FARE_COMMANDS_AND_OPTIONS = 1;
    public static final int PTC_DISCOUNT_SOURCE_INPUT_LIST_TRAVELLER_INFO = 2;
    public static final int PTC_DISCOUNT_SOURCE_INPUT_LIST_TRAVELLER = 3;
    public static final int PTC_DISCOUNT_SOURCE_INPUT_PTC_DISCOUNT_CODE = 4;
    public static final int PTC_DISCOUNT_SOURCE_DB_PAX_TYPE_PTC_MAPPING = 5;

    /**
     * @param mainPTC the main passenger type code
     */
    public PTCDiscountInfo(String mainPTC) {
        // Every instance is registered with discount type "PTC".
        super("PTC");
        m_mainPTC = mainPTC;
    }

    public String getMainPTC() {
        return m_mainPTC;
    }

    /**
     * Add discount to container.
     * 
     * @param discount
     */
    @Override
    public void addDiscount(Discount discount) {
        // If discount is null we don't have to include it in the list of discounts.
        if (discount != null && discount.getClass().getName().equals(Discount.class.getName())) {
            // Only plain Discount instances are added, subclasses are ignored.
            super.addDiscount(discount);
        }
    }

    /**
     * @return the isCumulativeDiscount
     */
    public boolean isCumulativeDiscount() {
        return m_isCumulativeDiscount;
    }

    /**
     * @param isCumulativeDiscount the isCumulativeDiscount to set
     */
    public void setIsCumulativeDiscount(boolean isCumulativeDiscount) {
        m_isCumulativeDiscount = isCumulativeDiscount;
    }

    @Override
    public String[] getDiscountCodesAsArray() {
        String[] discountCodes = null;
        int offset = 0;
        // The main PTC is placed first when there are no discounts, or when discounts are
        // cumulative and the main PTC is not "ADT". For example, main "C05", cumulative, with two
        // discounts gives three entries: the resolved "C05", then both discount codes. "ADT", or
        // any non-cumulative info with discounts, gives only the discount codes.
        if (m_discounts.size() == 0 || (isCumulativeDiscount() && !"ADT".equals(getMainPTC()))) // (With no discount or a cumulative discount, we add the main PTC even if the array includes only this main
                                                                                               // PTC !)
        {
            discountCodes = new String[m_discounts.size() + 1]; // Add the main PTC
            // Falls back to m_mainPTC below when the resolver finds no specific code.
            discountCodes[0] = ApiPassengerTypeResolver.getSpecificPaxTypeCode(m_mainPTC);
            // If there is no match and the main PTC is in format Cnn, it will be returned as such.
            if (discountCodes[0] == null && m_mainPTC.matches("C[0-9][0-9]")) {
                discountCodes[0] = m_mainPTC;
            }
            if (discountCodes[0] == null) {
                // Keep the main PTC as is if it wasn't found in the mapping table above.
                discountCodes[0] = m_mainPTC;
            }
            // Shifts the discount codes one slot right so they do not overwrite the main PTC.
            offset++;
        }
        else {
            discountCodes = new String[m_discounts.size()];
        }
        for (int i = 0; i < m_discounts.size(); i++) {
            // Unlike getPTCCodes, codes are copied as they are, so null or empty codes stay in the
            // array.
            discountCodes[i + offset] = m_discounts.get(i).getType().getCode();
        }
        return discountCodes;
    }

    /**
     * @param requestPreviouslyUsedPTC the requestPreviouslyUsedPTC to set
     */
    public void setRequestPreviouslyUsedPTC(boolean requestPreviouslyUsedPTC) {
        this.m_requestPreviouslyUsedPTC = requestPreviouslyUsedPTC;
    }

    /**
     * @return the requestPreviouslyUsedPTC
     */
    public boolean isRequestPreviouslyUsedPTC() {
        return m_requestPreviouslyUsedPTC;
    }

    /**
     * Get the list of non-empty type codes of the discounts associated to this PTC Discount Info.
     * 
     * @return the discount codes, or null if no discount is available
     */
    public List<String> getPTCCodes() {
        // Returns null, not an empty list, when there are no discounts. Discounts that all lack a
        // code give an empty list.
        List<String> result = null;
        List<Discount> discounts = getDiscounts();
        if (discounts != null && !discounts.isEmpty()) {
            result = new ArrayList<String>();
            Iterator<Discount> discountIterator = discounts.iterator();
            while (discountIterator.hasNext()) {
                Discount currentDiscount = discountIterator.next();
                if (currentDiscount.getType() != null && currentDiscount.getType().getCode() != null && !currentDiscount.getType().getCode().isEmpty()) {
                    result.add(currentDiscount.getType().getCode());
                }
            }
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("\nPTCDiscountInfo Main PTC = ").append(m_mainPTC);
        sb.append("\nCumulative discount      = ").append(m_isCumulativeDiscount);
        sb.append("\nRequest Prvs PTC         = ").append(m_requestPreviouslyUsedPTC);
        sb.append("\nDiscount Info = [").append(super.toString()).append("]");
        sb.append("\n=========================================================");
        return sb.toString();
    }
}
