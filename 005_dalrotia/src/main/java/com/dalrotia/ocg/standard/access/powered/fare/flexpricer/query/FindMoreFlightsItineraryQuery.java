/*
 * Writes the itinerary XML section of a find-more-flights request. For each requested segment,
 * addItinerary writes an itinerary element with inherited reference, localization and time
 * details. It then adds the flightInfo block for segments flagged for change, one flightInfoPNR
 * for each flight the request reports for that segment, and finally an MF action code for changed
 * segments. Each flightInfoPNR is built by private helpers that read request values by itinerary
 * index and flight index, opening and closing tags in strict nesting on the shared XMLWriter.
 * Several sub-elements are skipped when the request returns null, empty or zero.
 */
package com.dalrotia.ocg.standard.access.powered.fare.flexpricer.query;

import com.dalrotia.ocg.standard.access.powered.fare.common.query.ItineraryQuery;
import com.dalrotia.ocg.standard.access.util.query.XMLWriter;
import com.dalrotia.ocg.standard.business.flexpricer.api.AbstractFindMoreFlightsRequest;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public class FindMoreFlightsItineraryQuery extends ItineraryQuery {

    /**
     * Kept with its specific type so the find-more-flights getters can be called; the same object
     * is also passed to the superclass.
     */
    private AbstractFindMoreFlightsRequest request;
   
    /**
     * The two tag names are handed unchanged to the superclass; FindMoreFlightsQueryBuilder passes
     * segRef and rangeQualifier.
     */
    public FindMoreFlightsItineraryQuery(AbstractFindMoreFlightsRequest request, String requestedSegmentRefTag,
            String dateRangeQualTag) {
        super(request,requestedSegmentRefTag,dateRangeQualTag);
        this.request = request;
        
    }

    /**
     * A null destination terminal omits the whole arrivalStationInfo element, but an empty string
     * is still written, because only null is tested.
     */
    private void addArrivalStationInfo(XMLWriter writer, int itineraryIndex, int flightInfoIndex,AbstractFindMoreFlightsRequest actualRequest) throws IOException  {
        String terminalOfDestination = actualRequest.getRequestedSegmentTerminalOfDestination(itineraryIndex, flightInfoIndex);
        if (terminalOfDestination != null) {
            writer.openTag("arrivalStationInfo");
            writer.addElement("terminal", terminalOfDestination);
            writer.closeTag("arrivalStationInfo");
        }
        
    }
    
    /**
     * Unlike the terminal helpers, this writes the origin airport with no null check.
     */
    private void addBoardPointDetails(XMLWriter writer, int itineraryIndex, int flightInfoIndex,AbstractFindMoreFlightsRequest actualRequest) throws IOException  {
       writer.openTag("boardPointDetails");
       writer.addElement("trueLocationId",actualRequest.getRequestedSegmentAirportOfOrigin(itineraryIndex, flightInfoIndex));
       writer.closeTag("boardPointDetails");        
    }
    
    /**
     * Both codeshare fields are written unconditionally, so codeshareData appears in every
     * flightInfoPNR entry.
     */
    private void addCodeshareData(XMLWriter writer, int itineraryIndex, int flightInfoIndex,AbstractFindMoreFlightsRequest actualRequest) throws IOException  {
       writer.openTag("codeshareData");
       writer.openTag("codeshareDetails");
       writer.addElement("transportStageQualifier", actualRequest.getRequestedSegmentCodeshareTransportStageQualifier(itineraryIndex, flightInfoIndex));
       writer.addElement("airlineDesignator", actualRequest.getRequestedSegmentCodeshareAirlineDesignator(itineraryIndex, flightInfoIndex));
       writer.closeTag("codeshareDetails");
       writer.closeTag("codeshareData");        
    }
    
    
    private void addCompanyDetails(XMLWriter writer, int itineraryIndex, int flightInfoIndex,AbstractFindMoreFlightsRequest actualRequest) throws IOException  {
        writer.openTag("companyDetails");
        writer.addElement("marketingCompany", actualRequest.getRequestedSegmentMarketingCompany(itineraryIndex, flightInfoIndex));
        writer.closeTag("companyDetails");        
    }
    
    private void addDepartureStationInfo(XMLWriter writer, int itineraryIndex, int flightInfoIndex,AbstractFindMoreFlightsRequest actualRequest) throws IOException  {
        String terminalOfOrigin = actualRequest.getRequestedSegmentTerminalOfOrigin(itineraryIndex, flightInfoIndex);
        if (terminalOfOrigin != null) {
           writer.openTag("departureStationInfo");
           writer.addElement("terminal", terminalOfOrigin);
           writer.closeTag("departureStationInfo");        
        }
    }
    
    /**
     * The duration is looked up by itinerary index alone. Zero counts as absent, which leaves an
     * empty legDetails element instead of dropping it.
     */
    private void addDuration(XMLWriter writer, int itineraryIndex,AbstractFindMoreFlightsRequest actualRequest) throws IOException  {
       writer.openTag("legDetails");
       int duration = actualRequest.getRequestedSegmentLegDetailDuration(itineraryIndex);
       if (duration != 0){
          writer.addElement("duration", duration);
       }
       writer.closeTag("legDetails");           
    }
    
    /**
     * Null or empty equipment leaves legDetails empty rather than omitting it, so the element
     * count does not depend on the data.
     */
    private void addEquipment(XMLWriter writer, int itineraryIndex, int flightInfoIndex,AbstractFindMoreFlightsRequest actualRequest) throws IOException  {
       writer.openTag("legDetails");
       String equipment = actualRequest.getRequestedSegmentLegDetailEquipment(itineraryIndex, flightInfoIndex);
       if (equipment != null && equipment.length()>0){
         writer.addElement("equipment", equipment);
       }
       writer.closeTag("legDetails");                 
    }
    
    /**
     * All five date and time fields are written unconditionally, in this fixed order.
     */
    private void addFlightDate(XMLWriter writer, int itineraryIndex, int flightInfoIndex,AbstractFindMoreFlightsRequest actualRequest) throws IOException  {
       writer.openTag("flightDate");
       
       writer.addElement("departureDate", actualRequest.getRequestedSegmentDepartureDate(itineraryIndex, flightInfoIndex));
       writer.addElement("departureTime", actualRequest.getRequestedSegmentDepartureTime(itineraryIndex, flightInfoIndex));
       writer.addElement("arrivalDate", actualRequest.getRequestedSegmentArrivalDate(itineraryIndex, flightInfoIndex));
       writer.addElement("arrivalTime", actualRequest.getRequestedSegmentArrivalTime(itineraryIndex, flightInfoIndex));
       writer.addElement("dateVariation",actualRequest.getRequestedSegmentDateVariation(itineraryIndex, flightInfoIndex));
       
       writer.closeTag("flightDate");       
    }
    
    /**
     * The flight number is always written; the operational suffix is written only when it is
     * non-null.
     */
    private void addFlightIdentification(XMLWriter writer, int itineraryIndex, int flightInfoIndex,AbstractFindMoreFlightsRequest actualRequest) throws IOException  {
       writer.openTag("flightIdentification");
       
       writer.addElement("flightNumber", actualRequest.getRequestedSegmentFlightNumber(itineraryIndex, flightInfoIndex));
       String operationalSuffix = actualRequest.getRequestedSegmentOperationalSuffix(itineraryIndex, flightInfoIndex);
       if (operationalSuffix !=null) {
          writer.addElement("operationalSuffix", operationalSuffix);
       }
       
       writer.closeTag("flightIdentification");                    
    }
    
    /**
     * Writes one flightInfoPNR for each flight of the segment; a count of zero writes nothing.
     * Children come in a fixed order: travel response, terminal and equipment, codeshare, then the
     * optional incidental stop. All of them read from the stored request.
     */
    public void addFlightInfoPNR(XMLWriter writer,int itineraryIndex) throws IOException{
        int nbFlightInfo = request.getNumberOfRequestedSegmentFlightInfoPNR(itineraryIndex);
        for (int flightInfoIndex =0;flightInfoIndex<nbFlightInfo;flightInfoIndex++){
            writer.openTag("flightInfoPNR");
            addTravelResponseDetails(writer,itineraryIndex,flightInfoIndex,request);
            addTerminalEquipmentDetails(writer,itineraryIndex,flightInfoIndex,request);
            addCodeshareData(writer,itineraryIndex,flightInfoIndex,request);
            addIncidentalStopInfo(writer,itineraryIndex,flightInfoIndex,request);            
            writer.closeTag("flightInfoPNR");
        }
    }

    /**
     * A null or empty indicator list omits flightTypeDetails entirely. Otherwise each entry is
     * cast to String and written as its own flightIndicator, in list order.
     */
    private void addFlightTypeDetails(XMLWriter writer, int itineraryIndex, int flightInfoIndex,AbstractFindMoreFlightsRequest actualRequest) throws IOException  {
       List flightIndicators = actualRequest.getRequestedSegmentFlightIndicators(itineraryIndex, flightInfoIndex);
       if (flightIndicators != null && !flightIndicators.isEmpty()) {
          writer.openTag("flightTypeDetails");
          
          Iterator iter = flightIndicators.iterator();
          while (iter.hasNext()) {
            String flightIndicator = (String) iter.next();
            writer.addElement("flightIndicator",flightIndicator);
          }
           
          writer.closeTag("flightTypeDetails");          
       }
    }
    
    /**
     * The whole block depends on hasRequestedSegmentIncidentalStopInfo. When that is true, two
     * dateTimeDetails are written: first the stop's origin side, with the stop city in reserved2,
     * then its destination side, with the second aircraft type in reserved1.
     */
    private void addIncidentalStopInfo(XMLWriter writer, int itineraryIndex, int flightInfoIndex,AbstractFindMoreFlightsRequest actualRequest) throws IOException  {
        if (actualRequest.hasRequestedSegmentIncidentalStopInfo(itineraryIndex, flightInfoIndex)) {
           writer.openTag("incidentalStopInfo");
           
           writer.openTag("dateTimeInfo");
           
           writer.openTag("dateTimeDetails");
           
           writer.addElement("qualifier", actualRequest.getRequestedSegmentTechnicalStopOriginQualifier(itineraryIndex, flightInfoIndex));
           writer.addElement("date", actualRequest.getRequestedSegmentTechnicalStopOriginDate(itineraryIndex, flightInfoIndex));
           writer.addElement("time", actualRequest.getRequestedSegmentTechnicalStopOriginTime(itineraryIndex, flightInfoIndex));
           writer.addElement("reserved2",actualRequest.getRequestedSegmentTechnicalStopCityOfTheStop(itineraryIndex, flightInfoIndex));
           
           writer.closeTag("dateTimeDetails");

           writer.openTag("dateTimeDetails");
           
           writer.addElement("qualifier", actualRequest.getRequestedSegmentTechnicalStopDestinationQualifier(itineraryIndex, flightInfoIndex));
           writer.addElement("date", actualRequest.getRequestedSegmentTechnicalStopDestinationDate(itineraryIndex, flightInfoIndex));
           writer.addElement("time", actualRequest.getRequestedSegmentTechnicalStopDestinationTime(itineraryIndex, flightInfoIndex));
           writer.addElement("reserved1",actualRequest.getRequestedSegmentTechnicalStopSecondAircraftType(itineraryIndex, flightInfoIndex));
           
           writer.closeTag("dateTimeDetails");

           writer.closeTag("dateTimeInfo");
           writer.closeTag("incidentalStopInfo");
           
        }
    }
    

    @Override
    public void addItinerary(XMLWriter writer) throws IOException {
        // Each iteration passes the same 0-based segment index to every helper, so one itinerary
        // element holds one segment's data. The call order below fixes the child order of
        // itinerary, so reordering these calls changes the XML layout.
        int num = request.getNumberOfRequestedSegments();
        for (int i =0 ;i<num;i++){
            writer.openTag("itinerary");

            addRequestedSegmentRef(writer,i);
            addDepartureLocalization(writer,i);
            addArrivalLocalization(writer,i);
            
            addItineraryTimeDetails(writer,i);
            addItineraryFlightInfo(writer,i);
            addFlightInfoPNR(writer,i);
            addRequestedSegmentAction(writer,i);
           
            
            writer.closeTag("itinerary");
        }
    }
    
    /**
     * Ground time is written only from the second flight of a segment onward, as the decimal
     * string of a long. For example, flights 0, 1 and 2 give mileageTimeDetails in entries 1 and 2
     * only.
     */
    private void addMileageTimeDetails(XMLWriter writer, int itineraryIndex, int flightInfoIndex,AbstractFindMoreFlightsRequest actualRequest) throws IOException  {
       if (flightInfoIndex > 0) {
          writer.openTag("mileageTimeDetails");
          writer.addElement("elapsedGroundTime", Long.toString(actualRequest.getRequestedSegmentElapsedGroundTime(itineraryIndex, flightInfoIndex)));
          writer.closeTag("mileageTimeDetails");
       }
    }    
        
    /**
     * The destination airport is written with no null check, matching boardPointDetails.
     */
    private void addOffPointDetails(XMLWriter writer, int itineraryIndex, int flightInfoIndex,AbstractFindMoreFlightsRequest actualRequest) throws IOException  {
       writer.openTag("offpointDetails");
       writer.addElement("trueLocationId",actualRequest.getRequestedSegmentAirportOfDestination(itineraryIndex, flightInfoIndex));
       writer.closeTag("offpointDetails");
    }
    
    /**
     * Writes action code MF only for segments the request flags for change; unchanged segments get
     * no requestedSegmentAction.
     */
    protected void addRequestedSegmentAction(XMLWriter writer,int itineraryIndex) throws IOException{
        if (request.isSegmentToChange(itineraryIndex)){
            writer.openTag("requestedSegmentAction");
            writer.addElement("actionRequestCode","MF");
            writer.closeTag("requestedSegmentAction");
        }
    }

    
    /**
     * The first terminalEquipmentDetails holds the per-flight equipment, terminals and ground
     * time.
     */
    private void addTerminalEquipmentDetails(XMLWriter writer, int itineraryIndex, int flightInfoIndex,AbstractFindMoreFlightsRequest actualRequest) throws IOException  {
       writer.openTag("terminalEquipmentDetails");
       
       addEquipment(writer,itineraryIndex,flightInfoIndex,actualRequest);
       addDepartureStationInfo(writer,itineraryIndex,flightInfoIndex,actualRequest);
       addArrivalStationInfo(writer,itineraryIndex,flightInfoIndex,actualRequest);
       addMileageTimeDetails(writer,itineraryIndex,flightInfoIndex,actualRequest);
       
       writer.closeTag("terminalEquipmentDetails");
       
       // Only the first flight (index 0) gets a second terminalEquipmentDetails carrying the
       // segment duration. For example, a segment with two flights gets two such elements in entry
       // 0 and one in entry 1.
       if (flightInfoIndex == 0) {
          writer.openTag("terminalEquipmentDetails");
          addDuration(writer,itineraryIndex,actualRequest);
          writer.closeTag("terminalEquipmentDetails");      	   
       }                
    }    
    
    /**
     * Dates, airports, carrier, flight number and indicators are written in this order inside
     * travelResponseDetails.
     */
    private void addTravelResponseDetails(XMLWriter writer, int itineraryIndex, int flightInfoIndex,AbstractFindMoreFlightsRequest actualRequest) throws IOException  {
       writer.openTag("travelResponseDetails");
       
       addFlightDate(writer,itineraryIndex,flightInfoIndex,actualRequest);
       addBoardPointDetails(writer,itineraryIndex,flightInfoIndex,actualRequest);
       addOffPointDetails(writer,itineraryIndex,flightInfoIndex,actualRequest);
       addCompanyDetails(writer,itineraryIndex,flightInfoIndex,actualRequest);
       addFlightIdentification(writer,itineraryIndex,flightInfoIndex,actualRequest);
       addFlightTypeDetails(writer,itineraryIndex,flightInfoIndex,actualRequest);
       
       writer.closeTag("travelResponseDetails");                          
    } 
    
    
    /*
     * The flightInfo tag is only written for segments that are to be changed.
     */
    @Override
    public void addItineraryFlightInfo(XMLWriter writer, int itinerary) throws IOException {
        // Returns before any tag is written when the segment has no flight info, so
        // isSegmentToChange is not consulted in that case.
        if (!request.hasRequestedSegmentFlightInfo(itinerary)) {
            return;
        }
        // The five inherited IFI helpers are called in this order, which fixes the child sequence
        // of flightInfo.
        if (request.isSegmentToChange(itinerary)) {
            writer.openTag("flightInfo");
            addIFICabinId(writer, itinerary);
            addIFICompanyIdentity(writer, itinerary);
            addIFIFlightDetail(writer, itinerary);
            addIFIInclusionDetail(writer, itinerary);
            addIFIExclusionDetail(writer, itinerary);
    
            writer.closeTag("flightInfo");
        }
    }    

}
