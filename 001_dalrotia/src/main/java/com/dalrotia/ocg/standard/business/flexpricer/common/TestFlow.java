/*
 * Checks which EntityBuilder Flow.getEntityBuilder returns for each pair of flow number and
 * ticket-changer setting. Flow 1 yields the standard-flow builder and flow 2 the dual-flow
 * builder; when the context's settings report isATCFlow as true, the ticket-changer variant of
 * that builder is expected instead. Each test wires a mock Settings into the mock
 * FlexPricerContext before the call, so the choice depends only on these two inputs, while the
 * Queries mock is passed through without stubbing.
 */
package com.dalrotia.ocg.standard.business.flexpricer.common;

import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.flexpricer.Queries;
import com.dalrotia.ocg.standard.business.flexpricer.builders.DualFlowEntityBuilder;
import com.dalrotia.ocg.standard.business.flexpricer.builders.EntityBuilder;
import com.dalrotia.ocg.standard.business.flexpricer.builders.StandardFlowEntityBuilder;
import com.dalrotia.ocg.standard.business.flexpricer.builders.TicketChangerDualFlowEntityBuilder;
import com.dalrotia.ocg.standard.business.flexpricer.builders.TicketChangerStandardFlowEntityBuilder;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.mockito.Mockito;

public class TestFlow
{

	private Queries m_queries;
	private FlexPricerContext m_fpContext;

	@Before
	public void setUp()
	{
		m_queries = Mockito.mock(Queries.class);
		m_fpContext = Mockito.mock(FlexPricerContext.class);
	}

	/**
	 * Dropping the references after each test leaves no mock held across tests, and setUp
	 * recreates both.
	 */
	@After
	public void tearDown()
	{
		m_queries = null;
		m_fpContext = null;
	}

	@Test
	public void testGetEntityBuilderBasicFlow()
	{
		Settings settings = Mockito.mock(Settings.class);
		Mockito.when(m_fpContext.settings()).thenReturn(settings);
		Mockito.when(settings.isATCFlow()).thenReturn(false);
		EntityBuilder entityBuilder = Flow.getEntityBuilder(
				1, m_fpContext, m_queries);
		Assert.assertTrue(entityBuilder instanceof StandardFlowEntityBuilder);
	}

	@Test
	public void testGetEntityBuilderBasicFlowATC()
	{
		Settings settings = Mockito.mock(Settings.class);
		Mockito.when(m_fpContext.settings()).thenReturn(settings);
		Mockito.when(settings.isATCFlow()).thenReturn(true);
		EntityBuilder entityBuilder = Flow.getEntityBuilder(
				1, m_fpContext, m_queries);
		Assert.assertTrue(entityBuilder instanceof TicketChangerStandardFlowEntityBuilder);
	}

	@Test
	public void testGetEntityBuilderDualFlow()
	{
		Settings settings = Mockito.mock(Settings.class);
		Mockito.when(m_fpContext.settings()).thenReturn(settings);
		Mockito.when(settings.isATCFlow()).thenReturn(false);
		EntityBuilder entityBuilder = Flow.getEntityBuilder(
				2, m_fpContext, m_queries);
		Assert.assertTrue(entityBuilder instanceof DualFlowEntityBuilder);
	}

	@Test
	public void testGetEntityBuilderDualFlowATC()
	{
		Settings settings = Mockito.mock(Settings.class);
		// The stubbing order differs from the other tests but does not matter, since both stubs
		// are set before getEntityBuilder is called.
		Mockito.when(settings.isATCFlow()).thenReturn(true);
		Mockito.when(m_fpContext.settings()).thenReturn(settings);
		EntityBuilder entityBuilder = Flow.getEntityBuilder(
				2, m_fpContext, m_queries);
		Assert.assertTrue(entityBuilder instanceof TicketChangerDualFlowEntityBuilder);
	}

}
