/*
 * Lets the shared pax fare detail parsing fill m_currentPFD and, on complete, moves it into the
 * parent's PaxFareProduct.
 */
package com.dalrotia.ocg.standard.access.powered.fare.masterpricer.output;

import com.dalrotia.ocg.standard.access.powered.fare.common.output.AbstractPaxFareDetailHandler;

/**
 * Handles the paxFareDetail tag.
 */
class PaxFareDetailHandler extends AbstractPaxFareDetailHandler {

    /**
     * Constructor.
     */
    public PaxFareDetailHandler() {
        super();
    }

    /** {@inheritDoc} */
    @Override
    public void complete() {
        // The parent's current element must be a PaxFareProduct, as PaxFareProductHandler
        // provides, or the cast fails.
        PaxFareProduct paxFareProduct = (PaxFareProduct) m_father
                .responseElement();
        paxFareProduct.paxFareDetail = m_currentPFD;
        m_currentPFD = null;
    }
}
