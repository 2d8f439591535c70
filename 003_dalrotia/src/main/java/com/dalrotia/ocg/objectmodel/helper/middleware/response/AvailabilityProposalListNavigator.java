/*
 * Yields the proposals of an AvailabilityProposalList, and null for any other entity to signal
 * that there is nothing to iterate.
 */
package com.dalrotia.ocg.objectmodel.helper.middleware.response;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityProposalList;

import java.util.Iterator;

public class AvailabilityProposalListNavigator implements AvailabilityProposalNavigator {
    public Iterator getProposalIterator(Entity origin) {
        if (origin instanceof AvailabilityProposalList) {
            return ((AvailabilityProposalList)origin).getProposalsIterator();
        } else {
            return null;
        }
    }
}
