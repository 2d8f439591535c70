package com.dalrotia.ocg.standard.access.implementation.fare;

import com.dalrotia.ocg.objectmodel.common.journey.GlobalDirectionIndicatorEnum;
import com.dalrotia.ocg.objectmodel.common.price.TaxTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.RateRestrictionEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ConnectionTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareAdditionManagementEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareBreakPointPreferenceEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCustomerSegmentOption;
import com.dalrotia.ocg.standard.access.common.helpers.fare.AmadeusFareRestrictionMapper;
import com.dalrotia.ocg.standard.access.common.helpers.fare.IdContainer;
import com.dalrotia.ocg.standard.access.common.helpers.fare.IdMapper;
import com.dalrotia.ocg.standard.access.common.helpers.fare.TypedId;
import com.dalrotia.ocg.standard.access.interfaces.fare.CommonFaringPricingRequest;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryRequestInterface;
import com.dalrotia.ocg.standard.business.fare.util.FareUtil;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.ApiPassengerTypeResolver;

import java.util.Date;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

/**
 * This class is an abstract common implementation for pricing requests.
 * <p/>
 * A pricing request is a PriceItinerary in the Price Itineray API. A pricing request is also a
 * fromatted flat query also called a PTC query in the RTP API. This class does not and should not
 * have any implementation specific for a particular type of pricing request.
 * <p/>
 * A pricing request stores all the stateless information about the pricing requested by the MAL
 * except for the Itinerary which represents a different concept.
 * <p/>
 * All the protocol specific requests classes should implement this interface to guarantee a common
 * business for all protocols.
 * <p/>
 * Please refer to the {@link CommonFaringPricingRequest} interface for more information about the
 * methods
 */
public abstract class CommonFaringPricingRequestImpl implements CommonFaringPricingRequest {

    /** Id mapper for mapping TypedIds. */
    protected IdMapper m_idMap;

    /** PriceItineraryRequest. */
    protected PriceItineraryRequestInterface priceItineraryRequest;

    /**
     * Constructor.
     *
     * @param idMap
     *            the id mapper mapping external IDs (tattoos).
     * @param priceItineraryRequest
     *            the PriceItineraryRequestInterface object.
     */
    public CommonFaringPricingRequestImpl(final IdMapper idMap, final PriceItineraryRequestInterface priceItineraryRequest) {
        // The id mapper may be null. Every lookup then uses passenger and segment line numbers
        // directly instead of tattoos.
        m_idMap = idMap;
        this.priceItineraryRequest = priceItineraryRequest;
    }

    /**
     * Gets the number of requested segments.
     *
     * @return the number of requested segments.
     */
    public int getNumberOfRequestedSegments() {
        return priceItineraryRequest.getNumberOfSelectedSegments();
    }

    /**
     * Gets the number of travelers to price.
     *
     * @return the number of travelers to price.
     */
    public int getNumberOfTravellers() {
        return priceItineraryRequest.getNumberOfPassengers();
    }

    /**
     * Gets the passenger type associated with the passenger at a specific index.
     *
     * @param paxIndex
     *            the index of the passenger to price.
     * @return the passenger type of the passenger to price.
     */
    public String getTravellerType(final int paxIndex) {
        return priceItineraryRequest.getPassengerType(paxIndex);
    }

    /**
     * Gets the tattoo of the passenger to price.
     *
     * @param paxIndex
     *            the index of the passenger to price.
     * @return the tattoo of the passenger to price.
     */
    public int getTravellerRef(final int paxIndex) {
        // The passenger line number is the fallback: when no mapper is set, or the mapper holds no
        // tattoo for this line, the line number itself is returned. Example: line "2" mapped to
        // tattoo "7" returns 7, and unmapped it returns 2. Integer.parseInt throws
        // NumberFormatException if the final string is null or not a decimal integer.
        String paxRef = priceItineraryRequest.getPassengerNumber(paxIndex);
        if (m_idMap != null) {
            final IdContainer idContainer = m_idMap.getId(TypedId.valueOf(TypedId.Type.PASSENGER_LINE_NUMBER, paxRef));
            if (idContainer != null) {
                final TypedId tattooId = idContainer.getTattoo();
                if (tattooId != null) {
                    paxRef = tattooId.getId();
                }
            }
        }
        return Integer.parseInt(paxRef);
    }

