/*
 * Reuses the whole informative pricing command, including query building, traveller mapping and
 * reply reading. It overrides only the service and operation names that buildCommand and the error
 * messages use.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.informativepricing.v_13;

/**
 * Informative best pricing without PNR (TIBNRQ, Fare_InformativeBestPricingWithoutPNR): the
 * itineraries are priced at their lowest fare, in the version given at construction.
 */
public class FareInformativeBestPricingWithoutPNRCommandImpl extends FareInformativePricingWithoutPNRCommandImpl {

    /**
     * @param version
     *            the version of the message, or "DEFAULT"
     */
    public FareInformativeBestPricingWithoutPNRCommandImpl(String version) {
        super(version);
    }

    @Override
    protected String getServiceName() {
        return "TIBNRQ";
    }

    @Override
    protected String getOperationName() {
        return "Fare_InformativeBestPricingWithoutPNR";
    }
}
