package com.dalrotia.ocg.standard.business.mgdspricer.processor;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedElement;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalTransportationAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementSet;
import com.dalrotia.ocg.standard.business.mgdspricer.context.MgdsPricerBusinessContext;

import java.util.Iterator;
import java.util.Set;

/**
 * This class builds the availability input request
 */
public class AvailabilityInputBuilder {

    /** maxIncludedSuppliers */
    public final static int S_MAX_INCLUDED_AIRLINES = 3;
	
    /**
     * Upper bound on results asked from the availability search, passed to setMaxResults.
     */
    private static final int S_NB_FLIGHTS = 100; 
    
	/**
	 * build the inputs availability into one single inputs
	 * @param input AvailabilityInput to use
	 * @param context Business context to use
	 * @return AvailabilityInput
	 */
	public static AvailabilityInput buildInput(AvailabilityInput input, MgdsPricerBusinessContext context) {		
		// The result always carries exactly one ProductPreference, however many requests the
		// source input holds; only its common part comes from the source.
		AvailabilityInput availInput = new AvailabilityInput();
		availInput.setCommon(input.getCommon());
				
        ProductPreference productPref = buildProductPreference(input, context);
        availInput.addRequest(productPref);
				
		return availInput;
	}

    /**
     * Build the ProductPreferences
     * <p>
     * Steps:
     * <ul>
     * <li>Set search type</li>
     * <li>Set inclusion and exclusion suppliers to provider's scope</li>
     * <li>Set direct indicator</li>
     * <li>Set requested elements</li>
     * <li>Set nb of results to 100</li>
     * </ul>
     * </p>
     * 
     * @param availabilityInput
     *            Availability Input
     * @param context
     *            Business context
     * @return ProductPreferences
     */
    private static ProductPreference buildProductPreference(
            AvailabilityInput availabilityInput, MgdsPricerBusinessContext context) {

        ProductPreference productPreference = new ProductPreference();

        // Search type comes from the first request only, so the source input must hold at least
        // one request.
        productPreference.setSearchType(availabilityInput.getRequestAt(0).getSearchType());

        // Build the preference
        GlobalTransportationAvailabilityPreference availabilityPreference = new GlobalTransportationAvailabilityPreference();
        productPreference.setAvailabilityPreference(availabilityPreference);

        // We targets no more than maxAirlines airlines
        // if there are more, we do not mention any inclusion
        
        Set <String> targetedSuppliers = context.getTargetedSuppliers();
        // With more than three targeted suppliers no inclusion is set at all, so the search is not
        // narrowed to suppliers; for example, four targeted suppliers give no included supplier.
        // An empty set also adds none.
        if (targetedSuppliers.size() <= S_MAX_INCLUDED_AIRLINES) {
            // Set inclusion suppliers to provider's scope
            Iterator<String> airlinesIter = targetedSuppliers.iterator();
            // For each airline
            while (airlinesIter.hasNext()) {
                String airlinesCode = airlinesIter.next();
                CodeDescriptor airlineCD = new CodeDescriptor();
                airlineCD.setCode(airlinesCode);
                availabilityPreference.addIncludedSupplier(airlineCD);
            }
        }

        // Set exclusion suppliers
        GlobalTransportationAvailabilityPreference globalSourcePreferences = 
        		(GlobalTransportationAvailabilityPreference) availabilityInput.getRequestAt(0).getAvailabilityPreference();
        // Exclusions are copied from the first request only; a null preference there leaves the
        // exclusion list empty.
        if(globalSourcePreferences != null) {
	        Iterator<CodeDescriptor> excludedSuppliersIterator = 
	        	globalSourcePreferences.getExcludedSuppliersIterator();
	        while (excludedSuppliersIterator.hasNext()) {
	        	availabilityPreference.addExcludedSupplier(excludedSuppliersIterator.next());
	        }
        }
        
        // Set direct indicator
        availabilityPreference.setDirect(getDirectIndicator(availabilityInput));

        // Build the requested element set
        RequestedElementSet elementSet = new RequestedElementSet();

        // Add the requested elements
        Iterator<RequestedElement> elementIter = availabilityInput.getCommon().getElementsIterator();
        // Every common requested element goes into a single set, so the one merged request covers
        // all legs together.
        while (elementIter.hasNext()) {
            RequestedElement element = elementIter.next();

            RequestedElementPreference elementPreference = new RequestedElementPreference();
            elementPreference.setElement(element);
            elementSet.addElement(elementPreference);
        }
        productPreference.addRequestedElementSet(elementSet);

        productPreference.setMaxResults(S_NB_FLIGHTS);

        return productPreference;
    }

    /**
     * <p>
     * Computes the direct indicator: it is true only if every request asks for direct flights.
     * </p>
     * @param input AvailabilityInput
     * @return Boolean direct indicator
     */
    private static Boolean getDirectIndicator(AvailabilityInput input) {
        // This is a logical AND over all requests, and a null direct flag counts as not direct;
        // for example, flags true and null give false.
        boolean direct = true;
        
        // Returns false (indirect) if at least one request is not explicitly direct
        for (int requestIndex = 0; requestIndex < input.getRequestsSize(); requestIndex++) {
            ProductPreference productPref = input.getRequestAt(requestIndex);
            
            GlobalTransportationAvailabilityPreference availPrefs = (GlobalTransportationAvailabilityPreference) productPref
                    .getAvailabilityPreference();
            direct &= (availPrefs != null && availPrefs.getDirect() != null) ? availPrefs.getDirect().booleanValue() : false;
        }
        
        return new Boolean(direct);
    }
}
