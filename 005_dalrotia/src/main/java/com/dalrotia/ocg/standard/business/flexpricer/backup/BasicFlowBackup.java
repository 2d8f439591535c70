/*
 * Recovers from a fare search whose response carries messages by rewriting the query in place and
 * running it again. backupProcess looks at the first registered panel. If it is already a calendar
 * panel, the date range of each leg is raised to 3 and the search runs once more. If it is a basic
 * panel and a site switch allows it, the panel becomes a calendar panel and gets a date range
 * fitted to the site's date window, the return leg may be merged into the same search, and a new
 * request list is built. Panels, searches, destinations and RequestOptions are changed on the
 * shared objects, and every rerun goes through process, which first drops a second basic-panel
 * message.
 */
package com.dalrotia.ocg.standard.business.flexpricer.backup;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.CommercialFareFamilySet;
import com.dalrotia.ocg.standard.business.farecommon.entity.DateRange;
import com.dalrotia.ocg.standard.business.farecommon.entity.Destination;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.faredriven.FareDrivenMessages;
import com.dalrotia.ocg.standard.business.flexpricer.EntityFiller;
import com.dalrotia.ocg.standard.business.flexpricer.FareShopperPreProcessor;
import com.dalrotia.ocg.standard.business.flexpricer.Queries;
import com.dalrotia.ocg.standard.business.flexpricer.api.RequestOptions;
import com.dalrotia.ocg.standard.business.flexpricer.builders.RequestBuilder;
import com.dalrotia.ocg.standard.business.flexpricer.common.Flow;
import com.dalrotia.ocg.standard.business.flexpricer.common.ResponseMsg;
import com.dalrotia.ocg.standard.business.flexpricer.common.ResponseMsgHandler;
import com.dalrotia.ocg.standard.business.flexpricer.concurrent.ConcurrentCall;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

/**
 * Default backup processor. It performs the following :
 * <P>
 * 
 * <LI>when a basic panel fail and the site allows it, we move to a calendar
 * panel
 * <LI>when a calendar panel fail, the date range is widened and the request
 * is done again
 * <P>
 */
public class BasicFlowBackup implements BackupInterface
{
    /**
     * Supplies the site settings, the flow flags, the site parameters read through
     * FareDatabaseHandler and the error list that receives the ignored-time-window warning.
     */
    FlexPricerContext m_fpContext = null;
    Queries m_queries = null;
    /**
     * Request entity. Its itinerary pricing type, first panel and booked trip drive the backup
     * decisions, and the rebuilt request is built from it and filled during processing.
     */
    FareShopper m_entity = null;
    /**
     * Options shared with the request builder. backupProcess turns off one-way display and
     * useless-recommendation removal before rebuilding, and these changes stay on the object.
     */
    RequestOptions m_requestOptions;
    /**
     * A time window equal to this value counts as none, so such destinations keep it and raise no
     * warning.
     */
    private final int NULL_TW = 0;

    /**
     * Marks table slots with no defined range. A lookup that reads it falls through to the next
     * rule.
     */
    private static final int NA = -1;
    /**
     * Indexed by the number of destinations minus one, giving a one-sided range used with
     * qualifier P or M. For example, four destinations give 3 and six give 1.
     */
    private static final int[] BACKUP_PLUS_OR_MINUS_RANGE_VALUE =
    { NA, NA, 5, 3, 2, 1 };
    /**
     * Same indexing, giving a two-sided range used with qualifier C. One or two destinations give
     * 3, five give 1, and the other counts have none.
     */
    private static final int[] BACKUP_PLUS_AND_MINUS_RANGE_VALUE =
    { 3, 3, NA, NA, 1, NA };

    /**
     * Only stores the context, entity and options that backupProcess and process rely on.
     */
    public BasicFlowBackup(FlexPricerContext fpContext, Queries queries,
            FareShopper entity, RequestOptions requestOptions)
    {
        super();

        m_queries = queries;
        m_entity = entity;
        m_fpContext = fpContext;
        m_requestOptions = requestOptions;
    }

