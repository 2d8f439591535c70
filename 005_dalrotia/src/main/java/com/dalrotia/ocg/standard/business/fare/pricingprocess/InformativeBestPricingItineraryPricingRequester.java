/*
 * Sends an informative best-pricing request and returns its response wrapped for trip pricing. The
 * constructor stores the fare context, the subsequent-request flag and the SITE_FAR_TIPNRQ_PHASE
 * site parameter in inherited fields. execute then builds the command through the inherited
 * createInformativePricingCommand, runs it with this object and the context's verb handler, and
 * wraps the result. The getters implement InformativeBestPricingRequestInterface, the type of the
 * object passed to the command, mostly by delegating to the inherited pricing command solver.
 * getCabinOptionValue assembles the cryptic cabin option text from site-context codes.
 */
package com.dalrotia.ocg.standard.business.fare.pricingprocess;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryResponse;
import com.dalrotia.ocg.standard.access.interfaces.informativepricing.InformativeBestPricingRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.informativepricing.InformativePricingCommand;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.informativepricing.InformativeBestPricingCommandImpl;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.access.PriceItineraryTripResponse;
import com.dalrotia.ocg.standard.business.farecommon.util.ApiCabin;
import com.dalrotia.ocg.standard.business.farecommon.util.ApiCabinTypeIdSolver;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;

/**
 * The InformativeBestPricingItineraryPricingRequester class builds the
 * corresponding InformativeBestPricingRq request message for the Fare
 * Business Logic API, sends it to the Application and retrieves the
 * response.
 *
 */
public class InformativeBestPricingItineraryPricingRequester extends AbstractInformativePricingItineraryPricingRequester implements InformativeBestPricingRequestInterface {


    /**
     * The log category.
     */
    private static final Logger S_LOGGER =
        LoggerFactory.getLogger("TransactionIDLogger." + InformativeBestPricingItineraryPricingRequester.class.getName());

    /**
     * Transaction help command ID
     */
    private static final String COMMAND_NAME = "TIBNRQ ";

    /**
     * Obtained once per instance; transient, so serialization skips it.
     */
    private final transient ApiCabinTypeIdSolver apiCabinTypeIdSolver = ApiCabinTypeIdSolver.getInstance();

    /**
     * Constructor.
     * @param fareContext The fare context
     * @param isSubsquentRequest Is this a subsequent Request?
     */
    public InformativeBestPricingItineraryPricingRequester(final FareContext fareContext, final boolean isSubsquentRequest)
    {
		m_fareContext = fareContext;
        m_isSubsequentRequest = isSubsquentRequest;
        // Read from the site context once, at construction.
        m_currentWebEffPhase = FareDatabaseHandler.getIntegerParameter( fareContext.getSiteContext(),
                						"SITE_FAR_TIPNRQ_PHASE");
    }
    
	/** 
	 * Sends the informative best pricing request and wraps the response.
	 */
    public Response execute(final FareContext fareContext) throws CommandException {

        if (getLogger().isInfoEnabled())
        {
            getLogger().info("execute()");
        }
        
        // Creation of the command, including which implementation is used, is inherited.
        final InformativePricingCommand command = createInformativePricingCommand(fareContext);

        final PriceItineraryResponse response;

        // Both branches pass the same arguments; the first calls execute through the
        // InformativeBestPricingCommandImpl type.
        if (command instanceof InformativeBestPricingCommandImpl) {

            response = ((InformativeBestPricingCommandImpl) command).execute(this, fareContext.getVerbHandler());
        } else {
            response = command.execute(this, fareContext.getVerbHandler());
        }

        // Attaches the inherited per-element segment counts to the raw response before it is
        // wrapped.
        response.setNumberOfSegmentsPerElement(m_numberOfSegmentsPerElementArray);
        final PriceItineraryTripResponse tripResponse = new PriceItineraryTripResponse(response);
        // The wrapper also records whether the fare context settings mark the itinerary as
        // domestic German.
        tripResponse.setDomesticGermanMarket(fareContext.settings().isDomesticGermanItinerary());
        return tripResponse;
    }

