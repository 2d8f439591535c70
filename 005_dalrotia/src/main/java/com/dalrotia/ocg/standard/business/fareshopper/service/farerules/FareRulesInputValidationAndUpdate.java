/*
 * Checks a fare notes input for missing or invalid parts, records each problem with the entity
 * path where it was found, and returns an input whose request elements carry a target system path.
 * validateAndUpdate walks the request elements, and validateRequestElement checks the preference
 * and then each targeted fare. validateFare checks the component indexes and the pricing proposal,
 * and validatePricingProposal checks its provider context. Objects are shallow-cloned only when a
 * child came back as a different object. The one exception is a missing provider context source,
 * which is filled in on the existing object. A shared Context holds the error list and the current
 * EntityPath; each check appends a segment before it runs and calls up() after, so these calls
 * must stay paired.
 */
package com.dalrotia.ocg.standard.business.fareshopper.service.farerules;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.common.pricing.PricingProposal;
import com.dalrotia.ocg.objectmodel.fareshopper.request.FareNotesInput;
import com.dalrotia.ocg.objectmodel.fareshopper.response.FareNotesOutput;
import com.dalrotia.ocg.objectmodel.helper.Tags;
import com.dalrotia.ocg.objectmodel.helper.middleware.SourceSystemPathHelper;
import com.dalrotia.ocg.objectmodel.middleware.ProviderContext;
import com.dalrotia.ocg.objectmodel.middleware.SourceSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farenotes.FareNotesPreference;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farenotes.FareNotesRequestElement;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farenotes.FareNotesTargetInterface;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farenotes.FareNotesTargetPricingProposal;
import com.dalrotia.ocg.standard.business.fareshopper.FareShopperException;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.error.SubError;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityPath;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Pre-validation of FareRulesInput
 */
public class FareRulesInputValidationAndUpdate {
	//////////////////////////////////////////////////////////
	/**
	 * Input validation
	 * @param input  input to be validated
	 * @param fareRulesOutput Current output
	 * @param errors List of errors. An error may be added if needed.
	 */
	public static FareNotesInput validateAndUpdate(
			FareNotesInput input,
			FareNotesOutput fareRulesOutput, ErrorList errors, SiteContext siteContext) throws FareShopperException {
		// The result starts as the given input and is replaced by a clone only if some element
		// came back as a different object.
		FareNotesInput result = input;
		Context ctx = new Context(errors);
		// An input with no elements gets a single error at the elements path and is returned as it
		// was given.
		if (result.getElementsSize() == 0) {
			ctx.path.append(Tags.middleware.service.fare.farenotes.FareNotesInput.elements);
			ctx.error("No request in input");
			ctx.path.up();
		} else {
			List requests = new ArrayList(result.getElementsSize());
			boolean changed = false;
			int i=0;
			Iterator it = result.getElementsIterator();
			while(it.hasNext()) {
				FareNotesRequestElement request = (FareNotesRequestElement)it.next();
				// The element index is part of the path, so an error names the position of the
				// element that failed.
				ctx.path.append(Tags.middleware.service.fare.farenotes.FareNotesInput.elements,i);
				FareNotesRequestElement newRequest = validateRequestElement(request, ctx);
				ctx.path.up();
				requests.add(newRequest);
				// The comparison is by reference, so one replaced element is enough to trigger a
				// rebuild.
				changed |= (request!=newRequest);
				++i;
			}
			if (changed) {
				// The element list is rebuilt from the collected elements, keeping their original
				// order.
				result = (FareNotesInput)input.shallowClone();
				result.clearElements();
				Iterator requestIterator = requests.iterator();
				while(requestIterator.hasNext()) {result.addElement((FareNotesRequestElement)requestIterator.next());}
			}
		}
		return result;
	}

	/**
	 * Carries the shared error list and the path being built during validation.
	 */
	private static class Context {
		Context(ErrorList errors) {this.errors = errors;}
		ErrorList errors;
		EntityPath path = new EntityPath();

