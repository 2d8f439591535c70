package com.dalrotia.ocg.standard.business.riogrande.api;

import com.dalrotia.ocg.standard.business.riogrande.common.RgException;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The PaxFareProductResult class converting PaxFareProduct data from Amadeus API format
 * to Open MDA format.
 * PaxFareProduct --> PAX_FARE
 * PaxFareDetail --> LIST_DETAILED_FARE
 */
public class PaxFareProductResult extends APIResultElement {

	//Date formatter for the last ticketing date
	private SimpleDateFormat m_dateFormatter = null;
	
	/**
	 * Mandatory Constructor for APIResultElement.
	 *  
	 * @param inMap
	 *            DataMap representing the input for a call of
	 *            fromAPIFormat(feeReductionMap)
	 * @param resultMap
	 *            DataMap representing the current result of the call of
	 *            fromAPIFormat(feeReductionMap)
	 */
	public PaxFareProductResult(DataMap inMap, DataMap resultMap) {
		super(inMap, resultMap);
		// The date format is kept per instance. SimpleDateFormat is not thread-safe, so one
		// instance must not be parsed from concurrently.
		m_dateFormatter = new SimpleDateFormat("ddMMMyy", Locale.ENGLISH);
	}

	/**
	 * Passes the call to the fromAPIFormat(feeReductionMap) with a null value
	 * for feeReductionMap.
	 * 
	 * @return DataMap containing the result of the rebuilding of the fare.
	 */
	@Override
	public DataMap fromAPIFormat() throws RgException {
		// A null fee map means no fees are attached to the detailed fares.
		return fromAPIFormat(null);
	}

