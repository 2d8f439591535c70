/*
 * Per-passenger fare product in a recommendation: its fare detail, passenger references, fares,
 * fare details and fee reference. The DataMap constructor builds each array with buildArray and
 * keeps a matching count beside it. When the map is present, the single-valued paxFareDetail and
 * feeRef are always built from their sub-maps. The empty constructor and setter let streaming
 * handlers fill the object; PaxFareDetailHandler, for one, assigns the field directly.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.standard.access.powered.fare.common.output.Fare;
import com.dalrotia.ocg.standard.access.powered.fare.common.output.FeeRef;
import com.dalrotia.ocg.standard.access.powered.fare.common.output.PaxFareDetail;
import com.dalrotia.ocg.standard.access.powered.fare.common.output.PaxReference;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class PaxFareProduct extends ResponseElement {
	
	PaxFareDetail paxFareDetail = null;
	int numberOfPaxReferences = 0;
	PaxReference paxReference[] = null;
	int numberOfFares = 0;
	Fare fare[] = null;
	int numberOfFareDetails = 0;
	FareDetails fareDetails[] = null;
	FeeRef feeRef = null;
	
	PaxFareProduct() {}

	PaxFareProduct(DataMap dataMap) {
		
		if(dataMap != null) {
		
			// Pax Fare Detail
			paxFareDetail = new PaxFareDetail(dataMap.getDataMap("paxFareDetail"));
	
			// Pax Reference
			paxReference = (PaxReference[])buildArray(dataMap, "paxReference", PaxReference.class);
			// Each count comes from size on the array just built, so counts and arrays stay in
			// step.
			numberOfPaxReferences = size(paxReference);
			
			// Fare
			fare = (Fare[])buildArray(dataMap, "fare", Fare.class);
			numberOfFares = size(fare);
	
			// Fare Details
			fareDetails = (FareDetails[])buildArray(dataMap, "fareDetails", FareDetails.class);
			numberOfFareDetails = size(fareDetails);
			
			// FeeRef: a single element, not an array
			feeRef = new FeeRef(dataMap.getDataMap("feeRef"));
		}
	}
	
	/**
	 * Replaces the pax fare detail without touching the arrays or their counts.
	 */
	public void setPaxFareDetail(PaxFareDetail paxFareDet) {
		this.paxFareDetail = paxFareDet;
	}
	
	public FareDetails[] getFareDetails(){ 
		return fareDetails;
	}	
	
}
