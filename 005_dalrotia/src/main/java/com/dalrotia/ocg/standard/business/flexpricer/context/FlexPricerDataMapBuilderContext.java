/*
 * Extends the shared data map builder context with a FlexPricer State that data map builders can
 * read through getState.
 */
package com.dalrotia.ocg.standard.business.flexpricer.context;

import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.factory.DataMapBuilderFactoryInterface;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.flexpricer.common.State;
import com.dalrotia.ocg.standard.util.CurrencyFormat;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;

public class FlexPricerDataMapBuilderContext extends DataMapBuilderContext {

    /**
     * Null until setState is called; neither constructor sets it.
     */
    private State m_state;

    /**
     * This constructor passes no GMT date service or flow signature to the superclass; the builder
     * uses the five-argument form.
     */
    public FlexPricerDataMapBuilderContext(Settings settings,
            CurrencyFormat currencyPreferredConverter,
            DataMapBuilderFactoryInterface dataMapBuilderFactory) {
        super(settings, currencyPreferredConverter, dataMapBuilderFactory);
    }

    public FlexPricerDataMapBuilderContext(Settings settings,
            CurrencyFormat currencyPreferredConverter,
            DataMapBuilderFactoryInterface dataMapBuilderFactory,
            LocalToGMTDateService localToGMTDateService,
            FlowSignature flowSignature) {
        super(settings, currencyPreferredConverter, dataMapBuilderFactory,
                localToGMTDateService, flowSignature);
    }

    public State getState() {
        return m_state;
    }

    /**
     * Package-private, so only classes in this package, such as FlexPricerContextBuilder, can set
     * the State.
     */
    void setState(State state) {
        m_state = state;
    }
}
