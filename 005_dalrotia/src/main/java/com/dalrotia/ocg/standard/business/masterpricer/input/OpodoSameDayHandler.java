/*
 * Rewrites the outbound and inbound requested dates of a same-day or consecutive-day round trip
 * into fixed times, and records whether each bound is searched on departure or on arrival. The
 * constructor stores both dates and both flags. handleSameDayRequest or
 * handleConsecutiveDaysRequest then edits the stored RequestedDate objects in place and updates
 * the flags, which callers read back through the getters. For same-day requests, the outbound's
 * time-of-day category selects a handler. That handler uses the inbound's category to set an
 * outbound arrival limit and an inbound departure time, then removes both time windows.
 */
package com.dalrotia.ocg.standard.business.masterpricer.input;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedDate;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTimeInfo;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTimeRange;
import com.dalrotia.ocg.objectmodel.common.journey.Time;
import com.dalrotia.ocg.objectmodel.helper.common.journey.RequestedDateHelper;

/**
 * Helper class for handling like Opodo, the same day queries
 */
public class OpodoSameDayHandler implements SameDayHandlerInterface
{
    /**
     * Held by reference and edited in place, so the caller's objects carry every change.
     */
    private RequestedDate m_outboundDestinationDate;
    private RequestedDate m_inboundDestinationDate;
    /**
     * True means the bound is searched on departure time and false means arrival; the handlers set
     * the outbound flag to false and the inbound flag to true.
     */
    private boolean m_isOutboundDepartureDate;
    private boolean m_isInboundDepartureDate;

    /**
     * The previous-date flag becomes the outbound flag and the current-date flag becomes the
     * inbound flag.
     */
    public OpodoSameDayHandler (RequestedDate a_outboundDestinationDate, RequestedDate a_inboundDestinationDate, boolean a_isPreviousDepartureDate, boolean a_isCurrentDepartureDate)
    {
        m_outboundDestinationDate = a_outboundDestinationDate;
        m_inboundDestinationDate = a_inboundDestinationDate;
        m_isOutboundDepartureDate = a_isPreviousDepartureDate;
        m_isInboundDepartureDate = a_isCurrentDepartureDate;
    }

    @Override
    public boolean getIsOutboundDepartureDate ()
    {
        return m_isOutboundDepartureDate;
    }

    @Override
    public boolean getIsInboundDepartureDate ()
    {
        return m_isInboundDepartureDate;
    }

    @Override
    public void handleSameDayRequest ()
    {
        // Outbound is searched on arrival time, inbound on departure time
        forceTimeOfArrivalForOutbound ();
        forceTimeOfDepartureForInbound ();
        // Categories are tested in order and the first match wins. An outbound in none of them
        // keeps its time and its time window, although the flags were already forced.
        if (RequestedDateHelper.isAnytime (m_outboundDestinationDate))
        {
            handleAnytimeOutbound (m_outboundDestinationDate, m_inboundDestinationDate);
        }
        else if (RequestedDateHelper.isEarlyMorningTimeRange (m_outboundDestinationDate.getTimeInfo ()))
        {
            handleEarlyMorningOutbound(m_outboundDestinationDate, m_inboundDestinationDate);
        }
        else if (RequestedDateHelper.isLateMorningTimeRange (m_outboundDestinationDate.getTimeInfo ()))
        {
            handleMorningOutbound(m_outboundDestinationDate, m_inboundDestinationDate);
        }
        else if (RequestedDateHelper.isAfternoonTimeRange (m_outboundDestinationDate.getTimeInfo ()))
        {
            handleAfternoonOutbound(m_outboundDestinationDate, m_inboundDestinationDate);
        }
        else if (RequestedDateHelper.isEveningTimeRange (m_outboundDestinationDate.getTimeInfo ()))
        {
            handleEveningOutbound(m_outboundDestinationDate, m_inboundDestinationDate);
        }

    }