    /**
     * Gets the tattoo of the segment at the specified index.
     *
     * @param segmentIndex
     *            index of the segment to return.
     * @return tattoo of the segment.
     */
    public int getRequestedSegmentProviderId(final int segmentIndex) {
        // The selected segment line number is the fallback when no tattoo is mapped for it. Only a
        // mapped tattoo goes through Integer.parseInt here, so a non-numeric tattoo id throws
        // NumberFormatException.
        int segmentNumber = priceItineraryRequest.getSelectedSegmentNumberAt(segmentIndex);

        if (m_idMap != null) {
            final IdContainer idContainer = m_idMap.getId(TypedId.valueOf(TypedId.Type.SEGMENT_LINE_NUMBER, String
                    .valueOf(segmentNumber)));
            if (idContainer != null) {
                final TypedId tattooId = idContainer.getTattoo();
                if (tattooId != null) {
                    segmentNumber = Integer.parseInt(tattooId.getId());
                }
            }
        }
        return segmentNumber;

    }

    /**
     * Returns the number of Segment Discounts to apply during the pricing.
     *
     * @return the number of Segment Discounts.
     */
    @Override
    public int getNumberOfSegmentDiscounts() {
        // There is one segment discount slot per requested segment.
        return getNumberOfRequestedSegments();
    }

    /**
     * Gets the fare basis code for a specific segment index.
     *
     * @param segmentIndex
     *            the segment's index.
     * @return the fare basis code.
     */
    @Override
    public String getFareBasisCode(final int segmentIndex) {
        String fareBasisCode = null;

        // With a mapper, the index is first turned into the selected segment line number, and the
        // fare basis code is looked up by that line number. Without a mapper, the raw index is
        // passed as is. The two branches call the same method with different kinds of key.
        if (m_idMap != null) {
            final int segmentLineNumber = priceItineraryRequest.getSelectedSegmentNumberAt(segmentIndex);
            fareBasisCode = priceItineraryRequest.getFareBasisCode(segmentLineNumber);
        } else {
            fareBasisCode = priceItineraryRequest.getFareBasisCode(segmentIndex);
        }
        return fareBasisCode;
    }

    /**
     * Does the request specify that published fares are requested.
     *
     * @return <code>true</code> if it is the case, <code>false</code> otherwise.
     */
    public boolean isPublicFareRequested() {
        return priceItineraryRequest.isPublishedFares();
    }

    /**
     * Does the request specify that negotiated private fares are requested.
     *
     * @return <code>true</code> if it is the case, <code>false</code> otherwise.
     */
    public boolean isNegotiatedPrivateFareRequested() {
        // Unifare requests are also reported as negotiated private fares.
        return priceItineraryRequest.isNegotiatedFares() || priceItineraryRequest.isUnifare();
    }

    /**
     * Does the request specify that corporate fares are requested.
     *
     * @return <code>true</code> if it is the case, <code>false</code> otherwise.
     */
    public boolean isCorporateFareRequested() {
        // Corporate fares count as requested as soon as at least one corporate number is present.
        return priceItineraryRequest.getNumberOfCorporateNumber() > 0;
    }

    /**
     * Returns the number of corporate IDs to try during the computation.
     *
     * @return the number of corporate IDs.
     */
    public int getNumberOfCorporateIDs() {
        return priceItineraryRequest.getNumberOfCorporateNumber();
    }

    /**
     * Gets the corporate ID at a specific index.
     *
     * @param corporateIndex
     *            the index of the corporate number.
     * @return the corporate ID.
     */
    public String getCorporateID(final int corporateIndex) {
        return priceItineraryRequest.getCorporateNumber(corporateIndex);
    }

