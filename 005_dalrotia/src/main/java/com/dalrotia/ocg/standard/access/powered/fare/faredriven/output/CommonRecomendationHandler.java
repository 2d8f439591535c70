/*
 * Shared parser for recommendation elements. Each one opens a fresh Recommendation, its known
 * child tags are passed to dedicated child handlers, and closing appends it to a list. complete
 * turns the list into the father's FunctionalResponse recommendation array. CRecommendationHandler
 * uses all of it unchanged.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler;

import java.util.LinkedList;
import java.util.List;

abstract class CommonRecomendationHandler extends BaseElementHandler
{
	
	public CommonRecomendationHandler()
	{
		m_list = new LinkedList();
		m_elementTag = "recommendation";
	}
	
	@Override
	protected void openElement(String localName)
	{
		super.openElement(localName);
		m_currentRecommendation = new Recommendation();
	}
	
	public void complete()
	{
		int arraySize = m_list.size();
		
		FunctionalResponse aux = (FunctionalResponse)m_father.responseElement();

		// Only the array is written, with no count field, and with no closed recommendations it is
		// empty.
		aux.recommendation = (Recommendation[])m_list.toArray(new Recommendation[arraySize]);
	}
	
	public Object currentResponseElement()
	{
		return m_currentRecommendation;
	}
	
	
	/**
	 * Tags other than the seven listed get no child handler. paxFareProduct goes through the
	 * overridable dispatchFareProduct rather than a direct dispatch.
	 */
	protected void dispatchInnerElements(String localName)
	{
		if ("itemNumber".equals(localName))
			dispatchInnerNextElement(new ItemNumberHandler(), localName);
		else if ("fareFamilyRef".equals(localName))
			dispatchInnerNextElement(new FareFamilyRefHandler(), localName);
		else if ("segmentFlightRef".equals(localName))
			dispatchInnerNextElement(new SegmentFlightRefHandler(), localName);
		else if ("recPriceInfo".equals(localName))
			dispatchInnerNextElement(new RecPriceInfoHandler(), localName);
		else if ("recommandationSegmentsFareDetails".equals(localName))
			dispatchInnerNextElement(new RecommendationSegmentsFareDetailsHandler(), localName);

		else if ("paxFareProduct".equals(localName))
			dispatchFareProduct(localName);

		else if ("specificRecDetails".equals(localName))
			dispatchInnerNextElement(new SpecificRecDetailsHandler(), localName);
	}


	protected void closeElement(String localName)
	{
		m_list.add(m_currentRecommendation);
		m_currentRecommendation = null;
		
		super.closeElement(localName);
	}

	protected void dispatchFareProduct(String localName)
	{
		dispatchInnerNextElement(new PaxFareProductHandler(), localName);
	}
	
	
	/* Dictionaries */
	List m_list = null;

	Recommendation m_currentRecommendation = null;
}