    /**
     * @return Boolean whether or not splitting is allowed.
     * @see com.dalrotia.ocg.standard.access.interfaces.informativepricing.InformativeBestPricingRequestInterface#getAllowPricingSolutionBreakdownSplit()
     */
    public Boolean getAllowPricingSolutionBreakdownSplit () {
        Boolean allowPricingSolutionBreakdownSplit = null;
        // Inverts the configured no-split flag: true gives false and false gives true. When no
        // flag is configured, the result stays null.
        if (null != m_pricingCommandSolver.getNoSplitOption()) {
            allowPricingSolutionBreakdownSplit =
                Boolean.valueOf(!m_pricingCommandSolver.getNoSplitOption().booleanValue());
        }
        return allowPricingSolutionBreakdownSplit;
    }

    /**
     * @return the customer identifier
     * @see com.dalrotia.ocg.standard.access.interfaces.informativepricing.InformativeBestPricingRequestInterface#getCustomerIdentifier()
     */
    public String getCustomerIdentifier() {
        return m_pricingCommandSolver.getFareOptions().getCustomerIdentifier();
    }


    public boolean useCabinOption()
    {
        return m_pricingCommandSolver.useCabinOption();
    }

    /**
     * @return the cabins used for the cabin option
     * @see com.dalrotia.ocg.standard.access.interfaces.informativepricing.InformativeBestPricingRequestInterface#getBECabins()
     */
    public String getBECabins() {
        return m_pricingCommandSolver.getApiCabinForCabinOption();
    }

    /**
     * @return the cabins used for the cabin option, converted to API cabins
     */
    public String getAPICabins() {
        // Same cabins as getBECabins, converted to API cabin codes by ApiCabin.
        return ApiCabin.convertInputCabinFromBe2apiWithApiOnly(m_pricingCommandSolver.getApiCabinForCabinOption());
    }

    public String getAllAPICabins() {
        // Fixed value appended by getCabinOptionValue when the cabin option is off.
        return "FCY";
    }

	/**
	 * @param requestedCabin the requested cabin
	 * @return the API cabin id, or null when no cabin is requested
	 */
	public Integer getAPICabinId(final String requestedCabin) {

		Integer cabinId = null;
		// A null cabin returns null without calling the solver.
		if (requestedCabin != null) {
			cabinId = apiCabinTypeIdSolver.getRequestedCabinApiCode(requestedCabin);
		}
		return cabinId;
	}

    
    public boolean isCrossCabin() {
        return m_pricingCommandSolver.useCrossCabin();
    }

    /**
     * Returns the logger for this class
     * @return Logger the logger.
     */
    protected Logger getLogger()
    {
        return S_LOGGER;
    }

	protected String getCommandName()
	{
		return COMMAND_NAME;
	}

	protected String getCabinOptionValue()
	{
		// The result always starts with the site's cryptic cabin option code. With the cabin
		// option on, the converted cabins follow, plus the separator and cross-cabin code when
		// cross cabin is set. For example, prefix P, cabins C, separator S and code X give PCSX,
		// PC without cross cabin, or only P when no cabins convert. With the option off, the value
		// from getAllAPICabins follows the prefix.
		final StringBuffer sbCabinOption = new StringBuffer();
		sbCabinOption.append(FareDatabaseHandler.getCrypticCabinOption(m_fareContext.getSiteContext()));
		if (useCabinOption())
		{
			final String cabins = getAPICabins();
			if (null != cabins )
			{
				sbCabinOption.append(cabins);
				if (this.isCrossCabin())
				{
					sbCabinOption.append(FareDatabaseHandler.getCrypticSeparator(m_fareContext.getSiteContext()));
					sbCabinOption.append(FareDatabaseHandler.getCrypticCrossCabin(m_fareContext.getSiteContext()));
				}
			}
		} else {
			final String allCabins = getAllAPICabins();
			if (null != allCabins)
			{
				sbCabinOption.append(allCabins);
			}
		}
	        	return sbCabinOption.toString();
	}

	public Integer getPassengerID(final int passengerIndex)
	{
		// Passenger ids come from the inherited name request, indexed by passenger position.
		return m_createNameRequest.getPassengerID(passengerIndex);
	}
}
