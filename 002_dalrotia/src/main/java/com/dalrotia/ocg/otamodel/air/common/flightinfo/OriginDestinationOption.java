/*
 * Holds one origin-destination option: an optional reference number and a FlightSegment list
 * created when first needed, with equals and hashCode over both fields. The static methods let the
 * binding runtime create, fill and write instances. Each reader or writer handles only the segment
 * list, pushing this object onto the context first and popping it afterwards. The bindings differ
 * only in which presence test and list helper of the munge adapter they call, and the unmarshal
 * and marshal methods with the same binding prefix form a pair.
 */
package com.dalrotia.ocg.otamodel.air.common.flightinfo;

import com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter;

import java.io.Serializable;
import java.util.ArrayList;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * 
 * Origin and destination of air travel segments or stops.
 */
public class OriginDestinationOption implements Serializable {
    /**
     * May be null; equals and hashCode treat null as a distinct value, not as zero.
     */
    private Integer refNum;
    /**
     * Stays null until a segment is added or a reader finds segments; a reader that finds none
     * sets it back to null and drops any list already there.
     */
    private ArrayList<FlightSegment> flightSegments;
    
    public Integer getRefNum() {
        return refNum;
    }
    
    public void setRefNum(final Integer refNum) {
        this.refNum = refNum;
    }
    
    /**
     * Reports 0 for a list that was never created, so callers can loop up to this size without a
     * null check.
     */
    public int getFlightSegmentsSize() {
        return (this.flightSegments == null) ? 0 : this.flightSegments.size();
    }
    
    /**
     * With no list yet, any index throws IndexOutOfBoundsException, the same outcome ArrayList.get
     * gives for an empty list.
     */
    public FlightSegment getFlightSegmentAt(final int index) {
        if (this.flightSegments == null) {
            throw new IndexOutOfBoundsException();
        }
        return this.flightSegments.get(index);
    }
    
    /**
     * Creates the list on first use and appends a new empty FlightSegment, returning that instance
     * so the caller can fill it in place.
     */
    public FlightSegment addFlightSegment() {
        if (this.flightSegments == null) {
            this.flightSegments = new ArrayList<FlightSegment>();
        }
        FlightSegment flightSegment = new FlightSegment();
        if (this.flightSegments.add(flightSegment)) {
            return flightSegment;
        }
        return null;
    }
    
    /**
     * Later segments shift down by one, so indexes taken before a removal no longer point at the
     * same segments.
     */
    public FlightSegment removeFlightSegment(final int index) {
        if (this.flightSegments == null) {
            throw new IndexOutOfBoundsException();
        }
        return this.flightSegments.remove(index);
    }
    
