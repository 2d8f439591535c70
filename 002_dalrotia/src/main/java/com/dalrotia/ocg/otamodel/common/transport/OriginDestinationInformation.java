/*
 * Holds one journey leg's origin and destination locations with its departure and arrival times,
 * gives it value equality, and reads and writes it as XML elements in the OTA 2003/05 namespace
 * through JiBX helpers. During unmarshalling, newinstance supplies the object first and unmarshal
 * then fills it, handing each element's attributes and content to TimeInstant and Location. Two
 * marshal methods write the same elements. The second skips null times and can also write
 * ArrivalDateTime, which the unmarshal method here never sets. Each method pushes the instance
 * onto the context before its work and pops it afterwards.
 */
package com.dalrotia.ocg.otamodel.common.transport;

import com.dalrotia.ocg.otamodel.common.TimeInstant;
import com.dalrotia.ocg.otamodel.common.location.Location;

import java.io.Serializable;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class OriginDestinationInformation implements Serializable
{

    private Location    origin;
    private Location    destination;
    private TimeInstant departureTime;
    private TimeInstant arrivalTime;


    public Location getDestination()
    {
        return destination;
    }


    public void setDestination( Location destination )
    {
        this.destination = destination;
    }


    public Location getOrigin()
    {
        return origin;
    }


    public void setOrigin( Location origin )
    {
        this.origin = origin;
    }


    public TimeInstant getArrivalTime()
    {
        return arrivalTime;
    }


    public void setArrivalTime( TimeInstant arrivalTime )
    {
        this.arrivalTime = arrivalTime;
    }


    public TimeInstant getDepartureTime()
    {
        return departureTime;
    }


    public void setDepartureTime( TimeInstant departureTime )
    {
        this.departureTime = departureTime;
    }


    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // Each step multiplies by 31 and adds the next field's hash, with null counting as 0, so
        // two objects that are equal field by field get the same value. With all four fields null
        // the result is 31, then 961, then 29791, and finally 923521.
        result = prime * result + ((arrivalTime == null) ? 0 : arrivalTime.hashCode());
        result = prime * result + ((departureTime == null) ? 0 : departureTime.hashCode());
        result = prime * result + ((destination == null) ? 0 : destination.hashCode());
        result = prime * result + ((origin == null) ? 0 : origin.hashCode());
        return result;
    }


    @Override
    public boolean equals( Object obj )
    {
        if ( this == obj )
            return true;
        if ( obj == null )
            return false;
        if ( getClass() != obj.getClass() )
            return false;
        OriginDestinationInformation other = (OriginDestinationInformation) obj;
        // Each field pair is compared null-safely, and two nulls count as equal. Because the class
        // test uses getClass, an instance of a subclass never equals an instance of this class.
        if ( arrivalTime == null )
        {
            if ( other.arrivalTime != null )
                return false;
        }
        else if ( !arrivalTime.equals( other.arrivalTime ) )
            return false;
        if ( departureTime == null )
        {
            if ( other.departureTime != null )
                return false;
        }
        else if ( !departureTime.equals( other.departureTime ) )
            return false;
        if ( destination == null )
        {
            if ( other.destination != null )
                return false;
        }
        else if ( !destination.equals( other.destination ) )
            return false;
        if ( origin == null )
        {
            if ( other.origin != null )
                return false;
        }
        else if ( !origin.equals( other.origin ) )
            return false;
        return true;
    }


    public static OriginDestinationInformation JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0( OriginDestinationInformation instance, UnmarshallingContext ctx ) throws JiBXException
    {
        // A non-null instance is returned unchanged, so unmarshalling fills an existing object in
        // place. Only a null instance causes a new one to be created.
        return ( instance == null ) ? new OriginDestinationInformation() : instance;
    }


    /**
     * Unmarshal object content.
     * 
     * @param instance
     * @param ctx
     * @return object
     * @throws JiBXException
     */
    public static OriginDestinationInformation JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0( OriginDestinationInformation instance, UnmarshallingContext ctx ) throws JiBXException
    {
        // already created, just track
        ctx.pushTrackedObject( instance );

        // Elements are read in a fixed order: DepartureDateTime, then OriginLocation, then
        // DestinationLocation. Attributes are read while the parser sits on the start tag, before
        // parsePastStartTag moves it into the element's content.
        ctx.parseToStartTag( "http://www.opentravel.org/OTA/2003/05", "DepartureDateTime" );
        instance.departureTime = TimeInstant.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0( TimeInstant.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0( instance.departureTime, ctx ), ctx );
        ctx.parsePastStartTag( "http://www.opentravel.org/OTA/2003/05", "DepartureDateTime" );
        // DepartureDateTime has body content as well as attributes, and TimeInstant reads that
        // content before the end tag is consumed.
        instance.departureTime = TimeInstant.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0( instance.departureTime, ctx );
        ctx.parsePastCurrentEndTag( "http://www.opentravel.org/OTA/2003/05", "DepartureDateTime" );

        ctx.parseToStartTag( "http://www.opentravel.org/OTA/2003/05", "OriginLocation" );
        instance.origin = Location.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0( Location.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0( instance.origin, ctx ), ctx );
        ctx.parsePastStartTag( "http://www.opentravel.org/OTA/2003/05", "OriginLocation" );
        // The location elements carry only attributes, so the parser moves straight past the end
        // tag without reading any content.
        ctx.parsePastCurrentEndTag( "http://www.opentravel.org/OTA/2003/05", "OriginLocation" );

        ctx.parseToStartTag( "http://www.opentravel.org/OTA/2003/05", "DestinationLocation" );
        instance.destination = Location.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0( Location.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0( instance.destination, ctx ), ctx );
        ctx.parsePastStartTag( "http://www.opentravel.org/OTA/2003/05", "DestinationLocation" );
        ctx.parsePastCurrentEndTag( "http://www.opentravel.org/OTA/2003/05", "DestinationLocation" );
        ctx.popObject();
        return instance;
    }


    /**
     * Marshal object content.
     * 
     * @param instance
     * @param ctx
     * @throws JiBXException
     */
    public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0( OriginDestinationInformation instance, MarshallingContext ctx ) throws JiBXException
    {
        ctx.pushObject( instance );

        // Departure is written without a null check here, unlike in the other marshal method.
        TimeInstant departureTime = instance.departureTime;
        // The start tag uses namespace index 3 and declares that same index with an empty prefix.
        ctx = ctx.startTagNamespaces( 3, "DepartureDateTime", new int[] { 3 }, new String[] { "" } );
        TimeInstant.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0( departureTime, ctx );
        // The start tag is closed for content because the time's body is written next. The
        // location tags below use closeStartEmpty instead, since they have attributes only.
        ctx = ctx.closeStartContent();
        TimeInstant.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0( departureTime, ctx );
        ctx.endTag( 3, "DepartureDateTime" );

        Location location = instance.origin;
        ctx = ctx.startTagNamespaces( 3, "OriginLocation", new int[] { 3 }, new String[] { "" } );

        Location.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0( location, ctx );
        ctx.closeStartEmpty();

        // The same local variable is reused for the destination, which is written the same way as
        // the origin.
        location = instance.destination;
        ctx = ctx.startTagNamespaces( 3, "DestinationLocation", new int[] { 3 }, new String[] { "" } );

        Location.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0( location, ctx );
        ctx.closeStartEmpty();
        // This pop balances the pushObject made at the start of the method.
        ctx.popObject();
    }


    /**
     * Unlike the method above, this one writes each time element only when it is non-null and can
     * add ArrivalDateTime. It opens the time tags with startTagAttributes, without a namespace
     * declaration.
     */
    public static void JiBX_OTA_AirLowFareSearchRQ_binding_marshal_1_0( OriginDestinationInformation instance, MarshallingContext ctx ) throws JiBXException
    {
        ctx.pushObject( instance );

        // DepartureDateTime
        if ( instance.departureTime != null )
        {
            TimeInstant departureTime = instance.departureTime;
            ctx = ctx.startTagAttributes( 3, "DepartureDateTime" );
            TimeInstant.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0( departureTime, ctx );
            ctx = ctx.closeStartContent();

            TimeInstant.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0( departureTime, ctx );
            ctx.endTag( 3, "DepartureDateTime" );
        }
        // When present, ArrivalDateTime comes after DepartureDateTime and is written with the same
        // TimeInstant helpers.
        if ( instance.arrivalTime != null )
        {
            TimeInstant arrivalTime = instance.arrivalTime;
            ctx = ctx.startTagAttributes( 3, "ArrivalDateTime" );
            TimeInstant.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0( arrivalTime, ctx );
            ctx = ctx.closeStartContent();
            TimeInstant.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0( arrivalTime, ctx );
            ctx.endTag( 3, "ArrivalDateTime" );
        }
        // Origin
        Location location = instance.origin;
        // Origin and destination are written on every call, with no null check.
        ctx = ctx.startTagNamespaces( 3, "OriginLocation", new int[] { 3 }, new String[] { "" } );

        Location.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0( location, ctx );
        ctx.closeStartEmpty();

        // Destination
        location = instance.destination;
        ctx = ctx.startTagNamespaces( 3, "DestinationLocation", new int[] { 3 }, new String[] { "" } );
        Location.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0( location, ctx );
        ctx.closeStartEmpty();
        ctx.popObject();

    }
}
