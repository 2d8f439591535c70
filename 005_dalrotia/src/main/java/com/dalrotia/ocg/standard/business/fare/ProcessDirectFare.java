package com.dalrotia.ocg.standard.business.fare;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.decode.DirectFareDecoding;
import com.dalrotia.ocg.standard.business.fare.util.CrypticDateValidator;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FareBeanResponseInterface;
import com.dalrotia.ocg.standard.business.farecommon.util.FareTools;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.farecommon.validation.GlobalListValidatorProcessor;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodingInterface;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 * This class treat a specific pricing process. It is a complete pricing but
 * with a direct input. This process will calll the ProcessFare classe and
 * will have the same response and errors.
 * 
 * This class has the same behaviour than the process fare but can treat
 * direct input.
 * 
 */
public class ProcessDirectFare extends ProcessFare {

    /**
     * Process method
     * 
     * @param fareRequest
     *            the input of the process
     * @param servletInput
     *            the servlet input, copied into the output on failure
     * @param siteContext
     *            the site context
     * @return DataMap the response of the process
     */
    public DataMap process(DataMap fareRequest, DataMap servletInput,
            SiteContext siteContext) {
        Log.info(this,
                "process(DataMap fareRequest, DataMap servletInput, SiteContext siteContext)");
        // Pre-processing runs first, so all checks below see the pre-processed request.
        preProcessDataMapIn(fareRequest, siteContext, null);

        ErrorList directFareErrorList = new ErrorList();
        DataMap directFareOutputMap = null;
        FareBeanResponseInterface standardFaringOutputObject = null;

        if (Log.getLogLevel() <= 20000) {
            Log.info(this, "Check direct fare datamap input");
        }

        boolean hasErrorOccurred = false;
        // Get fare context, if any
        FareContext fareContext = getFareContext();
        // When a fare context exists, its error list replaces the local one, so check errors are
        // added to the context's list.
        if (fareContext != null) {
            directFareErrorList = fareContext.getErrorList();
        }
        try {
            // The checks short-circuit: each later check runs only if the earlier ones passed.
            if (!DataCheckHandler.checkInput(fareRequest, siteContext,
                    directFareErrorList, 5)
                    || !GlobalListValidatorProcessor.validate(siteContext,
                            directFareErrorList)
                    || !CrypticDateValidator.validateBackpricingDate(siteContext,
                            fareContext, fareRequest)) {
                Log.warning(this,
                        "DirectFare datachecking on ejb datamap failed: "
                                + directFareErrorList);
                // A failed check blocks faring only if the list holds an error, so a check that
                // recorded only warnings still lets faring go on.
                hasErrorOccurred = FareTools
                        .isThereErrorInErrorList(directFareErrorList);
            }
        } catch (FareFunctionalException fareFunctionalException) {
            // A functional exception becomes a user message and always blocks faring.
            ListMessageHandler.addUserMessageFromException(directFareErrorList,
                    fareFunctionalException);
            hasErrorOccurred = true;
        }

        if (!hasErrorOccurred) {
            // Call super.process just after datachecking has been successful.
            standardFaringOutputObject = super.process(fareRequest,
                    siteContext);

            // merge the datachecking errors with the faring errors

            ErrorList errorListAtFaring = standardFaringOutputObject
                    .getErrorList();

            // Check errors are merged into the faring list, which then becomes the list mapped to
            // the output on failure.
            if (errorListAtFaring != null) {
                errorListAtFaring.add(directFareErrorList, true);

                directFareErrorList = errorListAtFaring;

                hasErrorOccurred = FareTools
                        .isThereErrorInErrorList(errorListAtFaring);
            } else {

                // Faring returned no error list, so the check list is attached to the response
                // instead.
                standardFaringOutputObject.setErrorList(directFareErrorList);
            }
        }

        // OK, then we manage the output to create the bean.
        if (hasErrorOccurred) {

            // Fill the output DataMap with all necessary data
            directFareOutputMap = new DataMap();

            directFareOutputMap.put("TX_STATUS",
                    "FAIL");
            // Errors are mapped into the output before the servlet input is copied in, so the
            // servlet input is added last.
            directFareErrorList.map(directFareOutputMap, siteContext);

            // Then we complete the map with all information found in the
            // servletInput

            directFareOutputMap.putAll(servletInput);
        } else {
            // third: create an output and fill it with all contents of the
            // faringBeanResponse
            directFareOutputMap = standardFaringOutputObject
                    .toDataMap(siteContext);
        }
        return directFareOutputMap;
    }

    /**
     * Decode method of the super class ProcessFare
     * 
     * @see ProcessFare
     */
    @Override
    protected void decode() {
        // A fare context must be present here; its decode cache is reused, unlike in process,
        // where a missing context is tolerated.
        DecodingInterface directFareDecoding = new DirectFareDecoding(
                getFareContext().getDecodeCache());
        directFareDecoding.decode(getSiteContext());

    }
}
