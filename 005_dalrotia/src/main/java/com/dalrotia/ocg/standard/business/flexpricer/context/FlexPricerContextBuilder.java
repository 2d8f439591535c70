/*
 * Builds the FlexPricer contexts on demand and keeps each one in inherited fields, so repeated
 * calls return the same FlexPricerContext and the same FlexPricerDataMapBuilderContext. The State
 * and response cache given to the constructor are held until those contexts are built.
 * createFareContext must run before createDataMapBuilderContext, because the latter reads the
 * currency format from the fare context.
 */
package com.dalrotia.ocg.standard.business.flexpricer.context;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.CommonContextBuilder;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.flexpricer.cache.FlexPricerResponseCache;
import com.dalrotia.ocg.standard.business.flexpricer.common.State;
import com.dalrotia.ocg.standard.business.flexpricer.factory.FlexPricerDataMapBuilderFactory;
import com.dalrotia.ocg.standard.util.CurrencyFormat;

import java.util.List;

public class FlexPricerContextBuilder extends CommonContextBuilder {

    private State m_state;
    private FlexPricerResponseCache m_lowLevelCache;

    public FlexPricerContextBuilder(SiteContext siteContext, State state,
            FlexPricerResponseCache lowLevelCache, List externalIds,
            FlowSignature flowSignature, int creationMode) {
        super(siteContext, creationMode, FlexPricerDataMapBuilderFactory
                .getInstanceOf(), 20, flowSignature, externalIds);

        m_state = state;
        m_lowLevelCache = lowLevelCache;
    }

    @Override
    public FareContext createFareContext() {
        // Only the first call constructs the context; later calls return it unchanged, even if the
        // inherited fields have changed since.
        if (m_fareContext == null) {
            m_fareContext = new FlexPricerContext(m_siteContext, m_errorList,
                    m_settings, m_process, m_currencyFormat, m_decodeCache,
                    m_gmtDateService, m_state, m_lowLevelCache, m_externalIds,
                    m_flowSignature, m_creationMode);
        }
        return m_fareContext;
    }

    @Override
    public DataMapBuilderContext createDataMapBuilderContext() {
        if (m_dataMapBuilderContext == null) {
            // If m_fareContext is still null here, this call throws NullPointerException; the
            // currency format comes from the built fare context, not from m_currencyFormat
            // directly.
            CurrencyFormat currencyPreferredConverter = m_fareContext
                    .getCurrencyFormat();
            FlexPricerDataMapBuilderContext dataMapBuilderContext = new FlexPricerDataMapBuilderContext(
                    m_settings, currencyPreferredConverter,
                    m_dataMapBuilderFactory, m_gmtDateService, m_flowSignature);

            // setState is package-private, so only code in this package, such as this builder, can
            // give the data map context its State.
            dataMapBuilderContext.setState(m_state);

            m_dataMapBuilderContext = dataMapBuilderContext;
        }
        return m_dataMapBuilderContext;
    }

}
