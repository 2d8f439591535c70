package com.dalrotia.ocg.standard.business.travelshopper.availability.fare.decode;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Central class to decode any BO marshall-free DataMaps in a (possibly low fare search) response.
 *
 */
public class Decoder {

	/**
	 * Decode (if not yet done) a DataMap containing bo marshall-free DataMaps.
	 * Does not return anything since the map is passed by reference and modified accordingly.
	 * 
	 * @param dmToBeDecoded
	 * @param siteContext
	 */
	public void decode(DataMap dmToBeDecoded, SiteContext siteContext) {
		// Mise à jour des dictionnaires
		DataMap dmDictionary = dmToBeDecoded.getDataMap("DICTIONARY");
		
		// Without a DICTIONARY none of the list decoders run, but LIST_TRAVELLER below is still
		// decoded.
		if (dmDictionary != null) {
		
			// 1) on decode les listes des cabines
			DecodeCabin decodeCabin = new DecodeCabin();
			// Each list is optional and skipped when missing. The decoders write to separate
			// lists, so their order only matters in one way: an exception from the equipment or
			// location step skips the steps after it.
			DataList dlListCabin = dmDictionary.getDataList("LIST_CABIN");
			if (dlListCabin != null) {
				decodeCabin.decode(dlListCabin, siteContext);
			}
			
			// 2) on decode les listes des types de tarifs
			DecodeFareType decodeFareType = new DecodeFareType();
			DataList dlListFareType = dmDictionary.getDataList("LIST_RATE_TYPE");
			if (dlListFareType != null) {
			    decodeFareType.decode(dlListFareType, siteContext);
			}
			
			// 3) on decode les listes des equipements
			DecodeEquipment decodeEquipment = new DecodeEquipment();
			DataList dlListEquipment = dmDictionary.getDataList("LIST_EQUIPMENT");
			if (dlListEquipment != null) {
				decodeEquipment.decode(dlListEquipment, siteContext);
			}
			
			// 4) on decode les listes des noms des aeroports
			DecodeLocation decodeLocation = new DecodeLocation();
			DataList dlListLocation = dmDictionary.getDataList("LIST_LOCATION");
			if (dlListLocation != null) {
			    decodeLocation.decode(dlListLocation, siteContext);
			}
			
			// 5) on decode les parametres tarifaires
			DecodeFareParameter decodeFarameter = new DecodeFareParameter();
			DataList dlListFareParameter = dmDictionary.getDataList("LIST_FARE_PARAMETER");
			if (dlListFareParameter != null) {
			    decodeFarameter.decode(dlListFareParameter, siteContext);
			}
		}

        // Mise à jour des LIST_TRAVELLER
	    DecodeTravellerType decodeTravellerType = new DecodeTravellerType();
	    // LIST_TRAVELLER is read from the top-level map, not from DICTIONARY.
	    DataList dlListTraveller = dmToBeDecoded.getDataList("LIST_TRAVELLER");
	    if ( dlListTraveller != null )
	    {
	        decodeTravellerType.decode(dlListTraveller, siteContext);
	    }
	}
}