    /**
     * Returns the number of passenger discounts for a given passenger.
     *
     * @param paxIndex
     *            the index of the passenger.
     * @return the number of passenger discounts.
     */
    public int getNumberOfDiscounts(final int paxIndex) {
        final int travellerTattoo = getTravellerRef(paxIndex);
        int numDiscounts = 0;

        final String paxType = priceItineraryRequest.getPassengerType(paxIndex);

        final int discountCount = priceItineraryRequest.getNumberOfDiscounts();
        // A discount counts for this passenger only if its reference has at least two entries,
        // entry 1 equals the tattoo as text, and entry 0 matches the passenger type. The match is
        // on exact text, so "07" does not match tattoo 7.
        for (int i = 0; i < discountCount; i++) {
            final String[] paxRef = priceItineraryRequest.getDiscountPassengerReference(i);
            if ((paxRef != null) && (paxRef.length > 1)) {
                if (paxRef[1].equals(String.valueOf(travellerTattoo))) {

                    if (paxTypesMatch(paxType, paxRef[0])) {
                        numDiscounts++;
                    }
                }
            }
        }

        // A cumulative discount adds one extra slot to every passenger's count, whatever the
        // per-passenger matches. Example: two matching discounts plus a cumulative one gives 3.
        if (priceItineraryRequest.hasCumulativeDiscount()) {
            numDiscounts++;
        }

        return numDiscounts;

    }

    /**
     * Gets the discount code for a given traveler and discount index.
     *
     * @param paxIndex
     *            the index of the passenger.
     * @param discountIndex
     *            the index of the discount.
     * @return the discount code.
     */
    public String getDiscountCode(final int paxIndex, final int discountIndex) {
        final int paxTattoo = getTravellerRef(paxIndex);
        int paxDiscountIndex = 0;

        final String paxType = priceItineraryRequest.getPassengerType(paxIndex);

        final int discountCount = priceItineraryRequest.getNumberOfDiscounts();

        // This walks the same filter as getNumberOfDiscounts, so that discountIndex counts only
        // the matching entries, in request order. The reference is compared on exact text, as in
        // the count.
        for (int i = 0; i < discountCount; i++) {
            final String[] paxDiscount = priceItineraryRequest.getDiscountPassengerReference(i);

            if ((paxDiscount != null) && (paxDiscount.length > 1)) {
                if (paxDiscount[1].equals(String.valueOf(paxTattoo))) {

                    if (paxTypesMatch(paxType, paxDiscount[0])) {
                        // discountIndex is the position among this passenger's matching discounts,
                        // not among all discounts. Example: if entries 1 and 3 match,
                        // discountIndex 1 returns the discount at entry 3.
                        if (paxDiscountIndex == discountIndex) {
                            return priceItineraryRequest.getDiscountAt(i);
                        }
                        paxDiscountIndex++;
                    }
                }
            }
        }

        // Any discountIndex past the matched entries falls through to here. With a cumulative
        // discount, that index gets the specific code for the passenger type. Example: two matches
        // and discountIndex 2 gives the cumulative code. Otherwise the result is null.
        if (priceItineraryRequest.hasCumulativeDiscount()) {
            return ApiPassengerTypeResolver.getSpecificPaxTypeCode(paxType);
        }

        return null;
    }

    /**
     * Gets the number of global currency conversion options of the request.
     *
     * @return the number of currency conversions.
     */
    public int getNumberOfConversionCurrencies() {
        // At most one conversion currency exists, so the count is 0 when no code is set and 1
        // otherwise.
        return priceItineraryRequest.getCurrencyConversionCode() == null ? 0 : 1;
    }

    /**
     * Gets the number of currency selection of the request.
     *
     * @return the number of currency selection.
     */
    public int getNumberOfCurrencySelections() {
        return priceItineraryRequest.getCurrencySelectionCode() == null ? 0 : 1;
    }

    /**
     * Gets a specific global currency code to which convert the computed fare.
     *
     * @param currencyIndex
     *            the index of the currency code.
     * @return the code of the currency to which convert the fares.
     */
    public String getConversionCurrency(final int currencyIndex) {
        // Only index 0 holds a value. Indexes above 0 throw, and negative indexes are not checked
        // and return the same single code.
        if (currencyIndex > 0) {
            throw new IndexOutOfBoundsException("Only one currency conversion is supported");
        }
        return priceItineraryRequest.getCurrencyConversionCode();
    }

    /**
     * Returns a specific currency selection to select a fare.
     *
     * @param currencyIndex
     *            the index of the currency code.
     * @return the currency selection.
     */
    public String getCurrencySelection(final int currencyIndex) {
        // Same single-entry rule as conversion: indexes above 0 throw.
        if (currencyIndex > 0) {
            throw new IndexOutOfBoundsException("Only one currency selection is supported");
        }
        return priceItineraryRequest.getCurrencySelectionCode();
    }

