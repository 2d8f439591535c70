/*
 * Handles a bundle long sell by building two fragments from the request's segments: a
 * FlightPriceRQ origin-destination for best buy and PNRCreateRQ itinerary flights. Both are merged
 * into the verb handler's input data map instead of being sent from here. execute returns null, so
 * the handler's input map is the only output. Both request fields belong to the instance and are
 * cleared at the start of each build. The PassCommand hooks and the global-request overload return
 * null or do nothing.
 */
package com.dalrotia.ocg.standard.access.mgds.fare;

import com.dalrotia.jcp.standard.access.interfaces.pnr.air.sell.bundle.BundleLongSellCommand;
import com.dalrotia.jcp.standard.access.interfaces.pnr.air.sell.bundle.BundleLongSellRequest;
import com.dalrotia.jcp.standard.access.interfaces.pnr.air.sell.bundle.BundleLongSellResponse;
import com.dalrotia.jcp.standard.access.interfaces.pnr.air.sell.bundle.GlobalBundleLongSellRequest;
import com.dalrotia.jcp.standard.access.mgds.pnr.create.PNRCreateRQ;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.mgds.PassCommand;
import com.dalrotia.ocg.standard.access.mgds.fare.input.flightprice.Arrival;
import com.dalrotia.ocg.standard.access.mgds.fare.input.flightprice.Departure;
import com.dalrotia.ocg.standard.access.mgds.fare.input.flightprice.Flight;
import com.dalrotia.ocg.standard.access.mgds.fare.input.flightprice.FlightPriceRQ;
import com.dalrotia.ocg.standard.access.mgds.fare.input.flightprice.OriginDestination;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

public class BundleLongSellCommandImpl extends PassCommand implements BundleLongSellCommand {

    /**
     * Scratch builders that are cleared and refilled on each execute, then copied into the
     * handler's map.
     */
    PNRCreateRQ m_pnrCreateRQ = new PNRCreateRQ();
    FlightPriceRQ m_flightPriceRQ = new FlightPriceRQ();

    /**
     * Returns null; execute builds and merges the data maps itself.
     */
    protected DataMap buildRequest( Request request, VerbHandler verbHandler )
            throws FunctionalException {
        return null;
    }

    protected Response buildResponse( DataMap dataMap, VerbHandler verbHandler )
            throws FunctionalException {
        return null;
    }

    public void checkAllMandatoryTags( Request r )
            throws FunctionalException {

    }

    @Override
    public BundleLongSellResponse execute( BundleLongSellRequest bundlelongSellRequest, VerbHandler verbHandler )
            throws CommandException {
        // build request
        buildRequestForBestBuy( bundlelongSellRequest, verbHandler );
        // Both fragments must be built before the merge below reads them.
        buildRequestForPNRPricing( bundlelongSellRequest );

        // Without an existing input map, a skeleton is made with an empty FlightPriceRQ and
        // PNRCreateRQ/CompletePNRElements, so the getDataMap calls below find them.
        DataMap verbHandlerDataMap = verbHandler.getInputDataMap();
        if ( verbHandlerDataMap == null ) {
            verbHandlerDataMap = VerbHandler.buildDataMap();
            verbHandlerDataMap.put( "FlightPriceRQ", VerbHandler.buildDataMap() );
            DataMap pnrCreateRQ = VerbHandler.buildDataMap();
            pnrCreateRQ.put( "CompletePNRElements", VerbHandler.buildDataMap() );
            verbHandlerDataMap.put( "PNRCreateRQ", pnrCreateRQ );
        }
        //For best buy
        verbHandlerDataMap.getDataMap( "FlightPriceRQ" ).add( "OriginDestination", this.m_flightPriceRQ.getDataMap().getAsDataList( "OriginDestination" ).getDataMapAt( 0 ) );

        // Ensures an Itinerary map exists before the loop adds flights to it.
        checkMandatoryElement( verbHandlerDataMap );

        DataMap completePNRElements = verbHandlerDataMap.getDataMap( "PNRCreateRQ" ).getDataMap( "CompletePNRElements" );
        DataList flight = this.m_pnrCreateRQ.getDataMap().getDataMap( "CompletePNRElements" ).getDataMap( "Itinerary" ).getAsDataList( "Flight" );
        //m_pnrCreateRQ contains only the current request's flights and their AssociationIDs
        for ( int i = 0; i < flight.size(); i++ ) {
            String associationId = this.m_pnrCreateRQ.getDataMap().getDataMap( "CompletePNRElements" ).getDataMap( "Itinerary" ).getAsDataList( "Flight" ).getAttributesAt( i, "AssociationID" );
            completePNRElements.getDataMap( "Itinerary" ).add( "Flight", flight.getDataMapAt( i ) );
            completePNRElements.getDataMap( "Itinerary" ).addAttribute( "Flight", "AssociationID", associationId );
        }
        verbHandlerDataMap.getDataMap( "PNRCreateRQ" ).put( "CompletePNRElements", completePNRElements );
        // Hands the merged map back to the handler, which is where the result lives.
        verbHandler.setInputtDataMap( verbHandlerDataMap );
        return null;
    }

