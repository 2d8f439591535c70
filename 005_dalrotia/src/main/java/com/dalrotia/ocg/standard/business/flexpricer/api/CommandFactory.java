package com.dalrotia.ocg.standard.business.flexpricer.api;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenCommand;
import com.dalrotia.ocg.standard.access.powered.fare.flexpricer.FindMoreFlightsUpsellCommandImpl;
import com.dalrotia.ocg.standard.access.powered.fare.flexpricer.FlexPricerCalendarCommandImpl;
import com.dalrotia.ocg.standard.access.powered.fare.flexpricer.FlexPricerUpsellCommandImpl;
import com.dalrotia.ocg.standard.access.powered.fare.flexpricer.TicketChangerCalendarCommandImpl;
import com.dalrotia.ocg.standard.access.powered.fare.flexpricer.TicketChangerUpsellCommandImpl;
import com.dalrotia.ocg.standard.access.powered.fare.flexpricer.award.publishedmiles.FlexPricerAwardCalendarCommandImpl;
import com.dalrotia.ocg.standard.access.powered.fare.flexpricer.award.publishedmiles.FlexPricerAwardUpsellCommandImpl;
import com.dalrotia.ocg.standard.business.flexpricer.award.publishedmiles.api.LightAwardCalendarRequest;
import com.dalrotia.ocg.standard.business.flexpricer.award.publishedmiles.api.LightAwardFamilyPanelRequest;

/**
 *  <b>Purpose:</b><br>
 * Represents a Builder class of FlexPricer Commands based on strategy
 * design pattern, that means, it handles the power of specific Commands
 * to be used by a wrapper.
 */
public abstract class CommandFactory
{

	/**
	 * The only implementation: the private constructor allows subclasses only inside this class.
	 * Every method returns a new command on each call, and no command is shared between requests.
	 */
	private static final CommandFactory AMADEUS_FACTORY =
		new CommandFactory()
	{

		@Override
		public FareDrivenCommand getFindMoreFlightsFamilyPanelCommand(
				final FindMoreFlightsUpsellRequest findMoreFlightsFamilyPanelRequest,
				final String pricingType)
		{
			return new FindMoreFlightsUpsellCommandImpl(
			                findMoreFlightsFamilyPanelRequest,
			                pricingType);
		}

		@Override
		public FareDrivenCommand	getFlexPricerAwardCalendarCommand(
				final LightAwardCalendarRequest sliceAndDiceCalendarRequest,
				final String pricingType)
		{
					return new FlexPricerAwardCalendarCommandImpl(
							sliceAndDiceCalendarRequest,
							pricingType);
		}

		@Override
		public FareDrivenCommand getFlexPricerAwardFamilyPanelCommand(
				final LightAwardFamilyPanelRequest sliceAndDiceFamilyPanelRequest,
				final String pricingType)
		{
			return new FlexPricerAwardUpsellCommandImpl(
					sliceAndDiceFamilyPanelRequest,
					pricingType);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		FareDrivenCommand getFlexPricerCalendarCommand(
				final LightCalendarRequest sliceAndDiceCnlCalendarRequest,
				final String pricingType,
				final boolean isExtended,
				final boolean isCCPInOWD)
		{
			// Both flags pass through unchanged. The factory decides nothing about extended
			// calendars.
			return new FlexPricerCalendarCommandImpl(sliceAndDiceCnlCalendarRequest,
			                                             pricingType,
			                                             isExtended,
			                                             isCCPInOWD);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		FareDrivenCommand getFlexPricerFamilyPanelCommand(
				final LightFamilyPanelRequest sliceAndDiceCnlFamilyPanelRequest,
				final String pricingType)
		{
			return new FlexPricerUpsellCommandImpl(sliceAndDiceCnlFamilyPanelRequest, pricingType);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		FareDrivenCommand getTicketChangerCalendarCommand(final String pricingType)
		{
			// Ticket changer commands take only the pricing type and no request object, unlike the
			// flex pricer commands above.
			return new TicketChangerCalendarCommandImpl(pricingType);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		FareDrivenCommand getTicketChangerFamilyPanelCommand(final String pricingType)
		{
			return new TicketChangerUpsellCommandImpl(pricingType);
		}

	};

	/**
	 * Gets CommandFactory Instance associated to a GDS.
	 * @param pricingSystemName
	 * 							name of the pricing system (currently ignored)
	 * @return CommandFactory represents a Builder of FlexPricer Commands
	 */
	static CommandFactory getInstanceByGDS(final String pricingSystemName)
	{
		// The pricing system name is ignored, so every caller gets the same shared instance.
		return AMADEUS_FACTORY;
	}

	/**
	 * Private, so no code outside this class can create another factory.
	 */
	private CommandFactory()
	{
		// Just to avoid instantiation
	}

	/**
	 * These three are public. The rest are package-private and can be called only from this
	 * package.
	 */
	public abstract FareDrivenCommand getFindMoreFlightsFamilyPanelCommand(
			final FindMoreFlightsUpsellRequest findMoreFlightsFamilyPanelRequest,
			final String pricingType);

	public abstract FareDrivenCommand getFlexPricerAwardCalendarCommand(
			   final LightAwardCalendarRequest sliceAndDiceCalendarRequest,
			   final String pricingType);

	public abstract FareDrivenCommand getFlexPricerAwardFamilyPanelCommand(
			final LightAwardFamilyPanelRequest sliceAndDiceFamilyPanelRequest,
			final String pricingType);

	/**
	 * Gets the FlexPricer Calendar Command.
	 * @param sliceAndDiceCnlCalendarRequest
	 * 										request for Calendar Flight Pricing
	 * 										based on SliceAndDice principle
	 * @param pricingType
	 * 				pricing type of the request
	 * @param isExtended whether the calendar is extended
	 * @param isCCPInOWD CCP in OWD flag passed to the command
	 * @return
	 * 			FareDrivenCommand instance
	 */
    abstract FareDrivenCommand  getFlexPricerCalendarCommand(
    		                    final LightCalendarRequest sliceAndDiceCnlCalendarRequest,
    		                    final String pricingType,
    		                    final boolean isExtended,
    		                    final boolean isCCPInOWD);

    /**
	 * Gets the FlexPricer Family Panel Command.
	 * @param sliceAndDiceCnlFamilyPanelRequest
	 * 										request for Family Panel based
	 * 										on SliceAndDice principle
	 * @param pricingType
	 * 			pricing type of the request
	 * @return
	 * 			FareDrivenCommand instance
	 */
    abstract FareDrivenCommand getFlexPricerFamilyPanelCommand(
    		                final LightFamilyPanelRequest sliceAndDiceCnlFamilyPanelRequest,
    		                final String pricingType);
    /**
     * Gets the Ticket Changer Calendar Command
     * @param pricingType
     *              pricing type of the request
     * @return type of command
     */
    abstract FareDrivenCommand getTicketChangerCalendarCommand( final String pricingType);
    /**
     * Gets the Ticket Changer Family Panel Command
     * @param pricingType
     *            pricing type of the request
     * @return type of command
     */
    abstract FareDrivenCommand getTicketChangerFamilyPanelCommand(final String pricingType);

}
