/*
 * Builds a StarPricer fare search request on top of the fare search request base and adds handling
 * of booked element ids taken from the product preferences. The constructor runs the base setup,
 * then reads the first requested element set and splits its ids into two lists: all booked ids,
 * and those other than the ALL marker. The tattoo accessors read the second list and the
 * active-PNR pricing option reads the first. The remaining overrides read contextual and pricing
 * options held by the base class and fall back to defaults when those are absent.
 */
package com.dalrotia.ocg.standard.business.starpricer.request;

import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ContextualAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGrouping;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementSet;
import com.dalrotia.ocg.standard.business.masterpricer.request.MyFareSearchRequestImpl;
import com.dalrotia.ocg.standard.business.middleware.context.CommandContext;

import java.util.ArrayList;
import java.util.List;

public class StarPricerRequestImpl extends MyFareSearchRequestImpl {

    private static final long serialVersionUID = 6051171733405109862L;
    /**
     * Every non-null booked id from the first requested element set, ALL included; null until the
     * constructor fills it.
     */
    private List<String> m_bookedElementIds = null;
    /**
     * The same ids minus any equal to ALL ignoring case, so it holds only explicit element
     * references.
     */
    private List<String> m_tattooAsBookedElementIds = null;
    
    
    public StarPricerRequestImpl(CoreAvailabilityInput coreAvailability, ProductPreference productPreferences, FareSelectionGrouping[] fareSelectionGroupings, CommandContext commandContext) {
        super(coreAvailability, productPreferences, fareSelectionGroupings, commandContext);
        // Runs after the base constructor and dereferences productPreferences and the set at index
        // 0 without null checks, so both must be present.
        initializeBookedElementIds(productPreferences);
    }

    
    
    @Override
    public Boolean isSliceAndDiceInhibited()
    {   
        return null;
    }




    private void initializeBookedElementIds(ProductPreference productPreferences) {
        s_logger.info("initializeBookedElementIds(ProductPreference productPreference)");
        RequestedElementSet requestedElementSet = productPreferences.getRequestedElementSetAt(0);
        
        int numberOfRequestedElementPreference = requestedElementSet.getElementsSize();
        m_bookedElementIds = new ArrayList<String>(numberOfRequestedElementPreference);
        m_tattooAsBookedElementIds = new ArrayList<String>(numberOfRequestedElementPreference);
        
        for (int requestedElementPreferenceIndex = 0; requestedElementPreferenceIndex < numberOfRequestedElementPreference; requestedElementPreferenceIndex++) {
            RequestedElementPreference requestedElementPreference = requestedElementSet.getElementAt(requestedElementPreferenceIndex);
            
            // Null entries and entries without a booked id are skipped, so both lists can be
            // shorter than the element count. For example, ids [ALL, 12] plus one null entry give
            // booked ids [ALL, 12] and tattoo ids [12].
            if (requestedElementPreference != null) {
                String bookedElementId = requestedElementPreference.getBookedElementId();
                
                if (bookedElementId != null) {
                    m_bookedElementIds.add(bookedElementId);
                    
                    if (! "ALL".equalsIgnoreCase(bookedElementId)) {
                        m_tattooAsBookedElementIds.add(bookedElementId);
                    }
                }
            }
        }
    }
    
    @Override
    public boolean hasTatooAsBookedElementId() {
        return (m_tattooAsBookedElementIds != null) && (!m_tattooAsBookedElementIds.isEmpty());
    }
    
    @Override
    public int getNumberOfTatooAsBookedElementIds() {
        return (hasTatooAsBookedElementId() ? m_tattooAsBookedElementIds.size() : 0);
    }

    @Override
    public String getTatooAsBookedElementIdAt(int index) {
        // Indexes at or above the count yield null instead of throwing; a negative index passes
        // the test and reaches List.get, which throws IndexOutOfBoundsException.
        return (getNumberOfTatooAsBookedElementIds() > index ? m_tattooAsBookedElementIds.get(index) : null);
    }

    @Override
    public String getPricingOptionForActivePNR() {
        String pricingOption = null;
        // Null when no booked ids were collected; otherwise ALL if the exact uppercase string ALL
        // is among them and SEG if not. For example, [12, 15] gives SEG and [ALL, 12] gives ALL.
        if (m_bookedElementIds != null && !m_bookedElementIds.isEmpty()) {
            if (m_bookedElementIds.contains("ALL")) {
                pricingOption = "ALL";
            }else {
                pricingOption = "SEG";
            }
        }
        return pricingOption;
    }
    
    @Override
    public boolean keepSameAirportCodes() {
        // False whenever the global availability option, its contextual preference or the flag
        // itself is missing.
        boolean keepSameAirportCodes = false;
        if(m_globalAvailOption != null) {
            ContextualAvailabilityPreference contextualAvailabilityPreference = m_globalAvailOption.getContextualPreference();

            if(contextualAvailabilityPreference != null) {
                Boolean keepSameAirportCodesValue = contextualAvailabilityPreference.getKeepSameAirportCodes();

                if (keepSameAirportCodesValue != null) {
                    keepSameAirportCodes = keepSameAirportCodesValue.booleanValue();
                }
            }
        }
        return keepSameAirportCodes;
    }
    
    @Override
    public boolean keepSameConnectingPoints() {
        // Same fallback chain as keepSameAirportCodes: false unless every level is present and the
        // flag is set.
        boolean keepSameConnectingPoints = false;
        if(m_globalAvailOption != null) {
            ContextualAvailabilityPreference contextualAvailabilityPreference = m_globalAvailOption.getContextualPreference();

            if(contextualAvailabilityPreference != null) {
                Boolean keepSameConnectingPointsValue = contextualAvailabilityPreference.getKeepSameConnectingPoints();

                if (keepSameConnectingPointsValue != null) {
                    keepSameConnectingPoints = keepSameConnectingPointsValue.booleanValue();
                }
            }
        }
        return keepSameConnectingPoints;
    }
    
    @Override
    public boolean isBestPNRRecommendationEnabled()
    {
        // Unlike the two flags above, this one defaults to true, and only an explicit false in the
        // pricing option turns it off.
        boolean isBestPNRRecommendationEnabled = true;
        
        if ( m_pricingOption != null )
        {
            Boolean isBestPNRRecommendationEnabledValue = m_pricingOption.getIsBestPNRRecommendationEnabled();
            if ( isBestPNRRecommendationEnabledValue != null )
            {
                isBestPNRRecommendationEnabled = isBestPNRRecommendationEnabledValue.booleanValue();
            }
        }
        return isBestPNRRecommendationEnabled;
    }
}
