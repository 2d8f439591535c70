/*
 * Tests of the deployed MasterPricer bean. The class boots the container once, and each test
 * creates its own bean from MasterPricerHome. input wraps a round-trip core built by InputBuilder
 * into an AvailabilityInput holding one STANDARD_AIR request aimed at the MASTERPRICER system. The
 * tests cover a plain search, a calendar-only search and a follow-up search built from the first
 * search's input and response. assertPrice and ticketInfo read the first pricing of a proposal in
 * a tab and check its amounts and mini-rule information.
 */
package com.dalrotia.ocg.standard.business.masterpricer.ejb;

import javax.naming.Context;

import org.apache.commons.lang.time.DateUtils;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.availability.CombiningAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.FareDrivenAvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.price.PriceAmount;
import com.dalrotia.ocg.objectmodel.common.pricing.PricingProposalInfo;
import com.dalrotia.ocg.objectmodel.middleware.AvailabilityTransactionData;
import com.dalrotia.ocg.objectmodel.middleware.AvailabilityTransactionHistory;
import com.dalrotia.ocg.objectmodel.middleware.ProviderAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInputDelta;
import com.dalrotia.ocg.objectmodel.middleware.request.RequestedElementDelta;
import com.dalrotia.ocg.objectmodel.middleware.request.SubsequentAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CalendarModeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.DisplayPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.response.DayProposal;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.standard.EmbeddedContainer;
import com.dalrotia.ocg.standard.business.middleware.response.availability.MiddlewareAvailabilityResponse;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.InputBuilder;

/**
 * A MasterPricer low-fare search for a round trip, the calendar of the days around its dates,
 * and the search of other dates merged with the search before, through the MasterPricer bean deployed in the container, answered by the
 * reservation-system stand-in.
 */
public class MasterPricerBeanTest
{
    /**
     * Only the context is shared; beans are created inside each test.
     */
    private static Context s_context;

    @BeforeClass
    public static void boot() throws Exception
    {
        s_context = EmbeddedContainer.boot();
    }

    @AfterClass
    public static void close() throws Exception
    {
        s_context.close();
    }

    @Test
    public void theRecommendationsOfTheBoundsComeBackPricedCheapestFirst() throws Exception
    {
        MasterPricer bean = EmbeddedContainer.home(s_context, MasterPricerHome.JNDI_NAME, MasterPricerHome.class).create();
        SiteContext site = EmbeddedContainer.site();
        // The same input is used by the plain search here and by the merge test, where it gives
        // the dates 30 and 40 days ahead.
        AvailabilityInput input = input(InputBuilder.buildRountTripCore("NCE", "PAR", 1, 0));
        MiddlewareAvailabilityResponse response = bean.processAvailability(input, site);
        Assert.assertTrue(response.isSuccess());
        DayProposal tab = response.getAvailabilityOutput().getResponseAt(0).getPanelAt(0).getTabAt(0);
        // one recommendation per airline and class that serves both bounds, cheapest first: ZA alone flies back, in M
        // (120.00 + 115.00, taxes 35.50 + 32.10) and Y (250.00 + 240.00); its K has no fare back
        Assert.assertEquals(2, tab.getProposalsSize());
        // Index 0 must be the M recommendation: fare 120.00 + 115.00 = 235.00 and taxes 35.50 +
        // 32.10 = 67.60.
        assertPrice(tab, 0, 235.0f, 67.6f);
        // Y costs 250.00 + 240.00 = 490.00 with the same 67.60 of taxes, so it sorts second.
        assertPrice(tab, 1, 490.0f, 67.6f);
        // the mini rules refuse a refund of M's fares, which the ticket says, and grant one of Y's
        Assert.assertEquals("TICKETS ARE NON-REFUNDABLE", ticketInfo(tab, 0).getAdditionalInfoAt(0).getDescriptionAt(0));
        // A null result means the Y recommendation's first ticket carries no pricing information
        // at all, as opposed to an empty one.
        Assert.assertNull(ticketInfo(tab, 1));
        CombiningAvailabilitySolution solution = (CombiningAvailabilitySolution) ((FareDrivenAvailabilityProposal) tab
            .getProposalAt(0)).getSolution();
        // Two elements, one per bound. The first bound offers two flights for the M
        // recommendation.
        Assert.assertEquals(2, solution.getElementsSize());
        Assert.assertEquals(2, solution.getElementAt(0).getProposedElementsSize());
        Assert.assertEquals("ZA", solution.getElementAt(0).getProposedElementAt(0).getMajoritySupplier().getCode());
    }

