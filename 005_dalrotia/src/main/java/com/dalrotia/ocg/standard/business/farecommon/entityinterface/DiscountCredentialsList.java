package com.dalrotia.ocg.standard.business.farecommon.entityinterface;

import com.dalrotia.ocg.standard.business.farecommon.entity.DiscountCredentials;

/**
 * A class that implement this interface is supposed to be container of DiscountCredentials
 */
public interface DiscountCredentialsList {

    /**
     * Returns number of discount credentials belong to this object
     * @return The number of discount credentials
     */
    public int getNumberOfDiscountCredentials();

    /**
     * Returns the DiscountCredentials in the position index of the list
     * @param index Index position
     * @return The DiscountCredentials in position index
     */
    public DiscountCredentials getDiscountCredentialAt(int index);
}
