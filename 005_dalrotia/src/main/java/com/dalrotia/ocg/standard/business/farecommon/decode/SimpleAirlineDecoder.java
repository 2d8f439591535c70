package com.dalrotia.ocg.standard.business.farecommon.decode;

import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;

/**
* The Airline name decode class has only one model:<BR>
* <UL>
* <LI>Multiple Decode: NA</LI>
* <LI>Simple Decode: call the database and store the name of the airline.</LI>
* </UL>
* @see	SimpleDecoderInterface
*/
class SimpleAirlineDecoder implements SimpleDecoderInterface
{

	/**
	 * Decode a single element 
	 *
	 * @param cd code descriptor that should be decode
	 */
	public void decode(CodeDescriptor cd)
	{
		//If the code descriptor is unknown then ignore it.
		//It represents a faulty situation.
		if(cd.isUnknown())
		{
			// Unknown descriptors are left undecoded, with no lookup and no exception.
			return;
		}

		//If the name is already set, then we shouldn't call any decode procedure
		if((cd.getName() != null) && (!"".equals(cd.getName())))
			return;

		String airline = cd.getCode();
		// Unlike the other lookups here, the airline name lookup is made without a site context.
		cd.decode(FareDatabaseHandler.getAirlineName(airline));
	}

}
