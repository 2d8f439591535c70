package com.dalrotia.ocg.standard.business.minirules.advdisplay;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.common.location.TerminalLocation;
import com.dalrotia.ocg.objectmodel.common.ticket.TransportationTicketSegmentInfo;
import com.dalrotia.ocg.objectmodel.middleware.ProviderContext;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

/**
 * Adaptor of <code>TransportationTicketSegmentInfo</code>
 * objectmodel.
 * 
 */
public class MnrAdvDisplayAdaptorSegment extends MnrAdvDisplayAdaptor
{
    /**
     * Segment value contained in this adaptor.
     */
    private TransportationTicketSegmentInfo segment;

    /**
     * Key value.
     */
    private String key;

    /**
     * Instantiates an adaptor object with a given segment.
     * 
     * @param s The segment.
     */
    public MnrAdvDisplayAdaptorSegment(final TransportationTicketSegmentInfo s)
    {
        this.segment = s;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Map<String, Serializable> describeWithPrefix(final String prefix)
    {
        Map<String, Serializable> result = super.describeWithPrefix(prefix);
        // Every attribute is read through the null-tolerant getters, so a missing segment gives
        // null locations, dates and id, and a false surface flag.
        describeAttributesWithPrefix(result, buildPath("/", prefix, getKEY()),
                new Object[][]
                {
                        {"B_LOCATION", getB_LOCATION()},
                        {"E_LOCATION", getE_LOCATION()},
                        {"B_DATE", getB_DATE()},
                        {"E_DATE", getE_DATE()},
                        {"SEGMENT_ID", getSEGMENT_ID()},
                        {"SURFACE_SECTOR", 
                            getSURFACE_SECTOR()}});
        return result;

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getKEY()
    {
        return key;
    }

    /**
     * Get the location at departure of this segment.
     * 
     * @return The departure location.
     */
    public String getB_LOCATION()
    {
        String result = null;
        // The cast requires the held segment to be a TransportationSegment; any other subtype
        // throws ClassCastException here and in every accessor below.
        if (segment != null && segment.getSegment() != null)
        {
            TerminalLocation from = 
                ((TransportationSegment) segment.getSegment()).getFrom();
            if (from != null)
            {
                result = getLocationCode(from.getLocation());
            }
        }
        return result;
    }

    /**
     * Set the departure location of this segment.
     * 
     * @param bLocation
     *            Departure location.
     */
    public void setB_LOCATION(String bLocation)
    {
        // This does nothing when there is no ticket segment info. A missing TransportationSegment
        // is created so the location can be stored.
        if (segment != null)
        {
            TransportationSegment transpSegment = 
                (TransportationSegment) segment.getSegment();
            if (transpSegment == null)
            {
                transpSegment = new TransportationSegment();
                segment.setSegment(transpSegment);
            }
            TerminalLocation terminal = transpSegment.getFrom();
            // A new departure terminal is built with its whole chain of TerminalLocation, Location
            // and CodeDescriptor, so setLocationCode has somewhere to write. An existing terminal
            // is reused as it is.
            if (terminal == null)
            {
                terminal = new TerminalLocation();
                transpSegment.setFrom(terminal);
                Location toLocation = new Location();
                terminal.setLocation(toLocation);
                CodeDescriptor locDescriptor = new CodeDescriptor();
                toLocation.setLocation(locDescriptor);
            }
            if (terminal != null)
            {
                setLocationCode(terminal.getLocation(), bLocation);
            }
        }
    }

    /**
     * Get the location at arrival of this segment.
     * 
     * @return The arrival location.
     */
    public String getE_LOCATION()
    {
        String result = null;
        if (segment != null && segment.getSegment() != null)
        {
            TerminalLocation to = 
                ((TransportationSegment) segment.getSegment()).getTo();
            if (to != null)
            {
                result = getLocationCode(to.getLocation());
            }
        }
        return result;
    }

    /**
     * Set the arrival location of this segment.
     * 
     * @param eLocation
     *            Arrival location.
     */
    public void setE_LOCATION(String eLocation)
    {
        // This mirrors setB_LOCATION, but on the arrival side (getTo and setTo).
        if (segment != null)
        {
            TransportationSegment transpSegment = 
                (TransportationSegment) segment.getSegment();
            if (transpSegment == null)
            {
                transpSegment = new TransportationSegment();
                segment.setSegment(transpSegment);
            }
            TerminalLocation terminal = transpSegment.getTo();
            // A new arrival terminal gets the same full TerminalLocation, Location and
            // CodeDescriptor chain as the departure side.
            if (terminal == null)
            {
                terminal = new TerminalLocation();
                transpSegment.setTo(terminal);
                Location toLocation = new Location();
                terminal.setLocation(toLocation);
                CodeDescriptor locDescriptor = new CodeDescriptor();
                toLocation.setLocation(locDescriptor);
            }
            if (terminal != null)
            {
                setLocationCode(terminal.getLocation(), eLocation);
            }
        }
    }

    /**
     * Get the departure date & time.
     * 
     * @return The date & time.
     */
    public Date getB_DATE()
    {
        Date result = null;
        if (segment != null && segment.getSegment() != null)
        {
            result = ((TransportationSegment) segment.getSegment()).getStartDate();
        }
        return result;
    }

    /**
     * Set the departure date & time.
     * 
     * @param bDate
     *            The date & time.
     */
    public void setB_DATE(Date bDate)
    {
        if (segment != null)
        {
            // The segment is created first so that a date given to a segment-less ticket info is
            // kept rather than dropped.
            if (segment.getSegment() == null)
            {
                TransportationSegment transpSegment = new TransportationSegment();
                segment.setSegment(transpSegment);
            }
            ((TransportationSegment) segment.getSegment()).setStartDate(bDate);
        }
    }

    /**
     * Get the arrival date & time.
     * 
     * @return The date & time.
     */
    public Date getE_DATE()
    {
        Date result = null;
        if (segment != null && segment.getSegment() != null)
        {
            result = ((TransportationSegment) segment.getSegment()).getEndDate();
        }
        return result;
    }

    /**
     * Set the arrival date & time.
     * 
     * @param eDate
     *            The date & time.
     */
    public void setE_DATE(Date eDate)
    {
        if (segment != null)
        {
            // The segment is created first so that a date given to a segment-less ticket info is
            // kept rather than dropped.
            if (segment.getSegment() == null)
            {
                TransportationSegment transpSegment = new TransportationSegment();
                segment.setSegment(transpSegment);
            }
            ((TransportationSegment) segment.getSegment()).setEndDate(eDate);
        }
    }

    /**
     * Get the backend-id of this segment.
     * 
     * @return Backend-id.
     */
    public String getSEGMENT_ID()
    {
        String result = null;
        if (segment != null && segment.getProviderContext() != null)
        {
            result = segment.getProviderContext().getBackendId();
        }
        return result;
    }

    /**
     * Set the backend-id of this segment.
     * 
     * @param id
     *            Backend-id.
     */
    public void setSEGMENT_ID(String id)
    {
        if (segment != null) 
        {
            // A ProviderContext is created on demand so the backend id always has a holder.
            if (segment.getProviderContext() == null)
            {
                ProviderContext providerContext = new ProviderContext();
                segment.setProviderContext(providerContext);
            }
            segment.getProviderContext().setBackendId(id);
        }
    }

    /**
     * Is this segment a surface sector?
     * 
     * @return {@code true} if this segment is a surface sector.
     */
    public Boolean getSURFACE_SECTOR()
    {
        // The flag defaults to false. Only an exact "/-" stopover indicator counts as a surface
        // sector.
        Boolean result = false;
        if (segment != null)
        {
            result = "/-".equals(segment.getStopoverIndicator());
        }
        return result;
    }

    /**
     * Set this segment as a surface sector.
     * 
     * @param surface
     *            {@code true} for setting this segment as a surface sector.
     */
    public void setSURFACE_SECTOR(Boolean surface)
    {
        // Only true writes the indicator. False or null leaves any existing indicator untouched,
        // so the getter can still return true afterwards.
        if (segment != null && Boolean.TRUE.equals(surface))
        {
            segment.setStopoverIndicator("/-");
        }
    }

    /**
     * Set the key.
     * 
     * @param key
     *            Key value.
     */
    public void setKEY(String key)
    {
        // The key is held only by this adaptor and is null until set. Unlike the rule adaptor,
        // nothing is written into the segment.
        this.key = key;
    }

}