    /**
     * Adds an empty Itinerary when one is missing. Any exception, such as a missing PNRCreateRQ or
     * CompletePNRElements map, is logged and not rethrown.
     */
    private void checkMandatoryElement( DataMap dataMap ) {
        try {
            DataMap completePNRElements = dataMap.getDataMap( "PNRCreateRQ" ).getDataMap( "CompletePNRElements" );
            DataMap itinerary = completePNRElements.getDataMap( "Itinerary" );

            //insert Itinerary if not exist
            if ( itinerary == null ) {
                itinerary = VerbHandler.buildDataMap();
                completePNRElements.put( "Itinerary", itinerary );
            }
        } catch ( Exception ex ) {
            Log.error( this, ex.getMessage(), ex );
        }
    }

    /**
     * One Flight per segment index from 0 to getNbSegmentsOfElement() - 1, all inside a single
     * OriginDestination.
     */
    private void buildRequestForBestBuy( BundleLongSellRequest request, VerbHandler verbHandler ) {
        this.m_flightPriceRQ.clear();
        OriginDestination originDestination = new OriginDestination();

        for ( int i = 0; i < request.getNbSegmentsOfElement(); i++ ) {
            Flight flight = new Flight();
            flight.setVerbHandler( verbHandler );
            flight.setFlightNumber( request.getFlightNumberOfSegment( i ) );
            flight.setAirlinceCode( request.getAirlineOfSegment( i ) );
            flight.setDeparture( new Departure( request.getDepartureCityOfSegment( i ), request.getDepartureDateOfSegment( i ) ) );
            flight.setArrival( new Arrival( request.getArrivalCityOfSegment( i ), request.getArrivalDateOfSegment( i ) ) );
            flight.setCabin( request.getCabin( i ) );
            flight.setClassOfService( request.getClassOfServiceOfSegment( i ) );
            originDestination.addFlight( flight );
        }
        this.m_flightPriceRQ.addOriginDestination( originDestination );
    }

    private void buildRequestForPNRPricing( BundleLongSellRequest request ) {
        this.m_pnrCreateRQ.clear();

        int numSegments = request.getNbSegmentsOfElement();
        Integer origDestID = null;

        //Should only put OrigDestinID if there are multiple flights 
        if ( numSegments > 1 ) {
            origDestID = request.getElementId().intValue() + 1;
        }

        for ( int i = 0; i < numSegments; i++ ) {
            com.dalrotia.jcp.standard.access.mgds.pnr.air.Flight flight = new com.dalrotia.jcp.standard.access.mgds.pnr.air.Flight();
            flight.setCarrier( request.getAirlineOfSegment( i ), request.getFlightNumberOfSegment( i ), null );
            flight.setDeparture( request.getDepartureCityOfSegment( i ),
                    request.getDepartureDateOfSegment( i ) );

            flight.setArrival( request.getArrivalCityOfSegment( i ),
                    request.getArrivalDateOfSegment( i ) );

            flight.setClassOfService( request.getClassOfServiceOfSegment( i ) );
            // Every flight in the bundle gets the same party size.
            flight.setNumberInParty( request.getNumberOfSeats() );

            if ( numSegments > 1 ) {
                flight.setOrigDestId( origDestID.toString() );
            }

            flight.setAssociationId( request.getAssociationId( i ) );

            this.m_pnrCreateRQ.addCompletePNRElementsItinerary( flight );
        }
    }

    public BundleLongSellResponse execute( GlobalBundleLongSellRequest bundleLongSellRequest, VerbHandler verbHandler ) throws CommandException {
        return null;
    }
}
