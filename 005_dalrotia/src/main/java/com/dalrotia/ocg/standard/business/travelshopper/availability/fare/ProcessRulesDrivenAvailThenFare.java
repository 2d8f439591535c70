package com.dalrotia.ocg.standard.business.travelshopper.availability.fare;

import com.dalrotia.ocg.standard.business.availthenfare.ProcessAvailThenFare;

/**
 * The AvailThenFare process run for the rules-driven TravelShopper flow: the request carries the
 * creation mode set by the TravelShopper bean.
 * 
 */
public class ProcessRulesDrivenAvailThenFare extends ProcessAvailThenFare {
}
