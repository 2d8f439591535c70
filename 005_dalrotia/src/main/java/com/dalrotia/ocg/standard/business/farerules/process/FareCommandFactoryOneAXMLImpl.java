/*
 * Supplies fare commands for a FareContext that can serve only fare rules display.
 * newDisplayFareRulesCommand returns a new DisplayFareRulesCommandImpl from the web services
 * access layer. DisplayFareRulesRequestImpl.execute fetches that command through
 * FareContext.getFareCommandFactory and runs it with itself and the context's verb handler. Every
 * other factory method throws UnsupportedOperationException as soon as it is called, so a context
 * built around this factory, as FareRulesExcutionHelper.getFareContext builds one, fails fast on
 * any other fare request. The class has no fields, so calls share no state through an instance.
 */
package com.dalrotia.ocg.standard.business.farerules.process;

import com.dalrotia.jcp.standard.access.interfaces.pnr.air.sell.bundle.BundleLongSellCommand;
import com.dalrotia.jcp.standard.access.interfaces.pnr.cancelelement.DeleteElementCommand;
import com.dalrotia.jcp.standard.access.interfaces.pnr.ignore.RollbackTransactionCommand;
import com.dalrotia.jcp.standard.access.interfaces.pnr.retrieve.PNRRetrieveCommand;
import com.dalrotia.ocg.framework.factory.MultiThreadModel;
import com.dalrotia.ocg.standard.access.cryptic.fare.CreatePriceSchemeReferenceOverrideCommandImpl;
import com.dalrotia.ocg.standard.access.interfaces.fare.CreateBilletPrimeFareDiscountCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.CreateFareDiscountCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.CreateNameElementCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.CreateSubscriberCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.CurrencyConversionCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.DisplayFareRulesCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.DisplayMinimumConnectingTimeCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.FareDiscountCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.FareQuoteDebugRecordCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.IgnoreCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.LongSellCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.MultiplePriceItineraryCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.RebookFarePriceCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.ReissueConfirmedPricingCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.RepriceWithBookingClassCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.RepriceWithLowestFareCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.RetrieveCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.TemporaryTicketingModeCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.TicketReferenceCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.ValuePricerCommand;
import com.dalrotia.ocg.standard.access.interfaces.informativepricing.InformativePricingCommand;
import com.dalrotia.ocg.standard.access.interfaces.informativepricing.InformativePricingRequestCommonInterface;
import com.dalrotia.ocg.standard.access.interfaces.ticket.ICreateTstFromPricingCommand;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.farerules.DisplayFareRulesCommandImpl;
import com.dalrotia.ocg.standard.business.farecommon.FareCommandFactoryInterface;

/**
 * Implements MultiThreadModel alongside the factory interface; with no instance fields, concurrent
 * calls on one instance cannot interfere through this object, and each call either throws or
 * builds a fresh command.
 */
public class FareCommandFactoryOneAXMLImpl implements FareCommandFactoryInterface, MultiThreadModel {

