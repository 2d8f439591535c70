package com.dalrotia.ocg.standard.business.riogrande.api;

import com.dalrotia.ocg.standard.business.riogrande.common.RgException;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Converts the Recommendation part of the output API results to RIO
 * Flattened format.
 */
public class RecommendationResult extends APIResultElement {

	/** Reference counter of output API results */
	protected int m_recommRefCounter = 1;

    /** Counter of duplicated recommendation in a same response */
    protected int m_numberOfDuplicatesCounter = 0;

	/**
	 * Creates a new converter of the Recommendations part of the Output API
	 * Results to RIO Flat format results, storing the operation results in the
	 * given <b>Output Flat Map</b>.
	 * 
	 * @param inMap
	 *            The <b>API Map</b>.
	 * @param resultMap
	 *            The <b>Output Flat Map</b>.
	 */
	public RecommendationResult(final DataMap inMap, final DataMap resultMap) {
		super(inMap, resultMap);
	}

	/**
	 * Use {@link #fromAPIFormat(DataMap)} instead.
	 */
	@Override
	public DataMap fromAPIFormat() {
		// Requested segments can only be resolved against a flight index map, which this form has
		// no way to receive.
		throw new UnsupportedOperationException("Converter from API format needs to be given a flight index DataMap");
	}

	/**
	 * Converts the recommendations from the <b>API Output result</b>, storing
	 * the operation result in a flat <b>Output RIO Map</b>
	 * 
	 * @param flightIndexMap
	 *            A reference to the flat <b>Output RIO Map</b>, used to link
	 *            each recommendation to the relative requested segment.
	 * @return A new flat <b>Output RIO Map</b> holding the recommendation
	 *         information.
	 */
	public DataMap fromAPIFormat(final DataMap flightIndexMap) throws RgException {		
	    // A null fee map turns off fee consolidation at group level.
	    return this.fromAPIFormat(flightIndexMap, null);
    }

