package com.dalrotia.ocg.standard.business.faredriven.filler;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.air.AirProductClass;
import com.dalrotia.ocg.objectmodel.air.AirlineFareFamily;
import com.dalrotia.ocg.objectmodel.air.ClassOfService;
import com.dalrotia.ocg.objectmodel.air.FareFamily;
import com.dalrotia.ocg.objectmodel.air.pricing.AirFareSegmentPricingInfo;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySegmentInfo;
import com.dalrotia.ocg.objectmodel.common.journey.pricing.SegmentPricingInfo;
import com.dalrotia.ocg.objectmodel.common.price.Fee;
import com.dalrotia.ocg.objectmodel.common.price.FeeValue;
import com.dalrotia.ocg.objectmodel.common.price.Price;
import com.dalrotia.ocg.objectmodel.common.price.PriceAmount;
import com.dalrotia.ocg.objectmodel.common.pricing.AdditionalPricingInfo;
import com.dalrotia.ocg.objectmodel.common.pricing.AdditionalPricingInfoTypeEnum;
import com.dalrotia.ocg.objectmodel.common.ticket.FareDivision;
import com.dalrotia.ocg.objectmodel.common.ticket.Ticket;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketFareSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketInfo;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.helper.air.AirObjectHelper;
import com.dalrotia.ocg.objectmodel.helper.common.CodeDescriptorFactory;
import com.dalrotia.ocg.objectmodel.helper.common.price.PriceObjectHelper;
import com.dalrotia.ocg.objectmodel.helper.middleware.request.settings.PricingOptionHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CorporateRate;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CorporateRateTypeEnum;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.ApiPassengerTypeResolver;
import com.dalrotia.ocg.standard.business.farecommon.filler.TicketingTimeLimitHelper;
import com.dalrotia.ocg.standard.business.farecommon.util.ApiCabin;
import com.dalrotia.ocg.standard.business.farecommon.util.CabinFromRBDResolver;
import com.dalrotia.ocg.standard.business.farecommon.util.FareFunctionalLogger;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.farecommon.wrapper.FareResponse;
import com.dalrotia.ocg.standard.business.faredriven.FareDrivenMessages;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenCommandContext;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenSingleRequestContext;
import com.dalrotia.ocg.standard.business.masterpricer.AbstractProcessMasterPricer;
import com.dalrotia.ocg.standard.business.middleware.context.CommandContext;
import com.dalrotia.ocg.standard.business.middleware.context.SingleRequestContext;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.error.SubError;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Builds Ticket response messages.
 * This class is responsible for identifying and filling the following panels
 * <ul>
 * <li><TICKET_GROUP/> : {@code Ticket}
 * <li><TRAVELLERS>
 * <li><FEES/>
 * </ul>
 * 
 */
public class TicketBuilder {
    
    /**
     * Price type flagging form of payment fees eligibility
     */
    final static String PRICE_TYPE_OBI = "OBI"; //$NON-NLS-1$
    
    /**
     * Price type flagging form of payment fees eligibility
     */
    final static String PRICE_TYPE_OBF = "OBF"; //$NON-NLS-1$
    
    /**
     * Last ticketing date qualifier
     */
    final static String LAST_TICKETING_DATE_QUALIFIER = "LTD"; //$NON-NLS-1$
    
    /**
     * Segment pricing info without FareDivision Info
     */
    static ArrayList<AirFareSegmentPricingInfo> segmentPricingInfoWithoutFareFamily = 
        new ArrayList<AirFareSegmentPricingInfo>();

    /**
     * A logger
     */
    private static Logger s_logger = LoggerFactory.getLogger(TicketBuilder.class);

    /**
     * hidden constructor
     */
    private TicketBuilder() {
    }
    
