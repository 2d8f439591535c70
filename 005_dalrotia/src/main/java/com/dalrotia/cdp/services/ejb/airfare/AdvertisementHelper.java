/*
 * Builds the flight list for an air features (advertisement) request from pricing recommendations,
 * then copies the adverts in the response back onto the matching legs.
 * addFlightsToAirFeaturesRequest fills the request and a caller-owned referencesMap from
 * booking-class reference strings to the legs they stand for; mergeAirFeaturesResponse later reads
 * that same map to find which legs each advert belongs to. The map must therefore come from the
 * fill step for the same request, and the merge must run after the response arrives.
 */
package com.dalrotia.cdp.services.ejb.airfare;

import com.dalrotia.cdp.domain.airfare.Advertisements;
import com.dalrotia.cdp.domain.airfare.AirFeaturesFlights;
import com.dalrotia.cdp.domain.airfare.CommonResponse;
import com.dalrotia.cdp.domain.airfare.Flight;
import com.dalrotia.cdp.domain.airfare.Leg;
import com.dalrotia.cdp.domain.airfare.LegIndicators;
import com.dalrotia.cdp.domain.airfare.Recommendation;
import com.dalrotia.cdp.domain.airfare.SearchRequest;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public final class AdvertisementHelper {
	
	// First Level Identifier
	private static final String AIRFEATURES_FIRST_LEVEL_IDENTIFIER = "FLV";

	// Second level Identifier
	private static final String AIRFEATURES_SECOND_LEVEL_IDENTIFIER = "SLV";
	
	// Label Identifier
	private static final String AIRFEATURES_LABEL_IDENTIFIER = "LBL";

	// Calling UI Area
	private static final String AIRFEATURES_CALLING_AREA = "AFA";

	// Maximum number of Characters
	private static final String AIRFEATURES_MAX_CHARACTERS = "45";

	// Maximum number of Adverts
	private static final String AIRFEATURES_MAX_ADVERTS = "3";

	/**
	 * Each leg's departure date is formatted this way into a six-digit string, used both in the
	 * dedup key and as the flight date sent in the request.
	 */
	private static final String AIRFEATURES_DATEFORMAT = "yyMMdd";

	// Request Type
	private static final String AIRFEATURES_REQUEST_TYPE = "AIF";
	
	/**
	 * Caps the number of distinct flight entries; it is checked only when a new flight entry would
	 * be added.
	 */
	private static final int AIRFEATURES_MAX_NB_FLIGHTS = 200;

	private static Logger s_logger = LoggerFactory.getLogger("TransactionIDLogger." + AdvertisementHelper.class.getName());

/**
 * Build Flight Request
 * @param oMPResponse commom Reponse
 * @param searchRequest SearchRequest
 * @param referencesMap HashMap
 * @return Air Features Flights
 */
	public static AirFeaturesFlights buildAirFeaturesRequest(CommonResponse oMPResponse,
			SearchRequest searchRequest, HashMap referencesMap) {
		
		AirFeaturesFlights airFeaturesFlights = new AirFeaturesFlights();
		airFeaturesFlights.setOfficeId(searchRequest.getAirFeaturesOfficeID());
		airFeaturesFlights.setCountryCode(searchRequest.getCountryCode());
		
		String language = searchRequest.getVistaLanguageCode();
		// An empty preferred language code falls back to the plain language code.
		if (language.equals("")){
			language = searchRequest.getLanguageCode();
		}
		airFeaturesFlights.setLanguageCode(language);
		airFeaturesFlights.setCurrencyCode(searchRequest.getCurrencyCode());
		airFeaturesFlights.setCallingUIArea(AIRFEATURES_CALLING_AREA);

		// Without air features wanted, the request still carries office, country, language,
		// currency and calling area but no flights, and referencesMap is left unchanged.
		if (searchRequest.getWantAirFeatures()){
			
			addFlightsToAirFeaturesRequest(airFeaturesFlights, oMPResponse.getRecommendations().getList(), 
					referencesMap);
		}
		
		return airFeaturesFlights;
		
	}
	
	/**
	 * Adds one request flight per distinct carrier, flight number and date across all "MP"
	 * recommendations, one booking class per distinct seat class of that flight, and records in
	 * referencesMap the legs behind each class reference.
	 */
	public static void addFlightsToAirFeaturesRequest(AirFeaturesFlights airFeaturesFlights, 
			ArrayList recommendations, HashMap referencesMap){
		
		int reference = 0;
		HashMap flightMap = new HashMap();
		Recommendation recommendation = null;
		Flight flight = null;
		Leg leg = null;
		LegIndicators legIndicators = null;
		String flightDate = "";
		String key = "";
		String keyClass = "";
		HashSet legInstancesSet = new HashSet();
		
		int recomSize = recommendations.size();
		for (int recomCount = 0; recomCount < recomSize; recomCount++){
			recommendation = (Recommendation)recommendations.get(recomCount);
			if (recommendation.getProvider().equals("MP")) {
				
				int flightSize = recommendation.getFlights().getSize();
				for (int flightCount = 0; flightCount < flightSize; flightCount++) {
					flight = recommendation.getFlights().getItem(flightCount);
					
					int legsSize = flight.getLegs().getSize();
					for (int legCount = 0; legCount < legsSize; legCount++) {
						
						leg = flight.getLegs().getItem(legCount);
						// Indicators are read by the leg's position within its flight, so legs at
						// the same position in different flights of this recommendation read the
						// same indicator.
						legIndicators = recommendation.getLegsIndicators().getItem(legCount);
						flightDate = "";
						
						// If formatting fails the date stays "", so the key ends in "_" and the
						// flight is sent with an empty date.
						try {
							flightDate = leg.getDeparture().getDate().format(AIRFEATURES_DATEFORMAT);
						} catch (ParseException e) {
							if (s_logger.isTraceEnabled()) {
								s_logger.trace("Error occured while formatting date" + e);
							}
						}
						// For example, carrier XX, flight 123 and seat class Y with an empty date
						// give the key "XX123_" and the class key "XX123__Y".
						key = leg.getMktCarrier() + leg.getFlightNo() + "_" + flightDate;
						
						keyClass = key + "_" + legIndicators.getSeatClass();
						
						// flightMap holds two kinds of values: flight keys map to request flight
						// entries and class keys map to class reference strings.
						if (flightMap.get(key) == null){
							int flightIndex = airFeaturesFlights.getArrayOfFlights().getSize();
							// This break leaves only the leg loop of the current flight; later
							// flights still run, and legs whose key is already known can still add
							// classes or legs.
							if (flightIndex >= AIRFEATURES_MAX_NB_FLIGHTS){
								break;
							}
							// The entry is fetched at an index equal to the current size, the slot
							// after the last entry.
							AirFeaturesFlights.ArrayOfFlights.Flight afFlight = airFeaturesFlights.getArrayOfFlights(true).getItem(flightIndex);
							afFlight.setMaxNumberOfAdverts(AIRFEATURES_MAX_ADVERTS);
							afFlight.setMaxNumberOfCharacters(AIRFEATURES_MAX_CHARACTERS);
							afFlight.setRequestType(AIRFEATURES_REQUEST_TYPE);
							
							// Flight and class references share one counter: the first new flight
							// takes "0", its class "1", and the counter moves on to 2, so a flight
							// reference never matches a class reference key.
							afFlight.setFlightReference(""+reference);
							afFlight.setFrom(leg.getDeparture().getAirport());
							afFlight.setTo(leg.getArrival().getAirport());
							afFlight.setDate(flightDate);
							afFlight.setAirline(leg.getMktCarrier());
			
							afFlight.getArrayOfProviders().getItem(0).setCode(leg.getMktCarrier());
							// A second provider, the operating carrier, is set only for codeshare
							// legs.
							if (leg.getCodeShare()){
								afFlight.getArrayOfProviders().getItem(1).setCode(leg.getOpeCarrier());
							}
							afFlight.setFlightNumber(leg.getFlightNo());
							flightMap.put(key, afFlight);
							reference++;
							
							afFlight.getArrayOfClasses().getItem(0).setClassId(legIndicators.getSeatClass());
							afFlight.getArrayOfClasses().getItem(0).setClassReference(""+reference);
							flightMap.put(keyClass, ""+reference);
								
							ArrayList legs = new ArrayList();
							legs.add(leg);
							legInstancesSet.add(leg);
							referencesMap.put(""+reference, legs);
							
							reference++;
							
						}
						else {
							AirFeaturesFlights.ArrayOfFlights.Flight afFlight = (AirFeaturesFlights.ArrayOfFlights.Flight)flightMap.get(key);
							if (flightMap.get(keyClass) == null){
								
								AirFeaturesFlights.ArrayOfFlights.Flight.ArrayOfClasses.BookingClass bookClass = 
									afFlight.getArrayOfClasses().getItem(afFlight.getArrayOfClasses().getSize());
								bookClass.setClassId(legIndicators.getSeatClass());
								bookClass.setClassReference(""+reference);
								ArrayList legs = new ArrayList();
								legs.add(leg);
								legInstancesSet.add(leg);
								referencesMap.put(""+reference, legs);
								flightMap.put(keyClass, ""+reference);
								reference++;
							}
							else {
								String ref = (String)flightMap.get(keyClass);
								// The same class of the same flight met again adds its leg to that
								// reference's list unless the set has already recorded that leg.
								if (!legInstancesSet.contains(leg)){
									ArrayList al = (ArrayList)referencesMap.get(ref);
									al.add(leg);
									legInstancesSet.add(leg);
								}
							}
							
						}
						

					}
				}
			}
		}
		if (s_logger.isTraceEnabled()) {
			s_logger.trace("NB AIR FEATURES FLIGHTS : "+airFeaturesFlights.getArrayOfFlights().getSize());
		}
		flightMap.clear();
		legInstancesSet.clear();
			
	}
	
	
	/**
	 * Gives each leg linked to an advert a new air feature entry holding the advert's label, media
	 * URL and text.
	 */
	public static void mergeAirFeaturesResponse(Advertisements airFeaturesResponse, HashMap referencesMap){
		
		int nbFeatures = airFeaturesResponse.getAdvertisementList().getSize();
		for (int i = 0; i < nbFeatures; i++){

			Advertisements.AdvertisementList.Advertisement advert = airFeaturesResponse.getAdvertisementList().getItem(i);
			
			ArrayList legs = new ArrayList();
			HashSet legInstances = new HashSet();
			
			int nbReferences = advert.getFlightReferences().getSize();
			for (int j = 0; j < nbReferences; j++){
				
				int nbSubCriteria = advert.getFlightReferences().getItem(j).getBookingClassReferences().getSize();
				for (int k = 0; k < nbSubCriteria; k++){
					
					String classRef = advert.getFlightReferences().getItem(j).getBookingClassReferences().
						getItem(k).getBookingClassReference();
					// References absent from the map, for example ones the request never sent, are
					// skipped.
					ArrayList classLegs = (ArrayList)referencesMap.get(classRef);
					if (classLegs != null){
						Iterator iter = classLegs.iterator();
						while (iter.hasNext()){
							Leg leg = (Leg)iter.next();
							if (!legInstances.contains(leg)){
								legs.add(leg);
								legInstances.add(leg);
							}
							
						}	
					}
				}
				// Clearing after each flight reference removes duplicate legs only within one
				// flight reference; a leg reached through two flight references is added twice.
				legInstances.clear();
				
			}
			
			String label = "";
			String mediaURL = "";
			Advertisements.AdvertisementList.Advertisement.AdvertisementInformationLevel.InformationLevel.TextArray text = null;
			int nbLevels = advert.getAdvertisementInformationLevel().getSize();
			for (int j = 0; j < nbLevels; j++){
				Advertisements.AdvertisementList.Advertisement.AdvertisementInformationLevel.InformationLevel infoLevel = advert.getAdvertisementInformationLevel().getItem(j);
				if (infoLevel.getLevel().equals(AIRFEATURES_LABEL_IDENTIFIER)){
					label = getStringForTextArray(infoLevel.getTextArray());
				}
				else if (infoLevel.getLevel().equals(AIRFEATURES_FIRST_LEVEL_IDENTIFIER) ||
						infoLevel.getLevel().equals(AIRFEATURES_SECOND_LEVEL_IDENTIFIER)){
					// Levels with no media URL supply the text, and only the first such text array
					// is kept; a level with a media URL replaces mediaURL, so the last one wins.
					if (infoLevel.getMediaURL().equals("")){
						if (text == null){
							text = infoLevel.getTextArray();
						}
					}
					else{
						mediaURL = infoLevel.getMediaURL();
					}	
				}
			}

			// add label, mdeiaURL and the textarray to all legs of the advert
			Iterator iter = legs.iterator();
			while (iter.hasNext()){
				Leg leg = (Leg)iter.next();
				// The feature is fetched at the current list size, after any features the leg
				// already has.
				Leg.AirFeaturesList.AirFeatures feature = leg.getAirFeaturesList().getItem(leg.getAirFeaturesList().getSize());
				feature.setLabel(label);
				feature.setMediaURL(mediaURL);
				
				if (text != null){
					int nbTextToken = text.getSize();
					for (int j = 0; j < nbTextToken; j++){
						feature.getTextArray().getItem(j).setText(text.getItem(j).getText());
					}
				}	
			}
			
		}
	
	}
	
	/**
	 * Joins the text tokens in order with no separator; an empty array yields "".
	 */
	private static String getStringForTextArray(Advertisements.AdvertisementList.Advertisement.AdvertisementInformationLevel.InformationLevel.TextArray arr){
		
		StringBuilder text = new StringBuilder("");
		int nbTextToken = arr.getSize();
		for (int i = 0; i < nbTextToken; i++){
			text.append(arr.getItem(i).getText());
		}
		return text.toString();
	}
	
	
}
