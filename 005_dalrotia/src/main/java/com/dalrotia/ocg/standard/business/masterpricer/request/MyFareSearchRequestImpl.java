/*
 * Adapts a fare-family search to the FareDrivenRequest interface. The constructor keeps the fare
 * families (m_fareFamilies) and merges their first fare selections into one combined selection for
 * the superclass. It also copies the slice-and-dice flag from the command context and works out
 * one cross-border flag for the whole itinerary. The override of initializeFareSelection does
 * nothing, so the combined selection reaches the superclass only through the explicit super call
 * in initializeFareSelectionWithFareFamilies. The indexed getters expose each fare family
 * (lffIndex), its fare selections (masIndex) and their attribute lists (attributeIndex) as counts
 * and API strings.
 */
package com.dalrotia.ocg.standard.business.masterpricer.request;

import com.dalrotia.ocg.objectmodel.air.RequestedCabin;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedLocation;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.RateRestrictionEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CorporateRate;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGrouping;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGroupingPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedRateTypeEnum;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest;
import com.dalrotia.ocg.standard.business.farecommon.access.ApiRequestUtils;
import com.dalrotia.ocg.standard.business.farecommon.util.ApiCabin;
import com.dalrotia.ocg.standard.business.middleware.context.CommandContext;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * The implementation class of {@code FareDrivenRequest}
 */
public class MyFareSearchRequestImpl extends MasterPricerAPIRequestImpl implements FareDrivenRequest {
    private static final long serialVersionUID = -8882100758618614541L;

    /**
     * Fare families
     * 
     */
    private FareSelectionGrouping[] m_fareFamilies = null;

    /**
     * Copied once from the command context at construction and returned unchanged, so it can be
     * null if the context gives null.
     */
    private Boolean m_isSliceAndDiceInhibited = null;

    /**
     * Computed once by setItineraryCrossBorder in the constructor and not recomputed if the
     * requested elements change later.
     */
    private boolean m_hasItineraryCrossBorder;

    /**
     * @param coreJourneyRequest
     *            common information for the flight search in the request
     * @param productPreference
     *            product preference
     * @param fareGroups
     *            fare group selected
     * @param commandContext
     *            context information
     */
    public MyFareSearchRequestImpl(CoreAvailabilityInput coreJourneyRequest, ProductPreference productPreference,
            FareSelectionGrouping[] fareGroups, CommandContext commandContext) {
        // The steps after this read the inherited m_pricingOption and m_requestedElementArray, so
        // they must run after the superclass constructor.
        super(coreJourneyRequest, productPreference, commandContext);

        // The array is kept by reference, so the rate-type clearing below changes the caller's
        // FareSelection objects; a null array makes the combined selection come from the pricing
        // option instead.
        m_fareFamilies = fareGroups;
        // Must follow the assignment above, because the merge reads m_fareFamilies.
        initializeFareSelectionWithFareFamilies();
        m_isSliceAndDiceInhibited = commandContext.isSliceAndDiceInhibited();

        setItineraryCrossBorder();
    }

