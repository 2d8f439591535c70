/*
 * Runs flight information lookups for one request or for a keyed set of requests. Each call is
 * first gated by a boolean site parameter, then every request is copied and validated by
 * FlightInformationRequestCheck, queried, and the built response decoded by
 * DecodeFlightInformationResponse; problems are added to the caller's ErrorList rather than
 * thrown. The multi path stores its requests, error list, helper and result map in fields and
 * hands this object to ConcurrentCall; receiveResponse files each outcome under its numeric id,
 * relying on those fields having been set by processMultiFlifo. Failed requests come back as a
 * copy of the request.
 */
package com.dalrotia.ocg.standard.business.flightinfo;

import com.dalrotia.jcp.standard.interfaces.sitecontexthelper.ISiteContextHelper;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.interfaces.flightinfo.FlightInformationResponse;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.flightinfo.concurrent.ConcurrentCall;
import com.dalrotia.ocg.standard.business.flightinfo.concurrent.ConcurrentCallException;
import com.dalrotia.ocg.standard.business.flightinfo.concurrent.FlifoConcurrentResponse;
import com.dalrotia.ocg.standard.business.flightinfo.datacheck.FlightInformationRequestCheck;
import com.dalrotia.ocg.standard.business.flightinfo.decoder.DecodeFlightInformationResponse;
import com.dalrotia.ocg.standard.business.flightinfo.factory.FlightInformationGDSUtil;
import com.dalrotia.ocg.standard.business.flightinfo.sender.FlifoRequestImpl;
import com.dalrotia.ocg.standard.business.flightinfo.sender.FlightInformationSender;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.transform.XmlVisitor;

import java.rmi.RemoteException;
import java.util.Enumeration;

/**
 * Processes single and multiple flight information requests: input check,
 * request to the GDS and decoding of the response.
 * 
 */
public class ProcessFlightInformation {

    private static Logger       s_logger = LoggerFactory.getLogger(ProcessFlightInformation.class);

    /**
     * Outcomes of the current multi call keyed by request id; receiveResponse fills it and
     * processMultiFlifo returns it under FLIGHT_INFO_REQUEST.
     */
    private DataMap             m_dmResult;

    /**
     * Original requests of the current multi call by id, from which receiveResponse builds its
     * reply when a query failed.
     */
    private DataMap             m_dmListRequest;

    /**
     * Checked copies of the requests by id, from which the concurrent queries are built.
     */
    private DataMap             m_dmListInput;

    /**
     * Error list and helper of the current multi call, kept here because receiveResponse receives
     * only the concurrent response.
     */
    private ErrorList           m_errorList;

    private ISiteContextHelper  m_contextHelper;

    public ProcessFlightInformation() {
        super();
    }

    public DataMap processSingleFlifo(DataMap dmRequest,
                                      ErrorList errorList,
                                      ISiteContextHelper ctxHelper)
        throws CommandException, RemoteException
    {
        // When the site parameter disables the feature, the request object itself is returned
        // untouched, with error 26009 in the list.
        if (!flightInformationAllowed(ctxHelper.getSiteContext(), errorList)) {
            return dmRequest;
        }

        DataMap dmResult = null;

        final FlightInformationSender flightInfoSender;

        flightInfoSender = FlightInformationSender.getNewInstance();

        VerbHandler verbHandler = null;
        FlightInformationResponse response = null;

        try {
            // The checker writes into this copy, leaving dmRequest as the original used for error
            // replies.
            final DataMap dmInput = (DataMap) dmRequest.clone();

            // input check
            if (!checkInput(dmRequest, errorList, ctxHelper, dmInput)) {
                s_logger.debug("Input check failed. There are errors.");
                // Returns the copy the checker worked on, not dmRequest.
                return dmInput;
            }

            // The handler is obtained inside the try, so the finally below releases it whenever it
            // was obtained, on success or on either exception.
            verbHandler = FlightInformationGDSUtil.newVerbHandler(ctxHelper.getSiteContext());
            response = flightInfoSender.execute(verbHandler,
                                                ctxHelper.getSiteContext(),
                                                dmInput);

        } catch (FunctionalException fe) {
            // Functional failures yield a request copy with locations moved into lists; technical
            // ones a plain copy with error 10300.
            return handleFunctionalException(fe, errorList, dmRequest);
        } catch (TechnicalException te) {
            return handleTechnicalException(te, errorList, dmRequest);
        } finally {
            if (verbHandler != null) {
                verbHandler.release();
            }
        }

        // Built after the handler is released and outside the try, so exceptions here are not
        // caught by the handlers above.
        dmResult = flightInfoSender.buildResponse(response);
        // output conversion
        if (!decodeOutput(dmRequest, errorList, ctxHelper, dmResult)) {
            // A decode failure is only logged: the decoded map is still returned and its errors
            // stay in errorList.
            s_logger.debug("Output decode failed. There are errors.");
        }

        return dmResult;
    }

