package com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.validate;

import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput;
import com.dalrotia.ocg.standard.business.travelshopper.config.Configuration;

import java.io.Serializable;

/**
 * Extends Serializable, so implementations must hold only serializable state.
 */
public interface AvailabilityInputValidatorFactory
      extends Serializable
{

   /**
    * Create a Input validator object which will depends on the configuration until there will have
    * only one unique process.
    *
    * @param input
    * @param config
    */
   public AvailabilityValidator create(AvailabilityInput input, Configuration config);
}
