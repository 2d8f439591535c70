/*
 * Checks that SingleViewStrategyFactory returns the strategy class matching the SITE_XP_ALGORITHM
 * site parameter. Each test sets that parameter on the inherited m_siteContext and builds an
 * MgdsPricerBusinessContext from it with MgdsPricerContextBuilder. It then asks the singleton
 * factory for a strategy and asserts the strategy's concrete type and a non-null algorithm
 * matcher. The parameter is set before the context is built, because the context is the factory's
 * only input here.
 */
package com.dalrotia.ocg.standard.business.mgdspricer.strategy;

import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.mgdspricer.TestAbstractProcessMgdsPricer;
import com.dalrotia.ocg.standard.business.mgdspricer.context.MgdsPricerBusinessContext;
import com.dalrotia.ocg.standard.business.mgdspricer.context.MgdsPricerContextBuilder;

public class TestSingleViewStrategyFactory extends TestAbstractProcessMgdsPricer{

	/**
	 * Holds the context built by the running test. Each test assigns it before calling the
	 * factory.
	 */
	MgdsPricerBusinessContext m_context;

	/**
	 * @see TestCase#setUp()
	 */
	@Override
	protected void setUp() throws Exception {
		super.setUp();
	}
	
	/**
	 * Check if a simple strategy is provided by the factory with simple algorithm
	 */
	public void testGetSimpleStrategy(){
		
		// Instantiate context
		m_siteContext.putParameter("SITE_XP_ALGORITHM", "FDO");
		MgdsPricerContextBuilder builder = new MgdsPricerContextBuilder(m_siteContext, m_errorList);
		m_context = (MgdsPricerBusinessContext)builder.createBusinessContext();
		
		// Get the Strategy
		SingleViewStrategyFactory factory = SingleViewStrategyFactory.getInstance();
		AbstractSingleViewStrategy strategy = null;
		try {
			// A FareInvalidConfigException is turned into a test failure, so the checks below run
			// only on a strategy the factory returned without error.
			strategy = factory.getSingleViewStrategy(m_context);
		} catch (FareInvalidConfigException e) {
			fail("Failed to instanciate strategy");
		}
		
		// Check Results
		assertNotNull("Strategy is null", strategy);
		// With FDO, the factory is expected to return a SimpleSingleViewStrategy.
		assertTrue("Strategy should be a SimpleSingleViewStrategy", strategy instanceof SimpleSingleViewStrategy);
		
		assertNotNull("AlgorithmMatcher is null", strategy.getAlgorithmMatcher());
	}
	
	/**
	 * Check if a complex strategy is provided by the factory with complex algorithm
	 */
	public void testGetComplexStrategy(){
		
		// Instantiate context
		m_siteContext.putParameter("SITE_XP_ALGORITHM", "MKT");
		MgdsPricerContextBuilder builder = new MgdsPricerContextBuilder(m_siteContext, m_errorList);
		m_context = (MgdsPricerBusinessContext)builder.createBusinessContext();
		
		// Get the Strategy
		SingleViewStrategyFactory factory = SingleViewStrategyFactory.getInstance();
		AbstractSingleViewStrategy strategy = null;
		try {
			strategy = factory.getSingleViewStrategy(m_context);
		} catch (FareInvalidConfigException e) {
			fail("Failed to instanciate strategy");
		}
		
		// Check Results
		assertNotNull("Strategy is null", strategy);
		// With MKT, the factory is expected to return a ComplexSingleViewStrategy. Both kinds must
		// still expose an algorithm matcher.
		assertTrue("Strategy should be a ComplexSingleViewStrategy", strategy instanceof ComplexSingleViewStrategy);
		
		assertNotNull("AlgorithmMatcher is null", strategy.getAlgorithmMatcher());
	}
}
