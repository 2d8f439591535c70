/*
 * Runs the calendar ticket-changer test with a one-way mock reply and a request built with one-way
 * display, then checks amounts bound by bound. The checks cover the first recommendation and every
 * ticket under it. Each reissue amount, and each issue amount when present, must hold one bound
 * amount per city row of the mock. For each bound, the pair of bound amounts is parked in two
 * fields before the inherited checkAmounts(1) runs, so those fields hold the bound under check.
 */
package com.dalrotia.ocg.standard.business.flexpricer.filler;

import com.dalrotia.ocg.standard.access.interfaces.flexpricer.MockTicketChangerCalendarOneWayResponse;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.flexpricer.api.CalendarTicketChangerRequest;
import com.dalrotia.ocg.standard.business.flexpricer.api.RequestOptions;
import com.dalrotia.ocg.standard.business.flexpricer.api.RequestSpecificOptions;

public class TestTicketChangerOneWayCalendarPanelFiller extends TestTicketChangerCalendarPanelFiller
{
    /**
     * Hold the bound amounts of the current loop step. They are null until checkOneWayAmounts
     * first runs, and m_issueAmount stays null when the ticket or recommendation has no issue
     * amount.
     */
    protected Amount m_reissueAmount = null;
    protected Amount m_issueAmount = null;


    public TestTicketChangerOneWayCalendarPanelFiller(final String  arg0)
    {
        super(arg0);
        m_XMLResponse = new MockTicketChangerCalendarOneWayResponse();
    }

    /**
     * Runs setUp and the main test directly, outside a JUnit runner.
     */
    public static void main(final String[] args)
    {
        TestTicketChangerOneWayCalendarPanelFiller test = new TestTicketChangerOneWayCalendarPanelFiller("main");

        try
        {
        test.setUp();
        test.testUpdateFromResponse();
        }
        catch (Exception ex)
        {

        }
    }

    @Override
    protected void setUpRequest()
    {
        // Builds its own options, search and specific options instead of calling the inherited
        // setUpRequest. The search is also set on m_entity so the filled entity carries it.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.setOneWayDisplay(true);

        Search search = createSeach(getTripType(), getPricingType());

        RequestSpecificOptions specificOptions = new RequestSpecificOptions();
        specificOptions.init(search, m_flexPricerContext);

        // The trip list and the issued PNR info are null here, unlike the round-trip calendar
        // setup.
        m_flexPricerRequest = new CalendarTicketChangerRequest(m_travellerGroup, search, requestOptions, specificOptions, null, null,
                "ADT");

        m_entity.setSearchInfo(search);
    }

    @Override
    public void testUpdateFromResponse() throws FareBaseException
    {
        super.testUpdateFromResponse();

        // Check the amounts;
        checkOneWayRecoAmounts();

        // And check the Pax amounts
        checkOneWayRecoPaxAmounts();
    }

    protected void checkOneWayRecoAmounts()
    {
        Amount recoAmount = m_entity.getDayProposalAt(0).getRecommendationAt(0).getAmount();
        Amount recoIssueAmount = m_entity.getDayProposalAt(0).getRecommendationAt(0).getIssueAmount();

        checkOneWayAmounts(recoAmount, recoIssueAmount);
    }

    protected void checkOneWayRecoPaxAmounts()
    {
        final int numberOfTickets = m_entity.getDayProposalAt(0).getRecommendationAt(0).getNumberOfPnrTickets();

        // One PNR ticket group is expected per traveller row in the mock; for example, two
        // traveller rows require two groups.
        assertEquals(numberOfTickets, m_XMLResponse.getTravellerData().length);

        Recommendation.PnrTicketsIterator iterator = m_entity.getDayProposalAt(0).getRecommendationAt(0).pnrTicketsIterator();

        while (iterator.hasNext())
        {
            PnrTickets tickets = iterator.next();

            PnrTickets.TicketIterator ticketIterator = tickets.ticketIterator();

            while (ticketIterator.hasNext())
            {
                Ticket ticket = ticketIterator.next();

                Amount reissueAmount = ticket.getAmount();
                Amount issueAmount = ticket.getIssueAmount();

                checkOneWayAmounts(reissueAmount, issueAmount);
            }
        }
    }
    protected void checkOneWayAmounts(final Amount reissueAmount, final Amount issueAmount)
    {
        // Each Amount should have one BoundAmount per bound of the response
        int numberObBoundAmounts = reissueAmount.getNumberOfBoundAmounts();

        // With a mock of two city rows, the reissue amount and any issue amount must each hold two
        // bound amounts, and checkAmounts(1) then runs twice.
        assertEquals(numberObBoundAmounts, m_XMLResponse.getCities().length);

        if (issueAmount != null)
        {
            assertEquals(issueAmount.getNumberOfBoundAmounts(), m_XMLResponse.getCities().length);
        }
        else
        {
            // A missing issue amount is accepted only when the mock's issue amount at index 1 is
            // within 0.05 of zero.
            assertEquals(m_XMLResponse.getIssueAmount(1), 0.0, 0.05);
        }

        for (int boundIndex = 0 ; boundIndex < numberObBoundAmounts ;boundIndex++)
        {
            // Temporarily store the bound amounts read back by the getFilled* overrides
            m_reissueAmount = reissueAmount.getBoundAmountAt(boundIndex);
            m_issueAmount = (issueAmount != null) ? issueAmount.getBoundAmountAt(boundIndex) : null;

            checkAmounts(1);
        }
    }

    @Override
    protected Amount getFilledIssueAmount(final int amountIndex)
    {
        // The index is ignored; the bound stored by checkOneWayAmounts is returned.
        return m_issueAmount;
    }

    @Override
    protected Amount getFilledReissueAmount(final int amountIndex)
    {
        return m_reissueAmount;
    }
}
