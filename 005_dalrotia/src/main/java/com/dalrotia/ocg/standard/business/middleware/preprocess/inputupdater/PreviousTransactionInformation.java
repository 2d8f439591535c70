/*
 * Keeps together the input and the output of one earlier availability transaction. Both are fixed
 * at construction and only read back through the getters. Nothing here checks them, so either one
 * is null if the caller passed null.
 */
package com.dalrotia.ocg.standard.business.middleware.preprocess.inputupdater;

import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityOutput;

/**
 * The availability input and output of a previous transaction.
 */
public class PreviousTransactionInformation
{
    private final AvailabilityInput m_availInput;

    private final AvailabilityOutput m_availOutput;

    /**
     * @param availInput the input of the previous transaction
     * @param availOutput the output of the previous transaction
     */
    public PreviousTransactionInformation(AvailabilityInput availInput, AvailabilityOutput availOutput)
    {
        m_availInput = availInput;
        m_availOutput = availOutput;
    }

    /**
     * @return the input of the previous transaction
     */
    public AvailabilityInput getAvailInput()
    {
        return m_availInput;
    }

    /**
     * @return the output of the previous transaction
     */
    public AvailabilityOutput getAvailOutput()
    {
        return m_availOutput;
    }
}
