/*
 * Grouping navigator that never finds children: it returns null for every entity.
 */
package com.dalrotia.ocg.objectmodel.helper.middleware.response;

import com.dalrotia.ocg.objectmodel.Entity;

import java.util.Iterator;

public class AvailabilityProposalListGroupingNavigator implements AvailabilityProposalGroupingNavigator {

    public Iterator getChildrenIterator(Entity origin) {
        return null;
    }
}
