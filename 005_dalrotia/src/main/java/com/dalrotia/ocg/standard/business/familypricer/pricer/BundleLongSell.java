package com.dalrotia.ocg.standard.business.familypricer.pricer;

/** Mode definition.
 */
class BundleLongSell extends Mode
{
}
