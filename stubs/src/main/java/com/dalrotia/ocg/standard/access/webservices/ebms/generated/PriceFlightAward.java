// Stand-in for the generated client class PriceFlightAward of the EBMS award miles web service, not here.
package com.dalrotia.ocg.standard.access.webservices.ebms.generated;

import java.io.Serializable;

/**
 * The request of the EBMS PriceFlightAward method: the award price of given flights. The segment
 * arrays run in parallel, one entry per segment.
 */
public class PriceFlightAward implements Serializable
{
	private static final long serialVersionUID = 1L;

	private SHeader m_sHeader;
	private String m_inMemberTicket;
	private String m_inMemberId;
	private String m_inFlightAwardType;
	private String m_inPCTicket;
	private String m_inPDTicket;
	private String m_inInfantTicket;
	private String m_inChildTicket;
	private String m_inOfferOptions;
	private String m_inDaystoProcess;
	private String m_inNoOfSegments;
	private String m_inPriceAsOneWayAward;
	private String m_inPandionPDTicketType;
	private String m_inFlightNumber;
	private ArrayOfString m_inFlightClass;
	private ArrayOfString m_inFlightSupplier;
	private ArrayOfString m_inFlightSegmentNo;
	private ArrayOfString m_inFlightStopOverTurnAround;
	private ArrayOfString m_inFlightDepartureTime;
	private ArrayOfString m_inFlightArrivalTime;
	private ArrayOfString m_inFlightDate;
	private ArrayOfString m_inFlightArrival;
	private ArrayOfString m_inFlightDeparture;

	public void setSHeader(SHeader sHeader) { m_sHeader = sHeader; }
	public SHeader getSHeader() { return m_sHeader; }
	public void setInMemberTicket(String value) { m_inMemberTicket = value; }
	public String getInMemberTicket() { return m_inMemberTicket; }
	public void setInMemberId(String value) { m_inMemberId = value; }
	public String getInMemberId() { return m_inMemberId; }
	public void setInFlightAwardType(String value) { m_inFlightAwardType = value; }
	public String getInFlightAwardType() { return m_inFlightAwardType; }
	public void setInPCTicket(String value) { m_inPCTicket = value; }
	public String getInPCTicket() { return m_inPCTicket; }
	public void setInPDTicket(String value) { m_inPDTicket = value; }
	public String getInPDTicket() { return m_inPDTicket; }
	public void setInInfantTicket(String value) { m_inInfantTicket = value; }
	public String getInInfantTicket() { return m_inInfantTicket; }
	public void setInChildTicket(String value) { m_inChildTicket = value; }
	public String getInChildTicket() { return m_inChildTicket; }
	public void setInOfferOptions(String value) { m_inOfferOptions = value; }
	public String getInOfferOptions() { return m_inOfferOptions; }
	public void setInDaystoProcess(String value) { m_inDaystoProcess = value; }
	public String getInDaystoProcess() { return m_inDaystoProcess; }
	public void setInNoOfSegments(String value) { m_inNoOfSegments = value; }
	public String getInNoOfSegments() { return m_inNoOfSegments; }
	public void setInPriceAsOneWayAward(String value) { m_inPriceAsOneWayAward = value; }
	public String getInPriceAsOneWayAward() { return m_inPriceAsOneWayAward; }
	public void setInPandionPDTicketType(String value) { m_inPandionPDTicketType = value; }
	public String getInPandionPDTicketType() { return m_inPandionPDTicketType; }
	public void setInFlightNumber(String value) { m_inFlightNumber = value; }
	public String getInFlightNumber() { return m_inFlightNumber; }
	public void setInFlightClass(ArrayOfString value) { m_inFlightClass = value; }
	public ArrayOfString getInFlightClass() { return m_inFlightClass; }
	public void setInFlightSupplier(ArrayOfString value) { m_inFlightSupplier = value; }
	public ArrayOfString getInFlightSupplier() { return m_inFlightSupplier; }
	public void setInFlightSegmentNo(ArrayOfString value) { m_inFlightSegmentNo = value; }
	public ArrayOfString getInFlightSegmentNo() { return m_inFlightSegmentNo; }
	public void setInFlightStopOverTurnAround(ArrayOfString value) { m_inFlightStopOverTurnAround = value; }
	public ArrayOfString getInFlightStopOverTurnAround() { return m_inFlightStopOverTurnAround; }
	public void setInFlightDepartureTime(ArrayOfString value) { m_inFlightDepartureTime = value; }
	public ArrayOfString getInFlightDepartureTime() { return m_inFlightDepartureTime; }
	public void setInFlightArrivalTime(ArrayOfString value) { m_inFlightArrivalTime = value; }
	public ArrayOfString getInFlightArrivalTime() { return m_inFlightArrivalTime; }
	public void setInFlightDate(ArrayOfString value) { m_inFlightDate = value; }
	public ArrayOfString getInFlightDate() { return m_inFlightDate; }
	public void setInFlightArrival(ArrayOfString value) { m_inFlightArrival = value; }
	public ArrayOfString getInFlightArrival() { return m_inFlightArrival; }
	public void setInFlightDeparture(ArrayOfString value) { m_inFlightDeparture = value; }
	public ArrayOfString getInFlightDeparture() { return m_inFlightDeparture; }
}