    /**
     * Combine all faresIdentifiers in one map and all fareSelection of one MatchingAttriutes in
     * one MatchingAttributes.
     */
    protected void initializeFareSelectionWithFareFamilies() {
        // Only the first fare selection (index 0) of each family is read, so each family needs at
        // least one selection.
        s_logger.info("initializeFareSelectionWithFareFamilies()");
        FareSelection combinedFareSelection;
        if (m_fareFamilies != null) {

            combinedFareSelection = createCombinedFareSelection();
            // A HashSet, so a corporate rate found in several families is added once, as judged by
            // CorporateRate's equals and hashCode.
            Set<CorporateRate> corporateRates = new HashSet<CorporateRate>();

            for (int i = 0; i < m_fareFamilies.length; i++) {
                FareSelection aFareSelection = m_fareFamilies[i].getFareSelectionAt(0);
                if (!aFareSelection.isCorporateRatesEmpty()) {
                    Iterator<CorporateRate> corpRateIter = aFareSelection.getCorporateRatesIterator();
                    while (corpRateIter.hasNext()) {
                        CorporateRate corpRate = corpRateIter.next();
                        corporateRates.add(corpRate);
                    }

                    // The combined selection holds the union of all families' rate types, so equal
                    // sizes mean this family lists every type in use (given no repeats within it).
                    // Example: A has {PUB, NEG} and B has {PUB}; the union has 2, so A's types are
                    // cleared and B's are kept. This runs only for selections that have corporate
                    // rates, and never when combination fare families are used.
                    if (aFareSelection.getRateTypesSize() == combinedFareSelection.getRateTypesSize()
                            && !isCombinationFareFamiliesUsed()) {
                        // The rate types is ALL, don't send it
                        aFareSelection.clearRateTypes();
                    }
                }
            }

            // Put the corporate rates into the combined fare selection
            Iterator<CorporateRate> it = corporateRates.iterator();
            // Corporate rates are added after the rate types, in HashSet order, which is not
            // defined.
            while (it.hasNext()) {
                CorporateRate corp = it.next();
                combinedFareSelection.addCorporateRate(corp);
            }
        }
        else {
            // With no fare families, the pricing option's own fare selection is used as is, and it
            // may be null.
            combinedFareSelection = m_pricingOption.getFareSelection();
        }

        // Calls the superclass version on purpose, because this class's own override is a no-op.
        super.initializeFareSelection(combinedFareSelection);
    }

    /**
     * Create a fare selection with rate types combined by selected fare families, node {MAS} is
     * ignored
     * 
     * @return fare selection
     */
    private FareSelection createCombinedFareSelection() {
        // Starts empty, so it holds only the rate types and the FORCE_PTC restriction added below.
        FareSelection combinedFareSelection = new FareSelection();
        // The union of rate types across the first selection of every family, without duplicates;
        // the order in which they are added is not defined.
        Set<RequestedRateTypeEnum> usedRateTypes = new HashSet<RequestedRateTypeEnum>();

        boolean isForcePTC = false;
        for (int ffIdx = 0; ffIdx < m_fareFamilies.length; ffIdx++) {
            FareSelectionGrouping fareFamily = m_fareFamilies[ffIdx];
            FareSelection fareSelection = fareFamily.getFareSelectionAt(0);
            for (int rateTypeIdx = 0; rateTypeIdx < fareSelection.getRateTypesSize(); rateTypeIdx++) {
                usedRateTypes.add(fareSelection.getRateTypeAt(rateTypeIdx));
            }
        }

        Iterator<RequestedRateTypeEnum> rateTypeIter = usedRateTypes.iterator();
        while (rateTypeIter.hasNext()) {
            RequestedRateTypeEnum rateType = rateTypeIter.next();
            combinedFareSelection.addRateType(rateType);
        }

        // FORCE_PTC is found either on the pricing option's general fare selection or, failing
        // that, on the first selection of its first grouping; either case marks the combined
        // selection.
        if ((m_pricingOption.getFareSelection() != null)
                && m_pricingOption.getFareSelection().containsRateRestriction(RateRestrictionEnum.FORCE_PTC)) {
            isForcePTC = true;
        }
        else if ((m_pricingOption instanceof FareSelectionGroupingPreference)
                && ((FareSelectionGroupingPreference) m_pricingOption)
                        .getFareSelectionGroupingAt(0) != null
                && ((FareSelectionGroupingPreference) m_pricingOption)
                        .getFareSelectionGroupingAt(0).getFareSelectionAt(0) != null
                && ((FareSelectionGroupingPreference) m_pricingOption)
                        .getFareSelectionGroupingAt(0).getFareSelectionAt(0)
                        .containsRateRestriction(RateRestrictionEnum.FORCE_PTC)) {

            /*
             * If the PTC is in the FareSelectionGrouping, we move it to the general
             * FareSelection
             */
            Iterator<FareSelectionGrouping> fareSelectionGroupingsIterator =
                    ((FareSelectionGroupingPreference) m_pricingOption)
                            .getFareSelectionGroupingsIterator();
            // FORCE_PTC is removed from every selection in every grouping, not just the first one
            // checked above. This changes the shared pricing option.
            while (fareSelectionGroupingsIterator.hasNext()) {
                FareSelectionGrouping fareSelectionGrouping = fareSelectionGroupingsIterator.next();

                Iterator<FareSelection> fareSelectionIterator =
                        fareSelectionGrouping.getFareSelectionsIterator();
                while (fareSelectionIterator.hasNext()) {
                    FareSelection fareSelection = fareSelectionIterator.next();
                    fareSelection.removeRateRestriction(RateRestrictionEnum.FORCE_PTC);
                }
            }
            // If there is no general fare selection, FORCE_PTC is dropped from the groupings and
            // kept only on the combined selection.
            if (m_pricingOption.getFareSelection() != null) {
                m_pricingOption.getFareSelection().addRateRestriction(RateRestrictionEnum.FORCE_PTC);
            }

            isForcePTC = true;
        }

        if (isForcePTC && !combinedFareSelection.containsRateRestriction(RateRestrictionEnum.FORCE_PTC)) {
            combinedFareSelection.addRateRestriction(RateRestrictionEnum.FORCE_PTC);
        }

        return combinedFareSelection;
    }

