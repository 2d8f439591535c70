/*
 * Empty base type extended by the confirm and error booking results.
 */
package com.dalrotia.cdp.adapters.objectmodel.webfare;

public class WebFareBookingNonGDSOutput {

}