    /**
     * Gets the POS of the request.
     *
     * @return the POS of the request.
     */
    public String getPOS() {
        return priceItineraryRequest.getPOS();
    }

    /**
     * Gets the POT of the request.
     *
     * @return the POT of the request.
     */
    public String getPOT() {
        return priceItineraryRequest.getPOT();
    }

    /**
     * Return true if the passenger types match.
     *
     * @param paxTypeRef
     *            the reference passenger type.
     * @param paxIndicator
     *            the Amadeus code passenger type.
     * @return <code>true</code> if they match.
     */
    private boolean paxTypesMatch(final String paxTypeRef, final String paxIndicator) {
        return FareUtil.paxTypesMatch(paxTypeRef, paxIndicator);
    }

    /**
     * Gets if the request has tax global options (a tax exemption, or a tax withhold).
     *
     * @return <code>true</code> if has global options for taxes.
     */
    public boolean hasTaxGlobalOption() {
        // This is true for a global exempt or withhold type, or for a non-empty exempted or
        // withheld tax list. The two lists are gated by separate flags from the global option
        // type.
        return isTaxGlobalOptionExempt() || isTaxGlobalOptionWithhold() || getNumberOfExemptedTaxes() > 0
                || getNumberOfWithheldTaxes() > 0;
    }

    /**
     * Does the request have a global tax exemption option.
     *
     * @return <code>true</code> if the request has a global tax exemption.
     */
    public boolean isTaxGlobalOptionExempt() {
        // The equals call is made on the constant, so a null option type gives false.
        return FareAdditionManagementEnum.EXEMPT.equals(priceItineraryRequest.getGlobalTaxOptionType());
    }

    /**
     * Does the request have a global tax withhold option.
     *
     * @return <code>true</code> if the request has a global tax withhold.
     */
    public boolean isTaxGlobalOptionWithhold() {
        return FareAdditionManagementEnum.WITHHOLD.equals(priceItineraryRequest.getGlobalTaxOptionType());
    }

    /**
     * Gets the number of exempted taxes.
     *
     * @return the number of exempted taxes.
     */
    public int getNumberOfExemptedTaxes() {
        // Exempted and withheld counts read the same tax code list, each gated by its own flag. If
        // both flags are set, both counts return the full list size.
        if (priceItineraryRequest.isExemptionTaxExemption()) {
            return priceItineraryRequest.getNumberOfTaxCodes();
        }
        return 0;
    }

    /**
     * Gets the number of withheld taxes.
     *
     * @return the number of withheld taxes.
     */
    public int getNumberOfWithheldTaxes() {
        if (priceItineraryRequest.isWithholdTaxExemption()) {
            return priceItineraryRequest.getNumberOfTaxCodes();
        }
        return 0;
    }

    /**
     * Gets the code of an exempted tax.
     *
     * @param taxIndex
     *            the index of the tax for which to return the code.
     * @return the code of an exempted tax.
     */
    public String getExemptedTaxCode(final int taxIndex) {
        if (priceItineraryRequest.isExemptionTaxExemption()) {
            final String taxCode = priceItineraryRequest.getTaxCode(taxIndex);
            // The first two characters are the tax code and characters 2 to 3 are the sub code.
            // Example: "XYAB" gives code "XY" and sub code "AB". A three-character "XYA" gives
            // code "XY" and a null sub code. Blank or shorter values give null.
            if (StringUtils.isNotBlank(taxCode) && (taxCode.length() >= 2)) {
                return taxCode.substring(0, 2);
            }
        }
        return null;
    }

    /**
     * Gets the sub code of an exempted tax.
     *
     * @param taxIndex
     *            the index of the tax for which to return the sub code.
     * @return the sub code of an exempted tax.
     */
    public String getExemptedTaxSubCode(final int taxIndex) {
        if (priceItineraryRequest.isExemptionTaxExemption()) {
            final String taxCode = priceItineraryRequest.getTaxCode(taxIndex);
            if (StringUtils.isNotBlank(taxCode) && (taxCode.length() >= 4)) {
                return taxCode.substring(2, 4);
            }
        }
        return null;
    }