	/**
	 * Converts the recommendations from the <b>API Output result</b>, storing
	 * the operation result in a flat <b>Output RIO Map</b>
	 * 
	 * @param flightIndexMap
	 *            A reference to the flat <b>Output RIO Map</b>, used to link
	 *            each recommendation to the relative requested segment.
	 * @param feeReductionMap
	 *            Fee information; when not empty, fees are consolidated per
	 *            recommendation group.
	 * @return A new flat <b>Output RIO Map</b> holding the recommendation
	 *         information.
	 */
	public DataMap fromAPIFormat(final DataMap flightIndexMap, final DataMap feeReductionMap) throws RgException {
		
		// Each API recommendation becomes one LIST_RECOMMENDATION_GROUP entry, and only if at
		// least one of its segmentFlightRef entries survives the duplicate check.
		final DataMap recommGroupMap = createOrderedDataMap();

        DataList recommList = getInMap().getAsDataList("recommendation");

        // An empty fee map counts the same as a null one.
        boolean isFeeInfoProvided = feeReductionMap != null && !feeReductionMap.isEmpty(); 
		
		int recommRef = 1;
		
		////////////////////// Recommendation ///////////////////////
		if (recommList != null && !recommList.isEmpty()) {
			for (int i = 0; i < recommList.size(); i++) {
			   
				final DataMap apiRecoGroupDM = recommList.getDataMapAt(i);
				
				final DataMap myRecommGroup = new DataMap();
				
				DataList myTicketGroup = null;
				
				// get the ticket group
				if (apiRecoGroupDM.containsKey("ticketGroup"))
                    myTicketGroup = apiRecoGroupDM.getAsDataList("ticketGroup"); 
				
				final DataList segmentFlightRefList = apiRecoGroupDM.getAsDataList("segmentFlightRef");
				
				if (segmentFlightRefList != null && !segmentFlightRefList.isEmpty()) {
					
                    for (int k = 0; k < segmentFlightRefList.size(); k++) {
                        
                        final DataMap segmentFlightRefMap = segmentFlightRefList.getDataMapAt(k);

                        int numberOfPolledSegmentsPreviousReco = 0;
                        int numberOfPolledSegmentsReco = 0;

                        final DataList refDetailsList = segmentFlightRefMap.getAsDataList("referencingDetail");
                        
                        if (refDetailsList != null && !refDetailsList.isEmpty()) {
                            
                            // Both hooks do nothing here. The update runs first, so the lookup and
                            // the segment search below see the references as updated.
                            updateReferencesToProposedSegments(refDetailsList);
                            
                            DataMap previousRecoWithSameJourney = getPreviousRecoWithSameJourney(refDetailsList);
                            
                            /////////////// Requested Segment ///////////////
                            final DataMap myRecommMap = new DataMap();

                            boolean removeCurrentReco = false;
                            for (int m = 0; m < refDetailsList.size(); m++) {

                                final DataMap refDetailsMap = refDetailsList.getDataMapAt(m);
                                
                                final DataMap requestedSegmentMap = new DataMap();
                                // The requested segment map is attached before it is filled. A
                                // reference that is not qualified S, or not found, still leaves an
                                // entry holding only REQ_SEG_REF.
                                myRecommMap.add("REQUESTED_SEGMENT", requestedSegmentMap);
                                
                                // Requested segment references are 1-based positions in
                                // referencingDetail, e.g. the second detail is segment 2.
                                final int segRef = m + 1;
                                
                                requestedSegmentMap.put("REQ_SEG_REF", new Integer(segRef));
                                
                                final String refQualStr = refDetailsMap.getString("refQualifier");
                                
                                // Only S-qualified details are looked up in the flight index.
                                // Other qualifiers add nothing beyond the segment reference.
                                if (refQualStr != null && refQualStr.equalsIgnoreCase("S")) {

                                    final String refNumStr = refDetailsMap.getString("refNumber");

                                    if (refNumStr != null) {

                                        // Integer.parseInt throws NumberFormatException on a
                                        // non-numeric refNumber, which aborts the whole
                                        // conversion.
                                        final int refNum = Integer.parseInt(refNumStr);

                                        final DataMap reqSegment = this.getRequestedSegment(segRef, flightIndexMap, refNum);

                                        if (reqSegment != null) {

                                            if (previousRecoWithSameJourney != null) {
                                                final DataList reqSegmentFlightList = reqSegment.getAsDataList("LIST_FLIGHT_API");
                                                numberOfPolledSegmentsReco += determineNumberOfPolledSegments(reqSegmentFlightList);
                                                // The previous recommendation's segments are read at
                                                // the same position m. Its flights are read from
                                                // LIST_FLIGHT, not LIST_FLIGHT_API.
                                                DataList listPreviousFlightSegment = previousRecoWithSameJourney.getAsDataList("REQUESTED_SEGMENT").getDataMapAt(m).getAsDataList("LIST_FLIGHT");
                                                numberOfPolledSegmentsPreviousReco += determineNumberOfPolledSegments(listPreviousFlightSegment);
                                            }

                                            // Note: On the Flight proposal (per Flight Attribute)
                                            // Elapsed travel time for the flight (in minutes)
                                            final Integer eft = reqSegment.getInteger("ELAPSED_FLIGHT_TIME");
                                            requestedSegmentMap.put("ELAPSED_FLIGHT_TIME", eft);

                                            ///////////// Flight  /////////////
                                            final DataList flightList = reqSegment.getAsDataList("LIST_FLIGHT_API");
                                            requestedSegmentMap.put("LIST_FLIGHT_API", flightList);

                                            // flightList is never null here, since
                                            // getRequestedSegment only builds a result when
                                            // LIST_FLIGHT_API exists.
                                            if (isElectronicTicketing(flightList)) {
                                                requestedSegmentMap.put("E_TICKETING", Boolean.TRUE);
                                            }

                                            final String majCarrStr = reqSegment.getString("MAJORITY_CARRIER");
                                            if (majCarrStr != null) {
                                                requestedSegmentMap.put("MAJORITY_CARRIER", majCarrStr);
                                            }

                                            // Add the link to the proposed segment
                                            final Integer proposedSegmentRef = reqSegment.getInteger("FLIGHT_PROPOSAL_REF");
                                            if (proposedSegmentRef != null) {
                                                requestedSegmentMap.put("PROPOSED_SEGMENT_REF", proposedSegmentRef);
                                            }

                                        }

                                    }
                                }
                            }

                            // determine was is better between the current reco and a possible previous one with same journey
                            recommRef = this.m_recommRefCounter;

                            if (previousRecoWithSameJourney != null) {

                                // On a tie the current recommendation wins. It takes over the
                                // previous RECOMM_REF and the previous one is removed. For
                                // example, 2 polled segments against 2 keeps the current
                                // recommendation; 1 against 2 drops it.
                                if (numberOfPolledSegmentsReco >= numberOfPolledSegmentsPreviousReco) {
                                    recommRef = previousRecoWithSameJourney.getInteger("RECOMM_REF");
                                    removePreviousReco(recommRef);
                                }
                                else {
                                    removeCurrentReco = true;
                                    this.m_numberOfDuplicatesCounter++;

                                    if (Log.getLogLevel(this) <= 20000) {
                                        final StringBuffer msg = new StringBuffer();
                                        msg.append("A reco coming from subsequent request has not been created since it was the same than reco with RECOMM_REF = ");
                                        msg.append(recommRef);
                                        msg.append(" from previous MP request and the subsequent one is not more up to date according to the number of polled segments");

                                        Log.info(this, msg);
                                    }
                                }
                            }
                            else {
                                // The counter is an instance field and advances only for a new
                                // journey, so references stay unique across calls on the same
                                // instance.
                                this.m_recommRefCounter++;
                            }

                            if (!removeCurrentReco) {

                                myRecommMap.put("RECOMM_REF", new Integer(recommRef));

                                myRecommGroup.add("LIST_RECOMMENDATION", myRecommMap);
                            }

                        }
                    }

				}

                // A group whose recommendations were all dropped as duplicates is skipped
                // entirely, including the fare, warning and price conversion below.
                final DataList listRecommendation = myRecommGroup.getDataList("LIST_RECOMMENDATION");

                if (listRecommendation != null && listRecommendation.size() > 0) {

                    final PaxFareProductResult paxFareProdResult = new PaxFareProductResult(apiRecoGroupDM, myRecommGroup);
                    // The fee map is passed here even when it is null or empty.
                    paxFareProdResult.fromAPIFormat(feeReductionMap);
                    
                    // The response-level warnings are copied into every recommendation group.
                    final DataList warningMessageList = getInMap().getAsDataList("warningMessage");
                    addWarningMessagesToOutputRecoGroup(warningMessageList, myRecommGroup);
                    
                    addFareQuoteItemNumberToOutputRecoGroup(apiRecoGroupDM, myRecommGroup);
                    addPreferredFaresIndicatorToOutputRecoGroup(apiRecoGroupDM, myRecommGroup);
                    
                    // MonetaryInformationDetails 
                    final DataMap recoPriceInfo = apiRecoGroupDM.getDataMap("recPriceInfo");
                    // RECOMM_PRICE_API is written only when recPriceInfo has a non-empty
                    // monetaryDetail list.
                    if (recoPriceInfo != null)
                        addAPIPricingInfoToOutputRecoGroup(recoPriceInfo, myRecommGroup);
                    
                    // if fee info provided, consolidate fees at recogroup level
                    if(isFeeInfoProvided)
                        consolidateFeesAtRecoGroupLevel(myRecommGroup);
                    
                    // add ticket group to the final output
                    if (myTicketGroup != null)
                        myRecommGroup.put("ticketGroup", myTicketGroup);

                    recommGroupMap.add("LIST_RECOMMENDATION_GROUP", myRecommGroup);

                }

            }

		}

		return recommGroupMap;
	}

