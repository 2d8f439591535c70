/*
 * Checks that MethodOfDeliveryService.preProcess leaves a trip's existing ticket type in place
 * when the rule output lists another ticket type first. The test swaps in its own
 * RuleServiceFactory before calling preProcess. The standard rule service returns a fixed map with
 * ETCKT followed by MAIL, each with one method of delivery. The award and air-filter factory
 * methods return null.
 */
package com.dalrotia.ocg.standard.business.fare.services;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.MockFareContext;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketType;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.profileservices.rules.engine.RuleService;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Assert;
import org.junit.Test;

/**
 * Unit test class for {@link MethodOfDeliveryService}.
 */
public class TestMethodOfDeliveryService
{

   /**
    * A trip that already has a ticket type keeps it when the rule gives other ticket types first.
    *
    * @throws Exception if the method of delivery cannot be computed
    */
   @Test
   public void testPreProcessKeepsTicketTypeOfTrip() throws Exception
   {
      // The fare context gets Settings and FlowSignature objects made by their no-argument
      // constructors before it is passed to preProcess.
      MockFareContext fareContext = new MockFareContext();
      fareContext.setSettings(new Settings());
      fareContext.setFlowSignature(new FlowSignature());

      TripList tripList = new TripList();
      tripList.setRequestedItinerary(new Itinerary());
      // The trip starts as MAIL, the second entry of the rule output, so a result of MAIL shows
      // the first entry, ETCKT, was not simply taken.
      Trip trip = new Trip();
      trip.setTicketType(new TicketType("MAIL"));
      tripList.addTrip(trip);

      // Declared final so that the anonymous RuleService below can return it from process.
      final DataMap ruleOutput = new DataMap();
      DataList listTicketType = new DataList();
      listTicketType.add(getTicketType("ETCKT"));
      listTicketType.add(getTicketType("MAIL"));
      ruleOutput.put("LIST_TICKET_TYPE", listTicketType);

      MethodOfDeliveryService service = new MethodOfDeliveryService(new DataMap());
      // The factory must be set before preProcess runs, so that the standard rule service answers
      // with the fixed ruleOutput map.
      service.setRuleServiceFactory(new RuleServiceFactory()
      {
         public RuleService createAwardMethodOfDeliveryService()
         {
            return null;
         }

         public RuleService createAirFilterMethodOfDeliveryService()
         {
            return null;
         }

         public RuleService createStandardMethodOfDeliveryService()
         {
            return new RuleService()
            {
               public DataMap process(SiteContext siteContext, DataMap input)
               {
                  return ruleOutput;
               }
            };
         }
      });
      service.preProcess(fareContext, tripList);

      // MAIL is the trip's own ticket type, and ETCKT came first in the rule output.
      Assert.assertEquals("MAIL", trip.getTicketType().getTicketTypeCode());
   }

   /**
    * @param code ticket type code
    * @return a ticket type of the rule output, with one method of delivery
    */
   private DataMap getTicketType(String code)
   {
      // Each rule ticket type holds a CODE and a LIST_MOD whose only entry is EMAIL.
      DataMap ticketType = new DataMap();
      ticketType.put("CODE", code);
      DataList listMod = new DataList();
      listMod.add("EMAIL");
      ticketType.put("LIST_MOD", listMod);
      return ticketType;
   }
}
