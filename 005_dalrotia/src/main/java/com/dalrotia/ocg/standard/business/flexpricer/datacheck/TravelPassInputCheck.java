package com.dalrotia.ocg.standard.business.flexpricer.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Perform the check of all mandatory fields and inputs required for the TP/TPC Flow
 * 
 */
public class TravelPassInputCheck  extends DataMapCheck {

    /** the flex pricer context */
    private FlexPricerContext m_flexPricerContext;

    /**
     * Constructor
     * 
     * @param flexPricerContext the flex pricer context
     */
    public TravelPassInputCheck(final FlexPricerContext flexPricerContext) {
        // The context must be stored before settings() is read below.
        m_flexPricerContext = flexPricerContext;

        // Check the product types of the profile
        addCheck(new TravelPassProductTypeCheck());

        // Check the type of trip requested
        addCheck(new TravelPassTripTypeCheck("LIST_DESTINATION"));

        // if ADC rebooking flow - check the originDestinationInfo
        Settings settings = m_flexPricerContext.settings();
        // The rebooking flag is read once, at construction. This instance keeps, or lacks, the
        // origin-destination check for its whole lifetime.
        if (settings.isADCFlexPricerRebookingFlow()) {
            addCheck(new OriginDestinationChangeInputCheck("/LIST_DESTINATION",
                    "/BOOKED_ITINERARY/ELEMENT",
                    "LIST_ELEMENT_UPDATE"));
        }

    }

    /**
     * (non-javadoc)
     * 
     * @see com.dalrotia.ocg.framework.datacheck.DataMapCheck#doCheck(com.dalrotia.ocg.util.dictionary.DataMap,
     *      com.dalrotia.ocg.framework.error.ErrorList,
     *      com.dalrotia.ocg.framework.sitecontext.SiteContext,
     *      com.dalrotia.ocg.util.dictionary.DataMap)
     */
    @Override
    public boolean doCheck(final DataMap input, final ErrorList errorList,
            final SiteContext context, final DataMap out) {

        // All validation lives in the checks registered in the constructor; this override adds
        // nothing to the superclass result.
        return super.doCheck(input, errorList, context, out);
    }
 }
