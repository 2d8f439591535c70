/*
 * Computes a booking's ticketing time limit as a running minimum of GMT dates and derives on-hold
 * eligibility from it. Both public methods share one private computation, so the on-hold answer
 * and the returned limit always agree. setDateTool must be called first whenever a trip gives a
 * date, because every trip date is converted through that shared tool.
 */
package com.dalrotia.jcp.standard.business.pnr.command.tkdatelimit.service.factory;

import com.dalrotia.jcp.standard.business.pnr.command.tkdatelimit.service.factory.request.AirTKRequest;
import com.dalrotia.jcp.standard.business.pnr.command.tkdatelimit.service.factory.request.TKInput;
import com.dalrotia.jcp.standard.business.pnr.command.tkdatelimit.service.factory.response.TKEligibilityOnHoldOutput;
import com.dalrotia.jcp.standard.business.pnr.command.tkdatelimit.service.factory.response.TKResponse;
import com.dalrotia.jcp.standard.interfaces.sitecontexthelper.ISiteContextHelper;
import com.dalrotia.ocg.framework.datacheck.common.DateServices;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;

import java.util.Date;

/**
 * The ticketing time limit service that the object factory maps to TKService. The time limit of a
 * booking, in GMT, is the earliest of: the booking date (now for an informative call, which gives
 * none) moved by the site's ticketing time limit (SITE_TICKETING_TIME_LIMIT, a span such as D3 or
 * H24); for each trip, the reservation system's limit, in the local time of the site's office
 * (the first three letters of SITE_OFFICE_ID); and the departure, in the local time of the
 * departure city. A booking may be kept on hold while that limit is after its booking date. The
 * on-hold and the waitlist time limits follow the same rules: no site rule names a mode of
 * delivery or a corporate computation, so the trips' modes of delivery and the corporate flag
 * change nothing.
 */
public class TKServiceImpl implements TKService
{
    /**
     * Converter of local trip dates to GMT. It stays null until setDateTool is called, so a
     * computation with a dated trip needs it set first.
     */
    private LocalToGMTDateService m_dateTool;

    /**
     * @see TKService#setDateTool(LocalToGMTDateService)
     */
    public void setDateTool(LocalToGMTDateService dateTool)
    {
        m_dateTool = dateTool;
    }

    /**
     * @see TKService#computeOnHoldEligibility(TKInput, SiteContext)
     */
    public TKEligibilityOnHoldOutput computeOnHoldEligibility(TKInput input, SiteContext siteContext) throws Exception
    {
        // Eligible only when the limit is strictly after the booking date, so a limit equal to it
        // gives false. E.g. a booking at 10:00 GMT and a departure converting to 09:00 GMT the
        // same day gives false.
        return new TKEligibilityOnHoldOutput(computeTimeLimit(input, siteContext).after(getBookingDate(input)));
    }

    /**
     * @see TKService#computeTkDate(TKInput, ISiteContextHelper)
     */
    public TKResponse computeTkDate(TKInput input, ISiteContextHelper siteContextHelper) throws Exception
    {
        // No eligibility test is made here: the earliest date is returned even when it lies before
        // the booking date.
        return new TKResponse(computeTimeLimit(input, siteContextHelper));
    }

    /**
     * @return the booking date in GMT, now if the input gives none
     */
    private static Date getBookingDate(TKInput input)
    {
        // A missing booking date stands for now, read at the time of each call.
        return input.getBookingDateGMT() == null ? LocalToGMTDateService.getNowGMT() : input.getBookingDateGMT();
    }

    /**
     * @return the time limit of the booking in GMT, see the class comment
     */
    private Date computeTimeLimit(TKInput input, SiteContext siteContext) throws Exception
    {
        // Starts from the site rule, so the trips can only bring the limit earlier, never later.
        Date limit = DateServices.getAdjustedDate(getBookingDate(input),
            siteContext.getStringParameter("SITE_TICKETING_TIME_LIMIT"));
        // The office ID must hold at least three characters. Its first three name the city whose
        // local time the reservation system's limits are in.
        String officeCity = siteContext.getStringParameter("SITE_OFFICE_ID").substring(0, 3);
        // With no trips the site rule alone gives the limit. Null trip dates are skipped, so a
        // trip with neither date changes nothing.
        for (AirTKRequest trip : input.getTKRequests())
        {
            if (trip.getTicketingTimeLimitGDS() != null)
            {
                // E.g. a limit of day 4 10:00 GMT from the site rule and a reservation system
                // limit converting to day 3 18:00 GMT gives day 3 18:00. A departure converting to
                // day 5 then leaves it there.
                limit = earliest(limit, m_dateTool.getLocalDateInGMT(trip.getTicketingTimeLimitGDS(), officeCity));
            }
            if (trip.getDepartureDate() != null)
            {
                limit = earliest(limit, m_dateTool.getLocalDateInGMT(trip.getDepartureDate(), trip.getDepartureCity()));
            }
        }
        return limit;
    }

    private static Date earliest(Date date, Date other)
    {
        // On a tie the first date is kept; either way the later one is dropped.
        return other.before(date) ? other : date;
    }
}
