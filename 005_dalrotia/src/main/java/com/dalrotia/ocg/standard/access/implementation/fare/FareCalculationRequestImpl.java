package com.dalrotia.ocg.standard.access.implementation.fare;

import com.dalrotia.ocg.standard.access.interfaces.fare.FareCalculationRequest;

/**
 * This class is a <code>FareCalculationRequest</code> implementation. It stores a fare ID.
 */
public class FareCalculationRequestImpl implements FareCalculationRequest {

    /** Contains the fare ID. */
    private int m_fareID;

    /**
     * Constructor. Creates a FareCalculationRequestImpl with the given fare ID.
     *
     * @param fareID
     *            Fare ID in the FareCalculationRequestImpl.
     */
    public FareCalculationRequestImpl(final int fareID) {
        // The fare ID is stored as given, with no range check, so zero and negative IDs are kept
        // unchanged and returned by getFareID.
        m_fareID = fareID;
    }

    /**
     * Returns the fare ID stored in the object.
     *
     * @return int Fare ID in the FareCalculationRequestImpl.
     */
    @Override
    public int getFareID() {
        return m_fareID;
    }
}