	/**
	 * @see com.dalrotia.ocg.standard.business.farecommon.FareCommandFactoryInterface#newIgnoreCommand()
	 */
	@Override
	public IgnoreCommand newIgnoreCommand() {
		// UnsupportedOperationException is unchecked, so this method can throw it without a throws
		// clause, and callers such as a request's execute method are not forced to catch it; the
		// call stops before any command exists.
		throw new UnsupportedOperationException("Not Implemented Method for 1AXML Amadeus Provider");
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.farecommon.FareCommandFactoryInterface#newTemporaryTicketingModeCommand()
	 */
	@Override
	public TemporaryTicketingModeCommand newTemporaryTicketingModeCommand() {
		// The factory throws before creating anything, so a caller never receives a null command
		// from this class: it gets either this exception or, for fare rules only, a new instance.
		throw new UnsupportedOperationException("Not Implemented Method for 1AXML Amadeus Provider");
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.farecommon.FareCommandFactoryInterface#newCreateNameElementCommand()
	 */
	@Override
	public CreateNameElementCommand newCreateNameElementCommand() throws UnsupportedOperationException {
		// From here on the throws clause names the unchecked exception as documentation only; the
		// compiler still does not oblige callers to catch it, matching the two methods above that
		// omit the clause.
		throw new UnsupportedOperationException("Not Implemented Method for 1AXML Amadeus Provider");
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.farecommon.FareCommandFactoryInterface#newCreateFareDiscountCommand()
	 */
	@Override
	public CreateFareDiscountCommand newCreateFareDiscountCommand() throws UnsupportedOperationException {
		// Discount creation is rejected the same way; a flow that needs it must run with a context
		// whose factory is another implementation of FareCommandFactoryInterface.
		throw new UnsupportedOperationException("Not Implemented Method for 1AXML Amadeus Provider");
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.farecommon.FareCommandFactoryInterface#newCreateSubscriberCommand()
	 */
	@Override
	public CreateSubscriberCommand newCreateSubscriberCommand() throws UnsupportedOperationException {
		throw new UnsupportedOperationException("Not Implemented Method for 1AXML Amadeus Provider");
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.farecommon.FareCommandFactoryInterface#newCreateBilletPrimeFareDiscountCommand()
	 */
	@Override
	public CreateBilletPrimeFareDiscountCommand newCreateBilletPrimeFareDiscountCommand()
			throws UnsupportedOperationException {
		throw new UnsupportedOperationException("Not Implemented Method for 1AXML Amadeus Provider");
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.farecommon.FareCommandFactoryInterface#newDisplayMinimumConnectingTimeCommand()
	 */
	@Override
	public DisplayMinimumConnectingTimeCommand newDisplayMinimumConnectingTimeCommand() throws UnsupportedOperationException {
		throw new UnsupportedOperationException("Not Implemented Method for 1AXML Amadeus Provider");
	}
	
	/**
	 * @see com.dalrotia.ocg.standard.business.farecommon.FareCommandFactoryInterface#newLongSellCommand()
	 */
	@Override
	public LongSellCommand newLongSellCommand() throws UnsupportedOperationException {
		// The sell commands, like the PNR retrieve, element deletion and rollback commands further
		// down, return types imported from the jcp access packages; in this class those imports
		// serve only these method signatures.
		throw new UnsupportedOperationException("Not Implemented Method for 1AXML Amadeus Provider");
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.farecommon.FareCommandFactoryInterface#newBundleLongSellCommand()
	 */
	@Override
	public BundleLongSellCommand newBundleLongSellCommand() throws UnsupportedOperationException {
		// Bundle sell is rejected like plain long sell, with the same message text, so the
		// exception message alone does not tell which factory method was called; the stack trace
		// does.
		throw new UnsupportedOperationException("Not Implemented Method for 1AXML Amadeus Provider");
	}
	
	/**
	 * @see com.dalrotia.ocg.standard.business.farecommon.FareCommandFactoryInterface#newPriceItineraryCommand()
	 */
	@Override
	public PriceItineraryCommand newPriceItineraryCommand() throws UnsupportedOperationException {
		// Every pricing variant here, including the notes, multiple, value pricer and ticketless
		// ones below, is rejected, so no itinerary can be priced through a context built on this
		// factory.
		throw new UnsupportedOperationException("Not Implemented Method for 1AXML Amadeus Provider");
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.farecommon.FareCommandFactoryInterface#newPriceItineraryCommandForNotes()
	 */
	@Override
	public PriceItineraryCommand newPriceItineraryCommandForNotes() throws UnsupportedOperationException {
		throw new UnsupportedOperationException("Not Implemented Method for 1AXML Amadeus Provider");
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.farecommon.FareCommandFactoryInterface#newMultiplePriceItineraryCommand()
	 */
	@Override
	public MultiplePriceItineraryCommand newMultiplePriceItineraryCommand() throws UnsupportedOperationException {
		throw new UnsupportedOperationException("Not Implemented Method for 1AXML Amadeus Provider");
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.farecommon.FareCommandFactoryInterface#newValuePricerCommand()
	 */
	@Override
	public ValuePricerCommand newValuePricerCommand() throws UnsupportedOperationException {
		throw new UnsupportedOperationException("Not Implemented Method for 1AXML Amadeus Provider");
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.farecommon.FareCommandFactoryInterface#newCurrencyConversionCommand()
	 */
	@Override
	public CurrencyConversionCommand newCurrencyConversionCommand() throws UnsupportedOperationException {
		throw new UnsupportedOperationException("Not Implemented Method for 1AXML Amadeus Provider");
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.farecommon.FareCommandFactoryInterface#newFareQuoteDebugRecordCommand()
	 */
	@Override
	public FareQuoteDebugRecordCommand newFareQuoteDebugRecordCommand() throws UnsupportedOperationException {
		throw new UnsupportedOperationException("Not Implemented Method for 1AXML Amadeus Provider");
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.farecommon.FareCommandFactoryInterface#newRetrieveCommand()
	 */
	@Override
	public RetrieveCommand newRetrieveCommand() throws UnsupportedOperationException {
		throw new UnsupportedOperationException("Not Implemented Method for 1AXML Amadeus Provider");
	}

	/**
	 * Overload of newRetrieveCommand taking retrieveType; the argument is never read, so every
	 * value, zero or negative included, ends in the same exception as the no-argument form.
	 */
	@Override
	public RetrieveCommand newRetrieveCommand(int retrieveType) throws UnsupportedOperationException {
		throw new UnsupportedOperationException("Not Implemented Method for 1AXML Amadeus Provider");
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.farecommon.FareCommandFactoryInterface#newDisplayFareRulesCommand()
	 */
	@Override
	public DisplayFareRulesCommand newDisplayFareRulesCommand() throws UnsupportedOperationException {
		// The only method that builds a command: each call returns a new
		// DisplayFareRulesCommandImpl, so no command object is shared between requests.
		// DisplayFareRulesRequestImpl.execute calls it, then passes the request itself and the
		// context's verb handler to the command's execute.
		return new DisplayFareRulesCommandImpl();
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.farecommon.FareCommandFactoryInterface#newFareDiscountCommand()
	 */
	@Override
	public FareDiscountCommand newFareDiscountCommand() throws UnsupportedOperationException {
		throw new UnsupportedOperationException("Not Implemented Method for 1AXML Amadeus Provider");
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.farecommon.FareCommandFactoryInterface#newRepriceWithBookingClassCommand()
	 */
	@Override
	public RepriceWithBookingClassCommand newRepriceWithBookingClassCommand() throws UnsupportedOperationException {
		throw new UnsupportedOperationException("Not Implemented Method for 1AXML Amadeus Provider");
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.farecommon.FareCommandFactoryInterface#newRepriceWithLowestFareCommand()
	 */
	@Override
	public RepriceWithLowestFareCommand newRepriceWithLowestFareCommand() throws UnsupportedOperationException {
		throw new UnsupportedOperationException("Not Implemented Method for 1AXML Amadeus Provider");
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.farecommon.FareCommandFactoryInterface#newReissueConfirmedPricingCommand()
	 */
	@Override
	public ReissueConfirmedPricingCommand newReissueConfirmedPricingCommand() throws UnsupportedOperationException {
		throw new UnsupportedOperationException("Not Implemented Method for 1AXML Amadeus Provider");
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.farecommon.FareCommandFactoryInterface#newPNRRetrieveCommand()
	 */
	@Override
	public PNRRetrieveCommand newPNRRetrieveCommand() throws UnsupportedOperationException {
		throw new UnsupportedOperationException("Not Implemented Method for 1AXML Amadeus Provider");
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.farecommon.FareCommandFactoryInterface#newDeleteElementCommand()
	 */
	@Override
	public DeleteElementCommand newDeleteElementCommand() throws UnsupportedOperationException {
		throw new UnsupportedOperationException("Not Implemented Method for 1AXML Amadeus Provider");
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.farecommon.FareCommandFactoryInterface#newRebookFarePriceCommand()
	 */
	@Override
	public RebookFarePriceCommand newRebookFarePriceCommand() throws UnsupportedOperationException {
		throw new UnsupportedOperationException("Not Implemented Method for 1AXML Amadeus Provider");
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.farecommon.FareCommandFactoryInterface#newRollbackTransactionCommand()
	 */
	@Override
	public RollbackTransactionCommand newRollbackTransactionCommand() throws UnsupportedOperationException {
		throw new UnsupportedOperationException("Not Implemented Method for 1AXML Amadeus Provider");
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.farecommon.FareCommandFactoryInterface#newTicketReferenceCommand()
	 */
	@Override
	public TicketReferenceCommand newTicketReferenceCommand() throws UnsupportedOperationException {
		throw new UnsupportedOperationException("Not Implemented Method for 1AXML Amadeus Provider");
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.farecommon.FareCommandFactoryInterface#newCreatePriceSchemeReferenceOverrideTransactionCommand()
	 */
	@Override
	public CreatePriceSchemeReferenceOverrideCommandImpl newCreatePriceSchemeReferenceOverrideTransactionCommand() throws UnsupportedOperationException {
		// Unlike the other methods, the declared return type is the concrete class
		// CreatePriceSchemeReferenceOverrideCommandImpl rather than an interface; the method still
		// only throws.
		throw new UnsupportedOperationException("Not Implemented Method for 1AXML Amadeus Provider");
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.farecommon.FareCommandFactoryInterface#newPriceItineraryCommandForTLA()
	 */
	@Override
	public PriceItineraryCommand newPriceItineraryCommandForTLA() throws UnsupportedOperationException {
		// The message here differs from the shared text used elsewhere, so logs can tell this
		// rejection apart from the others in the class.
		throw new UnsupportedOperationException("No support for Ticketless Access Carrier");
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.farecommon.FareCommandFactoryInterface#newInformativePricingCommand(boolean,
	 *      boolean, com.dalrotia.ocg.standard.access.interfaces.informativepricing.InformativePricingRequestCommonInterface)
	 */
	@Override
	public InformativePricingCommand newInformativePricingCommand(boolean subsequentRequest, boolean createPNR,
			InformativePricingRequestCommonInterface request) throws UnsupportedOperationException {
		// Neither flag nor the request argument is read; a null request still yields this
		// exception rather than a NullPointerException.
		throw new UnsupportedOperationException("Not Implemented Method for 1AXML Amadeus Provider");
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.farecommon.FareCommandFactoryInterface#newInformativePricingCommandForSingleView(boolean,
	 *      boolean, com.dalrotia.ocg.standard.access.interfaces.informativepricing.InformativePricingRequestCommonInterface)
	 */
	@Override
	public InformativePricingCommand newInformativePricingCommandForSingleView(boolean subsequentRequest,
			boolean createPNR, InformativePricingRequestCommonInterface request) throws UnsupportedOperationException {
		// Behaves exactly like the informative pricing method above: all three arguments are
		// ignored and the same message is thrown.
		throw new UnsupportedOperationException("Not Implemented Method for 1AXML Amadeus Provider");
	}
	
	/**
	 * @see com.dalrotia.ocg.standard.business.farecommon.FareCommandFactoryInterface#newTicketFromPricingCommand()
	 */
    @Override
    public ICreateTstFromPricingCommand newTicketFromPricingCommand() throws UnsupportedOperationException {
        // This message names the method rather than the provider, unlike the shared text in the
        // other methods of this class.
        throw new UnsupportedOperationException("Method newTicketFromPricingCommandImpl is not supported");
    }
}