	/**
	 * Does the rebuilding of the fare for the given PaxFareProduct struct.
	 * 
	 * @param feeReductionMap The result of the FareSellReduction(fromAPIFormat), converted into a DataMap
	 * @return DataMap containing the result of the rebuilding of the fare.
	 *         Throws RgException in case of DataMap format problem or other
	 *         non acceptable data issue.
	 */
	@SuppressWarnings({ "unchecked", "serial" })
	public DataMap fromAPIFormat(DataMap feeReductionMap) throws RgException {

		// Retrieve the paxFareProductList from the input map 
		DataList paxFareProductList = getInMap().getAsDataList("paxFareProduct");

		// When the list is missing or empty, the result map is returned without PAX_FARE.
		if (paxFareProductList != null && !paxFareProductList.isEmpty()){
					
			DataMap paxFareMap = new DataMap();
			// The earliest last ticketing date across all products.
			Date soonerLTD  = null; 
			
			// Run through the paxFareProductList
			for (int n = 0 ; n < paxFareProductList.size(); n++) {
				
				DataList myFareDetailsList = new DataList();
				
				// Get concerned DataMap
				DataMap paxFareProductMap  = paxFareProductList.getDataMapAt(n);
				
				if (paxFareProductMap != null) {

					// Initialize for the loop
					DataList travTypeList = new DataList(); 
					// The key is the main PTC and the value is an Integer traveller count.
					Map travCountPerPtc = new HashMap();
					DataList travDiscountTypeList = new DataList();
					DataMap paxProductMap = new DataMap();
			
					DataList paxRefList = paxFareProductMap.getAsDataList("paxReference");
			
					if (paxRefList != null  && !paxRefList.isEmpty()){
				
						// Get PTC from paxReference
						for (int i = 0; i < paxRefList.size(); i++) {
							DataMap paxRefMap = paxRefList.getDataMapAt(i);
							if (paxRefMap != null) {
								DataList ptcList = getRequestedPassengerType(paxRefMap);
								if (ptcList != null) {
									// Main PTC
									String mainPTC = ptcList.getStringAt(0);
									if (mainPTC != null && !travTypeList.contains(mainPTC)) {
										travTypeList.add(mainPTC);
									}
									// Discount types
									for (int j = 1; j < ptcList.getElementCount(); j++) {
										String ptc = ptcList.getStringAt(j);
										if (ptc != null && !travDiscountTypeList.contains(ptc)) {
											travDiscountTypeList.add(ptc);
										}
									}

									// Count for this PTC
									DataList travellerList = paxRefMap.getAsDataList("traveller");
									if (travellerList != null && !travellerList.isEmpty()) {
										int currentTravCountForPtc = travellerList.size();
										// Traveller counts are summed per main PTC across all
										// paxReference entries. For example, two references for
										// the same PTC with 2 and 1 travellers give 3.
										Integer previousTravCountForPtc = (Integer) travCountPerPtc.get(mainPTC);
										int newTravCountForPtc = (previousTravCountForPtc != null) ? previousTravCountForPtc.intValue() + currentTravCountForPtc : currentTravCountForPtc;
										travCountPerPtc.put(mainPTC, newTravCountForPtc);
									}
								}
							}
						} 
					}

					// Add PAX_PRODUCT into the PAX_FARE
					paxFareMap.add("PAX_PRODUCT", paxProductMap);

					// Initialize taxes and fare price
					float amtTax = 0;
					// The amounts stay 0 when an amount string is missing.
					float amtWithTax = 0;

					// Get fare and tax price
					DataMap paxFareDetails = paxFareProductMap.getDataMap("paxFareDetail");
			
					if (paxFareDetails != null) {
						String fareAmt = paxFareDetails.getString("totalFareAmount");
						String taxAmt = paxFareDetails.getString("totalTaxAmount");
						if (taxAmt != null ){
							// A non-numeric amount throws NumberFormatException, which is not
							// caught here. The same applies to the integer parses of fee and
							// segment references.
							amtTax = Float.parseFloat(taxAmt);
						}
						if (fareAmt != null ){
							amtWithTax = Float.parseFloat(fareAmt);
						}

						// Set the fees
						DataList paxFeeList = new DataList();

						// Check the fees used
						DataMap feeRefsMap = paxFareProductMap.getDataMap("feeRef");
						// Check if FareSellReduction is called
						boolean isFeeInfoProvided = feeReductionMap != null && !feeReductionMap.isEmpty();
						// Fees are only resolved when the product has feeRef and a non-empty fee
						// reduction result was passed in.
						if (feeRefsMap != null && isFeeInfoProvided) {
							
							// Get fee reference list
							DataList feeRefsList = feeRefsMap.getAsDataList("referencingDetail");
							if (feeRefsList != null) {
								
								// Run through the fee references
								for (int feeRefIdx = 0; feeRefIdx < feeRefsList.size(); feeRefIdx++) {
									
									// Get fee reference
									DataMap feeRefMap = feeRefsList.getDataMapAt(feeRefIdx);
									
									// Check the fee reference map
									if (feeRefMap != null) {
										
										// Fee number
										String feeRefStr = feeRefMap.getString("refNumber");
										
										// Get the fee
										if (feeRefStr != null) {
											int feeRef = Integer.parseInt(feeRefStr);
											DataMap feeMap = getFee(feeReductionMap, feeRef);
											
											// Add fee into the list
											if (feeMap != null) {
												paxFeeList.add(feeMap);
											}
										}
									}
								}
							}
						}

						// Detailed fares by type and amounts
						DataList pListDetailsFare = paxFareMap.getAsDataList("LIST_DETAILED_FARE");
						DataMap pDetailsFare = null;

						// Only one PAX_FARE struct
						if ( pListDetailsFare == null ) {
							pListDetailsFare = new DataList();
							paxFareMap.put("LIST_DETAILED_FARE", pListDetailsFare);
						}
				
						// Create one detailed fare by type
						if (travTypeList != null ) {
							for (int s = 0; s < travTypeList.size(); s++) {
						
								// PTC string
								String ptcStr = travTypeList.getStringAt(s);
								
								// Detailed fare
								if (ptcStr != null) {
									pDetailsFare = new DataMap();
									pListDetailsFare.add(pDetailsFare);
									pDetailsFare.put("TRAVELLER_TYPE", ptcStr);
									pDetailsFare.put("AMOUNT", new Float(amtWithTax));
									pDetailsFare.put("TAX", new Float(amtTax));
									// The amount excludes tax here. For example, 120.50 total with
									// 20.50 tax gives 100.00. Float arithmetic may add rounding
									// noise.
									float amtWithOutTax = amtWithTax - amtTax;
									pDetailsFare.put("AMOUNT_WITHOUT_TAX", new Float(amtWithOutTax));

									// Traveler count
									Integer travCount = (Integer) travCountPerPtc.get(ptcStr);
									if (travCount != null) {
										pDetailsFare.put("TRAVELLER_COUNT", travCount);
									}

									// Related fees
									if (paxFeeList.size() > 0) {
										// The same fee list is attached to every PTC entry of this
										// product.
										pDetailsFare.put("LIST_FEE", paxFeeList);		
									}
								}
							}
						}
				
						// Validating carrier information
						DataList codeShareDetails = paxFareDetails.getAsDataList("CodeShareDetails");
						DataList validatingCarriersDL = 
							getValidatingCarriersList(codeShareDetails);
						if (validatingCarriersDL.size() > 0) {
							// The validating carrier list is only set when at least one carrier
							// was found.
							paxFareMap.put("LIST_VALIDATING_SUPPLIER", validatingCarriersDL);							
						}
					}

					// Get LTD from FareList/PricingMessage
					DataList fareList = paxFareProductMap.getAsDataList("fare");
					if (fareList != null  && !fareList.isEmpty()){
						// ltdDate lives for the whole product, not per fare. Pricing messages
						// after an LTD message also receive that date, and only the last LTD
						// parsed is compared below.
						Date ltdDate = null;
						// Create pricing message list
						DataList pricingMesssageList = paxFareMap.getAsDataList("LIST_PRICING_MESSAGE");
						if (pricingMesssageList == null) {
							pricingMesssageList = new DataList();
							paxFareMap.put("LIST_PRICING_MESSAGE", pricingMesssageList);
						}
						// Each fare
						for (int s = 0; s < fareList.size(); s++) {
							DataMap fareMap = fareList.getDataMapAt(s);
							if (fareMap != null) {
								DataMap pricingMessageMap = fareMap.getDataMap("pricingMessage");
								
								// Pricing message
								DataMap pricingMessageDM = new DataMap();
								// An entry is added for every non-null fare, even one without a
								// pricing message, so it can stay empty.
								pricingMesssageList.add(pricingMessageDM);
								
								if (pricingMessageMap != null) {
									
									DataMap freeTextQualMap = pricingMessageMap.getDataMap("freeTextQualification");
									if (freeTextQualMap != null) {
										String messQualStr = freeTextQualMap.getString("messageQualifier");
										
										// Check for LTD
										if ("LTD".equals(messQualStr)) {
											
											DataList descriptions = pricingMessageMap.getDataList("description");
											// The last ticketing date is taken from the second
											// description entry, so at least two entries are
											// required.
											if (descriptions != null && descriptions.size() >= 2) {
												String ltdString = descriptions.getStringAt(1);
												// Date
												if (ltdString != null) {
													try {
														// Create the LTD date
														ltdDate = m_dateFormatter.parse(ltdString);
													} catch (ParseException ex) {
														// On a parse failure, ltdDate keeps any date parsed
														// from an earlier fare of this product.
														Log.warning(this,"LTD date parsing issue.",ex);
													} 
												}
											}
										}
										
										// Message code
										DataMap messageCodeDM = new DataMap();
										messageCodeDM.put("CODE", freeTextQualMap.getString("messageCode"));
										pricingMessageDM.put("MESSAGE", messageCodeDM);

										// Message quality (message type)
										DataMap messageQualDM = new DataMap();
										messageQualDM.put("CODE", messQualStr);
										pricingMessageDM.put("MESSAGE_TYPE", messageQualDM);

										// Message description list
										DataList descriptions = pricingMessageMap.getAsDataList("description");
										if (descriptions != null && !descriptions.isEmpty()) {
											
											DataList descriptionList = new DataList();
											pricingMessageDM.put("LIST_DESCRIPTION", descriptionList);
											for (int i = 0; i < descriptions.size(); i++) {
												descriptionList.add(descriptions.getStringAt(i));
											}
										}

										// Associated date
										pricingMessageDM.put("DATE",ltdDate);
										
									}
								}
							}
						}
						
						// Sooner LTD
						if (ltdDate != null) {
							// This keeps the earliest LTD over all products, which becomes
							// LAST_TICKET_DATE.
							if (soonerLTD == null) {
								soonerLTD = ltdDate;								
							} else if (ltdDate.before(soonerLTD)) {
								soonerLTD = ltdDate;								
							}
						}
					}

					// Get FareDetails
					DataList fareDetailsList = paxFareProductMap.getAsDataList("fareDetails");

					if (fareDetailsList != null  && !fareDetailsList.isEmpty()){
	
						for ( int q = 0; q < fareDetailsList.size(); q++ ) {
	
							DataMap fareDetails = fareDetailsList.getDataMapAt(q);
					
							if(fareDetails!= null){
								DataMap myfareDetMap = new DataMap();
								DataMap segmentRefMap = fareDetails.getDataMap("segmentRef");
		
								if (segmentRefMap != null) {
	 
									String segRefStr = segmentRefMap.getString("segmentRef");
		 
									if (segRefStr != null) {
	    	 	
										// Stored as a number so REQ_SEG_REF can be compared to
										// segment references.
										int reqSegRef = Integer.parseInt(segRefStr);
	    	 	
										myfareDetMap.put("REQ_SEG_REF", Integer.valueOf(reqSegRef));
									}
								}
	 
								//Get ProductInformation Struct   
								DataList productInfoList = fareDetails.getAsDataList("productInformation");
	 
								if (productInfoList != null && !productInfoList.isEmpty() ){
	    	  
									DataList myProductInfoList = new DataList();
	    	  		
									for (int r = 0;  r < productInfoList.size(); r++) {
	    	    	
										DataMap productInfoMap  = productInfoList.getDataMapAt(r);
	    	    	
										if (productInfoMap != null) {	
	        	 		
											DataMap myProductInfoMap = new DataMap();
											DataMap avlProductDetMap = productInfoMap.getDataMap("avlProductDetails");
											DataMap fareProductDetMap = productInfoMap.getDataMap("fareProductDetail");
	        	 		
											String fareBasis = null; 
											String tqeTicketIndex = null;
											String fareType = null;
											String pricedAtPassengerType = null;
	        	 	
											// Travel agency, corporate, net fare...
											String corporateId = productInfoMap.getString("corporateId");
							
											if(avlProductDetMap != null ) {
												String rbdStr = avlProductDetMap.getString("rbd");
												//Checking if the RBD exists
												if (rbdStr != null) {
													// build LIST_RBD
													DataList myRBDList = new DataList();
						 
													// build MY_RBD_MAP
													DataMap myRBDMap = null;
					 
													// RBD entries are only built when main PTCs were
													// found. Otherwise LIST_RBD is empty.
													if ( travTypeList != null && !travTypeList.isEmpty() ) {
														if (fareProductDetMap != null) {
															fareBasis = fareProductDetMap.getString("fareBasis");
															fareType = fareProductDetMap.getString("fareType");
															pricedAtPassengerType = getPricedPassengerType(fareProductDetMap);
															tqeTicketIndex = fareProductDetMap.getString("tqeTicketIndex");
														}
														//Building RBD Map
														for ( int s = 0 ; s < travTypeList.size(); s++) {
															myRBDMap = new DataMap();
							        	 			
															String ptcStr = travTypeList.getStringAt(s);
												
															//Test if ptcStr exist
															if (ptcStr != null) {
								        	 			
																myRBDMap.put("RBD", rbdStr);
								        	 			
																String avlStatus = avlProductDetMap.getString("avlStatus");
																if (avlStatus != null) {
																	myRBDMap.put("AVAIL_STATUS", avlStatus);
																}
								        	 			
																myRBDMap.put("TRAVELLER_TYPE", ptcStr);
																myRBDMap.put("PRICED_TRAVELLER_TYPE", pricedAtPassengerType);
																
																// Fare basis
																myRBDMap.put("FARE_BASIS", fareBasis);
																myRBDMap.put("FARE_TYPE", fareType);
																																				
																// travel agency, corporation, net, private...)
																if (corporateId != null) {
																	myRBDMap.put("CORPORATE_ID", corporateId);
																}
								        	 			
																myRBDList.add(myRBDMap);
									        	 			
															}
															
														}
													}

													// TQE_TICKET_INDEX is only set when the flight has
													// an RBD.
													if (tqeTicketIndex != null) {
														myProductInfoMap.put("TQE_TICKET_INDEX", tqeTicketIndex);														
													}
													
													myProductInfoMap.put("LIST_RBD", myRBDList);
												}
					
											}
	    	 		   
											myProductInfoList.add(myProductInfoMap);
									
										}
									}
	     				    
									myfareDetMap.put("LIST_FLIGHTS",myProductInfoList);
								}
	 
								// Append the REQUESTED_SEGMENT
								myFareDetailsList.add(myfareDetMap);
							}

						}

						// Set the REQUESTED_SEGMENT array
						paxProductMap.put("REQUESTED_SEGMENT",myFareDetailsList);
					}
				}				
			}

			// Create the new PAX_FARE structure
			DataList myPaxProductList = paxFareMap.getAsDataList("PAX_PRODUCT");
			DataMap myPaxFareMap = null;
			
			if (myPaxProductList != null && !myPaxProductList.isEmpty()) {
				
				///create PAX_FARE
				myPaxFareMap = new DataMap();
				// The lists are copied from the working map into the final PAX_FARE structure.
				myPaxFareMap.put("LIST_DETAILED_FARE",paxFareMap.getAsDataList("LIST_DETAILED_FARE"));
				myPaxFareMap.put("LIST_VALIDATING_SUPPLIER",paxFareMap.getAsDataList("LIST_VALIDATING_SUPPLIER"));
				
				// set LTD
				if (soonerLTD != null) {
					myPaxFareMap.put("LAST_TICKET_DATE", soonerLTD);
				}
				
				// Pricing messages
				if (paxFareMap.isThere("LIST_PRICING_MESSAGE")) {
					myPaxFareMap.put("LIST_PRICING_MESSAGE", paxFareMap.getAsDataList("LIST_PRICING_MESSAGE"));
				}
				
				// The first product with requested segments supplies the REQUESTED_SEGMENT structure
				// of PAX_FARE. Each later product only merges its RBD entries into it, matched by
				// segment index w and flight index x. This relies on every product listing
				// segments and flights in the same order as the first.
				boolean setUpStructure = false;
				
				for (int v = 0; v < myPaxProductList.size(); v++) {
					
					// for each PAX_PRODUCT add RBD into LIST_RBD
					DataMap myPaxProductMap = myPaxProductList.getDataMapAt(v);
						
					if (myPaxProductMap != null) {
						
						if (!myPaxFareMap.isThere("REQUESTED_SEGMENT")) {
							setUpStructure = true;
						} else {
							setUpStructure = false;
						}
						
						DataList reqSegList = myPaxProductMap.getAsDataList("REQUESTED_SEGMENT"); 
					
						if (reqSegList !=null && !reqSegList.isEmpty()){
				
							// If the static structure does'nt exists
							if (setUpStructure) {
								// Add the REQUESTED_SEGMENT into PAX_FARE
								myPaxFareMap.put("REQUESTED_SEGMENT", reqSegList);
								
							} else {
							
								for ( int w = 0; w < reqSegList.size(); w++) {
								
									DataMap reqSegMap = reqSegList.getDataMapAt(w);

									if (reqSegMap != null) {

										DataList flightsList = reqSegMap.getAsDataList("LIST_FLIGHTS");

										if (flightsList != null && !flightsList.isEmpty()) {
										
											for (int x = 0; x < flightsList.size(); x++) {
												
												DataMap flightsMap = flightsList.getDataMapAt(x);
												
												if (flightsMap != null) {

													DataList currRbdList = myPaxFareMap
													.getAsDataList("REQUESTED_SEGMENT")
													.getDataMapAt(w)
													.getAsDataList("LIST_FLIGHTS")
													.getDataMapAt(x)
													.getAsDataList("LIST_RBD");
													
													DataList rbdList = flightsMap.getAsDataList("LIST_RBD");
													
													if (rbdList != null && currRbdList != null 
														&& !rbdList.isEmpty() && !currRbdList.isEmpty()) {
														
														// New entries are gathered here and appended
														// afterwards, so the existence check sees only the
														// entries present before this product. Two entries
														// with the same traveller type in rbdList are
														// therefore both added.
														DataList myCurrRbdList = new DataList();
																													
														for (int y = 0; y < rbdList.size(); y++) {
															DataMap rbdMap = rbdList.getDataMapAt(y);
														
															if (rbdMap != null) {
																String newRbdMapRbd = rbdMap.getString("RBD");
																String newRbdMapAvlStatus = rbdMap.getString("AVAIL_STATUS");
																String newRbdMapPtc = rbdMap.getString("TRAVELLER_TYPE");
															
																// Test RBD existence
																if (!isRBDExists(currRbdList,newRbdMapPtc)) {
																	DataMap newRbdMap = new DataMap();
																	newRbdMap.put("RBD",newRbdMapRbd);
																	newRbdMap.put("TRAVELLER_TYPE",newRbdMapPtc);
																	newRbdMap.put("FARE_BASIS", rbdMap.getString("FARE_BASIS"));
																	newRbdMap.put("FARE_TYPE", rbdMap.getString("FARE_TYPE"));																																			
																	newRbdMap.put("PRICED_TRAVELLER_TYPE",rbdMap.getString("PRICED_TRAVELLER_TYPE"));
																																		
																	if (newRbdMapAvlStatus != null) {
																		newRbdMap.put("AVAIL_STATUS",newRbdMapAvlStatus);
																	}
																	myCurrRbdList.add(newRbdMap);
																}
															}
														}

														if (!myCurrRbdList.isEmpty()) {
															for ( int k = 0; k < myCurrRbdList.size(); k++) {
																DataMap myCurrRbdMap = myCurrRbdList.getDataMapAt(k);
																if (myCurrRbdMap != null) {
																	currRbdList.add(myCurrRbdMap);
																}
															}
														}
													}
												}
											}
										}
									}
								}
							} 
						}
					}
				}
			}

			// PAX_FARE is only set when at least one product was found.
			if (myPaxFareMap != null) {
				getResultMap().put("PAX_FARE",myPaxFareMap);
			}
		}
		
		return getResultMap();
	}

