package com.dalrotia.ocg.standard.access.powered.fare.common.query;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenRequest;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest;
import com.dalrotia.ocg.standard.access.util.query.XMLWriter;

import java.io.IOException;
import java.util.Iterator;
import java.util.Set;

/**
 * Class that deals with only Travel Flight Info data compound in a query.
 */
public class TravelFlightInfoQuery implements RequestElementBuilder {

    /** Keep the request data. */
    private CommonFareDrivenRequest request;

    /**
     * Constructor of the class.
     * 
     * @param mpr CommonFareDrivenRequest which contains required information
     */
    public TravelFlightInfoQuery(final CommonFareDrivenRequest mpr) {
        this.request = mpr;
    }

    /**
     * Adds the <a href="#travelFlightInfo">&lt;travelFlightInfo&gt;</a>.
     * 
     * @see #addTravelFlightInfo
     * @param xml XMLWriter where protocol tags will be added
     * @throws IOException  if some error happens
     */
    public void addRequestElementXML(final XMLWriter xml) throws IOException {
        addTravelFlightInfo(xml);
    }

    /**
     * Gathers some profile data and add it to the XMLWriter.
     * 
     * @param xml with the request
     * @throws IOException if some error happens
     */
    public void addTravelFlightInfo(final XMLWriter xml)
            throws IOException {
        // Without itinerary flight info, only a waitlist unitNumberDetail may be written. The true
        // flag makes that call open and close its own travelFlightInfo wrapper.
        if (!this.request.hasItineraryFlightInfo()) {
            // Without flight info, only the waitlist detail may be written
            addTFIWaitlistDetail(xml, true);
        } else {            
            // When combination fare families are used, an empty travelFlightInfo element is
            // written. All children are skipped, including the waitlist detail.
            if(request instanceof FareDrivenRequest //NOSONAR
                    && ((FareDrivenRequest)request).isCombinationFareFamiliesUsed()) {
                xml.openTag(RequestTags.travelFlightInfo); // Start <TravelFlightInfo>
                xml.closeTag(RequestTags.travelFlightInfo); // Close <TravelFlightInfo>
                return;
            }
            
            // Children are written in a fixed sequence: cabinId, companyIdentity, flightDetail,
            // inclusionDetail, exclusionDetail, then unitNumberDetail. Reordering these calls
            // reorders the XML. Each helper writes nothing when it has no data.
            xml.openTag(RequestTags.travelFlightInfo); // Start <TravelFlightInfo>
            addTFICabinId(xml);
            addTFICompanyIdentity(xml);
            addTFIFlightDetail(xml);
            addTFIInclusionDetail(xml);
            addTFIExclusionDetail(xml);

            // False is passed because the wrapper is already open at this point. Passing true
            // would nest a second travelFlightInfo.
            addTFIWaitlistDetail(xml, false);
            xml.closeTag(RequestTags.travelFlightInfo); // Close <TravelFlightInfo>
        }
    }

    /**
     * Adds the waitlist <a href="#unitNumberDetail">&lt;unitNumberDetail&gt;</a>.     
     * @param xml where protocol tags will be added
     * @param openTFITag true if travelFlightInfo (tag) needs to be opened before
     *        else false
     * @throws IOException  if some error happens
     */
    private void addTFIWaitlistDetail(
            final XMLWriter xml,
            final boolean openTFITag)
            throws IOException {

        // Only FlexPricerRequest carries a waitlist ratio. For any other request type this method
        // writes nothing.
        if (request instanceof FlexPricerRequest) {
            
            // Enable waitlist options
            Integer enableAwardWaitlist = (
                    (FlexPricerRequest)request).getWaitlistRatio();
    
            boolean isCalOrUpsellOrFmf = 
                ((FlexPricerRequest)request).isLightCalendarRequest()
                || ((FlexPricerRequest)request).isLightFamilyPanelRequest()
                || ((FlexPricerRequest)request).isFindMoreFlightsRequest();
            // The detail is written only for calendar, family panel or find-more-flights requests,
            // and only when the ratio is above 0. The ratio is written as numberOfUnits with unit
            // type "WL".
            if (isCalOrUpsellOrFmf && enableAwardWaitlist > 0) {                 
                if (openTFITag) {
                    xml.openTag(RequestTags.travelFlightInfo); 
                }  // Start <TravelFlightInfo>
                xml.openTag(RequestTags.unitNumberDetail);
                xml.addElement(RequestTags.numberOfUnits, enableAwardWaitlist.intValue());
                xml.addElement(RequestTags.typeOfUnit, "WL");
                xml.closeTag(RequestTags.unitNumberDetail);
                if (openTFITag) {
                    xml.closeTag(RequestTags.travelFlightInfo); 
                } // Close <TravelFlightInfo>
            }
        }
    }

