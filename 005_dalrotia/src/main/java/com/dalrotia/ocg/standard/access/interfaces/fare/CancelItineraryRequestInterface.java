/*
 * Selects the itinerary elements to cancel either as a range from a first to a last line number or
 * as an untyped list of line numbers.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Request;

import java.util.ArrayList;

public interface CancelItineraryRequestInterface extends Request {
    int getFirstElementLineNumber();
    int getLastElementLineNumber();
    ArrayList getLineNumberCancelList ();  
}