    /**
     * Gets the type of an exempted tax.
     *
     * @param taxIndex
     *            the index of the tax for which to return the type.
     * @return the type of an exempted tax.
     */
    public TaxTypeEnum getExemptedTaxType(final int taxIndex) {
        // Always null at this level; subclasses may override it.
        return null;
    }

    /**
     * Gets the amount of a tax to withhold.
     *
     * @param taxIndex
     *            the index of the tax to withhold.
     * @return the amount of the tax to withhold.
     */
    public Double getWithheldTaxAmount(final int taxIndex) {
        return null;
    }

    /**
     * Gets the code of a tax to withhold.
     *
     * @param taxIndex
     *            the index of the tax for which to return the code.
     * @return the code of a tax to withhold.
     */
    public String getWithheldTaxCode(final int taxIndex) {
        if (priceItineraryRequest.isWithholdTaxExemption()) {
            final String taxCode = priceItineraryRequest.getTaxCode(taxIndex);
            if (StringUtils.isNotBlank(taxCode) && (taxCode.length() >= 2)) {
                return taxCode.substring(0, 2);
            }
        }
        return null;
    }

    /**
     * Gets the percentage of the global tax withhold.
     *
     * @param taxIndex
     *            the index of the tax to withhold.
     * @return the percentage of the global tax withhold.
     */
    public Double getWithheldTaxPercentage(final int taxIndex) {
        return null;
    }

    /**
     * Gets the sub code of a tax to withhold.
     *
     * @param taxIndex
     *            the index of the tax for which to return the sub code.
     * @return the sub code of a tax to withhold.
     */
    public String getWithheldTaxSubCode(final int taxIndex) {
        if (priceItineraryRequest.isWithholdTaxExemption()) {
            final String taxCode = priceItineraryRequest.getTaxCode(taxIndex);
            if (StringUtils.isNotBlank(taxCode) && (taxCode.length() >= 4)) {
                return taxCode.substring(2, 4);
            }
        }
        return null;
    }

    /**
     * Gets the type of a withheld tax.
     *
     * @param taxIndex
     *            the index of the tax for which to return the type.
     * @return the type of a withheld tax.
     */
    public TaxTypeEnum getWithheldTaxType(final int taxIndex) {
        return null;
    }

    /**
     * Get the number of ticketing fees to be included for pricing.
     *
     * @return the number of ticketing fees to be included for pricing.
     */
    public int getNumberOfIncludedAirlineTicketingFees() {
        // This is always 0, so the matching sub type getter is never expected to be called with a
        // valid index.
        return 0;
    }

    /**
     * Get the sub type of a ticketing fee at a specific index.
     *
     * @param feeIndex
     *            the index of the fee.
     * @return a ticketing fee sub type.
     */
    public String getIncludedAirlineTicketingFeeSubType(final int feeIndex) {
        return null;
    }

    /**
     * Get the number of ticketing fees to be excluded for pricing.
     *
     * @return the number of ticketing fees to be exempted for pricing.
     */
    public int getNumberOfExemptedAirlineTicketingFees() {
        return 0;
    }

    /**
     * Get the sub type of a ticketing fee at a specific index.
     *
     * @param feeIndex
     *            the index of the fee.
     * @return a ticketing fee sub type.
     */
    public String getExemptedAirlineTicketingFeeSubType(final int feeIndex) {
        return null;
    }

    /**
     * Get the number of on request fees to be included for pricing.
     *
     * @return the number of on request fees to be included for pricing.
     */
    public int getNumberOfIncludedAirlineOnRequestFees() {
        // A null fee set is treated as empty, giving a count of 0.
        final Set<String> obFeesToInclude = priceItineraryRequest.getOBFeesToIncludeForPricing();
        return (obFeesToInclude != null) ? obFeesToInclude.size() : 0;
    }

    /**
     * Get the sub type of an on request fee at a specific index.
     *
     * @param feeIndex
     *            the index of the fee.
     * @return an on request fee sub type as defined by an enumeration.
     */
    public String getIncludedAirlineOnRequestFeeSubType(final int feeIndex) {
        // Indexes follow the iteration order of this set, as returned by getStringAt.
        final Set<String> obFeesToInclude = priceItineraryRequest.getOBFeesToIncludeForPricing();
        return getStringAt(obFeesToInclude, feeIndex);
    }

