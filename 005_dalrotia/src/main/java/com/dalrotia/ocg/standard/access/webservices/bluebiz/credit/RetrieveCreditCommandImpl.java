/*
 * Turns a retrieve-credit request into the XML message the Bluebiz credits service expects, and
 * parses its XML reply. buildRequest walks the request's flights, segments and passenger types
 * into nested DataMaps under a BlueBiz_1_0 root, converting traveller codes and scaling amounts by
 * 100, then serializes them to an XML string. CreditCommand stores that string as the request
 * object and sends it under RETRIEVE_CREDITS. Its buildResponse then hands the reply object to
 * buildResponse here, which rebuilds flights and passenger types with their credits.
 */
package com.dalrotia.ocg.standard.access.webservices.bluebiz.credit;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.credit.CreditFlight;
import com.dalrotia.ocg.standard.access.interfaces.credit.CreditPaxType;
import com.dalrotia.ocg.standard.access.interfaces.credit.CreditPointOfSale;
import com.dalrotia.ocg.standard.access.interfaces.credit.CreditSegment;
import com.dalrotia.ocg.standard.access.interfaces.credit.RetrieveCreditCommand;
import com.dalrotia.ocg.standard.access.interfaces.credit.RetrieveCreditRequest;
import com.dalrotia.ocg.standard.access.interfaces.credit.RetrieveCreditResponse;
import com.dalrotia.ocg.standard.access.webservices.bluebiz.BluebizUtility;
import com.dalrotia.ocg.standard.access.webservices.bluebiz.BluebizVerbHandler;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.api.WebServiceBackendCommand;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.transform.XmlVisitor;
import com.dalrotia.ocg.util.xml.TransformationException;
import com.dalrotia.ocg.util.xml.XmlToDataMapParser;

import java.util.Calendar;
import java.util.Enumeration;
import java.util.GregorianCalendar;

/**
 * Apply using the command dispatcher hold by the requester.
 */
public class RetrieveCreditCommandImpl extends CreditCommand implements RetrieveCreditCommand {

    /**
     * Web Service Command containing the Bluebiz method called to get credits
     * and The parameters for the WebService.
     */
    WebServiceBackendCommand m_webServiceCommand = null;

    /**
     * Executes the given request using the given verb handler.
     * @param request
     *            The Request.
     * @return response The response built from the web service answer.
     * @exception CommandException
     *                if the command fails.
     */
    public RetrieveCreditResponse execute(RetrieveCreditRequest request, VerbHandler verbHandler)
            throws CommandException {
        // The cast holds because buildResponse below only ever returns a
        // RetrieveCreditResponseImpl, which implements RetrieveCreditResponse.
        return (RetrieveCreditResponse) super.execute(request, verbHandler);
    }

    /**
     * Build the PlanitGo Response form Bluebiz Response.
     * @param outBean
     *            Bluebiz Response.
     * @return the PlanitGo Response form Bluebiz Response.
     */
    protected Response buildResponse(Object outBean) throws FunctionalException {

        RetrieveCreditResponseImpl response = new RetrieveCreditResponseImpl();

        try {
            // first, parse the result received
            XmlToDataMapParser xml2dm = new XmlToDataMapParser(false, false, false, false, true,
                    false, false);
            // The reply object is cast to String, as the plug-in stores the web service's string
            // result. Any other type raises a ClassCastException, which is reported by the
            // RuntimeException handler below.
            DataMap dm = xml2dm.parser((String) outBean);
            DataMap root = dm.getDataMap("BlueBiz_1_0"); // mandatory
            // The Error element is read and trimmed before anything else. Any non-blank text marks
            // the whole reply as failed, so the flight list stays empty and only the error code
            // and message are set.
            String error = root.getString("Error").trim();
            if (!error.equals("")) {
                // error case
                response.setErrorCode(RetrieveCreditResponse.ERROR_PROCESSING_REQUEST);
                response.setErrorMessage(error);
            }
            else {
                // no error just parse the result
                String tmp = root.getString("AgentID");
                // AgentID is optional. A non-numeric value makes Integer.valueOf throw
                // NumberFormatException, which ends up as the generic runtime FunctionalException.
                if (tmp != null) {
                    response.setIataNumber(Integer.valueOf(tmp).intValue());
                }
                DataList dlFlights = root.getDataMap("Flights").getAsDataList("Flight");
                for (Enumeration enumFlights = dlFlights.elements(); enumFlights
                        .hasMoreElements();) {
                    DataMap dmFlight = (DataMap) enumFlights.nextElement();
                    CreditFlightImpl flight = new CreditFlightImpl();
                    flight.setNumber(dmFlight.getInteger("Number"));
                    int iTotCredits = dmFlight.getInteger("TotalCredits");
                    // Credits arrive as integer hundredths, so a TotalCredits of 12345 is stored
                    // as 123.45.
                    flight.setTotalCredits(BluebizUtility.convertToAmount(iTotCredits));

                    for (Enumeration enumPaxTypes = dmFlight.getDataMap("PaxTypes")
                            .getAsDataList("PaxType").elements(); enumPaxTypes.hasMoreElements();) {
                        DataMap dmPaxType = (DataMap) enumPaxTypes.nextElement();
                        CreditPaxTypeImpl paxType = new CreditPaxTypeImpl();
                        tmp = dmPaxType.getString("Number");
                        if (tmp != null) {
                            paxType.setNumber(Integer.valueOf(tmp).intValue());
                        }
                        // The Bluebiz codes AD, CH and IN map back to ADT, CHD and INF. Any other
                        // TypeName leaves the traveller type null.
                        paxType.setTravellerType(BluebizUtility
                                .convertTravellerTypeToPlanitgo(dmPaxType.getString("TypeName")));

                        int mnt = dmPaxType.getInteger("Credits");
                        // The same hundredths scaling applies to each passenger type, e.g. 250
                        // becomes 2.5.
                        paxType.setCredits(BluebizUtility.convertToAmount(mnt));

                        flight.addPaxType(paxType);
                    }
                    response.addFlight(flight);
                }
            }
        }
        catch (TransformationException te) {
            // Parser failures keep their detail in the message text.
            throw new FunctionalException(new Message(2,
                    BluebizUtility.ERROR_INTERNAL_ERROR,
                    "TransformationException exception" + te.toString()));
        }
        catch (RuntimeException ri) {
            // Every other runtime failure (bad numbers, casts, missing elements) is reported with
            // the same fixed text, without its cause.
            throw new FunctionalException(new Message(2,
                    BluebizUtility.ERROR_INTERNAL_ERROR, "Runtime exception"));
        }
        return response;
    }

