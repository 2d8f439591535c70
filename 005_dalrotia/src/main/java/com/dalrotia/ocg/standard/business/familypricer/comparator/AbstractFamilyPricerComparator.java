package com.dalrotia.ocg.standard.business.familypricer.comparator;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.log.Log;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Locale;

/**
 * This class is the abstract class to define the comparator to use for the
 * family princer results
 * 
 *  
 */
public abstract class AbstractFamilyPricerComparator implements Comparator {

	/** Simple date format for comparator */
	protected final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
			"EEE MMM dd HH:mm:ss zzz yyyy", Locale.ENGLISH);

	/**
	 * The date format declared above belongs to each instance, and SimpleDateFormat is not
	 * thread-safe, so one comparator must not sort on two threads at once.
	 */
	protected Log m_log;

	/**
	 * This method is used to check that the dataList to sort is correctly
	 * formed
	 * 
	 * @param dataListToSort
	 * @return the status indicated if the dataList is correctly formed
	 */
	public abstract boolean checkDataListToSort(DataList dataListToSort);

}
