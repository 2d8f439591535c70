package com.dalrotia.ocg.standard.business.familypricer.pricer;

/** Mode definition.
 */
class AddNameElement extends Mode
{
}
