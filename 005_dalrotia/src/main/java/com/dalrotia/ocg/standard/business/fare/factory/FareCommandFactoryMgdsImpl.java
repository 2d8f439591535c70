/*
 * Maps each fare command request in FareCommandFactoryInterface to a concrete command class,
 * mostly from the mgds access packages, or throws UnsupportedOperationException for operations
 * this implementation does not offer. Each supported method builds a new command object on every
 * call, so separate callers never share a command's state. The class has no instance fields; its
 * only field is a public static flag. For informative pricing, the createPNR flag chooses between
 * a command that creates a PNR and a flight price command. The single-view variant always gets the
 * flight price command.
 */
package com.dalrotia.ocg.standard.business.fare.factory;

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
import com.dalrotia.ocg.standard.access.mgds.air.DisplayMinimumConnectingTimeCommandImpl;
import com.dalrotia.ocg.standard.access.mgds.converter.currencyconversion.CurrencyConversionCommandImpl;
import com.dalrotia.ocg.standard.access.mgds.fare.BundleLongSellCommandImpl;
import com.dalrotia.ocg.standard.access.mgds.fare.CreateFareDiscountCommandImpl;
import com.dalrotia.ocg.standard.access.mgds.fare.CreateNameElementCommandImpl;
import com.dalrotia.ocg.standard.access.mgds.fare.DisplayFareRuleCommandImpl;
import com.dalrotia.ocg.standard.access.mgds.fare.FareDiscountCommandImpl;
import com.dalrotia.ocg.standard.access.mgds.fare.FareSearchCommandImpl;
import com.dalrotia.ocg.standard.access.mgds.fare.FlightPriceCommandImpl;
import com.dalrotia.ocg.standard.access.mgds.fare.IgnoreCommandImpl;
import com.dalrotia.ocg.standard.access.mgds.fare.InformativePricingPNRCreateCommandImpl;
import com.dalrotia.ocg.standard.access.mgds.fare.LongSellCommandImpl;
import com.dalrotia.ocg.standard.access.mgds.fare.PricePNRCreateCommandImpl;
import com.dalrotia.ocg.standard.access.mgds.fare.RetrieveCommandImpl;
import com.dalrotia.ocg.standard.access.mgds.fare.TemporaryTicketingModeCommandImpl;
import com.dalrotia.ocg.standard.business.farecommon.FareCommandFactoryInterface;

import java.io.Serializable;

/**
 * Fare Command Factory implementation for Mgds Gds
 */