    /**
     * Get previous reco output map if any which describes the same journey than
     * the one found in the reference details list
     * 
     * @param refDetailsList
     * @return the previous reco with the same journey, or <code>null</code> if none
     */
    protected DataMap getPreviousRecoWithSameJourney(final DataList refDetailsList) {
        // Returning null means no duplicate detection here, so every recommendation gets a fresh
        // reference.
        return null;
    }

    /**
     * Update references to proposed segments of current reco output map according
     * to the previous response processed beforehand
     * 
     * @param refDetailsList
     */
    protected void updateReferencesToProposedSegments(final DataList refDetailsList) {
    }

    /**
     * Remove from final output map the previous reco, which has the same journey
     * as the current one but fewer polled segments
     * 
     * @param recommRef
     */
    protected void removePreviousReco(final int recommRef) {
    }


    /**
     * Determine number of polled segments for a list of flight segments
     * 
     * @param listFlightSegment
     * @return the number of segments whose availability data source is AIP
     */
    private int determineNumberOfPolledSegments(final DataList listFlightSegment) {

        int numberOfPolledSegments = 0;

        // Every flight is expected to carry AVAIL_DATA_SOURCE. The AIP comparison ignores case.
        for (int flightSegmentIndex = 0; flightSegmentIndex < listFlightSegment.size(); flightSegmentIndex++) {

            final DataMap flightSegment = listFlightSegment.getDataMapAt(flightSegmentIndex);

            final String availDataSource = flightSegment.getString("AVAIL_DATA_SOURCE");
            if (availDataSource.equalsIgnoreCase("AIP")) {
                numberOfPolledSegments++;
            }
        }

        return numberOfPolledSegments;
    }

