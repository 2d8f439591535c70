/*
 * Declares an element comparator with the same compare signature as ElementComparatorInterface,
 * under the generic sort marker type.
 */
package com.dalrotia.ocg.standard.business.farecommon.sort;

import com.dalrotia.ocg.standard.business.farecommon.entity.Element;

/**
 * Interface representing an element sort
 *
 */
public interface ElementSortInterface extends EntitySortInterface{
    public abstract int compare(Element e1, Element e2);
}
