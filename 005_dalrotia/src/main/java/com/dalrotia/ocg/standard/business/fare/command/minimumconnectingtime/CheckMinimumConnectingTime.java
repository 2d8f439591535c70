/*
 * Validates the connections of an itinerary. For each pair of consecutive elements, it compares
 * the arrival of the last segment with the departure of the next element's first segment, and
 * throws DepartureDateBeforeArrivalException when the departure comes first. When the gap is under
 * a maximum ground time and both ends are in the same city, evaluateMinConnectingTime sends a
 * minimum connecting time request through coreGenericProcess. The value then read from the
 * itinerary must not exceed the gap. Functional errors from that request lead to one retry, to the
 * site-parameter fallback in handleINVMinimumConnectingTime, or to a FareBackendException.
 */
package com.dalrotia.ocg.standard.business.fare.command.minimumconnectingtime;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.business.fare.ConnectingTimeException;
import com.dalrotia.ocg.standard.business.fare.DepartureDateBeforeArrivalException;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.fare.filler.ItineraryDisplayMinimumConnectingTimeRequestFiller;
import com.dalrotia.ocg.standard.business.fare.request.DisplayMinimumConnectingTimeRequest;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBackendException;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.command.AbstractCommand;
import com.dalrotia.ocg.standard.business.farecommon.command.CommandStatus;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;

import java.util.Date;

public class CheckMinimumConnectingTime extends AbstractCommand
{

   private static Logger s_logger = LoggerFactory.getLogger (CheckMinimumConnectingTime.class);

   /**
    * Shared instance returned by getInstanceOf. The constructor is package-private, so classes in
    * this package can still create others.
    */
   private static final CheckMinimumConnectingTime m_instance = new CheckMinimumConnectingTime ();

   /**
    * package-private constructor
    */
   CheckMinimumConnectingTime ()
   {

   }


   /**
    * getInstanceOf method
    *
    * @return CheckMinimumConnectingTime
    */
   public static CheckMinimumConnectingTime getInstanceOf ()
   {
      return m_instance;
   }


