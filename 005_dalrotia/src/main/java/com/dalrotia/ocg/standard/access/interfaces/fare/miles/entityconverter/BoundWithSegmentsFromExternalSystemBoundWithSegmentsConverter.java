/*
 * Builds a generated BoundWithSegments from an external bound. Each external segment becomes a
 * Segment with the same airline codes, airports, flight number, RBD, segment ID and stopover
 * indicator. Arrival and departure times are set only when they are GregorianCalendars, converted
 * to XMLGregorianCalendar. The converter builds the result on the first call to getEntityConverted
 * and returns that same object on every later call.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare.miles.entityconverter;

import com.dalrotia.ocg.generated.openconnectors.ng.miles.BoundWithSegments;
import com.dalrotia.ocg.generated.openconnectors.ng.miles.Segment;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemBoundWithSegments;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemSegment;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

public class BoundWithSegmentsFromExternalSystemBoundWithSegmentsConverter
    implements
    EntityConverter<BoundWithSegments> {

    private ExternalSystemBoundWithSegments m_boundToBeConverted;
    /**
     * Holds the cached result; it is null until the first successful call to getEntityConverted
     * sets it.
     */
    private BoundWithSegments m_boundConverted;

    private BoundWithSegmentsFromExternalSystemBoundWithSegmentsConverter(
        ExternalSystemBoundWithSegments boundToBeConverted) {
        this.m_boundToBeConverted = boundToBeConverted;
    }

    protected static BoundWithSegmentsFromExternalSystemBoundWithSegmentsConverter getBoundWithSegmentsConverter(
        ExternalSystemBoundWithSegments boundToBeConverted) {
        return new BoundWithSegmentsFromExternalSystemBoundWithSegmentsConverter(boundToBeConverted);
    }

    @SuppressWarnings ("deprecation")
    public BoundWithSegments getEntityConverted() throws Exception {

        // Only the first call runs the conversion, and later calls return the same
        // BoundWithSegments.
        if (this.m_boundConverted == null) {
            
            m_boundConverted = new BoundWithSegments();
            // The loop reads this array's length, so getSegments() must not return null. An empty
            // array yields a bound with no segments.
            ExternalSystemSegment[] listOldSegments = m_boundToBeConverted.getSegments ();
            
            // Segments are added to this list and the list is never set back on the bound, so the
            // conversion depends on getSegment() returning the bound's own list.
            List<Segment> listSegments = m_boundConverted.getSegment ();
            
            for ( int j = 0; j < listOldSegments.length; j++)
            {
                ExternalSystemSegment extSegment = listOldSegments[j];
                
                Segment newSegment = new Segment();
                
                newSegment.setAirlineCode(extSegment.getAirlineCode());
                newSegment.setArrivalAirport(extSegment.getArrivalAirport());
                newSegment.setDepartureAirport(extSegment.getDepartureAirport());
                newSegment.setFlightNumber(extSegment.getFlightNumber());
                newSegment.setOperatingAirline(extSegment.getOperatingAirline());
                newSegment.setRBD(extSegment.getRBD()); 
                newSegment.setSegmentID(extSegment.getSegmentID());
                newSegment.setStopoverIndicator(extSegment.getStopoverIndicator());

                Calendar arrivalTime = extSegment.getArrivalTime();
                
                // The element arrivalTime have a minOccurs = 0, that's why we have to check if the object is present 
                if (arrivalTime instanceof GregorianCalendar)
                {
                    
                    // DatatypeFactory.newInstance() can throw DatatypeConfigurationException, and
                    // that exception leaves the method through its throws Exception clause.
                    XMLGregorianCalendar arrivalTimeXML =
                        DatatypeFactory.newInstance().newXMLGregorianCalendar((GregorianCalendar)arrivalTime);
    
                    newSegment.setArrivalTime(arrivalTimeXML);
                }
                
                Calendar departureTime = extSegment.getDepartureTime();
                
                // The element departureTime have a minOccurs = 0, that's why we have to check if the object is present 
                if (departureTime instanceof GregorianCalendar)
                {
                    // This is the same conversion as for arrival time, and a factory failure
                    // propagates the same way.
                    XMLGregorianCalendar departureTimeXML =
                        DatatypeFactory.newInstance().newXMLGregorianCalendar((GregorianCalendar)departureTime);
                    
                    newSegment.setDepartureTime(departureTimeXML);
                }
                
                // Segments are appended in array order, so for example an external segment at
                // index 2 becomes the third Segment.
                listSegments.add(newSegment);
            }
        }

        return m_boundConverted;
    }
}
