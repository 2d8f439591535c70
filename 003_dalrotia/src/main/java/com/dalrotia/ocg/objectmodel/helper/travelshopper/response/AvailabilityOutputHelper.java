/*
 * Searches an availability response for one flight and returns the product classes offered on it.
 * findFlight walks product availabilities, then panels, day proposals and proposals; for each
 * proposal that has a solution, getAvailElementInfo flattens single or combining solutions into
 * element infos, and every segment of those is tested by sameFlight against carrier, flight
 * number, airports and departure day. The first matching segment ends the whole search, so later
 * matches are never returned.
 */
package com.dalrotia.ocg.objectmodel.helper.travelshopper.response;

import com.dalrotia.ocg.objectmodel.air.AirProductClass;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySegmentInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.CombiningAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ProposedElementGroup;
import com.dalrotia.ocg.objectmodel.common.journey.availability.SingleAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.helper.common.Iterators;
import com.dalrotia.ocg.objectmodel.middleware.response.DayProposal;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.travelshopper.ProductAvailability;
import com.dalrotia.ocg.objectmodel.travelshopper.response.AvailabilityOutput;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class AvailabilityOutputHelper
{

   /**
    * This method returns the list ProductClass of a given flight.
    * 
    * If the flight was not found an empty list is returned. 
    * The method searches for a flight in an {@link AvailabilityOutput}.
    * and returns the ProductClasses of this flight.
    * 
    * @param availabilityOutput the output
    * @param company the marketing carrier
    * @param flightNumber the flight number
    * @param from the departure airport
    * @param to the arrival airport
    * @param depDate the departure date
    * 
    * @return the product classes as a list of AirProductClass. 
    * 
    */
   public static List<AirProductClass> findFlight(AvailabilityOutput availabilityOutput, String company,
         String flightNumber, String from, String to, Date depDate)
   {
      for (Iterator<ProductAvailability> prodAvailIt = availabilityOutput.getProposalGroupingsIterator(); prodAvailIt
            .hasNext();)
      {
         ProductAvailability prodAvail = prodAvailIt.next();
         for (Iterator<Panel> panelIt = prodAvail.getProposalGroupingsIterator(); panelIt.hasNext();)
         {
            Panel panel = panelIt.next();
            for (Iterator<DayProposal> dayProposalIt = panel.getTabsIterator(); dayProposalIt.hasNext();)
            {
               DayProposal dayProposal = dayProposalIt.next();
               // Proposals without a solution are skipped, so only those carrying a solution can
               // yield a match.
               for (Iterator<AvailabilityProposal> scheduleProposalIT = dayProposal.getProposalsIterator(); scheduleProposalIT
                     .hasNext();)
               {
                  AvailabilityProposal scheduleProposal = scheduleProposalIT.next();
                  // Default case for "qualified availability"
                  if (scheduleProposal.getSolution() != null)
                  {
                     List<AvailabilityElementInfo> element = getAvailElementInfo(scheduleProposal.getSolution());
                     for (AvailabilityElementInfo availElement : element)
                     {
                        for (Iterator<AvailabilitySegmentInfo> availSegmentIT = availElement.getSegmentsIterator(); availSegmentIT
                              .hasNext();)
                        {
                           AvailabilitySegmentInfo availSegment = availSegmentIT.next();
                           // The cast throws ClassCastException if a segment is not a
                           // TransportationSegment.
                           TransportationSegment segment = (TransportationSegment) availSegment.getSegment();
                           if (sameFlight(segment, company, flightNumber, from, to, depDate))
                           {
                              // The availabilities of the first matching segment are returned at
                              // once, even if other proposals hold the same flight.
                              return Iterators.toList(availSegment.getAvailabilitiesIterator());
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // No match in any proposal gives Collections.emptyList(), which is immutable, so callers
      // must not add to the result.
      return Collections.emptyList();
   }

   /**
    * Gathers the element infos of a solution into one list, in iterator order.
    */
   private static List<AvailabilityElementInfo> getAvailElementInfo(AvailabilitySolution solution)
   {
      List<AvailabilityElementInfo> elements = new ArrayList<AvailabilityElementInfo>();
      // A solution that is neither single nor combining falls through both branches and yields the
      // empty list created above.
      if (solution instanceof SingleAvailabilitySolution)
      {
         elements = Iterators.toList(((SingleAvailabilitySolution) solution).getElementsIterator());
      }
      else if (solution instanceof CombiningAvailabilitySolution)
      {
         // A combining solution holds groups of elements; the elements of each group are appended
         // in turn, so two groups of two elements give a list of four.
         for (Iterator<ProposedElementGroup> propElementIt = ((CombiningAvailabilitySolution) solution)
               .getElementsIterator(); propElementIt.hasNext();)
         {
            ProposedElementGroup propElement = propElementIt.next();
            elements.addAll(Iterators.toList(propElement.getProposedElementsIterator()));

         }
      }
      return elements;
   }

   /**
    * company, flightNumber, from and to must not be null, since equals is called on them; the
    * segment's supplier, departure and arrival location chains must also be non-null.
    */
   private static boolean sameFlight(TransportationSegment segment, String company, String flightNumber, String from,
         String to, Date depDate)
   {
      boolean sameCarrier = company.equals(segment.getMarketingSupplier().getCode());
      boolean sameFlightNumber = flightNumber.equals(segment.getTransportNumber());
      boolean sameFrom = from.equals(segment.getFrom().getLocation().getLocation().getCode());
      boolean sameTo = to.equals(segment.getTo().getLocation().getLocation().getCode());
      boolean sameDate = sameDayOfYear(depDate, segment.getStartDate());
      // All five comparisons are evaluated before combining, so every getter chain is read even
      // when an earlier field already differs.
      return sameCarrier && sameFlightNumber && sameFrom && sameTo && sameDate;
   }

   /**
    * Only the day-of-year number of each date is compared, not the year; for example 3 February
    * gives 34 on both sides.
    */
   private static boolean sameDayOfYear(Date date1, Date date2)
   {
      int dayOfYear1 = getDayOfYear(date1);
      int dayOfYear2 = getDayOfYear(date2);
      return dayOfYear1 == dayOfYear2;
   }

   private static int getDayOfYear(Date date)
   {
      // Calendar.getInstance uses the default time zone and locale, so the day number depends on
      // the running JVM's settings.
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(date);
      return calendar.get(Calendar.DAY_OF_YEAR);
   }
}
