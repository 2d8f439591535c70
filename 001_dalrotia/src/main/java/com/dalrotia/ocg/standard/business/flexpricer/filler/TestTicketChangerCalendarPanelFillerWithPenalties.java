/*
 * Extends the issue-amount calendar test with penalty checks. When the penalty amount at mock
 * index 1 is positive, it must appear as the penalty balance on the first recommendation's amount.
 * It must also appear on the amount of every ticket under that recommendation.
 */
package com.dalrotia.ocg.standard.business.flexpricer.filler;

import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.AbstractBalance;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;

public class TestTicketChangerCalendarPanelFillerWithPenalties extends TestTicketChangerCalendarPanelFIllerWithIssueAmount
{
    public TestTicketChangerCalendarPanelFillerWithPenalties(final String  arg0)
    {
        super(arg0);
    }

    @Override
    public void testUpdateFromResponse() throws FareBaseException
    {
        super.testUpdateFromResponse();
    }

    protected void checkPenalties()
    {
        checkRecommendationPenalty();
        checkTicketPenalty();
    }

    protected void checkRecommendationPenalty()
    {
        // Index 1 is the same amount index the calendar parent reports from
        // getRecommendationAmountIndex.
        checkPenalty(1, m_entity.getDayProposalAt(0).getRecommendationAt(0).getAmount());
    }

    protected void checkTicketPenalty()
    {
        Recommendation reco = m_entity.getDayProposalAt(0).getRecommendationAt(0);

        Recommendation.PnrTicketsIterator pnrTickets = reco.pnrTicketsIterator();

        // Walks every PNR ticket group and every ticket inside it; a recommendation with no
        // tickets passes without any assertion.
        while (pnrTickets.hasNext())
        {
            PnrTickets pnrTicket = pnrTickets.next();
            assertTrue(pnrTicket != null);
            if (pnrTicket != null)
            {
                PnrTickets.TicketIterator tickets = pnrTicket.ticketIterator();
                while (tickets.hasNext())
                {
                    Ticket ticket = tickets.next();
                    assertTrue(ticket != null);

                    if (ticket != null)
                    {
                        checkPenalty(1, ticket.getAmount());
                    }
                }
            }
        }
    }

    protected void checkPenalty(final int constPenaltyIndex, final Amount filledAmount)
    {
        // Narrowed to float so it can be compared with the float penalty balance.
        float constPenalty = (float) m_XMLResponse.getPenaltyAmount(constPenaltyIndex);

        // A zero penalty skips the check entirely, so a filler that adds no penalty balance still
        // passes. With a penalty of, say, 25.0, the balance must exist and match.
        if (constPenalty > 0.0)
        {
            AbstractBalance penaltyBalance = filledAmount.getPenaltyBalance();

            assertTrue(penaltyBalance != null);
            if (penaltyBalance != null)
            {
                float filledPenalty = penaltyBalance.getAmount();

                checkAmount(constPenalty, filledPenalty);
            }
        }
    }
}
