package com.dalrotia.ocg.standard.business.fare.currency;

import com.dalrotia.ocg.standard.business.farecommon.currency.AbstractCurrencyConverter;
import com.dalrotia.ocg.standard.business.farecommon.currency.CurrencyConverterInterface;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.ExchangeRate;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Class for the currency conversion algorithm specific to the fare subdomain.
 * 
 */
public class FareCurrencyConverter extends AbstractCurrencyConverter
{

    private static final CurrencyConverterInterface m_instance = new FareCurrencyConverter();

    public static CurrencyConverterInterface getInstance()
    {
        return m_instance;
    }

    /**
     * Gets the currency code of the first trip price of the entity.
     * 
     * @param entity The entity
     * @return The currency code of the first trip price
     */
    @Override
    public String getCentralSystemCurrencyCode(Entity entity)
    {
        // The entity must be a TripList; any other type throws ClassCastException. The first
        // trip's amount decides the currency.
        TripList tripList = (TripList)entity;
        return tripList.getFirstTrip().getAmount().getCurrency();
    }

    /**
     * Gets the preferred currency code from the datamap provided on input.
     * 
     * @param fareEjbInputDataMap The DataMap 
     * @return The preferred currency code
     */
    @Override
    public String getPreferredCurrencyCode(DataMap fareEjbInputDataMap, Entity entity)
    {
        // Same priority as FareCurrencyConversion.process: CURRENCY_TO, then USER_CURRENCY;
        // returns null when neither is set.
        String preferredCurrencyCode = fareEjbInputDataMap.getString("CURRENCY_TO");
        if (preferredCurrencyCode == null)
        {
            preferredCurrencyCode = fareEjbInputDataMap.getString("USER_CURRENCY");
        }
        return preferredCurrencyCode;
    }

    /**
     * Sets the exchange rate in the entity.
     * 
     * @param entity The entity to set the exchange rate
     */
    @Override
    public void setExchangeRate(ExchangeRate exchangeRate, Entity entity)
    {
        // The entity must be a TripList, otherwise ClassCastException.
        TripList tripList = (TripList)entity;
        tripList.setExchangeRate(exchangeRate);
    }
}
