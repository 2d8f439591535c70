/*
 * Static helpers that query and update a PricingSolution: its priced elements, its provider
 * context and its pricing breakdowns. Every setter goes through insureProviderContext, so the
 * provider context is created on the first write and reused afterwards. The getters return null
 * instead of creating one. The element queries walk getElementsIterator, and each treats a priced
 * element with no availability element in its own way: as a failure, as a wildcard match, or as
 * skipped. Three nested singleton comparators give equality by internal id, by reference and by
 * equals.
 */
package com.dalrotia.ocg.objectmodel.helper.middleware.response;

import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.SingleAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.ticket.PNRTicketGroup;
import com.dalrotia.ocg.objectmodel.common.ticket.PricingSolutionBreakdown;
import com.dalrotia.ocg.objectmodel.helper.common.journey.availability.AvailabilityElementInfoHelper;
import com.dalrotia.ocg.objectmodel.helper.common.ticket.PNRTicketGroupHelper;
import com.dalrotia.ocg.objectmodel.middleware.BackendItemContextualData;
import com.dalrotia.ocg.objectmodel.middleware.BackendTransactionContextualData;
import com.dalrotia.ocg.objectmodel.middleware.ProviderContext;
import com.dalrotia.ocg.objectmodel.middleware.SourceSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.response.PricedElement;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;

import java.util.Iterator;

