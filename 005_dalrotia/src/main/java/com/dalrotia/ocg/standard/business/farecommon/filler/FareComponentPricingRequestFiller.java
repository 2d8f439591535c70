/*
 * Fills a FareComponent entity from a TripListResponse. Each value is read for one fare component
 * index, fixed at construction, of the traveller that the response reports as current. The request
 * side contributes nothing. updateFromResponse is final and keeps a fixed order: locations,
 * amount, fare basis, ticket designator, then one FareComponentSegmentPricingRequestFiller per
 * segment, then mileage information, then IATA checks and class differentials. The protected
 * getters and createFareComponentSegmentFiller let subclasses change where individual values come
 * from without changing that order. The current traveller index is read again on each getter call.
 */
package com.dalrotia.ocg.standard.business.farecommon.filler;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareCalculationIataCheck;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareComponent;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareComponentClassDifferential;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareComponentMileageExceptionDetail;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareComponentMileageInformation;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareComponentSegment;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;

import java.util.StringTokenizer;

public class FareComponentPricingRequestFiller extends RequestFiller {

	private static final Logger LOGGER= LoggerFactory.getLogger(FareComponentPricingRequestFiller.class);
    /**
     * Position of this fare component in the current traveller's fare component list. Every
     * response lookup in this class is keyed by this index.
     */
    protected int m_fareComponentIndex;

    /**
     * A new filler is needed for each fare component index, since the index cannot be changed
     * afterwards.
     */
    public FareComponentPricingRequestFiller(int fareComponentIndex) {
        m_fareComponentIndex = fareComponentIndex;
    }

    protected String getLocationFrom(TripListResponse tripListResponse) {
        return tripListResponse.getFareComponentLocationFrom(tripListResponse.getCurrentTravellerIndex(), m_fareComponentIndex);
    }

    protected String getLocationTo(TripListResponse tripListResponse) {
        return tripListResponse.getFareComponentLocationTo(tripListResponse.getCurrentTravellerIndex(), m_fareComponentIndex);
    }

    /**
     * get the location from parameter of the iata check at position
     * iataCheckIndex of the current fare component
     */
    protected String getIataCheckLocationFrom(TripListResponse tripListResponse, int iataCheckIndex) {
        // The IATA check index counts within this fare component only.
        return tripListResponse.getFareComponentIataCheckLocationFrom(tripListResponse.getCurrentTravellerIndex(), m_fareComponentIndex, iataCheckIndex);
    }

    /**
     * get the location to parameter of the iata check at position
     * iataCheckIndex of the current fare component
     */
    protected String getIataCheckLocationTo(TripListResponse tripListResponse, int iataCheckIndex) {
        return tripListResponse.getFareComponentIataCheckLocationTo(tripListResponse.getCurrentTravellerIndex(), m_fareComponentIndex, iataCheckIndex);
    }

    /**
     * get the location from parameter of the class differential at position
     * classDifferentialIndex of the current fare component
     */
    protected String getClassDifferentialLocationFrom(TripListResponse tripListResponse, int classDifferentialIndex) {
        return tripListResponse.getFareComponentClassDifferentialFrom(tripListResponse.getCurrentTravellerIndex(), m_fareComponentIndex, classDifferentialIndex);
    }

    /**
     * get the location to parameter of the class differential at position
     * classDifferentialIndex of the current fare component
     */
    protected String getClassDifferentialLocationTo(TripListResponse tripListResponse, int classDifferentialIndex) {
        // The class differential index counts within this fare component, matching the loop in
        // setFareComponentIataCheckAndClassDifferentialDetails.
        return tripListResponse.getFareComponentClassDifferentialTo(tripListResponse.getCurrentTravellerIndex(), m_fareComponentIndex, classDifferentialIndex);
    }

    /**
     * get the location from parameter for the iata check at position
     * iataCheckIndex of the class differential at position
     * classDifferentialIndex of the current fare component
     */

