/*
 * Copies an ExternalSystemBound's arrival and departure airports, and its departure date when it
 * is a GregorianCalendar, into a generated Bound. The result is built on the first call to
 * getEntityConverted and cached. The constructor is private, so instances come only from the
 * protected static creator.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare.miles.entityconverter;

import com.dalrotia.ocg.generated.openconnectors.ng.miles.Bound;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemBound;

import java.util.GregorianCalendar;

import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

public class BoundFromExternalSystemBoundConverter implements EntityConverter <Bound> {

    private Bound m_bound ;
    private ExternalSystemBound m_externalBound;

    private BoundFromExternalSystemBoundConverter(ExternalSystemBound externalBound) {
        this.m_externalBound = externalBound;
    }
    protected static BoundFromExternalSystemBoundConverter getBoundFromExternalSystemBoundConverter(ExternalSystemBound externalBound){
        return new BoundFromExternalSystemBoundConverter(externalBound);
    }


    public Bound getEntityConverted() throws Exception {

        // The Bound is built once and then reused, so later changes to the external bound do not
        // show up in what this converter returns.
        if (this.m_bound==null){
            this.m_bound = new Bound();
            m_bound.setArrivalAirport(m_externalBound.getArrivalAirport());
            m_bound.setDepartureAirport(m_externalBound.getDepartureAirport());

            // instanceof is false for null, so a missing date leaves the departure date unset. A
            // Calendar that is not a GregorianCalendar is skipped in the same way.
            if (m_externalBound.getDepartureDate() instanceof GregorianCalendar)
            {
                 XMLGregorianCalendar departureTime =
                     DatatypeFactory.newInstance().newXMLGregorianCalendar((GregorianCalendar)m_externalBound.getDepartureDate());

                m_bound.setDepartureDate(departureTime);
            }



        }

        return m_bound;
    }
}
