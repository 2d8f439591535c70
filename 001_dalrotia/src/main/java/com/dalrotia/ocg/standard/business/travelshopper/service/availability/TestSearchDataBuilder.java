/*
 * Checks that SearchDataBuilder.buildCore applies a change request to an earlier round-trip
 * availability input. The test gives the two elements ids 1 and 2, asks under the KEEP_OTHER
 * strategy for a new date on one element, and then checks the result. The result must still hold
 * two elements, keep the untouched outbound element as the same object, and carry the new date on
 * the return element.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability;

import java.util.Collections;
import java.util.HashMap;

import org.junit.Assert;
import org.junit.Test;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInputDelta;
import com.dalrotia.ocg.objectmodel.middleware.request.DeltaReplacementStrategyEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.RequestedElementDelta;

/**
 * The availability request built from a previous one and the changes asked on it.
 */
public class TestSearchDataBuilder
{
    /**
     * Only the return date changes here; the destination, strategy and element count of the
     * request stay as they were.
     */
    @Test
    public void anIndexedDateChangeThatKeepsTheOtherElementsMovesItsElement()
    {
        CoreAvailabilityInput initial = InputBuilder.buildRountTripCore("LIS", "BCN", 2, 1);
        ((RequestedTransportationElement) initial.getElementAt(0)).setId(Byte.valueOf((byte) 1));
        ((RequestedTransportationElement) initial.getElementAt(1)).setId(Byte.valueOf((byte) 2));
        // the return moves to 45 days from now
        RequestedElementDelta returnChange = new RequestedElementDelta();
        // The value 2 equals the id given to the element at position 1, and that is the element
        // the assertions expect to change.
        returnChange.setElementIndex(Byte.valueOf((byte) 2));
        returnChange.addDateChange(InputBuilder.buildRequestedDate(45, (byte) 0, (byte) 0));
        CoreAvailabilityInputDelta delta = new CoreAvailabilityInputDelta();
        // KEEP_OTHER lets elements that no delta names pass into the result, which the assertSame
        // on the first element relies on.
        delta.setDeltaReplacementStrategy(DeltaReplacementStrategyEnum.KEEP_OTHER);
        delta.addDestinationChange(returnChange);
        // The one delta goes in as a singleton collection, and the third argument is an empty map.
        CoreAvailabilityInput result = SearchDataBuilder.buildCore(initial, Collections.singleton(delta), new HashMap());
        Assert.assertEquals(2, result.getElementsSize());
        Assert.assertSame(initial.getElementAt(0), result.getElementAt(0));
        // The expected date is built from the same arguments (45, 0, 0), and only its date part is
        // compared.
        Assert.assertEquals(InputBuilder.buildRequestedDateInfo(45, (byte) 0, (byte) 0).getDate(),
            ((RequestedTransportationElement) result.getElementAt(1)).getDate().getDateInfo().getDate());
    }
}
