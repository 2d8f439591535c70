package com.dalrotia.ocg.standard.business.flexpricer.common;

import com.dalrotia.ocg.util.dictionary.DataList;

import java.io.Serializable;

/**
 * State regroup different Flex pricing data and state that will be shared during the
 * flexpricing. 
 * 
 * <ul><li>Contains the corporate numbers to use to request a corporate flex pricing service.
 * <li>Define a recommendation id (internal use only) to identify each recommendation and affect 
 * the user screen to the right recommendation 
 * 
 *
 */
public class State implements Serializable
{

	/**
	 * The counter belongs to this State and is serialized with it, so ids keep counting after the
	 * object is restored.
	 */
	private int m_lastRecommendationId = 0;
	/**
	 * Returns the next unique recommendation id and increments the counter. <br/> First id will be 0 (zero)
	 * @return the next recommendation id.
	 */
	public int getNextRecommendationId()
	{
		return m_lastRecommendationId++;
	}
	
	private String m_corporateFareType = null;

	/**
	 * Returns the corporate fare type to use for request corporate flexpricer service.
	 * @return the corporate fare type to use.
	 */
	public String getCorporateFareType()
	{
		return m_corporateFareType;
	}
	public void setCorporateFareType(String newType)
	{
		m_corporateFareType=newType;
	}
	
	private DataList m_corporateNumbers = null;
	
	/**
	 * Set the new corporate numbers to use for the flexpricing service call.
	 * @param newCorporateNumbers new corporate numbers to use to call the flexpricing service.
	 */
	public void setCorporateNumbers(DataList newCorporateNumbers)
	{
		m_corporateNumbers = newCorporateNumbers;
	}
	
	/**
	 * Return true if corporate numbers and corporate fare type exist, false otherwise.
	 * @return true if corporate numbers and corporate fare type exist, false otherwise.
	 */
	public boolean hasCorporateNumbers()
	{
		// All three must hold. An empty corporate number list counts as having none, even when a
		// fare type is set.
		return m_corporateFareType != null && m_corporateNumbers != null && m_corporateNumbers.size() > 0;
	}
	
	/**
	 * Return the corporate numbers to use to request a corporate flexpricer service.
	 * @return the corporate numbers to use to request a corporate flexpricer service.
	 */
	public DataList getCorporateNumbers()
	{
		return m_corporateNumbers;
	}

	/**
	 * Nothing bounds this counter, and reducePanelInOutput can take it below zero. Callers keep it
	 * consistent with the panels actually returned.
	 */
	private int m_numberOfOutputPanels = 0;

	/**
	 * set the number of panels that will return flexpricing.
	 * @param numberOfOutputPanels number of panels in the output.
	 */
	public void setNumberOfPanelsInOutput(int numberOfOutputPanels)
    {
		m_numberOfOutputPanels = numberOfOutputPanels;
    }
	
	/**
	 * reduce the number of panels that will return flexpricing.
	 */
	public void reducePanelInOutput()
    {
		m_numberOfOutputPanels--;
    }
	
	/**
	 * Add one panel in the output.
	 */
	public void addPanelInOutput()
    {
		m_numberOfOutputPanels++;
    }
	
	/**
	 * number of panel that will return flexpricing.
	 * @return the number of panels in the output.
	 */
	public int getNumberOfPanelsInOutput()
    {
		return m_numberOfOutputPanels;
    }
	


}