    /**
     * Acts only when the inbound is anytime or its time lies outside 12 to 24; otherwise nothing
     * changes, not even the flags. This method is not part of SameDayHandlerInterface, so calling
     * it needs this concrete type.
     */
    public void handleConsecutiveDaysRequest ()
    {
        if (RequestedDateHelper.isAnytime (m_inboundDestinationDate) || !RequestedDateHelper.isInTimeRange (m_inboundDestinationDate.getTimeInfo (), (byte)12, (byte)24))
        {
            // An outbound whose time lies between 0 and 12 is capped at an 11:59 arrival, keeps
            // its window, and leaves the inbound as given. Any other outbound takes the general
            // path: the inbound leaves from 00:00, the outbound arrives by 23:59, and both windows
            // are removed.
            if (!RequestedDateHelper.isAnytime (m_outboundDestinationDate) && RequestedDateHelper.isInTimeRange (m_outboundDestinationDate.getTimeInfo (), (byte)0, (byte)12))
            {
                setNewTime (m_outboundDestinationDate, 11, 59);
                forceTimeOfArrivalForOutbound ();
            }
            else
            {
                setNewTime (m_inboundDestinationDate, 0, 0);
                generalAdjust ();
                DefaultSameDayHandler.removeTimeWindow (m_outboundDestinationDate);
                DefaultSameDayHandler.removeTimeWindow (m_inboundDestinationDate);
            }
        }
    }

    /**
     * Sets both search flags and opens the outbound up to 23:59; the caller sets the inbound time
     * itself.
     */
    private void generalAdjust ()
    {
        forceTimeOfArrivalForOutbound ();
        forceTimeOfDepartureForInbound ();
        setNewTime (m_outboundDestinationDate, 23, 59);
    }

    /**
     * Early-morning outbound must arrive by 08:59, or by 11:59 when the inbound is anytime. The
     * inbound then leaves from 12:00 for anytime or afternoon, 09:00 for either morning range, and
     * 18:00 for evening.
     */
    private void handleEarlyMorningOutbound (RequestedDate outboundDateInfo, RequestedDate inboundDateInfo)
    {
        if (RequestedDateHelper.isAnytime (inboundDateInfo))
        {
            setNewTime (outboundDateInfo, 11, 59);
            setNewTime (inboundDateInfo, 12, 0);
        }
        else if (RequestedDateHelper.isEarlyMorningTimeRange (inboundDateInfo.getTimeInfo ()) || (RequestedDateHelper.isLateMorningTimeRange (inboundDateInfo.getTimeInfo ())))
        {
            setNewTime (outboundDateInfo, 8, 59);
            setNewTime (inboundDateInfo, 9, 0);
        }
        else if (RequestedDateHelper.isAfternoonTimeRange (inboundDateInfo.getTimeInfo ()))
        {
            setNewTime (outboundDateInfo, 8, 59);
            setNewTime (inboundDateInfo, 12, 0);
        }
        else if (RequestedDateHelper.isEveningTimeRange (inboundDateInfo.getTimeInfo ()))
        {
            setNewTime (outboundDateInfo, 8, 59);
            setNewTime (inboundDateInfo, 18, 0);
        }

        removeTimeWindows ();
    }

    /**
     * Late-morning outbound arrives by 11:59 whenever a branch matches. The inbound leaves from
     * 12:00 for anytime, late morning or afternoon, and from 18:00 for evening. An early-morning
     * inbound matches nothing, so both times stay as they were, while the windows are still
     * removed.
     */
    private void handleMorningOutbound (RequestedDate outboundDateInfo, RequestedDate inboundDateInfo)
    {
        if (RequestedDateHelper.isAnytime (inboundDateInfo))
        {
            setNewTime (outboundDateInfo, 11, 59);
            setNewTime (inboundDateInfo, 12, 0);
        }
        else if (RequestedDateHelper.isLateMorningTimeRange (inboundDateInfo.getTimeInfo ()) || (RequestedDateHelper.isAfternoonTimeRange (inboundDateInfo.getTimeInfo ())))
        {
            setNewTime (outboundDateInfo, 11, 59);
            setNewTime (inboundDateInfo, 12, 0);
        }
        else if (RequestedDateHelper.isEveningTimeRange (inboundDateInfo.getTimeInfo ()))
        {
            setNewTime (outboundDateInfo, 11, 59);
            setNewTime (inboundDateInfo, 18, 0);
        }

        removeTimeWindows ();
    }