    /**
	 * Extracts the corresponding requested segment information from the flight
	 * index <b>Output RIO Map</b>.
	 * 
	 * @param segNum
	 *            Reference number of the required segment.
	 * @param flightIndexMap
	 *            The <b>Output RIO Map</b>.
	 * @param proposalRefNum
	 *            The proposal reference number of the required segment.
	 * @return A new Requested Segment reference.
	 */
	private DataMap getRequestedSegment(final int segNum, final DataMap flightIndexMap, final int proposalRefNum) {
		// Returns null when the segment or proposal is not found, or when the matching proposal
		// has no LIST_FLIGHT_API.
		DataMap reqSegOut = null;

		boolean foundProposal = false;
		if (flightIndexMap != null) {
			final DataList reqSegmentList = flightIndexMap.getAsDataList("REQUESTED_SEGMENT");
			if (reqSegmentList != null) {
				for (int i = 0; i < reqSegmentList.size(); i++) {
					final DataMap reqSeg = reqSegmentList
							.getDataMapAt(i);
					// Find the segment
					final int reqSegRef = reqSeg.getInteger("REQ_SEG_REF").intValue();
					if (reqSegRef == segNum) {

						final DataList flightProposalList = reqSeg.getAsDataList("LIST_FLIGHT_PROPOSAL");
						if (flightProposalList != null) {
							for (int j = 0; j < flightProposalList.size(); j++) {
								final DataMap flightProposalMap = flightProposalList.getDataMapAt(j);
								if (flightProposalMap != null) {
									// Find the proposal
									final int flightPropRef = flightProposalMap.getInteger("FLIGHT_PROPOSAL_REF").intValue();
									if (flightPropRef == proposalRefNum) {
										foundProposal = true;

										final DataList flightsAPIList = flightProposalMap.getAsDataList("LIST_FLIGHT_API");
										if (flightsAPIList != null) {
											reqSegOut = createOrderedDataMap();
											reqSegOut.put("LIST_FLIGHT_API",
													flightsAPIList);
											// Add the flight proposal / segment
											// fare reference
											reqSegOut.put("FLIGHT_PROPOSAL_REF", new Integer(flightPropRef));
											// Add the eft of the proposal
											int eft = flightProposalMap.getInteger("ELAPSED_FLIGHT_TIME").intValue();
											reqSegOut.put("ELAPSED_FLIGHT_TIME",
													new Integer(eft));
											// Add the market carrier
											String majCarrStr = flightProposalMap.getString("MAJORITY_CARRIER");
											if (majCarrStr != null) {
												reqSegOut.put("MAJORITY_CARRIER",
														majCarrStr);
											}
										}
										// Only the first proposal with the wanted reference is
										// used. Finding it also ends the outer segment loop.
										break;
									}
								}
							}
						}
					}
					if (foundProposal) {
                        break;
                    }
				}
			}
		}
		return reqSegOut;
	}

