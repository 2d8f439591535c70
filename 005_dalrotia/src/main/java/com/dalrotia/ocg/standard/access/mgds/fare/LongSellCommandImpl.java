package com.dalrotia.ocg.standard.access.mgds.fare;

import com.dalrotia.jcp.standard.access.mgds.pnr.create.PNRCreateRQ;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.fare.LongSellCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.LongSellRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.LongSellResponse;
import com.dalrotia.ocg.standard.access.mgds.PassCommand;
import com.dalrotia.ocg.standard.access.mgds.fare.input.flightprice.Arrival;
import com.dalrotia.ocg.standard.access.mgds.fare.input.flightprice.Departure;
import com.dalrotia.ocg.standard.access.mgds.fare.input.flightprice.Flight;
import com.dalrotia.ocg.standard.access.mgds.fare.input.flightprice.FlightPriceRQ;
import com.dalrotia.ocg.standard.access.mgds.fare.input.flightprice.OriginDestination;
import com.dalrotia.ocg.standard.access.mgds.util.FCabinTool;
import com.dalrotia.ocg.standard.access.mgds.util.FDateTool;
import com.dalrotia.ocg.standard.access.mgds.util.FTimeTool;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.Date;

/**
 * The LongSellCommandImpl merges the flight of a long sell request
 * into the input data map of the verb handler
 */
public class LongSellCommandImpl extends PassCommand implements LongSellCommand {

  // Each command implementation has a utility to assist in the building of the datamaps

  PNRCreateRQ m_pnrCreateRQ = new PNRCreateRQ();

  /**
   * Both builders are instance state, cleared and refilled on every execute call, so their content
   * only ever reflects the latest long sell request.
   */
  FlightPriceRQ m_flightPriceRQ = new FlightPriceRQ();

  /**
   * The method to build busineness message request
   *
   * @param request
   * @param verbHandler
   * @throws FunctionalException
   */
  protected DataMap buildRequest(Request request, VerbHandler verbHandler) throws FunctionalException {
    // Returns null; execute in this class merges straight into the verb handler and never calls
    // this method.
    return null ;
  }

  /**
   * The method to convert from response data map to business message response
   *
   * @param responseDataMap - a DataMap that contains the raw response
   * @param verbHandler - the verb handler of the request
   * @throws FunctionalException
   */
  protected Response buildResponse(DataMap responseDataMap, VerbHandler verbHandler) throws FunctionalException {
    // Returns null; execute in this class returns no response and never calls this method.
    return null;
  }


  /**
   * Returns null in every case; the result is the verb handler's input data map, enriched with the
   * flight of the long sell request.
   */
  @Override
  public LongSellResponse execute(LongSellRequestInterface longSellRequest, VerbHandler verbHandler) throws CommandException {

    /*
     * We first build a best buy request and a pnr pricing request
     * using the information that was passed to us in the long sell request
     */
    buildRequestForBestBuy(longSellRequest);
    // Both builders must be filled before the merge below, which reads the first OriginDestination
    // and the first Flight from them.
    buildRequestForPNRPricing(longSellRequest);

    /*
     * We now want to merge the info from these two requests into a the verbhandler
     */
    DataMap verbHandlerDataMap = verbHandler.getInputDataMap();
    // When the handler has no input map yet, a fresh one is built; it is set back on the handler
    // at the end.
    if(verbHandlerDataMap == null) {
      verbHandlerDataMap = VerbHandler.buildDataMap();
    }
    //Add the Origin Destination complex to the FlightPriceRQ.
    verbHandlerDataMap.getDataMap("FlightPriceRQ").add("OriginDestination", m_flightPriceRQ.getDataMap().getAsDataList("OriginDestination").getDataMapAt(0));

    // Creates an empty Itinerary if it is missing, so the flight can be added into it below.
    checkMandatoryElement(verbHandlerDataMap);

    DataMap completePNRElementsDataMap = verbHandlerDataMap.getDataMap("PNRCreateRQ").getDataMap("CompletePNRElements");
    // Index 0 is the only flight, because the builder was cleared and given a single flight.
    DataMap _compPNRDataMap = m_pnrCreateRQ.getDataMap().getDataMap("CompletePNRElements").getDataMap("Itinerary").getAsDataList("Flight").getDataMapAt(0);
    // This is the value given to setAssociationId, airline plus flight number; for example, AC and
    // 870 give AC870.
    String associationID = m_pnrCreateRQ.getDataMap().getDataMap("CompletePNRElements").getDataMap("Itinerary").getAsDataList("Flight").getAttributesAt(0,"AssociationID");
    completePNRElementsDataMap.getDataMap("Itinerary").add("Flight",_compPNRDataMap);
    // The attribute belongs to the Flight entry added on the line above, so these two calls must
    // stay in this order.
    completePNRElementsDataMap.getDataMap("Itinerary").addAttribute("Flight","AssociationID", associationID );
    verbHandlerDataMap.getDataMap("PNRCreateRQ").put("CompletePNRElements", completePNRElementsDataMap);
    // Needed when a fresh map was built above, since the handler would otherwise never see it.
    verbHandler.setInputtDataMap(verbHandlerDataMap);
    

    /*
     * No response to return
     */
    return null;
  }