    /**
     * Returns either the handler produced by a rerun or, when no backup applies, the same handler
     * that was passed in.
     */
    @Override
    public ResponseMsgHandler backupProcess(
            ResponseMsgHandler responseMsgHandler, ConcurrentCall listRequest,
            EntityFiller filler) throws FareBaseException
    {
        // Queries are taken from the handler, not from m_queries, so the panels inspected are
        // those of the search that just ran.
        Queries queries = responseMsgHandler.getQueries();

        Queries.PanelIterator panelIter = queries.panelIterator();

        // Expects at least one registered panel. Its search decides the trip type, and this panel
        // later receives the merged calendar search.
        Panel panel = panelIter.next();
        Search searchInfo = panel.getSearchInfo();
        boolean isRoundTrip =
            "R".equalsIgnoreCase(searchInfo.getTripType());
        boolean isOneWayTrip =
            "O".equalsIgnoreCase(searchInfo.getTripType());

        // Pricing type of the whole itinerary search. It is compared later with each panel's
        // backup pricing type.
        String pricingType = this.m_entity.getItinerarySearchData().getPricingType();

        /* If we are in a roundTrip get the return information */
        Destination outboundDest = null;
        // Stays null unless the trip is a round trip. Later steps read it only when isRoundTrip
        // holds.
        Destination inboundDest = null;

        outboundDest = panel.getSearchInfo().getDestinationAt(0);

        if (isRoundTrip)
        {
            if (pricingType.equals("I")
                    || pricingType.equalsIgnoreCase("O"))
                inboundDest = panel.getSearchInfo().getDestinationAt(1);
            else
            {
                if (m_fpContext.settings().isATCFlow()
                        && queries.getNumberOfRegistredPanels() == 1)
                    inboundDest = panel.getSearchInfo().getDestinationAt(1);
                else
                    inboundDest =
                        panelIter.next().getSearchInfo().getDestinationAt(0);
            }
        }

        // A calendar panel can only be widened once. Trip type M is left alone, and nothing
        // happens when the response has no message.
        if (panel.getType() == 2)
        {
            /* Incremental backup on the dateRangeValue */
            if (!searchInfo.getTripType().equalsIgnoreCase("M")
                    && responseMsgHandler.hasMsg())
            {
                /* Get the minimum range value of all destinations */
                int minRangeValue = outboundDest.getRangeValue();

                // Takes the smaller of the outbound and return ranges, so one narrow leg is enough
                // to trigger the widening.
                if (isRoundTrip)
                {
                    int returnRangeValue = inboundDest.getRangeValue();
                    if (minRangeValue > returnRangeValue)
                        minRangeValue = returnRangeValue;
                }

                /* Do a new request if the incremental values is not finished */
                if (minRangeValue < 3)
                {
                    // Example: an outbound range of 1 and a return range of 2 give a minimum of 1,
                    // so both are set to 3 and the same listRequest is run again. On the next call
                    // the minimum is 3, so the original handler comes back and the retries stop.
                    outboundDest.setRangeValue(3);
                    if (isRoundTrip)
                        inboundDest.setRangeValue(3);

                    return process(responseMsgHandler, listRequest, filler);
                }
            }
        }
        else
        {
            /*
             * For basic panel , we are going to move to a calendar panel in
             * order to check if there is any coposite fare on the same date or
             * not
             */
            if (responseMsgHandler.hasMsg())
            {
                // Site switch. When it is false, basic panels with messages are returned
                // unchanged.
                boolean backupToCalendarRequired =
                    FareDatabaseHandler.getBooleanParameter(
                            m_fpContext.getSiteContext(),
                            "SITE_FP_BACKUP_TO_CAL");

                if (backupToCalendarRequired)
                {

                    // Walks the response messages. The inbound merge below may also call next on
                    // this iterator, which consumes the following message.
                    Iterator msgIter = responseMsgHandler.iterator();
                    boolean backupNeeded = false;

                    while (msgIter.hasNext())
                    {
                        ResponseMsg msg = (ResponseMsg) msgIter.next();
                        Panel msgPanel = msg.getPanel();

                        /*
                         * For each basic panel build a calender panel to do a
                         * Backup With the same information
                         */
                        if (msgPanel != null &&
                            msgPanel.getType() == 1 &&
                            !msgPanel.isWithinCalendar())
                        {
                            // Only basic panels not already inside a calendar qualify, and each
                            // one that qualifies is converted in place.
                            backupNeeded = true;

                            /* Create a backup calendar panel : */
                            msgPanel.setType(2);

                            // This search is the one that is widened, merged and finally placed on
                            // the first panel.
                            Search srchInfo = msgPanel.getSearchInfo();

                            /*
                             * Update the original search backup commercial fare
                             * family set data to the calendar search
                             */
                            updatePanelBackupCommercialFareFamilies(srchInfo);

                            // Stays 0 when the chosen pricing type is none of I, O or C, which
                            // gives a zero-width range.
                            int dateRangeValue = 0;

                            Date minDate = null;
                            Date maxDate = null;

                            // Site spans in the form of a unit letter followed by an amount, read
                            // by getAdjustedDate. They bound the earliest and latest dates the
                            // widened range may reach.
                            String min =
                                FareDatabaseHandler
                                        .getStringParameter(
                                                m_fpContext.getSiteContext(),
                                                "SITE_MIN_AVAIL_DATE_SPAN");

                            String max =
                                FareDatabaseHandler
                                        .getStringParameter(
                                                m_fpContext.getSiteContext(),
                                                "SITE_MAX_AIR_DATE_SPAN");

                            // Both bounds are counted from the current minute. For example, a span
                            // of D2 puts minDate two days after now.
                            minDate = getAdjustedDate(getNow(), min);
                            maxDate = getAdjustedDate(getNow(), max);

                            String pricingTypeFromSearch = null;
                            String backupPricingType =
                                srchInfo.getBackupPricingType();

                            // A valid backup type applies only to round or one-way trips. In that
                            // case it replaces the pricing type on both this message's search and
                            // the first panel's search, and the first panel becomes a calendar
                            // panel as well.
                            if (isBackupPricingToCalendarTypeDefined(
                                    backupPricingType,
                                    isRoundTrip || isOneWayTrip))
                            {
                                // Both branches give the same letters ignoring case. When they
                                // match, the entity's own spelling is kept.
                                pricingTypeFromSearch =
                                    pricingType.equalsIgnoreCase(backupPricingType) ? pricingType
                                            : backupPricingType;
                                srchInfo.setPricingType(pricingTypeFromSearch);
                                searchInfo.setPricingType(pricingTypeFromSearch);
                                panel.setType(2);

                                // One-way display stays on only when the backup type is O.
                                if (!"O"
                                        .equalsIgnoreCase(backupPricingType))
                                    m_requestOptions.setOneWayDisplay(false);

                                // With exactly two messages, one per direction, the handler flags
                                // a combined outbound/inbound warning.
                                if (responseMsgHandler.getListMessage().size() == 2)
                                    responseMsgHandler.setShowWarningOutboundInbound(true);
                            }
                            else
                            {
                                // Without a valid backup type, the panel keeps its own pricing
                                // type for choosing the range.
                                pricingTypeFromSearch =
                                    srchInfo.getPricingType();
                            }

                            String tripType = srchInfo.getTripType();

                            if (pricingTypeFromSearch
                                    .equalsIgnoreCase("I")
                                    || pricingTypeFromSearch
                                            .equalsIgnoreCase("O"))
                            {
                                dateRangeValue =
                                    FareDatabaseHandler
                                            .getIntegerParameter(
                                                    m_fpContext
                                                            .getSiteContext(),
                                                    "SITE_FP_CAL_BCKUP_RANGE_I");
                            }

                            if (pricingTypeFromSearch
                                    .equalsIgnoreCase("C"))
                            {
                                dateRangeValue =
                                    FareDatabaseHandler
                                            .getIntegerParameter(
                                                    m_fpContext
                                                            .getSiteContext(),
                                                    "SITE_FP_CAL_BCKUP_RANGE_C");
                            }

                            DateRange dateRange = null;

                            Boolean customBackupToCalendarRange =
                                FareDatabaseHandler
                                        .getBooleanParameter(
                                                m_fpContext.getSiteContext(),
                                                "SITE_FP_CUSTOM_CAL_BCKUP");

                            if (customBackupToCalendarRange)
                            {
                                boolean doPlusAndMinusDateRange =
                                    FareDatabaseHandler
                                            .getBooleanParameter(
                                                    m_fpContext
                                                            .getSiteContext(),
                                                    "SITE_FP_ALLOW_BOTH_FLEX");

                                // Under the custom rule, both sides (C) are used when allowed.
                                // Otherwise P is used when the parameter is exactly AFTER, and M
                                // for any other value.
                                if (doPlusAndMinusDateRange)
                                {
                                    dateRange =
                                        new DateRange("C",
                                                dateRangeValue);
                                }
                                else
                                {
                                    String plusOrMinusDateRange =
                                        FareDatabaseHandler
                                                .getStringParameter(
                                                        m_fpContext
                                                                .getSiteContext(),
                                                        "SITE_FP_AFTER_OR_BEF_FLEX");

                                    if (plusOrMinusDateRange.equals("AFTER"))
                                    {
                                        dateRange =
                                            new DateRange("P",
                                                    dateRangeValue);
                                    }
                                    else
                                    {
                                        dateRange =
                                            new DateRange("M",
                                                    dateRangeValue);
                                    }
                                }
                            }
                            else if (pricingTypeFromSearch
                                    .equalsIgnoreCase("I")
                                    && tripType.equalsIgnoreCase("M"))
                            {
                                // Here the range value comes from the destination-count tables,
                                // not from the I/O/C site value read above.
                                dateRange =
                                    getComplexItineraryDestinationDateRange(
                                            m_fpContext.getSiteContext(),
                                            srchInfo.getNbDestination());
                            }
                            else
                            {
                                dateRange =
                                    new DateRange("C", dateRangeValue);
                            }

                            // Copies the search's output structure onto the converted panel so the
                            // calendar response uses it.
                            if (srchInfo.getOutputStructure() != null)
                            {
                                msgPanel.setOutputStructure(srchInfo.getOutputStructure());
                            }

                            Destination destinationInbound = null;
                            // Merge step: the return leg is added as the second destination of
                            // this search, so one calendar request covers both directions.
                            if (isBackupPricingToCalendarTypeDefined(
                                    backupPricingType,
                                    isRoundTrip || isOneWayTrip))
                            {
                                // Prefers the panel of the next response message. Taking that
                                // message here means the while loop will not handle it on its own.
                                if (msgIter.hasNext())
                                {
                                    ResponseMsg msgInbound =
                                        (ResponseMsg) msgIter.next();
                                    Panel msgPanelInbound =
                                        msgInbound.getPanel();
                                    if (msgPanelInbound != null)
                                    {
                                        destinationInbound =
                                            msgPanelInbound.getSearchInfo().getDestinationAt(0);
                                        destinationInbound.setDateRange(dateRange);
                                        srchInfo.addDestination(1,
                                                destinationInbound);
                                    }
                                }
                                else if (isRoundTrip)
                                {
                                    // With no further message on a round trip, the first
                                    // registered panel whose first destination is not equal to
                                    // this search's first destination is taken as the return leg.
                                    Queries.PanelIterator panelIterBackup =
                                        queries.panelIterator();
                                    boolean findOtherDestination = false;
                                    while (findOtherDestination == false &&
                                           panelIterBackup.hasNext())
                                    {
                                        Panel panelTemp =
                                            panelIterBackup.next();
                                        if (panelTemp != null)
                                        {
                                            Search srch =
                                                panelTemp.getSearchInfo();
                                            if (!srch.getDestinationAt(0)
                                                    .equals(srchInfo.getDestinationAt(0)))
                                            {
                                                destinationInbound =
                                                    srch.getDestinationAt(0);
                                                findOtherDestination = true;
                                            }
                                        }
                                    }
                                    // If no differing destination is found, the search stays
                                    // single-leg.
                                    if (destinationInbound != null)
                                    {
                                        destinationInbound.setDateRange(dateRange);
                                        srchInfo.addDestination(1,
                                                destinationInbound);
                                    }
                                }

                                // A second registered panel, if present, is removed because its
                                // leg now lives in this search. A lone panel stays.
                                Queries.PanelIterator panelIterBackup =
                                    queries.panelIterator();

                                if (panelIterBackup.hasNext())
                                {
                                    Panel panelBackup = panelIterBackup.next();
                                    if (panelBackup != null)
                                    {
                                        if (panelIterBackup.hasNext())
                                        {
                                            /* This is a round trip request */
                                            panelBackup =
                                                panelIterBackup.next();
                                            queries.removePanel(panelBackup);
                                        }
                                    }
                                }
                            }

                            // Each destination gets its own DateRange copy, because with a shared
                            // object the offset set for one leg would apply to every leg.
                            Search.DestinationIterator iter =
                                srchInfo.destinationIterator();

                            /*
                             * Change the date range for each destination in
                             * calendar search
                             */
                            while (iter.hasNext())
                            {
                                /* Compute the day difference */
                                int dayDiff = 0;

                                /*
                                 * We create an new date range for each created
                                 * destination, otherwise all the destinations
                                 * will have those same date range
                                 */
                                DateRange dateRangeDest =
                                    new DateRange(dateRange.getQualifier(),
                                            dateRange.getValue());
                                Destination destination = iter.next();
                                Date dval = destination.getDepartureDate();

                                // Only destinations departing after now are widened. Earlier ones
                                // keep whatever range they already had.
                                if (dval.after(getNow()))
                                {
                                    // The widened window runs from the departure minus the value
                                    // (qualifiers M and C) to the departure plus the value
                                    // (qualifiers P and C).
                                    Calendar minDateCal = Calendar.getInstance();
                                    minDateCal.setTime(dval);
                                    adjustDateToDateRangeStart(minDateCal,
                                            dateRangeDest);

                                    Date dvalMin = minDateCal.getTime();

                                    // Example: a departure on day 10 with C 3 gives a window
                                    // starting on day 7. If minDate is day 9, dayDiff(minDate,
                                    // dvalMin) is 2, a positive offset.
                                    if (dvalMin.before(minDate))
                                    {
                                        dayDiff = dayDiff(minDate, dvalMin);
                                    }
                                    Calendar maxDateCal = Calendar.getInstance();
                                    maxDateCal.setTime(dval);
                                    adjustDateToDateRangeEnd(maxDateCal,
                                            dateRangeDest);

                                    Date dvalMax = maxDateCal.getTime();

                                    // At the far end the arguments are reversed. A window ending
                                    // on day 13 with maxDate on day 11 gives dayDiff(11, 13) = -2,
                                    // a negative offset. If both ends overflow, this later value
                                    // replaces the first one.
                                    if (dvalMax.after(maxDate))
                                    {
                                        dayDiff = dayDiff(maxDate, dvalMax);
                                    }

                                    // An offset of 0 means the window already fits between minDate
                                    // and maxDate.
                                    dateRangeDest.setOffset(dayDiff);

                                    destination.setDateRange(dateRangeDest);
                                    // A non-zero time window is cleared on the calendar
                                    // destination, and one warning is added to the error list for
                                    // each destination cleared.
                                    int timeWindow = destination.getTimeWindow();
                                    if (destination.hasTimeWindow() &&
                                        timeWindow != NULL_TW)
                                    {
                                        destination.setTimeWindow(0);

                                        ListMessageHandler
                                                .addUserMessage(
                                                        FareDrivenMessages.WARNING_TIME_WINDOW_IGNORED,
                                                        "Time window was ignored",
                                                        m_fpContext
                                                                .getErrorList());
                                    }
                                }
                            }

                            // In ticket-change flows, legs the booked trip keeps must not move, so
                            // their range is zeroed after the widening above.
                            if (m_fpContext.settings().isTicketChangerFlow())
                            {
                                TripList bookedTrip =
                                    m_entity.getBookedTrip();

                                if (bookedTrip != null)
                                {
                                    removeDateRangeForKeptSegments(bookedTrip.getRequestedItinerary(),
                                            srchInfo);
                                }
                            }

                            /* Without backup pricing type, the other basic panels are backed up too */
                            if (!isBackupPricingToCalendarTypeDefined(
                                    backupPricingType,
                                    isRoundTrip || isOneWayTrip))
                            {
                                // Skips the merge-only steps and keeps scanning, so each
                                // qualifying basic panel is converted.
                                continue;
                            }

                            // When the backup type differs from the original pricing type and the
                            // trip is not one-way, the legs are swapped if needed so the earlier
                            // departure comes first.
                            if (!isOneWayTrip &&
                                !backupPricingType.equalsIgnoreCase(pricingType))
                            {
                                Date dateOutbound =
                                    srchInfo.getDestinationAt(0).getDepartureDate();
                                Date dateInbound = null;

                                if (destinationInbound != null)
                                {
                                    dateInbound =
                                        destinationInbound.getDepartureDate();
                                }

                                if (dateInbound != null &&
                                    dateOutbound.after(dateInbound))
                                {
                                    Destination destinationeTemp =
                                        srchInfo.getDestinationAt(0);
                                    srchInfo.setDestinationAt(0,
                                            srchInfo.getDestinationAt(1));
                                    srchInfo.setDestinationAt(1,
                                            destinationeTemp);
                                }
                            }

                            // The first panel now holds the merged search, and break stops after
                            // this single panel.
                            panel.setSearchInfo(srchInfo);
                            break;
                        }
                    }

                    if (backupNeeded)
                    {   
                        /*
                         * The backup request is done without removing useless
                         * recommendations, so the calendar display is not altered.
                         */
                        m_requestOptions.setAllowUselessRecommendationsRemoval(false);
                        // Rebuilds the whole request list from the entity, using the modified
                        // queries and no pre-processors. The incoming listRequest is replaced.
                        RequestBuilder requestBuilder =
                            Flow.getRequestBuilder(1,
                                    m_fpContext, queries, m_requestOptions,
                                    new FareShopperPreProcessor[]
                                    {});

                        listRequest = requestBuilder.build(m_entity);

                        return process(responseMsgHandler, listRequest, filler);
                    }
                }
            }
        }

        /* If nothing is done just return the original response message handler */
        return responseMsgHandler;
    }

