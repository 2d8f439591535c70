/*
 * Adapts a DiscountCredentialsList to DiscountsRequestElement by copying every discount code into
 * a list once, in the constructor. The getters then serve that snapshot by index and count.
 */
package com.dalrotia.ocg.standard.access.interfaces.farecommon.request.impl;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.DiscountsRequestElement;
import com.dalrotia.ocg.standard.business.farecommon.entity.DiscountCredentials;
import com.dalrotia.ocg.standard.business.farecommon.entityinterface.DiscountCredentialsList;

import java.util.LinkedList;
import java.util.List;

public class DiscountsRequestImpl implements DiscountsRequestElement {
    /**
     * Keeps source order, duplicates and any null codes. Later changes to the credentials list are
     * not seen.
     */
    List<String> discounts  = new LinkedList<String>();
    
    /**
     * If the list reports zero credentials, the element stays empty and getNumberOfDiscounts
     * returns 0.
     */
    public DiscountsRequestImpl(DiscountCredentialsList discountCredentials) {
        int numDiscounts = discountCredentials.getNumberOfDiscountCredentials();
        for(int i=0; i<numDiscounts; i++) {
           DiscountCredentials discountCredential = discountCredentials.getDiscountCredentialAt(i);
           discounts.add(discountCredential.getDiscountCode());
        }
    }
    
    /**
     * @return String is the discount code at index
     */
    public String getDiscountAt(int index){
        // An index outside 0 to size minus 1 throws IndexOutOfBoundsException.
        return discounts.get(index);
    }
    /**
     * @return the number of discounts
     */
    public int getNumberOfDiscounts(){
        return discounts.size();
    }
}
