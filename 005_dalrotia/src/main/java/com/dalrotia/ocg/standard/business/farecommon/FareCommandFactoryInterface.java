package com.dalrotia.ocg.standard.business.farecommon;

import com.dalrotia.jcp.standard.access.interfaces.pnr.air.sell.bundle.BundleLongSellCommand;
import com.dalrotia.jcp.standard.access.interfaces.pnr.cancelelement.DeleteElementCommand;
import com.dalrotia.jcp.standard.access.interfaces.pnr.ignore.RollbackTransactionCommand;
import com.dalrotia.jcp.standard.access.interfaces.pnr.retrieve.PNRRetrieveCommand;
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

/**
 * Factory interface for the different faring commands
 * 
 */
public interface FareCommandFactoryInterface {

    /**
     * Returns a new {@link IgnoreCommand} object of the underlying implementation.
     * 
     * @return IgnoreCommand command
     * @throws UnsupportedOperationException
     */
    public IgnoreCommand newIgnoreCommand() throws UnsupportedOperationException;

    /**
     * Returns a new {@link TemporaryTicketingModeCommand} object of the underlying implementation.
     * 
     * @return TemporaryTicketingModeCommand command
     * @throws UnsupportedOperationException
     */
    public TemporaryTicketingModeCommand newTemporaryTicketingModeCommand()
            throws UnsupportedOperationException;

    /**
     * Returns a new {@link CreateNameElementCommand} object of the underlying implementation.
     * 
     * @return a new CreateNameElementCommand command
     * @throws UnsupportedOperationException
     */
    public CreateNameElementCommand newCreateNameElementCommand() throws UnsupportedOperationException;

    /**
     * Returns a new {@link CreateFareDiscountCommand} object of the underlying implementation.
     * 
     * @return a new CreateFareDiscountCommand command
     * @throws UnsupportedOperationException
     */
    public CreateFareDiscountCommand newCreateFareDiscountCommand() throws UnsupportedOperationException;

    /**
     * Returns a new {@link CreateSubscriberCommand} object of the underlying implementation.
     * 
     * @return CreateSubscriberCommand
     * @throws UnsupportedOperationException
     */
    public CreateSubscriberCommand newCreateSubscriberCommand() throws UnsupportedOperationException;

    /**
     * Returns a new {@link CreateBilletPrimeFareDiscountCommand} object of the underlying implementation.
     * 
     * @return CreateBilletPrimeFareDiscountCommand
     * @throws UnsupportedOperationException
     */
    public CreateBilletPrimeFareDiscountCommand newCreateBilletPrimeFareDiscountCommand()
            throws UnsupportedOperationException;

    /**
     * Returns a new {@link DisplayMinimumConnectingTimeCommand} object of the underlying implementation.
     * 
     * @return DisplayMinimumConnectingTimeCommand
     * @throws UnsupportedOperationException
     */
    public DisplayMinimumConnectingTimeCommand newDisplayMinimumConnectingTimeCommand()
            throws UnsupportedOperationException;

    /**
     * Returns a new LongSellCommand object of the underlying implementation.
     * 
     * @return LongSellCommand
     * @throws UnsupportedOperationException
     */
    public LongSellCommand newLongSellCommand() throws UnsupportedOperationException;

    /**
     * Returns a new BundleLongSellCommand object of the underlying implementation.
     * 
     * @return BundleLongSellCommand
     * @throws UnsupportedOperationException
     */
    public BundleLongSellCommand newBundleLongSellCommand() throws UnsupportedOperationException;

    /**
     * 
     * Returns a new PriceItineraryCommand object of the underlying implementation.
     * 
     * @return PriceItineraryCommand
     * @throws UnsupportedOperationException
     */
    public PriceItineraryCommand newPriceItineraryCommand() throws UnsupportedOperationException;

    /**
     * 
     * Returns a new PriceItineraryCommand for notes.
     * 
     * @return PriceItineraryCommand
     * @throws UnsupportedOperationException
     */
    public PriceItineraryCommand newPriceItineraryCommandForNotes() throws UnsupportedOperationException;

    /**
     * 
     * Returns a new PriceItineraryCommand for TLA.
     * 
     * @return PriceItineraryCommand
     * @throws UnsupportedOperationException
     */
    public PriceItineraryCommand newPriceItineraryCommandForTLA() throws UnsupportedOperationException;

    /**
     * Returns a new InformativePricingCommand object of the underlying
     * implementation.
     * 
     * @param sameBookingClassDesired
     * @param sameBookingClassPrice
     * @param infoRequest
     * @return InformativePricingCommand
     * @throws UnsupportedOperationException
     */
    public InformativePricingCommand newInformativePricingCommand(boolean sameBookingClassDesired,
            boolean sameBookingClassPrice, InformativePricingRequestCommonInterface infoRequest)
            throws UnsupportedOperationException;

    /**
     * Returns a new InformativePricingCommand object of the underlying
     * implementation for the single view.
     * 
     * @param sameBookingClassDesired
     *            indicating if the passenger wants to be accommodated in the same booking class
     * @param sameBookingClassPrice
     *            indicating if the passenger wants a fare in the same booking class
     * @param infoRequest
     *            the informative pricing request
     * @return InformativePricingCommand new command instance
     * @throws UnsupportedOperationException
     */
    public InformativePricingCommand newInformativePricingCommandForSingleView(boolean sameBookingClassDesired,
            boolean sameBookingClassPrice, InformativePricingRequestCommonInterface infoRequest)
            throws UnsupportedOperationException;