public abstract class PricingSolutionHelper {
    /**
     * Tells if every priced element of the pricing solution refers to an element
     */
    public static boolean appliesToMultipleAvailabilitySolution(PricingSolution pricingSolution) {
        // Returns false at the first priced element whose element is null, so a solution with no
        // priced elements yields true.
        Iterator itPricedElements = pricingSolution.getElementsIterator();
        while (itPricedElements.hasNext()) {
            PricedElement pricedElement = (PricedElement) itPricedElements.next();
            if (pricedElement.getElement() == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Build a SingleAvailabilitySolution corresponding to this pricingSolution
     * This method requires to iterate on all the pricedElement of the pricingSolution
     * to create SingleAvailabilitySolution
     */
    public static SingleAvailabilitySolution buildSinglePricingSolutionSingleAvailabilitySolution(
            PricingSolution pricingSolution) {
        SingleAvailabilitySolution singleAvailabilitySolution = new SingleAvailabilitySolution();
        // Positions are kept: the element of the priced element at index i is added at index i of
        // the new solution, so both have the same number of entries.
        for (int i = 0; i < pricingSolution.getElementsSize(); i++) {
            singleAvailabilitySolution.addElementAt(i, pricingSolution.getElementAt(i).getElement());
        }
        return singleAvailabilitySolution;
    }

    /**
     * Determines if a pricingsolution has the same internal id
     */
    public static boolean isIdentifiedBy(PricingSolution pricingSolution, Integer pricingSolutionInternalID) {
        // A null solution or a null id is never a match. Otherwise Integer.equals compares the
        // given id with the solution's internal id, so a solution whose own id is null yields
        // false.
        if (pricingSolution == null || pricingSolutionInternalID == null) {
            return false;
        }
        return pricingSolutionInternalID.equals(pricingSolution.getInternalId());
    }

    /**
     * Sets the backendId attribute
     */
    public static void setBackendId(PricingSolution pricingSolution, String backendId) {
        // A null solution is ignored without error. Otherwise the provider context is created if
        // it is absent, and then the backend id is stored.
        if (pricingSolution == null) {
            return;
        }
        ProviderContext providerContext = insureProviderContext(pricingSolution);
        providerContext.setBackendId(backendId);
    }

    /**
     * Sets the source attribute
     */
    public static void setSource(PricingSolution pricingSolution, SourceSystemPath source) {
        if (pricingSolution == null) {
            return;
        }
        // The provider context is created on demand, as in setBackendId, before the source path
        // replaces any earlier one.
        ProviderContext providerContext = insureProviderContext(pricingSolution);
        providerContext.setSource(source);
    }

    /**
     * Sets the source attribute
     */
    public static void setSourceFrontSystem(PricingSolution pricingSolution, String frontSystem) {
        if (pricingSolution == null) {
            return;
        }
        ProviderContext providerContext = insureProviderContext(pricingSolution);
        // The existing source path is reused so that systems already recorded are kept. A new
        // empty path is attached only when none exists.
        SourceSystemPath source = providerContext.getSource();
        if (source == null) {
            source = new SourceSystemPath();
            providerContext.setSource(source);
        }
        // Position 0 puts the front system at the head of the path rather than after the systems
        // already recorded.
        source.addSystemAt(0, frontSystem);
    }

    /**
     * Sets the backendItemContextualData attribute
     */
    public static void setBackendItemContextualData(PricingSolution pricingSolution, BackendItemContextualData backendItemContextualData) {
        if (pricingSolution == null) {
            return;
        }
        // Same lazy creation as the other setters, so the contextual data always lands on the
        // solution's single provider context.
        ProviderContext providerContext = insureProviderContext(pricingSolution);
        providerContext.setBackendItemContextualData(backendItemContextualData);
    }

    /**
     * Sets the backendTransactionContextualData attribute
     */
    public static void setBackendTransactionContextualData(PricingSolution pricingSolution, BackendTransactionContextualData backendTransactionContextualData) {
        if (pricingSolution == null) {
            return;
        }
        ProviderContext providerContext = insureProviderContext(pricingSolution);
        providerContext.setBackendTransactionContextualData(backendTransactionContextualData);
    }


    /**
     * Gets the source attribute
     */
    public static SourceSystemPath getSource(PricingSolution pricingSolution) {
        // Read only: a missing solution or provider context gives null, and unlike the setters
        // nothing is created.
        if (pricingSolution == null || pricingSolution.getProviderContext() == null) {
            return null;
        }
        return pricingSolution.getProviderContext().getSource();
    }

    /**
     * Gets the backendid attribute
     */
    public static String getBackendId(PricingSolution pricingSolution) {
        // Same null handling as getSource; no provider context is created by reading.
        if (pricingSolution == null || pricingSolution.getProviderContext() == null) {
            return null;
        }
        return pricingSolution.getProviderContext().getBackendId();
    }

    /**
     * Insures that the pricing solution has a providercontext, and returns it.
     * This provider context is created only when needed.
     */
    private static ProviderContext insureProviderContext(PricingSolution pricingSolution) {
        // Creates the provider context lazily and attaches it to the solution, so later calls see
        // the same instance. The solution must be non-null, which every public setter checks
        // before calling.
        ProviderContext providerContext = pricingSolution.getProviderContext();
        if (providerContext == null) {
            providerContext = new ProviderContext();
            pricingSolution.setProviderContext(providerContext);
        }
        return providerContext;
    }

    /**
     * Tells if the pricing solution is associated with one given element of one given boud index
     */
    public static boolean isPricingElement(PricingSolution pricing, AvailabilityElementInfo element, int boundIndex, AvailabilityElementInfoHelper.AvailabilityElementInfoComparator elementComparator) {
        // A priced element matches when its element index equals boundIndex and either it has no
        // element, which matches any given element, or the comparator finds its element equal to
        // the given one. The first match returns true. Example: priced elements at indexes 0 and
        // 1, boundIndex 1, and the one at index 1 has a null element: the result is true whatever
        // element is passed.
        Iterator it = pricing.getElementsIterator();
        while (it.hasNext()) {
            PricedElement pe = (PricedElement) it.next();
            if (pe.getElementIndex() == boundIndex && (pe.getElement() == null ||
                    elementComparator.areEqual(pe.getElement(), element))) {
                return true;
            }
        }
        return false;
    }

    /**
     * clears validating suppliers
     */
    public static void clearValidatingSuppliers(PricingSolution pricingSolution) {
        // Only breakdowns that are PNRTicketGroup instances are cleared, through
        // PNRTicketGroupHelper. Other breakdown types are left untouched.
        Iterator breakdownIter = pricingSolution.getPricingBreakdownsIterator();
        while (breakdownIter.hasNext()) {
            PricingSolutionBreakdown breakdown = (PricingSolutionBreakdown) breakdownIter.next();
            if (breakdown instanceof PNRTicketGroup) {
                PNRTicketGroupHelper.clearValidatingSuppliers((PNRTicketGroup) breakdown);
            }
        }
    }

    /**
     * A comparator that can be used by the helpers to compare two pricingSolutions.
     */
    public interface PricingSolutionComparator {
        /**
         * Returns if the two given pricingSolutions are considered equal.
         */
        public boolean areEqual(PricingSolution pricing1, PricingSolution pricing2);
    }

    /**
     * A comparator implementation that compares pricingSolutions by Internal ID
     */
    public static class PricingSolution_ByInternalID implements PricingSolutionComparator {
        /**
         * With a private constructor and a static singleton, every caller shares one stateless
         * instance through getInstance.
         */
        private PricingSolution_ByInternalID() {
        }

        private static PricingSolution_ByInternalID singleton = new PricingSolution_ByInternalID();

        public static PricingSolution_ByInternalID getInstance() {
            return singleton;
        }

        /**
         * Equality follows Integer.equals on the internal ids. The id of pricing1 is the receiver
         * of equals, so it must be set.
         */
        public boolean areEqual(PricingSolution pricing1, PricingSolution pricing2) {
            return pricing1.getInternalId().equals(pricing2.getInternalId());
        }
    }

    /**
     * A comparator implementation that compares pricingSolutions by reference
     */
    public static class PricingSolution_ByReference implements PricingSolutionComparator {
        private PricingSolution_ByReference() {
        }

        private static PricingSolution_ByReference singleton = new PricingSolution_ByReference();

        public static PricingSolution_ByReference getInstance() {
            return singleton;
        }

        public boolean areEqual(PricingSolution pricing1, PricingSolution pricing2) {
            // Identity check: two distinct objects with the same content are not equal under this
            // comparator.
            return pricing1 == pricing2;
        }
    }

    /**
     * A comparator implementation that compares pricingSolutions by equal method
     */
    public static class PricingSolution_ByEqualsMethod implements PricingSolutionComparator {
        private PricingSolution_ByEqualsMethod() {
        }

        private static PricingSolution_ByEqualsMethod singleton = new PricingSolution_ByEqualsMethod();

        public static PricingSolution_ByEqualsMethod getInstance() {
            return singleton;
        }

        public boolean areEqual(PricingSolution pricing1, PricingSolution pricing2) {
            // Delegates to the equals method of the first argument, which must be non-null.
            return pricing1.equals(pricing2);
        }
    }
    
    /**
     * Gets the pricing solution with the given internal id in the given iterator.
     */
    public static PricingSolution getPricing(Iterator pricings, Integer internalID) {
    	// Consumes the iterator up to and including the first solution whose internal id equals
    	// internalID, and returns it. If none matches, the iterator is exhausted and null is
    	// returned. internalID is the receiver of equals, so it must be non-null; solutions with a
    	// null id simply do not match.
    	while (pricings.hasNext()) {
    		PricingSolution p = (PricingSolution)pricings.next();
    		if (internalID.equals(p.getInternalId())) return p;
    	}    	
    	return null;
    }
    
    /**
     * Provider-supported means that ALL elements of the given PricingSolution are flagged as fullyProviderSupported 
     */
    public static boolean isFullyProviderSupported(PricingSolution pricingSolution) {
    	// Starts true, so a solution with no priced elements, or only elements without an
    	// availability element, counts as fully provider supported.
    	boolean bFullyProviderSupported = true;
        
    	Boolean fullyProviderSupported = null;
        Iterator elemIter = pricingSolution.getElementsIterator ();
		while (elemIter.hasNext ())	{
			PricedElement pricedElement = (PricedElement) elemIter.next ();
			AvailabilityElementInfo availElemInfo = pricedElement.getElement ();
            // Priced elements without an availability element are skipped and do not affect the
            // result.
            if ( availElemInfo == null)	continue;
			
            fullyProviderSupported = availElemInfo.getFullyProviderSupported ();
            // An unset flag counts the same as false, and the loop stops at the first such
            // element. Example: flags TRUE, null, TRUE give false once the second element is
            // reached.
            if ((fullyProviderSupported == null) || Boolean.FALSE.equals (fullyProviderSupported)) {
            	bFullyProviderSupported = false;
                break;
            }
		}
		
		return bFullyProviderSupported;
    }
}
