/*
 * Drives the shared ticket-changer filler test through the calendar path, with CalendarPanelFiller
 * as the filler under test. The constructor installs a calendar mock reply, and setUpResponse
 * turns it into the XML string passed to the inherited response setup. The getConstant* overrides
 * read expected amounts from the same mock, narrowed to float. The getFilled* overrides take
 * actual amounts from the first recommendation of the first day proposal. Subclasses reuse all of
 * this by replacing m_XMLResponse with another mock in their constructors.
 */
package com.dalrotia.ocg.standard.business.flexpricer.filler;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.MockTicketChangerCalendarResponse;
import com.dalrotia.ocg.standard.access.powered.fare.flexpricer.TicketChangerResponseImpl;
import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Document;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.flexpricer.api.CalendarTicketChangerRequest;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.xml.TransformationException;

import java.io.IOException;

public class TestTicketChangerCalendarPanelFiller extends TestTicketChangerPanelFiller {

    /**
     * Read at call time by every getter here, so replacing it in a subclass constructor changes
     * all expected values.
     */
    protected MockTicketChangerCalendarResponse m_XMLResponse = null;

    public TestTicketChangerCalendarPanelFiller(final String name) {
        super(name);
        m_XMLResponse = new MockTicketChangerCalendarResponse();
    }

    /**
     * These fixed codes match the family-panel test, so both variants run under the same site,
     * language, trip type and pricing type.
     */
    @Override
    protected String getSite() {
        return "5AIN5AIN";
    }

    @Override
    protected String getLanguage() {
        return "GB";
    }

    @Override
    protected String getTripType() {
        return "R";
    }

    @Override
    protected String getPricingType() {
        return "C";
    }

    @Override
    protected String getResponseTag() {
        return "PoweredTKTChangerFLX_ATCCalendarSearchReply";
    }

    @Override
    protected void setUpPanelFiller() {
        // Each setup builds a new filler with a new DecodeCache.
        m_panelFiller = new CalendarPanelFiller(m_travellerGroup, new DecodeCache());
    }

    @Override
    protected float getConstantCollectBalance(final int amountIndex) {
        return (float) m_XMLResponse.getCollectBalanceAmount(amountIndex);
    }

    @Override
    protected float getConstantIssueAmount(final int amountIndex) {
        return (float) m_XMLResponse.getIssueAmount(amountIndex);
    }

    @Override
    protected float getConstantIssueTax(final int amountIndex) {
        return (float) m_XMLResponse.getIssueTax(amountIndex);
    }

    @Override
    protected float getConstantRebookBalance(final int amountIndex) {
        return (float) m_XMLResponse.getRebookBalanceAmount(amountIndex);
    }

    @Override
    protected float getConstantRebookBalanceTax(final int amountIndex) {
        return (float) m_XMLResponse.getRebookBalanceTax(amountIndex);
    }

    @Override
    protected float getConstantRefundBalance(final int amountIndex) {
        return (float) m_XMLResponse.getRefundBalanceAmount(amountIndex);
    }

    @Override
    protected float getConstantReissueAmount(final int amountIndex) {
        return (float) m_XMLResponse.getReissueAmount(amountIndex);
    }

    @Override
    protected float getConstantReissueTax(final int amountIndex) {
        return (float) m_XMLResponse.getReissueTax(amountIndex);
    }

    @Override
    protected Amount getFilledIssueAmount(final int amountIndex) {
        // Only index 1 maps to a filled amount, matching getRecommendationAmountIndex; any other
        // index yields null.
        if (amountIndex == 1) {
            return m_entity.getDayProposalAt(0).getRecommendationAt(0).getIssueAmount();
        }
        return null;
    }

    @Override
    protected Amount getFilledReissueAmount(final int amountIndex) {
        if (amountIndex == 1) {
            return m_entity.getDayProposalAt(0).getRecommendationAt(0).getAmount();
        }
        return null;
    }

    @Override
    protected String getFromCity() {
        // The origin is the first entry of the first city row and the destination is the first
        // entry of the second row, so the mock must supply at least two rows.
        return (String) m_XMLResponse.getCities()[0][0];
    }

    @Override
    protected int getRecommendationAmountIndex() {
        return 1;
    }

    @Override
    protected String getToCity() {
        return (String) m_XMLResponse.getCities()[1][0];
    }

    @Override
    protected Object[][] getTravellerData() {
        return m_XMLResponse.getTravellerData();
    }

    @Override
    protected void setUpRequest() {
        // Runs the inherited setup first, then assigns m_flexPricerRequest here, so the calendar
        // request built from the inherited fields is the one left in place.
        super.setUpRequest();
        final PnrInfo issuedPnrInfo = new PnrInfo();

        // -- Doc and Doc traveller --
        final Document document = new Document();
        // The issued PNR holds one document whose traveller has tattoo and reference number 1, and
        // the trip list holds a single empty Trip.
        document.setDocumentNumber("1052408000148");
        final NonInfant traveller = new NonInfant();
        traveller.setPassengerTatooReferenceNumber(1);
        traveller.setReferenceNumber(1);
        document.setDocumentTraveller(traveller);
        issuedPnrInfo.addDocument(document);
        // -- Trip --
        final TripList book = new TripList();
        final Trip trip = new Trip();
        book.addTrip(trip);

        m_flexPricerRequest = new CalendarTicketChangerRequest(m_travellerGroup, m_search, m_requestOptions, m_specificOptions, book,
                issuedPnrInfo, "ADT");
    }

    @Override
    protected void setUpResponse() throws IOException, TransformationException, FunctionalException {
        // Assigned before super.setUpResponse() so the XML string is already set when the
        // inherited step runs.
        m_xmlStringResponse = m_XMLResponse.toString();
        super.setUpResponse();
    }

    @Override
    protected FareDrivenResponse getFareDrivenResponse(final String responseTag, final DataMap statusDataMap) throws FunctionalException {
        // Builds the ticket-changer response implementation from the reply tag and the status map.
        return new TicketChangerResponseImpl(responseTag, statusDataMap);
    }
}
