/*
 * Pairs an origin and a destination into an OriginDestination, taking them as code strings, code
 * descriptors or whole locations. The string and descriptor overloads build a new Location for
 * each end holding only its main location code. The Location overload stores the given objects
 * directly.
 */
package com.dalrotia.ocg.objectmodel.helper.common.location;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.common.location.OriginDestination;
import com.dalrotia.ocg.objectmodel.helper.common.CommonObjectHelper;

public class OriginDestinationHelper {
    /**
     * Private constructor, so the static methods are used without an instance.
     */
    private OriginDestinationHelper() {
    }
    
    public static OriginDestination createOriginDestination(final String origin, final String destination) {
        // Both ends are required here; if either is null the method returns null rather than a
        // half-filled pair.
        if ((null == origin) || (null == destination)) {
            return null;
        }
        
        final OriginDestination originDestination = new OriginDestination();
        Location aLocation = new Location();
        originDestination.setOrigin(aLocation);
        aLocation.setLocation(CommonObjectHelper.createCodeDescriptor(origin));
        // A second new Location replaces the reference before the destination is set, so origin
        // and destination are separate objects. Each was attached first and filled afterwards
        // through the same reference.
        aLocation = new Location();
        originDestination.setDestination(aLocation);
        aLocation.setLocation(CommonObjectHelper.createCodeDescriptor(destination));
        return originDestination;
    }

    public static OriginDestination createOriginDestination(final CodeDescriptor origin, final CodeDescriptor destination) {
        if ((null == origin) || (null == destination)) {
            return null;
        }
        
        final OriginDestination originDestination = new OriginDestination();
        Location aLocation = new Location();
        originDestination.setOrigin(aLocation);
        aLocation.setLocation(origin);
        aLocation = new Location();
        originDestination.setDestination(aLocation);
        aLocation.setLocation(destination);
        return originDestination;
    }

    public static OriginDestination createOriginDestination(final Location origin, final Location destination) {
        // Unlike the other overloads, this returns null only when both ends are null, so a single
        // null end yields a one-sided pair.
        if (origin == null && destination == null) {
            return null;
        }        
        final OriginDestination originDestination = new OriginDestination();
        originDestination.setOrigin(origin);
        originDestination.setDestination(destination);
        return originDestination;
    }
}