    /**
     * Fills the ticket
     * 
     * @param response composite response
     * @param grpNumber Group/recommendation index. This parameter is 0-based.
     * @param tktNumber Ticket index. This parameter is 0-based.
     * @param rbdSolver rbdSolver
     * @param combinationHelper combinationHelper
     * @param ctx Fare Driven Command Context
     * @param fareFamiliesDictionary Dictionary of FareFamily available in FareDriven Response
     * @return the created {@link Ticket}
     * @throws FareInvalidConfigException when creating a ticket panel
     */
    public static synchronized Ticket createTicket(FareResponse response, int grpNumber, int tktNumber,
                              CabinFromRBDResolver rbdSolver, RecommendationCombinationInfo combinationHelper,
                              CommandContext ctx, Map<Integer, AirlineFareFamily> fareFamiliesDictionary)
        throws FareInvalidConfigException {

        // The ticket is assembled in this order: travellers, per-passenger price, fare segments,
        // pricing info, fees, validating carriers, then the discount flag. Fees must come after
        // the price, because they are added to that Price object.
        Ticket retValue = new Ticket();

        // Passenger type
        String paxTypeFromResponse = 
            response.getTicketSegmentPassengerType(grpNumber, tktNumber, 0, 0);

        paxTypeFromResponse = 
            ApiPassengerTypeResolver.getStandardPaxTypeCodeFareDriven(paxTypeFromResponse);

        CodeDescriptor CpaxTypeCD = ctx.getDecodeCache().getTravellerType(
            paxTypeFromResponse);
        retValue.setPricedTravellerType(CpaxTypeCD);

        String requestedPTC = 
            response.getTicketPTC(grpNumber, tktNumber, 0, 0);

        requestedPTC = ApiPassengerTypeResolver.getStandardPaxTypeCodeFareDriven(requestedPTC);

        boolean isInfant = ctx.isInfant(requestedPTC);

        CodeDescriptor CrequestedTravellerCD = new CodeDescriptor();
        CrequestedTravellerCD.setCode(requestedPTC);
        retValue.setRequestedTravellerType(CrequestedTravellerCD);

        int pricePax = response.getNumberOfTicketTravelers(grpNumber, tktNumber, 0);

        // Adding travellers
        for (int k = 0; k < pricePax; k++) {
            String apiPsgRef = response.getTicketPaxReference(grpNumber, tktNumber, 0, k);
            // The passenger reference must be numeric, or parseInt throws NumberFormatException. A
            // reference with no matching traveller gets a new Traveller typed with the requested
            // PTC.
            Traveller traveller = ctx.getTravellerFromApiReference(Integer.parseInt(apiPsgRef), isInfant);

            if (traveller == null) {
                traveller = new Traveller();
                traveller.setType(CrequestedTravellerCD);
            }
            CodeDescriptor typeFromTraveller = null;

            boolean isItPtcInRequestedTraveller = ctx.isItPtcInRequestedTraveller();
            //special case to get ITT/CHD/IIT on ITT pax type
            boolean keepRequestedIitType = isItPtcInRequestedTraveller && "IIT".equals(requestedPTC); //$NON-NLS-1$
            // When the IT PTC flag is set and the requested PTC is IIT, the requested type from
            // the response is kept. Otherwise each traveller with a coded type overwrites it, so
            // the last such traveller wins.
            if (!keepRequestedIitType) {
                typeFromTraveller = traveller.getType();
                if (typeFromTraveller != null && typeFromTraveller.getCode() != null) {
                    retValue.setRequestedTravellerType(typeFromTraveller);
                }
            }
            // Adding Traveller...
            retValue.addTraveller(traveller);
        }

        // Price
        Price ticket_pricePerTraveller = createTicketPricePerPax(response, ctx.isTaxIncludedInFare(), grpNumber, tktNumber);
        retValue.setPricePerTraveller(ticket_pricePerTraveller);

                
        // Fare details
        int noOfRequestedSegments = response.getNumberOfRequestedSegment();
        segmentPricingInfoWithoutFareFamily.clear();
        // One fare segment is built for each product info of each requested segment, in index
        // order. That order drives how fare families are passed back to earlier segments.
        for (int l = 0; l < noOfRequestedSegments; l++) {
            int noOfFaresInCurrentGroup = 
                response.getNumberOfTicketSegmentProductInfos(grpNumber, tktNumber, l);
            for (int k = 0; k < noOfFaresInCurrentGroup; k++) {
                TicketFareSegmentInfo segmentData =
                    createTicketFareSegmentInfo(response, grpNumber, tktNumber, l, k, ctx,
                    rbdSolver, combinationHelper, fareFamiliesDictionary);
                retValue.addFareSegmentInfo(segmentData);
            }

        }


        segmentPricingInfoWithoutFareFamily.clear();
        TicketInfo ticketPricingProposalInfo = 
            createTicketInfo(response, grpNumber, tktNumber, ctx);
        retValue.setPricingProposalInfo(ticketPricingProposalInfo);


        // refer fee ref
        Price pricePerPax = retValue.getPricePerTraveller();
        
        int noOfFeeReferences = response.getNumberOfTicketFeeReferences(grpNumber, tktNumber);
        for (int j = 0; j < noOfFeeReferences; j++) {
        	// Fee references must be numeric. A reference that resolves to no fee, or to a fee
        	// with an error or a dropped zero amount, is skipped.
        	int feeReferenceNumber = Integer.parseInt(response.getTicketFeeReference(grpNumber, tktNumber, j));
        	Fee fee = getFee(response, feeReferenceNumber, ctx);
        	if (fee != null) {
        		pricePerPax.addFee(fee);
        	}
        }

        // Add OB Fees
        int nbOfAmtWtax = response.getNumberOfTicketFareDetails(grpNumber, tktNumber);    
        for (int j2 = 0; j2 < nbOfAmtWtax; j2++) {
        	Fee fee = null;
	        // An OB amount becomes a fee only when OB fees are enabled in the context and the
	        // amount is strictly positive. A zero or negative amount adds nothing.
	        if ("OB".equalsIgnoreCase(response.getTicketFareDetailsAmountType(grpNumber, tktNumber, j2))) { //$NON-NLS-1$
	        	if (ctx.obFeeIsActivated()) {
	        		Double value = response.getTicketFareDetailsAmount(grpNumber, tktNumber, j2);
	        		if (value != null && value > 0.0d) {
		                fee = new Fee();
		                CodeDescriptor type = new CodeDescriptor();
		                type.setCode("12"); //$NON-NLS-1$
		                type.setName("OBFEES"); //$NON-NLS-1$
		                FeeValue feeValue = new FeeValue();
		                PriceAmount amount = new PriceAmount();
		                // This fee carries only a base amount with no currency, unlike fees built
		                // from the fee list.
		                amount.setBaseAmount(new Float(value.doubleValue()));
		                feeValue.setAmount(amount);
		                fee.setType(type);
		                fee.addValue(feeValue);
	        		}
	        	}
	        }
	        if (fee != null) {
		        pricePerPax.addFee(fee);
	        }
        }
        
        
        //manage Validating Carrier
        List l = response.getValidatingCarrierList(grpNumber, tktNumber);
        Iterator iter = null;
        if (l != null) {
        	DecodeCache cache = ctx.getDecodeCache();
			for (iter = l.iterator(); iter.hasNext(); ) {
				// Validating carriers are decoded and added in the order the response lists them.
				// A null list adds none.
				CodeDescriptor currentVC = cache.getSupplier((String) iter.next(), 0);
				retValue.addValidatingSupplier(currentVC);
			}
		}        
        boolean discountApplied = false;
        boolean isForcePtc = false;
        if (ctx instanceof FareDrivenCommandContext) {
        	if (((FareDrivenCommandContext) ctx).getRequestMapping() != null) {
        		SingleRequestContext currentRequestContext = 
        			((FareDrivenCommandContext) ctx).getRequestMapping().getSingleRequestContext(response.getRequestId());
        		if (currentRequestContext instanceof FareDrivenSingleRequestContext) {
        			isForcePtc = ((FareDrivenSingleRequestContext) currentRequestContext).isForcePtc();
        		}
        	}
        }
        
        // With forced PTC the ticket is always flagged as discounted, and the per-segment
        // passenger type check is skipped.
        if (isForcePtc) {			
        	discountApplied = true;
        	
        } else {
        
	        int nbRequestedSegments = response.getNumberOfTicketRequestedSegment(grpNumber, tktNumber);
	        // Both loops stop at the first segment whose priced passenger type differs from the
	        // requested one, so a single mismatch is enough to set the flag.
	        for (int sgtIndex = 0; sgtIndex < nbRequestedSegments && !discountApplied; sgtIndex++) {
	        	int nbSegmentProductInfo = response.getNumberOfTicketSegmentProductInfos(grpNumber, tktNumber, sgtIndex);        	
	        	for (int sgtProductInfoIdx = 0; sgtProductInfoIdx < nbSegmentProductInfo && !discountApplied; sgtProductInfoIdx++ ) {        		
	        		String pricedPTC = response.getTicketSegmentPassengerType(grpNumber, tktNumber, sgtIndex, sgtProductInfoIdx);
	        		// The comparison uses the normalized requested PTC set just after the
	        		// passenger types are read, not a traveller type that may have replaced the
	        		// requested type in the traveller loop. Case is ignored.
	        		if (!CrequestedTravellerCD.getCode().equalsIgnoreCase(pricedPTC)) {
	        			discountApplied = true;
	        		}
	        	}
	        }
        }
        
        retValue.setDiscountApplied(discountApplied);
        
        return retValue;
    }
    /**
     * Retrieves the fee for the given fee reference
     * Simple cache, so fees need to be found only once
     * However, fees can be fetched, even if they are not referenced...
     * 
     * @param response provides accessors
     * @param feeRef fee reference
     * @param ctx provides fees cache
     * @return the found fee, or newly populated fee if fee was not found.
     *         May return null in case of fee creation errors.
     */
    private final static Fee getFee(FareResponse response, int feeRef,
                                    CommandContext ctx) {
        @SuppressWarnings("unchecked")
        HashMap<Integer, Fee> feeCache = (HashMap<Integer, Fee>) ctx.getFees();

        // first checking if the fee was already retrieved
        Fee retValue = feeCache.get(feeRef);
        // Fees are cached in the command context by reference, so a fee shared by several tickets
        // is built once and the same Fee instance is reused.
        if (retValue != null) {
            return retValue;
        }

        // if not found, hence not populated, create the new fee...
        for (int j = 0; j < response.getNumberOfFees(); j++) {

            Integer apiRef = Integer.valueOf(response.getFeeReferenceNumber(j));
            
            if (apiRef != null && apiRef.intValue() == feeRef) {
                // The first fee entry carrying the wanted reference is used, and later duplicates
                // are never read.
                retValue = createFee(response, j, ctx);
                feeCache.put(apiRef, retValue); // cache the fee
                return retValue;
            }
        }

        // the fee could not be found...
        return null;
    }
    /**
     * Adds to the list of errors a new fee error message
     * 
     * @param errorCode it will be an int if this is an 
     *                   api error code else, it will be a string
     *                   stating the error cause
     */
    private static void addFeeError(String errorCode, ErrorList errorList) {
        com.dalrotia.ocg.standard.business.middleware.error.Error error = new com.dalrotia.ocg.standard.business.middleware.error.Error(ListMessageHandler.getUserErrorCode(FareDrivenMessages.NO_FEE_RETURNED)
                    .intValue(), "W"); //$NON-NLS-1$
        SubError sub_error = null;
        try {
            // A numeric code is reported as an API sub-error. Any other text is kept as the
            // sub-error message with code -1.
            int apiErrorCode = Integer.parseInt(errorCode);
            sub_error = new SubError(apiErrorCode, 1); // 1 means e_ec
        }
        catch (NumberFormatException nfExc) {
            sub_error = new SubError(-1, 1, errorCode);
        }
        finally {
            // The error is added to the list before its sub-error is attached. This works because
            // the list holds the same Error instance.
            errorList.add(error, true);
            
            error.setSubError(sub_error);
        }
    }
    /**
     * Fill the fee panel
     * 
     * @param response provides accessors
     * @param feeNumber refers the current fee
     * @param ctx command context
     * @return the created or null if no fee amount was transmitted
     */
    private static Fee createFee(FareResponse response, int feeNumber, CommandContext ctx) {
        Fee retValue = null;

        // check for fee parameters as they are used to transmit fee
        // returned status, or application error codes
        boolean checkFee = false;
        for (int j = 0; j < response.getNumberOfFeeParameters(feeNumber); j++) {
            String apiParamQual = response.getFeeParameterType(feeNumber, j);

            // Each ERR parameter adds its own warning to the panel's error list. A single ERR is
            // enough to stop the fee from being created.
            if ("ERR".equals(apiParamQual)) { // we have an error //$NON-NLS-1$
                checkFee = true; // then report the error instead of creating a fee

                String apiErrorCode = response.getFeeParameterValue(feeNumber, j);
                ErrorList errorList = FareDrivenPanelFiller.getErrorListForPanel(response, ctx);
                addFeeError(apiErrorCode, errorList);
            }
        }

        if (!checkFee) {
            // get the amount. If it is greater than Zero
            Float amount = new Float(response.getFeeAmount(feeNumber));
            // A zero amount is kept only when the context asks to display zero-amount fees. The
            // same flag also lets negative amounts through.
            if (amount > 0 || ctx.getSFMDisplayZeroAmountFees()) {
                retValue = createFeeFromAmount(response, amount, feeNumber);
            }
        }

        return retValue;
    }
    /**
     * Creates the fee from the given amount
     * 
     * @param response holds the appropriate values
     * @param amount  the fee amount
     * @param feeNumber
     * @return the populated fee
     */
    private static Fee createFeeFromAmount(FareResponse response, Float amount, int feeNumber) {
        Fee retValue = new Fee();

        // fee type
        CodeDescriptor feeTypeCD = new CodeDescriptor();
        feeTypeCD.setCode(response.getFeeType(feeNumber));
        retValue.setType(feeTypeCD);


        // Fee amt
        String feeCurrency = response.getFeeCurrency(feeNumber);

        FeeValue feeAmount = new FeeValue();
        String feeSign = response.getFeeSign(feeNumber);
              
        CodeDescriptor ccyCode = CodeDescriptorFactory.getCodeDescriptor(feeCurrency);
        PriceAmount amt = PriceObjectHelper.createPriceAmount(amount, ccyCode);
        feeAmount.setAmount(amt);

        // Only sign R turns the value into a refund with sign -1. The amount itself stays as
        // received, so the sign must be applied wherever it is read.
        if (feeSign != null && feeSign.equals("R")) { // We are calculating a Refund //$NON-NLS-1$
        	feeAmount.setSign((byte) -1);
        }

        retValue.addValue(feeAmount);

        return retValue;
    }

