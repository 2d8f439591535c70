/*
 * Decodes each location code of a request into a DataMap, using one shared LocationDecoder and the
 * injected site context. The results are returned in request order inside a
 * LocationDecoderResponse.
 */
package com.dalrotia.jcp.business.location;

import com.dalrotia.jcp.framework.annotation.ServiceBean;
import com.dalrotia.ocg.framework.servicelocator.AbstractService;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.availability.service.LocationDecoder;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Service decoding city and airport codes
 * 
 * 
 */
@ServiceBean
public class LocationDecoderService extends AbstractService implements LocationDecoderServiceInterface
{
	/**
	 * One decoder is created per service object and reused for every call.
	 */
	LocationDecoder m_decoder = new LocationDecoder();
	@Autowired
	SiteContext m_siteContext;

	public LocationDecoderResponse decode(LocationDecoderRequest request) throws LocationDecoderException
	{
		int numberOfLocations = request.getListLocation().getElementCount();
		DataList resultListLocation = new DataList();
		// Each entry's LOCATION_CODE is read and decoded. The result list keeps the request's
		// order and size; for example, three codes in give three maps out.
		for (int locationIndex = 0; locationIndex < numberOfLocations; locationIndex++)
		{
			DataMap dm = request.getListLocation().getDataMapAt(locationIndex);
			String locationCode = dm.getString("LOCATION_CODE");
			DataMap resultLocation = m_decoder.decodeLocation(locationCode, m_siteContext);
			resultListLocation.add(resultLocation);
		}
		return new LocationDecoderResponse(resultListLocation);
	}

}
