/*
 * Wraps a city-pair fare display reply and serves it through the fare display response interface.
 * Construction runs two passes over the reply. The first gives every item group, across all flight
 * details, one running fare index and collects routing information by identifier. The second turns
 * HED info texts and, when no flight details came back, the error block into messages via
 * addMessage. The airline, alternative origin/destination and free-text accessors rescan the info
 * texts on each call, filtering by subject qualifier and information code. getFare resolves a
 * global index through the map built at construction, works out fee status and miles context, then
 * hands both and the routing map to the FareImpl builder.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.faredisplay.air;

import com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.reply.DisplayFaresForCityPairReply;
import com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.reply.FreeTextQualification;
import com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.reply.InteractiveFreeTextType72826S;
import com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.reply.RoutingInformationTypeI;
import com.dalrotia.ocg.objectmodel.common.price.OBFeeStateEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareAdditionManagementEnum;
import com.dalrotia.ocg.standard.access.AccessGenericFareError;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.MessageAccessGenericError;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions.PricingTypeRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.Fare;
import com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.FareDisplayRequest;
import com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.FareDisplayResponse;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.OneAXMLResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FareDisplayResponseImpl extends OneAXMLResponse implements
		FareDisplayResponse {
	private static final long serialVersionUID = 1L;
	private DisplayFaresForCityPairReply apiResponse;
	/**
	 * Maps a routing identifier to the last routing info of the first final ODI group of the first
	 * fare route carrying that identifier, or to an empty RoutingInformationTypeI when that route
	 * has no final ODI groups; filled once in initFareGroupMap and passed to every Fare built by
	 * getFare.
	 */
	private Map<String, Object> routingMap;

	// global fare index -> [flight details index, item group index]
	private Map<Integer, List<Integer>> hFareGroupIndex = new HashMap<Integer, List<Integer>>();

	/**
	 * Stays null when the one-argument constructor is used; getFare then treats the context as not
	 * miles.
	 */
	private FareDisplayRequest request;

	/**
	 * Delegates first, so the fare index, routing map and messages are built before request is
	 * set; none of that work reads request.
	 */
	public FareDisplayResponseImpl(FareDisplayRequest request,
			DisplayFaresForCityPairReply apiResponse) {
		this(apiResponse);
		this.request = request;
	}

	public FareDisplayResponseImpl(final DisplayFaresForCityPairReply apiResponse) {
		// Must be assigned before the two init calls, which both read the reply.
		this.apiResponse = apiResponse;
		initFareGroupMap();
		initErrorMessages();
	}

	@SuppressWarnings("unchecked")
	private void initFareGroupMap() {
		int nbFlightDetails = apiResponse.getFlightDetails().size();
		int currentFareIdx = 0;
		DisplayFaresForCityPairReply.FlightDetails currentFlightDetails;
		List<Integer> currentValues;
		DisplayFaresForCityPairReply.FlightDetails.ItemGrp currentFare;
		routingMap = new HashMap<String, Object>();
		for (int i = 0; i < nbFlightDetails; i++) {
			currentFlightDetails = apiResponse.getFlightDetail(i);
			int iNbItemGrps = currentFlightDetails.getItemGrps().size();
			for (int j = 0; j < iNbItemGrps; j++) {
				currentValues = new ArrayList<Integer>();
				// Position 0 is read back in getFare as the flight details index and position 1 as
				// the item group index.
				currentValues.add(0, new Integer(i));
				currentValues.add(1, new Integer(j));
				// The counter grows once per item group, so valid keys run from 0 to
				// getNumberOfFares() minus one.
				hFareGroupIndex.put(new Integer(currentFareIdx), currentValues);
				currentFareIdx++;

				currentFare = currentFlightDetails.getItemGrp(j);
				// An item group with no fare route groups still gets a fare index but adds no
				// routing entry.
				if (currentFare.getFarerouteGrps() != null) {
					int nbFareRoutes = currentFare.getFarerouteGrps().size();
					int fareRoutingIdx = 0;
					String routingIdentifier;
					Object foundRouting;
					while (fareRoutingIdx < nbFareRoutes) {
						routingIdentifier = currentFare.getFarerouteGrp(
								fareRoutingIdx).getInfoForFareRoute()
								.getIdentificationNumber();
						foundRouting = routingMap.get(routingIdentifier);
						// The null check stops a later route from overwriting the routing info
						// already stored for the same identifier.
						if (foundRouting == null) {
							List viaPointsList = currentFare.getFarerouteGrp(
									fareRoutingIdx).getFinalOdiGrps();
							// Only the first final ODI group is read, even when there are several.
							if (viaPointsList.size() > 0) {
								routingMap.put(
										routingIdentifier,
										currentFare.getFarerouteGrp(
												fareRoutingIdx).getFinalOdiGrp(
												0).getLastOdiRoutingInfo());
							} else {
								// An empty routing object is stored so that a lookup by this
								// identifier still finds an entry when the route has no via
								// points.
								routingMap.put(routingIdentifier,
										new RoutingInformationTypeI());
							}
						}
						fareRoutingIdx++;
					}
				}
			}
		}
	}

	@SuppressWarnings("static-access")
	private void initErrorMessages() {
		StringBuffer freeTextMsgs;
		StringBuffer freeTextMsgsParametersOnly;
		StringBuffer errorMsgParametersOnly;

		List infoList = apiResponse.getInfoTexts();
		if (infoList != null) {
			int nbInfoMessages = infoList.size();
			InteractiveFreeTextType72826S currentInfoText;

			for (int i = 0; i < nbInfoMessages; i++) {
				currentInfoText = apiResponse.getInfoText(i);
				if (currentInfoText.getFreeTextQualification()
						.getTextSubjectQualifier().equalsIgnoreCase("HED")) {
					freeTextMsgs = new StringBuffer();
					freeTextMsgsParametersOnly = new StringBuffer();

					List freeTexts = currentInfoText.getFreeTexts();
					int nbFreeTexts = freeTexts.size();
					// Joins the free texts from last to first. The parameters-only text skips
					// index 0, the one compared against known provider texts. Example: texts
					// ["MORE FARES AVAIL IN", "USD"] give the full text "USD MORE FARES AVAIL IN"
					// and the parameters "USD".
					for (int j = nbFreeTexts - 1; j >= 0; j--) {
						if (j != 0) {
							freeTextMsgsParametersOnly.append(freeTexts.get(j));
							freeTextMsgsParametersOnly.append(" ");
						}
						freeTextMsgs.append(freeTexts.get(j));
						freeTextMsgs.append(" ");
					}

					String infoTextType = currentInfoText
							.getFreeTextQualification().getInformation();
					String providerError;

					if (infoTextType != null) {
						// The information code has just matched a numeric literal, so the
						// Integer.parseInt calls in this branch and the next get digits.
						if (infoTextType.equalsIgnoreCase("738")
								|| infoTextType.equalsIgnoreCase("734")) {
							AccessGenericFareError fareErrorMapping = null;
							Message infoMessage = null;
							// The whole first free text is matched, ignoring case. A known text
							// maps to a generic fare error that carries only the parameters.
							// Anything else falls back to a plain message with the full text.
							providerError = currentInfoText
									.getFreeTexts().get(0);
							if (providerError
									.equalsIgnoreCase("INVALID GLOBAL DIRECTION")) {
								fareErrorMapping = AccessGenericFareError.NO_FARE_MATCHING_GLOBAL_DIRECTION_INDICATOR;
							} else if (providerError
									.equalsIgnoreCase("MORE FARES AVAIL IN")) {
								fareErrorMapping = AccessGenericFareError.MORE_FARE_MATCHING_CURRENCY;
							}
							if (fareErrorMapping == null) {
								infoMessage = new Message(
										0,
										Integer.parseInt(currentInfoText
												.getFreeTextQualification()
												.getInformation()),
										freeTextMsgs.toString().trim());
							} else {
								infoMessage = new MessageAccessGenericError(
										fareErrorMapping,
										0,
										Integer.parseInt(currentInfoText
												.getFreeTextQualification()
												.getInformation()),
										freeTextMsgsParametersOnly.toString()
												.trim());
							}

							addMessage(infoMessage);
						} else if (infoTextType.equalsIgnoreCase("739")
								|| infoTextType.equalsIgnoreCase("740")) {
							// Same scheme as the block above, but the message type is 1 and the
							// list of known provider texts differs.
							AccessGenericFareError fareErrorMapping = null;
							Message warningMessage = null;
							providerError = currentInfoText
									.getFreeTexts().get(0);
							if (providerError.equalsIgnoreCase("NO FARES FOR")) {
								fareErrorMapping = AccessGenericFareError.NO_FARE_MATCHING_AIRLINE;
							} else if (providerError
									.equalsIgnoreCase("NO FARE ON THIS MARKET/CXR")) {
								fareErrorMapping = AccessGenericFareError.NO_FARE_ON_MARKET;
							} else if (providerError
									.equalsIgnoreCase("NO FARE ON THIS MARKET/CXR/BK CD")) {
								fareErrorMapping = AccessGenericFareError.NO_FARE_ON_MARKET_BKG_CODE;
							} else if (providerError
									.equalsIgnoreCase("NO FARE FOR RULE OPTION USED")) {
								fareErrorMapping = AccessGenericFareError.NO_FARE_MATCHING_FARE_RESTRICTION;
							} else if (providerError
									.equalsIgnoreCase("NO FARES FOR COMPARTMENT")) {
								fareErrorMapping = AccessGenericFareError.NO_FARE_MATCHING_CABIN;
							} else if (providerError
									.equalsIgnoreCase("NO OW FARES FOR CARRIER/MARKET")) {
								fareErrorMapping = AccessGenericFareError.NO_OW_FARE_ON_MARKET;
							} else if (providerError
									.equalsIgnoreCase("NO RT FARES FOR CARRIER/MARKET")) {
								fareErrorMapping = AccessGenericFareError.NO_RT_FARE_ON_MARKET;
							} else if (providerError
									.equalsIgnoreCase("NO YY FARES")) {
								fareErrorMapping = AccessGenericFareError.NO_YY_FARES;
							}
							if (fareErrorMapping == null) {
								warningMessage = new Message(
										1,
										Integer.parseInt(currentInfoText
												.getFreeTextQualification()
												.getInformation()),
										freeTextMsgs.toString().trim());
							} else {
								warningMessage = new MessageAccessGenericError(
										fareErrorMapping,
										1,
										Integer.parseInt(currentInfoText
												.getFreeTextQualification()
												.getInformation()),
										freeTextMsgsParametersOnly.toString()
												.trim());
							}

							addMessage(warningMessage);
						}
					} else {
						// An HED text with no information code becomes an untyped-code
						// informational message; getFreeTextFact exposes these same info texts as
						// free-text facts.
						Message infoMessage = new Message();
						infoMessage.setType(0);
						infoMessage.setMessage(freeTextMsgs.toString().trim());
						addMessage(infoMessage);
					}

				}
			}
		}

		// A reply that has both fares and error info yields no error message from this block.
		if (apiResponse.getFlightDetails().size() == 0) {
			DisplayFaresForCityPairReply.ErrorInfo errorInfo = apiResponse
					.getErrorInfo();

			if (errorInfo != null) {
				StringBuffer sb = new StringBuffer();
				errorMsgParametersOnly = new StringBuffer();
				List freeTexts = errorInfo.getErrorFreeText().getFreeTexts();
				int nbFreeTexts = freeTexts.size();

				// Unlike the HED texts above, these free texts keep their forward order; the
				// parameters are every text after the first.
				for (int j = 0; j < nbFreeTexts; j++) {
					if (j > 0) {
						errorMsgParametersOnly.append(freeTexts.get(j));
						errorMsgParametersOnly.append(" ");
					}
					sb.append(freeTexts.get(j));
					sb.append(" ");
				}

				AccessGenericFareError fareErrorMapping = null;
				Message errorMessage = null;
				String providerError = (String) freeTexts.get(0);
				// A null first text skips the mapping and gives a plain type 2 message with the
				// full joined text.
				if (providerError != null) {
					if (providerError
							.equalsIgnoreCase("CONFLICTING RULE OPTIONS NOT ALLOWED")) {
						fareErrorMapping = AccessGenericFareError.CONFLICTING_FARE_RESTRICTIONS;
					} else if (providerError
							.equalsIgnoreCase("INVALID GLOBAL DIRECTION")) {
						fareErrorMapping = AccessGenericFareError.GLOBAL_INDICATOR_REJECTED;
					} else if (providerError
							.equalsIgnoreCase("PAST DATE TKTNG NOT PERMITTED - CHK DATES")) {
						fareErrorMapping = AccessGenericFareError.INVALID_PAST_TKT_DATE;
					}
					// The reject error code is parsed to int in both branches, so it has to be
					// numeric text.
					if (fareErrorMapping != null) {
						errorMessage = new MessageAccessGenericError(
								fareErrorMapping,
								2,
								Integer.parseInt(errorInfo.getRejectErrorCode()
										.getErrorDetails().getErrorCode()),
								errorMsgParametersOnly.toString().trim());
					} else {
						errorMessage = new Message(
								2,
								Integer.parseInt(errorInfo.getRejectErrorCode()
										.getErrorDetails().getErrorCode()),
								sb.toString().trim());
					}

				} else {
					errorMessage = new Message(
							2,
							Integer.parseInt(errorInfo.getRejectErrorCode()
									.getErrorDetails().getErrorCode()),
							sb.toString().trim());
				}

				addMessage(errorMessage);
			}
		}
	}

	@Override
	public String getCurrency() {
		// No currency is read from the reply; callers always get null.
		return null;
	}

	@Override
	public int getNumberOfFareGroups() {
		// Each flight details entry counts as one fare group, and its item groups are the fares
		// counted by getNumberOfFares.
		return apiResponse.getFlightDetails().size();
	}

	@SuppressWarnings("unchecked")
	@Override
	public int getNumberOfFares() {
		// Sums item groups over all flight details, giving the same count as the entries in
		// hFareGroupIndex.
		int nbFares = 0;
		int nbFlightDetails = getNumberOfFareGroups();

		for (int i = 0; i < nbFlightDetails; i++) {
			nbFares += apiResponse.getFlightDetail(i).getItemGrps().size();
		}

		return nbFares;
	}

	@Override
	public Fare getFare(int fareIndex) {
		// With no requested status, the fee status ends up APPLIED when an OB FEES INCLUDED fact
		// exists and null otherwise.
		return getFare(fareIndex, null);
	}

	@Override
	public Fare getFare(int fareIndex, String feeRequestedStatus) {
		// fareIndex must lie between 0 and getNumberOfFares() minus one; any other value finds no
		// entry.
		List<Integer> flightDetailsAndItemGrpIdxes = hFareGroupIndex
				.get(new Integer(fareIndex));
		int numberOfFreeTextFacts = this.getNumberOfFreeTextFacts();
		// Fee status: a requested INCLUDE gives APPLIED, and an OB FEES INCLUDED free-text fact
		// also gives APPLIED. Otherwise the status is EXEMPTED when some status was requested and
		// null when none was.
		OBFeeStateEnum feeStatus = OBFeeStateEnum.EXEMPTED;
		if (feeRequestedStatus != null
				&& feeRequestedStatus
						.compareTo(FareAdditionManagementEnum.INCLUDE.toString()) == 0) {
			feeStatus = OBFeeStateEnum.APPLIED;
		}
		// ATTENTION : on part du principe que s'il y a une mention des taxes OB
		// c'est pour toutes les fares
		for (int i = 0; i < numberOfFreeTextFacts; i++) {
			String freeText = this.getFreeTextFact(i);
			if (freeText != null
					&& freeText.trim().equalsIgnoreCase("OB FEES INCLUDED")) {
				feeStatus = OBFeeStateEnum.APPLIED;
				break;
			}
		}
		if (feeRequestedStatus == null
				&& feeStatus.equals(OBFeeStateEnum.EXEMPTED)) {
			feeStatus = null;
		}
		int apiAssociatedFlightDetailsIdx = flightDetailsAndItemGrpIdxes.get(0)
				.intValue();
		int flightFareIndex = flightDetailsAndItemGrpIdxes.get(1).intValue();

		DisplayFaresForCityPairReply.FlightDetails associatedFlightDetails = apiResponse
				.getFlightDetail(apiAssociatedFlightDetailsIdx);
		// The miles context comes from the request's published-miles flag; with no request it is
		// false.
		boolean isInMilesCont;
		if (request != null) {
			isInMilesCont = request.isPricingWithPublishedMiles();
		} else {
			isInMilesCont = false;
		}
		if (request != null && request.getPricingType() != null
				&& request.getPricingType().compareTo(
						PricingTypeRequestElement.MILESANDCASH) == 0) {
			// en contexte miles et cash on ne considère pas que l'on cherche des miles pures
			isInMilesCont = false;
		}
		// The same routingMap instance held by this response goes to the builder, together with
		// the flight details and both indices.
		return FareImpl.FareImplBuilder.instance()
				.flightDetails(associatedFlightDetails)
				.flightDetailsIdx(apiAssociatedFlightDetailsIdx)
				.flightFareIdx(flightFareIndex).routingMap(routingMap)
				.feeStatus(feeStatus).isInMilesContext(isInMilesCont).build();
	}

	@SuppressWarnings("unchecked")
	@Override
	public String getAlternativeOriginDestinationDestinationLocation(
			int alternativeOriginDestinationIndex) {
		int nbInfoTexts = apiResponse.getInfoTexts().size();
		int foundAptInfoCount = 0;
		InteractiveFreeTextType72826S currentInfoTxt;
		FreeTextQualification txtQualif;
		for (int i = 0; i < nbInfoTexts; i++) {
			currentInfoTxt = apiResponse.getInfoText(i);
			txtQualif = currentInfoTxt.getFreeTextQualification();
			if (txtQualif.getTextSubjectQualifier().equalsIgnoreCase("APT")
					&& txtQualif.getInformation().equalsIgnoreCase("736")) {
				if (foundAptInfoCount == alternativeOriginDestinationIndex) {
					return currentInfoTxt.getFreeTexts().get(1);
				} else {
					foundAptInfoCount++;
				}
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	@Override
	public String getAlternativeOriginDestinationOriginLocation(
			int alternativeOriginDestinationIndex) {
		int nbInfoTexts = apiResponse.getInfoTexts().size();
		int foundAptInfoCount = 0;
		InteractiveFreeTextType72826S currentInfoTxt;
		FreeTextQualification txtQualif;
		for (int i = 0; i < nbInfoTexts; i++) {
			currentInfoTxt = apiResponse.getInfoText(i);
			txtQualif = currentInfoTxt.getFreeTextQualification();
			if (txtQualif.getTextSubjectQualifier().equalsIgnoreCase("APT")
					&& txtQualif.getInformation().equalsIgnoreCase("736")) {
				if (foundAptInfoCount == alternativeOriginDestinationIndex) {

					return currentInfoTxt.getFreeTexts().get(0);
				} else {
					foundAptInfoCount++;
				}
			}
		}
		return null;
	}

	@Override
	public String getItineraryAirline(int itineraryAirlineIndex) {
		InteractiveFreeTextType72826S foundInfoText = getInfoText("CAR", "732");
		if (foundInfoText != null) {
			return foundInfoText.getFreeText(itineraryAirlineIndex);
		} else {
			return null;
		}
	}

	@Override
	public String getNotParticipatingInYYFaresAirline(
			int notParticipatingInYYFaresAirlineIndex) {
		// Same lookup as getItineraryAirline, on the first CAR/NYY info text.
		InteractiveFreeTextType72826S foundInfoText = getInfoText("CAR", "NYY");
		if (foundInfoText != null) {
			return foundInfoText
					.getFreeText(notParticipatingInYYFaresAirlineIndex);
		} else {
			return null;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public int getNumberOfAlternativeOriginDestinations() {
		int nbInfoTexts = apiResponse.getInfoTexts().size();
		int nbAlternativeOriginDestinations = 0;
		InteractiveFreeTextType72826S currentInfoTxt;
		FreeTextQualification txtQualif;
		for (int i = 0; i < nbInfoTexts; i++) {
			currentInfoTxt = apiResponse.getInfoText(i);
			txtQualif = currentInfoTxt.getFreeTextQualification();
			if (txtQualif.getTextSubjectQualifier().equalsIgnoreCase("APT")
					&& txtQualif.getInformation().equalsIgnoreCase("736")) {
				nbAlternativeOriginDestinations++;
			}
		}
		return nbAlternativeOriginDestinations;
	}

	@SuppressWarnings("unchecked")
	private InteractiveFreeTextType72826S getInfoText(
			String subjectQualifier, String informationType) {
		int nbInfoTexts = apiResponse.getInfoTexts().size();
		InteractiveFreeTextType72826S currentInfoTxt;
		FreeTextQualification txtQualif;
		for (int i = 0; i < nbInfoTexts; i++) {
			currentInfoTxt = apiResponse.getInfoText(i);
			txtQualif = currentInfoTxt.getFreeTextQualification();
			if (txtQualif.getTextSubjectQualifier().equalsIgnoreCase(
					subjectQualifier)
					&& txtQualif.getInformation().equalsIgnoreCase(
							informationType)) {
				return currentInfoTxt;
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	@Override
	public int getNumberOfItineraryAirlines() {
		// Counts the free texts of the first CAR/732 info text only, which keeps it consistent
		// with getItineraryAirline.
		int nbItineraryAirlines = 0;
		InteractiveFreeTextType72826S foundInfoText = getInfoText("CAR", "732");
		if (foundInfoText != null) {
			nbItineraryAirlines = foundInfoText.getFreeTexts().size();
		}
		return nbItineraryAirlines;
	}

	@SuppressWarnings("unchecked")
	@Override
	public int getNumberOfNotParticipatingInYYFaresAirlines() {
		int nbNotParticipatingInYYFaresAirlines = 0;
		InteractiveFreeTextType72826S foundInfoText = getInfoText("CAR", "NYY");
		if (foundInfoText != null) {
			nbNotParticipatingInYYFaresAirlines = foundInfoText.getFreeTexts()
					.size();
		}
		return nbNotParticipatingInYYFaresAirlines;
	}

	@SuppressWarnings("unchecked")
	@Override
	public int getNumberOfParticipatingInYYFaresAirlines() {
		// Counts the free texts of the first CAR/733 info text, the one read by
		// getParticipatingInYYFaresAirline.
		int nbParticipatingInYYFaresAirlines = 0;
		InteractiveFreeTextType72826S foundInfoText = getInfoText("CAR", "733");
		if (foundInfoText != null) {
			nbParticipatingInYYFaresAirlines = foundInfoText.getFreeTexts()
					.size();
		}
		return nbParticipatingInYYFaresAirlines;
	}

	@Override
	public String getParticipatingInYYFaresAirline(
			int participatingInYYFaresAirlineIndex) {
		InteractiveFreeTextType72826S foundInfoText = getInfoText("CAR", "733");
		if (foundInfoText != null) {
			return foundInfoText
					.getFreeText(participatingInYYFaresAirlineIndex);
		} else {
			return null;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public String getFreeTextFact(int freeTextFactIndex) {
		int nbInfoTexts = apiResponse.getInfoTexts().size();
		FreeTextQualification txtQualif;
		InteractiveFreeTextType72826S currentInfoTxt;
		int foundTreeTextInfoCount = 0;
		StringBuffer freeText;
		freeText = new StringBuffer("");
		for (int i = 0; i < nbInfoTexts; i++) {
			currentInfoTxt = apiResponse.getInfoText(i);
			txtQualif = currentInfoTxt.getFreeTextQualification();
			if (txtQualif.getTextSubjectQualifier().equalsIgnoreCase("HED")
					&& txtQualif.getInformation() == null) {
				if (foundTreeTextInfoCount == freeTextFactIndex) {
					int nbFreeTexts = currentInfoTxt.getFreeTexts().size();
					for (int j = 0; j < nbFreeTexts; j++) {
						freeText.append(currentInfoTxt.getFreeTexts()
								.get(j));
					}
					break;
				} else {
					foundTreeTextInfoCount++;
				}
			}
		}
		if (freeText.length() > 0) {
			return freeText.toString();
		} else {
			return null;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public int getNumberOfFreeTextFacts() {
		// Uses the same HED filter as getFreeTextFact; getFare relies on this count to scan every
		// fact for OB FEES INCLUDED.
		int nbInfoTexts = apiResponse.getInfoTexts().size();
		FreeTextQualification txtQualif;
		InteractiveFreeTextType72826S currentInfoTxt;
		int nbFreeTexts = 0;

		for (int i = 0; i < nbInfoTexts; i++) {
			currentInfoTxt = apiResponse.getInfoText(i);
			txtQualif = currentInfoTxt.getFreeTextQualification();
			if (txtQualif.getTextSubjectQualifier().equalsIgnoreCase("HED")
					&& txtQualif.getInformation() == null) {
				nbFreeTexts++;
			}
		}
		return nbFreeTexts;
	}

}
