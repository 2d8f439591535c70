/*
 * Exception carrying the city code it concerns and a database result, both stored as given and
 * handed back unchanged by the two getters.
 */
package com.dalrotia.ocg.standard.business.riogrande.datacheck.input;

import com.dalrotia.ocg.util.databasehandler.Result;
import com.dalrotia.ocg.util.exceptions.BaseException;

/**
 * An exception for when a multiple city country error occurs.
 */

public class MultipleCityCountriesException extends BaseException {

	private String m_cityCode;
	private Result m_result;
	public MultipleCityCountriesException(String cityCode, Result result){
		// The message is a fixed label followed by the city code.
		super("MutlipleCityCountriesException :" + cityCode);
		m_cityCode = cityCode;
		m_result = result;
	}
	
	public Result getResult(){
		return m_result;
	}

	public String getCityCode() {
		return m_cityCode;
	}	
	
	
}
