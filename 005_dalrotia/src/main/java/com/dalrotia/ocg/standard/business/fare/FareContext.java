/*
 * Holds the per-request state used by fare processing: site context, error list, process code,
 * decode cache and, in some constructors, a verb handler, command factory, counter and external
 * ids. The eleven-argument constructor delegates to the flow-signature constructor and then fills
 * in the extra fields, so it is the only one that creates a Counter or stores a verb handler,
 * creation mode or command factory. Fields marked transient are skipped by default Java
 * serialization, while the site context and decode cache are kept.
 */
package com.dalrotia.ocg.standard.business.fare;

import com.dalrotia.ocg.framework.businesscontext.BusinessContext;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.util.Counter;
import com.dalrotia.ocg.standard.business.farecommon.FareCommandFactoryInterface;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.context.FareCommonContext;
import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;
import com.dalrotia.ocg.standard.util.CurrencyFormat;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.log.Log;

import java.util.List;

/******************************************************************************
 * This class is the context used by the Fare business logic
 ******************************************************************************/
public class FareContext extends FareCommonContext implements BusinessContext
{
    private static final long serialVersionUID = 6295189983418907023L;

    /** the associated site context */
    protected SiteContext m_siteContext = null;

    /** the verb handler available for this context */
    protected transient VerbHandler m_verbHandler = null;

    /** the fare command factory */
    protected transient FareCommandFactoryInterface m_fareCommandFactory = null;

    /** the error list */
    protected transient ErrorList m_errorList = null;

    /** the counter associated to this context */
    protected transient Counter m_counter;

    /** the list of external ids */
    protected transient List<String> m_externalIds = null;

    /** the process for which this context was created */
    protected transient int m_process;

    /** the cache of decoded elements */
    protected DecodeCache m_decodeCache;
    
    /** the creation mode for which this context was created */
    protected transient int m_creationMode;

    /**
     * After chaining, the site context, error list, process and decode cache are set, so every
     * getter here returns the constructor argument.
     */
    public FareContext(VerbHandler verbHandler, SiteContext siteContext, ErrorList errorList, Settings settings, int process, int creationMode,
                       FlowSignature flowSignature, CurrencyFormat currencyFormat, DecodeCache decodeCache, FareCommandFactoryInterface fareCommandFactory, List<String> externalIds)
    {
        this( siteContext, errorList, settings, process, currencyFormat, decodeCache, flowSignature );
        m_siteContext = siteContext;
        m_creationMode = creationMode;
        // A fresh Counter is made per context; contexts from the other constructors keep a null
        // counter, so getCounter returns null for them.
        m_counter = new Counter();
        m_verbHandler = verbHandler;
        m_fareCommandFactory = fareCommandFactory;
        m_externalIds = externalIds;
    }

    /**
     * Leaves verb handler, command factory and external ids null and creation mode 0, so
     * getNumExternalId returns 0 and getVerbHandler returns null.
     */
    public FareContext(SiteContext siteContext, ErrorList errorList, Settings settings, int process, CurrencyFormat currencyFormat, DecodeCache decodeCache)
    {
        super(settings, currencyFormat);
        m_siteContext = siteContext;
        m_errorList = errorList;
        m_process = process;
        m_decodeCache = decodeCache;
    }

    public FareContext(SiteContext siteContext, ErrorList errorList, Settings settings, int process, CurrencyFormat currencyFormat, DecodeCache decodeCache,
                       FlowSignature flowSignature)
    {
        super(settings, currencyFormat, flowSignature);
        m_siteContext = siteContext;
        m_errorList = errorList;
        m_process = process;
        m_decodeCache = decodeCache;
    }

    /**
     * Besides the full constructor, this is the only one that stores external ids; it passes the
     * date service to the superclass instead of a flow signature.
     */
    public FareContext(SiteContext siteContext, ErrorList errorList, Settings settings, int process, CurrencyFormat currencyFormat, DecodeCache decodeCache,
                       LocalToGMTDateService localToGMTDateService, List<String> externalIds)
    {
        super(settings, currencyFormat, localToGMTDateService);
        m_siteContext = siteContext;
        m_errorList = errorList;
        m_process = process;
        m_decodeCache = decodeCache;
        m_externalIds = externalIds;
    }

    /**
     * Returns the counter associated to this context
     * 
     * @return the counter associated to this context
     */
    public Counter getCounter()
    {
        return m_counter;
    }
    /**
     * Protected, so only this package and subclasses can change the process code after
     * construction.
     */
    protected void setProcess(int process)
    {
	m_process = process;
    }
    public int getProcess()
    {
        return m_process;
    }

    @Override
    public SiteContext getSiteContext()
    {
        return m_siteContext;
    }

    public int getCreationMode()
    {
        return m_creationMode;
    }

    public VerbHandler getVerbHandler()
    {
        return m_verbHandler;
    }

    public final FareCommandFactoryInterface getFareCommandFactory()
    {
        return m_fareCommandFactory;
    }

    /**
     * Calling this with no handler does nothing beyond the log line; the field keeps its reference
     * after release, so getVerbHandler still returns the released handler.
     */
    public void releaseVerbHandler()
    {
    	Log.info(this,"releaseVerbHandler()");
        if (m_verbHandler != null)
        {
            m_verbHandler.release();
        }
    }

    public ErrorList getErrorList()
    {
        return m_errorList;
    }

    public DecodeCache getDecodeCache()
    {
        return m_decodeCache;
    }

    /**
     * The index must lie in 0 to getNumExternalId() minus 1; List.get throws
     * IndexOutOfBoundsException otherwise, and a null list throws NullPointerException.
     */
    public String getExternalIdAt(int i)
    {
        return m_externalIds.get(i);
    }

    public int getNumExternalId()
    {
        // A null list counts as zero, for example with two ids the result is 2, with none stored
        // it is 0.
        return (m_externalIds != null) ? m_externalIds.size() : 0;
    }

    public List<String> getListExternalId()
    {
        return m_externalIds;
    }



}
