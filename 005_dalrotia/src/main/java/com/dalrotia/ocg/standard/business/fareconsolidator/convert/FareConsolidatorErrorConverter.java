/*
 * Maps an OTA error onto a numeric eTravel error code by overriding the parent's mapError: the
 * error's code, or its type when the code is null, is matched against two known strings.
 */
package com.dalrotia.ocg.standard.business.fareconsolidator.convert;

import com.dalrotia.ocg.standard.business.middleware.convert.ota.v2006a.OTAtoSEMError;

public class FareConsolidatorErrorConverter extends OTAtoSEMError
{
    
	private static final String CODE_NO_ITINERARIES = "425";
	private static final String CODE_FAILED_LOGIN = "4";
	
	/**
	 * @see com.dalrotia.ocg.standard.business.middleware.convert.ota.v2006a.OTAtoSEMError#mapError(com.dalrotia.ocg.otamodel.common.Error)
	 */
	@Override
    public int mapError(com.dalrotia.ocg.otamodel.common.Error otaError)
	{
		String apiError = null;
		// A non-null error code wins even when a type is also set.
		if(otaError.getErrorCode() != null)
		{
			apiError = otaError.getErrorCode();
		}
		else
		{
			apiError = otaError.getErrorType();
		}
		
		// system error unless the API error can be mapped
		int eTravelErrorCode = 66003;
		// If both code and type are null, the result stays 66003.
		if(apiError != null)
		{
			eTravelErrorCode = mapErrorCode(apiError);
		}

		return eTravelErrorCode;
	}
    
    private static int mapErrorCode(final String type)
    {
        // Exact string match: "425" gives 66002, "4" gives 117200, and anything else, such as
        // "42", gives 66003.
        if(type.equals(CODE_NO_ITINERARIES))
        {
            return 66002;
        }
        else if(type.equals(CODE_FAILED_LOGIN))
        {
        	return 117200;
        }

        return 66003;
    }
}