    /**
     * Creates the Price per passenger.
     * 
     * @param response provides accessors to the api response
     * @param fareWithTax indicates which amount shall be used as the base fare in the new price
     * @param recoGroupIndex
     * @param ticketIndex 
     * @return the pricePerPax
     */
    private static Price createTicketPricePerPax(FareResponse response, 
    		boolean fareWithTax, int recoGroupIndex, int ticketIndex) {

        Float fareAmount = new Float(0);
        boolean fareAmountIdentified = false;
        

        // Look for the XOB amount type if available
        int noOfFareComponent = response.getNumberOfTicketFareDetails(recoGroupIndex, ticketIndex);
        
        for (int iPriceComponent = 0; iPriceComponent < noOfFareComponent; iPriceComponent++) {
            
        	//Check if current fare component has the XOB amount type
            if ("XOB".equalsIgnoreCase(response.getTicketFareDetailsAmountType(recoGroupIndex, ticketIndex, iPriceComponent))){ //$NON-NLS-1$
            	Double value = response.getTicketFareDetailsAmount(recoGroupIndex, ticketIndex, iPriceComponent);
            	
            	if (value != null) {
            	    fareAmount = new Float(value.floatValue());
            	}
            	
            	fareAmountIdentified = true;
            	break;
            }        	        
        }
        
        //XOB amount type is not found
        if (!fareAmountIdentified) {
            
        	// Without any XOB entry, the ticket total fare amount is used.
        	fareAmount = new Float(response.getTicketTotalFareAmount(recoGroupIndex, ticketIndex));
        }

        // Taxes are narrowed to float, so the amounts carry float precision.
        float totalTaxesAmount = (float) response.getTicketTotalTaxAmount(recoGroupIndex, ticketIndex);

        // Create amount object...
        float baseAmount = fareWithTax ? (fareAmount.floatValue() - totalTaxesAmount) : fareAmount.floatValue();
        
        // When taxes are included in the fare they are subtracted to get the base. For example,
        // fare 120.50 and taxes 20.50 give base 100.00. Otherwise the base is 120.50 and the 20.50
        // taxes are carried alongside it.
        PriceAmount priceAmountPerPax = 
            PriceObjectHelper.createPriceAmountWithTotalTaxes(new Float(baseAmount), new Float(totalTaxesAmount), null);

        // Obtain the price...
        return PriceObjectHelper.createPrice(priceAmountPerPax);
    }

