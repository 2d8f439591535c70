/*
 * Builds a FarePlus_BookSelectedFare_Query request from a BookSelectedFareRequest and wraps the
 * whole reply map in a BookSelectedFareResponseImpl. The query always carries TSTFlag, set to T or
 * F from createTST, and carries LineNo only when a line number other than "0" is given. The typed
 * execute delegates to StandardCommand.execute and narrows the result.
 */
package com.dalrotia.ocg.standard.access.standard.fare;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.fare.BookSelectedFareCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.BookSelectedFareRequest;
import com.dalrotia.ocg.standard.access.interfaces.fare.BookSelectedFareResponse;
import com.dalrotia.ocg.standard.access.standard.StandardCommand;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class BookSelectedFareCommandImpl
    extends StandardCommand
    implements BookSelectedFareCommand {

    //-------------------------------------------------------------
    // Methods to implement for StandardCommand
    //-------------------------------------------------------------

    protected DataMap buildRequest(Request genericRequest, VerbHandler verbHandler) throws
        FunctionalException{

        // Any request that is not a BookSelectedFareRequest makes this cast throw
        // ClassCastException.
        BookSelectedFareRequest request =
            (BookSelectedFareRequest) genericRequest;

        DataMap dataMapRequest =
            VerbHandler.buildDataMap();

        DataMap farePlusBookSelectedFareQuery =
            VerbHandler.buildDataMap();

        // add line number

        if (request.getLineNumber() != null && !request.getLineNumber().equals("0")) {
            // Skipped for null and for exactly "0"; other strings such as "00" are still sent as
            // given.
            farePlusBookSelectedFareQuery.put("LineNo", request.getLineNumber());
        }

        // add TST flag

        farePlusBookSelectedFareQuery.put("TSTFlag", (request.createTST()?"T":"F"));

        // The query map, with its always-present TSTFlag and optional LineNo, becomes the only
        // entry of the root.
        dataMapRequest.put("FarePlus_BookSelectedFare_Query",farePlusBookSelectedFareQuery);

        return dataMapRequest;
    }

    protected Response buildResponse(DataMap dataMap, VerbHandler verbHandler) throws
        FunctionalException{
        // Unlike the availability command, no reply tag is passed; the whole reply map goes to the
        // response.
        return new BookSelectedFareResponseImpl(dataMap);
    }

    //-------------------------------------------------------------
    // Methods to implement for BookSelectedFareCommand
    //-------------------------------------------------------------

    public BookSelectedFareResponse execute(BookSelectedFareRequest request,
                                            VerbHandler verbHandler) throws CommandException{
        // Narrows the generic Response; buildResponse here creates a BookSelectedFareResponseImpl.
        return (BookSelectedFareResponse) super.execute(request, verbHandler);
    }

}