   public CommandStatus process (FareContext fareContext, Entity entity) throws FareBaseException
   {
      if (s_logger.isInfoEnabled ())
      {
         s_logger.info ("process(FareContext fareContext, Entity entity)");
      }
      // The entity must be an Itinerary; any other type fails here with a ClassCastException
      // before any check runs.
      Itinerary itinerary = (Itinerary) entity;
      SiteContext siteContext = fareContext.getSiteContext ();
      Date inDate;
      Date outDate;
      String arrivalPoint;
      String departurePoint;
      int size = itinerary.size ();

      // With zero or one element there is no connection to check, so the method goes straight to
      // SUCCESS.
      if (size > 1)
      {
         LocalToGMTDateService gmtDateService = new LocalToGMTDateService (true);

         // The loop runs size - 1 times, once per connection: with 3 elements it checks 0 to 1 and
         // 1 to 2.
         for (int i = 0; i < size - 1; i++)
         {
            Element inElement = itinerary.getElement (i);
            Element outElement = itinerary.getElement (i + 1);
            // The arrival side is the last segment of element i and the departure side is the
            // first segment of element i + 1, so segments inside one element are not compared
            // here.
            Segment inSegment = inElement.getSegment (inElement.size () - 1);
            Segment outSegment = outElement.getSegment (0);
            Date inDateLocal = inSegment.getArrivalDate ();
            Date outDateLocal = outSegment.getDepartureDate ();
            // Local times stay in use when either point is null or both points match
            // case-insensitively. Only two different points are converted to GMT, so the
            // difference is not skewed by their time zones.
            inDate = inDateLocal;
            outDate = outDateLocal;
            arrivalPoint = inSegment.getArrivalPoint ();
            departurePoint = outSegment.getDeparturePoint ();
            if (arrivalPoint != null && departurePoint != null
                  && !arrivalPoint.equalsIgnoreCase (departurePoint))
            {
               Date inDateGMT = gmtDateService.getLocalDateInGMT (inDateLocal, arrivalPoint);
               Date outDateGMT = gmtDateService.getLocalDateInGMT (outDateLocal, departurePoint);
               inDate = inDateGMT;
               outDate = outDateGMT;
            }

            long inDateInLong = inDate.getTime ();
            long outDateInLong = outDate.getTime ();
            // Gap in milliseconds from arrival to the next departure. For example, 10:00 arrival
            // and 11:30 departure give 5,400,000.
            long diffTime = outDateInLong - inDateInLong;

            if (diffTime < 0)
            {
               // The highlighted segment id is the outgoing element's id plus one; every exception
               // thrown below for this connection uses the same rule.
               int highlightedSegmentId = outElement.getId () + 1;
               // The rebooking variant of the flex pricer flow gets the reverse-order-bounds
               // message id; other flows use the exception's default.
               if (fareContext.settings ().isADCFlexPricerRebookingFlow ())
               {
                  throw new DepartureDateBeforeArrivalException (FareMessages.CLPX_RBK_REVERSE_ORDER_BOUNDS,
                        highlightedSegmentId);
               }
               else
               {
                  throw new DepartureDateBeforeArrivalException (highlightedSegmentId);
               }
            }

            else
            {
               String tripType = itinerary.getTripType ();
               // Trip type R takes its limit from a site parameter in hours, converted with a long
               // factor (6 gives 21,600,000 ms). Any other type, null included, uses 24 hours,
               // which is 86,400,000 ms.
               long max_ground_time = tripType != null && tripType.equals ("R") ? FareDatabaseHandler
                     .getIntegerParameter (siteContext, "SITE_MCTCHK_MAX_GND_TIME").intValue ()
                     * (3600 * 1000L) : (24 * 60 * 60 * 1000L);

               // A gap equal to or above the limit skips the minimum connecting time check
               // entirely.
               if (diffTime < max_ground_time)
               {
                  String inCity = inSegment.getArrival ().getCity ();
                  String outCity = outSegment.getDeparture ().getCity ();
                  // The check also runs only when arrival and departure share a city, compared
                  // case-insensitively; a connection that changes city is accepted without it.
                  if (inCity.equalsIgnoreCase (outCity))
                  {
                     try
                     {
                        // First attempt, flagged as a first request; on success, control falls
                        // through to the comparison below.
                        evaluateMinConnectingTime (fareContext, itinerary, i, true);
                     }
                     catch (FunctionalException fe)
                     {
                        EventLogItem _elog = new EventLogItem (7, "CONNECTING TIME");
                        // Message (2, 1) routes to the site-parameter fallback. If that passes,
                        // continue moves on to the next connection without comparing against the
                        // itinerary's minimum connecting time.
                        if (fe.hasMessage (2, 1))
                        {
                           handleINVMinimumConnectingTime (fareContext, tripType, diffTime,
                                 outElement.getId () + 1);
                           continue;
                        }
                        else if (fe.hasMessage (2, 0))
                        {
                           // Retry the evaluation as a follow-up request
                           try
                           {
                              // Message (2, 0) triggers one retry with isFirstRequest false. Its
                              // errors are mapped the same way, except that a second (2, 0) is not
                              // retried again and becomes a FareBackendException.
                              evaluateMinConnectingTime (fareContext, itinerary, i, false);
                           }
                           catch (FunctionalException fe2)
                           {
                              if (fe2.hasMessage (2, 1))
                              {
                                 handleINVMinimumConnectingTime (fareContext, tripType, diffTime,
                                       outElement.getId () + 1);
                                 continue;
                              }
                              else if (fe2.hasMessage (2, 0))
                              {
                                 throw new FareBackendException (
                                       "The minimum connecting time Amadeus API response is not in the expected format",
                                       fe2, _elog);
                              }
                              else
                              {
                                 throw new FareBackendException (
                                       "A functional exception occurred during MCT command execution", fe2, _elog);
                              }
                           }
                           catch (CommandException e2)
                           {
                              throw new FareBackendException ("minimum connecting error occurs", e2, new EventLogItem (
                                    7, "CONNECTING TIME"));
                           }
                        }
                        else
                        {
                           throw new FareBackendException ("A functional exception occurred during MCT command execution",
                                 fe, _elog);
                        }
                     }
                     catch (CommandException e)
                     {
                        // A CommandException from the first request is wrapped as a
                        // FareBackendException with its own event log item.
                        throw new FareBackendException ("minimum connecting error occurs", e, new EventLogItem (7,
                              "CONNECTING TIME"));
                     }

                     // Read from the itinerary after a successful evaluation. A larger value than
                     // the gap fails the connection, e.g. 3,600,000 against a gap of 2,700,000.
                     long minimumConnectingTime = itinerary.getMinConnectingTime ();
                     if (minimumConnectingTime > diffTime)
                     {
                        int highlightedSegmentId = outElement.getId () + 1;
                        throw new ConnectingTimeException (getInternalErrorIdForConnectingTimeException (
                              fareContext, tripType), diffTime, minimumConnectingTime, highlightedSegmentId);
                     }

                  }

               }
            }
         }
      }
      return CommandStatus.SUCCESS;
   }