    /**
     * Fills the FaresSegmentInfo object with the given response fare information...
     * 
     * 
     * @param response Gives access to the response data
     * @param recoGroupIndex Group/recommendation index. This parameter is 0-based.
     * @param ticketIndex Ticket Carrier index. This parameter is 0-based.
     * @param requestedElementIndex
     * @param segmentIndex
     * @param commandContext
     * @param rbdSolver 
     * @param combinationHelper 
     * @param fareFamiliesDictionary Dictionary of All FareFamily in response
     * 
     * @return TicketFareSegmentInfo
     * @throws FareInvalidConfigException 
     */
    static TicketFareSegmentInfo createTicketFareSegmentInfo(FareResponse response, int recoGroupIndex, int ticketIndex, int requestedElementIndex, 
        int segmentIndex, CommandContext commandContext, CabinFromRBDResolver rbdSolver,
        RecommendationCombinationInfo combinationHelper, Map<Integer, AirlineFareFamily> fareFamiliesDictionary)
            throws FareInvalidConfigException {

        // Looks for Transportation Segment data
        TicketFareSegmentInfo ret_fareSegment = new TicketFareSegmentInfo();
        TicketSegmentInfo transportationSegmentData = 
            createTicketSegmentInfo(response, recoGroupIndex, ticketIndex, requestedElementIndex, segmentIndex, commandContext, rbdSolver,
            combinationHelper);
        
        // Sets the SegmentInfo...
        ret_fareSegment.setSegmentInfo(transportationSegmentData);

        SegmentPricingInfo airFareInfo = createSegmentPricingInfo(response, recoGroupIndex, 
        		ticketIndex, requestedElementIndex, segmentIndex, commandContext, fareFamiliesDictionary);

        // Sets the segmentPricingInfo...
        ret_fareSegment.setPricingInfo(airFareInfo);


        return ret_fareSegment;
    }

    
    /**
     * Fills the {@link SegmentPricingInfo}
     * 
     * @param apiResponse
     * @param recoGroupIndex
     * @param ticketIndex
     * @param requestedElementIndex
     * @param segmentIndex
     * @param ctx
     * @param fareFamiliesDictionary Dictionary of all FareFamily in response
     * @return the filled {@link SegmentPricingInfo}
     */
    public static synchronized SegmentPricingInfo createSegmentPricingInfo(FareResponse apiResponse, int recoGroupIndex,
        int ticketIndex, int requestedElementIndex, int segmentIndex, CommandContext ctx,
        Map<Integer, AirlineFareFamily> fareFamiliesDictionary) {
        // Looks for AirFareSegmentPricingInfo data
        String fareBasis = apiResponse.getTicketSegmentFareBasis(recoGroupIndex, ticketIndex, requestedElementIndex, segmentIndex);
        // fareBasis is mandatory
        String fareType = apiResponse.getTicketSegmentFareType(recoGroupIndex, ticketIndex, requestedElementIndex, segmentIndex);
        // fareType is mandatory
        
        
        // decoding the rate type
        CodeDescriptor fareTypeCD = ctx.getDecodeCache().getRateType(fareType, 0);
        
        CorporateRate corporateRate = null;

        // getting corporate info
        int nbCorporateId = apiResponse.getNumberOfTicketSegmentCorporateId(recoGroupIndex, ticketIndex, requestedElementIndex,
                                                                                segmentIndex);
        // looking for corporate code
        if (nbCorporateId > 0) {
            // corporateId is optional
            // requesting the last rank as we will pick the masked corporate ID 
            String corporate_id = apiResponse.getTicketSegmentCorporateId(recoGroupIndex, ticketIndex, requestedElementIndex, 
                                                                          segmentIndex, nbCorporateId - 1);
            // The corporate fare type is derived from the fare type, and the last corporate ID
            // rank is paired with it.
            CorporateRateTypeEnum type = FillerUtil.resolveCorporateFareType(fareType);

            corporateRate = PricingOptionHelper.createCorporateRate(type, corporate_id);
        }
        
        // Check Breakpoint: 
    	// 		Breakpoint Indicator is not exist in response => BreakPoint is null
    	// 		Breakpoint Indicator is Y => Breakpoint is true
    	// 		Breakpoint Indicator is N => Breakpoint is false
        Boolean fareBreakpoint = null;
        String stringFareBreakpoint = apiResponse.getTicketSegmentBreakPoint(recoGroupIndex, ticketIndex, requestedElementIndex, segmentIndex);
        if (stringFareBreakpoint != null) {
        	// Only Y, matched case-insensitively, gives true. Any other present value gives false,
        	// and only an absent indicator stays null.
        	fareBreakpoint = stringFareBreakpoint.equalsIgnoreCase(FillerConstants.Y) ? Boolean.valueOf(true) : Boolean.valueOf(false);
        }
        FareFamily segmentFareFamily = null;
        
        // Continue filler Fare Family information
        if (fareBreakpoint != null && fareBreakpoint.booleanValue()) {
        	// Fare Family information is not exist by default
        	// Only if Breakpoint is Y, We will find Fare Family information in response for the current segment
        	// If doen't exist, Need to check fare family information of previous segment
        	// fareFamily is belong to condition name - no matter fareType is Corporate or Public
        	
        	int nbFareFamily = apiResponse.getNumberOfTicketSegmentFareFamilyRefDetails(recoGroupIndex, ticketIndex, requestedElementIndex, segmentIndex);
        	for (int j = 0; j < nbFareFamily; j++) {
        		// Check if current reference is Fare Family reference number
        		String refQualifier = apiResponse.getTicketSegmentFareFamilyRefQualifier(recoGroupIndex, ticketIndex, requestedElementIndex, segmentIndex, j);        		
        		// Only the first reference with qualifier F is used, and the loop breaks right
        		// after it whether or not the dictionary holds that key. Other qualifiers are
        		// skipped.
        		if (FillerConstants.F.equals(refQualifier)) {
        			// Get dictionary key from response
        			String refNumber = apiResponse.getTicketSegmentFareFamilyRefNumber(recoGroupIndex, ticketIndex, requestedElementIndex, segmentIndex, j);        			
        			if (refNumber != null) {
        				// The reference must be numeric, otherwise Integer.valueOf throws
        				// NumberFormatException. A number absent from fareFamiliesDictionary
        				// leaves segmentFareFamily null.
        				segmentFareFamily = fareFamiliesDictionary.get(Integer.valueOf(refNumber));
        			}

        			// Check 
        			// if current segmentFareFamily exist => Complete filler Fare Family information for current segmentPricingInfo and previous non Fare Family segmentPricingInfo
        			// if current segmentFareFamily doesn't exist => Complete filler Fare Family information for current segmentPricingInfo only
        			if (segmentFareFamily != null) {
        				// Continue filler for FareFamily of non Fare Family of segmentPricingInfo (previous segment)
        				for (AirFareSegmentPricingInfo info : segmentPricingInfoWithoutFareFamily) {
        					// The family found on this breakpoint segment is pushed back onto all
        					// earlier non-breakpoint segments. The list is cleared after every Y
        					// breakpoint, even when no family was found, so those queued segments
        					// then keep no family.
        					info.setFareDivision(segmentFareFamily);
        				}						
        			}
        			// Break if segmentFareFamily exist or not and filler, we only need one refDetails corresponding
        			break;
        		}
        	}
        	
        	// Clear the segmentPricingInfoWithoutFareFamily list, we fill FareFamily for all of them.
            segmentPricingInfoWithoutFareFamily.clear(); 
            
        }

        
              
        // Sets the AirFareInfo...
        AirFareSegmentPricingInfo airFareSegmentPricingInfo = 
        	createAirFareSegmentInfo(fareBasis, fareTypeCD, corporateRate, 
        			fareBreakpoint, segmentFareFamily);
        
        //Segment with breakpoint has already fillered fareFamilyInfo
        //and segment without breakpoint has no fareFamilyInfo to fill
        if (fareBreakpoint == null || !fareBreakpoint) {
        	// A segment whose breakpoint is absent or not Y is queued in the static
        	// segmentPricingInfoWithoutFareFamily list. It stays queued until a later Y-breakpoint
        	// segment supplies a fare family, which is then copied onto every queued entry.
        	// Segments must therefore be built in itinerary order, because a segment's family
        	// comes from the next breakpoint after it.
        	segmentPricingInfoWithoutFareFamily.add(airFareSegmentPricingInfo);
        }
        
        return airFareSegmentPricingInfo;
    }
    
