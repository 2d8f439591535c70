/*
 * Per-fare totals in miles, readable as text, as a boxed Integer or as an int, plus the list of
 * passengers each total applies to.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.ResponseElement;

public interface ListOfFaresInMilesResponse extends ResponseElement  {
    String getFareTotalFareAmountInMiles(int i);
    Integer getFareTotalFareAmountInMilesInteger(int i);
    int getFareTotalFareAmountInMilesInt(int i);
    int[] getFareTotalFareAmountInMilesAppliesToPaxList(int i);
}
