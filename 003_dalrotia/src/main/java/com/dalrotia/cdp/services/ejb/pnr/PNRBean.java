/*
 * Serves one PNR operation, get2, which copies the caller's transaction id onto the thread, asks
 * the PNR connector for the active PNR and maps the reply into the pnr2 domain types. Travellers
 * become Passenger items and itinerary entries become AIR Segment items, each stored under its
 * index in the reply. Every other method of the service interface throws
 * UnsupportedOperationException through the unsupported helper.
 */
package com.dalrotia.cdp.services.ejb.pnr;

import amadeus.grammars.PNR_CDP.structures.groups.PNRReply_itineraryInfo;
import amadeus.grammars.PNR_CDP.structures.groups.PNRReply_travellerInfo;
import amadeus.grammars.PNR_CDP.structures.messages.PNRReply;
import amadeus.grammars.PNR_CDP.structures.messages.PNRRetrieveQuery;

import com.dalrotia.cdp.connectors.context.CSConnectorContext;
import com.dalrotia.cdp.connectors.cs.ejb.pnr.PNRConnector;
import com.dalrotia.cdp.domain.errors.ErrorList;
import com.dalrotia.cdp.domain.pnr.Address;
import com.dalrotia.cdp.domain.pnr.AirSegment;
import com.dalrotia.cdp.domain.pnr.Contact;
import com.dalrotia.cdp.domain.pnr.FD;
import com.dalrotia.cdp.domain.pnr.FM;
import com.dalrotia.cdp.domain.pnr.Fop;
import com.dalrotia.cdp.domain.pnr.FopResponse;
import com.dalrotia.cdp.domain.pnr.MCO;
import com.dalrotia.cdp.domain.pnr.PNRContainer;
import com.dalrotia.cdp.domain.pnr.Passenger;
import com.dalrotia.cdp.domain.pnr.Pnr;
import com.dalrotia.cdp.domain.pnr.Remark;
import com.dalrotia.cdp.domain.pnr.Segment;
import com.dalrotia.cdp.domain.pnr.ShortSellRequest;
import com.dalrotia.cdp.domain.pnr.TSTData;
import com.dalrotia.cdp.framework.ejb.SessionBeanCore;
import com.dalrotia.cdp.framework.logging.TrxId;
import com.dalrotia.cdp.framework.logging.TrxIdFactory;

/**
 * The PNR services: reads the PNR active in the context of the connectors from the reservation
 * system. The other services of the interface are not supported here: they refuse with an
 * exception that names them.
 */
public class PNRBean extends SessionBeanCore {

	/**
	 * Retrieves the PNR active in the connector context (the one open in the work area of its
	 * office) through the PNR connector.
	 * @param connectorContext the context of the request
	 * @return the PNR: its record locator, passengers and air segments
	 * @throws Exception when the reservation system cannot retrieve it
	 */
	public com.dalrotia.cdp.domain.pnr2.Pnr get2(CSConnectorContext connectorContext) throws Exception {
		// The thread's transaction id is replaced only when the context carries one, so a null
		// context or id leaves the one already set.
		if (connectorContext != null && connectorContext.getTransactionID() != null) {
			TrxId trxId = connectorContext.getTransactionID();
			TrxIdFactory.setCurrentTrxId(trxId);
		}
		// The query is sent with no fields set, so the connector retrieves the PNR already active
		// in the context instead of one named by record locator.
		PNRReply reply = new PNRConnector().retrieve(connectorContext, new PNRRetrieveQuery());
		com.dalrotia.cdp.domain.pnr2.Pnr pnr = new com.dalrotia.cdp.domain.pnr2.Pnr();
		pnr.setPnrRecloc(reply.getRecordLocator());
		// A reply without travellers is read as an empty array, so the loop is skipped and no
		// passenger list entry is written.
		PNRReply_travellerInfo[] travellers = reply.getTravellerInfo() == null ? new PNRReply_travellerInfo[0] : reply.getTravellerInfo();
		for (int i = 0; i < travellers.length; i++) {
			com.dalrotia.cdp.domain.pnr2.Passenger passenger = new com.dalrotia.cdp.domain.pnr2.Passenger();
			passenger.setTattoo(Integer.valueOf(travellers[i].getTattoo()));
			passenger.setElementNum(Integer.valueOf(travellers[i].getLineNumber()));
			passenger.setName(travellers[i].getSurname());
			passenger.setFirstName(travellers[i].getFirstName());
			passenger.setType(travellers[i].getType());
			// Every passenger gets the PNR's record locator, the same value set on the Pnr itself.
			passenger.setRecLoc(reply.getRecordLocator());
			// Passengers are stored under their index in the reply, 0, 1, 2 and so on, not under
			// their tattoo or line number.
			pnr.getPassengers(true).setItem(i, passenger);
		}
		PNRReply_itineraryInfo[] flights = reply.getItineraryInfo() == null ? new PNRReply_itineraryInfo[0] : reply.getItineraryInfo();
		for (int i = 0; i < flights.length; i++) {
			com.dalrotia.cdp.domain.pnr2.Segment segment = new com.dalrotia.cdp.domain.pnr2.Segment();
			// Only itinerary entries are read, so every segment is typed "AIR".
			segment.setType("AIR");
			segment.setTattoo(Integer.valueOf(flights[i].getTattoo()));
			segment.setSegmentNum(Integer.valueOf(flights[i].getLineNumber()));
			segment.setCarrier(flights[i].getMarketingCompany());
			segment.setFlight(flights[i].getFlightNumber());
			segment.setClassOfService(flights[i].getBookingClass());
			segment.setFrom(flights[i].getBoardPoint());
			segment.setTo(flights[i].getOffPoint());
			segment.setDate(flights[i].getDepartureDate());
			segment.setTime(flights[i].getDepartureTime());
			segment.setArrivalTime(flights[i].getArrivalTime());
			segment.setStatus(flights[i].getStatusCode());
			// Segments are stored under their index in the reply, as the passengers are.
			pnr.getSegments(true).setItem(i, segment);
		}
		// True when at least one traveller or flight came back: 0 travellers and 2 flights give
		// true, and an empty reply gives false.
		pnr.setNotEmpty(Boolean.valueOf(travellers.length > 0 || flights.length > 0));
		return pnr;
	}

