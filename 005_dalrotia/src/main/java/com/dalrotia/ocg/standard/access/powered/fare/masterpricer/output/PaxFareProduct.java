/*
 * Holds one passenger fare product of a recommendation: its fare detail, warning messages,
 * passenger references, fares, fare details and fee reference, each array paired with a count
 * field. The handlers of this package set the fields directly. The DataMap constructor fills only
 * the warning messages and their count.
 */
package com.dalrotia.ocg.standard.access.powered.fare.masterpricer.output;

import com.dalrotia.ocg.standard.access.powered.fare.common.output.Fare;
import com.dalrotia.ocg.standard.access.powered.fare.common.output.FeeRef;
import com.dalrotia.ocg.standard.access.powered.fare.common.output.PaxFareDetail;
import com.dalrotia.ocg.standard.access.powered.fare.common.output.PaxReference;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.InteractiveMessage;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.ResponseElement;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.List;

public class PaxFareProduct extends ResponseElement {
    PaxFareDetail paxFareDetail = null;
    InteractiveMessage[] warningMessage = null;
    int numberOfWarningMessages = 0;
    PaxReference[] paxReference = null;
    int numberOfPaxReferences = 0;
    Fare[] fare = null;
    int numberOfFares = 0;
    FareDetails[] fareDetails = null;
    int numberOfFareDetails = 0;
    FeeRef feeRef = null;

    PaxFareProduct(DataMap data) {
        super();
        if (data != null) {
        	warningMessage = (InteractiveMessage[]) buildArray(data, "warningMessage", InteractiveMessage.class);
        	// The count is derived from the built array so the two stay in step.
        	numberOfWarningMessages = size(warningMessage);
        }
    }

    PaxFareProduct() {
        super();
    }
    
    /**
     * Get the list of validating carriers.
     * 
     * @return the list of validating carriers of the pax fare detail.
     */
    public List getListOfValidatingCarriers() {
    	// paxFareDetail must have been set before this is called, since it is used without a null
    	// check.
    	return paxFareDetail.getListOfValidatingCarriers();
    }
}
