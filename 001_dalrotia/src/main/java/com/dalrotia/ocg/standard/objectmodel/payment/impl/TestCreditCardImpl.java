/*
 * Checks that CreditCardImpl returns the EBDCI entry stored for the requested step.
 */
package com.dalrotia.ocg.standard.objectmodel.payment.impl;

import org.junit.Assert;
import org.junit.Test;

import com.dalrotia.ocg.standard.objectmodel.payment.EBDCIData;

/**
 * Test cases for CreditCardImpl.
 */
public class TestCreditCardImpl {

	@Test
	public void testGetEBDCIDataReturnsEntryOfRequestedStep() {
		CreditCardImpl card = new CreditCardImpl();
		EBDCIData enrollment = new EBDCIData("PaReq", EBDCIData.STEP.ENROLLMENT);
		EBDCIData authentication = new EBDCIData("PaRes", EBDCIData.STEP.AUTHENTICATION);
		// The entries go in in the opposite order to the steps, so the lookups must work by step
		// and not by insertion order.
		card.addEBDCIData(authentication);
		card.addEBDCIData(enrollment);

		// assertSame requires the very object that was added, not an equal copy.
		Assert.assertSame(enrollment, card.getEBDCIData(EBDCIData.STEP.ENROLLMENT));
		Assert.assertSame(authentication, card.getEBDCIData(EBDCIData.STEP.AUTHENTICATION));
	}
}
