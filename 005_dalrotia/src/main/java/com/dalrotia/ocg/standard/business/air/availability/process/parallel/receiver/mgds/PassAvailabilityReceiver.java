/*
 * Sends an air availability request through a VerbHandler and turns the raw "AirAvailabilityRS"
 * reply into a transformed availability map with PassAirDataMapTransformer. Failures are recorded
 * as numeric codes in the caller's ErrorList. buildAPIDataMap builds the first request.
 * sendRequest returns the response together with a more-flights token, and
 * buildMoveDownRequestDataMap wraps that token in a follow-up request that carries nothing else.
 * getFlights then reads the segment list from the transformed map, and each call creates its own
 * request builder and transformer, so no state is kept between calls here.
 */
package com.dalrotia.ocg.standard.business.air.availability.process.parallel.receiver.mgds;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.availability.process.mgds.PassAirDataMapTransformer;
import com.dalrotia.ocg.standard.business.air.availability.process.mgds.PassAirRequest;
import com.dalrotia.ocg.standard.business.air.availability.process.mgds.PassErrors;
import com.dalrotia.ocg.standard.business.air.availability.process.parallel.receiver.AirAvailabilityReceiver;
import com.dalrotia.ocg.standard.business.air.availability.process.parallel.receiver.GDSAvailabilityReturn;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.PassVerbHandler;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

public class PassAvailabilityReceiver extends AirAvailabilityReceiver {

    /**
     * Sends the data map to the verb handler, processes the availability
     * response and returns the transformed availability response data map.
     * 
     */
    @Override
    protected GDSAvailabilityReturn sendRequest(DataMap dmRequest,
            DataMap passRequestDataMap, ErrorList errorList,
            VerbHandler verbHandler) {

        // Response data map from verb handler
        DataMap availabilityDataMap = null;

        // Stays null unless the transformer reports success, so every error path returns a null
        // token next to a null map.
        String nextToken = null;

        try {
            if (Log.getLogLevel(this) <= 10000) {
                Log.info(this, "Sending request to VerbHandler");
            }
            availabilityDataMap = verbHandler.process(passRequestDataMap);
            // A reply is used only when it holds a non-empty DataMap under "AirAvailabilityRS"; a
            // null reply, a missing key, a value of another type or an empty map all fall through
            // to error 9102 with a null map.
            if ((availabilityDataMap != null)
                    && (availabilityDataMap.isThere("AirAvailabilityRS"))
                    && (availabilityDataMap.get("AirAvailabilityRS") instanceof DataMap)
                    && (!availabilityDataMap.getDataMap("AirAvailabilityRS")
                            .isEmpty())) {

                PassAirDataMapTransformer airDataMapTransformer = new PassAirDataMapTransformer();
                boolean responseCode;
                String strGDSCode = null;

                // The GDS code and the info-message scan apply only to a PassVerbHandler; for any
                // other handler strGDSCode stays null when it is passed to setResponse.
                if (verbHandler instanceof PassVerbHandler) {
                    strGDSCode = ((PassVerbHandler) verbHandler).getGDS();

                    final DataMap dmResponse = availabilityDataMap
                            .getDataMap("AirAvailabilityRS");
                    if ((dmResponse != null) && dmResponse.isThere("InfoGroup")) {
                        final DataMap dmMessages = dmResponse
                                .getDataMap("InfoGroup");
                        if (dmMessages.isThere("ForInfo")) {
                            final DataList dlInfoMessages = dmMessages
                                    .getAsDataList("ForInfo");
                            String strMessage;
                            for (int i = 0; i < dlInfoMessages
                                    .getElementCount(); i++) {
                                strMessage = dlInfoMessages.getDataMapAt(i)
                                        .getString("Text");
                                // The match ignores case, so "No more flights" adds error 5100 as
                                // well as "NO MORE"; each matching message adds it again, and a
                                // missing token below can add it once more for the same reply.
                                if ((strMessage != null)
                                        && strMessage.toUpperCase().startsWith(
                                                "NO MORE")) {
                                    errorList.add(5100,
                                            new DataList(), true);
                                }
                            }
                        }
                    }
                }
                airDataMapTransformer.setResponse(availabilityDataMap,
                        strGDSCode);

                responseCode = airDataMapTransformer.getResponseCode();

                // On false the reply is dropped and each transformer error becomes an error list
                // entry; on true the map is replaced by the transformed one.
                if (responseCode) {
                    availabilityDataMap = airDataMapTransformer
                            .transformDataMap();
                    nextToken = airDataMapTransformer.getMoreFlightsToken();
                    // A null token means no follow-up page can be requested, which is recorded as
                    // error 5100 while the transformed map is still returned.
                    if (nextToken == null) {
                        errorList.add(5100,
                                new DataList(), true);
                    }
                    // The level check keeps the whole map from being concatenated into a string
                    // unless the log level is at or below 10000.
                    if (Log.getLogLevel(this) <= 10000) {
                        Log.debug(this, "Response  Transformed"
                                + availabilityDataMap);
                    }
                } else {
                    availabilityDataMap = null;
                    for (int errors = 0; errors < airDataMapTransformer
                            .getNumberOfErrorMessages(); errors++) {
                        int errorCode;
                        // Each transformer error code is translated through
                        // PassErrors.get1aRESCode, so three transformer errors give three entries
                        // in the transformer's order.
                        errorCode = PassErrors.get1aRESCode(airDataMapTransformer
                                .getErrorCode(errors));
                        errorList.add(errorCode, "");
                    }
                    Log.warning(this, "Error in  Pass Transformation");
                }
            } else {
                // error while processing request
                availabilityDataMap = null;
                errorList.add(9102, "");
            }

            if (Log.getLogLevel(this) <= 10000) {
                Log.info(this, "Received response from VerbHandler "
                        + availabilityDataMap);
            }
        } catch (ApiException e) {

            // ApiException gives 9102, the same code as an unusable reply, while any other
            // RuntimeException gives 5102; both return a null map and a null token.
            Log.error(this, "API exception sending data to API (VerbHandler)",
                    e);

            availabilityDataMap = null;
            errorList.add(9102, "");
        } catch (RuntimeException e) {

            Log.warning(this,
                    "Unexpected RuntimeException while sending data to API (VerbHandler)"
                            + e.toString(), e);

            availabilityDataMap = null;
            errorList.add(5102, "");
        }

        return new GDSAvailabilityReturn(availabilityDataMap, nextToken);
    }