public class FareCommandFactoryMgdsImpl 	implements FareCommandFactoryInterface,
                                                MultiThreadModel, Serializable {

	@Override
	public IgnoreCommand newIgnoreCommand() {
		// A new IgnoreCommandImpl is built per call, so state set on one ignore command never
		// reaches the next caller.
		return new IgnoreCommandImpl();
	}

	@Override
	public TemporaryTicketingModeCommand newTemporaryTicketingModeCommand() {
		return new TemporaryTicketingModeCommandImpl();
	}

	@Override
	public CreateNameElementCommand newCreateNameElementCommand() 	throws UnsupportedOperationException {
		// The throws clause names an unchecked exception and this body never throws it, so callers
		// always receive a CreateNameElementCommandImpl.
		return new CreateNameElementCommandImpl();
	}

	@Override
	public CreateFareDiscountCommand newCreateFareDiscountCommand()		throws UnsupportedOperationException {
		// This creates the discount element; the separate FareDiscountCommand below is served by
		// FareDiscountCommandImpl, a different class.
		return new CreateFareDiscountCommandImpl();
	}

    /**
     * {@inheritDoc}
     *
     * @see FareCommandFactoryInterface#newCreateSubscriberCommand()
     */
	@Override
    public CreateSubscriberCommand newCreateSubscriberCommand() throws UnsupportedOperationException {
        // UnsupportedOperationException is unchecked, so a caller that reaches this method fails
        // at run time, not at compile time.
        throw new UnsupportedOperationException("Method " +
                "newCreateSubscriberCommand is not supported"); //$NON-NLS-1$
    }

	@Override
	public CreateBilletPrimeFareDiscountCommand newCreateBilletPrimeFareDiscountCommand()		throws UnsupportedOperationException {
		// The billet prime variant of fare discount creation is not offered here, although the
		// plain variant above is.
		throw new UnsupportedOperationException("Method newCreateBilletPrimeFareDiscountCommand is not supported");
	}

	@Override
	public DisplayMinimumConnectingTimeCommand newDisplayMinimumConnectingTimeCommand()
			throws UnsupportedOperationException {
		// Unlike most commands here, this implementation comes from the mgds air package rather
		// than the fare package.
		return new DisplayMinimumConnectingTimeCommandImpl();
	}

	@Override
	public LongSellCommand newLongSellCommand() throws UnsupportedOperationException {
		return new LongSellCommandImpl();
	}

	@Override
	public BundleLongSellCommand newBundleLongSellCommand() throws UnsupportedOperationException {
		// Bundle long sell has its own implementation class, separate from the plain long sell
		// above.
		return new BundleLongSellCommandImpl();
	}

	@Override
	public PriceItineraryCommand newPriceItineraryCommand()	throws UnsupportedOperationException {
		// A plain price-itinerary request is served by PricePNRCreateCommandImpl.
		return new PricePNRCreateCommandImpl();
    }

    @Override
    public PriceItineraryCommand newPriceItineraryCommandForNotes() throws UnsupportedOperationException {
        // Only the notes variant of price itinerary is refused; the plain variant above returns a
        // command.
        throw new UnsupportedOperationException("Method " +
                "newPriceItineraryCommandForNotes is not supported"); 
    }

    @Override
    public InformativePricingCommand newInformativePricingCommand(
	        boolean subsequentRequest, boolean createPNR,
	        InformativePricingRequestCommonInterface request)
			throws UnsupportedOperationException {

	    // Only createPNR picks the command class. For example, createPNR=true with
	    // subsequentRequest=false gives InformativePricingPNRCreateCommandImpl(false).
	    if (createPNR)  {
            // The subsequentRequest flag reaches only this PNR-creating command.
            return new InformativePricingPNRCreateCommandImpl(subsequentRequest);
	    } else {
	        // With createPNR=false, the result is a FlightPriceCommandImpl built with the string
	        // "FlightPriceRQ", whatever subsequentRequest holds.
	        return new FlightPriceCommandImpl("FlightPriceRQ");
        }
    }

    /**
     * The field is public and static, so an assignment from any class changes the one value shared
     * by every instance.
     */
    public static boolean S_DEBUG = false;
    @Override
    public InformativePricingCommand newInformativePricingCommandForSingleView(
            boolean subsequentRequest, boolean createPNR,
            InformativePricingRequestCommonInterface request) throws UnsupportedOperationException {

        // This method ignores createPNR and always returns a flight price command, built with
        // "FlightPriceSVRQ" rather than the "FlightPriceRQ" that the non-PNR branch above uses.
        return new FlightPriceCommandImpl("FlightPriceSVRQ");
    }

    /**
     * {@inheritDoc}
     *
     * @see FareCommandFactoryInterface#newMultiplePriceItineraryCommand()
     */
	@Override
    public MultiplePriceItineraryCommand newMultiplePriceItineraryCommand() throws UnsupportedOperationException {
        // Multiple-itinerary pricing is refused, so callers must price one itinerary at a time
        // through this factory.
        throw new UnsupportedOperationException("Method " +
                "newMultiplePriceItineraryCommand is not supported"); //$NON-NLS-1$
    }

	@Override
	public ValuePricerCommand newValuePricerCommand()								throws UnsupportedOperationException
	{
		// A value pricer request is answered with FareSearchCommandImpl.
		return new FareSearchCommandImpl();
	}

	@Override
	public CurrencyConversionCommand newCurrencyConversionCommand()		throws UnsupportedOperationException
	{
		// The currency conversion implementation comes from the mgds converter package.
		return new CurrencyConversionCommandImpl();
	}

	@Override
	public RetrieveCommand newRetrieveCommand()		throws UnsupportedOperationException
	{
		// The no-argument retrieve always throws. Callers must use the overload that takes a
		// retrieve type, which returns RetrieveCommandImpl.
		throw new UnsupportedOperationException("Method newRetrieveCommand is not supported");
	}

	@Override
	public DisplayFareRulesCommand newDisplayFareRulesCommand() throws UnsupportedOperationException
	{
		// Fare rules display is served by DisplayFareRuleCommandImpl.
		return new DisplayFareRuleCommandImpl();
	}


	@Override
	public FareQuoteDebugRecordCommand newFareQuoteDebugRecordCommand() throws UnsupportedOperationException
	{
		// No fare quote debug record command exists for this factory.
		throw new UnsupportedOperationException("Method newFareQuoteDebugRecordCommand is not supported");
	}

	@Override
	public RetrieveCommand newRetrieveCommand(int retrieveType)	throws UnsupportedOperationException
	{
		// retrieveType is not passed on. Values 0 and 5, for example, both yield the same
		// RetrieveCommandImpl.
		return new RetrieveCommandImpl();
	}

	@Override
	public FareDiscountCommand newFareDiscountCommand() throws UnsupportedOperationException {
		// This returns a command object, unlike the billet prime discount, which throws.
		return new FareDiscountCommandImpl();
	}

    @Override
    public RepriceWithBookingClassCommand newRepriceWithBookingClassCommand()
            throws UnsupportedOperationException {
        // Rebooking-class repricing is refused, and the message names Mgds.
        throw new UnsupportedOperationException(
                "Method newRepriceWithBookingClassCommand is not supported in Mgds");
    }

    @Override
    public RepriceWithLowestFareCommand newRepriceWithLowestFareCommand() throws UnsupportedOperationException {
        // Lowest-fare repricing is refused here as well.
        throw new UnsupportedOperationException("Method newRepriceWithLowestFareCommand is not supported in Mgds"); 
    }

    @Override
    public ReissueConfirmedPricingCommand newReissueConfirmedPricingCommand() throws UnsupportedOperationException {
        // Reissue of confirmed pricing has no command here.
        throw new UnsupportedOperationException("Method newReissueConfirmedPricingCommand is not supported in Mgds"); 
    }

    @Override
    public PNRRetrieveCommand newPNRRetrieveCommand() throws UnsupportedOperationException {
        // PNR retrieval through this fare factory always throws, even though the fare-level
        // retrieve overload returns a command.
        throw new UnsupportedOperationException("Method newPNRRetrieveCommand is not supported"); 
    }

    @Override
    public DeleteElementCommand newDeleteElementCommand() throws UnsupportedOperationException {
        // Element deletion is refused with UnsupportedOperationException on every call.
        throw new UnsupportedOperationException("Method newPNRRetrieveCommand is not supported"); 
    }

    @Override
    public RebookFarePriceCommand newRebookFarePriceCommand() throws UnsupportedOperationException {
        // Rebook pricing is refused here.
        throw new UnsupportedOperationException("Method newRebookFarePriceCommand is not supported"); 
    }
    @Override
    public RollbackTransactionCommand newRollbackTransactionCommand()	throws UnsupportedOperationException
    {
        // Transaction rollback is refused, so a caller cannot obtain a rollback command from this
        // factory.
        throw new UnsupportedOperationException("Method newRollbackTransactionCommandImpl is not supported");
    }

    @Override
    public TicketReferenceCommand newTicketReferenceCommand()	throws UnsupportedOperationException
    {
        // Ticket reference commands are refused here.
        throw new UnsupportedOperationException("Method newTicketReferenceCommand is not supported");
    }

	@Override
	public CreatePriceSchemeReferenceOverrideCommandImpl newCreatePriceSchemeReferenceOverrideTransactionCommand()
		throws UnsupportedOperationException
		{
		// The declared return type is a concrete class from the cryptic access package, but this
		// method never returns one and always throws.
		throw new UnsupportedOperationException("Method newCreatePriceSchemeReferenceOverrideTransactionCommand is not supported");
		}

	@Override
	public PriceItineraryCommand newPriceItineraryCommandForTLA() throws UnsupportedOperationException
	{
	    // The ticketless-access variant of price itinerary always throws, while the plain variant
	    // returns PricePNRCreateCommandImpl.
	    throw new UnsupportedOperationException("No support for Ticketless Access Carrier");
	}

    @Override
    public ICreateTstFromPricingCommand newTicketFromPricingCommand() throws UnsupportedOperationException
    {
        // TST creation from pricing is not offered, so callers must not rely on this factory after
        // pricing.
        throw new UnsupportedOperationException("Method newTicketFromPricingCommandImpl is not supported");
    }

}