    /** @return the search of the bounds on the MasterPricer */
    private static AvailabilityInput input(CoreAvailabilityInput core)
    {
        // Only the request at index 0 is created, and the other tests change it through
        // getRequestAt(0).
        AvailabilityInput input = new AvailabilityInput();
        input.setCommon(core);
        ProductPreference request = InputBuilder.buildProductPreference(ProductTypeEnum.STANDARD_AIR, core);
        TargetSystemPath path = new TargetSystemPath();
        path.addSystem("MASTERPRICER");
        // The request id is fixed at 1, so any response to this input refers to a single request.
        request.setId(Integer.valueOf(1));
        request.addTargetSystem(path);
        input.addRequest(request);
        return input;
    }

    /** Asserts the fare and taxes of the recommendation, as the project computes them from its total. */
    private static void assertPrice(DayProposal tab, int index, float fare, float taxes)
    {
        // Reads the first pricing solution of the proposal at the index. The floats are compared
        // with a tolerance of 0.001 because the amounts are derived from a total.
        PriceAmount amount = ((PricingSolution) ((FareDrivenAvailabilityProposal) tab.getProposalAt(index)).getPricingAt(0))
            .getPrice().getAmount();
        Assert.assertEquals(fare, amount.getBaseAmount().floatValue(), 0.001f);
        Assert.assertEquals(taxes, amount.getTotalTaxes().floatValue(), 0.001f);
    }

    /** @return what the first ticket of the recommendation tells of its pricing, null if nothing */
    private static PricingProposalInfo ticketInfo(DayProposal tab, int index)
    {
        // Follows the first pricing, first breakdown and first traveller pricing; only the first
        // traveller's information is checked.
        return ((PricingSolution) ((FareDrivenAvailabilityProposal) tab.getProposalAt(index)).getPricingAt(0)).getPricingBreakdownAt(0)
            .getTravellerPricingAt(0).getPricingProposalInfo();
    }

    @Test
    public void theCalendarPricesEachCombinationOfDaysAroundTheDates() throws Exception
    {
        MasterPricer bean = EmbeddedContainer.home(s_context, MasterPricerHome.JNDI_NAME, MasterPricerHome.class).create();
        // The same route with dates 30 and 40 days ahead, each given the byte arguments (1, 1)
        // that the panel below expects to widen into three days.
        AvailabilityInput input = input(InputBuilder.buildRountTripCore("NCE", "PAR", 1, 0, 30, (byte) 1, (byte) 1, 40, (byte) 1, (byte) 1));
        DisplayPreference display = new DisplayPreference();
        // CALENDAR_ONLY asks for the calendar panel alone, so panel 0 is the calendar.
        display.setCalendarMode(CalendarModeEnum.CALENDAR_ONLY);
        input.getRequestAt(0).setDisplayPreference(display);
        MiddlewareAvailabilityResponse response = bean.processAvailability(input, EmbeddedContainer.site());
        Assert.assertTrue(response.isSuccess());
        // three days around each date, one cell a combination, priced as the search prices those days
        Panel calendar = response.getAvailabilityOutput().getResponseAt(0).getPanelAt(0);
        // 3 outbound days × 3 inbound days = 9 tabs, one per combination.
        Assert.assertEquals(9, calendar.getTabsSize());
        for (int i = 0; i < calendar.getTabsSize(); i++)
        {
            // ZA in M: 120.00 + 115.00, taxes 35.50 + 32.10
            assertPrice(calendar.getTabAt(i), 0, 235.0f, 67.6f);
        }
        // each day of a bound, its flights of the schedule with their carriers and numbers
        String[][] flights = {{"ZA101", "ZA105", "ZB201"}, {"ZA102", "ZA106"}};
        Assert.assertEquals(2, calendar.getElementsSize());
        for (int b = 0; b < flights.length; b++)
        {
            // Each bound lists its schedule once for each of the three days: outbound 3 × 3 = 9
            // flights, inbound 3 × 2 = 6.
            Assert.assertEquals(3 * flights[b].length, calendar.getElementAt(b).getProposedElementsSize());
            for (int f = 0; f < calendar.getElementAt(b).getProposedElementsSize(); f++)
            {
                TransportationSegment flight = (TransportationSegment) calendar.getElementAt(b).getProposedElementAt(f)
                    .getSegmentAt(0).getSegment();
                // f % length requires the flights of every day to come in the same order as the
                // first day's, so index 4 of the outbound must be ZA105.
                Assert.assertEquals(flights[b][f % flights[b].length], flight.getMarketingSupplier().getCode()
                    + flight.getTransportNumber());
            }
        }
    }

