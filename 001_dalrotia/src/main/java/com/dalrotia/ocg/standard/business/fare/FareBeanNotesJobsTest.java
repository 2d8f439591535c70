/*
 * Asks the bean for the texts that go with a priced fare: fare notes through processNotes, and
 * fare notes or mini rules through processPurchaseConditions. Each reply is built from the fares
 * of a pricing of the same NCE to PAR flight. itinerary builds the one-adult request in the class
 * given, and withChild adds a child to it, so fares come back for each passenger type. The
 * mini-rule tests name fares either by the numbers a processFare call has just given them, or by
 * no number, in which case every fare of the request's own pricing is answered.
 */
package com.dalrotia.ocg.standard.business.fare;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.naming.Context;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.pricing.PricingProposal;
import com.dalrotia.ocg.objectmodel.common.ticket.Ticket;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.helper.common.traveller.TravellerObjectHelper;
import com.dalrotia.ocg.objectmodel.middleware.ProviderContext;
import com.dalrotia.ocg.standard.EmbeddedContainer;
import com.dalrotia.ocg.standard.business.purchaseconditions.entity.PurchaseConditionsRequest;
import com.dalrotia.ocg.standard.business.purchaseconditions.entity.PurchaseConditionsResponse;
import com.dalrotia.ocg.standard.business.purchaseconditions.entity.PurchaseConditionsType;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Fare notes and purchase conditions: the fare notes and the purchase conditions of an itinerary
 * priced by the Fare bean deployed in the container, answered by the reservation-system stand-in
 * from the fares of that pricing.
 */
public class FareBeanNotesJobsTest
{
    private static Context s_context;

    private static Fare s_bean;

    private static SiteContext s_site;

    @BeforeClass
    public static void boot() throws Exception
    {
        s_context = EmbeddedContainer.boot();
        s_bean = EmbeddedContainer.home(s_context, "com.dalrotia.ocg.standard.business.fare.Fare", FareHome.class).create();
        s_site = EmbeddedContainer.site();
    }

    @AfterClass
    public static void close() throws Exception
    {
        s_context.close();
    }

