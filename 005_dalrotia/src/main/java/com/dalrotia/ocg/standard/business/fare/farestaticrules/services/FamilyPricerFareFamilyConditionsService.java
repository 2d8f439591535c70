package com.dalrotia.ocg.standard.business.fare.farestaticrules.services;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.farestaticrules.MiniRulesProcess;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.AbstractFareFamily;
import com.dalrotia.ocg.standard.business.farecommon.entity.Cabin;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.service.BusinessPostProcessingService;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.HashMap;

/**
 * For each Element, sets conditions only on the first FareFamily of the first Cabin of the first
 * Segment. It makes one MiniRulesProcess call per distinct short name.
 */
public class FamilyPricerFareFamilyConditionsService implements BusinessPostProcessingService {
	
	/**
	 * Retrieve and set the FareFamily Conditions from the representative Labels in the FareFamilies
	 * For the first FareFamily of the first Cabin of the first Segment of each Element of the requested TripList
	 */
	@Override
	public void postProcess(FareContext fareContext, TripList tripList) throws FareBaseException {
		/* Local variables */
		Itinerary requestedItinerary ;
		Element element ;
		Segment segment ;
		Cabin cabin ;
		AbstractFareFamily fareFamily ;
		
		/* retrieve the Itinerary to process */
		requestedItinerary = tripList.getRequestedItinerary() ;

		/* FareFamily conditions cache */
		int numberOfElements = requestedItinerary.size() ;

		/* Content extraction of requestedItinerary : looping on Elements */
		HashMap fareFamilyConditionsMap = new HashMap(numberOfElements) ; /* key=String fareFamily (Shortname), value=String conditions */
		// The map caches conditions per short name. Elements with families A, B, A cause two
		// calls, and the third element reuses A's conditions.
		for (int elementIndex = 0; elementIndex < numberOfElements; elementIndex++) {
			element = requestedItinerary.getElement(elementIndex);

			/* High level hypothesis: only 1 Segment per Element */
			/* First Segment */
			segment = element.getSegment(0) ;

			/* High level hypothesis: only 1 Cabin per Segment */
			/* First Cabin */
			cabin = segment.getInputCabinAt(0) ;

			/* FareFamily conditions are to be set per FareFamily inside Cabin, anyway */
			/* least low level : FareFamily ! */
			/* High level hypothesis: only 1 FareFamily per Segment */
			/* First FareFamily */
			fareFamily = cabin.getFareFamilyAt(0) ;

			String fareFamilyCode = fareFamily.getShortName() ;
			// Any key present counts as cached, including one stored with null conditions.
			if (!fareFamilyConditionsMap.containsKey(fareFamilyCode)) {

				/* FareFamily conditions are not yet retrieved, we work ... */

				/* Call MiniRulesProcess to get the conditions for the FareFamily */
				/* Only 1 FareFamily per call to MiniRulesProcess */
				DataMap miniRules = getMiniRules(fareContext, fareFamilyCode) ;

				// When no mini rules come back, nothing is cached. This family keeps its current
				// conditions, and a later element with the same code triggers another call.
				if (miniRules!=null) {

					DataList listRules = miniRules.getDataList("LIST_RULES") ;

					/* Only 1 FareFamily per query to MiniRulesProcess, then only 1 Rule retrieved, then listRules[0] */
					DataMap fareFamilyRule = listRules.getDataMapAt(0) ;
					// Only the first rule is read, because each call asks for a single fare
					// family.
					String conditions = fareFamilyRule.getString("DESCRIPTION") ;

					/* We set the FareFamily conditions into the Business Entity Domain */
					fareFamily.setConditions(conditions);

					fareFamilyConditionsMap.put(fareFamilyCode, conditions) ;

				}

			} else {

				/* The FareFamily has already been called to the MiniRulesProcess !
				 * So we already have the conditions. No calls to the MiniRulesProcess needed */
				fareFamily.setConditions((String) fareFamilyConditionsMap.get(fareFamilyCode)) ;

			}
		}

		return ;
	} /* End postProcess */

	/**
	 * Creates a new MiniRulesProcess on every call. Errors are reported through the context's
	 * error list.
	 */
	protected DataMap getMiniRules(FareContext fareContext, String fareFamily) throws FareBaseException {
		Log.info(this, "getMiniRules(FareContext fareContext, String fareFamily)") ;

		/* Specific MiniRulesProcessor to get mini rules */
		MiniRulesProcess miniRules = new MiniRulesProcess();
		return miniRules.processMiniRules(fareFamily, fareContext.getSiteContext(), fareContext.getErrorList());
	}

}