    /**
     * Get the number of on request fees to excluded for pricing.
     *
     * @return the number of on request fees to be exempted for pricing.
     */
    public int getNumberOfExemptedAirlineOnRequestFees() {
        final Set<String> obFeesToExempt = priceItineraryRequest.getOBFeesToExemptForPricing();
        return (obFeesToExempt != null) ? obFeesToExempt.size() : 0;
    }

    /**
     * Get the sub type of an on request fee at a specific index.
     *
     * @param feeIndex
     *            the index of the fee.
     * @return an on request fee sub type as defined by an enumeration.
     */
    public String getExemptedAirlineOnRequestFeeSubType(final int feeIndex) {
        final Set<String> obFeesToExempt = priceItineraryRequest.getOBFeesToExemptForPricing();
        return getStringAt(obFeesToExempt, feeIndex);
    }

    /**
     * Searches for the indexed entry in the set of strings. Return null if the index is out of
     * range.
     *
     * @param setOfStrings
     *            the set of strings in which one wants to search for an indexed string.
     * @param index
     *            the index of the searched string in the set.
     * @return the searched string located at the index specified. If the index was too big, the
     *         returned value is null.
     */
    private String getStringAt(final Set<String> setOfStrings, final int index) {
        // The position is taken from the set's iteration order, so an index names the same entry
        // only while that order stays the same between calls. A null set, a negative index or an
        // index past the end returns null. Each call walks the set from the start.
        String searchedEntry = null;
        if (setOfStrings != null) {
            int i = 0;
            for (final String entry : setOfStrings) {
                if (i++ == index) {
                    searchedEntry = entry;
                    break;
                }
            }
        }
        return searchedEntry;
    }

    /**
     * Get the sub type of a form of payment fee to include at a specified index.
     *
     * @param feeIndex
     *            the index of the form of payment fee to include.
     * @return a form of payment sub type as defined by an enumeration.
     */
    public String getIncludedFormOfPaymentFeeSubType(final int feeIndex) {
        return null;
    }

    /**
     * Get the transaction amount to be used for the calculation of the form of payment fee with an
     * index.
     *
     * @param feeIndex
     *            the index of the form of payment fee.
     * @return a transaction amount for the form of payment fee calculation.
     */
    public Double getIncludedFormOfPaymentTransactionAmount(final int feeIndex) {
        return null;
    }

    /**
     * Get the number of Form of Payment fees to excluded for pricing.
     *
     * @return the number of Form of Payment fees to excluded for pricing.
     */
    public int getNumberOfExemptedFormOfPaymentFees() {
        return 0;
    }

    /**
     * Get the sub type of a form of payment fee to exempt at a specified index.
     *
     * @param feeIndex
     *            the index of the form of payment fee to exempt.
     * @return a form of payment sub type as defined by an enumeration.
     */
    public String getExemptedFormOfPaymentFeeSubType(final int feeIndex) {
        return null;
    }

    /**
     * In case of a flight only itinerary, is the caller requesting that the returned fares be
     * converted to miles?
     *
     * @return <code>true</code> if it is the case, <code>false</code>
     */
    public boolean isConvertToMiles() {
        return priceItineraryRequest.isConvertToMiles();
    }

    /**
     * In case of a flight only itinerary, is the caller requesting mileage accrual.
     *
     * @return <code>true</code> if it is the case, <code>false</code>
     */
    public boolean isMileageAccrual() {
        return priceItineraryRequest.isMileageAccrual();
    }

    /**
     * Is promotional certificate requested
     *
     * @return <code>true</code> if promotional certificate requested
     */
    public boolean isPromotionalCertificate() {
        return priceItineraryRequest.isPromotionalCertificate();
    }

    /**
     * Is transitional certificate requested
     *
     * @return <code>true</code> if transitional certificate requested
     */
    public boolean isTransitionalCertificate() {
        return priceItineraryRequest.isTransitionalCertificate();
    }

