package com.dalrotia.ocg.standard.business.fare.ticketchanger.upgrade;

import com.dalrotia.ocg.standard.business.air.availability.genericity.ProcessGenericAirAvailabilityIF;

/**
 * This interface represents the Ticket Changer upgrade air availability.
 *
 */
public interface TicketChangerUpgradeAirAvailabilityIF extends ProcessGenericAirAvailabilityIF {
}