	/**
	 * This method retrieves the priced passenger type for one PNR/paxsegment
	 * 
	 * @param pDataMap contains DataMap of a PNR/paxsegment
	 * @return	the priced passenger type
	 * @POST: priced passenger type is returned
	 */
	protected String getPricedPassengerType(DataMap pDataMap) {
	
		// FareProductDetail struct
		String ptcStr = pDataMap.getString("passengerType") ;
		
		// Check 
		if ( ptcStr != null ) {
			// CH and IN are mapped case-insensitively. Any other value, or null, is returned
			// unchanged.
			if ( "CH".equalsIgnoreCase(ptcStr) ) {
				ptcStr = "CHD";
			} else if ( "IN".equalsIgnoreCase(ptcStr) ) {
				ptcStr = "INF";
			}
		}
		
		return ptcStr;
	}

	/**
	 * This method retrieves the requested passenger type for one PNR/paxsegment
	 * 
	 * @param pDataMap contains the DataMap of a PNR/paxsegment
	 * @return	the requested passenger type
	 * @POST: requested passenger type is returned
	 */
	protected DataList getRequestedPassengerType(DataMap pDataMap) {
	
		// paxReference struct
		DataList ptcList = pDataMap.getAsDataList("ptc");

		// The mapping edits the caller's list in place. Each entry is moved to the end in turn,
		// with a two-letter code replaced by its three-letter code, so entry order is kept.
		// Index 0 is read afterwards as the main PTC.
		if (ptcList != null && ptcList.size() != 0 ) {
			int ptcCount = ptcList.size();
			for (int i = 0; i < ptcCount; i++){
				String ptcStr = ptcList.getStringAt(0);
				ptcList.remove(ptcStr);
				if ( "CH".equalsIgnoreCase(ptcStr) ) {
					ptcList.add("CHD");
				} else if ( "IN".equalsIgnoreCase(ptcStr) ) {
					ptcList.add("INF");
				} else {
					ptcList.add(ptcStr);
				}
			}
		}
		
		return ptcList;
	}