    /**
     * Adds the <a href="#cabinId">&lt;cabinId&gt;</a> level 
     * for a given request, only if itinerary cabins are defined.
     * @param xml where protocol tags will be added
     * @throws IOException  if some error happens
     */
    protected void addTFICabinId(final XMLWriter xml) throws IOException {
        int numberOfCabinIdCabins = this.request.getNumberOfItineraryCabins();

        // A zero or negative cabin count skips cabinId entirely, and the cabin type is then never
        // read.
        if (numberOfCabinIdCabins <= 0) {
            return; // <cabinId> key is optional
        }

        xml.openTag(RequestTags.cabinId); // <cabinId>
        String cabinType = QueryBuilderUtil
                .decodeCabinType(this.request.getItineraryCabinType());

        // A cabin type outside 1 to 3 decodes to null. In that case cabinQualifier is omitted, but
        // the cabin codes are still listed.
        if (cabinType != null) {
            xml.addElement(RequestTags.cabinQualifier, cabinType); // <cabinQualifier>                 
        }
        for (int cabinIndex = 0; cabinIndex < numberOfCabinIdCabins; cabinIndex++) {
            xml.addElement(RequestTags.cabin,
                    this.request.getItineraryCabinCode(cabinIndex));//<cabin> code for each cabin
        }
        xml.closeTag(RequestTags.cabinId); // Close <cabinId>
    }

    /**
     * Adds the <a href="#companyIdentity">&lt;companyIdentity&gt;</a>
     * tags following the recommendation.
     * 
     * @param xml where protocol tags will be added
     * @throws IOException  if some error happens
     */
    protected void addTFICompanyIdentity(final XMLWriter xml)
            throws IOException {
        
        
        int companyIdentityIndex = 0; //Can be from 0 - 2.
        
        // Supplier preferences are read from exactly three slots, indexed 0 to 2. Each slot that
        // qualifies produces its own companyIdentity element.
        for (;companyIdentityIndex < 3; companyIdentityIndex++) {
            if (this.request.hasTravelFlightInfoSupplierPreference(companyIdentityIndex)) {

                // <carrierId> is optional.
                // If there are no carrier code, then the element is ignored.
                int numberOfCompanyIdentityCarrierId = this.request
                        .getNumberOfItineraryCarrierCodes(companyIdentityIndex); //the index here is 0,1 or 2.
                // A preference with no carrier codes writes nothing, because a companyIdentity
                // without a carrierId is not emitted.
                if (numberOfCompanyIdentityCarrierId < 1) {
                    continue;
                }

                xml.openTag(RequestTags.companyIdentity);
                xml.addElement(RequestTags.carrierQualifier, this.request.getItineraryCarrierQualifier(companyIdentityIndex));
                
                for (int carrierIndex = 0; carrierIndex < numberOfCompanyIdentityCarrierId; carrierIndex++) {
                    xml.addElement(RequestTags.carrierId,
                            this.request.getItineraryCarrierCode(companyIdentityIndex, carrierIndex));
                }

                xml.closeTag(RequestTags.companyIdentity);
            }
        }
     
        // for ticketability precheck
        if(this.request.hasTicketabilityPrecheckSettings()){
            
            //check the T carrier list(For ticketability precheck)
            if(this.request.hasTicketabilityPrecheckOption("INCLUDE_VALIDATING_CARRIER_WITHOUT_CHECK_RESULT") 
                    && this.request.getIncludedCarriersWithoutBSPCheck().size() != 0){
                
                // Each ticketability list is written only when its option is set and the list is
                // non-empty. It produces a separate companyIdentity with qualifier "T", "V" or
                // "W", after any supplier preference elements.
                xml.openTag(RequestTags.companyIdentity);
                xml.addElement(RequestTags.carrierQualifier, "T");
                
                Set carriersList = this.request.getIncludedCarriersWithoutBSPCheck();
                Iterator it = carriersList.iterator();
                
                while(it.hasNext()){
                    // The sets are raw types, so every element must be a String or this cast
                    // throws ClassCastException. Codes are written in the set's iteration order.
                    String code = (String)it.next();
                    xml.addElement(RequestTags.carrierId, code);
                }
                
                xml.closeTag(RequestTags.companyIdentity);
            }
            
            //check the V carrier list(For ticketability precheck)
            if(this.request.hasTicketabilityPrecheckOption("INCLUDE_VALIDATING_CARRIER_WITH_CHECK_RESULT") 
                    && this.request.getIncludedCarriersWithBSPCheck().size() != 0){
                
                xml.openTag(RequestTags.companyIdentity);
                xml.addElement(RequestTags.carrierQualifier, "V");
                
                Set carriersList = this.request.getIncludedCarriersWithBSPCheck();
                Iterator it = carriersList.iterator();
                
                while(it.hasNext()){
                    String code = (String)it.next();
                    xml.addElement(RequestTags.carrierId, code);
                }
                
                xml.closeTag(RequestTags.companyIdentity);                
            }
            
            //check the W carrier list(For ticketability precheck)
            if(this.request.hasTicketabilityPrecheckOption("EXCLUDE_VALIDATING_CARRIER") 
                    && this.request.getExcludedValidationCarrier().size() != 0){
                
                xml.openTag(RequestTags.companyIdentity);
                xml.addElement(RequestTags.carrierQualifier, "W");
                
                Set carriersList = this.request.getExcludedValidationCarrier();
                Iterator it = carriersList.iterator();
                
                while(it.hasNext()){
                    String code = (String)it.next();
                    xml.addElement(RequestTags.carrierId, code);
                }
                
                xml.closeTag(RequestTags.companyIdentity);     
            }
        }
    }

