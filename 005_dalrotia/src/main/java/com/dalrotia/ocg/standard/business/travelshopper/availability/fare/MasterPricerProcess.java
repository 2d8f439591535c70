/*
 * Runs a low fare search on the RgCache EJB. buildLowFareSearchInput converts the search input
 * with LFStoMPInputConverter, and execute passes that input to getSearchResults together with a
 * new MPtoTSFDOutputConverter and the caller's DictionaryList, returning the converted answer. The
 * EJB comes from the caller's MASTER_PRICER handle, or from a lookup in the site's naming context
 * when there is none. Remote, naming and creation failures are logged as warnings and turned into
 * the same message data map with id 4000 instead of being thrown.
 */
package com.dalrotia.ocg.standard.business.travelshopper.availability.fare;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.ListMessageDataMap;
import com.dalrotia.ocg.standard.business.riogrande.ejb.RgCache;
import com.dalrotia.ocg.standard.util.fare.FareEJBTools;
import com.dalrotia.ocg.standard.util.fare.datamapconverter.DictionaryList;
import com.dalrotia.ocg.standard.util.fare.datamapconverter.LFStoMPInputConverter;
import com.dalrotia.ocg.standard.util.fare.datamapconverter.MPtoTSFDOutputConverter;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.Handle;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * MasterPricer search.
 * 
 */
public class MasterPricerProcess extends LowFareSearchProcess {
    /**
     * Logger.
     */
    private static Logger s_logger = LoggerFactory.getLogger(MasterPricerProcess.class);

    /**
     * Key of the Master Pricer EJB handle in the product handles.
     */
    private static final String MASTER_PRICER = "MASTER_PRICER";

    /**
     * Build the input for the process.
     * 
     * @param input
     *            Input datamap.
     * @param siteContext
     *            site context.
     * @return The formatted input for the master pricer process.
     */
    @Override
    public DataMap buildLowFareSearchInput(DataMap input, SiteContext siteContext) {
        s_logger.info("buildLowFareSearchInput(DataMap input, SiteContext siteContext)");
        // A new converter is made per call, so no converter state is shared between searches.
        return new LFStoMPInputConverter().convert(input);
    }

    /**
     * Execute the process on the Master Pricer EJB of the caller (its handle MASTER_PRICER), or on
     * a new one when the caller holds none; the cache of that EJB then holds the recommendations.
     * 
     * @param input
     *            Input datamap.
     * @param dictionary
     *            DictionaryList object.
     * @param siteContext
     *            site context.
     * @return The datamap result of the execute, or the message 4000 if the EJB cannot be reached.
     * @throws TravelShopperException
     *             if any error occurs.
     */
    @Override
    public DataMap execute(DataMap input, DictionaryList dictionary, SiteContext siteContext)
            throws TravelShopperException {
        s_logger.info("execute(DataMap input, SiteContext siteContext)");
        DataMap outputDataMap = null;
        try {
            // getMasterPricer runs inside the try, so a failed handle resolution or lookup is
            // caught by the same handlers as a failed search.
            outputDataMap = getMasterPricer(siteContext).getSearchResults(input, siteContext,
                    new MPtoTSFDOutputConverter(), dictionary);
        } catch (RemoteException re) {
            s_logger.warn("RemoteException in MasterPricerProcess.execute() ", re);
            // All three handlers build the same message map, so the result does not tell which
            // step failed; only the warning log keeps the exception.
            outputDataMap = (new ListMessageDataMap(siteContext, 4000)).getDataMap();
        } catch (NamingException ne) {
            s_logger.warn("NamingException in MasterPricerProcess.execute() ", ne);
            outputDataMap = (new ListMessageDataMap(siteContext, 4000)).getDataMap();
        } catch (CreateException ce) {
            s_logger.warn("CreateException in MasterPricerProcess.execute() ", ce);
            outputDataMap = (new ListMessageDataMap(siteContext, 4000)).getDataMap();
        }
        return outputDataMap;
    }

    private RgCache getMasterPricer(SiteContext siteContext)
            throws RemoteException, NamingException, CreateException {
        // A null map and a map with no MASTER_PRICER entry both give a null handle and fall
        // through to the lookup; a value that is not a Handle throws ClassCastException, which
        // execute does not catch.
        Handle handle = m_productEJBHandle == null ? null : (Handle) m_productEJBHandle.get(MASTER_PRICER);
        if (handle != null) {
            // PortableRemoteObject.narrow is the portable way to convert a remote reference
            // obtained over RMI-IIOP; a plain cast may fail on such stubs.
            return (RgCache) PortableRemoteObject.narrow(handle.getEJBObject(), RgCache.class);
        }
        // The naming context is chosen by the site id; without a handle this lookup is repeated on
        // every execute call, since nothing here stores its result.
        return FareEJBTools.getMasterPricerEJB(com.dalrotia.ocg.util.naming.Context.getContext(siteContext.getSiteId()));
    }
}
