package com.dalrotia.ocg.standard.business.air.itinerary.check;

/**
 * Interface for all tags used in the package
 */

interface Tags extends com.dalrotia.ocg.standard.business.air.itinerary.Tags
{
}
