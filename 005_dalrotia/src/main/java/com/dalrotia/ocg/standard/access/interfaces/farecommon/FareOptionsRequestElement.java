package com.dalrotia.ocg.standard.access.interfaces.farecommon;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions.FareConversionCurrencyRequestElement;

/**
 * This interface pertains to the FareOptions inputs for all Fare driven
 * request.
 */
public interface FareOptionsRequestElement extends
        FareConversionCurrencyRequestElement {

    /**
     * This method checks the presence of Fare options related information in
     * the request
     *
     * @return the hasFareOptions
     *
     */
    public abstract boolean hasFareOptions();

    /**
     * This method retrieves the number of Corporate Ids that will be returned
     * to the request, used in Fare Options commands.
     *
     * @return the numberOfCorporates
     *
     */
    public abstract int getNumberOfCorporates();

    /**
     * This method returns the corporate Id that will be returned to the
     * request, used in Fare Options commands.
     *
     * @param corporateIdIndex
     * @return the corporateCode
     *
     */
    public abstract String getCorporateCode(int corporateIdIndex);

    /**
     * This method returns the qualifier which specifies the use of Corporate
     * Id, used in Fare Options commands.
     *
     * @return the corporateQualifier
     *
     */
    public abstract String getCorporateQualifier();

    /**
     * This method returns whether to remove or not YX when repricing. This is
     * only available for the new multi-postback repricing in reprice from PNR
     * mode
     *
     * @return A boolean which determines the use of validating carrier if a
     * repricing in the same currency has already been done, null
     * otherwise.
     */
    public abstract Boolean excludesLowCostCarrier();

    /**
     * This method gets the set of discount codes that should be used during a
     * repricing from PNR modes.
     *
     * @param discountIndex
     * @param discountType
     * @param isPreferredDiscount
     * @return the discount codes
     */
    String[] getDiscountCodes(int discountIndex, String discountType,
							  boolean isPreferredDiscount);

    /**
     * Takes the same discount index, type and preferred flag as getDiscountCodes. Together these
     * three arguments select one discount entry.
     */
    String[] getNormalizedDiscountCodes(int discountIndex, String discountType,
										boolean isPreferredDiscount);

    /**
     * Number of discounts for the same index, type and preferred-flag selection that the code
     * accessors above use.
     */
    int getNumberOfDiscounts(int discountIndex, String discountType,
                             boolean isPreferredDiscount );

    /**
     * Tells whether the selected discount is cumulative. It uses the same three-argument selection
     * as getDiscountCodes.
     */
    boolean isCumulativeDiscount(int discountIndex, String discountType,
                                 boolean isPreferredDiscount);
}
