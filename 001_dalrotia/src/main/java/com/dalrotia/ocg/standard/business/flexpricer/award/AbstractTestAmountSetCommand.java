/*
 * Base fixture for amount-set command tests: it builds BoundMilesCost objects in three shapes,
 * plus searches, panels, recommendations, PNRs and tickets for subclasses to feed to the command
 * under test. Three flags hold the configuration, with defaults of miles per traveller type on,
 * FARE_FAMILY partitioning and no miles per fare partition; subclasses change them through the
 * setters. Every search, including the one inside a panel, gets its miles cost catalog from the
 * abstract createMilesCostCatalog hook, so each subclass decides which miles data the command
 * sees. Miles figures and type and family codes come from MilesConstants.
 */
package com.dalrotia.ocg.standard.business.flexpricer.award;

import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.BoundMilesCost;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamilyCS;
import com.dalrotia.ocg.standard.business.farecommon.entity.FarePartition;
import com.dalrotia.ocg.standard.business.farecommon.entity.FarePartitionType;
import com.dalrotia.ocg.standard.business.farecommon.entity.Miles;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesCostCatalog;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerMilesCatalog;
import com.dalrotia.ocg.standard.business.farecommon.util.MilesHelper;

public abstract class AbstractTestAmountSetCommand implements MilesConstants {

	/**
	 * These three fields are plain state that the shown builders never read; only the accessors
	 * expose them to subclasses.
	 */
	private boolean m_MilesPerTravellerType = true;
	private FarePartitionType m_FarePartitionType = FarePartitionType.FARE_FAMILY;
	private boolean m_MilesPerFarePartition = false;
	
	protected FarePartitionType getFarePartitionType() {
		return m_FarePartitionType;
	}
	
	protected void setFarePartitionType(FarePartitionType farePartitionType) {
		m_FarePartitionType = farePartitionType;
	}
	
	protected boolean isMilesPerFarePartition() {
		return  m_MilesPerFarePartition;
	}
	
	protected void  setMilesPerFarePartition(boolean milesPerFarePartition) {
		m_MilesPerFarePartition = milesPerFarePartition;
	}
	
	protected boolean isMilesPerTravellerType() {
		return m_MilesPerTravellerType ;
	}
	
	protected void setMilesPerTravellerType(boolean milesPerTravellerType) {
		m_MilesPerTravellerType = milesPerTravellerType;
	}
	

