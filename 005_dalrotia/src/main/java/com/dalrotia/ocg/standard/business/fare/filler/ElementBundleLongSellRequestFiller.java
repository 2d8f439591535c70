/*
 * Eagerly created singleton filler for an element in a bundle long sell. It adds nothing to the
 * request. On response, it hands each segment of the element to the segment-level bundle long sell
 * filler's updateFromResponse, with the same context and response.
 */
package com.dalrotia.ocg.standard.business.fare.filler;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.util.log.Log;

public class ElementBundleLongSellRequestFiller extends RequestFiller 
{
	/**
	 * Built once in the static initializer; the private constructor leaves getInstanceOf as the
	 * only way to reach it.
	 */
	private final static ElementBundleLongSellRequestFiller m_instance;

	static
	{
		m_instance = new ElementBundleLongSellRequestFiller();
	}

	private ElementBundleLongSellRequestFiller()
	{ 
	    super();
	};

	public static ElementBundleLongSellRequestFiller getInstanceOf()
	{
		return m_instance;
	}

	public void fillRequest(FareContext fareContext, Request request, Entity entity)
	throws FareBaseException
	{
        return;
	}

    protected RequestFiller getSegmentFiller() 
    {
        return SegmentBundleLongSellRequestFiller.getInstanceOf();
    }

	
	public void updateFromResponse(FareContext fareContext, Response response, Entity entity)
		throws FareBaseException 
	{
		Log.info(this, "updateFromResponse()");

		// The entity must be an Element; an element with zero segments leads to no updates.
		Element element = (Element) entity;
		int numberOfSegments = element.getNumberOfSegments();

		for (int i = 0; i < numberOfSegments; i++)
		{
			SegmentBundleLongSellRequestFiller requestFiller =  SegmentBundleLongSellRequestFiller.getInstanceOf();
			requestFiller.updateFromResponse(fareContext, response, element.getSegment(i));
		}
	}
}