    /**
     * @param itineraryIndex
     * @return true if itineraryIndex have crossborder departure
     */
    @Override
    public boolean hasDepartureCrossBorder(int itineraryIndex) {
        // itineraryIndex must be a valid index into m_requestedElementArray, and the element's
        // origin must be non-null.
        return hasCrossBorder(m_requestedElementArray[itineraryIndex].getFrom());
    }

    /**
     * @param itineraryIndex
     * @return true if itineraryIndex have crossborder arrival
     */
    @Override
    public boolean hasArrivalCrossBorder(int itineraryIndex) {
        return hasCrossBorder(m_requestedElementArray[itineraryIndex].getTo());
    }

    /**
     * @param requestedLocation
     *            the requestedLocation
     * @return true if the location has cross border set
     */
    protected static boolean hasCrossBorder(RequestedLocation requestedLocation) {
        // A missing (null) cross-border flag counts as false.
        return requestedLocation.getCrossBorder() != null && requestedLocation.getCrossBorder().booleanValue();
    }

    /**
     * @return the hasItineraryCrossBorder
     */
    @Override
    public boolean hasItineraryCrossBorder() {
        return m_hasItineraryCrossBorder;
    }

    /**
     * Set the hasItineraryCrossBorder informations
     */
    private void setItineraryCrossBorder() {
        // True only if at least one origin or destination has a radius and every one that has a
        // radius is cross-border. The first location that has a radius but is not cross-border
        // sets false and stops the loop. Locations without a radius are skipped, so an empty array
        // or one with no radius anywhere gives false. Example: element 0 has a radius and
        // cross-border true, element 1 has a radius and cross-border null, so the result is false.
        boolean hasItineraryCrossBorder = false;
        for (int requestedElementIndex = 0; requestedElementIndex < m_requestedElementArray.length; requestedElementIndex++) {
            if (null != m_requestedElementArray[requestedElementIndex].getFrom().getRadius()) {
                if (hasDepartureCrossBorder(requestedElementIndex)) {
                    hasItineraryCrossBorder = true;
                } else {
                    hasItineraryCrossBorder = false;
                    break;
                }
            }
           
            if (null != m_requestedElementArray[requestedElementIndex].getTo().getRadius()) {
                if (hasArrivalCrossBorder(requestedElementIndex)) {
                    hasItineraryCrossBorder = true;
                } else {
                    hasItineraryCrossBorder = false;
                    break;
                }
            }
        }

        m_hasItineraryCrossBorder = hasItineraryCrossBorder;
    }

