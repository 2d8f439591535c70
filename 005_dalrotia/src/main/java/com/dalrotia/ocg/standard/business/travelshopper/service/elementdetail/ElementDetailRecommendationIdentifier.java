/*
 * Adapts an element detail request to the RecommendationIdentifier lookup. The source is the
 * request's target system, and the involved references are copied from the request's
 * element-reference iterator into a freshly allocated array on each call.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.elementdetail;

import com.dalrotia.ocg.objectmodel.common.journey.ElementReference;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.travelshopper.request.ElementDetailInput;
import com.dalrotia.ocg.standard.business.travelshopper.framework.collections.ArraysUtil;
import com.dalrotia.ocg.standard.business.travelshopper.service.RecommendationIdentifier;

/**
 * Implements getters to obtain information about a
 * element detail request. 
 *
 */
public class ElementDetailRecommendationIdentifier 
	implements RecommendationIdentifier
{

	private ElementDetailInput m_elementDetailRequest;
	
	public ElementDetailRecommendationIdentifier(ElementDetailInput elementDetailRequest)
	{
		m_elementDetailRequest = elementDetailRequest;
	}
	
	@Override
	public TargetSystemPath getSource()
	{
		return m_elementDetailRequest.getTargetSystem();
	}

	@Override
	public ElementReference[] getInvolvedElementRefs()
	{	
		// The array is sized from getElementRefsSize() to match what the iterator yields. For
		// example, a request with 3 references gives a 3-slot array filled in iteration order.
		ElementReference[] involvedElementRefs = 
			new ElementReference[m_elementDetailRequest.getElementRefsSize()];
		ArraysUtil.fill(
			involvedElementRefs, 
			m_elementDetailRequest.getElementRefsIterator());
		return involvedElementRefs;
	}
}