	/**
	 * This method allows to check if one RBD exists for a given PTC
	 * 
	 * @param pRdbAddedList contains the current RBD list
	 * @param newRbdPtc contains the requested PTC  
	 * @return true or false if the RBD is found
	 * @POST: true or false if the RBD is found for the given PTC
	 */
	protected boolean isRBDExists(DataList pRdbAddedList, String newRbdPtc) {
	
		// The current RBD map
		DataMap currRbdMap = null;
	
		// Initialize returned parameter
		boolean bExists = false;
		// A null traveller type counts as already present, so an RBD entry without TRAVELLER_TYPE
		// is never merged.
		if ( newRbdPtc == null ) {
			return true;
		}
	
		// Loop on the RBD added list
		for ( int z = 0; z < pRdbAddedList.size(); z++) {
			
			// Get current RBD map
			currRbdMap = pRdbAddedList.getDataMapAt(z);
	
			if (currRbdMap != null) {
				// Get the Ptc
				String currRbdMapPtc = currRbdMap.getString("TRAVELLER_TYPE");
				
				// Matching is case-insensitive and looks only at TRAVELLER_TYPE, not at the RBD
				// value.
				if (newRbdPtc.equalsIgnoreCase(currRbdMapPtc)) {
					bExists = true;					
					break;
				}
			}
		}
		
		// Return the result 
		return bExists;
	}

