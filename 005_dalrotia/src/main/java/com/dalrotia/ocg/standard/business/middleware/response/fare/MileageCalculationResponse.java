package com.dalrotia.ocg.standard.business.middleware.response.fare;

import com.dalrotia.ocg.objectmodel.middleware.service.fare.mileagecalculation.MileageCalculationOutput;
import com.dalrotia.ocg.standard.business.middleware.response.ServiceResponse;

/**
 * Response to the {@link com.dalrotia.ocg.standard.business.middleware.service.ServiceCommand ServiceCommand} for a
 * Mileage Calculation
 */
public interface MileageCalculationResponse extends ServiceResponse {
    /**
     * Gets the the Mileage calculation output calculation
     * @return MileageCalculationOutput
     */
    MileageCalculationOutput getMileageCalculationOutput();
}
