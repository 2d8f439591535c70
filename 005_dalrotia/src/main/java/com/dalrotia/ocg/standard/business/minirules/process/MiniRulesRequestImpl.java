/*
 * Adapts a mini rules input to the access-layer request by turning targeted fares into identifier
 * elements made of a backend id and a reference-type code. Only the first request element is read;
 * each targeted fare that has both a type and a backend id gives one element. When no fare
 * qualifies, a single "ALL" element for the input's global type is used, or nothing if that type
 * is null. Codes come from a static map and are turned into ReferenceType constants only when an
 * element is read.
 */
package com.dalrotia.ocg.standard.business.minirules.process;

import com.dalrotia.ocg.objectmodel.common.pricing.PricingProposal;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farenotes.FareNotesRequestElement;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farenotes.FareNotesTargetPricingProposal;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farenotes.FareNotesTargetType;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.minirules.MiniRulesInput;
import com.dalrotia.ocg.standard.access.interfaces.fare.minirules.MiniRuleIdentifierRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.fare.minirules.MiniRuleRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * See <code>MiniRuleRequest</code>.
 * 
 *
 */
public class MiniRulesRequestImpl implements MiniRuleRequest
{
    /** Input for Mini Rules */
    private MiniRulesInput m_input;
	
	/** mapping between the type of targeted fare and the code expected by Access */
    private static Map<FareNotesTargetType, String> m_fareNotesTargetTypeMapping = new HashMap<FareNotesTargetType, String>(5);
    
    /**
     * Filled once at class load; only these four types have codes, so any other type maps to null.
     */
    static
    {
    	m_fareNotesTargetTypeMapping.put(FareNotesTargetType.FRN, "FRN");
        m_fareNotesTargetTypeMapping.put(FareNotesTargetType.TST, "TST");
        m_fareNotesTargetTypeMapping.put(FareNotesTargetType.OF, "OF");
        m_fareNotesTargetTypeMapping.put(FareNotesTargetType.PQR, "PQR");        
    }
	
    
    /**
     * Constructor
     * @param input
     */
    public MiniRulesRequestImpl(MiniRulesInput input)
    {
        // Only the reference is kept; the identifier list is rebuilt on every call to the getter.
        this.m_input = input;
    }
    
    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.minirules.MiniRuleRequest#getListMRIdentifierRequestElements()
     */
    public List<MiniRuleIdentifierRequestElement> getListMRIdentifierRequestElements()
    {
        // A fresh list on each call, so callers may change it without touching later results.
        List<MiniRuleIdentifierRequestElement> mrIDElement = new ArrayList<MiniRuleIdentifierRequestElement>();
        
        // The global type matters only for the "ALL" fallback.
        FareNotesTargetType globalType = m_input.getType();
        
        // The second test runs only when elements exist, so getElementAt(0) is never called on an
        // empty input.
        if (m_input.isElementsEmpty() || m_input.getElementAt(0).isTargetedFaresEmpty())
        {
            // If there is no targeted fare provided, amadeus wants an "ALL" message with
            // type at the global level of fare notes input :
            if (globalType != null)
            {
                // With a null global type nothing is added and an empty list is returned.
                mrIDElement.add(new MiniRuleIdentifierRequestElementImpl("ALL", m_fareNotesTargetTypeMapping.get(globalType)));
            }
        }
        else
        {
        	// Elements after the first are ignored.
        	FareNotesRequestElement fareNotesRequestElem = m_input.getElementAt(0);
        	// Records whether any fare qualified, which decides the fallback below.
        	boolean addedIdentifierRequest = false;
        	
        	Iterator itTargetedFare = fareNotesRequestElem.getTargetedFaresIterator();
            while (itTargetedFare.hasNext())
            {
                // Every item must be a FareNotesTargetPricingProposal, or the cast throws
                // ClassCastException.
                FareNotesTargetPricingProposal request = (FareNotesTargetPricingProposal) itTargetedFare.next();
                FareNotesTargetType type = request.getType(); 
                
                String id = null;
                PricingProposal pricingProposal = request.getPricingProposal();
                // Without a pricing proposal or provider context the id stays null and the fare is
                // skipped.
                if (pricingProposal != null && pricingProposal.getProviderContext() != null)
                {
                	id = pricingProposal.getProviderContext().getBackendId();
                }
                
                // requires valid Type and FareID
                if (type != null && id != null)
                {
                    // Example: fares (TST, id set), (OF, id set), (TST, no proposal) give two
                    // elements; the third is skipped.
                    mrIDElement.add(new MiniRuleIdentifierRequestElementImpl(id, m_fareNotesTargetTypeMapping.get(type)));

                    addedIdentifierRequest = true;
                }
            }

            // Example: every fare lacks an id and the global type is OF, so the list ends up as
            // the single element ("ALL", "OF").
            if (!addedIdentifierRequest && globalType != null)
            {
                mrIDElement.add(new MiniRuleIdentifierRequestElementImpl("ALL", m_fareNotesTargetTypeMapping.get(globalType)));
            }
        }
        
        return mrIDElement;
    }

    /**
     * private implementation of MiniRuleIdentifierRequestElement used to handle given input
     */
    private static class MiniRuleIdentifierRequestElementImpl implements MiniRuleIdentifierRequestElement
    {
        private String m_id;
        private String m_referenceType;
        
        public MiniRuleIdentifierRequestElementImpl(String id, String refType)
        {
            this.m_id = id;
            this.m_referenceType = refType;
        }

        /**
         * Get the Reference Type of the MiniRule Identifier Request Element.
         * @return the reference type
         */
        @Override
        public ReferenceType getReferenceType()
        {
            // valueOf needs the code to match a ReferenceType constant name exactly, else
            // IllegalArgumentException; a null code throws NullPointerException.
            return ReferenceType.valueOf(m_referenceType);
        }

        /**
         * Get the unique reference of the MiniRule Identifier Request Element.
         * @return the unique identifier
         */
        @Override
        public String getUniqueReference()
        {
            // Either a backend id or the literal "ALL" from the fallback.
            return this.m_id;
        }
    }    
    
}
