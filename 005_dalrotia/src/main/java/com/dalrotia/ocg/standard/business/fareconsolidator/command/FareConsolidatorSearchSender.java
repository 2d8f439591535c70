/*
 * Runs a low fare search on the back end and converts the results into a
 * ProviderAvailabilityOutput. process converts the common availability input and product
 * preference into an OTA_AirLowFareSearchRQ, stamps its payload with the input's version and
 * transaction id, and rewrites the passenger type codes. It then runs the search command through
 * the verb handler. A successful OTA_AirLowFareSearchRS is converted with a new DecodeCache, the
 * cache is decoded for the site context, and the transaction id and version are attached to the
 * output. Failed responses, bare OTA errors and CommandException are written to errorList and
 * leave the result null.
 */
package com.dalrotia.ocg.standard.business.fareconsolidator.command;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.fareconsolidator.PatheoContextInfo;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;
import com.dalrotia.ocg.otamodel.air.OTA_AirLowFareSearchRQ;
import com.dalrotia.ocg.otamodel.air.OTA_AirLowFareSearchRS;
import com.dalrotia.ocg.otamodel.air.common.travelerinfo.AirTravelerAvail;
import com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity;
import com.dalrotia.ocg.otamodel.air.common.travelerinfo.TravelerInfoSummary;
import com.dalrotia.ocg.otamodel.common.PayloadAttributes;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.implementation.fareconsolidator.FareConsolidatorSearchRequest;
import com.dalrotia.ocg.standard.access.interfaces.fareconsolidator.FareConsolidatorApiCommand;
import com.dalrotia.ocg.standard.access.interfaces.fareconsolidator.FareConsolidatorApiRequest;
import com.dalrotia.ocg.standard.access.interfaces.fareconsolidator.FareConsolidatorApiResponse;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.ApiPassengerTypeResolver;
import com.dalrotia.ocg.standard.business.fareconsolidator.convert.FareConsolidatorErrorConverter;
import com.dalrotia.ocg.standard.business.fareconsolidator.convert.PatheoSearchOTAToSEM;
import com.dalrotia.ocg.standard.business.fareconsolidator.convert.PatheoSearchSEMtoOTA;
import com.dalrotia.ocg.standard.business.fareconsolidator.datasource.DataSource;
import com.dalrotia.ocg.standard.business.fareconsolidator.decode.FareConsolidatorDecoder;
import com.dalrotia.ocg.standard.business.fareconsolidator.input.FareConsolidatorInput;
import com.dalrotia.ocg.standard.business.fareconsolidator.input.FareConsolidatorSearchInput;
import com.dalrotia.ocg.standard.business.middleware.convert.ota.v2006a.OTAtoSEMError;
import com.dalrotia.ocg.standard.business.middleware.convert.ota.v2006a.air.OTAtoSEMAirSearchRS;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;

public class FareConsolidatorSearchSender implements FareConsolidatorSender {

    /**
     * Logger used to trace/debug application
     */
    private static Logger  s_logger = LoggerFactory.getLogger(FareConsolidatorSearchSender.class);

    /**
     * Set by process and read by getApiCommand.
     */
    private DataSource     m_dataSource;

