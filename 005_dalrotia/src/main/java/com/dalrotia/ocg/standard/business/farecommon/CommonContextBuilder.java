package com.dalrotia.ocg.standard.business.farecommon;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.factory.FareCommandFactoryLocator;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.context.ContextBuilderInterface;
import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.farecommon.factory.DataMapBuilderFactoryInterface;
import com.dalrotia.ocg.standard.business.farecommon.factory.FareGDSUtil;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.util.CurrencyFormatFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.standard.util.CurrencyFormat;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.log.Log;

import java.util.List;

/**
 * This class is responsible for Fare context object creation, but does not know
 * anything about Airlines behaviour. It creates the fareContext with its verbHandler,
 * provides a lightFareContext and the DataMap builder context.
 * 
 */
public class CommonContextBuilder implements ContextBuilderInterface {

    /**
     * Built lazily and reused by every createFareContext and createLightFareContext call until
     * createFareContext(true) replaces it.
     */
    protected FareContext m_fareContext;
    protected DataMapBuilderContext m_dataMapBuilderContext;
    protected SiteContext m_siteContext;
    protected int m_process;
    protected Settings m_settings;
    protected ErrorList m_errorList;
    protected CurrencyFormat m_currencyFormat;
    protected DecodeCache m_decodeCache;
    protected DataMapBuilderFactoryInterface m_dataMapBuilderFactory;
    protected LocalToGMTDateService m_gmtDateService;
    protected List m_externalIds;
    protected int m_creationMode;
    protected FlowSignature m_flowSignature;

    public LocalToGMTDateService getLocalToGMTDateService() {
        return m_gmtDateService;
    }

    /**
     * Constructor
     * 
     * @param siteContext
     *            site context of the calling pricing/availability facade
     * @param dataMapBuilderFactory
     *            The factory is used to create DataMap object for a particular request; thus this factory should be
     *            stateless; not holding any state of a particular request
     */
    protected CommonContextBuilder(SiteContext siteContext,
            DataMapBuilderFactoryInterface dataMapBuilderFactory,
            int process, FlowSignature flowSignature) {
        // Creation mode 0 and no external IDs.
        this(siteContext, 0, dataMapBuilderFactory, process, flowSignature, null);
    }

    /**
     * Constructor used with external Ids.
     * 
     * @param siteContext
     *            site context of the calling pricing/availability facade
     * @param dataMapBuilderFactory
     *            The factory is used to create DataMap object for a particular request; thus this factory should be
     *            stateless; not holding any state of a particular request
     */
    protected CommonContextBuilder(SiteContext siteContext,
            DataMapBuilderFactoryInterface dataMapBuilderFactory,
            int process, List listExternalIds) {
        // Creation mode 0 and a null flow signature, which is also passed to Settings and to the
        // fare context.
        this(siteContext, 0, dataMapBuilderFactory, process, null, listExternalIds);
    }

    /**
     * Constructor
     * 
     * @param siteContext
     *            site context of the calling pricing/availability facade
     * @param creationMode
     *            creation mode (see {@link Settings})
     * @param dataMapBuilderFactory
     *            The factory is used to create DataMap object for a particular request; thus this factory should be
     *            stateless; not holding any state of a particular request
     */
    protected CommonContextBuilder(SiteContext siteContext,
            int creationMode,
            DataMapBuilderFactoryInterface dataMapBuilderFactory,
            int process, FlowSignature flowSignature) {
        this(siteContext, creationMode, dataMapBuilderFactory, process, flowSignature, null);
    }

    /**
     * Constructor
     * 
     * @param siteContext
     *            site context of the calling pricing/availability facade
     * @param creationMode
     *            creation mode (see {@link Settings})
     * @param dataMapBuilderFactory
     *            The factory is used to create DataMap object for a particular request; thus this factory should be
     *            stateless; not holding any state of a particular request
     */
    protected CommonContextBuilder(SiteContext siteContext,
            int creationMode,
            DataMapBuilderFactoryInterface dataMapBuilderFactory,
            int process, FlowSignature flowSignature, List externalIds) {
        m_siteContext = siteContext;
        m_creationMode = creationMode;
        // One error list, settings object, currency format and decode cache per builder. Every
        // fare context built later shares them, so errors from all of them land in this one list.
        m_errorList = new ErrorList();
        m_dataMapBuilderFactory = dataMapBuilderFactory;
        m_process = process;
        m_flowSignature = flowSignature;
        m_settings = new Settings();
        // Settings are initialised once here from the creation mode, flow signature and site
        // context.
        m_settings.standardInit(creationMode, flowSignature, siteContext);
        m_gmtDateService = new LocalToGMTDateService();
        m_currencyFormat = CurrencyFormatFactory.getCurrencyFormatInstance(siteContext);
        m_decodeCache = new DecodeCache();
        m_externalIds = externalIds;
    }

