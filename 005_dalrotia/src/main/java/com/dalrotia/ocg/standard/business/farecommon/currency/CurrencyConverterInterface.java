package com.dalrotia.ocg.standard.business.farecommon.currency;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.ExchangeRate;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Contract driven by AbstractCurrencyConverter.process: it reads the preferred and central codes,
 * and calls setExchangeRate only when they differ, ignoring case, and a rate was obtained. A null
 * preferred code means no conversion at all.
 */
public interface CurrencyConverterInterface {

    /**
     * 
     * This method adds a exchange rate to the relevant entities - for a single
     * source - multi destination model
     * 
     * 
     * @param fareEjbInputDataMap
     * @param entity
     * @return ErrorList
     */
    public ErrorList process(DataMap fareEjbInputDataMap, Entity entity,
            SiteContext siteContext);

    /**
     * This method retrieves the preferred currency code
     * 
     * @param fareEjbInputDataMap
     * @param entity
     * @return the preferred currency code
     * 
     */
    public String getPreferredCurrencyCode(DataMap fareEjbInputDataMap,
            Entity entity);

    /**
     * Sets the exchange rate on the relevant entities
     * 
     * @param exchangeRate
     *            the exchangeRate to be applied
     * @param entity
     *            the entity to apply exchange rate on
     */
    public void setExchangeRate(ExchangeRate exchangeRate, Entity entity);

    /**
     * Gets the centralSystem currency code used by Amadeus Central system
     * 
     * @param entity
     *            Entity holding the central system currency code
     * @return Central system currency code
     */
    public String getCentralSystemCurrencyCode(Entity entity);
}
