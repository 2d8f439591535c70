/*
 * Hands out the air booking commands of provider 1A. One shared factory, held in a constant, makes
 * a new sell or rebook command on each call, and the lookup method returns that factory only for
 * that provider code.
 */
package com.dalrotia.jcp.standard.access.amadeus.pnr.air;

import com.dalrotia.jcp.standard.access.interfaces.pnr.air.AirBookingCommandFactory;
import com.dalrotia.jcp.standard.access.interfaces.pnr.air.IAirBookingAccessService;
import com.dalrotia.jcp.standard.access.interfaces.pnr.air.rebookairsegment.RebookAirSegmentCommand;
import com.dalrotia.jcp.standard.access.interfaces.pnr.air.sell.bundle.BundleLongSellCommand;
import com.dalrotia.ocg.standard.access.powered.air.rebook.RebookAirSegmentCommandImpl;
import com.dalrotia.ocg.standard.access.powered.air.sell.BundleLongSellCommandImpl;

/**
 * Access to the air bookings of the reservation system 1A, the only provider whose air booking
 * commands are here.
 */
public class AirBookingAccessService implements IAirBookingAccessService {

	/** The air booking commands of 1A. */
	private static final AirBookingCommandFactory AMADEUS = new AirBookingCommandFactory() {

		// A new command is built on every call, so two callers never share a command instance.
		public BundleLongSellCommand newBundleLongSellCommand() {
			return new BundleLongSellCommandImpl();
		}

		public RebookAirSegmentCommand newRebookAirSegmentCommand() {
			return new RebookAirSegmentCommandImpl();
		}
	};

	/**
	 * @param provider the provider code; 1A is the only one served
	 * @return the factory of the air booking commands of 1A, null for another provider
	 */
	public AirBookingCommandFactory getAirBookingAccessCommandfactory(String provider) {
		// The comparison is exact and case sensitive, and equals is called on the literal, so a
		// null provider gives null instead of an exception; "1a" also gives null, which callers
		// must check for.
		return "1A".equals(provider) ? AMADEUS : null;
	}
}
