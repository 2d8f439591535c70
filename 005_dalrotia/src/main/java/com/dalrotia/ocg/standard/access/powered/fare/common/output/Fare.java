/*
 * Carries one fare's pricing message and monetary information. It is filled either from a DataMap
 * or through setters after the no-arg constructor, which AbstractFareHandler uses.
 */
package com.dalrotia.ocg.standard.access.powered.fare.common.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.InteractiveMessage;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.ResponseElement;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class Fare extends ResponseElement {

    InteractiveMessage pricingMessage = null;

    MonetaryInformation monetaryInformation = null;


    /**
     * Reads the pricingMessage and monetaryInformation sub-maps, and a null dataMap leaves both
     * fields null. The constructor is package-private, so only classes in this package can build a
     * Fare from a DataMap.
     */
    Fare(final DataMap dataMap) {

        if (dataMap != null) {

            this.pricingMessage = new InteractiveMessage(dataMap.getDataMap("pricingMessage"));

            this.monetaryInformation = new MonetaryInformation(dataMap.getDataMap("monetaryInformation"));
        }
    }
    

    public Fare() {

    }

    public InteractiveMessage getPricingMessage() {
		return pricingMessage;
	}

	public MonetaryInformation getMonetaryInformation() {
		return monetaryInformation;
	}

	public void setPricingMessage(final InteractiveMessage im) {
		this.pricingMessage = im;
	}

	public void setMonetaryInformation(final MonetaryInformation mi) {
		this.monetaryInformation = mi;
	}
    
}
