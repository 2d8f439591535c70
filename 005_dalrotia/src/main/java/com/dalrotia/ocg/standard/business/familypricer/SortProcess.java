/*
 * Maps an integer criteria code to a family pricer comparator, checks that a list has the
 * structure that comparator reads, and sorts the list. sort calls getComparator, which looks the
 * comparator up in a per-instance cache keyed by the code; on a miss, createComparator builds and
 * caches one. The structure check runs on every sort, even when the comparator came from the
 * cache. A failed check or an unknown code ends in a SortException.
 */
package com.dalrotia.ocg.standard.business.familypricer;

import com.dalrotia.ocg.standard.business.familypricer.comparator.AbstractFamilyPricerComparator;
import com.dalrotia.ocg.standard.business.familypricer.comparator.ArrivalTimeComparator;
import com.dalrotia.ocg.standard.business.familypricer.comparator.DepartureTimeComparator;
import com.dalrotia.ocg.standard.business.familypricer.comparator.ElapsedTimeComparator;
import com.dalrotia.ocg.standard.business.familypricer.comparator.FareComparator;
import com.dalrotia.ocg.standard.business.familypricer.comparator.NumberOfConnectionComparator;
import com.dalrotia.ocg.standard.business.familypricer.comparator.SortException;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.log.Log;

import java.util.HashMap;

public class SortProcess {
	/**
	 * Criteria codes run from 0 to 4; createComparator rejects any other value.
	 */
	public static final int SORT_BY_NUMBER_OF_CONNECTION = 0;
	public static final int SORT_BY_DEPARTURE_TIME = 1;
	public static final int SORT_BY_ARRIVAL_DATE = 2;
	public static final int SORT_BY_FARE = 3;
	public static final int SORT_BY_ELAPSED_TIME = 4;

	/** the comparator map used to store the comparators use */
	private HashMap comparatorMap = new HashMap();

	protected Log m_log;

	/**
	 * Method to sort a datalist
	 *
	 * @param dataListToSort
	 *            the datalist to sort
	 * @param criteria
	 *            the criteria
	 * @throws SortException
	 */
	public boolean sort(DataList dataListToSort, int criteria)
			throws SortException {
		Log.info(this, "sort(dataListToSort,criteria)");

		// check criteria and use comparator map to see if the comparator alredy
		// exists
		dataListToSort.sort(getComparator(dataListToSort, criteria));
		// Always true when it returns; failures surface as SortException instead.
		return true;
	}

	private AbstractFamilyPricerComparator getComparator(
			DataList dataListToSort, int criteria) throws SortException {
		Log.info(this, "getComparator(dataListToSort,criteria)");

		// create the key
		Integer comparatorKey = new Integer(criteria);

		AbstractFamilyPricerComparator comparator = (AbstractFamilyPricerComparator) comparatorMap
				.get(comparatorKey);
		if (comparator == null) {
			// Create comparator and keep it in the commonparator map
			comparator = createComparator(criteria);
		}
		// An empty list passes every shown check because their loops never run. A null list makes
		// each check throw inside its own try and return false, so it ends here as a
		// SortException.
		if (comparator.checkDataListToSort(dataListToSort)) {
			// Check ok : The dataList is correctly formed according to the
			// used comparator
			return comparator;
		} else {
			throw new SortException(
					"The dataList's structure to sort is malformed (comparator used is : "
							+ comparator.toString());
		}

	}

	private AbstractFamilyPricerComparator createComparator(int criteria)
			throws SortException {
		Log.info(this, "createComparator(criteria)");

		// create the key
		Integer comparatorKey = new Integer(criteria);

		AbstractFamilyPricerComparator comparator = null;
		switch (criteria) {
			case SORT_BY_NUMBER_OF_CONNECTION:
				comparator = new NumberOfConnectionComparator();
				comparatorMap.put(comparatorKey, comparator);
				return comparator;
			case SORT_BY_DEPARTURE_TIME:
				comparator = new DepartureTimeComparator();
				comparatorMap.put(comparatorKey, comparator);
				return comparator;
			case SORT_BY_ARRIVAL_DATE:
				comparator = new ArrivalTimeComparator();
				comparatorMap.put(comparatorKey, comparator);
				return comparator;
			case SORT_BY_FARE:
				comparator = new FareComparator();
				comparatorMap.put(comparatorKey, comparator);
				return comparator;
			case SORT_BY_ELAPSED_TIME:
				comparator = new ElapsedTimeComparator();
				comparatorMap.put(comparatorKey, comparator);
				return comparator;
			default:
				// Nothing is cached for an unknown code, so repeating that code throws again each
				// time.
				throw new SortException("The comparator's criteria("
						+ criteria + ") is not defined in the SortProcess class");
		}
	}

}
