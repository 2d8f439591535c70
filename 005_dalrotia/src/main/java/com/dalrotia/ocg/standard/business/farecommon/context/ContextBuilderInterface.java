package com.dalrotia.ocg.standard.business.farecommon.context;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.util.api.VerbHandler;

/**
 * Builds the context used by each stage. Only the two createFareContext variants declare
 * FareBaseException.
 */
public interface ContextBuilderInterface {

    /**
    Create a FareContext object with the fare settings, the site context,
    its label, the settings, the site parameters and the dataMap used to
    file fare request attributes.
    */
    public FareContext createFareContext() throws FareBaseException;

    /**
     * Variant of createFareContext() that also receives a VerbHandler. It can fail with
     * FareBaseException, like the no-argument form.
     */
    public FareContext createFareContext(VerbHandler verbHandler) throws FareBaseException;

    /**
    Create a light FareContext object with the fare settings, the site context,
    its label, the settings, the site parameters and the dataMap used to
    file fare request attributes.
    */
    public FareContext createLightFareContext();

    /**
    Create a DataMapBuilderContext object used in the DataMapBuilder
    context.
    */
    public DataMapBuilderContext createDataMapBuilderContext();

    /**
    Create a ValidationContext object used in the Validator context.
    */
    public ValidationContext createValidationContext();
}