    /**
     * true if backup pricing to calendar type is correctly defined
     * 
     * @param p_backupPricingType backup pricing type of the search
     * @param p_correctTripType true if the trip type allows the backup pricing type
     * @return true if the backup pricing type is inbound or outbound and the trip type is correct
     */
    private boolean isBackupPricingToCalendarTypeDefined(
            String p_backupPricingType, boolean p_correctTripType)
    {
        // The comparison ignores case and returns false for null. backupProcess and
        // cleanErrorFromCalendarBackup both use it, so the merge path and the message cleanup
        // follow the same rule.
        return p_backupPricingType != null &&
               ("I".equalsIgnoreCase(p_backupPricingType) || "O".equalsIgnoreCase(p_backupPricingType)) &&
               p_correctTripType;
    }

    /**
     * remove the current date flex range to conform with keep specification
     * 
     * @param requestedItinerary
     * @param srchInfo
     */
    private void
            removeDateRangeForKeptSegments(Itinerary requestedItinerary,
                    Search srchInfo)
    {
        // Walks booked elements and search destinations in step and stops at whichever runs out
        // first, so each element is paired with the destination at the same position.
        Search.DestinationIterator destinationIter =
            srchInfo.destinationIterator();
        Iterator<Element> requestedElements = requestedItinerary.elementIterator();

        while (requestedElements.hasNext() && destinationIter.hasNext())
        {
            Destination destination = destinationIter.next();
            Element element = requestedElements.next();
            String modifyStatus =
                m_entity.getBookedTrip().getElementActionGroup().getTypeAssociatedToElement(element);
            // Status K or KF, ignoring case, pins the leg by setting its range value and offset to
            // 0. Destinations without a range are left alone.
            if ((modifyStatus.equalsIgnoreCase("K") || modifyStatus.equalsIgnoreCase("KF")) &&
                destination.getDateRange() != null)
            {
                destination.getDateRange().setValue(0);
                destination.getDateRange().setOffset(0);
            }
        }
    }

