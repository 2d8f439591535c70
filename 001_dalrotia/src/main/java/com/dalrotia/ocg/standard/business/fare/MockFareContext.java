/*
 * Subclass of FareContext that unit tests use to swap in collaborators. Both constructors build
 * the parent with a MockSiteContext and pass null or -1 for every other argument. Each setter then
 * writes straight into an inherited field, so a test configures only what the code under test
 * touches and leaves the rest null. getSiteContext is overridden to return the field directly, so
 * a context given to setSiteContext is exactly what callers get back.
 */
package com.dalrotia.ocg.standard.business.fare;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.util.Counter;
import com.dalrotia.ocg.standard.business.farecommon.FareCommandFactoryInterface;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;
import com.dalrotia.ocg.util.api.VerbHandler;

/**
 * ********** Class to dynamically change values in context during the unit tests **********
 */
public class MockFareContext extends FareContext {


    /**
     * Constructor
     */
    public MockFareContext() {
        // Uses fixed site and language codes for the mock site context; use the two-argument
        // constructor when a test needs other values.
        super(new MockSiteContext("AA", "GB"), null, null, -1, null, null);
    }

    /**
     * Constructor
     *
     * @param siteID Given site name of this context
     * @param lang   Given language name of this context
     */
    public MockFareContext(String siteID, String lang) {
        super(new MockSiteContext(siteID, lang), null, null, -1, null, null);
    }


    public void setCounter(Counter counter) {
        m_counter = counter;
    }

    public void setErrorList(ErrorList list) {
        m_errorList = list;
    }

    public void setFareCommandFactory(FareCommandFactoryInterface commandFactory) {
        m_fareCommandFactory = commandFactory;
    }

    public void setSiteContext(SiteContext context) {
        // Replaces the MockSiteContext that the constructor created, and getSiteContext returns
        // this value from then on.
        m_siteContext = context;
    }

    @Override
    public SiteContext getSiteContext() {
        return m_siteContext;
    }

    public void setVerbHandler(VerbHandler handler) {
        m_verbHandler = handler;
    }

    public void setSettings(Settings settings) {
        m_settings = settings;
    }

    public void setDecodeCache(DecodeCache decodeCache) {
        m_decodeCache = decodeCache;
    }

    @Override
    public void setFlowSignature(FlowSignature flowSignature) {
        // Overrides the inherited setter so that the field is simply assigned and nothing else
        // happens.
        m_flowSignature = flowSignature;
    }
}