	/**
	 * Returns the exception instead of throwing it, so callers write "throw unsupported(...)" and
	 * the compiler sees that the method ends in a throw and needs no return value.
	 */
	private static UnsupportedOperationException unsupported(String method) {
		return new UnsupportedOperationException("The PNR service " + method + " is not supported");
	}

	/** Not supported. */
	public CSConnectorContext setCreditCardConcealmentBypass(final CSConnectorContext connectorContext) {
		// The context is not read and no call is made; the method fails before anything happens.
		throw unsupported("setCreditCardConcealmentBypass");
	}

	/** Not supported. */
	public Pnr get(CSConnectorContext connectorContext) throws Exception {
		throw unsupported("get");
	}

	/** Not supported. */
	public Pnr get(CSConnectorContext connectorContext, PNRContext pnrContext) throws Exception {
		// Both get overloads return the older Pnr type; get2 is the only retrieval that works, and
		// it returns the pnr2 type.
		throw unsupported("get with a PNR context");
	}

	/** Not supported. */
	public Pnr getFromRecLoc(CSConnectorContext connectorContext, String m_sPnrRecLoc) throws Exception {
		throw unsupported("getFromRecLoc");
	}

	/** Not supported. */
	public com.dalrotia.cdp.domain.pnr2.Pnr getFromRecLoc2(CSConnectorContext connectorContext, String m_sPnrRecLoc)
			throws Exception {
		// The record locator argument is not used; to read a PNR, get2 reads the one active in the
		// context.
		throw unsupported("getFromRecLoc2");
	}

	/** Not supported. */
	public Pnr savePNR(CSConnectorContext connectorContext, String receivedFrom) throws Exception {
		throw unsupported("savePNR");
	}

	/** Not supported. */
	public Pnr ignorePNR(CSConnectorContext connectorContext) throws Exception {
		throw unsupported("ignorePNR");
	}

	/** Not supported. */
	public ErrorList createFop(CSConnectorContext pConUSC, Fop fop) throws Exception {
		throw unsupported("createFop");
	}

	/** Not supported. */
	public ErrorList createFD(CSConnectorContext pConUSC, FD fd) throws Exception {
		throw unsupported("createFD");
	}

	/** Not supported. */
	public FopResponse parseFreeTextFop(CSConnectorContext pConUSC, String fopText) {
		// No throws clause is needed, because UnsupportedOperationException is unchecked.
		throw unsupported("parseFreeTextFop");
	}

	/** Not supported. */
	public ErrorList createValidatingCarrier(CSConnectorContext pConUSC, String pCarrierCode) throws Exception {
		throw unsupported("createValidatingCarrier");
	}

	/** Not supported. */
	public ErrorList createFV(CSConnectorContext pConUSC, FM fm) throws Exception {
		throw unsupported("createFV");
	}

	/** Not supported. */
	public Pnr createElements(CSConnectorContext connectorContext, Passenger[] passengers, Remark[] remarks,
			Address address, Contact[] contacts, AirSegment[] airSegments) throws Exception {
		// Each createElements overload gives its own text, so the message shows which argument
		// types the caller used.
		throw unsupported("createElements of passengers, remarks, address, contacts and air segments");
	}

	/** Not supported. */
	public Pnr createElements(CSConnectorContext connectorContext, PNRContainer pnrCont, PNRContext pnrContext)
			throws Exception {
		throw unsupported("createElements of a PNR container with a PNR context");
	}

	/** Not supported. */
	public Pnr createElements(CSConnectorContext connectorContext, PNRContainer pnrCont) throws Exception {
		throw unsupported("createElements of a PNR container");
	}

	/** Not supported. */
	public ErrorList cancelElements(CSConnectorContext connectorContext, Segment[] segments) throws Exception {
		throw unsupported("cancelElements");
	}

	/** Not supported. */
	public Pnr createElements(CSConnectorContext connectorContext, ShortSellRequest shortSellRequest) throws Exception {
		throw unsupported("createElements of a short sell");
	}

	/** Not supported. */
	public MCO createMCO(CSConnectorContext connectorContext, String amount, String currency, String formOfPayment) {
		// As for parseFreeTextFop, the unchecked exception leaves the signature without a throws
		// clause.
		throw unsupported("createMCO");
	}

	/** Not supported. */
	public ErrorList updateMCO(CSConnectorContext connectorContext, MCO mco, TSTData tstData, int segmentNumber,
			String[] remarkTexts) {
		throw unsupported("updateMCO");
	}

	/** Not supported. */
	public ErrorList updateFOP(CSConnectorContext connectorContext, String formOfPayment) throws Exception {
		throw unsupported("updateFOP");
	}

	/** Not supported. */
	public ErrorList sendRiaMessage(CSConnectorContext connectorContext, String msg) throws Exception {
		// The message names sendRiaMessage, so a log of the failure shows which refused service
		// the client called.
		throw unsupported("sendRiaMessage");
	}
}
