/*
 * Holds the per-request fare context for the FlexPricer flow: everything FareContext carries, plus
 * a State and a FlexPricerResponseCache. Both are handed in at construction and read back through
 * the two getters.
 */
package com.dalrotia.ocg.standard.business.flexpricer.context;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.flexpricer.cache.FlexPricerResponseCache;
import com.dalrotia.ocg.standard.business.flexpricer.common.State;
import com.dalrotia.ocg.standard.util.CurrencyFormat;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;

import java.util.List;

public class FlexPricerContext extends FareContext {
    // ///////////////////////////////////////
    // Member(s)
    // ///////////////////////////////////////
    private transient State m_state = null;
    private transient FlexPricerResponseCache m_lowLevelCache;

    public State getState() {
        return m_state;
    }

    public FlexPricerResponseCache getFlexPricerResponseCache() {
        return m_lowLevelCache;
    }

    public FlexPricerContext(SiteContext ctx, ErrorList errorList,
            Settings settings, int process,
            CurrencyFormat currencyPreferredConverter, DecodeCache decodeCache,
            LocalToGMTDateService gmtDateService, State state,
            FlexPricerResponseCache lowLevelCache, List externalIds,
            FlowSignature flowSignature, int creationMode) {
        // The FareContext constructor called here takes neither the flow signature nor the
        // creation mode, so those inherited fields are assigned after it returns.
        super(ctx, errorList, settings, process, currencyPreferredConverter,
                decodeCache, gmtDateService, externalIds); // call FareContext constructor
        // State and cache are stored as given; nothing here checks them for null.
        m_state = state;
        m_lowLevelCache = lowLevelCache;
        m_flowSignature = flowSignature;
        m_creationMode = creationMode;
    }
}