  /**
   * Any exception, such as a missing PNRCreateRQ or CompletePNRElements, is logged and swallowed,
   * so execute carries on after it.
   */
  private void checkMandatoryElement(DataMap dataMap){

    try{
    //Check if Complete PNR segment is present.
      DataMap completePNRElements = dataMap.getDataMap("PNRCreateRQ").getDataMap("CompletePNRElements");
      DataMap itinerarydataMap = completePNRElements.getDataMap("Itinerary");
      if (itinerarydataMap == null){
        itinerarydataMap = VerbHandler.buildDataMap();
        completePNRElements.put("Itinerary", itinerarydataMap);
      }
    }
    catch(Exception exception){
      Log.error(this, exception.getMessage(),exception);
    }
  }

  /**
   * Build a request for a best buy
   *
   * @param request request information received from API level
   */
  private void buildRequestForBestBuy(LongSellRequestInterface request) {
    // Clearing prevents a flight from a previous call from being merged.
    m_flightPriceRQ.clear();
    m_flightPriceRQ.addOriginDestination(new OriginDestination(getFlightForBestBuy(request)));
  }

  /**
   * Build a request for pnr pricing
   *
   * @param request request information received from API level
   */
  private void buildRequestForPNRPricing(LongSellRequestInterface request) {
    m_pnrCreateRQ.clear();
    m_pnrCreateRQ.addCompletePNRElementsItinerary(getFlightForPNRPricing(request));
  }

  /**
   * Get the flight details for a best buy query.
   * The details must be converted to Amadeus format
   *
   * @param request request information received from API level
   * @return the flight details in amadeus format
   */
  private Flight getFlightForBestBuy(LongSellRequestInterface request) {
    String _carrierCode = request.getAirline();
    String _flightNumber = request.getFlightNumber();
    String _cabin = FCabinTool.formatFromAPI(request.getCabin());
    // City codes are upper-cased only on this path; the PNR pricing flight takes them as given.
    String _departureCity = request.getFromCity().toUpperCase();
    String _departureDate = FDateTool.formatFromAPI(request.getDepartureDate());
    String _departureTime = FTimeTool.formatFromAPI(request.getDepartureTime());
    String _arrivalCity = request.getToCity().toUpperCase();
    String _arrivalDate = FDateTool.formatFromAPI(request.getArrivalDate());
    String _arrivalTime = FTimeTool.formatFromAPI(request.getArrivalTime());
    return new Flight(_carrierCode, _flightNumber, _cabin,
        new Departure(_departureCity, _departureDate, _departureTime),
        new Arrival(_arrivalCity, _arrivalDate, _arrivalTime));
  }

  /**
   * Get the flight details for a pnr pricing request.
   * The details must be converted to Amadeus format
   *
   * @param request request information received from API level
   * @return the flight details in amadeus format, or null if they cannot be built
   */
  private com.dalrotia.jcp.standard.access.mgds.pnr.air.Flight getFlightForPNRPricing(LongSellRequestInterface request) {

    // Any failure in parsing a date, time or seat count returns null instead of throwing.
    try {
    String strFlightDate = FDateTool.formatFromAPI(request.getDepartureDate());
    String strFlightTime = FTimeTool.formatFromAPI(request.getDepartureTime());
    String strArrivalDate = FDateTool.formatFromAPI(request.getArrivalDate());
    String strArrivalTime = FTimeTool.formatFromAPI(request.getArrivalTime());
    // Date and time are joined with one space, so simpleDateTimeFormat must match the output of
    // formatFromAPI around that space.
    Date dtFlightDate = FDateTool.simpleDateTimeFormat.parse(strFlightDate + " " + strFlightTime);
    Date dtArrivalDate = FDateTool.simpleDateTimeFormat.parse(strArrivalDate + " " + strArrivalTime); 
    com.dalrotia.jcp.standard.access.mgds.pnr.air.Flight segment = new com.dalrotia.jcp.standard.access.mgds.pnr.air.Flight();      
    segment.setDeparture(request.getFromCity(), dtFlightDate);
    segment.setArrival(request.getToCity(), dtArrivalDate);
    // The third carrier argument is always null here.
    segment.setCarrier(request.getAirline(), request.getFlightNumber(), null);
    segment.setClassOfService(request.getClassOfService());
    segment.setAssociationId(request.getAirline()+ request.getFlightNumber());
    // A null or non-numeric seat count throws NumberFormatException, which is caught below.
    segment.setNumberInParty(Integer.parseInt(request.getNumberOfSeats()));
    return segment;
    }
    catch(Exception ex){
      Log.error(this, ex.getMessage(), ex);
      return null;
    }
  }

}
