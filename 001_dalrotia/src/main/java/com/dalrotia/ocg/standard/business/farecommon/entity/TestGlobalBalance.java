package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

/**
 * Test cases for {@link com.dalrotia.ocg.standard.business.farecommon.entity.GlobalBalance}
 */
public class TestGlobalBalance extends ExtendedTestCase {
	
	private static final Float FLOAT_ZERO = new Float(0);
	private static final Float FLOAT_FIVE = new Float(5);
	private static final Float FLOAT_TEN = new Float(10);
	private static final Float FLOAT_FIFTEEN = new Float(15);
	
	/**
	 * setUp recreates both accumulators before each test, so sums from one test do not carry into
	 * another.
	 */
	private GlobalBalance m_rebookBalance = null;
	private GlobalBalance m_totalCollectBalance = null;


	/* (non-Javadoc)
	 * @see junit.framework.TestCase#setUp()
	 */
	protected void setUp() throws Exception {
		super.setUp();
		m_rebookBalance = new GlobalBalance();
		m_totalCollectBalance = new GlobalBalance();
	}
	
	public void testSumReissueNothingToPay() {
		GlobalBalance ticketADTRebookBalance = new GlobalBalance();
		ticketADTRebookBalance.setTax(FLOAT_ZERO);
		
		GlobalBalance ticketCHDRebookBalance = new GlobalBalance();
		ticketCHDRebookBalance.setTax(FLOAT_ZERO);
		
		// Both taxes are 0, so the sum is 0 + 0 = 0. The tax must stay non-null so that it is
		// still reported.
		m_rebookBalance.sum(ticketADTRebookBalance);
		m_rebookBalance.sum(ticketCHDRebookBalance);

		//Assert that the REBOOK_BALANCE contains a TAX with the value 0
		assertNotNull("Must not be null else the tag TAX won't be returned in REBOOK_BALANCE",m_rebookBalance.getTax());
		assertEquals("It should contain the value 0",(Float.valueOf(m_rebookBalance.getTax())), Float.valueOf(FLOAT_ZERO));

		
		// Neither input sets a tax, yet the summed tax is expected to be 0, not null.
		GlobalBalance ticketADTtotalCollectBalance = new GlobalBalance();
		
		GlobalBalance ticketCHDtotalCollectBalance = new GlobalBalance();
		
		m_totalCollectBalance.sum(ticketADTtotalCollectBalance);
		m_totalCollectBalance.sum(ticketCHDtotalCollectBalance);

		//Assert that the TOTAL_COLLECT_BALANCE has a TAX with the value 0
		assertEquals("The tag TAX should be returned with 0", FLOAT_ZERO, m_totalCollectBalance.getTax());
		
		
		//If one of the balance of the summed segments doesn't contain a tax, the result will be null and the tag TAX won't be returned
		m_rebookBalance.setTax(null);
		m_rebookBalance.sum(ticketADTtotalCollectBalance);

		assertNull("The tag TAX should be null", m_rebookBalance.getTax());
		
		GlobalBalance ticketCHDtotalCollectBalanceNull = new GlobalBalance();
		ticketCHDtotalCollectBalanceNull.setTax(null);
		// An input with an explicitly null tax also leaves the accumulated tax null.
		m_rebookBalance.sum(ticketCHDtotalCollectBalanceNull);
		
		assertEquals("The tag TAX won't be returned in REBOOK_BALANCE", null, m_rebookBalance.getTax());
	}
	
	public void testSumReissueTaxToPay() {
		GlobalBalance ticketADTRebookBalance = new GlobalBalance();
		ticketADTRebookBalance.setTax(FLOAT_TEN);
		
		GlobalBalance ticketCHDRebookBalance = new GlobalBalance();
		ticketCHDRebookBalance.setTax(FLOAT_FIVE);
		
		// Taxes 10 + 5 give 15.
		m_rebookBalance.sum(ticketADTRebookBalance);
		m_rebookBalance.sum(ticketCHDRebookBalance);

		//Assert that the REBOOK_BALANCE contains a TAX with the value 15
		assertNotNull("Must not be null else the tag TAX won't be returned in REBOOK_BALANCE",m_rebookBalance.getTax());
		assertEquals("It should contain the value 15",Float.valueOf(m_rebookBalance.getTax()), Float.valueOf(FLOAT_FIFTEEN));

		
		GlobalBalance ticketADTtotalCollectBalance = new GlobalBalance();
		ticketADTtotalCollectBalance.setAmount(FLOAT_TEN);
		
		GlobalBalance ticketCHDtotalCollectBalance = new GlobalBalance();
		ticketCHDtotalCollectBalance.setAmount(FLOAT_FIVE);
		
		// Only the amounts are set here, and the accumulated tax is still expected to be 0.
		m_totalCollectBalance.sum(ticketADTtotalCollectBalance);
		m_totalCollectBalance.sum(ticketCHDtotalCollectBalance);

		//Assert that the TOTAL_COLLECT_BALANCE has a TAX with the value 0
		assertEquals("The tag TAX will be returned in TOTAL_COLLECT_BALANCE with 0", FLOAT_ZERO, m_totalCollectBalance.getTax());
	}
}