    /**
     * Left empty so that the selection reaches the superclass only from
     * initializeFareSelectionWithFareFamilies.
     */
    @Override
    protected void initializeFareSelection(FareSelection fareSelection) {
        // Do nothing, the initialization is done in the
        // initializeFareSelectionWithFareFamilies method.
    }

    @Override
    public int getNumberOfLightFareFamilies() {
        // Unlike hasLightFareFamily, this does not check for a null array, so it needs fare
        // families to be present.
        return m_fareFamilies.length;
    }

    @Override
    public boolean hasLightFareFamily() {
        return m_fareFamilies != null && getNumberOfLightFareFamilies() > 0;
    }

    @Override
    public String getLightFareFamilyShortName(int lffIndex) {
        return m_fareFamilies[lffIndex].getMarkerIdentifier();
    }

    /**
     * Returns null for a combinable family and the string "FALSE" otherwise, so only
     * non-combinable families produce a value.
     */
    @Override
    public String getLightFareFamilyCombinability(int lffIndex) {

        // Get fare family identifier info, the indicator is combinable or not
        return m_fareFamilies[lffIndex].getCombinable() ? null : "FALSE";
    }

    @Override
    public String getLightFareFamilyHierarchy(int lffIndex) {
        // The ranking as a decimal string, for example 2 becomes "2".
        return Integer.toString(m_fareFamilies[lffIndex].getRanking());
    }

    /**
     * The brand name is the same marker identifier as the short name.
     */
    @Override
    public String getLightFareFamilyBrandName(int lffIndex) {
        return getLightFareFamilyShortName(lffIndex);
    }

    /**
     * masIndex picks the fare selection within the family and attributeIndex picks the fare code
     * within it; the other per-selection getters below work the same way.
     */
    @Override
    public String getLightFareFamilyFareBasis(int lffIndex, int masIndex, int attributeIndex) {
        return m_fareFamilies[lffIndex].getFareSelectionAt(masIndex).getFareCodeAt(attributeIndex);
    }

    @Override
    public String getLightFareFamilyPrimeBookingCode(int lffIndex, int masIndex, int attributeIndex) {
        return m_fareFamilies[lffIndex].getFareSelectionAt(masIndex).getPrimeBookingCodeAt(attributeIndex);
    }

    @Override
    public String getLightFareFamilyPublishingCarrier(int lffIndex, int masIndex, int attributeIndex) {
        return m_fareFamilies[lffIndex].getFareSelectionAt(masIndex).getSupplierAt(attributeIndex);
    }

    @Override
    public String getLightFareFamilyTypeOfFare(int lffIndex, int masIndex, int attributeIndex) {
        // The object-model rate type is turned into its API code by the inherited getApiFareType.
        RequestedRateTypeEnum rateType =
                m_fareFamilies[lffIndex].getFareSelectionAt(masIndex).getRateTypeAt(
                        attributeIndex);
        return getApiFareType(rateType);
    }

    @Override
    public int getNumberOfFareBasis(int lffIndex, int masIndex) {
        return m_fareFamilies[lffIndex].getFareSelectionAt(masIndex).getFareCodesSize();
    }

    /**
     * This count is the valid range for masIndex in the other per-selection getters.
     */
    @Override
    public int getNumberOfLightFareFamilyMatchingAttributes(int lffIndex) {
        return m_fareFamilies[lffIndex].getFareSelectionsSize();
    }

    @Override
    public int getNumberOfPrimeBookingCodes(int lffIndex, int masIndex) {
        return m_fareFamilies[lffIndex].getFareSelectionAt(masIndex).getPrimeBookingCodesSize();
    }

    @Override
    public int getNumberOfPublishingCarriers(int lffIndex, int masIndex) {
        return m_fareFamilies[lffIndex].getFareSelectionAt(masIndex).getSuppliersSize();
    }

    @Override
    public int getNumberOfTypeOfFares(int lffIndex, int masIndex) {
        return m_fareFamilies[lffIndex].getFareSelectionAt(masIndex).getRateTypesSize();
    }

