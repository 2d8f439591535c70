/*
 * Base for availability tests. Each test gets a fresh TravelShopperBean, and processAvailability
 * sends an input through that bean with a fixed chain of factories and the inherited m_config. The
 * chain is an orchestrator factory, built from an aggregator factory (modeller plus product
 * dispatcher), together with a validator factory. initDB extends the parent's fake database so
 * that a lookup under the passenger-type statement name returns a canned table.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability;

import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput;
import com.dalrotia.ocg.standard.business.travelshopper.AbstractTravelShopperTestCase;
import com.dalrotia.ocg.standard.business.travelshopper.FakeDataBase;
import com.dalrotia.ocg.standard.business.travelshopper.ejb.TravelShopperBean;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.basic.BasicAggregator;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.basic.BasicOrchestrator;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.basic.BasicProductAvailabilityDispatcher;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.validate.AvailabilityValidator;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.proposalmodelling.AvailabilityProposalModeller;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.proposalmodelling.AvailabilityProposalModellerFactory;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.proposalmodelling.impl.BasicModeller;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.AvailabilityOutput;

import java.sql.Types;

public abstract class AbstractAvailabilityTestCase extends AbstractTravelShopperTestCase
{
	public AbstractAvailabilityTestCase(String name)
	{
		super(name);
	}

	public AbstractAvailabilityTestCase()
	{
		super();
	}
	
	/**
	 * Replaced in every setUp and cleared in tearDown, so no bean state survives from one test to
	 * the next.
	 */
	private TravelShopperBean m_ejb = null;
	
	protected void setUp() throws Exception
	{
		super.setUp();
		// Created after super.setUp() so the parent fixture is already in place.
		m_ejb = new TravelShopperBean(); 
	}

	protected void tearDown() throws Exception
	{
		m_ejb = null;
		super.tearDown();
	}

	
	public TravelShopperBean getEJB()
	{
		return m_ejb;
	}
	
	protected AvailabilityOutput processAvailability(AvailabilityInput input) {
		// The third argument is passed as null, and the last is the config held by the parent test
		// case.
		return m_ejb.processAvailability(input
									, new BasicOrchestrator.Factory(
											new BasicAggregator.Factory(
													new AvailabilityProposalModellerFactory()
													{
														public AvailabilityProposalModeller create()
														{
															return new BasicModeller();
														}
													}
											, new BasicProductAvailabilityDispatcher.Factory())
									, new AvailabilityValidator.Factory())
									, null
									, m_config);
	
	}
	
	protected FakeDataBase initDB() {
		// Keeps every entry the parent registers and only adds to it.
		FakeDataBase db = super.initDB();
		// Registers the result for statement "PSGetLanguagePaxType" called with the single
		// argument "GB". The result has two VARCHAR columns, code then name, and 13 rows.
		db.put("PSGetLanguagePaxType", new String[] { "GB" }
			, FakeDataBase.buildResult(
					new FakeDataBase.Column[] {
							new FakeDataBase.Column("PaxTypeCode", Types.VARCHAR),
							new FakeDataBase.Column("PaxTypeName", Types.VARCHAR),
					}
					, new String[][] {
							{ "ADT", "Adult" }
							, { "CMA", "Adult with companion" }
							, { "CHD", "Child (2-11)" }
							, { "CMP", "Companion" }
							, { "GVT", "Government" }
							, { "HOF", "Head of family" }
							, { "INF", "Infant (0-1)" }
							, { "MIL", "Military" }
							, { "YCD", "Senior citizen" }
							, { "SPS", "Spouse" }
							, { "STU", "Student" }
							, { "QHH", "Student" }
							, { "YTH", "Youth" }
						}
					)
			);
		
		return db;
	}
	
}
