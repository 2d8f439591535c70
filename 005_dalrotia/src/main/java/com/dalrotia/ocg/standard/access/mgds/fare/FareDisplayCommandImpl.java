/*
 * Turns a FareDisplayRequest into a provider fare-display request made of one OriginDestination
 * block and one FareOptions block, and wraps the provider's reply in FareDisplayResponseImpl.
 * buildRequest calls the static builders, and buildFareOptions in turn uses buildRestrictions and
 * getOfficeId. None of them keeps state, so an instance holds no data between calls. Only the
 * first requested segment, booking class, cabin, corporate ID and included carrier are read. The
 * two-argument execute delegates to PassCommand.execute and casts the result.
 */
package com.dalrotia.ocg.standard.access.mgds.fare;

import com.dalrotia.ocg.objectmodel.air.AirCabin;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.helper.EnumsBinding;
import com.dalrotia.ocg.objectmodel.middleware.request.RateRestrictionEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareApplicationTypeEnum;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.FareDisplayCommand;
import com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.FareDisplayProviderFeatures;
import com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.FareDisplayRequest;
import com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.FareDisplayResponse;
import com.dalrotia.ocg.standard.access.mgds.PassCommand;
import com.dalrotia.ocg.standard.access.mgds.fare.input.PrivateFares;
import com.dalrotia.ocg.standard.access.mgds.fare.input.Restrictions;
import com.dalrotia.ocg.standard.access.mgds.fare.input.faredisplay.FareDisplayReq;
import com.dalrotia.ocg.standard.access.mgds.fare.input.faredisplay.FareOptions;
import com.dalrotia.ocg.standard.access.mgds.fare.input.faredisplay.OriginDestination;
import com.dalrotia.ocg.standard.access.mgds.fare.input.faredisplay.TravelerInfo;
import com.dalrotia.ocg.standard.access.mgds.fare.output.faredisplay.FareDisplayResponseImpl;
import com.dalrotia.ocg.standard.access.mgds.helpers.AirCabinHelperXX1;
import com.dalrotia.ocg.standard.access.mgds.helpers.FareDisplayTripTypeMapper;
import com.dalrotia.ocg.util.api.PassVerbHandler;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Date;

import org.apache.commons.lang.StringUtils;

public class FareDisplayCommandImpl extends PassCommand implements FareDisplayCommand {

	@Override
	protected DataMap buildRequest(Request request, VerbHandler verbHandler) throws FunctionalException {
		FareDisplayRequest fareDisplayRequest = (FareDisplayRequest) request;
		FareDisplayReq fareDisplayRQ = new FareDisplayReq();

                // Set the journey
		fareDisplayRQ.addOriginDestination(buildOriginAndDestination(fareDisplayRequest));
                // set the options
		fareDisplayRQ.addFareOptions(buildFareOptions(fareDisplayRequest, verbHandler));

		// The builder is local to this call, so only the cloned map leaves the method.
		return (DataMap) fareDisplayRQ.getRQDataMap().clone();
	}

	@Override
	protected Response buildResponse(DataMap response, VerbHandler verbhandler) throws FunctionalException {
		return new FareDisplayResponseImpl(response);
	}

	/*******************************************************************************/
	/*******************************************************************************/
	/*************************** PRIVATE SECTION ***********************************/
	/**
         * Method to build  OriginDestination TAG
         * 
	 * @param fromRequest
	 */
	private static OriginDestination buildOriginAndDestination(FareDisplayRequest fromRequest) {
		// Only segment 0 is read; empty codes and null dates leave the matching attribute unset
		// rather than blank.
		OriginDestination originDestination = new OriginDestination();

		// set segment attributes

		String origin = fromRequest.getRequestedSegmentDepartureLocationCode(0);
		if (StringUtils.isNotEmpty(origin))
			originDestination.setDepartureCityCode(origin);
		String dest = fromRequest.getRequestedSegmentArrivalLocationCode(0);
		if (StringUtils.isNotEmpty(dest))
			originDestination.setArrivalCityCode(dest);
		Date depDate = fromRequest.getRequestedSegmentDate(0);
		if (null != depDate)
			originDestination.setDepartureDate(depDate);
		Date retDate = fromRequest.getReturnDate();
		if (retDate != null)
			originDestination.setReturnDate(retDate);

		// set other attributes
		// Public together with negotiated or corporate fares requests both fare types
		if (fromRequest.isPublicFareRequested()
				&& (fromRequest.isNegotiatedPrivateFareRequested() || fromRequest.isCorporateFareRequested())) {
			originDestination.setFareType("BOTH");
		} else if (fromRequest.isPublicFareRequested()) {
			originDestination.setFareType("PUBL");
		} else {
			// Reached for negotiated-only or corporate-only requests and also when no fare kind is
			// requested, so NEGO is the default; e.g. all three flags false still send NEGO.
			originDestination.setFareType("NEGO");
		}

		FareApplicationTypeEnum fate = fromRequest.getFareApplicationType();
		if (null != fate) {
			// A fare application type that the mapper does not translate gives null and leaves the
			// trip type unset.
			String appType = FareDisplayTripTypeMapper.getFareDisplayApplicationTypeFromFareEnum(fate);
			if (null != appType)
				originDestination.setTripType(appType);
		}
		if (null != fromRequest.getItineraryGlobalDirectionIndicator()) {
			String globalIndic = EnumsBinding.fromGlobalDirectionIndicatorEnum(fromRequest
					.getItineraryGlobalDirectionIndicator());
			originDestination.setGlobalIndicator(globalIndic);
		}
		return originDestination;
	}