    /**
     * Equal only for the exact same runtime class; a null list and an empty list differ here
     * although both report size 0, for example after addFlightSegment followed by
     * removeFlightSegment(0).
     */
    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || !getClass().equals(other.getClass())) {
            return false;
        }
        
        final OriginDestinationOption rhs = (OriginDestinationOption) other;
        
        if (this.refNum == null) {
            if (rhs.refNum != null) {
                return false;
            }
        } else {
            if (rhs.refNum == null || !this.refNum.equals(rhs.refNum)) {
                return false;
            }
        }
        
        if (this.flightSegments == null) {
            if (rhs.flightSegments != null) {
                return false;
            }
        } else {
            if (rhs.flightSegments == null || !this.flightSegments.equals(rhs.flightSegments)) {
                return false;
            }
        }
        
        return true;
    }
    
    @Override
    public int hashCode() {
        int hash = 0;
        if (this.refNum != null) {
            hash += this.refNum.hashCode();
        }
        if (this.flightSegments != null) {
            hash += this.flightSegments.hashCode();
        }
        return hash;
    }
    
    // JiBX methods

    public static OriginDestinationOption JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(OriginDestinationOption obj,
            UnmarshallingContext ictx) throws JiBXException {
        // Keeps a supplied instance so the runtime can fill an existing object; only a null
        // argument creates a new one.
        if (obj == null) {
            obj = new OriginDestinationOption();
        }
        return obj;
    }
    
    public static OriginDestinationOption JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(OriginDestinationOption obj,
            UnmarshallingContext ictx) throws JiBXException {
        // The tracked push registers this object with the context while its children are read, and
        // popObject below balances it.
        ictx.pushTrackedObject(obj);

        // The adapter test looks at the current parse position; when it fails, no segment content
        // is read.
        if (JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_0(ictx)) {
            // The current list is passed to the adapter as the starting collection, and the
            // adapter's result replaces the field.
            final ArrayList<FlightSegment> flightSegments = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
                    obj.flightSegments, ictx);
            obj.flightSegments = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_4(flightSegments, ictx);
        } else {
            obj.flightSegments = null;
        }
        
        ictx.popObject();
        
        return obj;
    }
                                                                                      
    
    /**
     * A null list writes no segment content; an empty list is still passed to the adapter.
     */
    public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(OriginDestinationOption obj, 
        MarshallingContext ictx) throws JiBXException { 
        
        ictx.pushObject(obj);
        
        ArrayList<FlightSegment> flightSegments = obj.flightSegments;
        if (flightSegments != null) {    JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_8(flightSegments,
                ictx);
        } 
        
        ictx.popObject();
        
    }
    
    /**
     * Same flow as the low-fare-search reader, but with the Common presence test and list helper.
     */
    public static OriginDestinationOption JiBX_OTA_Common_unmarshal_1_0(OriginDestinationOption obj,
            UnmarshallingContext ictx) throws JiBXException {
        ictx.pushTrackedObject(obj);

        if (JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_test_1_56(ictx)) {
            final ArrayList<FlightSegment> flightSegments = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
                    obj.flightSegments, ictx);
            obj.flightSegments = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_unmarshal_1_59(flightSegments, ictx);
        } else {
            obj.flightSegments = null;
        }
       
        ictx.popObject();
        
        return obj;
    }
                                                                                      
    
    public static void JiBX_OTA_Common_marshal_1_0(OriginDestinationOption obj, 
        MarshallingContext ictx) throws JiBXException { 
        
        ictx.pushObject(obj);
        
        ArrayList<FlightSegment> flightSegments = obj.flightSegments;
        if (flightSegments != null) {    
            JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_marshal_1_62(flightSegments, ictx);
        } 
        
        ictx.popObject();
        
    }
    
    /**
     * Uses the low-fare-search presence test but a different list helper to read the segments.
     */
    public static OriginDestinationOption JiBX_OTA_AirBookRQ_binding_unmarshal_1_1(OriginDestinationOption obj,
            UnmarshallingContext ictx) throws JiBXException {
        ictx.pushTrackedObject(obj);

        if (JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_0(ictx)) {
            final ArrayList<FlightSegment> flightSegments = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
                    obj.flightSegments, ictx);
            obj.flightSegments = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirBookRQ_binding_unmarshal_1_96(flightSegments, ictx);
        } else {
            obj.flightSegments = null;
        }
        
        ictx.popObject();
        
        return obj;
    }
                                                                                      
    
    /**
     * Writer paired with the AirBookRQ reader; here too a null list writes nothing.
     */
    public static void JiBX_OTA_AirBookRQ_binding_marshal_1_1(OriginDestinationOption obj, 
        MarshallingContext ictx) throws JiBXException { 
        
        ictx.pushObject(obj);
        
        ArrayList<FlightSegment> flightSegments = obj.flightSegments;
        if (flightSegments != null) {    
            JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirBookRQ_binding_marshal_1_99(flightSegments, ictx);
        } 
        
        ictx.popObject();
        
    }
    
    /**
     * Shares its presence test with JiBX_OTA_Common_unmarshal_1_0 but reads the segments through
     * another list helper.
     */
    public static OriginDestinationOption JiBX_OTA_Common_unmarshal_1_1(OriginDestinationOption obj,
        UnmarshallingContext ictx) throws JiBXException {
        ictx.pushTrackedObject(obj);

        if (JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_test_1_56(ictx)) {
            final ArrayList<FlightSegment> flightSegments = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
                    obj.flightSegments, ictx);
            obj.flightSegments = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_unmarshal_1_159(flightSegments, ictx);
        } else {
            obj.flightSegments = null;
        }
       
        ictx.popObject();
        
        return obj;
    }
                                                                                      
    
    /**
     * Writes the segments through the helper that pairs with JiBX_OTA_Common_unmarshal_1_1.
     */
    public static void JiBX_OTA_Common_marshal_1_1(OriginDestinationOption obj, 
        MarshallingContext ictx) throws JiBXException { 
        
        ictx.pushObject(obj);
        
        ArrayList<FlightSegment> flightSegments = obj.flightSegments;
        if (flightSegments != null) {    
            JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_marshal_1_163(flightSegments, ictx);
        } 
        
        ictx.popObject();
        
    }
}