    protected String getClassDifferentialIataCheckLocationFrom(TripListResponse tripListResponse, int classDifferentialIndex, int iataCheckIndex) {
        // The IATA check index here counts within one class differential, so check 0 of
        // differential 1 differs from check 0 of differential 0.
        return tripListResponse.getFareComponentClassDifferentialIataCheckLocationFrom(tripListResponse.getCurrentTravellerIndex(), m_fareComponentIndex, classDifferentialIndex, iataCheckIndex);
    }

    /**
     * get the location to parameter for the iata check at position
     * iataCheckIndex of the class differential at position
     * classDifferentialIndex of the current fare component
     */
    protected String getClassDifferentialIataCheckLocationTo(TripListResponse tripListResponse, int classDifferentialIndex, int iataCheckIndex) {
        return tripListResponse.getFareComponentClassDifferentialIataCheckLocationTo(tripListResponse.getCurrentTravellerIndex(), m_fareComponentIndex, classDifferentialIndex, iataCheckIndex);
    }

    /**
     * create the fare component segment filler for the segment at position
     * index of the current fare component
     */
    protected FareComponentSegmentPricingRequestFiller createFareComponentSegmentFiller(int numberOfSegments, int segmentIndex) {

        // The returned filler reads the same fare component index, paired with the given segment
        // index. updateFromResponse calls this method once for each segment and passes the total
        // segment count along.
        return new FareComponentSegmentPricingRequestFiller(m_fareComponentIndex, segmentIndex);
    }

    protected String getViaPointIndicator(TripListResponse tripListResponse, int segmentIndex) {
        // Reads the segment indicator. updateFromResponse writes it onto the segment after the
        // segment filler has run.
        return tripListResponse.getFareComponentSegmentIndicator(tripListResponse.getCurrentTravellerIndex(), m_fareComponentIndex, segmentIndex);
    }

    private String getAmount(TripListResponse tripListResponse) {
        return tripListResponse.getFareComponentAmount(tripListResponse.getCurrentTravellerIndex(), m_fareComponentIndex);
    }

    /**
     * Final, so the number of segments that updateFromResponse creates cannot be redefined by
     * subclasses.
     */
    protected final int getNumberOfFareComponentSegments(TripListResponse tripListResponse) {
        return tripListResponse.getNumberOfFareComponentSegments(tripListResponse.getCurrentTravellerIndex(), m_fareComponentIndex);
    }

    private int getNumberOfIataChecks(TripListResponse tripListResponse) {
        return tripListResponse.getNumberOfFareComponentIataChecks(tripListResponse.getCurrentTravellerIndex(), m_fareComponentIndex);
    }

    private int getNumberOfClassDifferentials(TripListResponse tripListResponse) {
        return tripListResponse.getNumberOfFareComponentClassDifferentials(tripListResponse.getCurrentTravellerIndex(), m_fareComponentIndex);
    }

    private int getNumberOfIataChecksInClassDifferential(TripListResponse tripListResponse, int classDifferentialIndex) {
        return tripListResponse.getNumberOfFareComponentClassDifferentialIataChecks(tripListResponse.getCurrentTravellerIndex(), m_fareComponentIndex, classDifferentialIndex);
    }