    @Override
    protected DataMap buildAPIDataMap(DataMap input,
            DataMap globalPreferences, DataMap passengerMap, SiteContext ctx) {
        // A new PassAirRequest on every call carries over only the multi-airport setting from the
        // superclass.
        PassAirRequest m_passAirRequest = new PassAirRequest();

        m_passAirRequest.setMultiAirport(getMultiAirport());

        return m_passAirRequest.buildPassRequestDataMap(input,
                globalPreferences, passengerMap);

    }

    @Override
    protected DataMap buildMoveDownRequestDataMap(DataMap input,
            DataMap globalPreferences, DataMap apiRequestDataMap,
            String moreFlightsToken) {
        // The follow-up request ignores input, globalPreferences and apiRequestDataMap; its only
        // content is AirAvailabilityRQ/MoreFlightsToken, holding the token from the last
        // sendRequest.
        DataMap moreFlightsRequestMap = VerbHandler.buildDataMap();
        DataMap airAvailabilityRQ = moreFlightsRequestMap
                .putSubDataMap("AirAvailabilityRQ");
        airAvailabilityRQ.put("MoreFlightsToken", moreFlightsToken);

        return moreFlightsRequestMap;
    }

    @Override
    public DataList getFlights(DataMap dmResponse) {
        DataList result = null;
        // Returns the LIST_SEGMENT list of the first LIST_AVAILABILITY entry, or null when the
        // response, either list or that first entry is missing; later availability entries are not
        // read.
        if ((dmResponse != null)
                && (dmResponse.getAsDataList("LIST_AVAILABILITY") != null)
                && (dmResponse.getAsDataList("LIST_AVAILABILITY")
                        .getFirstDataMap() != null)
                && (dmResponse.getAsDataList("LIST_AVAILABILITY")
                        .getFirstDataMap().getAsDataList("LIST_SEGMENT") != null)) {
            result = dmResponse.getAsDataList("LIST_AVAILABILITY")
                    .getFirstDataMap().getAsDataList("LIST_SEGMENT");
        }
        return result;
    }

    @Override
    protected void postFilter(DataMap output, ErrorList errorList) {
        // NOOP
    }

    /**
     * For example isMoveDownRequired(0) is false and isMoveDownRequired(1) is true; negative
     * counts are false as well.
     */
    @Override
    protected boolean isMoveDownRequired(int moveDownCount) {
        return (moveDownCount > 0);
    }

}
