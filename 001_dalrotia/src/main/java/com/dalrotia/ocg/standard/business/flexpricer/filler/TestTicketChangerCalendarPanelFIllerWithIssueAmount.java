/*
 * Reruns the calendar ticket-changer filler test against a mock reply that carries an issue
 * amount. It then also checks that the filled entity's issue amount and tax match the mock's
 * values at index 0.
 */
package com.dalrotia.ocg.standard.business.flexpricer.filler;

import com.dalrotia.ocg.standard.access.interfaces.flexpricer.MockTicketChangerCalendarResponseWithIssueAmount;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;

public class TestTicketChangerCalendarPanelFIllerWithIssueAmount extends TestTicketChangerCalendarPanelFiller
{
    public TestTicketChangerCalendarPanelFIllerWithIssueAmount(final String  arg0)
    {
        super(arg0);
        // The mock is swapped after the parent constructor has installed its own, so every
        // expected value the inherited checks read comes from this variant.
        m_XMLResponse = new MockTicketChangerCalendarResponseWithIssueAmount();
    }

    @Override
    public void testUpdateFromResponse() throws FareBaseException
    {
        super.testUpdateFromResponse();

        checkTotalTripAmount();
    }

    protected void checkTotalTripAmount()
    {
        // Skipped when the mock's first issue amount is zero or negative; for example, 0.0 means
        // no entity issue amount is required.
        if (m_XMLResponse.getIssueAmount(0) > 0.0)
        {
            assertTrue(m_entity.getIssueAmount() != null);

            if (m_entity.getIssueAmount() != null)
            {
                checkAmount((float) m_XMLResponse.getIssueAmount(0), m_entity.getIssueAmount().getAmount());
                checkAmount((float) m_XMLResponse.getIssueTax(0), m_entity.getIssueAmount().getTax());
            }
        }
    }
}