    /**
     * @return Full initialized context that contains error list, verbHandler, settings, decodeCache, etc.
     * @throws FareApiConnectionException
     * @throws FareInvalidConfigException
     * @throws FareSystemException
     */
    @Override
    public FareContext createFareContext() throws FareApiConnectionException, FareInvalidConfigException,
            FareSystemException {
        return createFareContext(false);
    }

    /**
     * 
     * @param overridePreviousContext
     *            When true, it forces a new fare context creation with a new Verb Handler (It does not make any
     *            impacts on the DataMap object).
     * @throws FareApiConnectionException
     * @throws FareInvalidConfigException
     * @throws FareSystemException
     */
    public FareContext createFareContext(boolean overridePreviousContext) throws FareApiConnectionException,
            FareInvalidConfigException, FareSystemException {
        // With override true, a new verb handler and a new FareContext replace the old ones. The
        // error list, settings and decode cache carry over, and the DataMap builder context is not
        // rebuilt.
        if ((m_fareContext == null) || overridePreviousContext) {
            VerbHandler verbHandler = createVerbHandler();
            initializeFareContext(verbHandler);
        }
        return m_fareContext;
    }

    @Override
    public FareContext createFareContext(VerbHandler verbHandler) throws FareInvalidConfigException,
            FareSystemException {
        // The given verb handler is ignored if any context already exists, including a light one.
        if ((m_fareContext == null)) {
            initializeFareContext(verbHandler);
        }
        return m_fareContext;
    }

    /**
     * @param verbHandler
     * @throws FareInvalidConfigException
     * @throws FareSystemException
     */
    protected void initializeFareContext(VerbHandler verbHandler) throws FareInvalidConfigException,
            FareSystemException {

        FareCommandFactoryInterface fareCommandFactory = createFareCommandFactory(m_siteContext);
        m_fareContext =
                new FareContext(
                        verbHandler,
                        m_siteContext,
                        m_errorList,
                        m_settings,
                        m_process,
                        m_creationMode,
                        m_flowSignature,
                        m_currencyFormat,
                        m_decodeCache,
                        fareCommandFactory,
                        m_externalIds);
    }

    @Override
    public FareContext createLightFareContext() {
        // A light context has no verb handler. Once it exists, createFareContext() returns it as
        // is, and only createFareContext(true) builds one with a handler.
        // It has the flow signature of the builder.
        if (m_fareContext == null) {
            m_fareContext =
                    new FareContext(m_siteContext, m_errorList, m_settings, m_process, m_currencyFormat, m_decodeCache,
                            m_flowSignature);
        }
        return m_fareContext;
    }

    @Override
    public DataMapBuilderContext createDataMapBuilderContext() {
        if (m_dataMapBuilderContext == null) {
            // A fare context must exist first. Called before any createFareContext or
            // createLightFareContext, this throws NullPointerException.
            CurrencyFormat currencyFormat = m_fareContext.getCurrencyFormat();

            m_dataMapBuilderContext =
                    new DataMapBuilderContext(
                            m_settings,
                            currencyFormat,
                            m_dataMapBuilderFactory,
                            m_flowSignature);
        }
        return m_dataMapBuilderContext;
    }

    private boolean isCustomGDSActivated() {
        // Processes 2, 12 and 8 pass false for custom GDS activation. Every other process value
        // passes true.
        return !(((m_process == 2) || (m_process == 12) || (m_process == 8)));
    }

    /**
     * @throws FareApiConnectionException
     */
    private final VerbHandler createVerbHandler() throws FareApiConnectionException {
        Log.info(this, "createVerbHandler()");
        // The two-argument overload always makes handlers from this builder stateless.
        return CommandLayerSessionHandler.createVerbHandler(m_siteContext, isCustomGDSActivated());
    }

    /**
     * This method retrieves a GDS specific fareCommandFactory in runtime, looked up for the faring provider of the
     * site.
     * 
     * @param siteContext
     * @throws FareInvalidConfigException
     * @throws FareSystemException
     */
    private final FareCommandFactoryInterface createFareCommandFactory(SiteContext siteContext)
            throws FareInvalidConfigException, FareSystemException {
        // This uses the same provider rule as createVerbHandler, so the command factory matches a
        // handler this builder created. A handler passed to createFareContext(VerbHandler) is not
        // checked against it.
        String provider = FareGDSUtil.getGDSForFaringProcess(siteContext, isCustomGDSActivated());
        return FareCommandFactoryLocator.lookUpFareCommandFactory(provider);
    }

    @Override
    public ValidationContext createValidationContext() {
        throw new UnsupportedOperationException("Method not implemented yet.");
    }

}