    /**
     * With an afternoon inbound only the outbound is set, to 12:00, and the inbound keeps its own
     * time. An evening inbound gives 17:59 and 18:00, and a morning inbound matches no branch.
     */
    private void handleAfternoonOutbound (RequestedDate outboundDateInfo, RequestedDate inboundDateInfo)
    {
        if (RequestedDateHelper.isAnytime (inboundDateInfo))
        {
            setNewTime (outboundDateInfo, 11, 59);
            setNewTime (inboundDateInfo, 12, 0);
        }
        else if (RequestedDateHelper.isAfternoonTimeRange (inboundDateInfo.getTimeInfo ()))
        {
            setNewTime (outboundDateInfo, 12, 0);
        }
        else if (RequestedDateHelper.isEveningTimeRange (inboundDateInfo.getTimeInfo ()))
        {
            setNewTime (outboundDateInfo, 17, 59);
            setNewTime (inboundDateInfo, 18, 0);
        }
        removeTimeWindows ();
    }

    /**
     * An evening inbound sets only the outbound, to 18:00; an anytime inbound gives 11:59 and
     * 12:00; any other inbound keeps both times.
     */
    private void handleEveningOutbound (RequestedDate outboundDateInfo, RequestedDate inboundDateInfo)
    {
        if (RequestedDateHelper.isAnytime (inboundDateInfo))
        {
            setNewTime (outboundDateInfo, 11, 59);
            setNewTime (inboundDateInfo, 12, 0);
        }
        else if (RequestedDateHelper.isEveningTimeRange (inboundDateInfo.getTimeInfo ()))
        {
            setNewTime (outboundDateInfo, 18, 0);
        }
        removeTimeWindows ();
    }

    /**
     * Windows are removed before the times are set, the reverse of the other handlers. The times
     * go to the stored fields, which are the same objects handleSameDayRequest passes in.
     */
    private void handleAnytimeOutbound (RequestedDate outboundDateInfo, RequestedDate inboundDateInfo)
    {
        removeTimeWindows ();
        setNewTime (m_outboundDestinationDate, 11, 59);
        setNewTime (m_inboundDestinationDate, 12, 0);
    }

    /**
     * Missing time info or a time range is replaced by a fresh RequestedTimeInfo holding a new
     * Time. An existing RequestedTimeInfo instead has its Time edited in place, which needs that
     * Time to be non-null. The range test comes first, so a range is always replaced, and any
     * other time info type is left untouched.
     */
    private void setNewTime (RequestedDate requestedDate, int hour, int minute)
    {
        if ((requestedDate.getTimeInfo () == null) || (requestedDate.getTimeInfo () instanceof RequestedTimeRange))
        {
            RequestedTimeInfo timeInfo = new RequestedTimeInfo ();
            Time time = new Time ();
            time.setHour ((byte)hour);
            time.setMinute ((byte)minute);
            timeInfo.setTime (time);
            requestedDate.setTimeInfo (timeInfo);
        }
        else if (requestedDate.getTimeInfo() instanceof RequestedTimeInfo)
        {
            RequestedTimeInfo timeInfo = (RequestedTimeInfo) requestedDate.getTimeInfo ();
            timeInfo.getTime ().setHour ((byte)hour);
            timeInfo.getTime ().setMinute ((byte)minute);
        }
    }

    /**
     * False means the outbound is searched on arrival time.
     */
    private void forceTimeOfArrivalForOutbound ()
    {
        this.m_isOutboundDepartureDate = false;
    }

    /**
     * True means the inbound is searched on departure time.
     */
    private void forceTimeOfDepartureForInbound ()
    {
        this.m_isInboundDepartureDate = true;
    }

    /**
     * Clears the window on both stored dates through the static helper of DefaultSameDayHandler.
     */
    private void removeTimeWindows ()
    {
        DefaultSameDayHandler.removeTimeWindow (m_outboundDestinationDate);
        DefaultSameDayHandler.removeTimeWindow (m_inboundDestinationDate);
    }

    @Override
    public RequestedDate getInboundDestinationDate ()
    {
        return m_inboundDestinationDate;
    }

    /**
     * Only swaps the stored reference; edits already made to the previous object remain, and later
     * handle calls edit the new one.
     */
    public void setInboundDestinationDate (RequestedDate inboundDestinationDate)
    {
        m_inboundDestinationDate = inboundDestinationDate;
    }

    @Override
    public RequestedDate getOutboundDestinationDate ()
    {
        return m_outboundDestinationDate;
    }

    public void setOutboundDestinationDate (RequestedDate outboundDestinationDate)
    {
        m_outboundDestinationDate = outboundDestinationDate;
    }
}
