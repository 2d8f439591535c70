/*
 * Builds the fare command objects used for the 1A provider, one factory method per operation. Most
 * methods return a fresh command instance on each call and keep no state between calls. Operations
 * this provider does not offer throw UnsupportedOperationException. The bundle long sell command
 * comes from the air-booking access service's 1A factory. Informative pricing is routed through
 * the static helper getInstanceOfInformativePricingCommand, which picks a request version and
 * implementation from the request itself.
 */
package com.dalrotia.ocg.standard.business.fare.factory;

import com.dalrotia.jcp.standard.access.interfaces.pnr.air.AirBookingCommandFactory;
import com.dalrotia.jcp.standard.access.interfaces.pnr.air.IAirBookingAccessService;
import com.dalrotia.jcp.standard.access.interfaces.pnr.air.sell.bundle.BundleLongSellCommand;
import com.dalrotia.jcp.standard.access.interfaces.pnr.cancelelement.DeleteElementCommand;
import com.dalrotia.jcp.standard.access.interfaces.pnr.ignore.RollbackTransactionCommand;
import com.dalrotia.jcp.standard.access.interfaces.pnr.retrieve.PNRRetrieveCommand;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.factory.MultiThreadModel;
import com.dalrotia.ocg.framework.servicelocator.ObjectFactoryService;
import com.dalrotia.ocg.standard.access.cryptic.fare.CreateBilletPrimeFareDiscountCommandImpl;
import com.dalrotia.ocg.standard.access.cryptic.fare.CreatePriceSchemeReferenceOverrideCommandImpl;
import com.dalrotia.ocg.standard.access.cryptic.fare.CreateSubscriberCommandImpl;
import com.dalrotia.ocg.standard.access.cryptic.fare.CurrencyConversionCommandImpl;
import com.dalrotia.ocg.standard.access.cryptic.fare.DisplayFareRulesCommandImpl;
import com.dalrotia.ocg.standard.access.cryptic.fare.DisplayMinimumConnectingTimeCommandImpl;
import com.dalrotia.ocg.standard.access.cryptic.fare.EnhancedPriceItineraryCommandImpl;
import com.dalrotia.ocg.standard.access.cryptic.fare.FareQuoteDebugRecordCommandImpl;
import com.dalrotia.ocg.standard.access.cryptic.fare.MultiplePriceItineraryCommandImpl;
import com.dalrotia.ocg.standard.access.cryptic.fare.PriceItineraryCommandImpl;
import com.dalrotia.ocg.standard.access.cryptic.fare.TemporaryTicketingModeCommandImpl;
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
import com.dalrotia.ocg.standard.access.interfaces.informativepricing.InformativePricingRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.ticket.ICreateTstFromPricingCommand;
import com.dalrotia.ocg.standard.access.powered.fare.RetrieveCommandImpl;
import com.dalrotia.ocg.standard.access.powered.fare.farediscount.FareDiscountCommandImpl;
import com.dalrotia.ocg.standard.access.powered.fare.reprice.ReissueConfirmedPricingCommandImpl;
import com.dalrotia.ocg.standard.access.powered.fare.reprice.RepriceWithBookingClassCommandImpl;
import com.dalrotia.ocg.standard.access.powered.fare.reprice.RepriceWithLowestFareCommandImpl;
import com.dalrotia.ocg.standard.access.powered.fare.ticketreference.TicketReferenceCommandImpl;
import com.dalrotia.ocg.standard.access.standard.fare.CreateNameElementCommandImpl;
import com.dalrotia.ocg.standard.access.standard.fare.ValuePricerCommandImpl;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.createtstfrompricing.CreateTstFromPricingCommandImpl;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.informativepricing.InformativeBestPricingCommandImpl;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.informativepricing.InformativePricingCommandImpl;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.informativepricing.adaptor.FareInformativeBestPricingCommandAdaptor;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.informativepricing.adaptor.FareInformativePricingCommandAdaptor;
import com.dalrotia.ocg.standard.business.farecommon.FareCommandFactoryInterface;

import java.math.BigDecimal;

/**
 * Returns the different instances of the Fare Jobs for the 1A
 * 
 */
