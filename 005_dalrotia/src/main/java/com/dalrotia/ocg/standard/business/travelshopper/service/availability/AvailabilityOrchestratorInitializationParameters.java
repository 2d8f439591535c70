package com.dalrotia.ocg.standard.business.travelshopper.service.availability;

import java.io.Serializable;

/**
 * <p>
 * <code>AvailabilityOrchestratorInitializationParameters</code> is a serializable
 * class containing the initialization parameters of an Availability
 * orchestrator.
 * <code>AvailabilityOrchestratorInitializationParameters</code> is a
 * composite of transaction initialization parameters, kept as an ordered array.
 * </p>
 * 
 * @see AvailabilityOrchestratorInstantiationParam
 */

public class AvailabilityOrchestratorInitializationParameters implements Serializable {

    /**
     * Changing this value stops instances serialized under the current value from being
     * deserialized.
     */
    private static final long serialVersionUID = 8846193945315778794L;
    
    /**
     * transaction initialization parameters
     */
    private Serializable[] m_txInitParams;

    /**
     * initialize <code>AvailabilityOrchestratorInitializationParameters</code>
     * 
     * @param txInitParams
     */
    public AvailabilityOrchestratorInitializationParameters(Serializable[] txInitParams) {
        super();
        // The array is kept as given, not copied, and may be null; later changes the caller makes
        // to it show through.
        m_txInitParams = txInitParams;
    }

    /**
     * @return the transaction initialization parameters
     */
    public Serializable[] getTxInitParams() {
        return m_txInitParams;
    }
}