		/**
		 * Records error 10003 with sub-error 26306, suffixing the message with the current path
		 * string.
		 */
		void error(String message) {
			com.dalrotia.ocg.standard.business.middleware.error.Error error = new com.dalrotia.ocg.standard.business.middleware.error.Error(10003);
			SubError subError = new SubError(26306, 0, message + " : " + path.getPath());
			error.setSubError(subError);
			errors.add(error, true);
		}

		/**
		 * The caller chooses the top-level error number, and the sub-error is 10003; validateFare
		 * passes 26304.
		 */
		void error(String message, int errorNb) {
			com.dalrotia.ocg.standard.business.middleware.error.Error error = new com.dalrotia.ocg.standard.business.middleware.error.Error(errorNb);
			SubError subError = new SubError(10003, 0, message + " : " + path.getPath());
			error.setSubError(subError);
			errors.add(error, true);
		}
	}
	
	//////////////////////////////////////////////////////////
	private static Entity ensureClone(Entity entity, Entity original) {
		if (entity==original) return original.shallowClone();
		return entity;
	}
	
	//////////////////////////////////////////////////////////
	private static FareNotesRequestElement validateRequestElement(FareNotesRequestElement request, Context ctx) {
		FareNotesRequestElement result = request;

		{	ctx.path.append(Tags.middleware.service.fare.farenotes.FareNotesRequestElement.preference);
			FareNotesPreference preference = validatePreference(result.getPreference(), ctx);
			if (preference != result.getPreference()) {
				result = (FareNotesRequestElement)result.shallowClone();
				result.setPreference(preference);
			}
			ctx.path.up();
		}
		// With no targeted fares the error is recorded and the element is returned early, before
		// any target system path is set.
		if (result.getTargetedFaresSize() == 0) {
			ctx.path.append(Tags.middleware.service.fare.farenotes.FareNotesRequestElement.targetedFares);
			ctx.error("No targeted fares in input");
			ctx.path.up();
			return result;
		} else {
			List fares = new ArrayList(result.getTargetedFaresSize());
			boolean changed = false;
			int i = 0;
			Iterator it = result.getTargetedFaresIterator();
	        while(it.hasNext()) {
	            FareNotesTargetInterface fare = (FareNotesTargetInterface)it.next();
				ctx.path.append(Tags.middleware.service.fare.farenotes.FareNotesRequestElement.targetedFares, i);
				FareNotesTargetInterface newFare = validateFare(fare, ctx);
				ctx.path.up();
				changed |= (fare != newFare);
				fares.add(newFare);
				++i;
	        }
			if (changed) {
				// Clones only if the preference step has not already produced a clone.
				if (result==request) result = (FareNotesRequestElement)request.shallowClone();
				result.clearTargetedFares();
				Iterator fareIterator = fares.iterator();
				while(fareIterator.hasNext()) {result.addTargetedFare((FareNotesTargetInterface)fareIterator.next());}
			}
		}
		// Runs after the fares are validated, so a default source filled in by
		// validatePricingProposal is already visible here.
		SourceSystemPath sourcePath = getRequestSourceSystemPath(result, ctx);
		TargetSystemPath systemPath = SourceSystemPathHelper.convertToTargetSystemPath(sourcePath);
		// Guarantees the target path is set on a copy rather than on the caller's element.
		result = (FareNotesRequestElement)ensureClone(result, request);
		result.setTargetSystemPath(systemPath);
		return result;
	}
	
	//////////////////////////////////////////////////////////
	private static SourceSystemPath getRequestSourceSystemPath(FareNotesRequestElement request, Context ctx) {
		SourceSystemPath result = null;
		if (!request.isTargetedFaresEmpty() && request.getTargetedFareAt(0) instanceof FareNotesTargetPricingProposal) {
            FareNotesTargetPricingProposal fare = (FareNotesTargetPricingProposal)request.getTargetedFareAt(0);
            PricingProposal pricingProp = fare.getPricingProposal();
            if (pricingProp != null) {
                if (pricingProp.getProviderContext() != null)
                    result = pricingProp.getProviderContext().getSource();
            }
		}
		return result;
    }

