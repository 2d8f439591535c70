// Stand-in for the generated client class GetStandardAwardNormal of the EBMS award miles web service, not here.
package com.dalrotia.ocg.standard.access.webservices.ebms.generated;

import java.io.Serializable;

/**
 * The request of the EBMS GetStandardAwardNormal method: the standard award cost of a journey in
 * each cabin.
 */
public class GetStandardAwardNormal implements Serializable
{
	private static final long serialVersionUID = 1L;

	private SHeader m_sHeader;
	private String m_inOrigin;
	private String m_inDepartureDate;
	private String m_inDestination;
	private String m_inArrivalDate;
	private String m_inMemberId;
	private String m_inPartnerId;
	private String m_inMemberTicket;
	private String m_pCTicket;
	private String m_childTicket;
	private String m_infantTicket;
	private String m_priceAsOneWayAward;
	private String m_pDTicket;
	private String m_cabinClass;

	public void setSHeader(SHeader sHeader) { m_sHeader = sHeader; }
	public SHeader getSHeader() { return m_sHeader; }
	public void setInOrigin(String value) { m_inOrigin = value; }
	public String getInOrigin() { return m_inOrigin; }
	public void setInDepartureDate(String value) { m_inDepartureDate = value; }
	public String getInDepartureDate() { return m_inDepartureDate; }
	public void setInDestination(String value) { m_inDestination = value; }
	public String getInDestination() { return m_inDestination; }
	public void setInArrivalDate(String value) { m_inArrivalDate = value; }
	public String getInArrivalDate() { return m_inArrivalDate; }
	public void setInMemberId(String value) { m_inMemberId = value; }
	public String getInMemberId() { return m_inMemberId; }
	public void setInPartnerId(String value) { m_inPartnerId = value; }
	public String getInPartnerId() { return m_inPartnerId; }
	public void setInMemberTicket(String value) { m_inMemberTicket = value; }
	public String getInMemberTicket() { return m_inMemberTicket; }
	public void setPCTicket(String value) { m_pCTicket = value; }
	public String getPCTicket() { return m_pCTicket; }
	public void setChildTicket(String value) { m_childTicket = value; }
	public String getChildTicket() { return m_childTicket; }
	public void setInfantTicket(String value) { m_infantTicket = value; }
	public String getInfantTicket() { return m_infantTicket; }
	public void setPriceAsOneWayAward(String value) { m_priceAsOneWayAward = value; }
	public String getPriceAsOneWayAward() { return m_priceAsOneWayAward; }
	public void setPDTicket(String value) { m_pDTicket = value; }
	public String getPDTicket() { return m_pDTicket; }
	public void setCabinClass(String value) { m_cabinClass = value; }
	public String getCabinClass() { return m_cabinClass; }
}
