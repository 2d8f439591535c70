/*
 * Declares a price with tax that also carries a settable collection info helper.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.common;

public interface IRebookingFeeHelper extends IPriceWithTaxHelper {
    public ICollectionInfoHelper getCollectionInfoHelper();

    public void setCollectionInfoHelper(ICollectionInfoHelper collectionInfoHelper);
}
