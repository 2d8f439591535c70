/*
 * Adapts the service-layer conversion input to the access-layer request interface, so the access
 * call can read the caller's values through it. Each getter forwards to the wrapped input and
 * returns null when no input was given, so a null input yields a request with every field empty.
 */
package com.dalrotia.ocg.standard.business.fare.milesandcurrency;

import com.dalrotia.ocg.objectmodel.middleware.service.fare.milesandcurrency.ConversionTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.milesandcurrency.MilesAndCurrencyConversionInput;
import com.dalrotia.ocg.standard.access.interfaces.fare.milesandcurrency.MilesAndCurrencyConversionRequest;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

/**
 * Implementation allowing to map object to ocg object
 */
public class MilesAndCurrencyConversionRequestImpl implements
    MilesAndCurrencyConversionRequest
{

    /**
     * The wrapped input; it may be null, which every getter checks before reading it.
     */
    MilesAndCurrencyConversionInput m_request;

    /**
     * Create implementation
     */
    public MilesAndCurrencyConversionRequestImpl(
        MilesAndCurrencyConversionInput input)
    {
        // The input is kept by reference, so later changes to it show through the getters.
        m_request = input;
    }

    public Calendar getConversionDate()
    {
        if (m_request != null)
        {
            Date conversionDate = m_request.getConversionDate();
            if (conversionDate != null)
            {
                // A new Calendar in the default time zone and locale is built on each call and set
                // to the input's date instant; a null date gives null.
                Calendar cl = Calendar.getInstance();
                cl.setTime(conversionDate);
                return cl;
            }
        }
        return null;
    }

    public ConversionTypeEnum getConversionFrom()
    {
        if (m_request != null)
        {
            return m_request.getConversionFrom();
        }
        return null;
    }

    public ConversionTypeEnum getConversionTo()
    {
        if (m_request != null)
        {
            return m_request.getConversionTo();
        }
        return null;
    }

    public String getCurrencyFrom()
    {
        if (m_request != null)
        {
            return m_request.getCurrencyFrom();
        }
        return null;
    }

    public String getCurrencyTo()
    {
        if (m_request != null)
        {
            return m_request.getCurrencyTo();
        }
        return null;
    }

    public BigDecimal getInitialAmount()
    {
        if (m_request != null)
        {
            return m_request.getInitialAmount();
        }
        return null;
    }

    public Long getInitialMilesAmount()
    {
        if (m_request != null)
        {
            return m_request.getInitialMilesAmount();
        }
        return null;
    }

    public String getPublishMilesAirline()
    {
        if (m_request != null)
        {
            return m_request.getPublishMilesAirline();
        }
        return null;
    }

}