	/**
	 * Builds the options.
         * 
	 * @param fromRequest
         *            the from request
         * @return the fare options
	 */
	private static FareOptions buildFareOptions(FareDisplayRequest fromRequest, VerbHandler verbHandler) {
		FareOptions fareOptions = new FareOptions();

                // BookingCode
		if (fromRequest.getNumberOfItineraryBookingClasses() > 0)
			fareOptions.setBookingCode(fromRequest.getItineraryBookingClass(0));

                // IS negociated
		if (fromRequest.isNegotiatedPrivateFareRequested()) {
			PrivateFares privateFares = new PrivateFares();
			privateFares.setOffice(getOfficeId(verbHandler), null);
			fareOptions.addPrivateFares(privateFares);
		}

                // IsCorporate
		if (fromRequest.isCorporateFareRequested())
			fareOptions.addCorporateCode(fromRequest.getCorporateID(0), getOfficeId(verbHandler));

                // Cabin
		int nbCabins = fromRequest.getNumberOfItineraryCabins();
		if (nbCabins > 0) {
			AirCabin airCabin = fromRequest.getItineraryCabin(0);
			// Cabin codes the helper cannot map come back null and are skipped.
			String xx1CabinCode = AirCabinHelperXX1.toXX1CabinCode(airCabin);
			if (null != xx1CabinCode)
				fareOptions.setCabin(xx1CabinCode);
		}
                // the first included carrier
		int nbIncludedAirlines = fromRequest.getNumberOfItineraryIncludedCarriers();
		if (nbIncludedAirlines > 0)
			fareOptions.setAirlineCode(fromRequest.getItineraryIncludedCarrier(0));

		// Include sends Y, and withhold or exempt send N; a tax option that is none of these
		// leaves the flag unset.
		if (fromRequest.hasTaxGlobalOption()) {
			if (fromRequest.isTaxGlobalOptionInclude())
				fareOptions.setTaxInclude("Y");
			else if (fromRequest.isTaxGlobalOptionWithhold() || fromRequest.isTaxGlobalOptionExempt())
				fareOptions.setTaxInclude("N");
		}
                // Restrictions
		fareOptions.addRestrictions(buildRestrictions(fromRequest));

                // TravelerInfo
		int nbOfTravelerInfo = fromRequest.getNumberOfTravelerInfo();
		for (int i = 0; i < nbOfTravelerInfo; i++) {
			// Each traveler info type must be non-null, since its code is read directly; one
			// TravelerInfo is added per entry, in order.
			CodeDescriptor travType = fromRequest.getTravelerInfoType(i);
			TravelerInfo ti = new TravelerInfo();
			ti.setTravelerType(travType.getCode());
			fareOptions.addTravelerInfo(ti);

		}
		return fareOptions;
	}

        /**
         * Build the Tag Restrictions 
         * 
         * @param fromRequest
         * @return the restrictions, or null when the request has none
         */
	private static Restrictions buildRestrictions(FareDisplayRequest fromRequest) {
                Restrictions restrictions =null;
		int nbRestrictions = fromRequest.getNumberOfFareRestrictions();
                if (nbRestrictions>0) {
                     restrictions = new Restrictions();

                    for (int i = 0; i < nbRestrictions; i++) {
                            RateRestrictionEnum rateRestrictionEnum = fromRequest.getFareRestriction(i);
                            // Enum values other than these four are ignored, and a repeated value
                            // just sets the same flag again.
                            if (RateRestrictionEnum.MINIMUM_STAY.equals(rateRestrictionEnum)) {
                                    restrictions.setMinimumStayOption(true);
                            } else if (RateRestrictionEnum.MAXIMUM_STAY.equals(rateRestrictionEnum)) {
                                    restrictions.setMaximumStayOption(true);
                            } else if (RateRestrictionEnum.ADVANCE_PURCHASE.equals(rateRestrictionEnum)) {
                                    restrictions.setAdvanceOption(true);
                            } else if (RateRestrictionEnum.PENALTY.equals(rateRestrictionEnum)) {
                                    restrictions.setPenaltyOption(true);
                            }
                    }                    
                }
		return restrictions;
	}

	private static final String getOfficeId(VerbHandler verbHandler) {
		// Requires the handler to be a PassVerbHandler; any other handler type raises
		// ClassCastException.
		return ((PassVerbHandler) verbHandler).getPCC();
	}

	/*******************************************************************************/
	/*******************************************************************************/
	/*************************** PUBLIC SECTION ************************************/
	public FareDisplayResponse execute(FareDisplayRequest request, VerbHandler verbHandler) throws CommandException {
            return (FareDisplayResponse) super.execute(request, verbHandler);
	}

	/**
	 * This overload does not consult the provider features or PassCommand and returns null.
	 */
	@Override
	public FareDisplayResponse execute(FareDisplayRequest request,
		      VerbHandler verbHandler,
		      FareDisplayProviderFeatures providerFeatures)
	    	throws CommandException {
            return null;
	}


}