    /**
     * Returns a new MultiplePriceItineraryCommand object of the underlying implementation.
     * 
     * @return MultiplePriceItineraryCommand
     * @throws UnsupportedOperationException
     */
    public MultiplePriceItineraryCommand newMultiplePriceItineraryCommand() throws UnsupportedOperationException;

    /**
     * Returns a new FareQuoteDebugRecordCommand object of the underlying implementation.
     * 
     * @return FareQuoteDebugRecordCommand
     * @throws UnsupportedOperationException
     */
    public FareQuoteDebugRecordCommand newFareQuoteDebugRecordCommand() throws UnsupportedOperationException;

    /**
     * Returns a new ValuePricerCommand object of the underlying implementation.
     * 
     * @return ValuePricerCommand
     * @throws UnsupportedOperationException
     */
    public ValuePricerCommand newValuePricerCommand() throws UnsupportedOperationException;

    /**
     * Returns a new CurrencyConversionCommand object of the underlying implementation.
     * 
     * @return CurrencyConversionCommand
     * @throws UnsupportedOperationException
     */
    public CurrencyConversionCommand newCurrencyConversionCommand() throws UnsupportedOperationException;

    /**
     * Returns a new RetrieveCommand object of the underlying implementation.
     * 
     * @return RetrieveCommand
     * @throws UnsupportedOperationException
     */
    public RetrieveCommand newRetrieveCommand() throws UnsupportedOperationException;

    /**
     * Returns a new DisplayFareRulesCommand object of the underlying implementation.
     * 
     * @return DisplayFareRulesCommand
     * @throws UnsupportedOperationException
     */
    public DisplayFareRulesCommand newDisplayFareRulesCommand() throws UnsupportedOperationException;

    /**
     * Returns a new RetrieveCommand object of the underlying implementation for the given retrieve type.
     * 
     * @param retrieveType
     *            the retrieve type
     * @return RetrieveCommand
     * @throws UnsupportedOperationException
     */
    public RetrieveCommand newRetrieveCommand(int retrieveType) throws UnsupportedOperationException;

    /**
     * Returns a new FareDiscountCommand object of the underlying implementation.
     * 
     * @return FareDiscountCommand
     * @throws UnsupportedOperationException
     */
    public FareDiscountCommand newFareDiscountCommand() throws UnsupportedOperationException;

    /**
     * Returns a new PNRRetrieveCommand.
     * 
     * @return PNRRetrieveCommand
     * @throws UnsupportedOperationException
     */
    public PNRRetrieveCommand newPNRRetrieveCommand() throws UnsupportedOperationException;

    /**
     * Returns a new DeleteElementCommand object of the underlying implementation.
     * 
     * @return DeleteElementCommand
     * @throws UnsupportedOperationException
     */
    public DeleteElementCommand newDeleteElementCommand() throws UnsupportedOperationException;

    /**
     * Returns a new RebookFarePriceCommand object of the underlying implementation.
     * 
     * @return RebookFarePriceCommand
     * @throws UnsupportedOperationException
     */
    public RebookFarePriceCommand newRebookFarePriceCommand() throws UnsupportedOperationException;

    /**
     * Returns a new RepriceWithBookingClassCommand object of the underlying implementation.
     * 
     * @return RepriceWithBookingClassCommand
     * @throws UnsupportedOperationException
     */
    public RepriceWithBookingClassCommand newRepriceWithBookingClassCommand() throws UnsupportedOperationException;

    /**
     * Returns a new RepriceWithLowestFareCommand object of the underlying implementation.
     * 
     * @return RepriceWithLowestFareCommand
     * @throws UnsupportedOperationException
     */
    public RepriceWithLowestFareCommand newRepriceWithLowestFareCommand() throws UnsupportedOperationException;

    /**
     * Returns a new ReissueConfirmedPricingCommand object of the underlying implementation.
     * 
     * @return ReissueConfirmedPricingCommand
     * @throws UnsupportedOperationException
     */
    public ReissueConfirmedPricingCommand newReissueConfirmedPricingCommand() throws UnsupportedOperationException;

    /**
     * Returns a new RollbackTransactionCommand object of the underlying implementation.
     * 
     * @return RollbackTransactionCommand
     * @throws UnsupportedOperationException
     */
    public RollbackTransactionCommand newRollbackTransactionCommand() throws UnsupportedOperationException;

    /**
     * Returns a new TicketReferenceCommand object of the underlying implementation.
     * 
     * @return TicketReferenceCommand
     * @throws UnsupportedOperationException
     */
    public TicketReferenceCommand newTicketReferenceCommand() throws UnsupportedOperationException;

    /**
     * Returns a new CreatePriceSchemeReferenceOverrideCommand object.
     * 
     * @return CreatePriceSchemeReferenceOverrideCommand
     * @throws UnsupportedOperationException
     */
    public CreatePriceSchemeReferenceOverrideCommandImpl newCreatePriceSchemeReferenceOverrideTransactionCommand()
            throws UnsupportedOperationException;

    /**
     * Returns a new TicketFromPricingCommand object.
     * 
     * @return TicketFromPricingCommand
     * @throws UnsupportedOperationException
     */
    public ICreateTstFromPricingCommand newTicketFromPricingCommand() throws UnsupportedOperationException;

}