    /**
     * Creates and fill a new {@link AirFareSegmentPricingInfo}
     * @param fareBasis
     * @param fareTypeCD
     * @param corporateRate
     * @param fareBreakpoint
     * @param fareFamily
     * @return
     */
    static AirFareSegmentPricingInfo createAirFareSegmentInfo(String fareBasis, CodeDescriptor fareTypeCD, CorporateRate corporateRate,
        Boolean fareBreakpoint, FareDivision fareFamily) {
        AirFareSegmentPricingInfo airFareInfo = new AirFareSegmentPricingInfo();

        airFareInfo.setFareBasis(fareBasis);
        airFareInfo.setFareType(fareTypeCD);

        // The corporate rate is added only when the segment returned at least one corporate ID.
        if (corporateRate != null) {
            airFareInfo.addCorporateRate(corporateRate);
        }
        
        // Set Breakpoint for TicketSegmentInfo
        airFareInfo.setFareBreakPoint(fareBreakpoint);
        
        // The fare division is left unset here for segments without a family. A later breakpoint
        // segment may still fill it through the queued list.
        if (fareFamily != null) {
        	airFareInfo.setFareDivision(fareFamily);
        }
        return airFareInfo;
    }
    

    /**
     * Fills the TransportationSegment object with the given response data.
     * 
     * @param masterPricerResponse The API response
     * @param recoGroupIndex Group/recommendation index. This parameter is 0-based.
     * @param ticketIndex Ticket Carrier index. This parameter is 0-based.
     * @param requestedElementIndex
     * @param segmentIndex Segment index index. This parameter is 0-based.
     * @param ctx Command Context
     * @param rbdSolver .
     * @param combinationHelper .
     * @return filled {@link TicketSegmentInfo}
     * @throws FareInvalidConfigException 
     */
    static TicketSegmentInfo createTicketSegmentInfo(FareResponse masterPricerResponse, int recoGroupIndex,
        int ticketIndex, int requestedElementIndex, int segmentIndex, CommandContext ctx, CabinFromRBDResolver rbdSolver,
        RecommendationCombinationInfo combinationHelper) throws FareInvalidConfigException {

        TicketSegmentInfo ret_ticketSegment = new TicketSegmentInfo();

        // booking class
        String bc = masterPricerResponse.getTicketSegmentRBD(recoGroupIndex, ticketIndex, requestedElementIndex, segmentIndex);

        String availabilityStatus = masterPricerResponse.getTicketSegmentAvlStatus(recoGroupIndex, ticketIndex, requestedElementIndex,
                                                                                   segmentIndex);

        ClassOfService classOfService = AirObjectHelper.createClassOfService(bc, availabilityStatus);		

        String cabinFromApi = masterPricerResponse.getTicketSegmentCabin(recoGroupIndex, ticketIndex, requestedElementIndex, segmentIndex);
        String cabinCode;
        // Mode 1 keeps the cabin from the response as is, and mode 4 only converts it. Every other
        // mode resolves the cabin from the booking class and falls back to the converted cabin.
        if (ctx.getBackendCabinMode() == 1) {
        	cabinCode = cabinFromApi;
        } else if (ctx.getBackendCabinMode() == 4) {
        	cabinCode = ApiCabin.convertOutputCabinFromApi2be(cabinFromApi);
        } else {
	        // The element iterator covers every availability element of the requested bound, so
	        // all of them take part in resolving the cabin.
	        cabinCode = getCabinFromRBD(ctx, rbdSolver, combinationHelper.getElementIteratorForBound(requestedElementIndex), segmentIndex, classOfService.getRbdCode(),
	            cabinFromApi);
	        if (s_logger.isDebugEnabled()) {
		        s_logger.debug("Rbd '" + classOfService.getRbdCode() + "' (given in api cabin '" + cabinFromApi + "'),"
		                       + " is decoded into Booking Engine cabin '" + cabinCode + "'");
	        }
        }

        DecodeCache decodeCache = ctx.getDecodeCache();
        // The product class holds exactly one class of service, the one built from this segment's
        // booking class and availability status.
        AirProductClass productClass = createCabinWithSingleClassOfService(cabinCode, classOfService, decodeCache);
        ret_ticketSegment.setTargetedProductClass(productClass);

        return ret_ticketSegment;
    }