	/**
	 * Determines whether a given list of flights can be electronically ticketed
	 * or not.
	 * 
	 * @param flightList
	 *            The flight list.
	 * @return <code>true</code> if the given flights can be electronically
	 *         ticketed.
	 */
	boolean isElectronicTicketing(final DataList flightList) {
		// its false if at least one flight cant be ET
		boolean isElectronicTicketing = true;
		// An empty list counts as electronic ticketing. A missing or false flag on any flight
		// makes the result false.
		for (int iFlight=0; iFlight<flightList.size(); iFlight++) {
			DataMap flight = flightList.getDataMapAt(iFlight);
			Boolean pElectronicTkt = (Boolean) flight.get("E_TICKETING");
			
			if ((pElectronicTkt == null) || (pElectronicTkt.booleanValue() != true)) {
				isElectronicTicketing = false;
			}
		}
		
		return isElectronicTicketing;
	}

    private final static void addWarningMessagesToOutputRecoGroup(final DataList warningMessageDataList,
                                                                 final DataMap myRecommGroup) {

        if (warningMessageDataList != null && !warningMessageDataList.isEmpty()) {

            for (int n = 0; n < warningMessageDataList.size(); n++) {
                final DataMap warnMessMap = warningMessageDataList.getDataMapAt(n);

                if (warnMessMap != null) {

                    final DataMap errMessMapOut = new DataMap();
                    // An output message entry is added for every non-null warning, even when it
                    // has neither a code nor text.
                    myRecommGroup.add("LIST_MSG_API", errMessMapOut);

                    final DataMap freeTextQualifierDM = warnMessMap.getDataMap("freeTextQualification");

                    if (freeTextQualifierDM != null) {

                        final String messageCode = freeTextQualifierDM.getString("messageCode");

                        if (messageCode != null) {
                            errMessMapOut.put("ERROR_NUMBER", messageCode);
                        }

                    }

                    final DataList descriptionList = warnMessMap.getAsDataList("description");

                    if (descriptionList != null && !descriptionList.isEmpty()) {

                        final StringBuffer errorStrBuff = new StringBuffer();

                        for (int p = 0; p < descriptionList.size(); p++) {
                            final String errorDescription = descriptionList.getStringAt(p);

                            if (errorDescription != null) {
                                // Description lines are joined with no separator. Null lines are
                                // skipped.
                                errorStrBuff.append(errorDescription);
                            }
                        }

                        if (errorStrBuff.length() > 0) {
                            errMessMapOut.put("ERROR_TEXT", errorStrBuff.toString());
                        }
                    }
                }
            }
        }
    }

    private final static void addAPIPricingInfoToOutputRecoGroup(final DataMap apiPricingInfo,
                                                                final DataMap myRecommGroup) {

        final DataList monDetList = apiPricingInfo.getAsDataList("monetaryDetail");

        if (monDetList != null && !monDetList.isEmpty()) {

            float amountWithTax = 0;
            float amountTax = 0;

            final DataMap recommPriceAPI = new DataMap();

            for (int j = 0; j < monDetList.size(); j++) {

                final DataMap monDetMap = monDetList.getDataMapAt(j);

                if (monDetMap != null) {

                    final String amountStr = monDetMap.getString("amount");

                    if (amountStr != null) {

                        // The first amount is taken as the total with tax. Each later non-null
                        // amount overwrites the tax, so the last one wins.
                        if (j < 1) {
                            amountWithTax = Float.parseFloat(amountStr);
                        }
                        else {
                            amountTax = Float.parseFloat(amountStr);
                        }
                    }
                }
            }

            recommPriceAPI.put("AMOUNT", new Float(amountWithTax));
            recommPriceAPI.put("TAX", new Float(amountTax));

            // For example, amounts "120.50" and "20.50" give AMOUNT 120.5, TAX 20.5 and
            // AMOUNT_WITHOUT_TAX 100.0. With a single amount, TAX is 0.
            float amountWithOutTax = amountWithTax - amountTax;

            recommPriceAPI.put("AMOUNT_WITHOUT_TAX", new Float(amountWithOutTax));
            myRecommGroup.put("RECOMM_PRICE_API", recommPriceAPI);
        }
    }

    private final void addFareQuoteItemNumberToOutputRecoGroup(final DataMap apiRecoGroupDM,
                                                              final DataMap myRecommGroup) {
        
        // The key is a slash-separated path into nested maps. A non-numeric number makes
        // Integer.parseInt throw.
        String itemNumberStr = (String) apiRecoGroupDM.get("/itemNumber/itemNumberId/number");
        
        if (itemNumberStr != null) {
            
            int numRef = Integer.parseInt(itemNumberStr);
            
            myRecommGroup.put("FARE_QUOTE_GROUP_ID", new Integer(numRef));
        }
    }

