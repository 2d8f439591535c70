package com.dalrotia.ocg.standard.business.farecommon.sort;

/**
 * Generic sort interface
 *
 */
public interface EntitySortInterface{

	/**
	 * No method to add here. Entity should be cast for sort carried out
	 * depending on SortInterface type
	 */
}
