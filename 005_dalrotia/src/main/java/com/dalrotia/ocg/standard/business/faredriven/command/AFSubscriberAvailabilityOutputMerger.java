package com.dalrotia.ocg.standard.business.faredriven.command;

import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.standard.business.masterpricer.subsequent.AvailabilityOuputMerger;
import com.dalrotia.ocg.standard.util.fare.IdentityHashSet;

import java.util.Set;

public class AFSubscriberAvailabilityOutputMerger extends AvailabilityOuputMerger {

    public AFSubscriberAvailabilityOutputMerger(Panel panel) {
        super(panel);
    }

    /**
     * no duplicates should be removed in AF case so an empty set is used
     */
    protected Set removeDuplicateSubsequentJourneys() {
        // A new empty set on every call, so the parent merger is handed nothing to discard and no
        // state is shared between merges.
        return new IdentityHashSet();
    }
}
