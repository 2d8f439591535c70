package com.dalrotia.ocg.standard.business.air.itinerary.check;

/**
 * Interface for all constants used in the package
 */

interface Constants extends com.dalrotia.ocg.standard.business.air.itinerary.Constants
{
}