    /**
     * update the backup search commercial fare family set
     * 
     * @param srchInfo calendar search info
     */
    protected void updatePanelBackupCommercialFareFamilies(Search srchInfo)
    {
        // When a backup set exists, the current sets are replaced entirely rather than merged.
        // Otherwise the search is left unchanged.
        if (srchInfo.hasBackupCommercialFareFamilySet())
        {
            /** remove the current commerical fare family sets */
            srchInfo.deleteCommercialFareFamilySets();
            /**
             * updates commercial fare family set value to backup commercial
             * fare family set value
             */
            CommercialFareFamilySet.CommercialFareFamilySetIterator it =
                srchInfo.backupCommercialFareFamilySetIterator();

            while (it.hasNext())
            {
                CommercialFareFamilySet cffSet = it.next();
                srchInfo.addCommercialFareFamilySet(cffSet);
            }
        }
    }

    /**
     * Process the given request an return the obtained responseMessageHandler
     */
    protected ResponseMsgHandler process(
            ResponseMsgHandler responseMsgHandler, ConcurrentCall listRequest,
            EntityFiller filler) throws FareBaseException
    {
        // The cleanup must run before execution, so the rerun starts from a handler without the
        // stale basic-panel message.
        cleanErrorFromCalendarBackup(responseMsgHandler, filler);
        // The executed call receives the existing handler and the entity to fill, and its result
        // is returned as is.
        return listRequest.executeQueriesAndProcessResponses(filler,
                responseMsgHandler, m_entity);
    }

