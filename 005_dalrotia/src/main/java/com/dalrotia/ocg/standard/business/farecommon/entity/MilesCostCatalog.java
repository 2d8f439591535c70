package com.dalrotia.ocg.standard.business.farecommon.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Represents a catalog of fare partitions holding Converted and non converted miles cost
 */
public class MilesCostCatalog extends Entity {

	private static final long serialVersionUID = -4093938904629588601L;

	/** Maps the ItineraryMiles cost for each FarePartition */
	private Map m_itineraryRedemptionCost = new HashMap();

	/** Maps the ItineraryMiles cost for all FarePartition */
	private ItineraryMilesCost m_allFarePartitionItineraryCost;

	/** Additional information, e.g: fare rules */
	private List m_redemptionRemarks;

	/**
	 * The <tt>FarePartitionType</tt> of the MilesCostCatalog. It can be one of the following types:
	 * <ul>
	 * <li>CABIN</li>
	 * <li>RBD</li>
	 * <li>BASIC FARE RULE</li>
	 * </ul>
	 */
	private FarePartitionType m_FarePartitionType;

	/**
	 * Instantiate a MilesCostCatalog with undefined FarePartitionType
	 */
	public MilesCostCatalog() {

	}

	/**
	 * Instantiate a MilesCostCatalog with a FarePartitionType
	 * 
	 * @param farePartitionType
	 *            : the FarePartitionType of the milesCostCatalog.
	 */
	public MilesCostCatalog(final FarePartitionType farePartitionType) {
		this.setFarePartitionType(farePartitionType);
	}

	/**
	 * Returns the Type for the MilesCostCatalog
	 * 
	 * @return the Type for the MilesCostCatalog
	 */
	public FarePartitionType getFarePartitionType() {
		return m_FarePartitionType;
	}

	/**
	 * Sets the Fare Partition Type for the MilesCostCatalog
	 * 
	 * @param farePartitionType
	 *            the type for the MilesCostCatalog
	 */
	public void setFarePartitionType(final FarePartitionType farePartitionType) {
		this.m_FarePartitionType = farePartitionType;
	}

	/**
	 * Returns <tt>true</tt> if the redemption per fareparition cost is set
	 */
	public final boolean hasItineraryCostPerFarePartition() {
		// Per-partition costs count only while no general cost is set. Once a non-null general
		// cost is set, the map entries stay stored but the lookups below ignore them.
		return getGeneralItineraryMilesCost() == null && !m_itineraryRedemptionCost.isEmpty();
	}

	/**
	 * Sets the <tt>ItineraryMilesCost</tt> information for all fare partitions. This will assume that the redemption
	 * cost (non converted cash and converted cash redemption remarks) are the same for all fare partition.
	 * 
	 * @param allFarePartitionItineraryCost
	 *            the cost to be set.
	 */
	public void setGeneralItineraryMilesCost(final ItineraryMilesCost allFarePartitionItineraryCost) {
		this.m_allFarePartitionItineraryCost = allFarePartitionItineraryCost;
	}

	/**
	 * Returns the <tt>ItineraryMilesCost</tt> that is generic for each fare partition. This is the case when the
	 * redemption cost (non converted cash and converted cash redemption remarks) are the same for each fare partition.
	 * 
	 * @return the cost for all fare partition or <tt>null</tt> if is not set.
	 */
	public ItineraryMilesCost getGeneralItineraryMilesCost() {
		return m_allFarePartitionItineraryCost;
	}

	/**
	 * Returns the fare partitions used by this miles cost catalog.
	 * 
	 * @return the fare partitions used by this miles cost catalog
	 */
	public FarePartition[] getFarePartitions() {
		// Empty whenever a general cost is set or the map is empty. getNumberOfFarePartitions
		// counts map entries regardless, so it can be non-zero while this returns an empty array.
		if (!hasItineraryCostPerFarePartition()) {
			return new FarePartition[0];
		}

		// The order follows the HashMap key set, not insertion order, and can differ between runs.
		return (FarePartition[]) m_itineraryRedemptionCost.keySet().toArray(
				new FarePartition[m_itineraryRedemptionCost.size()]);
	}

	/**
	 * @param farePartition
	 *            the farePartition, or <tt>null</tt>.
	 * @return the <tt>ItineraryMilesCost</tt> or <tt>null</tt> if not defined for the given fare partition
	 */
	public ItineraryMilesCost getItineraryMilesCostForFarePartition(final FarePartition farePartition) {
		ItineraryMilesCost itineraryMilesCost;

		// A null partition always yields null, even when a general cost is set.
		if (farePartition == null) {
			itineraryMilesCost = null;
		} else if (hasItineraryCostPerFarePartition()) {
			itineraryMilesCost = (ItineraryMilesCost) itineraryCostPerFarePartition().get(farePartition);
		} else {
			// Without per-partition costs, every non-null partition gets the general cost, even
			// one that was never put. That general cost may itself be null.
			itineraryMilesCost = getGeneralItineraryMilesCost();
		}
		return itineraryMilesCost;
	}

