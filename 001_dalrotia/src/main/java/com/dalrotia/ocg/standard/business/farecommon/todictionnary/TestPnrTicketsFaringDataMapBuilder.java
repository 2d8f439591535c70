/*
 * Exercises the PnrTickets faring builder on one ticket that has two segment data entries made by
 * the shared test helper. Each test builds a fresh PnrTickets, adds that ticket, then adds either
 * promotion codes or fare classes. It calls the singleton builder with the context created before
 * every test and checks paths in the returned DataMap. One test checks the promotion code list
 * size and the first entry's segment id. The other checks that, with the default context, segment
 * fare classes are not written under the fare context.
 */
package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.fare.todictionary.PnrTicketsFaringDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.PromotionCode;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TestPnrTicketsFaringDataMapBuilder {

    private DataMapBuilderContext m_dmBuilderCtx;

    @Before
    public void setUp() throws Exception
    {
        // The context is reassigned before every test, so changes one test makes to it never reach
        // another.
        m_dmBuilderCtx = DataMapBuilderTestHelper.createDefaultDataMapBuilderContext();
    }

    @Test
    public void testBuildWithPromotionCodes() throws Exception
    {
    	PnrTickets pnrTickets = new PnrTickets();
    	
    	Ticket ticket = this.createTicket();
    	
    	pnrTickets.addTicket(ticket);
    	
    	int segmentID = 3;
    	
        // pc is linked to segment 3 and pc2 is passed null, so pc2 stays an orphan code. The
        // index-0 check below expects 3, which relies on the list keeping insertion order with pc
        // first.
        PromotionCode pc =  createPromotionCode(1, "CD1", new Integer(segmentID));
        PromotionCode pc2 = createPromotionCode(2, "CD2", null);
        
        pnrTickets.addPromotionCode(pc);
        pnrTickets.addPromotionCode(pc2);
    	
        PnrTicketsFaringDataMapBuilder builder = PnrTicketsFaringDataMapBuilder.getInstanceOf();
        
        DataMap result = builder.build(pnrTickets, m_dmBuilderCtx);
        
        // Both codes were added, so this expects a size of 2: the segment-linked code and the
        // orphan code each produce an entry.
        Assert.assertEquals(pnrTickets.getNumberOfPromotionCodes(), 
        		            result.getDataList("LIST_PROMOTION_CODE").size());

        Assert.assertEquals(segmentID, 
        	result.getInteger("/LIST_PROMOTION_CODE[0]/SEGMENT_ID").intValue());
    }
    
    @Test
    public void testBuildWithoutPAF() throws Exception
    {
    	PnrTickets pnrTickets = new PnrTickets();
    	
    	Ticket ticket = this.createTicket();
    	
    	pnrTickets.addTicket(ticket);
    	
    	// Indices 0 and 1 exist because createTicket adds exactly two segment data entries, in
    	// that order.
    	pnrTickets.getTicketAt(0).getTicketSegmentDataAt(0).setFareClass("MPAF");
    	pnrTickets.getTicketAt(0).getTicketSegmentDataAt(1).setFareClass("DPAF");
    	
    	PnrTicketsFaringDataMapBuilder builder = PnrTicketsFaringDataMapBuilder.getInstanceOf();
        
        DataMap result = builder.build(pnrTickets, m_dmBuilderCtx);
        
        // With the default context, no fare class entry is produced, so the XPath lookup of the
        // first one yields null.
        Assert.assertNull(result.getStringByXPath("/FARE_CONTEXT/LIST_FARE_CLASS[0]/FARE_CLASS"));
    }

	private Ticket createTicket() 
	{
		Ticket ticket = DataMapBuilderTestHelper.createTicket();
		// createTicketSegmentDatas is called before the two adds, and the adds use helper indices
		// 0 and 1 so that later getTicketSegmentDataAt lookups find them in that order.
		ticket.createTicketSegmentDatas();
		ticket.addTicketSegmentData(DataMapBuilderTestHelper.createTicketSegmentData(0));
		ticket.addTicketSegmentData(DataMapBuilderTestHelper.createTicketSegmentData(1));
		return ticket;
	}

	private PromotionCode createPromotionCode(int code, String decoded, Integer segmentID) 
	{
		PromotionCode promoCode = new PromotionCode();
		
		promoCode.setCode(new CodeDescriptor(code));
		
		promoCode.getCode().decode(decoded);
		
		// A null segmentID skips the association entirely, giving a promotion code with no
		// associated entity.
		if (segmentID != null)
		{
			Segment segment = new Segment();
			segment.setId(segmentID);
			promoCode.setAssociatedEntity(segment);
		}

		return promoCode;
	}
}