    @Override
    public Boolean isSliceAndDiceInhibited() {
        return m_isSliceAndDiceInhibited;
    }

    /**
     * Always null, which keeps the request on regular pricing.
     */
    @Override
    public String getPricingType() {
        // Only do regular pricing
        return null;
    }

    /**
     * Always false, whatever traveler index is given.
     */
    @Override
    public boolean hasInfant(int travelerIndex) {
        // for Infant traveler type
        return false;
    }

    /**
     * True when the inherited count of conversion currencies is at least one.
     */
    @Override
    public boolean isCuc() {
        // when sale currency exists or not
        return getNumberOfConversionCurrencies() > 0;
    }

    @Override
    public boolean isFareQuotePriceToReach() {
        return false;
    }

    /**
     * Looks only at the first family: combination fare families count as used when its element is
     * non-null. Gives false for a null or empty array. initializeFareSelectionWithFareFamilies
     * reads this to decide whether to keep full rate-type lists.
     */
    @Override
    public boolean isCombinationFareFamiliesUsed() {
        return m_fareFamilies != null && m_fareFamilies.length > 0 ? (m_fareFamilies[0].getElement() != null)
                : false;
    }

    /**
     * check Number Cabin Designator on the mas level
     */
    @Override
    public int getNumberOfLightFareFamilyNumberCabinDesignator(int lffIndex, int masIndex) {
        // A null family counts as zero cabin designators, but getLightFareFamilyCabinDesignator
        // has no such check.
        return m_fareFamilies[lffIndex] != null ? m_fareFamilies[lffIndex].getFareSelectionAt(masIndex)
                .getClassListSize() : 0;
    }

    /**
     * get Cabin Designator on the mas level
     */
    @Override
    public String getLightFareFamilyCabinDesignator(int lffIndex, int masIndex, int attributeIndex) {
        // Each class entry is cast to RequestedCabin, so an entry of another type throws
        // ClassCastException; its air cabin is then converted to the API cabin code.
        return ApiCabin.convertInputCabinFromObjectModel2Api(((RequestedCabin) m_fareFamilies[lffIndex]
                .getFareSelectionAt(masIndex).getClassAt(attributeIndex))
                .getAirCabin());
    }

    /**
     * check Number Rate Restriction on the mas level
     */
    @Override
    public int getNumberOfLightFareFamilyRateRestriction(int lffIndex, int masIndex) {
        // A null family counts as zero rate restrictions.
        return m_fareFamilies[lffIndex] != null ? m_fareFamilies[lffIndex].getFareSelectionAt(masIndex)
                .getRateRestrictionsSize() : 0;
    }

    /**
     * get Rate Restriction on the mas level
     */
    @Override
    public String getLightFareFamilyRateRestriction(int lffIndex, int masIndex, int attributeIndex) {
        // The rate restriction enum is converted to its API code by ApiRequestUtils.
        return ApiRequestUtils.getApiRestrictionCode(m_fareFamilies[lffIndex]
                .getFareSelectionAt(masIndex).getRateRestrictionAt(attributeIndex));
    }

    /**
     * check Number Corporate Code on the mas level
     */
    @Override
    public int getNumberOfLightFareFamilyCorporateCode(int lffIndex, int masIndex) {
        // A null family counts as zero corporate codes.
        return m_fareFamilies[lffIndex] != null ? m_fareFamilies[lffIndex].getFareSelectionAt(masIndex)
                .getCorporateRatesSize() : 0;
    }

    /**
     * get Corporate Code on the mas level
     */
    @Override
    public String getLightFareFamilyCorporateCode(int lffIndex, int masIndex, int attributeIndex) {
        // Returns the code of the corporate rate at attributeIndex in the chosen fare selection.
        return m_fareFamilies[lffIndex].getFareSelectionAt(masIndex).getCorporateRateAt(attributeIndex)
                .getCode();
    }

}
