/*
 * Gives departure and arrival for each segment index, with the date as a Date and the time as a
 * separate String.
 */
package com.dalrotia.ocg.standard.access.interfaces.farecommon;

import java.util.Date;

public interface RequestedSegmentDateRequestElement extends RequestElement {

    public abstract Date getDepartureDate(int segmentIndex);

    public abstract String getDepartureTime(int segmentIndex);

    public abstract Date getArrivalDate(int segmentIndex);

    public abstract String getArrivalTime(int segmentIndex);

}
