/*
 * Stores the passenger references collected by the shared handler, with their count, in the
 * parent's PaxFareProduct on complete.
 */
package com.dalrotia.ocg.standard.access.powered.fare.masterpricer.output;

import com.dalrotia.ocg.standard.access.powered.fare.common.output.AbstractPaxReferenceHandler;
import com.dalrotia.ocg.standard.access.powered.fare.common.output.PaxReference;

class PaxReferenceHandler extends AbstractPaxReferenceHandler {

    PaxReferenceHandler() {
        super();
    }

    /** {@inheritDoc} */
    public void complete() {
        int size = m_list.size();
        PaxFareProduct paxFareProduct = (PaxFareProduct) m_father.responseElement();
        paxFareProduct.numberOfPaxReferences = size;
        // The count and the array share one size; for example, two references give 2 and a
        // two-element array.
        paxFareProduct.paxReference = (PaxReference[]) m_list.toArray(new PaxReference[size]);
    }
}
