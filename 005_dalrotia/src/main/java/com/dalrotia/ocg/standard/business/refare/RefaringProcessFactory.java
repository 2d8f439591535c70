package com.dalrotia.ocg.standard.business.refare;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.journey.OpenTransportationSegment;
import com.dalrotia.ocg.objectmodel.middleware.FareGroup;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.RateRestrictionEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscount;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGroupingPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCustomerOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.refare.refaretoroundtrip.ProcessRefareToRoundTrip;
import com.dalrotia.ocg.standard.business.refare.specialrefaretooneticket.ProcessSpecialRefareToOneTicket;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class RefaringProcessFactory {
    /**
     * Only static methods, so instantiation is blocked.
     */
    private RefaringProcessFactory() {
    }

    /**
     * Returns the eligible refaring processes (RTRT / RT1T) depending upon the site settings,
     * the request and the selected bounds
     * 
     * @param request
     * @param selectedBounds
     * @param siteContext
     * @return the list of eligible refaring processes (RTRT / RT1T)
     */
    public static List<AbstractRefaringProcess> getEligibleRefaringProcesses(AvailabilityInput request, List<PricingSolution> selectedBounds, SiteContext siteContext) {
        // List order is run order: RTRT comes before RT1T. Because processRefareToRoundTrip stops
        // at the first better fare, RT1T runs only when RTRT did not beat the initial fare.
        List<AbstractRefaringProcess> eligibleProcesses = new ArrayList<AbstractRefaringProcess>();

        if (isRefareToRoundTripEligible(request, selectedBounds, siteContext)) {
            eligibleProcesses.add(new ProcessRefareToRoundTrip());
        }
        
        if (isSpecialRefareToOneTicketEligible(request, selectedBounds, siteContext)){
            eligibleProcesses.add(new ProcessSpecialRefareToOneTicket());
        }

        return eligibleProcesses;
    }

    /**
     * Requires the site parameter, a non-TLA recommendation, exactly two bounds, all fare groups
     * combinable, and no bound starting with an open segment.
     */
    private static boolean isRefareToRoundTripEligible(AvailabilityInput request, List<PricingSolution> selectedBounds, SiteContext siteContext) {
        boolean isRTRTEnabled = FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_SV_REFARE_TO_RT");
        boolean isTLARecommendation = isTLA(selectedBounds);
        boolean containOpenSegment = containOpenSegment(selectedBounds);
        // no refare to rt for TLA
        // nor if open segment
        return isRTRTEnabled && !isTLARecommendation && isRoundTrip(selectedBounds) && areFareGroupsCombinable(selectedBounds)
              && !isTLARecommendation && !containOpenSegment;
    }

    private static boolean isSpecialRefareToOneTicketEligible(AvailabilityInput request, List<PricingSolution> selectedBounds, SiteContext siteContext) {
        // check if RT1T is activated and allow special refare to rt1t (always allowed for TLA)
        boolean isRT1TEnabled = FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_REFARE_TO_1TICKET");
        boolean isSRT1TEnabled = FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_SV_ENABLE_SPEC_RT1T");
        boolean isTLARecommendation = isTLA(selectedBounds);
        // A TLA recommendation bypasses both site flags, but all the other conditions still apply.
        return ((isRT1TEnabled && isSRT1TEnabled) || isTLARecommendation)
                && isRoundTrip(selectedBounds) && areFareGroupsType1(request)
                && areDifferentFareGroupsUsed(selectedBounds) && !isSpecialProgramUsed(selectedBounds) && arePTCOptionsMergeable(request);
    }
   
    private static boolean isRoundTrip(List<PricingSolution> selectedBounds) {
        // Exactly two bounds. One bound or three bounds are never treated as a round trip.
        return selectedBounds.size() == 2;
    }

    
    /**
     * Verifies that all fare groups in priced bounds are all combinable
     * 
     * @param selectedBounds
     * @return true if all bounds have combinable fare group
     */
    private static boolean areFareGroupsCombinable(List<PricingSolution> selectedBounds) {
        boolean areFareGroupsCombinable = true;
        for (int psIdx = 0; psIdx < selectedBounds.size() && areFareGroupsCombinable; psIdx++) {
            PricingSolution pricingSolution = selectedBounds.get(psIdx);
            // The fare division is cast to FareGroup.
            FareGroup fareGroup = (FareGroup) pricingSolution.getFareDivision();
            if (fareGroup != null) {
                // One non-combinable group makes the result false and ends the loop.
                areFareGroupsCombinable &= fareGroup.getIsCombinable();
            } else {
                // a bound without fare group is not combinable
                areFareGroupsCombinable &= false;
            }
        }
        return areFareGroupsCombinable;
    }

    /**
     * Verifies that request processed is Type1
     * 
     * @param request
     * @return true if no pricing option with Fare selection grouping preferences exists in the request
     */
    private static boolean areFareGroupsType1(AvailabilityInput request) {
        // A request with no product preferences counts as Type1.
        boolean areFareGroupsType1 = true;
        for (int ppIdx = 0; ppIdx < request.getRequestsSize() && areFareGroupsType1; ppIdx++) {
            ProductPreference prodPref = request.getRequestAt(ppIdx);
            // A null pricing option is not an instance, so it counts as Type1.
            boolean isFareGroupType1 = !(prodPref.getPricingOption() instanceof FareSelectionGroupingPreference);
            areFareGroupsType1 &= isFareGroupType1;
        }
        return areFareGroupsType1;
    }

    /**
     * Verifies that the priced bounds do not all use the same fare group
     * 
     * @param selectedBounds
     * @return true if a bound's fare group name is missing or differs from the first one
     */
    private static boolean areDifferentFareGroupsUsed(List<PricingSolution> selectedBounds) {
        // Names X and X give false, X and Y give true, and any null name gives true. An empty list
        // gives false.
        String firstFareGroupName = null;
        for (PricingSolution pricingSolution : selectedBounds) {
            FareGroup fareGroup = (FareGroup) pricingSolution.getFareDivision();
            // A bound without a fare group has no name.
            String fareGroupName = fareGroup != null ? fareGroup.getShortName() : null;
            if (firstFareGroupName == null) {
                firstFareGroupName = fareGroupName;
            }
            if (fareGroupName == null || !fareGroupName.equals(firstFareGroupName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Verifies whether a bound uses a special program
     * 
     * @param selectedBounds
     * @return true if at least one bound uses a special program
     */

    private static boolean isSpecialProgramUsed(List<PricingSolution> selectedBounds) {
        boolean isSpecialProgramUsed = false;
        for (PricingSolution pricingSolution : selectedBounds) {
            if (!pricingSolution.isSpecialProgamStatusEmpty()) {
                isSpecialProgramUsed = true;
                break;
            }
        }
        return isSpecialProgramUsed;
    }

    /**
     * Verifies that PTC pricing options (force ptc and requested PTCs on some bound only) are
     * mergeable on all bounds
     * 
     * @param request
     * @return true if the pricing customer option is mergeable
     */
    private static boolean arePTCOptionsMergeable(AvailabilityInput request) {
        // With zero or one product preference, the options are always mergeable.
        boolean optionsMergeable = true;
        if (request.getRequestsSize() > 1) {
            Iterator<ProductPreference> ppIter = request.getRequestsIterator();
            // Each bound is compared with the previous one. Since a match carries the same values
            // forward, every bound must agree with the first.
            ProductPreference firstBoundPref = ppIter.next();
            boolean currentForcePTC = hasForcePTCOption(firstBoundPref);
            // Requested PTCs are read only when force PTC is set. Without it, PTC codes do not
            // affect the comparison.
            Set<String> currentRequestedPTC = currentForcePTC ? getRequestedPTCs(firstBoundPref) : null;

            while (ppIter.hasNext()) {
                ProductPreference nextBoundPref = ppIter.next();
                boolean nextForcePTC = hasForcePTCOption(nextBoundPref);
                Set<String> nextRequestedPTC = nextForcePTC ? getRequestedPTCs(nextBoundPref) : null;

                // Example: bound 1 forces ADT while bound 2 forces ADT and CHD, so not mergeable.
                // If neither bound forces PTC, they are mergeable whatever PTCs are requested.
                if (currentForcePTC != nextForcePTC || (currentForcePTC && !areEqual(currentRequestedPTC, nextRequestedPTC))) {
                    optionsMergeable = false;
                    break;
                }
                else {
                    currentForcePTC = nextForcePTC;
                    currentRequestedPTC = nextRequestedPTC;
                }
            }
        }
        return optionsMergeable;
    }

    private static boolean hasForcePTCOption(ProductPreference productPreference) {
        boolean hasForcePTC = false;
        FareSelection fareSelection = productPreference.getPricingOption() != null ? productPreference.getPricingOption().getFareSelection() : null;
        if (fareSelection != null) {
            hasForcePTC = fareSelection.containsRateRestriction(RateRestrictionEnum.FORCE_PTC);
        }
        return hasForcePTC;
    }

    private static Set<String> getRequestedPTCs(ProductPreference productPreference) {
        // A set, so duplicate codes and their order do not matter.
        Set<String> requestedPTCs = new HashSet<String>();
        PricingCustomerOption customerOption = productPreference.getPricingOption().getPricingCustomerOption();
        if (customerOption != null) {
            Iterator<CustomerDiscount> discIter = customerOption.getCustomerDiscountsIterator();
            while (discIter.hasNext()) {
                CustomerDiscount discount = discIter.next();
                requestedPTCs.add(discount.getCode().getCode());
            }
        }
        return requestedPTCs;
    }

    /**
     * @param aSet may be null
     * @param anotherSet may be null
     * @return true only if both sets are null/empty or have same elements
     */
    private static boolean areEqual(Set aSet, Set anotherSet) {
        // Null and empty sets are treated as equal.
        if (aSet == null || aSet.isEmpty()) {
            return anotherSet == null || anotherSet.isEmpty();
        }
        else {
            return aSet.equals(anotherSet);
        }
    }
    
    
    /*
     * check if the bounds is TLA
     */
    private static boolean isTLA(List<PricingSolution> theSelectedPricingSolution){
         boolean isTLA = false;
         // Only the first element of the first bound is inspected. It is TLA only when provider
         // support is explicitly false; a null flag means not TLA.
         PricingSolution pricingSolution = theSelectedPricingSolution.get(0);
         if( pricingSolution != null
             && pricingSolution.getElementAt( 0)!=null
             && pricingSolution.getElementAt( 0).getElement() != null
             && pricingSolution.getElementAt( 0).getElement().getFullyProviderSupported() != null) {
             isTLA=  !pricingSolution.getElementAt( 0).getElement().getFullyProviderSupported();
         }
        return isTLA;
    }

    /*
     * check if the bound contain open segment
     */
    private static boolean containOpenSegment(List<PricingSolution> selectedBounds) {
        // Only the first segment of the first element of each bound is checked.
        for (int i = 0; i < selectedBounds.size(); i++) {
            PricingSolution pricingSolution = selectedBounds.get(i);
            if( pricingSolution != null 
                && pricingSolution.getElementAt( 0) != null
                && pricingSolution.getElementAt( 0).getElement() != null
                && pricingSolution.getElementAt( 0).getElement().getSegmentAt( 0) != null
                && pricingSolution.getElementAt( 0).getElement().getSegmentAt( 0).getSegment() != null 
                && pricingSolution.getElementAt( 0).getElement().getSegmentAt( 0).getSegment() instanceof OpenTransportationSegment) {
                return true;
            }
        }
        return false;
    }
}