    /** @return the request of a one-way flight from Nice to Paris in the class given, for one adult */
    private static DataMap itinerary(String rbd)
    {
        // Departure and arrival are the same instant, 30 days ahead at the current time of day.
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_MONTH, 30);
        // One seat entry, with status "9", in the single class asked.
        DataMap seats = EmbeddedContainer.map("RBD", rbd);
        seats.put("STATUS", "9");
        DataMap cabin = EmbeddedContainer.map("CABIN", "E");
        cabin.put("LIST_RBD", EmbeddedContainer.list(seats));
        DataMap segment = EmbeddedContainer.map("B_LOCATION", EmbeddedContainer.map("LOCATION_CODE", "NCE"));
        segment.put("E_LOCATION", EmbeddedContainer.map("LOCATION_CODE", "PAR"));
        segment.put("B_DATE", date.getTime());
        segment.put("E_DATE", date.getTime());
        segment.put("AIRLINE", EmbeddedContainer.map("CODE", "ZA"));
        segment.put("FLIGHT_NUMBER", "8080");
        segment.put("LIST_CABIN", EmbeddedContainer.list(cabin));
        // The traveller's type and requested type are both ADT.
        DataMap traveller = EmbeddedContainer.map("TRAVELLER_TYPE", EmbeddedContainer.map("CODE", "ADT"));
        traveller.put("REQUESTED_TRAVELLER_TYPE", EmbeddedContainer.map("CODE", "ADT"));
        DataMap request = EmbeddedContainer.map("TRIP_TYPE", "O");
        request.put("CABIN", "E");
        request.put("LIST_TRAVELLER", EmbeddedContainer.list(traveller));
        request.put("LIST_ITINERARY", EmbeddedContainer.list(EmbeddedContainer.map("ELEMENT", EmbeddedContainer.map("LIST_SEGMENT", EmbeddedContainer.list(segment)))));
        return request;
    }

    /** @return the request given, with a child after its adult */
    private static DataMap withChild(DataMap request)
    {
        // The request's traveller list is changed in place, so the child becomes traveller 2 after
        // the adult; the same request object is returned.
        DataMap child = EmbeddedContainer.map("TRAVELLER_TYPE", EmbeddedContainer.map("CODE", "CHD"));
        child.put("REQUESTED_TRAVELLER_TYPE", EmbeddedContainer.map("CODE", "CHD"));
        request.getAsDataList("LIST_TRAVELLER").add(child);
        return request;
    }

    @Test
    public void penaltiesOfThePricedFareAreReadFromItsFareNotes() throws Exception
    {
        // Class M with a child, asking for category PE only.
        DataMap request = withChild(itinerary("M"));
        request.put("LIST_CATEGORY", EmbeddedContainer.list(EmbeddedContainer.map("CODE", "PE")));

        DataMap reply = s_bean.processNotes(request, s_site);

        DataMap category = reply.getAsDataList("LIST_CATEGORY").getFirstDataMap();
        Assert.assertEquals(reply.toString(), "PE", category.getString("CODE"));
        // Travellers come back in request order: the adult at index 0 and the child at index 1,
        // each with notes of fare basis MOWFR.
        DataMap traveller = category.getAsDataList("LIST_TRAVELLER").getFirstDataMap();
        Assert.assertEquals("ADT", traveller.getDataMap("TRAVELLER_TYPE").getString("CODE"));
        String notes = traveller.getString("INFORMATION");
        Assert.assertTrue(notes, notes.contains("FARE BASIS MOWFR"));
        Assert.assertTrue(notes, notes.contains("CHARGE EUR 50.00 FOR REISSUE."));
        // the child's fare has its notes, under its passenger type
        traveller = category.getAsDataList("LIST_TRAVELLER").getDataMapAt(1);
        Assert.assertEquals("CHD", traveller.getDataMap("TRAVELLER_TYPE").getString("CODE"));
        Assert.assertTrue(traveller.getString("INFORMATION"), traveller.getString("INFORMATION").contains("FARE BASIS MOWFR"));
    }

    @Test
    public void purchaseConditionsByFareNotesGiveTheRequestedCategoriesOfThePricedFare() throws Exception
    {
        // Class Y, one adult and category AP only, sent as the request data of a FARE_NOTES
        // request.
        DataMap data = itinerary("Y");
        data.put("LIST_CATEGORY", EmbeddedContainer.list(EmbeddedContainer.map("CODE", "AP")));
        PurchaseConditionsRequest request = new PurchaseConditionsRequest();
        request.setRequestData(data);
        request.setRequestType(PurchaseConditionsType.FARE_NOTES);

        DataMap reply = s_bean.processPurchaseConditions(request, s_site).getResponseData();

        DataMap category = reply.getAsDataList("LIST_CATEGORY").getFirstDataMap();
        Assert.assertEquals(reply.toString(), "AP", category.getString("CODE"));
        String notes = category.getAsDataList("LIST_TRAVELLER").getFirstDataMap().getString("INFORMATION");
        // Y gives fare basis YOWFR; the notes hold the AP section and no PE section, because only
        // AP was asked.
        Assert.assertTrue(notes, notes.contains("FARE BASIS YOWFR"));
        Assert.assertTrue(notes, notes.contains("AP.ADVANCE PURCHASE"));
        Assert.assertFalse(notes, notes.contains("PE.PENALTIES"));
    }

    @Test
    public void miniRulesOfAPricedFareAreTheRulesOfItsFareBasis() throws Exception
    {
        // the pricing that gives the fares their numbers: 1 the adult's (traveller 1), 2 the child's (traveller 2)
        Assert.assertEquals("SUCCESS", s_bean.processFare(withChild(itinerary("M")), s_site).getString("TX_STATUS"));
        // Each fare number comes from the list size before its add: "1" for ADT and "2" for CHD,
        // the numbers the pricing above gave.
        List<PricingProposal> fares = new ArrayList<PricingProposal>();
        for (String type : new String[] {"ADT", "CHD"})
        {
            ProviderContext provider = new ProviderContext();
            provider.setBackendId(String.valueOf(fares.size() + 1));
            Ticket priced = new Ticket();
            priced.setProviderContext(provider);
            Traveller traveller = TravellerObjectHelper.createTraveller(type);
            // The ticket and its traveller share one provider context, so both carry the fare
            // number.
            traveller.setProviderContext(provider);
            priced.addTraveller(traveller);
            fares.add(priced);
        }
        PurchaseConditionsRequest request = new PurchaseConditionsRequest();
        // The MINI_RULES request carries JOIN_DCX set to true together with the two numbered
        // fares.
        request.setRequestData(EmbeddedContainer.map("JOIN_DCX", Boolean.TRUE));
        request.setRequestType(PurchaseConditionsType.MINI_RULES);
        request.setListPricingProposal(fares);

        PurchaseConditionsResponse response = s_bean.processPurchaseConditions(request, s_site);

        DataMap reply = response.getResponseData();
        DataMap group = reply.getAsDataList("LIST_MINI_RULE_GROUP").getFirstDataMap();
        // Groups keep the order of the fares sent: group 0 is fare 1 and group 1 is fare 2.
        Assert.assertEquals(reply.toString(), "1", group.getDataMap("SOURCE").getString("ID"));
        // the child's fare has the rules of its own travellers
        DataMap child = reply.getAsDataList("LIST_MINI_RULE_GROUP").getDataMapAt(1);
        Assert.assertEquals(reply.toString(), "2", child.getDataMap("SOURCE").getString("ID"));
        Assert.assertEquals("CHD", child.getAsDataList("LIST_TRAVELLER_TYPE").getFirstDataMap().getDataMap("TRAVELLER_TYPE").getString("CODE"));
        // These are the categories of the first fare component of the first traveller type in the
        // adult fare's group.
        DataList categories = group.getAsDataList("LIST_TRAVELLER_TYPE").getFirstDataMap()
            .getAsDataList("LIST_FARE_COMPONENT").getFirstDataMap().getAsDataList("LIST_CATEGORY");
        Assert.assertEquals("VC", categories.getDataMapAt(0).getString("TYPE"));
        Assert.assertEquals("Refund", categories.getDataMapAt(1).getString("NAME"));
        // the situations the site shows keep the rules: the change fee, and no refund
        DataMap fee = categories.getDataMapAt(0).getAsDataList("LIST_RULE").getDataMapAt(1);
        Assert.assertEquals(reply.toString(), "BEFORE_DEPARTURE", fee.getString("SITUATION"));
        Assert.assertEquals("50.00", fee.getDataMap("VALUE").getDataMap("MONETARY_AMOUNT").getString("AMOUNT"));
        DataMap refund = categories.getDataMapAt(1).getAsDataList("LIST_RULE").getFirstDataMap();
        Assert.assertEquals("Not permitted", refund.getString("DESCRIPTION"));
        // The fare components are listed once, in the reply's DICTIONARY; the first is MOWFR to
        // PAR.
        DataMap component = reply.getDataMap("DICTIONARY").getAsDataList("LIST_FARE_COMPONENT").getFirstDataMap();
        Assert.assertEquals("MOWFR", component.getString("FARE_BASIS"));
        Assert.assertEquals("PAR", component.getDataMap("TO").getString("CODE"));
    }

    @Test
    public void miniRulesOfTheRequestsOwnPricingAreGivenForEachFareItKept() throws Exception
    {
        // the travellers' tattoos, by which the mini rules of each fare name its travellers; a second adult
        // after the child, priced on the one fare of the adults
        DataMap data = withChild(itinerary("Y"));
        // The adult is cloned and appended, so the list reads adult, child, adult.
        data.getAsDataList("LIST_TRAVELLER").add((DataMap) data.getAsDataList("LIST_TRAVELLER").getDataMapAt(0).clone());
        // Tattoos follow list order: the adult gets 1, the child 2 and the second adult 3.
        for (int i = 0; i < 3; i++)
        {
            data.getAsDataList("LIST_TRAVELLER").getDataMapAt(i).put("TRAVELER_TATTOO", i + 1);
        }
        PurchaseConditionsRequest request = new PurchaseConditionsRequest();
        request.setRequestData(data);
        request.setRequestType(PurchaseConditionsType.MINI_RULES);

        DataMap reply = s_bean.processPurchaseConditions(request, s_site).getResponseData();

        // no numbered fare asked (ALL): the mini rules of each fare of the pricing, one group a fare
        DataList groups = reply.getAsDataList("LIST_MINI_RULE_GROUP");
        Assert.assertNotNull(reply.toString(), groups);
        // Two groups: one fare for both adults and one for the child.
        Assert.assertEquals(reply.toString(), 2, groups.getElementCount());
        // The adults' group names both of its travellers, tattoos 1 and 3.
        Assert.assertEquals(2, groups.getDataMapAt(0).getAsDataList("LIST_TRAVELLER_TYPE").getFirstDataMap()
            .getAsDataList("LIST_TRAVELLER").getElementCount());
        Assert.assertEquals("CHD", groups.getDataMapAt(1).getAsDataList("LIST_TRAVELLER_TYPE").getFirstDataMap()
            .getDataMap("TRAVELLER_TYPE").getString("CODE"));
    }
}
