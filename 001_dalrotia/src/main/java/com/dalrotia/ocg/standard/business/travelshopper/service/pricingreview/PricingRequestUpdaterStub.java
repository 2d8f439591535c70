/*
 * Empty subclass of PricingRequestUpdater that adds no members of its own.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.pricingreview;

public class PricingRequestUpdaterStub extends PricingRequestUpdater
{

}