    /**
     * Fills mileage information only when the response marks this component as coming from a
     * mileage fare. Otherwise the entity's mileage information is left as it was.
     */
    private void setFareComponentMileageInformation(FareComponent fareComponent, TripListResponse tripListResponse) {
        int currentTravellerIndex = tripListResponse.getCurrentTravellerIndex();
        if (tripListResponse.isFareComponentFromMileageFare(currentTravellerIndex, m_fareComponentIndex)) {
            String tpm = tripListResponse.getFareComponentTicketedPointMileage(currentTravellerIndex, m_fareComponentIndex);
            String mpm = tripListResponse.getFareComponentMaximumPermittedMileage(currentTravellerIndex, m_fareComponentIndex);
            String ema = tripListResponse.getFareComponentExtraMileageAllowance(currentTravellerIndex, m_fareComponentIndex);
            String ems = tripListResponse.getFareComponentExtraMileageSurcharge(currentTravellerIndex, m_fareComponentIndex);
            // The ticketed point mileage and maximum permitted mileage go through
            // Integer.parseInt, so a null, empty or non-numeric value throws NumberFormatException
            // out of updateFromResponse. The two optional values below are instead skipped when
            // null or empty.
            FareComponentMileageInformation mileageInformation = new FareComponentMileageInformation(Integer.parseInt(tpm), Integer.parseInt(mpm));
            if (ema != null && !ema.equals("")) {
                mileageInformation.setExtraMileageAllowance(Integer.parseInt(ema));
            }
            if (ems != null && !ems.equals("")) {
                mileageInformation.setExtraMileageSurcharge(Integer.parseInt(ems));
            }
            // Exception codes and locations are taken directly from the response, with no decode
            // cache lookup. The loop bound is read again from the response on each iteration.
            for (int mileageExceptionIndex = 0; mileageExceptionIndex < tripListResponse.getNumberOfFareComponentMileageExceptions(currentTravellerIndex, m_fareComponentIndex); mileageExceptionIndex++) {
                mileageInformation.addMileageException(new FareComponentMileageExceptionDetail(tripListResponse.getFareComponentMileageExceptionCode(currentTravellerIndex, m_fareComponentIndex, mileageExceptionIndex), tripListResponse.getFareComponentMileageExceptionLocation(currentTravellerIndex, m_fareComponentIndex, mileageExceptionIndex)));
            }
            fareComponent.setMileageInformation(mileageInformation);
        }
    }

    /**
     * Adds the component-level IATA checks first and the class differentials second. Each class
     * differential carries its own nested IATA checks, which are indexed within that differential.
     */
    private void setFareComponentIataCheckAndClassDifferentialDetails(FareComponent fareComponent, TripListResponse tripListResponse) {
        int currentTravellerIndex = tripListResponse.getCurrentTravellerIndex();
        for (int fcIataCheckIndex = 0; fcIataCheckIndex < getNumberOfIataChecks(tripListResponse); fcIataCheckIndex++) {
            String iataCheckCode = tripListResponse.getFareComponentIataCheckCode(currentTravellerIndex, m_fareComponentIndex, fcIataCheckIndex);
            String amount = tripListResponse.getFareComponentIataCheckAmount(currentTravellerIndex, m_fareComponentIndex, fcIataCheckIndex);

            String locationFrom = getIataCheckLocationFrom(tripListResponse, fcIataCheckIndex);
            String locationTo = getIataCheckLocationTo(tripListResponse, fcIataCheckIndex);
            // Locations come from the overridable getters, while the code and amount are always
            // read directly from the response.
            fareComponent.addIataCheck(new FareCalculationIataCheck(iataCheckCode, amount, locationFrom, locationTo));
        }
        for (int fcClassDifferentialIndex = 0; fcClassDifferentialIndex < getNumberOfClassDifferentials(tripListResponse); fcClassDifferentialIndex++) {

            String amount = tripListResponse.getFareComponentClassDifferentialAmount(currentTravellerIndex, m_fareComponentIndex, fcClassDifferentialIndex);
            String locationFrom = getClassDifferentialLocationFrom(tripListResponse, fcClassDifferentialIndex);
            String locationTo = getClassDifferentialLocationTo(tripListResponse, fcClassDifferentialIndex);
            // The differential is completed with its nested checks before being added, so it is
            // attached to the component only once fully built.
            FareComponentClassDifferential fcClassDifferential = new FareComponentClassDifferential(amount, locationFrom, locationTo);
            for (int fcClassDifferentialIataCheckIndex = 0; fcClassDifferentialIataCheckIndex < getNumberOfIataChecksInClassDifferential(tripListResponse, fcClassDifferentialIndex); fcClassDifferentialIataCheckIndex++) {
                fcClassDifferential.addIataCheck(new FareCalculationIataCheck(tripListResponse.getFareComponentClassDifferentialIataCheckCode(currentTravellerIndex, m_fareComponentIndex, fcClassDifferentialIndex, fcClassDifferentialIataCheckIndex), tripListResponse.getFareComponentClassDifferentialIataCheckAmount(currentTravellerIndex, m_fareComponentIndex, fcClassDifferentialIndex, fcClassDifferentialIataCheckIndex), getClassDifferentialIataCheckLocationFrom(tripListResponse, fcClassDifferentialIndex, fcClassDifferentialIataCheckIndex), getClassDifferentialIataCheckLocationTo(tripListResponse, fcClassDifferentialIndex, fcClassDifferentialIataCheckIndex)));
            }
            fareComponent.addClassDifferential(fcClassDifferential);
        }
    }

