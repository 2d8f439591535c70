/*
 * Extends the fare-common context with what builders share during one conversion: the builder
 * factory, a DataMapBuilderCache created from the currency format, and an ordered list of exchange
 * rates. Every constructor ends in initProperMembers, so the factory and cache are set whichever
 * overload is used. The exchange-rate list stays null until the first addExchangeRate call, and
 * the getters treat null and empty alike.
 */
package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.context.FareCommonContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.ExchangeRate;
import com.dalrotia.ocg.standard.business.farecommon.factory.DataMapBuilderFactoryInterface;
import com.dalrotia.ocg.standard.util.CurrencyFormat;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;

import java.util.ArrayList;
import java.util.List;

public class DataMapBuilderContext extends FareCommonContext {
    /**
     * This field is marked transient, so Java serialization of the context leaves it out.
     */
    protected transient DataMapBuilderCache m_dataMapBuilderCache;
    protected DataMapBuilderFactoryInterface m_dataMapBuilderFactory;

    /**
     * A raw list kept in insertion order: position 0 is read as the exchange rate and position 1
     * as the previous issue currency rate.
     */
    protected List m_listExchangeRate;

    /**
     * Constructor when no flow signature is used.
     * 
     * @param settings
     * @param siteCurrencyFormat
     * @param dataMapBuilderFactory
     */
    public DataMapBuilderContext(
        final Settings settings,
        final CurrencyFormat siteCurrencyFormat,
        final DataMapBuilderFactoryInterface dataMapBuilderFactory)
    {
        super(settings, siteCurrencyFormat);

        initProperMembers(siteCurrencyFormat, dataMapBuilderFactory);
    }

    /**
     * Constructor with flow signature.
     * 
     * @param settings
     * @param currencyFormat
     * @param dataMapBuilderFactory
     * @param flowSignature
     */
    public DataMapBuilderContext(
        final Settings settings,
        final CurrencyFormat currencyFormat,
        final DataMapBuilderFactoryInterface dataMapBuilderFactory,
        final FlowSignature flowSignature)
    {
        // Delegates to the five-argument constructor with a null date service.
        this(
            settings,
            currencyFormat,
            dataMapBuilderFactory,
            (LocalToGMTDateService) null,
            flowSignature);
    }

    /**
     * Constructor with flow signature and local to GMT date service.
     * 
     * @param settings
     * @param currencyFormat
     * @param dataMapBuilderFactory
     * @param localToGMTDateService
     * @param flowSignature
     */
    public DataMapBuilderContext(
        final Settings settings,
        final CurrencyFormat currencyFormat,
        final DataMapBuilderFactoryInterface dataMapBuilderFactory,
        final LocalToGMTDateService localToGMTDateService,
        final FlowSignature flowSignature)
    {
        super(settings, currencyFormat, localToGMTDateService, flowSignature);

        initProperMembers(currencyFormat, dataMapBuilderFactory);
    }

    /**
     * Creates a new cache on each call, so every context built through a constructor gets its own
     * cache tied to the currency format it was given.
     */
    protected void initProperMembers(
        final CurrencyFormat currencyFormat,
        final DataMapBuilderFactoryInterface dataMapBuilderFactory)
    {
        m_dataMapBuilderFactory = dataMapBuilderFactory;
        m_dataMapBuilderCache = new DataMapBuilderCache(currencyFormat);
    }
    
    public DataMapBuilderCache getDataMapBuilderCache() {
        return m_dataMapBuilderCache;
    }

    public DataMapBuilderFactoryInterface getDataMapBuilderFactory() {
        return m_dataMapBuilderFactory;
    }

    public ExchangeRate getExchangeRate() {
        // Returns null when no rate has been added yet.
        if (m_listExchangeRate == null || m_listExchangeRate.isEmpty() == true)
        {
            return null;
        }

        return (ExchangeRate) m_listExchangeRate.get(0);
    }
    
    public ExchangeRate getExchangeRatePreviousIssueCurrency() {
        // Needs at least two rates. After one addExchangeRate call this returns null, and after
        // two calls it returns the second rate added.
        if (m_listExchangeRate == null || m_listExchangeRate.isEmpty() == true || m_listExchangeRate.size() < 2)
        {
            return null;
        }

        return (ExchangeRate) m_listExchangeRate.get(1);
    }
    
    /**
     * Call order decides meaning: the first rate added is the current one and the second is the
     * previous issue currency one. Later additions are kept in the list, but neither getter reads
     * them.
     */
    public void addExchangeRate(final ExchangeRate exchangeRate) {
        if (m_listExchangeRate == null) {
            m_listExchangeRate = new ArrayList<ExchangeRate>();
        }

        m_listExchangeRate.add(exchangeRate);
    }
}