    /**
     * Gets the cabin for the given rbd
     * 
     * @param ctx  command context, provides mode to use
     * @param rbdSolver .

     * @param availSetIterator
     * @param segmentIndex
     * @param rbd booking class
     * @param apiCabin 
     * @return the <b><u>BE</u></b> cabin for the given rbd
     */
    private static String getCabinFromRBD(CommandContext ctx, CabinFromRBDResolver rbdSolver,
                                        Iterator availSetIterator, int segmentIndex, String rbd, String apiCabin) {
        Set cabinsSet = new HashSet();

        AvailabilityElementInfo availElementInfo = null;
        AvailabilitySegmentInfo availSegmentInfo = null;
        TransportationSegment segment = null;
        String airline = null;
        String org = null;
        String dst = null;
        // Every availability element of the bound must have a segment at segmentIndex. Its
        // carrier, route, flight number and start date are handed to the resolver.
        while (availSetIterator.hasNext()) {
            availElementInfo = (AvailabilityElementInfo) availSetIterator.next();
            availSegmentInfo = availElementInfo.getSegmentAt(segmentIndex);
            segment = (TransportationSegment) availSegmentInfo.getSegment();
            
            airline = segment.getMarketingSupplier().getCode();
            org = segment.getFrom().getLocation().getLocation().getCode();
            dst = segment.getTo().getLocation().getLocation().getCode();
            Integer flightNb = Integer.valueOf(segment.getTransportNumber());
            String equipment = "";
            String cabinFromRbd = rbdSolver.solveCabinFromClassOfService(airline,
                                                                         org,
                                                                         dst, 
                                                                         rbd,
                                                                         equipment,
                                                                         flightNb, 
                                                                         segment.getStartDate());
            
            if (cabinFromRbd != null && cabinFromRbd.length() > 0) {		
                cabinsSet.add(cabinFromRbd);
            }
        }

        // Exactly one distinct non-empty cabin across all availability elements is taken as the
        // answer. For example, {M} returns M. Both {} and {M, W} fall through to the cabin sent in
        // the response.
        if (!cabinsSet.isEmpty() && cabinsSet.size() == 1) {
        	return ((String) cabinsSet.iterator().next());
        }
        
        //transform % api cabin to BE cabin
        String cabinFromApiAsBECode = ApiCabin.convertOutputCabinFromApi2be(apiCabin);
        // In mode 2 the converted cabin is returned silently. Other modes return the same value
        // but first log the mismatch as a warning and as a functional log entry.
        if (ctx.getBackendCabinMode() == 2) {
        	return cabinFromApiAsBECode;
        }
        
        // org, dst and airline come from the last availability element read. They stay null in the
        // message if the iterator gave no element.
        String log = "For rbd '" + rbd + "', given in api cabin '" + apiCabin + "' (segment " + segmentIndex + "), " +
            "info from PSGetAirImpFromAirlineList " +
            "(e.g. with [" + org + "-" + dst + "," + airline +"]) gives us: " +
            cabinsSet + " --> " +
            "taking api cabin info to set BE cabin to '" + cabinFromApiAsBECode + "'";
        s_logger.warn(log);
    	FareFunctionalLogger.log(TicketBuilder.class, AbstractProcessMasterPricer.s_masterPricerBasicFlowSignature, 7, 
    		"CABIN DEFINITION ISSUE CANDIDATE", 
    		-1, 
    		log);

        return cabinFromApiAsBECode;
    }

