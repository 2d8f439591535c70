package com.dalrotia.ocg.standard.access.mgds.fare.output;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.interfaces.fare.IgnoreResponse;
import com.dalrotia.ocg.standard.access.mgds.PassResponse;
import com.dalrotia.ocg.util.dictionary.DataMap;

/** 
 * Response Implementation for the IgnoreRequest 
 * 
 */
public class IgnoreResponseImpl extends PassResponse implements IgnoreResponse 
{
	/**
	 * Default Constructor
	 * @param dataMap DataMap with the result of the transaction
	 * @throws FunctionalException if response any Application error
	 */
	public IgnoreResponseImpl(DataMap dataMap)
	throws FunctionalException
	{
		// The root tag is written as a literal. This class does not implement XMLTags, and XMLTags
		// holds no constant with this value.
		super("PNRIgnoreRS", dataMap);
	}

	protected int decodeResponse(String type, String code, String text) {
		return 0;
	}

}
