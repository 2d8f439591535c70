/*
 * Runs each availability proposal and decoration group through one TravelShopperFactorizer
 * visitor, then completes each proposal with a shared source system path and internal IDs. The
 * internal IDs come from the IDManager's currently selected connector. When the connector stores
 * its own results, the existing IDs are registered through tx_storePricingSolutionID; otherwise
 * fresh IDs come from tx_newPricingSolutionID. Source paths are interned in a list, so proposals
 * with equal paths share one object.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.aggregate;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposal;
import com.dalrotia.ocg.objectmodel.helper.common.journey.availability.AvailabilityProposalHelper;
import com.dalrotia.ocg.objectmodel.helper.middleware.TargetSystemPathHelper;
import com.dalrotia.ocg.objectmodel.middleware.AvailabilityTransactionReference;
import com.dalrotia.ocg.objectmodel.middleware.BackendTransactionContextualData;
import com.dalrotia.ocg.objectmodel.middleware.SourceSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.objectmodel.middleware.response.decoration.DecorationGroup;
import com.dalrotia.ocg.objectmodel.travelshopper.Dictionary;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.merge.navigate.PolicyDecorationNavigationHelper;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.merge.navigate.ProposalNavigationHelper;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

public class TravelShopperFactorizerInterceptor implements ProposalNavigationHelper.ProposalInterceptor,
        PolicyDecorationNavigationHelper.PolicyDecorationInterceptor {
    /**
     * Shares visitor state across every proposal and decoration group this interceptor sees,
     * including the currencies collected for getPresentCurrencies.
     */
    private TravelShopperFactorizer m_factorizer;
    
    public TravelShopperFactorizerInterceptor(Dictionary dictionary, Map additionalDictionary, AvailabilityTransactionReference transRef, 
            boolean connectorStoreItsResults, CoreAvailabilityInput coreInput, IDManager idManager,
            CodeDescriptor defaultCurrency, BackendTransactionContextualData backendTransactionContextualData)
    {
        m_factorizer = new TravelShopperFactorizer(dictionary, additionalDictionary, transRef, connectorStoreItsResults,
                coreInput, idManager, defaultCurrency, backendTransactionContextualData);
        m_connectorStoreItsResults = connectorStoreItsResults;
        m_idManager = idManager;
    }
    
    /**
     * Interning pool for built source paths. It grows for the interceptor's lifetime and is
     * searched linearly by equals.
     */
    private Collection m_systemPaths = new LinkedList();
    private boolean m_connectorStoreItsResults;
    private IDManager m_idManager;
    
    public AvailabilityProposal intercept(AvailabilityProposal proposal) {
        // The factorizer visits the proposal first; the source path and IDs are set afterwards on
        // the visited proposal.
        proposal.accept(m_factorizer);
        TargetSystemPath system = (TargetSystemPath)m_factorizer.getTransactionReference().getSystem();
        AvailabilityProposalHelper.setSource(proposal,
                buildSourceSystemPath(system, AvailabilityProposalHelper.getSource(proposal), m_systemPaths));
        if (m_connectorStoreItsResults) {
            AvailabilityProposalHelper.setInternalId(proposal, new AvailabilityProposalHelper.InternalIDAllocator() {
                public Integer allocate(AvailabilityProposal proposal, PricingSolution pricing) {
                    Integer id;
                    // Uses the pricing solution's own ID when one is given, and otherwise the
                    // proposal's current ID, so the stored mapping starts from the connector's ID.
                    if (pricing != null) {
                        id = pricing.getInternalId(); 
                    }
                    else {
                        id = AvailabilityProposalHelper.getInternalId(proposal);
                    }
                    return m_idManager.tx_storePricingSolutionID(id);
                }
            });
        }
        else {
            AvailabilityProposalHelper.setInternalId(proposal, new AvailabilityProposalHelper.InternalIDAllocator() {
                public Integer allocate(AvailabilityProposal proposal, PricingSolution pricing) {
                    // Ignores any existing ID and takes the next fresh one from the currently
                    // selected connector's manager.
                    return m_idManager.tx_newPricingSolutionID();
                }
            });
        }
        return proposal;
    }


    /**
     * Prefixes the connector path's systems up to, but not including, the first system of the
     * given path, then appends the whole given path. For example, connector [A,B,C] with given
     * [C,D] gives [A,B,C,D]. If the first given system is absent, the whole connector path is
     * prefixed: [A,B] with [X] gives [A,B,X].
     */
    private  SourceSystemPath buildSourceSystemPath(TargetSystemPath connPath, SourceSystemPath givenPath, Collection instances) {
        SourceSystemPath result;
        // With no given path, or an empty one, the connector's target path is converted directly.
        if (givenPath == null || givenPath.getSystemsSize()==0) {
            result = TargetSystemPathHelper.convertToSourceSystemPath(connPath);
        }
        else {
	        result = new SourceSystemPath();
	        String firstGivenID = givenPath.getSystemAt(0);
	        for (Iterator it = connPath.getSystemsIterator(); it.hasNext();) {
	            String systemID = (String)it.next();
	            if (systemID.equals(firstGivenID)) {
	                break;
	            }
	            result.addSystem(systemID);
	        }
	        for (Iterator it = givenPath.getSystemsIterator(); it.hasNext();) {
	            result.addSystem((String)it.next());
	        }
	        // Subsystem data comes only from the given path, never from the connector path.
	        result.setSubsystem(givenPath.getSubsystem());
	        result.setSubsystemProvider(givenPath.getSubsystemProvider());
        }
        // Returns an equal path that was built earlier, so callers receive one shared instance per
        // distinct path.
        for (Iterator it = instances.iterator(); it.hasNext();) {
            SourceSystemPath instance = (SourceSystemPath)it.next();
            if (instance.equals(result)) {
                return instance;
            }
        }
        instances.add(result);
        return result;
    }

    public Set getPresentCurrencies() {
        return m_factorizer.getPresentCurrencies();
    }

    public void intercept(DecorationGroup decorationGroup) {
        decorationGroup.accept(m_factorizer);
    }
}