    /**
     * Build the Bluebiz XML Request from the PlanitGo Request.
     * @param r
     *            PlanitGo Request.
     * @return the Bluebiz Request as XML.
     */
    protected Object buildRequest(Request r) throws FunctionalException {
        CreditFlight flight = null;
        CreditPointOfSale pointOfSale = null;
        CreditPaxType paxType = null;
        CreditSegment segment = null;
        // One calendar is reused for every segment. setTime resets it each time, so no value
        // carries over between segments.
        Calendar calendar = GregorianCalendar.getInstance();

        // Any request that is not a RetrieveCreditRequest is rejected with a FunctionalException
        // in the else branch.
        if (r instanceof RetrieveCreditRequest) {
            try {
                RetrieveCreditRequest creditRequest = (RetrieveCreditRequest) r;
                // generate the message
                DataMap dmResult = VerbHandler.buildDataMap();
                /** The root of the credit message. */
                DataMap dmRoot = VerbHandler.buildDataMap();
                // The message tree is BlueBiz_1_0 holding AgentID, then Flights with a Flight
                // list, then PointOfSale. Only the root is placed in dmResult, which is what gets
                // serialized.
                dmResult.put("BlueBiz_1_0", dmRoot);
                /** Add on the BlueBiz message. */
                dmRoot.put("AgentID", new Integer(creditRequest.getIataNumber()));
                /** Add flights to the Bluebiz message. */
                DataMap dmFlights = VerbHandler.buildDataMap();
                dmRoot.put("Flights", dmFlights);

                DataList dlFlights = new DataList();
                DataMap dmFlight = null;
                int nbFlights = creditRequest.getNumberOfFlights();
                for (int iFlight = 0; iFlight < nbFlights; iFlight++) {
                    flight = creditRequest.getFlight(iFlight);
                    dmFlight = VerbHandler.buildDataMap();
                    dmFlight.put("Number", String.valueOf(flight.getNumber()));

                    /** Add on the bluebiz message. */
                    int nbSegments = flight.getNbOfSegments();
                    DataMap dmSegments = VerbHandler.buildDataMap();
                    DataList dlSegments = new DataList();
                    // The Segment list is attached before it is filled, so a flight with zero
                    // segments still carries an empty Segments element.
                    dmSegments.put("Segment", dlSegments);
                    DataMap dmSegment = null;
                    for (int iSegment = 0; iSegment < nbSegments; iSegment++) {
                        segment = flight.getSegment(iSegment);
                        dmSegment = VerbHandler.buildDataMap();
                        dmSegment.put("Number", String.valueOf(segment.getNumber()));
                        dmSegment.put("Airline", segment.getAirline());
                        dmSegment.put("StartCity", segment.getStartCity());
                        dmSegment.put("EndCity", segment.getEndCity());
                        // A missing booking class is sent as an empty string, so the element is
                        // always present.
                        if (segment.getBookingClass() != null) {
                            dmSegment.put("BookingClass", segment.getBookingClass());
                        }
                        else {
                            dmSegment.put("BookingClass", "");
                        }
                        StringBuffer bufDate = new StringBuffer();
                        // The departure date is written as year, two-digit month and two-digit
                        // day. For example, month 3 and day 5 of year Y give Y followed by "03"
                        // and "05". Calendar.MONTH needs the +1 shift, and both parts are
                        // zero-padded below 10.
                        calendar.setTime(segment.getDepartureDate());
                        bufDate.append(calendar.get(Calendar.YEAR));
                        // Calendar.MONTH is zero-based
                        int month = calendar.get(Calendar.MONTH) + 1;
                        if (month < 10) {
                            bufDate.append("0");
                        }
                        bufDate.append(month);
                        int day = calendar.get(Calendar.DAY_OF_MONTH);
                        if (day < 10) {
                            bufDate.append("0");
                        }
                        bufDate.append(day);
                        dmSegment.put("Date", bufDate.toString());
                        // Outbound segments are flagged "O" and all others "I".
                        if (segment.isOutBound()) {
                            dmSegment.put("OutInbound", BluebizUtility.OUT_BOUND);
                        }
                        else {
                            dmSegment.put("OutInbound", BluebizUtility.IN_BOUND);
                        }
                        dlSegments.add(dmSegment);
                    }
                    dmFlight.put("Segments", dmSegments);

                    /** Add on the bluebiz message. */
                    int nbPaxTypes = flight.getNbOfPaxTypes();
                    DataMap dmPaxTypes = VerbHandler.buildDataMap();
                    DataList dlPaxTypes = new DataList();
                    dmPaxTypes.put("PaxType", dlPaxTypes);
                    DataMap dmPaxType = null;
                    for (int iPaxType = 0; iPaxType < nbPaxTypes; iPaxType++) {
                        paxType = flight.getPaxType(iPaxType);
                        dmPaxType = VerbHandler.buildDataMap();
                        dmPaxType.put("Number", String.valueOf(paxType.getNumber()));
                        // ADT, CHD and INF become AD, CH and IN. Any other traveller type puts
                        // null into the map.
                        dmPaxType.put("TypeName", BluebizUtility.convertTravellerTypeToBluebiz(paxType
                                .getTravellerType()));
                        // As with the booking class, a null UCC number is sent as an empty string.
                        if (paxType.getUCCNumber() != null) {
                            dmPaxType.put("UCCNumber", paxType.getUCCNumber());
                        }
                        else {
                            dmPaxType.put("UCCNumber", "");
                        }
                        // Fares are sent as rounded hundredths, so 123.456 becomes
                        // Math.round(12345.6) = 12346. Float precision can shift values near a
                        // half cent.
                        int dbl = BluebizUtility.convertToBluebizCredits(paxType.getBaseFare());
                        dmPaxType.put("BaseFare", String.valueOf(dbl));
                        dbl = BluebizUtility.convertToBluebizCredits(paxType.getTax());
                        dmPaxType.put("Tax", String.valueOf(dbl));
                        dbl = BluebizUtility.convertToBluebizCredits(paxType.getTotalFare());
                        dmPaxType.put("TotalFare", String.valueOf(dbl));
                        // Unlike the UCC number, FareType is left out entirely when null, not sent
                        // as an empty string.
                        if (paxType.getFareType() != null) {
                            dmPaxType.put("FareType", paxType.getFareType());
                        }
                        dlPaxTypes.add(dmPaxType);
                    }
                    dmFlight.put("PaxTypes", dmPaxTypes);
                    dlFlights.add(dmFlight);
                }
                dmFlights.put("Flight", dlFlights);

                /** Add on the bluebiz message. */
                pointOfSale = creditRequest.getPointOfSale();
                DataMap dmPointOfSale = VerbHandler.buildDataMap();
                dmPointOfSale.put("Currency", pointOfSale.getCurrency());
                dmPointOfSale.put("Country", pointOfSale.getCountry());
                dmRoot.put("PointOfSale", dmPointOfSale);

                // The XML string returned here becomes the request object that the plug-in casts
                // to String and passes to the service.
                return XmlVisitor.convertObjectToXml(dmResult);
            }
            catch (Exception e) {
                // Any exception raised while building, including runtime ones, becomes a
                // FunctionalException whose text carries the original message.
                throw new FunctionalException(new Message(2,
                        BluebizUtility.ERROR_INTERNAL_ERROR, "Error during building Request : "
                                + e.getMessage()));
            }
        }
        else {
            throw new FunctionalException(new Message(2,
                    BluebizUtility.ERROR_INTERNAL_ERROR,
                    "unsupported Request type request handling"));
        }
    }

    /**
     * {@inheritDoc}
     */
    protected String getBluebizMethod() {
        // executeCommand sets this as the command's method, and BluebizVerbHandler.getVerbName
        // reports it back as the verb name.
        return BluebizVerbHandler.RETRIEVE_CREDITS;
    }
}
