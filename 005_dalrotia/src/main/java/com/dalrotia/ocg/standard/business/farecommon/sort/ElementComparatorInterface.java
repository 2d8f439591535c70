package com.dalrotia.ocg.standard.business.farecommon.sort;

import com.dalrotia.ocg.standard.business.farecommon.entity.Element;

/**
 * Interface representing an element sort
 *
 */
public interface ElementComparatorInterface extends EntitySortInterface{


	/**
	 * @param e1 Element to compare
	 * @param e2 Second Element to compare
	 * @return int integer value of the comparison: negative, zero or positive
	 */
	int compare(Element e1, Element e2);
	
}
