/*
 * Builds a DMS cryptic entry for a minimum connecting time display from the fields of a
 * DisplayMinimumConnectingTimeRequestInterface, sends it as a GetScreen query data map, and wraps
 * the reply in a DisplayMinimumConnectingTimeResponseImpl. buildRequest reads every request field
 * first, then writes them into one StringBuffer in a fixed order, putting fixed default text in
 * place of any null terminal, city, equipment or date field. execute only logs and casts the
 * result of the inherited CrypticCommand.execute to the typed response.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.cryptic.CrypticCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.DisplayMinimumConnectingTimeCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.DisplayMinimumConnectingTimeRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.DisplayMinimumConnectingTimeResponse;
import com.dalrotia.ocg.standard.access.standard.fare.query.GetScreenQuery;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 * <p>
 * Implementation of
 * <i>DisplayMinimumConnectingTimeCommand</i> by using Cryptic.
 * </p>
 */
public class DisplayMinimumConnectingTimeCommandImpl extends CrypticCommand
        implements DisplayMinimumConnectingTimeCommand {

    /*--------------------------------------*
     *             CONSTRUCTORS             *
     *--------------------------------------*/
    /**
     * Constructor.
     */
    public DisplayMinimumConnectingTimeCommandImpl() {
    }

    /*--------------------------------------*
     *             Overridden METHODS        *
     *---------------------------------------*/
    /**
     * <p>See {@link CrypticCommand} for details.</p>
     */
    protected DataMap buildRequest(Request request, VerbHandler verbHandler)
            throws FunctionalException {

        Log.debug(this, "buildRequest(request, verbHandler)");

        // The cast throws ClassCastException for any other request type. The arrival point,
        // departure point and both airlines have no null check, so a null one is appended by
        // StringBuffer as the text null.
        DisplayMinimumConnectingTimeRequestInterface retrieveRequest = (DisplayMinimumConnectingTimeRequestInterface) request;
        String inboundArrivalPoint = retrieveRequest.getInboundArrivalPoint();
        String outboundDeparturePoint = retrieveRequest
                .getOutboundDeparturePoint();
        String inboundAirline = retrieveRequest.getInboundAirline();
        String outboundAirline = retrieveRequest.getOutboundAirline();
        String inboundArrivalTerminal = retrieveRequest
                .getInboundArrivalTerminal();
        String outboundDepartureTerminal = retrieveRequest
                .getOutboundDepartureTerminal();
        String inboundOriginCity = retrieveRequest.getInboundOriginCity();
        String outboundDestinationCity = retrieveRequest
                .getOutboundDestinationCity();
        String inboundEquipment = retrieveRequest.getInboundEquipment();
        String outboundEquipment = retrieveRequest.getOutboundEquipment();
        String startSearchingDate = retrieveRequest.getStartSearchingDate();

        // With arrival and departure point ABC, airlines K1 and K2 and every optional field null,
        // the entry becomes DMS/ABCABC/K1/TR/QQQ/EQP-K2/TR/QQQ/EQP-- /DDMMMYY.
        StringBuffer sb = new StringBuffer();
        sb.append("DMS");
        sb.append("/");
        // The two points are joined with no separator between them.
        sb.append(inboundArrivalPoint);
        sb.append(outboundDeparturePoint);
        sb.append("/");
        sb.append(inboundAirline);
        sb.append("/");
        // Each inbound slot falls back to fixed text when its field is null: TR for terminal, QQQ
        // for origin city and EQP for equipment. The slash count is the same either way, so each
        // slot keeps its position.
        if (inboundArrivalTerminal!=null) {
        	sb.append(inboundArrivalTerminal);
        }else {
        	sb.append("TR");
        }
        sb.append("/");
        if (inboundOriginCity!=null) {
        	sb.append(inboundOriginCity);
        }else {
        	sb.append("QQQ");
        }
        sb.append("/");
        if (inboundEquipment!=null) {
        	sb.append(inboundEquipment);
        }else {
        	sb.append("EQP");
        }
        // A single dash closes the inbound half. The outbound half repeats the airline, terminal,
        // city and equipment pattern with the same defaults.
        sb.append("-");
        sb.append(outboundAirline);
        sb.append("/");
        if (outboundDepartureTerminal!=null) {
        	sb.append(outboundDepartureTerminal);
        }else {
        	sb.append("TR");
        }
        sb.append("/");
        if (outboundDestinationCity!=null) {
        	sb.append(outboundDestinationCity);
        }else {
        	sb.append("QQQ");
        }
        sb.append("/");
        if (outboundEquipment!=null) {
        	sb.append(outboundEquipment);
        }else {
        	sb.append("EQP");
        }
        // A double dash, a space and a slash come before the date slot, in that order.
        sb.append("--");
        sb.append(" ");
        sb.append("/");
        

        // The date is copied as given, with no format check or conversion. When it is null, the
        // literal text DDMMMYY is written.
        if (startSearchingDate!=null) {
        	sb.append(startSearchingDate);
        }else {
        	sb.append("DDMMMYY");
        }

        return GetScreenQuery.newGetScreenQuery(sb.toString()).getDataMap();
    }

    /**
     * <p>See {@link CrypticCommand} for details.</p>
     */
    protected Response buildResponse(DataMap dmOut, VerbHandler verbHandler)
            throws FunctionalException {
        Log.debug(this, "buildResponse(dmOut, verbHandler)");

        // The reply data map is handed on with the tag Cryptic_GetScreen_Reply, the same tag the
        // other cryptic fare commands here use for GetScreen replies.
        return new DisplayMinimumConnectingTimeResponseImpl(
                "Cryptic_GetScreen_Reply", dmOut, verbHandler);
    }

    /*--------------------------------------*
     *        OVERWRITED METHODS            *
     *--------------------------------------*/
    /**
     * <p>See {@link DisplayMinimumConnectingTimeCommand} for details.</p>
     */
    public DisplayMinimumConnectingTimeResponse execute(
            DisplayMinimumConnectingTimeRequestInterface request,
            VerbHandler verbHandler) throws CommandException {
        Log.info(this, "execute(request, verbHandler)");

        return (DisplayMinimumConnectingTimeResponse) super.execute(request,
                verbHandler);
    }
}
