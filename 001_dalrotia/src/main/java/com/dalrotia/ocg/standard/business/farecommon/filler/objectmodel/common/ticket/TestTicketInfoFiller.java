/*
 * Tests that TicketInfoFiller.fill puts a ticket's endorsement message into the returned
 * TicketInfo as its first additional info, with that text as its single description and the type
 * ENDORSEMENT_MESSAGE. Both tests pass a null fill context and differ only in whether an existing
 * TicketInfo or null is given as the target.
 */
package com.dalrotia.ocg.standard.business.farecommon.filler.objectmodel.common.ticket;

import com.dalrotia.ocg.objectmodel.common.pricing.AdditionalPricingInfoTypeEnum;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

/**
 * Test TicketInfoFiller
 */
public class TestTicketInfoFiller extends ExtendedTestCase {
	public void testFillTicketInfoTicketFillContext_PTR4412529_NotNull() {

		Ticket ticket = new Ticket();
		ticket.setEndorseMessage("NON-ENDORSABLE");

		TicketInfo tinfo = new TicketInfo();

		// The result is reassigned, so the checks below test what fill returns rather than the
		// instance passed in.
		tinfo = TicketInfoFiller.fill(tinfo, ticket, null);
		assertNotNull(tinfo);
		assertTrue(tinfo.getAdditionalInfosSize() > 0);
		assertNotNull(tinfo.getAdditionalInfoAt(0));
		assertTrue(tinfo.getAdditionalInfoAt(0).getDescriptionsSize() == 1);
		assertEquals("NON-ENDORSABLE", tinfo.getAdditionalInfoAt(0).getDescriptionAt(0));
		assertEquals(AdditionalPricingInfoTypeEnum.ENDORSEMENT_MESSAGE, tinfo.getAdditionalInfoAt(0).getType());
	}

	public void testFillTicketInfoTicketFillContext_PTR4412529_Null() {

		Ticket ticket = new Ticket();
		ticket.setEndorseMessage("NON-ENDORSABLE");

		// With a null target the test expects fill to create and return a new TicketInfo.
		TicketInfo tinfo = TicketInfoFiller.fill(null, ticket, null);
		assertNotNull(tinfo);
		assertTrue(tinfo.getAdditionalInfosSize() > 0);
		assertNotNull(tinfo.getAdditionalInfoAt(0));
		assertTrue(tinfo.getAdditionalInfoAt(0).getDescriptionsSize() == 1);
		assertEquals("NON-ENDORSABLE", tinfo.getAdditionalInfoAt(0).getDescriptionAt(0));
		assertEquals(AdditionalPricingInfoTypeEnum.ENDORSEMENT_MESSAGE, tinfo.getAdditionalInfoAt(0).getType());
	}
}