    /**
     * {@inheritDoc}
     */
    public Object process(final FareConsolidatorInput request, final ErrorList errorList, final DataSource dataSource)
    {
        // Must come before getApiCommand, which reads this field.
        m_dataSource = dataSource;

        ProviderAvailabilityOutput output = null;

        final FareConsolidatorSearchInput input = (FareConsolidatorSearchInput) request;

        // 1] Convert Input from Standard to OTA

        final CoreAvailabilityInput core = input.getCommonInput();
        final ProductPreference prodPref = input.getProductPreference();

        // core and prodPref are also handed to the output converter later, so the same inputs
        // shape both the request and the converted result.
        final OTA_AirLowFareSearchRQ otaLfsRq = new PatheoSearchSEMtoOTA().convert(core, prodPref);

        final PayloadAttributes payload = otaLfsRq.getPayload();

        // The same version and transaction id are later put on the output's PatheoContextInfo, so
        // the request and the result carry matching values.
        payload.setVersion(input.getVersion());
        payload.setTransactionIdentifier(input.getTransactionId());

        // One site context serves the passenger code resolution, the output converter and the
        // decoder.
        final SiteContext siteContext = dataSource.getContext().getSiteContext();

        // Replace the passenger types of the request by their default ADT, CHD or INF codes
        upgradePassengers(otaLfsRq.getTravelerInfoSummary(), siteContext);

        // Only the command call and its handling are inside this try; failures in the request
        // building above are not caught by it.
        try
        {
            final FareConsolidatorApiCommand apiCommand = getApiCommand();

            final FareConsolidatorApiRequest apiRequest = new FareConsolidatorSearchRequest(otaLfsRq);

            final FareConsolidatorApiResponse apiResponse = apiCommand.execute(apiRequest, dataSource.getVerbHandler());

            final Object response = apiResponse.getResponse();

            // A response of any other type skips to the Error check below; a type that is neither
            // adds nothing and returns null.
            if (response instanceof OTA_AirLowFareSearchRS)
            {
                final OTA_AirLowFareSearchRS otaResponse = (OTA_AirLowFareSearchRS) apiResponse.getResponse();

                // A null response also takes the success branch; only a non-null response that
                // reports failure goes to the error path.
                if (otaResponse == null || otaResponse.isSuccess())
                {
                    // 3] Convert Output
                    // -----------------
                    final DecodeCache decodeCache = new DecodeCache();
                    final OTAtoSEMAirSearchRS otaConverter = new PatheoSearchOTAToSEM(decodeCache, siteContext, core,
                            prodPref);

                    // The conversion time in milliseconds is logged only when info logging is on.
                    final long start = System.currentTimeMillis();
                    output = otaConverter.convert(otaResponse);
                    final long stop = System.currentTimeMillis();
                    if (s_logger.isInfoEnabled())
                    {
                        s_logger.info("Conversion from OTA_AirLowFareRS to ProviderAvailabilityOutput took "
                                + (stop - start) + " ms");
                    }
                    final FareConsolidatorDecoder decoder = new FareConsolidatorDecoder(decodeCache);
                    decoder.decode(siteContext);

                    // Records the transaction id and version from the input on the output,
                    // alongside the converted results.
                    final PatheoContextInfo patheoContext = new PatheoContextInfo();
                    patheoContext.setTransactionId(input.getTransactionId());
                    patheoContext.setVersion(input.getVersion());

                    output.setBackendTransactionContextualData(patheoContext);

                }
                else
                {
                    final OTAtoSEMError errorConverter = new FareConsolidatorErrorConverter();

                    // Get the system level errors
                    final int numErrors = otaResponse.getErrorsSize();
                    // Each error from getErrorAt is converted and added to errorList.
                    for (int i = 0; i < numErrors; i++)
                    {
                        final com.dalrotia.ocg.standard.business.middleware.error.Error omError = errorConverter
                                .convertError(otaResponse.getErrorAt(i));
                        errorList.add(omError, true);
                    }
                }

            }
            else
            {
                if (response instanceof com.dalrotia.ocg.otamodel.common.Error)
                {
                    // A bare OTA Error response is converted directly and added to errorList, and
                    // output stays null.
                    final com.dalrotia.ocg.otamodel.common.Error otaError = (com.dalrotia.ocg.otamodel.common.Error) response;
                    final com.dalrotia.ocg.standard.business.middleware.error.Error omError = new FareConsolidatorErrorConverter()
                            .convertError(otaError);
                    errorList.add(omError, true);
                }
            }
        }
        catch (final CommandException ex)
        {
            // A command failure is reported as error 66003 with the exception's message, and null
            // is returned.
            final String message = ex.getMessage();
            errorList.add(66003, message);
        }
        return output;
    }


    /**
     * Return the <code>FareConsolidatorApiCommand</code> object corresponding to the current one.<br>
     *
     * @return the <code>FareConsolidatorApiCommand</code> object corresponding to the current one
     */
    public FareConsolidatorApiCommand getApiCommand()
    {
        // This method has no null check, so it throws NullPointerException if process has not set
        // the data source yet.
        return m_dataSource.getSearchCommand();
    }

    /**
     * Replaces each passenger type code by its default code; codes other than ADT, CHD and INF become ADT.
     */
    private static void upgradePassengers(final TravelerInfoSummary travelerInfoSummary, final SiteContext siteContext)
    {
        // Codes are changed in place on the request's traveler info, covering every traveler entry
        // and each of its passenger type quantities; nothing is returned.
        final int travelerSummarySize = travelerInfoSummary.getTravelerInfoSize();

        for (int i = 0; i < travelerSummarySize; i++)
        {
            final AirTravelerAvail airTravelerAvail = travelerInfoSummary.getTravelerInfoAt(i);

            final int numPassengerTypes = airTravelerAvail.getPassengerTypeQuantitySize();

            for (int j = 0; j < numPassengerTypes; j++)
            {
                final PassengerTypeQuantity passengerTypeQuantity = airTravelerAvail.getPassengerTypeQuantityAt(j);
                final String travellerType = passengerTypeQuantity.getCode();
                // The default code depends on the site context; for example, a code that resolves
                // to CHD stays CHD, while a code that resolves to any other value or to null
                // becomes ADT.
                String defaultPTC = ApiPassengerTypeResolver.getDefaultPaxTypeCode(travellerType, siteContext);

                // The null test comes first so that equals is never called on null.
                if (defaultPTC == null || !(defaultPTC.equals("ADT") || defaultPTC.equals("CHD") || defaultPTC.equals("INF")))
                {
                    defaultPTC = "ADT";
                }

                // Only the code is changed and entries are never merged, so two types that both
                // become ADT remain separate entries, each with its own quantity.
                passengerTypeQuantity.setCode(defaultPTC);
            }
        }
    }
}