public class FareCommandFactoryImpl implements FareCommandFactoryInterface,
		MultiThreadModel {

	/**
	 * Static because the static informative pricing helper is the only code here that writes to
	 * it, and it uses it only for the forced-version warnings.
	 */
	private static Logger s_logger = LoggerFactory.getLogger(FareCommandFactoryImpl.class);

	public IgnoreCommand newIgnoreCommand()
			throws UnsupportedOperationException {
		// Always throws, so callers must not reach this path for this provider; it names the
		// replacement operation in its message.
		throw new UnsupportedOperationException(
				"This method is no longer implemented; this PNR verb is deprecated; PNR Ignore was replaced by PoweredPNR_AddMultiElements");
	}

	public TemporaryTicketingModeCommand newTemporaryTicketingModeCommand()
			throws UnsupportedOperationException {
		// Each call returns a fresh instance, so callers can configure and run it without
		// affecting other callers.
		return new TemporaryTicketingModeCommandImpl();
	}

	public CreateNameElementCommand newCreateNameElementCommand()
			throws UnsupportedOperationException {
		return new CreateNameElementCommandImpl();
	}

	public CreateFareDiscountCommand newCreateFareDiscountCommand()
			throws UnsupportedOperationException {
		// Unconditionally unsupported here; newFareDiscountCommand is the factory method in this
		// class that returns a working discount command.
		throw new UnsupportedOperationException(
				"Method newCreateFareDiscountCommand is not supported");
	}

	public CreateSubscriberCommand newCreateSubscriberCommand()
			throws UnsupportedOperationException {
		return new CreateSubscriberCommandImpl();
	}

	public CreateBilletPrimeFareDiscountCommand newCreateBilletPrimeFareDiscountCommand()
			throws UnsupportedOperationException {
		return new CreateBilletPrimeFareDiscountCommandImpl();
	}

	public DisplayMinimumConnectingTimeCommand newDisplayMinimumConnectingTimeCommand()
			throws UnsupportedOperationException {
		return new DisplayMinimumConnectingTimeCommandImpl();
	}

	public LongSellCommand newLongSellCommand()
			throws UnsupportedOperationException {
		// Always throws; the message names the operation that replaced this one.
		throw new UnsupportedOperationException(
				"This method is no longer implemented; this verb is deprecated; Air Sell Query was replaced by PoweredPNR_AddMultiElements");
	}
	
	public BundleLongSellCommand newBundleLongSellCommand()
	throws UnsupportedOperationException {
		// The sell command is not built here: the air-booking access service is looked up through
		// ObjectFactoryService on every call, so no reference is cached in this factory.
		IAirBookingAccessService airBookingAccessService = ObjectFactoryService.instance(IAirBookingAccessService.class);
		// Asks the service for its command factory for provider code 1A, the same code this fare
		// factory is registered under in the locator table.
		AirBookingCommandFactory airBookingCmdFactory = airBookingAccessService.getAirBookingAccessCommandfactory("1A");
		return airBookingCmdFactory.newBundleLongSellCommand();
	}


	public PriceItineraryCommand newPriceItineraryCommand()
			throws UnsupportedOperationException {
		// The default pricing command is the enhanced implementation built with its no-argument
		// constructor; compare the TLA variant below.
		return new EnhancedPriceItineraryCommandImpl();
	}

	public PriceItineraryCommand newPriceItineraryCommandForNotes()
			throws UnsupportedOperationException {
		// Notes pricing uses the plain PriceItineraryCommandImpl rather than the enhanced one used
		// by newPriceItineraryCommand.
		return new PriceItineraryCommandImpl();
	}

	public PriceItineraryCommand newPriceItineraryCommandForTLA()
			throws UnsupportedOperationException {
		// Same enhanced class as newPriceItineraryCommand, differing only in the constructor
		// argument false.
		return new EnhancedPriceItineraryCommandImpl(false);
	}

    public InformativePricingCommand newInformativePricingCommand(boolean subsequentRequest, boolean createPNR,
            InformativePricingRequestCommonInterface request) throws UnsupportedOperationException {
        // subsequentRequest is not used, and createPNR is inverted to choose the branch: createPNR
        // false selects the best-pricing path and createPNR true selects the plain informative
        // pricing path.
        return getInstanceOfInformativePricingCommand(!createPNR, request);
    }

    /**
     * Returns a new {@link InformativePricingCommand} for a single per-trip view
     * 
     * @return a new {@link InformativePricingCommand}
     * @throws UnsupportedOperationException
     *             if method is not supported
     */
    public InformativePricingCommand newInformativePricingCommandForSingleView(boolean subsequentRequest,
            boolean createPNR, InformativePricingRequestCommonInterface request) throws UnsupportedOperationException {
        // Delegates unchanged, so the single-view command is chosen by exactly the same rules as
        // newInformativePricingCommand.
        return this.newInformativePricingCommand(subsequentRequest, createPNR, request);
    }



	public MultiplePriceItineraryCommand newMultiplePriceItineraryCommand()
			throws UnsupportedOperationException {
		return new MultiplePriceItineraryCommandImpl();
	}

	public ValuePricerCommand newValuePricerCommand()
			throws UnsupportedOperationException {
		return new ValuePricerCommandImpl();
	}

	public CurrencyConversionCommand newCurrencyConversionCommand()
			throws UnsupportedOperationException {
		return new CurrencyConversionCommandImpl();
	}

	public FareQuoteDebugRecordCommand newFareQuoteDebugRecordCommand()
			throws UnsupportedOperationException {
		return new FareQuoteDebugRecordCommandImpl();
	}

	public RetrieveCommand newRetrieveCommand()
			throws UnsupportedOperationException {
		// The no-argument form passes 2, so it always yields the powered RetrieveCommandImpl.
		return newRetrieveCommand(2);
	}

	public RetrieveCommand newRetrieveCommand(int retrieveType)
			throws UnsupportedOperationException {
		// type 2 selects the powered implementation, anything else the cryptic one
		if (retrieveType == 2) {
			// Only the exact value 2 reaches this branch; for example 0, 1 or -1 all fall through
			// to the cryptic implementation below.
			return new RetrieveCommandImpl();
		} else {
			// Fully qualified because the powered and the cryptic classes share the simple name
			// RetrieveCommandImpl, and the import covers only the powered one.
			return new com.dalrotia.ocg.standard.access.cryptic.fare.RetrieveCommandImpl();
		}
	}

	public DisplayFareRulesCommand newDisplayFareRulesCommand()
			throws UnsupportedOperationException {
		return new DisplayFareRulesCommandImpl();
	}

	public FareDiscountCommand newFareDiscountCommand()
			throws UnsupportedOperationException {
		return new FareDiscountCommandImpl();
	}

	public RepriceWithBookingClassCommand newRepriceWithBookingClassCommand()
			throws UnsupportedOperationException {
		return new RepriceWithBookingClassCommandImpl();
	}

	public RepriceWithLowestFareCommand newRepriceWithLowestFareCommand()
			throws UnsupportedOperationException {
		return new RepriceWithLowestFareCommandImpl();
	}

	public ReissueConfirmedPricingCommand newReissueConfirmedPricingCommand()
			throws UnsupportedOperationException {
		return new ReissueConfirmedPricingCommandImpl();
	}

	public PNRRetrieveCommand newPNRRetrieveCommand()
			throws UnsupportedOperationException {
		// Always throws; PNR retrieval for fares goes through newRetrieveCommand in this class.
		throw new UnsupportedOperationException(
				"Method newPNRRetrieveCommand is not supported");
	}

	public DeleteElementCommand newDeleteElementCommand()
			throws UnsupportedOperationException {
		// Always throws, whatever the caller passes or when it calls.
		throw new UnsupportedOperationException(
				"Method newPNRRetrieveCommand is not supported");
	}

	public RebookFarePriceCommand newRebookFarePriceCommand()
			throws UnsupportedOperationException {
		// Always throws for this provider.
		throw new UnsupportedOperationException(
				"Method newRebookFarePriceCommand is not supported");
	}

	public RollbackTransactionCommand newRollbackTransactionCommand()
			throws UnsupportedOperationException {
		// Always throws for this provider.
		throw new UnsupportedOperationException(
				"Method newRollbackTransactionCommandImpl is not supported");
	}

	public TicketReferenceCommand newTicketReferenceCommand()
			throws UnsupportedOperationException {
		return new TicketReferenceCommandImpl();
	}

	public CreatePriceSchemeReferenceOverrideCommandImpl newCreatePriceSchemeReferenceOverrideTransactionCommand()
			throws UnsupportedOperationException {
		// Return type is the concrete class rather than an interface, so callers get the
		// implementation type directly.
		return new CreatePriceSchemeReferenceOverrideCommandImpl();

	}

    /**
     * Return new TicketFromPricingCommand
     * 
     * @return a new TicketFromPricingCommand instance
     * @exception UnsupportedOperationException if method is not supported
     */
    public ICreateTstFromPricingCommand newTicketFromPricingCommand() throws UnsupportedOperationException {
        // Returns a fresh instance on every call.
        return new CreateTstFromPricingCommandImpl();
    }

    /**
     * helper method to generate the correct implementation of informative pricing based on the supplied informative
     * pricing request.
     * 
     * @param request
     *            - {@link InformativePricingRequestCommonInterface}
     * @param isBestPricing
     *            true if we want FareInformativeBestPricing, false for FareInformativePricing
     * @return {@link InformativePricingCommand}
     */
    public static InformativePricingCommand getInstanceOfInformativePricingCommand(boolean isBestPricing,
            InformativePricingRequestCommonInterface request) {

        // Every branch below assigns command, so the method never returns this initial null.
        InformativePricingCommand command = null;
        String version = null;
        // request must be non-null on both branches, because each one calls
        // getInformativePricingVersion on it.
        if (isBestPricing) {
            // get version of TIBNRQ to be called
            version = request.getInformativePricingVersion(true);
            if (version == null) {
                // A missing version is mapped to the DEFAULT marker, which is handled as a modern
                // version by the test below.
                version = "DEFAULT";
            }

            // commands calling TIBNRQ13.2 or above
            if ("DEFAULT".equals(version)
                    || (new BigDecimal(version).doubleValue() >= 13.2)) {
                // The adaptor receives the version string itself, so DEFAULT or the configured
                // number is passed on to it.
                command = new FareInformativeBestPricingCommandAdaptor(version);
            } else {
                // if ( 13.2 > TIBNRQ):
                // > if CLID detected, issue warning and revert to TIBNRQ v13.2, else use existing command
                if (request.hasClid()) {
                    if (s_logger.isWarnEnabled()) {
                        s_logger
                                .warn("There are CLID identifiers in input, but the selected TIBNRQ version does not support them: TIBNRQ v13.2 is forced."
                                        + " Please double-check the value of USE_TIBNRQ_VERSION (it should be 13.2 or above)");
                    }
                    // String.valueOf(13.2) gives "13.2", so the adaptor is built as if that
                    // version had been configured, and the warning above explains the override.
                    version = String.valueOf(13.2);
                    command = new FareInformativeBestPricingCommandAdaptor(version);
                } else {
                    // Versions below 13.2 without CLIDs use the standalone best-pricing
                    // implementation, which takes no version argument.
                    command = new InformativeBestPricingCommandImpl();
                }
            }

        } else {
            // Defaults to false, so any request that does not implement
            // InformativePricingRequestInterface can never select the old implementation.
            boolean useOldTIPNRQ = false;
            if (request instanceof InformativePricingRequestInterface) {
                useOldTIPNRQ = ((InformativePricingRequestInterface) request).useOldTIPNRQImpl();
            }
            // get version of TIPNRQ to be called
            version = request.getInformativePricingVersion(false);
            if (version == null) {
                version = "DEFAULT";
            }

            // The old-implementation flag wins over any version, so a request asking for 14.1 with
            // the flag set still gets InformativePricingCommandImpl.
            if (useOldTIPNRQ) {
                command = new InformativePricingCommandImpl();
            } else {
                // commands calling TIPNRQ13.2 or above
                if ("DEFAULT".equals(version)
                        || (new BigDecimal(version).doubleValue() >= 13.2)) {
                    command = new FareInformativePricingCommandAdaptor(version);
                } else {
                    // if ( 13.2 > TIPNRQ):
                    // > if CLID detected, issue warning and revert to TIPNRQ v13.2, else use existing command
                    if (request.hasClid()) {
                        if (s_logger.isWarnEnabled()) {
                            s_logger
                                    .warn("There are CLID identifiers in input, but the selected TIPNRQ version does not support them: TIPNRQ v13.2 is forced."
                                            + " Please double-check the value of USE_TIPNRQ_VERSION (it should be 13.2 or above)");
                        }
                        // CLIDs force the request up to "13.2" here too, mirroring the TIBNRQ
                        // case.
                        version = String.valueOf(13.2);
                        command = new FareInformativePricingCommandAdaptor(version);
                    } else {
                        // For example version "12.1" with no CLIDs and the flag unset ends here.
                        command = new InformativePricingCommandImpl();
                    }
                }

            }

        }
        return command;
    }
}