    /**
     * Is the selected global option is tax include ?
     *
     * @return <code>false</code>.
     */
    public boolean isTaxGlobalOptionInclude() {
        // This is always false; include is not derived from the request's global tax option type.
        return false;
    }

    /**
     * Gets the ticketing date
     *
     * @return the ticketing date (if specified)
     */
    public Date getTicketingDate() {
        return null;
    }

    /**
     * Get the number of fare restrictions requested.
     *
     * @return the number of fare restrictions requested.
     */
    public int getNumberOfFareRestrictions() {
        return priceItineraryRequest.getNumberOfRestrictions();
    }

    /**
     * Get a specific fare restriction requested.
     *
     * @param restrictionIndex
     *            the index of the restriction for which to return the type.
     * @return the type of a fare restriction.
     */
    public RateRestrictionEnum getFareRestriction(final int restrictionIndex) {
        return AmadeusFareRestrictionMapper.getFareRestrictionEnumFromString(priceItineraryRequest
                .getRestriction(restrictionIndex));
    }

    /**
     * Gets the amount to be used for a fare restriction qualification.
     *
     * @param restrictionIndex
     *            the index of the restriction for which to return the qualification amount.
     * @return the amount to be used for a fare restriction qualification.
     */
    public Double getFareRestrictionQualificationAmount(final int restrictionIndex) {
        return null;
    }

    /**
     * Gets the percentage to be used for a fare restriction qualification.
     *
     * @param restrictionIndex
     *            the index of the restriction for which to return the qualification percentage.
     * @return the percentage to be used for a fare restriction qualification.
     */
    public Double getFareRestrictionQualificationPercentage(final int restrictionIndex) {
        return null;
    }

    /**
     * Returns <code>true</code> if the specified segment has a stopover force in the request,
     * <code>false</code> otherwise.
     *
     * @param segmentIndex
     *            index of the segment to be checked.
     * @return <code>true</code> if the specified segment has a stopover force in the request,
     *         <code>false</code> otherwise.
     */
    public boolean hasRequestedSegmentStopover(final int segmentIndex) {
        return priceItineraryRequest.isThereSegmentStopOver(segmentIndex);
    }

    /**
     * Returns the connection type of the specified segment, as defined in the request. If the
     * segment does not have a force ConnectionType, returns <code>null</code>.
     *
     * @param segmentIndex
     *            index of the segment to be checked.
     * @return the connection type of the specified segment, as defined in the request. Or
     *         <code>null</code> if the segment does not have a forced ConnectionType.
     */
    public ConnectionTypeEnum getRequestedSegmentConnectionType(final int segmentIndex) {
        ConnectionTypeEnum connectionType = null;
        // Only STOPOVER or null is ever returned; no other connection type is derived from the
        // request.
        if (priceItineraryRequest.isThereSegmentStopOver(segmentIndex)) {
            connectionType = ConnectionTypeEnum.STOPOVER;
        }
        return connectionType;
    }

    /**
     * Returns <code>true</code> if the specified segment has a fare break point in the request,
     * <code>false</code> otherwise.
     *
     * @param segmentIndex
     *            index of the segment to be checked.
     * @return <code>true</code> if the specified segment has a fare break point in the request,
     *         <code>false</code> otherwise.
     */
    public boolean hasRequestedSegmentFareBreakPoint(final int segmentIndex) {
        // hasFareBreakPoint is keyed by the selected segment line number, so the index is
        // translated first.
        return priceItineraryRequest.hasFareBreakPoint(priceItineraryRequest.getSelectedSegmentNumberAt(segmentIndex));
    }

    /**
     * Gets the GDI of the itinerary if defined, otherwise <code>null</code>.
     *
     * @return the global direction indicator.
     */
    public GlobalDirectionIndicatorEnum getItineraryGlobalDirectionIndicator() {
        return null;
    }

    /**
     * Gets the fare family name of the specified segment.
     *
     * @param segmentIndex
     *            index of the segment for which to return the fare family name.
     * @return the fare family name of the specified segment.
     */
    public String getFareFamilyName(final int segmentIndex) {
        return null;
    }

    /**
     * Gets the fare family name specified for the full itinerary, <code>null</code> if not
     * specified.
     *
     * @return the fare family name specified for the full itinerary.
     */
    public String getFareFamilyName() {
        return null;
    }

