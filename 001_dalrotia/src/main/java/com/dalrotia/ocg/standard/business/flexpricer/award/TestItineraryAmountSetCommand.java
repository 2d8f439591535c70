/*
 * Tests ItineraryAmountSetCommand by visiting a recommendation of a given fare family in a panel
 * whose search carries a miles cost catalog, then checking the miles written to the
 * recommendation's amount. The m_PerFarePartition flag picks the catalog: one with only a general
 * cost of 76500, or one with separate costs for partitions FF1 to FF3. The overridden factory
 * hooks of AbstractTestAmountSetCommand build the panel, search, catalog and recommendation. The
 * flag must be set before createPanel, because createMilesCostCatalog reads it when the search is
 * built.
 */
package com.dalrotia.ocg.standard.business.flexpricer.award;

import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamilyCS;
import com.dalrotia.ocg.standard.business.farecommon.entity.FarePartition;
import com.dalrotia.ocg.standard.business.farecommon.entity.ItineraryMilesCost;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesCostCatalog;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.flexpricer.context.MockFlexPricerContext;

import org.junit.Assert;
import org.junit.Test;

/**
 * Unit test for {@link ItineraryAmountSetCommand}
 *
 */

public class TestItineraryAmountSetCommand extends AbstractTestAmountSetCommand
	implements MilesConstants
{
	/**
	 * False unless a test sets it; JUnit 4 runs each test on a new instance, so one test's setting
	 * does not carry into the next.
	 */
	private boolean m_PerFarePartition = false;
	
	@Test
	public void testVisitRecommendation_NoFarePartition_NoTravellerType() throws Exception {
		
		ItineraryAmountSetCommand command = createCommand();
		
		Panel panel = createPanel();
		
		Recommendation rec = createRecommendation("FF1");
		Assert.assertTrue(command.visitRecommendation(rec, new DayProposal(), panel));
		// Without partitions, the command falls back to the catalog's general cost, 76500,
		// whatever the recommendation's fare family.
		Assert.assertEquals(76500L, getMilesCost(rec.getAmount().getMiles()));
	}
	

	@Test
	public void testVisitRecommendation_NoFarePartition_WithTravellerType() throws Exception {
		
		// Set before the panel is created so that the per-partition catalog is built.
		m_PerFarePartition = true;

		ItineraryAmountSetCommand command = createCommand();
		
		Panel panel = createPanel();
		Recommendation rec = createRecommendation("FF3");
		Assert.assertTrue(command.visitRecommendation(rec, new DayProposal(), panel));
		// FF3 resolves through the DEFAULT map to partition FF3, whose cost is 27583. The other
		// partitions' values, 42384 and 39402, must not be picked.
		Assert.assertEquals(27583L, getMilesCost(rec.getAmount().getMiles()));
	}
	
	@Override
	protected Panel createPanel() {
		Panel panel = new Panel();
		panel.setSearchInfo(createSearch());
		return panel;
	}
	
	@Override
	protected Search createSearch() {
		Search search = new Search();
		search.setMilesCostCatalog(createMilesCostCatalog());
		return search;
	}
	
	@Override
	protected MilesCostCatalog createMilesCostCatalog() {
		
		if(isMilesPerFarePartition()) {
			return createMilesCostWithFarePartition();
		}
		else {
			return createMilesCostWithoutFarePartition();
		}
	}

	private MilesCostCatalog createMilesCostWithFarePartition() {
		MilesCostCatalog c = new MilesCostCatalog();
		ItineraryMilesCost milesCostFF1 = new ItineraryMilesCost();
		milesCostFF1.setMilesCost(42384);
		c.setGeneralItineraryMilesCost(milesCostFF1);
		
		ItineraryMilesCost milesCostFF2 = new ItineraryMilesCost();
		milesCostFF2.setMilesCost(39402);
		c.setGeneralItineraryMilesCost(milesCostFF2);
		
		ItineraryMilesCost milesCostFF3 = new ItineraryMilesCost();
		milesCostFF3.setMilesCost(27583);
		c.setGeneralItineraryMilesCost(milesCostFF3);
		
		// Each fare-family code gets its own partition entry holding the cost object built for it
		// above.
		c.putFarePartitionItineraryMilesCost(new FarePartition("FF1"), milesCostFF1);
		c.putFarePartitionItineraryMilesCost(new FarePartition("FF2"), milesCostFF2);
		c.putFarePartitionItineraryMilesCost(new FarePartition("FF3"), milesCostFF3);
		
		return c;
	}

	private MilesCostCatalog createMilesCostWithoutFarePartition() {
		MilesCostCatalog c		= new MilesCostCatalog();
		ItineraryMilesCost milesCost = new ItineraryMilesCost();
		// Gives the general itinerary cost that the non-partition test expects, 76500.
		milesCost.setMilesCost(76500);
		c.setGeneralItineraryMilesCost(milesCost);
		return c;
	}
	
	@Override
	protected boolean isMilesPerFarePartition() {
		return m_PerFarePartition;
	}
	
	@Override
	protected Recommendation createRecommendation(String fareFamily) {
		
		Recommendation rec = new Recommendation();
		rec.setFareFamily(createFareFamily(fareFamily));
		
		return rec;
	}

	private ItineraryAmountSetCommand createCommand() {
		
		// Uses FareFamilyToFarePartitionMap.DEFAULT to map the recommendation's fare-family code
		// to a partition in the catalog.
		return new ItineraryAmountSetCommand(
				new MockFlexPricerContext("AAA", "GB"), FareFamilyToFarePartitionMap.DEFAULT);
		
	}


	/**
	 * Only the code descriptor is set; it is the fare-family code the command maps to a partition.
	 */
	private FareFamilyCS createFareFamily(String fareFamily) {
		
		FareFamilyCS ff = new FareFamilyCS();
		CodeDescriptor code = new CodeDescriptor(fareFamily);
		ff.setCodeDescriptor(code);
		
		return ff;
	}


}
