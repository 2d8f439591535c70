/*
 * Reuses the shared item-number parsing and, on complete, stores the parsed ItemNumber in the
 * Recommendation that is the parent's current element.
 */
package com.dalrotia.ocg.standard.access.powered.fare.masterpricer.output;

import com.dalrotia.ocg.standard.access.powered.fare.common.output.AbstractItemNumberHandler;
import com.dalrotia.ocg.standard.access.powered.fare.common.output.ItemNumber;

/**
 * Parse the ItemNumber tag.
 */
class ItemNumberHandler extends AbstractItemNumberHandler {

    /** {@inheritDoc} */
    public void complete() {
        Recommendation recommendation = (Recommendation) m_father.responseElement();
        recommendation.itemNumber = (ItemNumber) currentResponseElement();
    }
}
