/*
 * Builds a ValuePricerRequest for tests whose element list holds the boxed indexes 0 to
 * numElement-1, and whose departure dates and pseudo city code are fixed strings; the date table
 * is chosen by the list size.
 */
package com.dalrotia.ocg.standard.access.mgds.fare.request;

import com.dalrotia.ocg.standard.business.fare.request.ValuePricerRequest;

import java.util.ArrayList;

/**
 * Mock ValuePricerRequest for tests.
 */
public class MockValuePricerRequest extends ValuePricerRequest {
    /**
     *  Creates a new instance of MockValuePricerRequest
     */
    public MockValuePricerRequest(int numElement) {
	// getDepartureDate reads the size of this list, so numElement 4 selects the four-segment
	// dates.
	m_elementList = new ArrayList(numElement);
	for(int i=0;i<numElement;i++) {
	    m_elementList.add(Integer.valueOf(i));
	}
    }

    public String getDepartureDate(int segmentIndex) {
	// Any size other than four, including zero, uses the second table, where index 2 already falls
	// to the default.
	if (m_elementList.size() == 4) {
	    switch(segmentIndex) {
		case 0 : return "300112"; // 30/Jan/12
		case 1 : return "300112"; // 30/Jan/12
		case 2 : return "010212"; // 01/Feb/12
		case 3 : return "010212"; // 01/Feb/12
		default : return "010113"; // 01/Jan/13
	    }
	} else {
	    switch(segmentIndex) {
		case 0 : return "120212"; // 12/Feb/12
		case 1 : return "130212"; // 13/Feb/12
		default : return "010113"; // 01/Jan/13
	    }
	}
    }

    public String getPseudoCityCode() { return 	"fakeCode"; }
}