	/**
	 * Adds or replace the <tt>ItineraryMilesCost</tt> for a given fare partition.
	 * 
	 * @param farePartition
	 *            the fare partition
	 * @param redemptionCost
	 *            the redemption cost
	 */
	public void putFarePartitionItineraryMilesCost(final FarePartition farePartition,
			final ItineraryMilesCost redemptionCost) {
		if (farePartition == null) {
			// A null key is rejected. A null cost is accepted and, while no general cost is set,
			// still makes hasItineraryCostPerFarePartition true.
			throw new IllegalArgumentException();
		}
		itineraryCostPerFarePartition().put(farePartition, redemptionCost);
	}

	private Map itineraryCostPerFarePartition() {
		return m_itineraryRedemptionCost;
	}

	/**
	 * Returns for given fare partition
	 * 
	 * @param farePartition
	 *            the fare partition for the corresponding miles cost catalog
	 * @return the cost, or -1 if not set.
	 * @see ItineraryMilesCost#getTaxesExclusivePNRMilesCost()
	 */

	public int getItineraryTotalMilesCost(final FarePartition farePartition) {
		ItineraryMilesCost itCost = getItineraryMilesCostForFarePartition(farePartition);
		if (itCost == null) {
			// -1 marks "no cost", keeping it apart from a real cost of zero.
			return -1;
		}
		return itCost.getTaxesExclusivePNRMilesCost();
	}

	/**
	 * Returns the miles cost for the given fareParition
	 * 
	 * @param boundIndex
	 *            the index number from the where the bound miles cost is required
	 * @param farePartition
	 *            the fare partition for the corresponding miles cost catalog
	 * @return the miles cost for the given bound index
	 */
	public TravellerMilesCatalog getBoundMilesCost(final int boundIndex, final FarePartition farePartition) {
		TravellerMilesCatalog milesBreakDown;

		// The branches read the bound differently. A per-partition cost takes the bound's full
		// detail, while the general cost asks the bound for the share of the given partition.
		if (hasItineraryCostPerFarePartition()) {
			ItineraryMilesCost itCost = getItineraryMilesCostForFarePartition(farePartition);
			// itCost is null here when the partition is null or was never put.
			BoundMilesCost boundCost = itCost == null ? null : itCost.getBoundMilesCostById(boundIndex);
			if (boundCost == null) {
				milesBreakDown = null;
			} else {
				milesBreakDown = boundCost.getMilesWithDetail();
			}
		} else {
			ItineraryMilesCost itCost = getGeneralItineraryMilesCost();
			BoundMilesCost boundCost = itCost == null ? null : itCost.getBoundMilesCostById(boundIndex);

			if (boundCost == null) {
				milesBreakDown = null;
			} else {
				milesBreakDown = boundCost.getMilesCostForFarePartition(farePartition);
			}
		}

		return milesBreakDown;
	}

	// REDEMPTION RULES

	/**
	 * Adds a redemption remark to MilesCostCatalog.
	 * 
	 * @param remark
	 *            the remark to add
	 */
	public void addRedemptionRemark(final String remark) {
		// The list is created on first use, so a catalog without remarks holds null.
		// getNumRedemptionRemarks reads that as zero.
		if (m_redemptionRemarks == null) {
			m_redemptionRemarks = new ArrayList();
		}
		m_redemptionRemarks.add(remark);

	}

	/**
	 * Returns The Redemption Remark from MilesCostCatalog located at a given index
	 * 
	 * @param index
	 *            the index of the remark
	 * @return the remark, or <tt>null</tt> if no remark was added
	 */
	public String getRedemptionRemarkAt(final int index) {
		if (m_redemptionRemarks != null) {
			// Once any remark exists, an index outside 0 to size - 1 throws
			// IndexOutOfBoundsException. Null comes back only when no remark was ever added.
			return (String) m_redemptionRemarks.get(index);
		}
		return null;
	}

	/**
	 * Returns the total number of Redemption Remarks available in MilesCostCatalog
	 * 
	 * @return The total number of Redemption Remarks available in MilesCostCatalog
	 */
	public int getNumRedemptionRemarks() {
		return (m_redemptionRemarks != null ? m_redemptionRemarks.size() : 0);
	}

	/**
	 * Returns true if MilesCostCatalog has at least 1 redemption remark
	 * 
	 * @return true if MilesCostCatalog has at least 1 redemption remark
	 */
	public boolean hasRedemptionRemark() {
		return (getNumRedemptionRemarks() > 0);
	}

	/**
	 * Gets the Number of FarePartitions in the MilesCostCatalog.
	 * 
	 * @return the number of FarePartitions.
	 */
	public int getNumberOfFarePartitions() {
		// Counts map entries, including those ignored while a general cost is set.
		return m_itineraryRedemptionCost.size();
	}

}
