package com.dalrotia.ocg.standard.access.interfaces.farecommon;

/**
 * Indices nest as fare family, then matching attribute, then item. Each count accessor takes the
 * parent indices that its item accessor needs.
 */
public interface LightFareFamilyRequestElement extends RequestElement {

    /**
     * Returns the number of light fare families in the request.
     * @return the number of light fare families.
     */
    public abstract int getNumberOfLightFareFamilies();


    /**
     * Check this before iterating. getNumberOfLightFareFamilies bounds fareFamilyIndex.
     */
    public abstract boolean hasLightFareFamily();

    /**
     * This method returns the marketing name/Short name to be displayed to
     * customer during booking flow. Pricing will return this field in output.
     *
     * @param fareFamilyIndex
     * @return the short name
     *
     */
    public abstract String getLightFareFamilyShortName(int fareFamilyIndex);

    /**
     * This method returns the UNIQUE name/Long name of the fare family. AN-20.
     *
     * @param fareFamilyIndex
     * @return the brand name
     *
     */
    public abstract String getLightFareFamilyBrandName(int fareFamilyIndex);

    /**
     * Read with the same fareFamilyIndex as the short name and the brand name.
     */
    public abstract String getLightFareFamilyColorCode(int fareFamilyIndex);

    public abstract String getLightFareFamilyCombinability(int fareFamilyIndex);

    public abstract String getLightFareFamilyHierarchy(int fareFamilyIndex);

    /**
     * Bounds attributeIndex for every per-attribute accessor below at the same fareFamilyIndex.
     * Each attribute holds its own lists of prime booking codes, fare bases, publishing carriers,
     * fare types, cabin designators, rate restrictions and corporate codes.
     */
    public abstract int getNumberOfLightFareFamilyMatchingAttributes(
							int fareFamilyIndex);

    /**
     * This method retrieves the number of prime booking codes that will be
     * returned to the request, used in FXP.
     *
     * @param fareFamilyIndex
     * @param attributeIndex
     * @return the numberOfPrimeBookingCodes
     *
     */
    public abstract int getNumberOfPrimeBookingCodes(int fareFamilyIndex,
							int attributeIndex);

    /**
     * This method retrieves the number of fare basis that will be returned to
     * the request, used in FXP.
     *
     * @param fareFamilyIndex
     * @param attributeIndex
     * @return the numberOfFareBasis
     *
     */
    public abstract int getNumberOfFareBasis(int fareFamilyIndex,
											 int attributeIndex);

    /**
     * This method retrieves the number of publishing carrier that will be
     * returned to the request, used in FXP.
     *
     * @param fareFamilyIndex
     * @param attributeIndex
     * @return the numberOfPublishingCarrier
     *
     */
    public abstract int getNumberOfPublishingCarriers(int fareFamilyIndex,
                                                      int attributeIndex);

    /**
     * This method retrieves the number of type of fare that will be returned to
     * the request, used in FXP.
     *
     * @param fareFamilyIndex
     * @param attributeIndex
     * @return the numberOfTypeOfFare
     *
     */
    public abstract int getNumberOfTypeOfFares(int fareFamilyIndex,
											   int attributeIndex);

    /**
     * This method returns the fare basis which specifies the use of Fare basis,
     * used in FXP.
     *
     * @param fareFamilyIndex
     * @param attributeIndex
     * @param fareBasisIndex
     * @return the fareBasis
     *
     */
    public abstract String getLightFareFamilyFareBasis(int fareFamilyIndex,
									int attributeIndex, int fareBasisIndex);

    /**
     * This method returns the prime booking code which specifies the use of
     * Prime booking code, used in FXP.
     *
     * @param fareFamilyIndex
     * @param attributeIndex
     * @param primeBookingCodeIndex
     * @return the primeBookingCode
     *
     */
    public abstract String getLightFareFamilyPrimeBookingCode(
            int fareFamilyIndex, int attributeIndex,
            int primeBookingCodeIndex);

    /**
     * This method returns the publishing carrier which specifies the use of
     * Publishing carrier, used in FXP.
     *
     * @param fareFamilyIndex
     * @param attributeIndex
     * @param carrierIndex
     * @return the publishingCarrier
     */
    public abstract String getLightFareFamilyPublishingCarrier(
            int fareFamilyIndex, int attributeIndex, int carrierIndex);

    /**
     * This method returns the type of fare which specifies the use of Type of
     * fare, used in FXP.
     *
     * @param fareFamilyIndex
     * @param attributeIndex
     * @param typeOfFareIndex
     * @return the typeOfFare
     *
     */
    public abstract String getLightFareFamilyTypeOfFare(
            int fareFamilyIndex, int attributeIndex, int typeOfFareIndex);



    /**
     * This method returns the flag indicating is combination fare families are used.
     *
     *@return A boolean indicating if combination fare families are used i.e
     *value (LFF///C) set
     */
    public abstract boolean isCombinationFareFamiliesUsed();

    /**
     * This method retrieves the number of cabin designators that will be returned to
     * the request, used in FXP.
     *
     * @param fareFamilyIndex
     * @param attributeIndex
     * @return the numberOfCabinDesignators
     *
     */
    public abstract int getNumberOfLightFareFamilyNumberCabinDesignator(
        							int fareFamilyIndex, int attributeIndex);

    /**
     * This method returns the cabin designator which specifies the use of
     * cabin designator, used in FXP.
     *
     * @param fareFamilyIndex
     * @param attributeIndex
     * @param cabinDesignatorIndex
     * @return the cabinDesignator
     *
     */
    public abstract String getLightFareFamilyCabinDesignator(int fareFamilyIndex,
    											int attributeIndex, int cabinDesignatorIndex);

    /**
     * This method retrieves the number of rate restrictions that will be returned to
     * the request, used in FXP.
     *
     * @param fareFamilyIndex
     * @param attributeIndex
     * @return the numberOfRateRestrictions
     *
     */
    public abstract int getNumberOfLightFareFamilyRateRestriction(
				int fareFamilyIndex, int attributeIndex);

    /**
     * This method returns the rate restriction which specifies the use of
     * rate restriction, used in FXP.
     *
     * @param fareFamilyIndex
     * @param attributeIndex
     * @param rateRestrictionIndex
     * @return the rateRestriction
     *
     */
    public abstract String getLightFareFamilyRateRestriction(int fareFamilyIndex,
    									int attributeIndex, int rateRestrictionIndex);

    /**
     * This method retrieves the number of corporate codes that will be returned to
     * the request, used in FXP.
     *
     * @param fareFamilyIndex
     * @param attributeIndex
     * @return the numberOfCorporateCodes
     *
     */
    public abstract int getNumberOfLightFareFamilyCorporateCode(int fareFamilyIndex,
    							int attributeIndex);

    /**
     * This method returns the corporate code which specifies the use of
     * corporate code, used in FXP.
     *
     * @param fareFamilyIndex
     * @param attributeIndex
     * @param corporateCodeIndex
     * @return the corporateCode
     *
     */
    public abstract String getLightFareFamilyCorporateCode(int fareFamilyIndex,
    				int attributeIndex, int corporateCodeIndex);
}
