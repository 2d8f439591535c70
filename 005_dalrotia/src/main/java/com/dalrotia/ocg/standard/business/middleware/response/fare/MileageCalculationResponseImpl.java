package com.dalrotia.ocg.standard.business.middleware.response.fare;

import com.dalrotia.ocg.objectmodel.middleware.service.fare.mileagecalculation.MileageCalculationOutput;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.AbstractServiceResponseImpl;

/**
 * Implements the {@link MileageCalculationResponse} interface
 * 
 * @see MileageCalculationResponse
 * 
 */
public class MileageCalculationResponseImpl extends AbstractServiceResponseImpl implements MileageCalculationResponse {
    /**
     * class UID used during de/serialization operations
     */
    private static final long serialVersionUID = 1L;

    /**
     * Create a Response with the given Output and errors
     * @param output {@link MileageCalculationOutput}
     * @param errorList {@link ErrorList}
     */
    public MileageCalculationResponseImpl(MileageCalculationOutput output, ErrorList errorList) {
        // Only a MileageCalculationOutput can be handed to the base class here, which keeps the
        // cast in getMileageCalculationOutput from throwing ClassCastException.
        super(output, errorList);
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.middleware.response.fare.
     * MileageCalculationResponse#getMileageCalculationOutput()
     */
    @Override
    public MileageCalculationOutput getMileageCalculationOutput() {
        // Casting null never fails, so a response built without output returns null from here.
        return (MileageCalculationOutput) (super.getOutput());
    }
}
