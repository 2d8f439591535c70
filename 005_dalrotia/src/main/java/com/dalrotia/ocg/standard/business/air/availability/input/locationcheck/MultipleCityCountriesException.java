/*
 * Exception that carries a city code and the database Result from its lookup, exposing both
 * through getters; its message is built from the city code.
 */
package com.dalrotia.ocg.standard.business.air.availability.input.locationcheck;

import com.dalrotia.ocg.util.databasehandler.Result;
import com.dalrotia.ocg.util.exceptions.BaseException;

/**
 * Exception thrown when retrieving the unique country of a city fails.
 */
public class MultipleCityCountriesException extends BaseException {

    private String m_cityCode;
    private Result m_result;

    /**
     * Both arguments are kept as references, so a caller can inspect the query result that led to
     * the failure.
     */
    public MultipleCityCountriesException(String cityCode, Result result) {
        super("MutlipleCityCountriesException :" + cityCode);
        m_cityCode = cityCode;
        m_result = result;
    }

    public Result getResult() {
        return m_result;
    }

    public String getCityCode() {
        return m_cityCode;
    }

}