    /**
     * Check if Fare Family processing requested
     *
     * @return <code>true</code> if fare family processing requested
     */
    public boolean isFareFamilyProcessing() {
        return false;
    }

    /**
     * Does the request have a global surcharge option?
     *
     * @return <code>true</code> if the request has a global surcharge option.
     */
    public boolean hasSurchargeGlobalOption() {
        // Any non-null global surcharge type counts as an option. Of the surcharge flags below,
        // only WITHHOLD is ever reported; exempt and include always return false.
        return priceItineraryRequest.getGlobalSurchargeOptionType() != null;
    }

    /**
     * Does the request have a global surcharge exempt?
     *
     * @return <code>true</code> if so
     */
    public boolean isSurchargeExempt() {
        return false;
    }

    /**
     * Does the request have a global surcharge include?
     *
     * @return <code>true</code> if so
     */
    public boolean isSurchargeInclude() {
        return false;
    }

    /**
     * Does the request have a global surcharge withhold?
     *
     * @return <code>true</code> if so
     */
    public boolean isSurchargeWithhold() {
        return FareAdditionManagementEnum.WITHHOLD.equals(priceItineraryRequest.getGlobalSurchargeOptionType());
    }

    /**
     * Is Force PTC requested?
     *
     * @return <code>true</code> if so
     */
    public boolean isForcePtc() {
        return priceItineraryRequest.isForcePtc();
    }

    /**
     * Does the request have a global fee exempt?
     *
     * @return <code>true</code> if so
     */
    public boolean isFeeGlobalOptionExempt() {
        return false;
    }

    /**
     * Gets the fare break point preference of a requested segment (or <code>null</code> if no fare
     * break point was requested)
     *
     * @param segmentIndex
     *            index of the segment for which the fare break point preference should be returned.
     * @return the fare break point preference of a requested segment (or <code>null</code> if it was
     *         not requested)
     */
    public FareBreakPointPreferenceEnum getRequestedSegmentFareBreakPoint(final int segmentIndex) {
        FareBreakPointPreferenceEnum res;
        // Only FORCE_BREAK_POINT or null is ever returned.
        if (hasRequestedSegmentFareBreakPoint(segmentIndex)) {
            res = FareBreakPointPreferenceEnum.FORCE_BREAK_POINT;
        } else {
            res = null;
        }
        return res;
    }

    /**
     * Gets the publishing carrier of the frequent flyer award
     *
     * @return the publishing carrier of the frequent flyer award if requested, <code>null</code>
     *         otherwise.
     */
    public String getAwardPublishingCarrier() {
        return priceItineraryRequest.getAwardPublishingCarrier();
    }

    /**
     * Is pricing with published miles requested ?
     *
     * @return <code>true</code> if the fares are with published miles.
     */
    public boolean isPricingWithPublishedMiles() {
        return priceItineraryRequest.isPricingWithPublishedMiles();
    }

    /**
     * Does the mal ask for a Companion ?
     *
     * @return <code>true</code> if Companion is requested.
     */
    public boolean isCompanion() {
        return priceItineraryRequest.isCompanion();
    }

    /**
     * Get the global validating carrier, <code>null</code> otherwise.
     *
     * @return the global validating carrier.
     */
    public String getValidatingCarrier() {
        return priceItineraryRequest.getValidatingCarrier();
    }

    /**
     * Get the publishing carrier of the frequent flyer award
     *
     * @return the publishing carrier of the frequent flier award if requested, <code>null</code>
     *         otherwise.
     */
    public String getMilesPublishingCarrier() {
        return priceItineraryRequest.getMilesPublishingCarrier();
    }

    /**
     * Gets whether the pricing with PTC option per segments is requested.
     *
     * @return true if the pricing with PTC option per segment is requested.
     */
    public boolean isPricingWithPTCPerSegmentRequested() {
        return priceItineraryRequest.isPricingWithPTCPerSegmentRequested();
    }

    /**
     * Get the customer segment requested for pricing
     *
     * @return the customer segment attributes.
     */
    public List<PricingCustomerSegmentOption> getPricingCustomerSegmentOptionList() {
        return priceItineraryRequest.getPricingCustomerSegmentOptionList();
    }

}