    /**
     * Return the adjusted date depending on the span given (unit letter Y, M,
     * H, D or W followed by the amount)
     */
    protected Date getAdjustedDate(Date ref, String value)
    {
        Calendar m_cal = Calendar.getInstance();

        // The first character picks the unit and the rest must parse as an integer, possibly
        // negative. For example, M6 adds six months and D-1 subtracts one day. An unknown letter
        // leaves the date unchanged, and a non-numeric rest throws NumberFormatException.
        int intValue = Integer.parseInt(value.substring(1));

        m_cal.setTime(ref);
        if (value.startsWith("Y"))
        {
            m_cal.add(Calendar.YEAR, intValue);
        }
        else if (value.startsWith("M"))
        {
            m_cal.add(Calendar.MONTH, intValue);
        }
        else if (value.startsWith("H"))
        {
            m_cal.add(Calendar.HOUR, intValue);
        }
        else if (value.startsWith("D"))
        {
            m_cal.add(Calendar.DAY_OF_YEAR, intValue);
        }
        else if (value.startsWith("W"))
        {
            m_cal.add(Calendar.WEEK_OF_YEAR, intValue);
        }

        return m_cal.getTime();
    }

    /**
     * Get the current time.
     */
    protected Date getNow()
    {

        // Drops seconds and milliseconds, so all calls within the same minute return the same
        // instant.
        Calendar m_cal = Calendar.getInstance();

        m_cal.setTime(new Date());
        m_cal.set(Calendar.SECOND, 0);
        m_cal.set(Calendar.MILLISECOND, 0);

        return m_cal.getTime();
    }

