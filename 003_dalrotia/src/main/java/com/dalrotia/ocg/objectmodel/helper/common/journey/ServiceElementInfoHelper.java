/*
 * Reads and writes the provider-context fields (backend id, source path, backend transaction data)
 * of a ServiceElementInfo. Every setter goes through insureProviderContext, which creates and
 * attaches a ProviderContext on first write, so a setter leaves a context attached afterwards.
 * Getters never create one and return null when the info or its context is absent. A null
 * ServiceElementInfo makes every setter a silent no-op.
 */
package com.dalrotia.ocg.objectmodel.helper.common.journey;

import com.dalrotia.ocg.objectmodel.common.journey.ServiceElementInfo;
import com.dalrotia.ocg.objectmodel.middleware.BackendTransactionContextualData;
import com.dalrotia.ocg.objectmodel.middleware.ProviderContext;
import com.dalrotia.ocg.objectmodel.middleware.SourceSystemPath;

public abstract class ServiceElementInfoHelper {
    
    public static void setBackendId(ServiceElementInfo serviceElementInfo, String backendId) {
        if (serviceElementInfo == null) return;
        
        ProviderContext providerContext = insureProviderContext(serviceElementInfo);
        providerContext.setBackendId(backendId);

    }

    public static void setSource(ServiceElementInfo serviceElementInfo, SourceSystemPath source) {
        // The two-argument form always passes override true, so it replaces any source already
        // set.
        setSource(serviceElementInfo, source, true);
    }

    public static void setSource(ServiceElementInfo serviceElementInfo, SourceSystemPath source, boolean override) {
        if (serviceElementInfo == null) return;
        ProviderContext providerContext = insureProviderContext(serviceElementInfo);
        // With override false, a source that is already set is kept. A context whose source is
        // still null is written even then: override false on an empty context sets the new value.
        if ((providerContext.getSource() != null) && (!override)) return;
        providerContext.setSource(source);
    }

    public static void setBackendTransactionContextualData(ServiceElementInfo serviceElementInfo, BackendTransactionContextualData backendTransactionContextualData) {
        if (serviceElementInfo == null) return;
        ProviderContext providerContext = insureProviderContext(serviceElementInfo);
        providerContext.setBackendTransactionContextualData(backendTransactionContextualData);
    }

    
    public static String getBackendId(ServiceElementInfo serviceElementInfo) {
        String result = null;

        if ((serviceElementInfo != null)
                && (serviceElementInfo.getProviderContext() != null)) {
            result = serviceElementInfo.getProviderContext().getBackendId();
        }
        
        return result;
    }
    
    public static SourceSystemPath getSource(ServiceElementInfo serviceElementInfo) {
        SourceSystemPath result = null;

        if ((serviceElementInfo != null)
                && (serviceElementInfo.getProviderContext() != null)) {
            result = serviceElementInfo.getProviderContext().getSource();
        }
        
        return result;
    }
    
    /** Returns an existing ProviderContext or Adds a ProviderContext to the serviceElementInfo if there was no existing one
     * @param serviceElementInfo
     * @return The existing ProviderContext of the serviceElementInfo or the one that was created if there was no existing one
     */
    private static ProviderContext insureProviderContext(ServiceElementInfo serviceElementInfo) {
        // Mutates the argument when it has no context yet. The argument must be non-null, which
        // each public setter checks before calling.
        ProviderContext providerContext = serviceElementInfo.getProviderContext();
        
        if (providerContext == null){
            providerContext = new ProviderContext();
            serviceElementInfo.setProviderContext(providerContext);
        }
        return providerContext;
    }


}
