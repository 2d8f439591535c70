/*
 * Supplies the Master Pricer query through one shared builder instance and a static writer. The
 * instance answers getFareDrivenRequestElementBuilders with eight element builders made for the
 * given request. buildXMLMasterPricerQuery writes a shorter, five-section query straight to a
 * writer.
 */
package com.dalrotia.ocg.standard.access.powered.fare.masterpricer.query;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenRequest;
import com.dalrotia.ocg.standard.access.interfaces.masterpricer.MasterPricerRequest;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.AbstractPoweredFareQueryBuilder;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.FareFamiliesQuery;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.ItineraryQuery;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.NumberOfUnitQuery;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.PoweredFareQueryBuilder;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.PriceToBeatQuery;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.RequestElementBuilder;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.TaxInfoQuery;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.TravelFlightInfoQuery;
import com.dalrotia.ocg.standard.access.util.query.XMLWriter;

import java.io.IOException;

/**
 * <p>
 * Defines the query builder to use for Master Pricer requests.
 * </p>
 * 
 */
public class MasterPricerQueryBuilder extends AbstractPoweredFareQueryBuilder {
    /**
     * <p>
     * Use Singleton pattern.
     * </p>
     */
    private static MasterPricerQueryBuilder s_queryBuilderInstance = new MasterPricerQueryBuilder();

    /**
     * 
     * @return the single query builder instance
     */
    public static PoweredFareQueryBuilder getInstanceOf() {
        // The instance is created when the class is initialised and the constructor is private, so
        // every caller gets the same object.
        return s_queryBuilderInstance;
    }

    /**
     * <p>
     * Constructor.
     * </p>
     */
    private MasterPricerQueryBuilder() {
        // Use Singleton pattern.
    }

    /**
     * 
     * @see com.dalrotia.ocg.standard.access.powered.fare.common.query.AbstractPoweredFareQueryBuilder#getFareDrivenRequestElementBuilders(com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenRequest)
     */
    protected RequestElementBuilder[] getFareDrivenRequestElementBuilders(CommonFareDrivenRequest request) {
        // Fresh builders are made on each call, so the shared instance keeps no per-request state.
        // PaxReferenceQuery and MasterPricerFareOptionsQuery here are the Master Pricer versions,
        // and ItineraryQuery is given the segmentRef and dayQualifier tag names.
        return new RequestElementBuilder[] { new NumberOfUnitQuery(request), new PaxReferenceQuery(request), new FareFamiliesQuery(request),
                new MasterPricerFareOptionsQuery(request), new PriceToBeatQuery(request), new TaxInfoQuery(request),
                new TravelFlightInfoQuery(request), new ItineraryQuery(request, MasterPricerRequestTags.segmentRef, MasterPricerRequestTags.dayQualifier) };
    }

    /**
     * <p>
     * Writes the XML for the Master Pricer query.
     * </p>
     * 
     * @param writer
     * @param literalRequest
     * @throws IOException
     */
    public static void buildXMLMasterPricerQuery(XMLWriter writer, MasterPricerRequest literalRequest) throws IOException {

        // Unlike the builder array, this path leaves out fare families, price to beat and tax
        // info. The call sequence sets the element order, from number of units through to
        // itinerary.
        NumberOfUnitQuery numberOfUnits = new NumberOfUnitQuery(literalRequest);
        numberOfUnits.addNumberOfUnits(writer);

        // This is the Master Pricer pax builder, whose override adds no attached infant
        // travellers.
        PaxReferenceQuery paxReference = new PaxReferenceQuery(literalRequest);
        paxReference.addPaxReference(writer);

        MasterPricerFareOptionsQuery fareOptions = new MasterPricerFareOptionsQuery(literalRequest);
        fareOptions.addFareOptions(writer);

        TravelFlightInfoQuery travelFlightInfo = new TravelFlightInfoQuery(literalRequest);
        travelFlightInfo.addTravelFlightInfo(writer);

        // These are the same tag names as on the array path, so both paths configure
        // ItineraryQuery identically.
        ItineraryQuery itinerary = new ItineraryQuery(literalRequest, MasterPricerRequestTags.segmentRef, MasterPricerRequestTags.dayQualifier);
        itinerary.addItinerary(writer);
    }

}
