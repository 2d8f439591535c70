/*
 * Exercises the find-more-flights builder through its normal DataMapBuilderInterface and its
 * ErrorDataMapBuilderInterface against one shared MockFareShopper. setUp registers four service
 * levels and an upsell proposal on the shopper, and attaches separate initial and previous
 * find-more-flights panels that each get recommendations and flights. It then wraps Settings, a
 * "0.00" currency format and a stub factory in a builder context with a FlowSignature. Both tests
 * expect the service level dictionary and both recommendation keys in the result, and the error
 * test also expects one message.
 */
package com.dalrotia.ocg.standard.business.flexpricer.builders.datamapbuilders;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.AbstractBalance;
import com.dalrotia.ocg.standard.business.farecommon.entity.MockFareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.ServiceLevel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.factory.DataMapBuilderFactoryInterface;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.CommonBalanceDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderInterface;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.ErrorDataMapBuilderInterface;
import com.dalrotia.ocg.standard.util.CurrencyFormat;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class TestFindMoreFlightsDataMapBuilder extends ExtendedTestCase {

	/**
	 * The instance of data map builder.
	 */
	private DataMapBuilderInterface m_dmInterface;
	
	/**
	 * The instance of data map builder in case an error occurs.
	 */
	private ErrorDataMapBuilderInterface m_dmErrorInterface;	
	
	/**
	 * The mock fare shopper object.
	 */
	private MockFareShopper m_fareShopper;
	
	/**
	 * Builder context object.
	 */
	private DataMapBuilderContext m_dmContext;	
	
	/**
	 * Sets up test env.
	 */
	public void setUp() {
		this.m_dmInterface = FindMoreFlightsDataMapBuilder.getInstanceOf();
		this.m_dmErrorInterface = FindMoreFlightsDataMapBuilder.getErrorInstanceOf();
		this.m_fareShopper = new MockFareShopper();
		this.m_fareShopper.createListPanel(3);
		this.m_fareShopper.createUpsellOneDayProposal("I");
		// Four service levels are registered here, and both tests assert exactly 4
		// LIST_SERVICE_LEVEL entries, so changing this list changes the expected count.
		this.m_fareShopper.addServiceLevelToDictionary(new ServiceLevel("SL1", 100));
		this.m_fareShopper.addServiceLevelToDictionary(new ServiceLevel("SL2", 50));
		this.m_fareShopper.addServiceLevelToDictionary(new ServiceLevel("SL3", 20));
		this.m_fareShopper.addServiceLevelToDictionary(new ServiceLevel("SL4", 10));

		Panel initialPanel = new Panel();
		this.m_fareShopper.setFindMoreFlightsInitialPanel(initialPanel);

		Panel previousPanel = new Panel();
		this.m_fareShopper.setFindMoreFlightsPreviousPanel(previousPanel);

		// Each panel is filled with recommendations and flights using the same "I" argument as the
		// upsell proposal.
		this.m_fareShopper.addRecommendationsAndFlightsToPanel(initialPanel, "I");
		this.m_fareShopper.addRecommendationsAndFlightsToPanel(previousPanel, "I");
		
		// Each of the stub's five factory methods returns null, so the context offers no trip,
		// traveller, segment, recommendation or common balance sub-builder.
		this.m_dmContext = new DataMapBuilderContext(
				new Settings(), new CurrencyFormat("0.00"), new DataMapBuilderFactoryInterface() {
				public DataMapBuilderInterface getTripDataMapBuilder() {
					return null;
				}

				public DataMapBuilderInterface getTravellerDataMapBuilder(
						Traveller traveller) {
					return null;
				}

				public DataMapBuilderInterface getSegmentDataMapBuilder() {
					return null;
				}

				public RecommendationDataMapBuilder getRecommendationDataMapBuilder(
						Panel panel) {
					return null;
				}

				public CommonBalanceDataMapBuilder getCommonBalanceDataMapBuilder(
						AbstractBalance entity) {
					return null;
				}
			});
		
		// The flow signature is attached after construction because the DataMapBuilderContext
		// constructor used here takes no flow signature.
		FlowSignature fs = new FlowSignature();
		this.m_dmContext.setFlowSignature(fs);	
	}
	
	/**
	 * Tears down test env.
	 */
	public void tearDown() {
		// The fields are cleared after each test so that the next setUp starts from newly created
		// objects.
		this.m_dmInterface = null;
		this.m_fareShopper = null;
		this.m_dmContext = null;
	}

	/**
	 * Tests the process of building data map.
	 */
	public void testBuild() {
		DataMap result = this.m_dmInterface.build(this.m_fareShopper, this.m_dmContext);

		assertNotNull(result);
		// The expected 4 is the number of addServiceLevelToDictionary calls in setUp, read from
		// LIST_SERVICE_LEVEL inside SERVICE_LEVEL_DICTIONARY.
		assertEquals(new Integer(4), new Integer(result.getDataMap("SERVICE_LEVEL_DICTIONARY").getDataList("LIST_SERVICE_LEVEL").size()));
		assertTrue(result.isThere("INITIAL_RECOMMENDATION"));
		assertTrue(result.isThere("PREVIOUS_RECOMMENDATION"));
	}
	
	/**
	 * Tests the process of building data map when an error occurs.
	 */
	public void testBuildException() {
		// The error builder takes the same shopper and context plus a FareFunctionalException with
		// code 4000 and a MockSiteContext. It is expected to produce everything the normal build
		// does, and the error messages as well.
		DataMap result = this.m_dmErrorInterface.build(this.m_fareShopper, this.m_dmContext,
				new FareFunctionalException(4000, "System error",
						new EventLogItem(1, "case")),
				new MockSiteContext());

		assertNotNull(result);
		assertEquals(new Integer(4), new Integer(result.getDataMap("SERVICE_LEVEL_DICTIONARY").getDataList("LIST_SERVICE_LEVEL").size()));
		assertTrue(result.isThere("INITIAL_RECOMMENDATION"));
		assertTrue(result.isThere("PREVIOUS_RECOMMENDATION"));
		assertTrue(result.isThere("LIST_MSG"));
		// The single exception passed in is expected to yield exactly one LIST_MSG entry.
		assertEquals(1, result.getDataList("LIST_MSG").size());
	}	
}