	/**
	 * Registers three fare-family partitions, FF1 to FF3, each holding separate ADT and CHD miles;
	 * no INF figure is set in this shape.
	 */
	protected BoundMilesCost createBoundMilesCostWithMilesPerTypeAndFarePartition(
			int adultFF1Miles, int childFF1Miles, 
			int adultFF2Miles, int childFF2Miles,
			int adultFF3Miles, int childFF3Miles) {
		BoundMilesCost boundMilesCost = new BoundMilesCost();
		
		TravellerMilesCatalog milesBreakDownFF1 = new TravellerMilesCatalog(0); 
		milesBreakDownFF1.setMilesOfTravellerType(ADT, MilesHelper.create(adultFF1Miles));
		milesBreakDownFF1.setMilesOfTravellerType(CHD, MilesHelper.create(childFF1Miles));
		boundMilesCost.setMilesCostForFarePartition(new FarePartition(FF1), milesBreakDownFF1);
		
		TravellerMilesCatalog milesBreakDownFF2 = new TravellerMilesCatalog(0); 
		milesBreakDownFF2.setMilesOfTravellerType(ADT, MilesHelper.create(adultFF2Miles));
		milesBreakDownFF2.setMilesOfTravellerType(CHD, MilesHelper.create(childFF2Miles));
		boundMilesCost.setMilesCostForFarePartition(new FarePartition(FF2), milesBreakDownFF2);
		
		TravellerMilesCatalog milesBreakDownFF3 = new TravellerMilesCatalog(0); 
		milesBreakDownFF3.setMilesOfTravellerType(ADT, MilesHelper.create(adultFF3Miles));
		milesBreakDownFF3.setMilesOfTravellerType(CHD, MilesHelper.create(childFF3Miles));
		boundMilesCost.setMilesCostForFarePartition(new FarePartition(FF3), milesBreakDownFF3);
		
		return boundMilesCost;
	}
	
	
	/**
	 * Keeps only one plain total per partition, using the int overload with no traveller-type
	 * breakdown.
	 */
	protected BoundMilesCost createBoundMilesCostWithoutMilesPerTypeAndWithFarePartition(
			int totalFF1Miles, int totalFF2Miles,
			int totalFF3Miles) {
		BoundMilesCost boundMilesCost = new BoundMilesCost();
		boundMilesCost.setMilesCostForFarePartition(new FarePartition(FF1), totalFF1Miles);
		boundMilesCost.setMilesCostForFarePartition(new FarePartition(FF2), totalFF2Miles);
		boundMilesCost.setMilesCostForFarePartition(new FarePartition(FF3), totalFF3Miles);
		return boundMilesCost;
	}
	
	
	/**
	 * Uses a single ADT/CHD/INF breakdown that is attached through setMilesWithDetail and not tied
	 * to any partition.
	 */
	protected BoundMilesCost createBoundMilesCostWithMilesPerTypeAndWithoutFarePartition(
			int adultMiles, int childMiles, int infantMiles) {
		BoundMilesCost boundMilesCost = new BoundMilesCost();
		TravellerMilesCatalog milesBreakDown = new TravellerMilesCatalog(0); 
		milesBreakDown.setMilesOfTravellerType(ADT, MilesHelper.create(adultMiles));
		milesBreakDown.setMilesOfTravellerType(CHD, MilesHelper.create(childMiles));
		milesBreakDown.setMilesOfTravellerType(INF, MilesHelper.create(infantMiles));
		boundMilesCost.setMilesWithDetail(milesBreakDown);
		return boundMilesCost;
	}
	
	
	/**
	 * Sets trip type R and pricing type C, and calls the subclass hook each time, so each search
	 * gets the catalog the hook returns at that moment.
	 */
	protected Search createSearch() {
		Search search = new Search();
		search.setTripType("R");
		search.setPricingType("C");
		
		search.setMilesCostCatalog(createMilesCostCatalog());
		return search;
	}
	
	/**
	 * The panel wraps a newly built search, so it follows the same hook.
	 */
	protected Panel createPanel() {
		Panel panel = new Panel();
		panel.setSearchInfo(createSearch());
		return panel;
	}
	
	
	/**
	 * The fare family carries only a code descriptor built from the given code, such as FF1.
	 */
	protected Recommendation createRecommendation(String fareFamily) {
		Recommendation r = new Recommendation();
		r.setFareFamily(createFareFamily(fareFamily));
		return r;
	}
	
	/**
	 * Starts the PNR with a new Amount that has no values set.
	 */
	protected PnrTickets createPnr() {
		PnrTickets pnr = new PnrTickets();
		pnr.setAmount(new Amount());
		return pnr;
	}
	
	protected Ticket createTicket(String travellerType, int count) {
		return new TestTicket(travellerType, count);
	}
	
	private FareFamilyCS createFareFamily(String fareFamily) {
		FareFamilyCS ff = new FareFamilyCS();
		CodeDescriptor code = new CodeDescriptor(fareFamily);
		ff.setCodeDescriptor(code);
		return ff;
	}
	
	protected abstract MilesCostCatalog createMilesCostCatalog();
	
	/**
	 * Returns the tax-exclusive quantity, or 0 when either the miles or their tax-exclusive part
	 * is null, so absent costs can be asserted as 0.
	 */
	protected static int getMilesCost(Miles miles) {
		if (miles != null && miles.getMilesTaxExclusive()!= null) {
			return miles.getMilesTaxExclusive().getQuantity();
		}
		return 0;
	}
	
	
	/**
	 * Overrides getNumberOfSuchTickets to report the count given at construction, and starts with
	 * its own empty Amount and the given traveller type.
	 */
	private static class  TestTicket extends Ticket {
		private static final long serialVersionUID = 1L;
		private int m_NumberOfTickets;
		
		TestTicket(String travellerType, int numberOfTickets) {
			m_NumberOfTickets = numberOfTickets;
			setTravellerType(travellerType);
			setAmount(new Amount());
		}
		
		@Override
		public int getNumberOfSuchTickets() {
			return m_NumberOfTickets;
		}
	}
}