    public DataMap processMultiFlifo(DataMap request,
                                     ErrorList errorList,
                                     ISiteContextHelper ctxHelper)
        throws CommandException, RemoteException
    {
        if (!flightInformationAllowed(ctxHelper.getSiteContext(), errorList)) {
            return request;
        }

        // Each entry is one request keyed by a decimal integer string such as "1"; the key is
        // parsed with Integer.parseInt for the query and rebuilt with String.valueOf to find the
        // request again.
        final DataMap dmAllRequest = request.getDataMap("FLIGHT_INFO_REQUEST");

        // Reset per call so outcomes from an earlier multi call on this instance are not mixed in;
        // receiveResponse needs these set before queries run.
        this.m_dmListRequest = new DataMap();
        this.m_dmListInput   = new DataMap();
        this.m_dmResult      = new DataMap();

        this.m_errorList     = errorList;
        this.m_contextHelper = ctxHelper;

        Enumeration e = dmAllRequest.keys();
        while (e.hasMoreElements()) {
            final String key = (String) e.nextElement();
            final DataMap dmRequest = dmAllRequest.getDataMap(key);
            final DataMap dmInput = (DataMap) dmRequest.clone();
            // All requests are validated before any query is sent; the first failure ends the call
            // with only that request's checked copy, so with keys 1, 2 and 3 where only 2 fails,
            // nothing is queried and only 2's copy is returned.
            if (!checkInput(dmRequest, errorList, ctxHelper, dmInput)) {
                s_logger.warn("Input check failed. There are errors.");
                final DataMap dmResult = new DataMap();
                dmResult.put("FLIGHT_INFO_REQUEST", dmInput);
                return dmResult;
            }
            // save request
            this.m_dmListRequest.put(key, dmRequest);
            this.m_dmListInput.put(key, dmInput);
        }

        final ConcurrentCall call = new ConcurrentCall(ctxHelper, this);

        e = this.m_dmListInput.keys();
        while (e.hasMoreElements()) {
            final String key = (String) e.nextElement();
            final DataMap dmInput = this.m_dmListInput.getDataMap(key);

            // The numeric id travels with the query so receiveResponse can find the matching
            // original request.
            call.addQuery(new FlifoRequestImpl(dmInput, Integer.parseInt(key)));
        }

        try {
            // A ConcurrentCallException is only logged; outcomes already stored in m_dmResult are
            // returned, and ids without an outcome are simply absent.
            call.executeQueries();
        } catch (ConcurrentCallException ex) {
            s_logger.warn("Queries failed: " + ex.getMessage());
        }

        final DataMap dmResult = new DataMap();
        dmResult.put("FLIGHT_INFO_REQUEST", this.m_dmResult);

        return dmResult;
    }

    /**
     * Checks whether the flight information feature is enabled for the site;
     * adds an error to the list if not.
     */
    private boolean flightInformationAllowed(SiteContext siteContext, ErrorList errorList) {
        boolean isAllowed = FareDatabaseHandler.getBooleanParameter(siteContext,
                                                                    "SITE_FLIGHT_INFO_ENABLED");
        if (!isAllowed) {
            if (ProcessFlightInformation.s_logger.isWarnEnabled()) {
                ProcessFlightInformation.s_logger
                    .warn("The flight information feature is not enabled for this site. Check site settings");
            }

            // Callers return early on false, leaving the request untouched.
            errorList.add(26009);
            isAllowed = false;
        }
        return isAllowed;
    }

    /**
     * Turns one concurrent query outcome into a result map stored in m_dmResult under the query's
     * id. Exceptions are handled as in the single path, and any other exception also adds error
     * 10300 with flag F and its message and stores a copy of the request.
     */
    public void receiveResponse(FlifoConcurrentResponse resp) {
        DataMap dmResult = null;

        // Only FlifoRequestImpl carries the request id needed to locate the original request, so
        // any other request type is rejected.
        if (!(resp.getRequest().getRequest() instanceof FlifoRequestImpl)) {
            throw new ClassCastException("Expecting FlifoRequestImpl, receiving: "
                                         + resp.getRequest().getRequest().getClass());
        }

        final int key = ((FlifoRequestImpl) resp.getRequest().getRequest())
            .getRequestId();

        final DataMap dmRequest = this.m_dmListRequest.getDataMap(String.valueOf(key));

        final Exception e = resp.getException();
        if (e != null) {
            if (e instanceof FunctionalException) {
                final FunctionalException fe = (FunctionalException) e;
                s_logger.warn("Query failed: id = " + key + " " + fe.getMessage());

                dmResult = handleFunctionalException(fe, this.m_errorList, dmRequest);
            } else if (e instanceof TechnicalException) {
                dmResult = handleTechnicalException((TechnicalException) e,
                                                    this.m_errorList,
                                                    dmRequest);
            } else {
                s_logger.error("processFlightInformation has thrown unkown exception id = " + key
                               + " ", e);
                this.m_errorList.add(10300, "F", e
                    .getMessage());
                dmResult = (DataMap) dmRequest.clone();
            }
        } else {
            // A fresh sender instance is used only to build the response map from the query's
            // response.
            dmResult = FlightInformationSender.getNewInstance().buildResponse((FlightInformationResponse) resp.getResponse());

            // output conversion
            if (!decodeOutput(this.m_dmListRequest.getDataMap(String.valueOf(key)),
                              this.m_errorList,
                              this.m_contextHelper,
                              dmResult)) {
                s_logger.debug("Output decode failed. There are errors. id = " + key);
            }
        }

        this.m_dmResult.put(String.valueOf(key), dmResult);
    }