    /**
     * Adds the <a href="#flightDetail">&lt;flightDetail&gt;</a> level 
     * for a given request, only if there is data.
     * @param xml where protocol tags will be added
     * @throws IOException  if some error happens
     */
    protected void addTFIFlightDetail(final XMLWriter xml) throws IOException {
        int num = this.request.getNumberOfItineraryFlightTypes();
        boolean excludeBlacklistedFlights = this.request
                .hasItineraryBlacklistedFlightExclusion();

        // flightDetail is written if there is at least one flight type or blacklisted flights are
        // excluded. In the second case it may contain only the "FBA" entry.
        if (num < 1 && !excludeBlacklistedFlights) {
            return;
        }

        xml.openTag(RequestTags.flightDetail); // Start <flightDetail>. It is optional section
        for (int i = 0; i < num; i++) {
            xml.addElement(RequestTags.flightType,
                    this.request.getItineraryFlightType(i));
        }
        // "FBA" is always added after the requested flight types, never before them.
        if (excludeBlacklistedFlights) {
            xml.addElement(RequestTags.flightType, "FBA");
        }
        xml.closeTag(RequestTags.flightDetail); // Close <FlightDetail>
    }

    /**
     * Adds the <a href="#inclusionDetail">&lt;inclusionDetail&gt;</a> 
     * level for a given request, only if there is data.
     * @param xml where protocol tags will be added
     * @throws IOException  if some error happens
     */
    protected void addTFIInclusionDetail(final XMLWriter xml)
            throws IOException {
        int num = this.request.getNumberOfItineraryInclusions(); 
        if (num < 1) {
            return;
        }
        // Each inclusion gets its own inclusionDetail, with identifier, location and location type
        // in that order. The i-th value of each getter must describe the same inclusion.
        for (int i = 0; i < num; i++) {
            // one <InclusionDetail> for each inclusion
            xml.openTag(RequestTags.inclusionDetail); 
            xml.addElement(RequestTags.inclusionIdentifier,
                    this.request.getItineraryInclusionIdentifier(i)); 
            xml.addElement(RequestTags.locationId,
                    this.request.getItineraryInclusionLocationCode(i));
            xml.addElement(RequestTags.airportCityQualifier,
                    this.request.getItineraryInclusionLocationType(i));
            xml.closeTag(RequestTags.inclusionDetail); // Close <InclusionDetail>
        }
    }

    /**
     * Adds the <a href="#exclusionDetail">&lt;exclusionDetail&gt;</a> 
     * level for a given request, only if there is data.
     * @param xml where protocol tags will be added
     * @throws IOException  if some error happens
     */
    protected void addTFIExclusionDetail(final XMLWriter xml)
            throws IOException {
        int num = this.request.getNumberOfItineraryExclusions();
        if (num < 1) {
            return;
        }

        // Code similar to inclusions
        for (int i = 0; i < num; i++) {
            xml.openTag(RequestTags.exclusionDetail); 
            xml.addElement(RequestTags.exclusionIdentifier,
                    this.request.getItineraryExclusionIdentifier(i)); 
            xml.addElement(RequestTags.locationId,
                    this.request.getItineraryExclusionLocationCode(i));
            xml.addElement(RequestTags.airportCityQualifier,
                    this.request.getItineraryExclusionLocationType(i));
            xml.closeTag(RequestTags.exclusionDetail); 
        }
    }

    /**
     * @return Returns the request.
     */
    protected CommonFareDrivenRequest getRequest() {
        return this.request;
    }
}
