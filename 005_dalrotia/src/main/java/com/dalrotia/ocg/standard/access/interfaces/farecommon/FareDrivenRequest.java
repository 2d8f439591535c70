package com.dalrotia.ocg.standard.access.interfaces.farecommon;

/**
 * Combines the per-feature request element interfaces into one fare driven request. An
 * implementation must supply every inherited accessor.
 */
public interface FareDrivenRequest extends CommonFareDrivenRequest,
        NumberOfRecommendationsRequestElement,
        RequestedSegmentDateRangeDetailsRequestElement,
        JourneyOriginRequestElement,
        RequestedSegmentTimeAtDestinationRequestElement,
        AdditionalTaxesRequestElement,
        LightFareFamilyRequestElement, InfantRequestElement {

    /**
     * Value returned by getRequestId when request ids are not supported. Compare against it before
     * using the id for tracing.
     */
    public static final int NOT_SUPPORTED = -1;

    /**
     * This method retrieves the unique request id used for tracing the request.
     *
     * @return The unique request id.
     * @see #NOT_SUPPORTED
     */
    @Override
    public abstract int getRequestId();

    /**
     * This method returns the status from request: cuc
     * <p/>
     * The CUC option controls the forcing of the solution results to comply
     * with the U.S. Department of Transportation "minimum connect time"
     * requirements.
     *
     * @return TRUE if the response must comply with USDOT requirements, FALSE
     * otherwise.
     */
    public abstract boolean isCuc();

    /**
     * This method returns the type of fare search requested by the
     * application: FXA, FXX, FXP, FXR, FXT
     *
     * @return The type of fare search:
     * <ul>
     * <li>FXA all fares from public and private fare files</li>
     * <li>FXP public fares only</li>
     * <li>FXX private fare only</li>
     * <li>FXR all fares retrieved without corporate discounts</li>
     * <li>FXT all fares plus detailed tax information</li>
     * </ul>
     */
    public abstract String getPricingType();

    /**
     * Indicates if yield management proration should be used<br>
     * This method returns whether the FQP Proration indicator is set or not.
     *
     * @return Returns true if the application shall indicate yield management
     * proration else it returns false.
     */
    public abstract boolean isFareQuotePriceToReach();

}