    /**
     * Logs the failure, adds error 10300 with flag F and the exception message, and returns a copy
     * of the request.
     */
    private DataMap handleTechnicalException(TechnicalException te,
                                             ErrorList errorList,
                                             DataMap dmRequest)
    {
        s_logger.error("processFlightInformation has thrown a TechnicalException", te);
        errorList.add(10300, "F", te.getMessage());
        return (DataMap) dmRequest.clone();
    }

    /***
     * Translates the functional error of the flight information response
     * into error codes and returns a copy of the request with the locations
     * moved into lists.
     * 
     * @param fe functional exception
     * @param errorList list receiving the errors
     * @param dmRequest request
     */
    private DataMap handleFunctionalException(FunctionalException fe,
                                              ErrorList errorList,
                                              DataMap dmRequest)
    {
        final FlightInformationResponse flifoResponse = (FlightInformationResponse) fe.getResponse();

        // Only the first matching flag is reported, checked in this order; a city pair error adds
        // two entries, one per location field, and a null response falls through to 10300.
        if (flifoResponse != null && flifoResponse.hasCheckFlightNumberError()) {
            errorList.add(10301, "FLIGHT_NUMBER");
        } else if (flifoResponse != null && flifoResponse.hasInvalidAirlineCodeError()) {
            errorList.add(10303, "AIRLINE_CODE");
        } else if (flifoResponse != null && flifoResponse.hasInvalidCityPairError()) {
            errorList.add(10304, "B_LOCATION");
            errorList.add(10305, "E_LOCATION");
        } else if (flifoResponse != null && flifoResponse.hasFlightNotOperationalError()) {
            errorList
                .add(10306, "");
        } else if (flifoResponse != null && flifoResponse.hasInvalidRequestError()) {
            errorList
                .add(10302, "");
        } else {
            if (ProcessFlightInformation.s_logger.isDebugEnabled()) {
                ProcessFlightInformation.s_logger.debug("Unknown functional error for request: \n\r"
                                                        + XmlVisitor.convertObjectToXml(dmRequest,
                                                                                        true));
            }

            errorList.add(10300, "");
        }

        // Locations are moved into lists on the copy: B_LOCATION "XYZ" becomes LIST_B_LOCATION
        // holding one map with LOCATION_CODE "XYZ", an empty or missing value gives no list, and
        // the plain field is removed in both cases; E_LOCATION is handled the same way.
        final DataMap dmOut = (DataMap) dmRequest.clone();

        // B_LOCATION
        if (dmOut.getString("B_LOCATION") != null
            && dmOut.getString("B_LOCATION").length() != 0) {

            final DataMap dmBLocation = new DataMap();

            dmBLocation.put("LOCATION_CODE", dmOut.getString("B_LOCATION"));

            final DataList dlBLocation = new DataList();
            dlBLocation.add(dmBLocation);

            dmOut.put("LIST_B_LOCATION", dlBLocation);
        }
        dmOut.remove("B_LOCATION");

        // E_LOCATION
        if (dmOut.getString("E_LOCATION") != null && dmOut.getString("E_LOCATION").length() != 0) {

            final DataMap dmELocation = new DataMap();

            dmELocation.put("LOCATION_CODE", dmOut.getString("E_LOCATION"));

            final DataList dlELocation = new DataList();
            dlELocation.add(dmELocation);

            dmOut.put("LIST_E_LOCATION", dlELocation);
        }
        dmOut.remove("E_LOCATION");

        return dmOut;
    }

    /*********************************************************************
     * Method to do all checks needed for input
     * 
     * @param dmRequest the request dataMap
     * @param dmOutput the dataMap receiving the checked input
     * @return <code>TRUE</code> if the check passed, <code>FALSE</code> otherwise
     *********************************************************************/
    private boolean checkInput(DataMap dmRequest,
                               ErrorList errorList,
                               SiteContext ctx,
                               DataMap dmOutput)
    {
        // A new checker is created on every call, so separate checks never share a checker
        // instance.
        final FlightInformationRequestCheck dataCheck;
        dataCheck = new FlightInformationRequestCheck();

        return dataCheck.doCheck(dmRequest, errorList, ctx, dmOutput);
    }

    /*********************************************************************
     * Method to decode the output
     * 
     * @param output the response dataMap
     * @return <code>TRUE</code> if the decoding passed, <code>FALSE</code> otherwise
     *********************************************************************/
    private boolean decodeOutput(DataMap dmRequest, ErrorList errorList, SiteContext ctx, DataMap output) {
        final DecodeFlightInformationResponse dataCheck;
        dataCheck = new DecodeFlightInformationResponse();
        // Only the response map and context reach the decoder, with null as its last argument;
        // dmRequest is not used.
        return dataCheck.doCheck(output, errorList, ctx, null);
    }

}
