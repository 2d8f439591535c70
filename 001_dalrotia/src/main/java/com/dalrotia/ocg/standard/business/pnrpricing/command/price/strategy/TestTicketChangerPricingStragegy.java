/*
 * Tests how the ticket-changer pricing strategy records miscellaneous documents on a PnrTickets
 * from a reissue confirmed pricing response. Each test mocks the response with Mockito and calls
 * updatePnrTicketWithMiscDocuments on a new strategy. It then reads both the
 * miscellaneous-document flag and the count back from the ticket.
 */
package com.dalrotia.ocg.standard.business.pnrpricing.command.price.strategy;

import com.dalrotia.ocg.standard.access.interfaces.fare.ReissueConfirmedPricingResponse;
import com.dalrotia.ocg.standard.access.standard.fare.output.reprice.TstInformation;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;

import java.util.ArrayList;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;
import org.mockito.Mockito;

/**
 * 
 * Tests for TicketChangerPricingStrategy.
 */
public class TestTicketChangerPricingStragegy 
{
    @Test
    public void testupdateTripListWithMiscDocuments()
    {
        //GIVEN a pnr ticket
        PnrTickets pnrTicket = new PnrTickets();
        
        //GIVEN tst informations in the airPricing response
        TstInformation tstInfoTST = Mockito.mock(TstInformation.class);
        // The three mocks differ only in reference type (TST, TSM and MCO); all share the sequence
        // number "0".
        Mockito.when(tstInfoTST.getTstReferenceType()).thenReturn(TstInformation.TstReferenceType.TST);
        Mockito.when(tstInfoTST.getTstReferenceIdSequenceNumber()).thenReturn("0");
        
        TstInformation tstInfoTSM = Mockito.mock(TstInformation.class);
        Mockito.when(tstInfoTSM.getTstReferenceType()).thenReturn(TstInformation.TstReferenceType.TSM);
        Mockito.when(tstInfoTSM.getTstReferenceIdSequenceNumber()).thenReturn("0");
        
        TstInformation tstInfoMCO = Mockito.mock(TstInformation.class);
        Mockito.when(tstInfoMCO.getTstReferenceType()).thenReturn(TstInformation.TstReferenceType.MCO);
        Mockito.when(tstInfoMCO.getTstReferenceIdSequenceNumber()).thenReturn("0");
        
        // The list is returned by the mocked response only after hadTstInformations is stubbed to
        // TRUE.
        List<TstInformation> listTstInfos = new ArrayList<TstInformation>(3);
        listTstInfos.add(tstInfoTST);
        listTstInfos.add(tstInfoTSM);
        listTstInfos.add(tstInfoMCO);
        
        ReissueConfirmedPricingResponse response = Mockito.mock(ReissueConfirmedPricingResponse.class);
        Mockito.when(response.hadTstInformations()).thenReturn(Boolean.TRUE);
        Mockito.when(response.getTstInformationList()).thenReturn(listTstInfos);
        
        //WHEN I update the pnr ticket with misc documents
        TicketChangerPricingStrategy strategy = new TicketChangerPricingStrategy();
        strategy.updatePnrTicketWithMiscDocuments(pnrTicket, response);
        
        //THEN the pnr ticket has misc documents
        Assert.assertTrue(pnrTicket.hasMiscellaneousDocuments());
        // Three TST informations yield a count of 2, so the strategy must leave one of the three
        // reference types out of the count.
        Assert.assertEquals(2L, pnrTicket.getNumberOfMiscellaneousDocument());
    }
    
    @Test
    public void testupdateTripListWithMiscDocuments_NoDoc()
    {
        //GIVEN a pnr ticket
        PnrTickets pnrTicket = new PnrTickets();
        
        //GIVEN no TST information in the ReissueConfirmedPricingResponse
        ReissueConfirmedPricingResponse response = Mockito.mock(ReissueConfirmedPricingResponse.class);
        // getTstInformationList is left unstubbed here; the test relies on the false
        // hadTstInformations to keep the ticket untouched.
        Mockito.when(response.hadTstInformations()).thenReturn(Boolean.FALSE);
        
        //WHEN I update the pnr ticket with misc documents
        TicketChangerPricingStrategy strategy = new TicketChangerPricingStrategy();
        strategy.updatePnrTicketWithMiscDocuments(pnrTicket, response);
        
        //THEN the pnr ticket has no misc documents
        Assert.assertEquals(0L, pnrTicket.getNumberOfMiscellaneousDocument());
        Assert.assertFalse(pnrTicket.hasMiscellaneousDocuments());
    }

}
