/*
 * Swaps the verb handler a command would use for an XSL-based mock, but only when a switch is on.
 * The switch is the JVM system property named by the key, or failing that the site parameter
 * "SITE_" plus the key. Only Amadeus and Amadeus 1AXML handlers that are not already mocks are
 * replaced. The mock goes into the context's handler map and the old handler is released. Any
 * failure during the swap is logged and leaves the command running without an exception.
 */
package com.dalrotia.ocg.standard.business.fare.pricing.process.mock;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.mock.Amadeus1AXMLVerbHandlerXslMock;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.mock.AmadeusVerbHandlerXslMock;
import com.dalrotia.ocg.standard.business.fare.pricing.command.Command;
import com.dalrotia.ocg.standard.business.farecommon.context.CommandContext;
import com.dalrotia.ocg.standard.business.middleware.command.VerbHandlerMap;
import com.dalrotia.ocg.util.api.AmadeusVerbHandler;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.api.amadeus.si.oneaxml.Amadeus1AXMLVerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

public abstract class MockProcess {
    private static Logger s_logger = LoggerFactory.getLogger(MockProcess.class);

    public static final String AWARD_MOCK_ENABLED_KEY = "AWARD_MOCK_ENABLED";
    public static final String PRICING_MOCK_ENABLED_KEY = "PRICING_MOCK_ENABLED";

    /**
     * Converts the class to its fully qualified name and delegates to the String overload.
     */
    public static void useMockVerbHandlers(Command command, CommandContext commandCtx, Class refClassForXslFiles, String enablingKey) {
        String refClass = refClassForXslFiles.getName();
        useMockVerbHandlers(command, commandCtx, refClass, enablingKey);
    }

    /**
     * THIS METHOD IS NOT TO BE USED IN PROD. It will replace the verbHandlers in the command with Mock ones (local xsl transforms).
     * @param command Command
     * @param commandCtx CommandContext
     * @param refClassForXslFiles
     * @param enablingKey check in JVM props & site params
     */
    public static void useMockVerbHandlers(Command command, CommandContext commandCtx, String refClassForXslFiles, String enablingKey) {
        // A missing key or reference returns at once with the handlers unchanged.
        if (enablingKey == null) {return;}
        if (refClassForXslFiles == null) {return;}

        // Boolean.getBoolean is true only if the system property exists and equals "true",
        // ignoring case.
        boolean useMockVh = Boolean.getBoolean(enablingKey);

        // The site parameter is read only when the system property did not enable mocks. An
        // exception from the site lookup is swallowed, which leaves the switch off.
        try {
            if (!useMockVh) {
                useMockVh = commandCtx.getSiteContext().getBooleanParameter("SITE_"+enablingKey);
            }
        } catch (Exception e) {

        }
        if (! useMockVh) {
            return;
        }

        try {
            // Looked up with the command's own handler type and parameters; null leaves nothing to
            // replace.
            VerbHandler currentVH = commandCtx.getVerbHandler(command.getVerbHandlerType(), command.getVerbHandlerParameters());
            if (currentVH != null){
                SiteContext siteContext = commandCtx.getSiteContext();
                // This configuration map gets the REF_PACKAGE_FOR_XSL_FILES entry before the mock
                // is built from it.
                DataMap confDm = siteContext.getParameters(command.getVerbHandlerParameters());
                VerbHandler mockVH = null;

                // The not-already-a-mock tests make a second call leave the existing mock in
                // place, and any other handler type leaves mockVH null, so nothing changes.
                if ((currentVH instanceof AmadeusVerbHandler) && (!(currentVH instanceof AmadeusVerbHandlerXslMock))) {
                    confDm.put("REF_PACKAGE_FOR_XSL_FILES", refClassForXslFiles);
                    mockVH = new AmadeusVerbHandlerXslMock(confDm);
                } else if ((currentVH instanceof Amadeus1AXMLVerbHandler) && (!(currentVH instanceof Amadeus1AXMLVerbHandlerXslMock))) {
                    confDm.put("REF_PACKAGE_FOR_XSL_FILES", refClassForXslFiles);
                    mockVH = new Amadeus1AXMLVerbHandlerXslMock(confDm);
                }

                if (mockVH != null){
                    // The old handler is released only after the mock is stored. If the context
                    // has no handler map, the mock is dropped and the original stays in use.
                    VerbHandlerMap vhm = commandCtx.getVerbHandlers();
                    if (vhm != null) {
                        vhm.putVerbHandler(mockVH);
                        currentVH.release(); // the replaced verb handler is released
                    }
                }
            }
        } catch (Exception e) {
            // The exception is only logged, so the command keeps whatever handler state was
            // reached before the failure.
            s_logger.error("Exception when overriding vrai VH by mock VH", e);
        }
    }
}
