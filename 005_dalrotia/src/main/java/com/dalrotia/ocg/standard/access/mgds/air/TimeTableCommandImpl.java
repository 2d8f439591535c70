/*
 * Builds a timetable query for one origin and destination, with a date window, a time window and a
 * carrier list, and returns only the first origin-destination entry of the reply. buildRequest
 * copies request fields into a fresh TimeTableRQ and returns its data map. buildResponse picks
 * from the parsed multi-entry reply. execute delegates to the base command and casts its result.
 */
package com.dalrotia.ocg.standard.access.mgds.air;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.air.OriginDestinationResponse;
import com.dalrotia.ocg.standard.access.interfaces.air.TimeTableCommand;
import com.dalrotia.ocg.standard.access.interfaces.air.TimeTableRequest;
import com.dalrotia.ocg.standard.access.mgds.PassCommand;
import com.dalrotia.ocg.standard.access.mgds.air.input.TimeTableRQ;
import com.dalrotia.ocg.standard.access.mgds.air.output.TimeTableMultiResponseImpl;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Date;

public class TimeTableCommandImpl extends PassCommand implements TimeTableCommand
{
    /**
     * Transfers parameters from the request object to the API.
     */
    @Override
    protected DataMap buildRequest(Request request, VerbHandler vHandler) throws FunctionalException
    {
        TimeTableRQ ttRQ = new TimeTableRQ();

        TimeTableRequest ttRequest = (TimeTableRequest)request;
        ttRQ.setDeparture(ttRequest.getDeparturePoint());

        ttRQ.setArrival(ttRequest.getArrivalPoint());

        ttRQ.setDayOfWeek(null);

        // A missing start date means the current time; copying the value with setTime keeps the
        // request's own Date untouched by the shifts below.
        Date startDate = new Date();
        if (ttRequest.getStartDate() != null)
            startDate.setTime(ttRequest.getStartDate().getTime());

        Date endDate = new Date();
        if (ttRequest.getEndDate() == null)
        {
            // No end date: use a seven-day window starting three days before
            // the start date, but no earlier than yesterday
            long numberOfMilliSecondsPerDay = 24 * 60 * 60 * 1000;
            // Days are fixed steps of 86,400,000 milliseconds, not calendar days. Example: a start
            // ten days ahead moves to seven days ahead, is not before yesterday, and gives a
            // window ending fourteen days ahead.
            startDate.setTime(startDate.getTime() - 3 * numberOfMilliSecondsPerDay);

            Date yesterday = new Date();
            yesterday.setTime(yesterday.getTime() - numberOfMilliSecondsPerDay);
            // Steps a start that fell into the past forward one day at a time until it is no
            // earlier than yesterday. Example: a missing start date (now) moved back three days is
            // stepped forward to about yesterday, and the end is then set seven days after the
            // adjusted start.
            while (startDate.before(yesterday))
                startDate.setTime(startDate.getTime() + numberOfMilliSecondsPerDay);
            
            endDate.setTime(startDate.getTime() + 7 * numberOfMilliSecondsPerDay);
        }
        else
        {
            endDate.setTime(ttRequest.getEndDate().getTime());
        }

        ttRQ.setDateWindow(startDate, endDate);

        // A null anyTime flag counts as true.
        boolean anyTime = (ttRequest.isAnyTime() == null) ? true : ttRequest.isAnyTime().booleanValue();
        if (anyTime)
        {
            if (ttRequest.getTimeWindow() != null)
            {
                // An explicit time window is passed together with the adjusted start date. With no
                // window, arrangement "TD" gets a fixed 2 and any other arrangement gets the
                // no-argument form.
                ttRQ.setTimeWindow(startDate, ttRequest.getTimeWindow().intValue());
            }
            else
            {
                if (ttRequest.getArrange_by().equals("TD"))
                    ttRQ.setTimeWindow(startDate, 2);
                else
                    ttRQ.setTimeWindow();
            }
        }
        else
        {
            ttRQ.setTimeWindow();
        }

        // Get the list of carriers

        DataList dlCarriers = new DataList();
        // Each carrier code is upper-cased before it is added; with no carriers the request still
        // receives an empty list.
        for (int ii=0; ii < ttRequest.getNumberOfCarrier(); ii++)
        {
            String code = ttRequest.getAirlineCode(ii);
            dlCarriers.add(code.toUpperCase());
        }
        ttRQ.setCarrier(dlCarriers);

        return ttRQ.getRQDataMap();
    }

    /**
     * Transfers data from the API reply to the response object.
     */
    @Override
    protected Response buildResponse(DataMap dmOut, VerbHandler vHandler) throws FunctionalException
    {
		TimeTableMultiResponseImpl timeTableResp = new TimeTableMultiResponseImpl(dmOut);
		OriginDestinationResponse[] origDestResp = timeTableResp.getOriginDestination();
		// Only the first origin-destination entry of the reply is returned; any further entries
		// are dropped.
		return (origDestResp[0]);
	}

    @Override
    public OriginDestinationResponse execute(TimeTableRequest timeTableRequest,
    		VerbHandler verbHandler) throws CommandException
	{
    	// The cast narrows the base-class result to the type this interface declares.
    	return (OriginDestinationResponse)super.execute(timeTableRequest, verbHandler);
	}
}
