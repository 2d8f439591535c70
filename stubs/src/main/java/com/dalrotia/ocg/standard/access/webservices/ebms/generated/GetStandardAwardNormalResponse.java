// Stand-in for the generated client class GetStandardAwardNormalResponse of the EBMS award miles web service, not here.
package com.dalrotia.ocg.standard.access.webservices.ebms.generated;

import java.io.Serializable;

/**
 * The reply of the EBMS GetStandardAwardNormal method: an error code ("00" on success) and the
 * total cost of the journey in each cabin and cabin mix.
 */
public class GetStandardAwardNormalResponse implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String m_outErrorCode;
	private String m_outTotalCostForJourneyInEconomyClass;
	private String m_outTotalCostForJourneyInEconomyExtraClass;
	private String m_outTotalCostForJourneyInBusinessClass;
	private String m_outTotalCostForJourneyInFirstClass;
	private String m_outTotalCostForJourneyInEconomyBusinessClass;
	private String m_outTotalCostForJourneyInEconomyClassEconomyExtraClass;
	private String m_outTotalCostForJourneyInEconomyExtraBusinessClass;

	public String getOutErrorCode() { return m_outErrorCode; }
	public void setOutErrorCode(String value) { m_outErrorCode = value; }
	public String getOutTotalCostForJourneyInEconomyClass() { return m_outTotalCostForJourneyInEconomyClass; }
	public void setOutTotalCostForJourneyInEconomyClass(String value) { m_outTotalCostForJourneyInEconomyClass = value; }
	public String getOutTotalCostForJourneyInEconomyExtraClass() { return m_outTotalCostForJourneyInEconomyExtraClass; }
	public void setOutTotalCostForJourneyInEconomyExtraClass(String value) { m_outTotalCostForJourneyInEconomyExtraClass = value; }
	public String getOutTotalCostForJourneyInBusinessClass() { return m_outTotalCostForJourneyInBusinessClass; }
	public void setOutTotalCostForJourneyInBusinessClass(String value) { m_outTotalCostForJourneyInBusinessClass = value; }
	public String getOutTotalCostForJourneyInFirstClass() { return m_outTotalCostForJourneyInFirstClass; }
	public void setOutTotalCostForJourneyInFirstClass(String value) { m_outTotalCostForJourneyInFirstClass = value; }
	public String getOutTotalCostForJourneyInEconomyBusinessClass() { return m_outTotalCostForJourneyInEconomyBusinessClass; }
	public void setOutTotalCostForJourneyInEconomyBusinessClass(String value) { m_outTotalCostForJourneyInEconomyBusinessClass = value; }
	public String getOutTotalCostForJourneyInEconomyClassEconomyExtraClass() { return m_outTotalCostForJourneyInEconomyClassEconomyExtraClass; }
	public void setOutTotalCostForJourneyInEconomyClassEconomyExtraClass(String value) { m_outTotalCostForJourneyInEconomyClassEconomyExtraClass = value; }
	public String getOutTotalCostForJourneyInEconomyExtraBusinessClass() { return m_outTotalCostForJourneyInEconomyExtraBusinessClass; }
	public void setOutTotalCostForJourneyInEconomyExtraBusinessClass(String value) { m_outTotalCostForJourneyInEconomyExtraBusinessClass = value; }
}
