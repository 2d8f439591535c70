package com.dalrotia.ocg.objectmodel.helper.middleware.response;

import com.dalrotia.ocg.objectmodel.Entity;

import java.util.Iterator;

/**
 * Lists the children of a grouping entity. Null means this navigator does not handle the origin.
 */
public interface AvailabilityProposalGroupingNavigator {

    /**
     * @param origin AvailabilityProposalXXX to navigate through
     * @return null if no children
     */
    public Iterator getChildrenIterator(Entity origin);

}
