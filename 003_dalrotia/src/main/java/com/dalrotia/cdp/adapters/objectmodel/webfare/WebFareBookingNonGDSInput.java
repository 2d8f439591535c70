/*
 * Empty base type extended by the booking details request class.
 */
package com.dalrotia.cdp.adapters.objectmodel.webfare;

public class WebFareBookingNonGDSInput {

}