   /**
    * Builds a request for one connection, identified by its index in the itinerary and a
    * first-request flag, and runs it through coreGenericProcess with the shared filler. Exceptions
    * from that call reach process unchanged.
    */
   protected void evaluateMinConnectingTime (FareContext fareContext, Itinerary itinerary, int connectionNumber,
         boolean isFirstRequest) throws CommandException, FareBaseException
   {
      if (s_logger.isInfoEnabled ())
      {
         s_logger.info ("evaluateMinConnectingTime(Itinerary itinerary, int connectionNumber)");
      }
      DisplayMinimumConnectingTimeRequest connectingTimeRequest = new DisplayMinimumConnectingTimeRequest ();
      connectingTimeRequest.setConnectionNumber (connectionNumber);
      connectingTimeRequest.setFirstRequest (isFirstRequest);

      ItineraryDisplayMinimumConnectingTimeRequestFiller filler = ItineraryDisplayMinimumConnectingTimeRequestFiller
            .getInstanceOf ();

      super.coreGenericProcess (fareContext, itinerary, connectingTimeRequest, filler);
   }


   /**
    * Once the INV fallback passes, process moves on to check the connections after this one.
    */
   private CommandStatus handleINVMinimumConnectingTime (FareContext fareContext, String tripType, long diffTime,
         int highlightedSegmentId) throws FareFunctionalException
   {
      if (s_logger.isInfoEnabled ())
      {
         s_logger
               .info ("handleINVMinimumConnectingTime(FareContext fareContext, String tripType, long diffTime, int highlightedSegmentId)");
      }
      // The minimum ground time comes from a site parameter in hours, turned into milliseconds: 2
      // gives 7,200,000.
      int min_ground_time = FareDatabaseHandler.getIntegerParameter (fareContext.getSiteContext (),
            "SITE_MCTINV_MIN_GND_TIME").intValue ()
            * 3600 * 1000;
      // A gap below that minimum fails the connection, e.g. 5,400,000 against 7,200,000. The
      // exception then reports the minimum ground time where a minimum connecting time would
      // otherwise be.
      if (diffTime < min_ground_time)
      {
         throw new ConnectingTimeException (getInternalErrorIdForConnectingTimeException (fareContext, tripType),
               diffTime, min_ground_time, highlightedSegmentId);
      }

      if (s_logger.isWarnEnabled ())
      {
         s_logger
               .warn ("Minimum connecting time cannot be verified (value INV returned by CS); as ground time > min ground time specified in MCTINV_MIN_GND_TIME, the process continues anyway");
      }
      // The returned status is always SUCCESS and process ignores it; only a thrown exception
      // affects the caller.
      return CommandStatus.SUCCESS;
   }


   /**
    * Shared by both connecting time failures, the itinerary minimum and the fallback minimum, so
    * both report the same message id for a given flow and trip type; a null trip type always gets
    * the standard id.
    */
   private Integer getInternalErrorIdForConnectingTimeException (FareContext fareContext, String tripType)
   {

      //For flex pricer flow and trip type M, the tag NOT_ENOUGH_CONNECTING_TIME is replaced by NOT_ENOUGH_CONNECTING_TIME_RESUBMIT

      if (fareContext.settings ().isFlexPricerFlow () && tripType != null && tripType.equals ("M"))
      {
         return FareMessages.NOT_ENOUGH_CONNECTING_TIME_RESUBMIT;
      }

      return FareMessages.NOT_ENOUGH_CONNECTING_TIME;
   }
}
