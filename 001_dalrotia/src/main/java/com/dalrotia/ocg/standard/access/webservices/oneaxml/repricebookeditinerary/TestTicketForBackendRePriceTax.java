/*
 * Unit tests for TicketForBackendRePriceTax, which exposes one tax entry, chosen by index, from a
 * fare list of a reprice reply. Mocks chain from the fare list to the tax entry, then on one side
 * to its details and account details (code, subcode, status) and on the other to its amount and
 * main monetary information (amount, currency). Each test first checks that a null field comes
 * back as null, then that a stubbed value comes back unchanged or converted.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.repricebookeditinerary;

import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.DutyTaxFeeAccountDetailTypeU;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.DutyTaxFeeDetailsTypeU;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.MonetaryInformationDetailsTypeI66151C;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.MonetaryInformationTypeI39310S;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.RepricePNRReply;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import org.junit.Before;
import org.junit.Test;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

/**
 * Test our model class for ticket information
 */
public class TestTicketForBackendRePriceTax {
	private RepricePNRReply.FareList m_ticket;
    private TicketForBackendRePriceTax ticketTax;
	
	/**
	 * Only getTaxInformation(5) is stubbed, so the wrapper must request the index it was built
	 * with; Mockito returns null for any other index.
	 */
	private static final int index = 5; 
	
    private RepricePNRReply.FareList.TaxInformation taxInfo;
    private DutyTaxFeeDetailsTypeU taxDetails;
    private DutyTaxFeeAccountDetailTypeU taxAccountDetails;
    private MonetaryInformationTypeI39310S amount;
    private MonetaryInformationDetailsTypeI66151C amountDetails;

    /**
     * Expected values fed into the mocks and compared against the getters.
     */
    private static final String 
    	TAX_CODE			= "FR",
    	TAX_SUB_CODE		= "SUB",
    	TAX_STATUS			= "E",
    	TAX_AMOUNT			= "20",
    	TAX_CURRENCY_CODE	= "EUR";
    
    @Before
    public void setUp() {
    	m_ticket = mock(RepricePNRReply.FareList.class);
    	ticketTax = new TicketForBackendRePriceTax(m_ticket, index);
    	
        taxInfo = mock(RepricePNRReply.FareList.TaxInformation.class);
        taxDetails = mock(DutyTaxFeeDetailsTypeU.class);
        taxAccountDetails = mock(DutyTaxFeeAccountDetailTypeU.class);
        amount = mock(MonetaryInformationTypeI39310S.class);
        amountDetails = mock(MonetaryInformationDetailsTypeI66151C.class);

        // Wires the whole chain once. The code comes from the account details, subcode and status
        // from the details, and amount and currency from the main monetary information.
        when(m_ticket.getTaxInformation(index)).thenReturn(taxInfo);
        when(taxInfo.getTaxDetails()).thenReturn(taxDetails);
        when(taxDetails.getTax()).thenReturn(taxAccountDetails);
        when(taxInfo.getAmountDetails()).thenReturn(amount);
        when(amount.getFareDataMainInformation()).thenReturn(amountDetails);
    }

    @Test
    public void testGetTaxCode() {
    	
    	// A null ISO country must give a null code, not an exception.
    	when(taxAccountDetails.getIsoCountry()).thenReturn(null);
    	assertNull(ticketTax.getCode()); 	
    	
        when(taxAccountDetails.getIsoCountry()).thenReturn(TAX_CODE);
        assertEquals(TAX_CODE, ticketTax.getCode());
    }
    
    @Test
    public void testGetTaxSubCode() {
    	
    	when(taxDetails.getTaxNature()).thenReturn(null);
    	assertNull(ticketTax.getSubCode());  	
    	
        when(taxDetails.getTaxNature()).thenReturn(TAX_SUB_CODE);
        assertEquals(TAX_SUB_CODE, ticketTax.getSubCode());
    }
    
    @Test
    public void testGetTaxStatus() {
    	
    	when(taxDetails.getTaxExempt()).thenReturn(null);
    	assertNull(ticketTax.getStatus());  	
    	
        when(taxDetails.getTaxExempt()).thenReturn(TAX_STATUS);
        assertEquals(TAX_STATUS, ticketTax.getStatus());
    }
    
    /**
     * The amount string 20 is expected as new BigDecimal("20"); BigDecimal.equals also compares
     * scale, so a result of 20.00 would not match.
     */
    @Test
    public void testGetTaxAmount() {
    	
    	when(amountDetails.getFareAmount()).thenReturn(null);
    	assertNull(ticketTax.getAmount());  	
    	
        when(amountDetails.getFareAmount()).thenReturn(TAX_AMOUNT);
        assertEquals(new BigDecimal(TAX_AMOUNT), ticketTax.getAmount());
    }

    @Test
    public void testGetTaxCurrencyCode() {
    	
    	// Both currency and amount are null here; the fare amount was never stubbed in this test,
    	// so the mock returns null.
    	when(amountDetails.getFareCurrency()).thenReturn(null);
    	assertNull(ticketTax.getCurrencyCode()); 	
    	
        when(amountDetails.getFareCurrency()).thenReturn(TAX_CURRENCY_CODE);
        assertNull(ticketTax.getCurrencyCode()); // no currency code while the amount is missing
        
        // Only once the amount is stubbed to 20 is EUR expected, so the currency depends on the
        // amount being present.
        when(amountDetails.getFareAmount()).thenReturn(TAX_AMOUNT);
        assertEquals(TAX_CURRENCY_CODE, ticketTax.getCurrencyCode());        
    }
}