	/**
	 * Converts a list of CodeShareDetails data, given by the API, to a structure that will be stored in the VC.
	 * 
	 * @param codeShareDetails the CodeShareDetails data given by the API
	 */
	protected DataList getValidatingCarriersList(DataList codeShareDetails) {
		DataList validatingCarriersDL = new DataList();

		if (codeShareDetails != null) {
			int numCodeShareDetails = codeShareDetails.size();
			
			// The loop stops at the first qualifier other than V. Entries with no qualifier are
			// accepted. For example, qualifiers V, V, X, V keep the first two companies.
			for (int codeShareDetailCounter = 0; codeShareDetailCounter < numCodeShareDetails; codeShareDetailCounter++) {
				DataMap currCodeShareDetails = codeShareDetails.getDataMapAt(codeShareDetailCounter);
				// Only first stage validating carriers are supported
				String currTransportStageQualifier = currCodeShareDetails.getString("transportStageQualifier");
				// V is for FIRST STAGE
				if (currTransportStageQualifier != null && !currTransportStageQualifier.equals("V")) {
					break;
				}
				
				String currCompany = currCodeShareDetails.getString("company");
				if (currCompany != null) {
					validatingCarriersDL.add(currCompany);
				}
			}
		}
		
		// This never returns null, which the caller relies on when checking size.
		return validatingCarriersDL;
	}
	
	/**
	 * Looks up the fee with the given reference in the fee descriptions.
	 * 
	 * @param feeReductionMap the result of the FareSellReduction, converted into a DataMap
	 * @param feeRef Fee number
	 * @return the matching fee, or null if none is found
	 */
	protected DataMap getFee(DataMap feeReductionMap, int feeRef) {
		
		DataMap theFee = null;
		
		// Get LIST_FEE_DESCRIPTION
		DataList feeDescriptionList = feeReductionMap.getAsDataList("LIST_FEE_DESCRIPTION");
		if (feeDescriptionList != null) {
			
			// Each fee
			for (int f = 0; f < feeDescriptionList.size(); f++) {
				
				// Get the fee
				DataMap feeDescriptionMap = feeDescriptionList.getDataMapAt(f);
				
				// Fee id
				int aFeeRef = feeDescriptionMap.getInteger("FEE_REF");
				// The first fee with a matching reference wins.
				if (aFeeRef == feeRef) {
					theFee = feeDescriptionMap.getDataMap("FEE");
					break;
				}
			}
		}

		return theFee;
	}
}
