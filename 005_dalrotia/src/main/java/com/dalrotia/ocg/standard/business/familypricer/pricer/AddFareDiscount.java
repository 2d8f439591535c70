package com.dalrotia.ocg.standard.business.familypricer.pricer;

/** Mode definition.
 */
class AddFareDiscount extends Mode
{
}
