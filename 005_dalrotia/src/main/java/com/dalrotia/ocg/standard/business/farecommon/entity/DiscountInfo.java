/*
 * Groups discounts of one type, such as PTC, into a list that accepts only discounts that have a
 * type and a code. Callers add through addDiscount and read through a read-only view or as an
 * array of codes. Two infos compare by type and by discount contents regardless of order, using
 * Discount's case-insensitive code equality.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class DiscountInfo extends Entity {

    /**
     * the discount type, not discount code, as 'PTC'
     */
    protected String m_type = null;

    /**
     * a list of discount
     */
    protected final List<Discount> m_discounts = new ArrayList<Discount>();

    public DiscountInfo(String type) {
        m_type = type;
    }

    public String getType() {
        return m_type;
    }

    /**
     * add a discount. *
     * 
     * @param discount
     *            Discount. It must not be null and code must not be null
     */
    public void addDiscount(Discount discount) {
        // Entries without a type or code are dropped silently, which lets getDiscountCodesAsArray
        // dereference each entry's type and code without null checks.
        if (discount != null && discount.getType() != null && discount.getType().getCode() != null) {
            m_discounts.add(discount);
        }
    }

    /**
     * 
     * @return An unmodifiale list of Discount
     */ 
    public List<Discount> getDiscounts() {
        // The view reflects later additions but rejects modification, so the list only changes
        // through addDiscount.
        return Collections.unmodifiableList(m_discounts);
    }
    /**
     * convert the discount list in an array of string as the code for each one
     * @return the discount codes
     */
    public String[] getDiscountCodesAsArray() {
        String[] discountCodes = new String[m_discounts.size()];
        for (int i=0; i<m_discounts.size(); i++) {
            discountCodes[i] = m_discounts.get(i).getType().getCode();
        }
        return discountCodes;
    }
    public static final String DISCOUNT_TYPE_PTC = "PTC";

    public static String[] m_validTypes = { DISCOUNT_TYPE_PTC };

    public String toString() {
        StringBuffer sb = new StringBuffer();

        sb.append("DiscountInfo Type = ").append(m_type);
        sb.append("\nDiscounts         = [").append(m_discounts).append(']');

        return sb.toString();
    }

    public int hashCode() {
        int hash = 53;

        hash += m_type.hashCode();
        // The hash uses only the type and the list size, not the contents, which keeps it
        // consistent with an equals that ignores order and code case.
        hash += m_discounts.size();

        return hash;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof DiscountInfo)) {
            return false;
        }

        DiscountInfo discInfo = (DiscountInfo) obj;

        return discInfo.getType().equals(m_type) && sameListDiscount(discInfo, this);
    }

    private boolean sameListDiscount(DiscountInfo info1, DiscountInfo info2) {
        List<Discount> discs1 = info1.getDiscounts();
        List<Discount> discs2 = info2.getDiscounts();
        if (discs1 == null && discs2 == null) {
            return true;
        } else if (discs1 == null && discs2 != null) {
            return false;
        } else if (discs1 != null && discs2 == null) {
            return false;
        } else if (discs1.size() != discs2.size()) {
            return false;
        }
        Discount discount = null;
        Iterator<Discount> iterator = discs2.iterator();
        // The sizes already match, so finding every discount of info2 in info1 via Discount.equals
        // makes order irrelevant: [A, B] and [b, a] compare equal.
        while (iterator.hasNext()) {
            discount = iterator.next();
            if (!discs1.contains(discount)) {
                return false;
            }
        }
        return true;
    }
}
