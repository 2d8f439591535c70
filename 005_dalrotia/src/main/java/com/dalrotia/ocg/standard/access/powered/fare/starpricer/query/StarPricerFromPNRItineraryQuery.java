package com.dalrotia.ocg.standard.access.powered.fare.starpricer.query;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenRequest;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.ItineraryQuery;
import com.dalrotia.ocg.standard.access.util.query.XMLWriter;

import java.io.IOException;

public class StarPricerFromPNRItineraryQuery extends ItineraryQuery {

    public StarPricerFromPNRItineraryQuery(CommonFareDrivenRequest request) {
        super(request, "segRef", "rangeQualifier");
    }


    /**
     * @see com.dalrotia.ocg.standard.access.powered.fare.common.query.ItineraryQuery#addItinerary(XMLWriter)
     */
    public void addItinerary(XMLWriter writer) throws IOException {

        int num = request.getNumberOfTatooAsBookedElementIds();
        // A count of zero or less writes no itinerary element at all.
        if (num < 1) return;

        // One itinerary is written per tattoo id. Index i also picks the tattoo in
        // addFirstPnrSegmentRef, so the order of the ids sets the order of the itineraries.
        for (int i = 0; i < num; i++) {
            // add itinerary
            writer.openTag("itinerary");
            //add segRef
            addRequestedSegmentRef(writer, i);
            // add departureLocalization
            addDepartureLocalization(writer, i);
            writer.closeTag("itinerary");
        }
    }


    /**
     * @see com.dalrotia.ocg.standard.access.powered.fare.common.query.ItineraryQuery#addDepartureLocalization(XMLWriter,int)
     */
    public void addDepartureLocalization(XMLWriter writer, int itinerary) throws IOException {
        // start departureLocalization
        writer.openTag("departureLocalization");
        // add firstPnrSegmentRef
        addFirstPnrSegmentRef(writer, itinerary);
        // end departureLocalization
        writer.closeTag("departureLocalization");
    }


    /**
     * Add the first PNR segment ref of the given itinerary, taken from the
     * request's tattoo-as-booked element ids.
     *
     * @param writer
     * @param itinerary index of the itinerary
     * @throws IOException
     */
    protected void addFirstPnrSegmentRef(XMLWriter writer, int itinerary) throws IOException {
        // add firstPnrSegmentRef
        if (!request.hasTatooAsBookedElementId()) return;

        // Reached only when the request has tattoo ids. Otherwise departureLocalization is still
        // written, but empty.
        writer.openTag("firstPnrSegmentRef");
        writer.addElement("pnrSegmentTattoo", request.getTatooAsBookedElementIdAt(itinerary));
        // The qualifier is the same for every itinerary; only the tattoo changes with the index.
        writer.addElement("pnrSegmentQualifier", "S");
        writer.closeTag("firstPnrSegmentRef");
    }

}