    private final void addPreferredFaresIndicatorToOutputRecoGroup(DataMap apiRecoGroupDM, DataMap myRecommGroup) {
        
        String prefFaresStr = (String) apiRecoGroupDM.get("/itemNumber/itemNumberId/type");
        
        // A missing type gives false. A lower-case p also counts as preferred fares.
        boolean prefFaresUsed = "P".equalsIgnoreCase(prefFaresStr);
        
        myRecommGroup.put("PREFERRED_FARES_USED", prefFaresUsed);
    }
    
    /**
     * For each fee type put a sum of all fee amounts for all fees of that type
     * from all fares used in final recommendation group
     * 
     * @param myRecommGroup
     */
    private final void consolidateFeesAtRecoGroupLevel(DataMap myRecommGroup) {
        
        final DataMap paxFare = myRecommGroup.getDataMap("PAX_FARE");
        final DataMap recommPrice = myRecommGroup.getDataMap("RECOMM_PRICE_API");
        
        if (paxFare != null && recommPrice != null) {
            
            final DataList listDetailedFare = paxFare.getAsDataList("LIST_DETAILED_FARE");
            
            if (listDetailedFare != null) {
                                
                /*
                 * For each fare at the recommendation level, fill a map with
                 * fee type as a key and sum of fee amounts as a value. The fee
                 * amount for one traveller is multiplied by the traveller count
                 * of the fare (TRAVELLER_COUNT).
                 */
                Map<Integer, Float> totFeeAmntsPerFeeType = new HashMap<Integer, Float>();
                
                for (int i = 0; i < listDetailedFare.size(); i++) {
                    
                    final DataMap detailedFare = listDetailedFare.getDataMapAt(i);
                    
                    if (detailedFare != null) {
                        
                        final DataList listFee = detailedFare.getAsDataList("LIST_FEE");
                        
                        if (listFee != null) {
                        
                            for(int f = 0; f < listFee.size(); f++) {
                                
                                final DataMap aFee = listFee.getDataMapAt(f);
                                
                                if (aFee != null) {
                                    
                                    // Fees whose type cannot be determined are left out of the
                                    // totals.
                                    Integer feeType = FeeHelper.getFeeType(aFee);
                                    
                                    if (feeType != null) {
                                    
                                        // fee amount for all travellers
                                        int paxCount = detailedFare.getInteger("TRAVELLER_COUNT");
                                        float totFeeAmntOnePax = FeeHelper.getTotalFeeAmount(aFee);
                                        float totFeeAmntAllPax = totFeeAmntOnePax * paxCount;
                                        
                                        float flTotFeeAmntForFeeType = 0;
                                        Float totFeeAmntForFeeType = totFeeAmntsPerFeeType.get(feeType);
                                        
                                        if (totFeeAmntForFeeType != null)
                                            flTotFeeAmntForFeeType = totFeeAmntForFeeType.floatValue();
                                        
                                        // Totals add up across all fares. For example, a fare of 2
                                        // travellers with a 15.0 fee and another of 1 traveller
                                        // with the same fee type give 45.0.
                                        totFeeAmntsPerFeeType.put(feeType, new Float(flTotFeeAmntForFeeType + totFeeAmntAllPax));
                                    }
                                }
                            }
                        }
                    }
                
                }
                
                if (!totFeeAmntsPerFeeType.isEmpty()) {
                    
                    // The fee list replaces any LIST_FEE already on the price map. HashMap
                    // iteration gives no fixed order for its entries.
                    DataList listFee = new DataList(totFeeAmntsPerFeeType.size());
                    recommPrice.put("LIST_FEE", listFee);
                    
                    for (Iterator<Map.Entry<Integer, Float>> it = totFeeAmntsPerFeeType.entrySet().iterator(); it.hasNext();) {
                        Map.Entry<Integer, Float> entry = it.next();
                        Integer feeType = entry.getKey();
                        Float feeAmount = entry.getValue();
                                               
                        DataMap feeMap  = FeeHelper.createFee(feeType, 0, feeAmount);
                        
                        listFee.add(feeMap);
                    }
                }
            }
        }
    }
}