    /**
     * Left empty because this filler only reads the response. It is not final, unlike the segment
     * filler's version, so subclasses may add request content.
     */
    public void fillRequest(FareContext fareContext, Request request, Entity entity) {
        // No information to fill in
    }

    /**
     * Final, so the fill order below is the same for every subclass.
     */
    public final void updateFromResponse(FareContext fareContext, Response response, Entity entity) {
        if(LOGGER.isInfoEnabled()){
        	LOGGER.info("updateFromResponse()");
        }
        // A ClassCastException is thrown if the entity is not a FareComponent or the response is
        // not a TripListResponse.
        FareComponent fareComponent = (FareComponent) entity;
        TripListResponse tripListResponse = (TripListResponse) response;

        fareComponent.setLocationFrom(getLocationFrom(tripListResponse));
        fareComponent.setLocationTo(getLocationTo(tripListResponse));
        fareComponent.setApplicableFare(getAmount(tripListResponse));
        // A null fare basis leaves the entity's fare basis untouched.
        String fareBasis = getFareBasis(tripListResponse);
        if (fareBasis != null) {
        	
            // Both flags are site settings read through FareDatabaseHandler for the context's
            // site.
            boolean appendTcktToFareBasis = FareDatabaseHandler.getBooleanParameter(fareContext.getSiteContext(), "SITE_APPEND_TCKDES_TO_FB");
            boolean usePreferredFares = FareDatabaseHandler.getBooleanParameter(fareContext.getSiteContext(), "SITE_USE_PREFERRED_FARES");
            // Only when both flags are false is the fare basis cut at the first "/". For example,
            // "YLOW/CH" becomes "YLOW", and a value with no "/" is kept whole. An empty string or
            // a lone "/" has no token, so nextToken throws NoSuchElementException.
            if (!appendTcktToFareBasis && !usePreferredFares) {
                StringTokenizer stFareBasis = new StringTokenizer(fareBasis, "/");
                fareBasis = stFareBasis.nextToken();
            }
            fareComponent.setFareBasis(fareBasis);
        }
        // The ticket designator is stored separately, whatever the trimming of the fare basis
        // above.
        fareComponent.setTicketDesignator(getTicketDesignator(tripListResponse));
        {
            // Segments are added in response order. Each one is filled by its own segment filler,
            // then given its indicator here, because the segment filler does not set one.
            int numberOfSegments = getNumberOfFareComponentSegments(tripListResponse);
            for (int segmentIndex = 0; segmentIndex < numberOfSegments; segmentIndex++) {
                FareComponentSegment segment = new FareComponentSegment();
                FareComponentSegmentPricingRequestFiller segmentFiller = createFareComponentSegmentFiller(numberOfSegments, segmentIndex);
                segmentFiller.updateFromResponse(fareContext, response, segment);
                segment.setIndicator(getViaPointIndicator(tripListResponse, segmentIndex));
                fareComponent.addSegment(segment);
            }
        }
        // Runs after the segments, so if parsing fails here the segments have already been added
        // to the entity.
        setFareComponentMileageInformation(fareComponent, tripListResponse);
        setFareComponentIataCheckAndClassDifferentialDetails(fareComponent, tripListResponse);
    }

    protected String getTicketDesignator(TripListResponse tripListResponse) {
        return tripListResponse.getFareComponentTicketDesignator(tripListResponse.getCurrentTravellerIndex(), m_fareComponentIndex);
    }

    protected String getFareBasis(TripListResponse tripListResponse) {
        return tripListResponse.getFareComponentFareBasis(tripListResponse.getCurrentTravellerIndex(), m_fareComponentIndex);
    }


}