    protected int dayDiff(Date d1, Date d2)
    {
        final float NUMBER_OF_MILLISECOND_IN_ONE_DAY = 1000f * 60f * 60f * 24f;

        int dayDiff = 0;

        Calendar c = Calendar.getInstance();

        c.setTime(d1);
        // Both dates are moved to midnight so that only calendar days count. The result is
        // positive when d1 is the later date.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);

        long d1Ms = c.getTime().getTime();

        c.setTime(d2);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);

        long d2Ms = c.getTime().getTime();

        long diffInMillis = d1Ms - d2Ms;

        if (diffInMillis != 0)
        {
            // The float division is cast to int, which truncates toward zero, so only whole
            // 24-hour spans count. For example, d1 on day 10 and d2 on day 7 give 3.
            dayDiff = (int) (diffInMillis / NUMBER_OF_MILLISECOND_IN_ONE_DAY);
        }

        return dayDiff;
    }

    /**
     * Return the appropriate itinerary destination dateRange
     */
    private DateRange getComplexItineraryDestinationDateRange(
            SiteContext siteContext, int itineraryNumberOfDestinations)
    {
        // One or two destinations check the two-sided table first, regardless of site settings.
        // Both entries are 3, so these counts always return C 3.
        if (itineraryNumberOfDestinations <= 2)
        {
            int plusAndMinusDateRangeValue =
                BACKUP_PLUS_AND_MINUS_RANGE_VALUE[itineraryNumberOfDestinations - 1];

            if (plusAndMinusDateRangeValue != NA)
            {
                return new DateRange("C", plusAndMinusDateRangeValue);
            }
        }

        // For larger counts, a two-sided range is used only when the site allows both sides and
        // the table has an entry. For example, five destinations give C 1.
        boolean doPlusAndMinusDateRange =
            FareDatabaseHandler.getBooleanParameter(siteContext,
                    "SITE_FP_ALLOW_BOTH_FLEX");

        if (doPlusAndMinusDateRange)
        {
            int plusAndMinusDateRangeValue =
                BACKUP_PLUS_AND_MINUS_RANGE_VALUE[itineraryNumberOfDestinations - 1];
            if (plusAndMinusDateRangeValue != NA)
            {
                return new DateRange("C", plusAndMinusDateRangeValue);
            }
        }

        // Otherwise a one-sided range comes from the other table: three destinations give 5, four
        // give 3, five give 2 and six give 1. AFTER selects P, and any other value selects M.
        String plusOrMinusDateRange =
            FareDatabaseHandler.getStringParameter(siteContext,
                    "SITE_FP_AFTER_OR_BEF_FLEX");
        int plusOrMinusDateRangeValue =
            BACKUP_PLUS_OR_MINUS_RANGE_VALUE[itineraryNumberOfDestinations - 1];

        if (plusOrMinusDateRange.equals("AFTER"))
        {
            return new DateRange("P", plusOrMinusDateRangeValue);
        }

        return new DateRange("M", plusOrMinusDateRangeValue);
    }

    /**
     * Based on dateRange adjust the date range start of the given date
     */
    private void adjustDateToDateRangeStart(Calendar calendar,
            DateRange dateRange)
    {
        // M and C move the window start back by the value in days, while P leaves the start at the
        // departure.
        String dateRangeQualifier = dateRange.getQualifier();
        int dateRangeValue = dateRange.getValue();

        if (dateRangeQualifier.equals("M") ||
            dateRangeQualifier.equals("C"))
        {
            calendar.add(Calendar.DAY_OF_YEAR, -dateRangeValue);
        }
    }

    /**
     * Based on dateRange adjust the date range end of the given date
     */
    private void adjustDateToDateRangeEnd(Calendar calendar, DateRange dateRange)
    {
        // P and C move the window end forward by the value in days, while M leaves the end at the
        // departure.
        String dateRangeQualifier = dateRange.getQualifier();
        int dateRangeValue = dateRange.getValue();

        if (dateRangeQualifier.equals("P") ||
            dateRangeQualifier.equals("C"))
        {
            calendar.add(Calendar.DAY_OF_YEAR, dateRangeValue);
        }
    }

    /**
     * Remove error or warning to allow a normal display
     * 
     * @param responseMsgHandler
     * @param filler
     */
    void cleanErrorFromCalendarBackup(ResponseMsgHandler responseMsgHandler,
            EntityFiller filler)
    {
        // The decision rests on the entity's first panel, not on the panel attached to a message.
        Panel panel = m_entity.getPanelAt(0);

        String backupPricingType = getBackupPricingType(panel);

        String tripType = getTripType(panel);
        boolean isRoundTripOrOneWay =
            "O".equalsIgnoreCase(tripType) ||
                    "R".equalsIgnoreCase(tripType);

        if (isBackupPricingToCalendarTypeDefined(backupPricingType,
                isRoundTripOrOneWay))
        {
            // Only the second of exactly two messages is dropped, and only when it belongs to a
            // basic panel, because the merged calendar search answers for both legs.
            if (responseMsgHandler.getListMessage().size() == 2)
            {
                ResponseMsg responseMsg =
                    (ResponseMsg) responseMsgHandler.getListMessage().get(1);
                Panel msgPanel = responseMsg.getPanel();
                if (msgPanel != null && 1 == msgPanel.getType())
                {
                    responseMsgHandler.getListMessage().remove(1);
                }
            }
        }
    }

    /**
     * Returns null when the panel or its search is missing, like the two helpers below, so callers
     * can pass null straight into the type checks.
     */
    String getBackupPricingType(Panel panel)
    {
        String pricingType = null;
        if (panel != null && panel.getSearchInfo() != null)
            pricingType = panel.getSearchInfo().getBackupPricingType();
        return pricingType;
    }

    String getPricingType(Panel panel)
    {
        String pricingType = null;
        if (panel != null && panel.getSearchInfo() != null)
            pricingType = panel.getSearchInfo().getPricingType();
        return pricingType;
    }

    String getTripType(Panel panel)
    {
        String tripType = null;
        if (panel != null && panel.getSearchInfo() != null)
            tripType = panel.getSearchInfo().getTripType();
        return tripType;
    }

}
