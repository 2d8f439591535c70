/*
 * Supplies sort keys by casting each argument to Element and reading that entity's own accessors.
 * The pure-carrier rule matches the availability helper but uses the Segment airline fields.
 * Non-Element arguments fail with ClassCastException.
 */
package com.dalrotia.ocg.standard.business.farecommon.sort;

import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;

import java.util.Date;

/**
 * Helper reading the sort data directly from Element entities
 *
 */
public class ElementHelper implements FareDrivenSortElementHelper{

    public Date getArrivalDate(Object e) {
        return ((Element)e).getArrivalDate();
    }

    public Date getDepartureDate(Object e) {
        return ((Element)e).getDepartureDate();
    }

    public int getFlightTime(Object e) {
        return ((Element)e).getFlightTime();
    }

    public int getNumberOfConnectingFlights(Object e) {
        // Element size is its segment count, so a single-segment journey reports 1.
        return ((Element)e).size();
    }

    public int countPureCarriers(Object e) {
        Element element = (Element)e;
        int count = 0;
        int size = element.size();
        // Every segment is checked, and an empty element gives 0.
        for (int i = 0; i < size; i++) {
            Segment segment = element.getSegment(i);
            if (isPureCarrier(segment)) {
                count++;
            }
        }
        return count;
    }

    public String getArrivalAirport(Object e) {
        return ((Element)e).getArrival().getLocation();
    }

    public String getDepartureAirport(Object e) {
        return ((Element)e).getDeparture().getLocation();
    }

    private boolean isPureCarrier(Segment segment) {
        String marketingAirline = segment.getAirline();
        String operatingAirline = segment.getOtherAirline();
        // A segment counts when its airline is present and the other airline is absent or equal;
        // airline XX with other airline YY does not count.
        return marketingAirline != null && (operatingAirline == null || marketingAirline.equals(operatingAirline));
    }
}