	/////////////////////////////////////////////////////////////
	private static FareNotesPreference validatePreference(
			FareNotesPreference preference,
			Context ctx) {
		// A null preference is reported at the preference path, which the caller has already
		// appended; the preference object is returned unchanged in every case.
		if (preference == null) {
			ctx.error("Null preference in input");
		} else {
			ctx.path.append(Tags.middleware.service.fare.farenotes.FareNotesPreference.categoryPreference);
			if (preference.getCategoryPreference() == null) {
				ctx.error("Null category preference in input");
			}
			ctx.path.up();

		}
		return preference;
	}
	
	/////////////////////////////////////////////////////////////
	private static FareNotesTargetInterface validateFare(
			FareNotesTargetInterface request,
			Context ctx) {
		FareNotesTargetInterface result = request;
		// A fare of any other type is reported and returned unchanged.
		if (!(request instanceof FareNotesTargetPricingProposal)) {
			ctx.error("Targeted fare in input not a FareNotesTargetPricingProposal");
		} else {
			FareNotesTargetPricingProposal resultPP = (FareNotesTargetPricingProposal)result;
			{
                // The counter advances for every entry, so an error on the third index is reported
                // at position 2.
                int i=0;
                Iterator it = resultPP.getTargetedFareComponentIndexesIterator();
                while(it.hasNext()) {
                    Integer compoID = (Integer)it.next();
                    ctx.path.append(Tags.middleware.service.fare.farenotes.FareNotesTargetPricingProposal.targetedFareComponentIndexes,i++);
                    // Null and negative indexes are both reported with 26304; zero is accepted.
                    if (compoID == null) {
                        ctx.error("Null ID", 26304);
                    } else if (compoID.intValue() < 0) {
                        ctx.error("Invalid value", 26304);
                    }
                    ctx.path.up();
                }
			}
			ctx.path.append(Tags.middleware.service.fare.farenotes.FareNotesTargetPricingProposal.pricingProposal);
            PricingProposal pricingProp = resultPP.getPricingProposal();
            if (pricingProp == null) {
                ctx.error("No pricing proposal");
            } else {
                PricingProposal newPricingProp = validatePricingProposal(pricingProp, ctx);
                // Clones the fare only if validatePricingProposal handed back a different object.
                if (pricingProp != newPricingProp) {
                    resultPP = (FareNotesTargetPricingProposal)resultPP.shallowClone();
                    resultPP.setPricingProposal(newPricingProp);
                }
            }
			ctx.path.up();
			return resultPP;
		}
		return result;
	}

	/////////////////////////////////////////////////////////////
	private static PricingProposal validatePricingProposal(
	        PricingProposal pricingProp,
			Context ctx) {
	    // Always returns its argument. A missing source is set on the existing ProviderContext, so
	    // that change is shared with the caller's pricing proposal.
	    PricingProposal result = pricingProp;
	    ctx.path.append(Tags.common.pricing.PricingProposal.providerContext);
	    ProviderContext context = pricingProp.getProviderContext();
	    if (context == null) {
	        ctx.error("No provider context");
	    } else {
	        ctx.path.append(Tags.middleware.ProviderContext.backendId);
	        String backenID = context.getBackendId();
	        // StringUtils.isEmpty treats both null and "" as missing.
	        if (StringUtils.isEmpty(backenID)) {
                ctx.error("Null backendID in provider context");
	        }
	        ctx.path.up();
	        ctx.path.append(Tags.middleware.ProviderContext.source);
	        SourceSystemPath source = context.getSource();
	        // A missing source is replaced by a path holding two systems, which
	        // getRequestSourceSystemPath then reads.
	        if (source == null) {
	            SourceSystemPath fakeSource = new SourceSystemPath();
                fakeSource.addSystem("AIR_FARE_SHOPPER");
                fakeSource.addSystem("1A");
	            context.setSource(fakeSource);
	        }
	        ctx.path.up();
	    }
        // Pops the providerContext segment pushed at the start, so the caller's path is restored.
        ctx.path.up();
		return result;
	}
}