    @Test
    public void theSearchOfOtherDatesIsMergedWithTheSearchBefore() throws Exception
    {
        MasterPricer bean = EmbeddedContainer.home(s_context, MasterPricerHome.JNDI_NAME, MasterPricerHome.class).create();
        // the search of the dates alone (30 and 40 days ahead)
        AvailabilityInput input = input(InputBuilder.buildRountTripCore("NCE", "PAR", 1, 0));
        MiddlewareAvailabilityResponse previous = bean.processAvailability(input, EmbeddedContainer.site());
        // the search of one day after each date, kept with the search before
        ProviderAvailabilityInput lastSearch = new ProviderAvailabilityInput();
        lastSearch.setCoreInput(input.getCommon());
        lastSearch.setProductPreference(input.getRequestAt(0));
        AvailabilityTransactionHistory history = new AvailabilityTransactionHistory();
        history.setLastSearchData(lastSearch);
        AvailabilityTransactionData transaction = new AvailabilityTransactionData();
        transaction.setRequestHistory(history);
        transaction.setResponse(previous.getAvailabilityOutput().getResponseAt(0));
        SubsequentAvailabilityInput subsequent = new SubsequentAvailabilityInput();
        subsequent.addAvailabilityTransaction(transaction);
        CoreAvailabilityInputDelta delta = new CoreAvailabilityInputDelta();
        // 31 and 41 are one day after the first search's 30 and 40, one date change per bound, in
        // bound order.
        for (int days : new int[] {31, 41})
        {
            RequestedElementDelta change = new RequestedElementDelta();
            change.addDateChange(InputBuilder.buildRequestedDate(days, (byte) 0, (byte) 0));
            delta.addDestinationChange(change);
        }
        subsequent.setCoreInputDelta(delta);
        MiddlewareAvailabilityResponse response = bean.processSubsequentAvailability(subsequent, EmbeddedContainer.site());
        // On failure the error list is printed as the assertion message.
        Assert.assertTrue(String.valueOf(response.getErrorList()), response.isSuccess());
        // the day of the new dates, then the day of the search before; the flights of both days
        Panel panel = response.getAvailabilityOutput().getResponseAt(0).getPanelAt(0);
        // Two tabs: index 0 holds the new date and index 1 the date of the earlier search, in that
        // order.
        Assert.assertEquals(2, panel.getTabsSize());
        Assert.assertTrue(DateUtils.isSameDay(delta.getDestinationChangeAt(0).getDateChangeAt(0).getDateInfo().getDate(),
            panel.getTabAt(0).getDateAt(0)));
        Assert.assertTrue(DateUtils.isSameDay(((RequestedTransportationElement) input.getCommon().getElementAt(0)).getDate().getDateInfo()
            .getDate(), panel.getTabAt(1).getDateAt(0)));
        // 6 outbound flights = 2 days × the 3 outbound flights the calendar test lists for each
        // day.
        Assert.assertEquals(6, panel.getElementAt(0).getProposedElementsSize());
        // Both days must price like the first search, so the merge leaves the earlier
        // recommendation unchanged.
        assertPrice(panel.getTabAt(0), 0, 235.0f, 67.6f);
        assertPrice(panel.getTabAt(1), 0, 235.0f, 67.6f);
    }
}