    /**
     * Creates a new product class entity with only one class of service defined in it.
     * 
     * @param cabinCode The cabin code
     * @param targetClassOfService The class of service
     * @param decodeCache The decode cache
     * @return Returns the product class
     */
    static AirProductClass createCabinWithSingleClassOfService(String cabinCode, ClassOfService targetClassOfService,
                                                         DecodeCache decodeCache) {
           
        AirProductClass resultCabin = new AirProductClass();
        CodeDescriptor cabinDescriptor = decodeCache.getProductClassDescriptionForType(cabinCode, 0);
        resultCabin.setCabin(cabinDescriptor);
        resultCabin.addClassOfService(targetClassOfService);

        return resultCabin;

    }

    /**
     * Creates the ticket pricing proposal info object
     * 
     * @param response provides accessors
     * @param ticketIndex refers to the concerned ticket
     * @param ctx the command context, provides caches
     * @param grpNumber Group/recommendation index. This parameter is 0-based.
     * @return the created or null
     */
    static TicketInfo createTicketInfo(FareResponse response, int grpNumber, int ticketIndex, CommandContext ctx) {
        TicketInfo retValue = null;
        
        int paxPricingMsgCount = response.getNumberOfTicketFares(grpNumber, ticketIndex);
        
        // Without fare messages the result stays null unless an OBF or OBI price type creates it
        // below.
        if (paxPricingMsgCount != 0) {
        	retValue = new TicketInfo();

        	DecodeCache decodeCache = ctx.getDecodeCache();
        	
        	for (int k = 0; k < paxPricingMsgCount; k++) {

        		// get valid subject
        		String messageSubject = response.getTicketFarePricingMessageSubject(grpNumber, ticketIndex, k);
        		// get status
        		String status = response.getTicketFarePricingMessageCode(grpNumber, ticketIndex, k);

        		int numberOfInfo = response.getNumberOfTicketFarePricingMessageDescriptions(grpNumber, ticketIndex, k);

        		// in case we find the Last ticketing date qualifier than get the corresponding info data
        		if (LAST_TICKETING_DATE_QUALIFIER.equals(messageSubject) && numberOfInfo > 1) {
        			// Get the last ticketing date from the PaxFareProduct attached picpm message
        			// Message subject is optional in ATF
					// Look only for the second item of info data, the date!
        			// Date examples:                            14APR08
        			//                                                 14APR2007
                			String LTDString = response.getTicketFarePricingMessage(grpNumber, ticketIndex, k, 1); // info

                			try {
        				Date ltd = decodeCache.getLightDate_MonthInText(LTDString);

        				// The date as received is stored before the site ticketing time limit
        				// adjusts it. On a parse error neither date is set, but the message is
        				// still added as additional info.
        				retValue.setLastTicketingDateBackend(ltd);

        				//correction of last ticketing date when site is given
        				ltd = TicketingTimeLimitHelper.adjustLastTicketingDate(ltd, ctx.getSiteTicketingTimeLimit(), ctx.getLocalToGMTDateService(), ctx.getOfficeID());
        				
        				retValue.setLastTicketingDate(ltd);
        			} catch (ParseException pe) {
                			    s_logger.error("Could not parse following date string with expected last ticket date format: '"+LTDString+"'");
                                    }
        		}
            
        		AdditionalPricingInfo information = new AdditionalPricingInfo();

        		CodeDescriptor descriptor = CodeDescriptorFactory.getCodeDescriptor(status, messageSubject);
            
        		information.setInfoQualifier(descriptor);

        		// All descriptions are kept, including the date text already parsed above.
        		for (int j = 0; j < numberOfInfo; j++) {

        			String info = response.getTicketFarePricingMessage(grpNumber, ticketIndex, k, j);
            
        			information.addDescription(info);
        		}
            
        		retValue.addAdditionalInfo(information);
        	}
        }
        // Price types are checked even when there are no fare messages, so OBF or OBI can yield a
        // TicketInfo holding only the eligibility flag.
        int nbPriceType = response.getTicketNumberOfPriceType(grpNumber, ticketIndex);

        for (int k = 0; k < nbPriceType; k++) {
        	String priceType = response.getTicketPriceType(grpNumber, ticketIndex, k); 
        	// OBF and OBI both yield the same eligibility flag, and the loop breaks so it is added
        	// at most once.
        	if (PRICE_TYPE_OBF.equals(priceType) || PRICE_TYPE_OBI.equals(priceType)) {
        		if (retValue == null) {
        			retValue = new TicketInfo();
        		}
                AdditionalPricingInfo priceTypeInfo = new AdditionalPricingInfo();
	            priceTypeInfo.setType(AdditionalPricingInfoTypeEnum.FORM_OF_PAYMENT_FEES_ELIGIBLE);
            	retValue.addAdditionalInfo(priceTypeInfo);
        		break;
        	}
        }

        return retValue;
    }

}
