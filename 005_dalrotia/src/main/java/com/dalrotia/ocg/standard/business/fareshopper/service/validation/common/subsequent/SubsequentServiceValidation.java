/*
 * Static checks and updates for a requested fare element whose targeted fare is a pricing
 * proposal. validateTargetedFare passes any representation that is not a PricingProposal. For a
 * PricingProposal, it requires a provider context with a non-empty backend id and a non-null
 * source. It records error 10003 at the matching entity path for each missing piece.
 * updateTargetSystemPath converts the proposal's source into a target system path and sets it on
 * the element.
 */
package com.dalrotia.ocg.standard.business.fareshopper.service.validation.common.subsequent;

import com.dalrotia.ocg.objectmodel.common.pricing.PricingProposal;
import com.dalrotia.ocg.objectmodel.helper.Tags;
import com.dalrotia.ocg.objectmodel.helper.middleware.SourceSystemPathHelper;
import com.dalrotia.ocg.objectmodel.middleware.ProviderContext;
import com.dalrotia.ocg.objectmodel.middleware.SourceSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.request.PricingProposalRepresentation;
import com.dalrotia.ocg.objectmodel.middleware.request.RequestedFareElement;
import com.dalrotia.ocg.standard.business.fareshopper.service.ValidationContext;

import org.apache.commons.lang.StringUtils;

public final class SubsequentServiceValidation {

	private SubsequentServiceValidation(){}
	
	/**
	 * Validate the targeted fare when it is a PricingProposal.
	 *
	 * @param targetedFare the targeted fare
	 * @param validationContext the validation context
	 * @return true, if successful
	 */
	public static boolean validateTargetedFare(PricingProposalRepresentation targetedFare, ValidationContext validationContext)
	{
		boolean success = true;
		if(targetedFare instanceof PricingProposal)
		{
			success = validatePricingProposal((PricingProposal)targetedFare, validationContext);
		}
		
		return success;
	}
	
	
	
	/**
	 * Validate PricingProposal.
	 *
	 * @param pricingProp the pricing prop
	 * @param ctx the ctx
	 * @return true, if successful
	 */
	public static boolean validatePricingProposal(PricingProposal pricingProp, ValidationContext ctx)
	{
		boolean success = true;
		
		// The providerContext tag stays on the path for every error below and is removed only by
		// the single up() at the end. Each inner append must therefore be undone before that
		// point.
		ctx.path.append(Tags.common.pricing.PricingProposal.providerContext);
		ProviderContext context = pricingProp.getProviderContext();	
		
		if (context == null)
		{
			// mandatory element
			ctx.error("No provider context", 10003);
			success = false;
		}
		else
		{
			String backendID = context.getBackendId();
			// StringUtils.isEmpty treats both null and the empty string as missing. The backend id
			// and the source are checked separately, so both errors can be reported together.
			if (StringUtils.isEmpty(backendID))
			{
				// mandatory element
				ctx.path.append(Tags.middleware.ProviderContext.backendId);
				ctx.error("Null backendID in provider context", 10003);
				ctx.path.up();
				success = false;
			}
			
			SourceSystemPath source = context.getSource();
			if (source == null)
			{	
				// mandatory element
				ctx.path.append(Tags.middleware.ProviderContext.source);
				ctx.error("Null source in provider context", 10003);
				ctx.path.up();
				success = false;
			}
		}
		
		ctx.path.up();
		
		return success;
	}
	
 
	public static void updateTargetSystemPath(RequestedFareElement requestedFareElement)
	{
		PricingProposalRepresentation targetedFare = requestedFareElement.getTargetedFare();
		PricingProposal pricingProposal = null;
		
		if (targetedFare instanceof PricingProposal)
		{
			pricingProposal = (PricingProposal) targetedFare;
		}
	
		if (pricingProposal != null)
		{
			ProviderContext providerContext = pricingProposal.getProviderContext();
			// Assumes the proposal has a provider context, which validatePricingProposal checks.
			// Without one, getSource throws NullPointerException here.
			requestedFareElement.setTargetSystemPath(
					SourceSystemPathHelper.convertToTargetSystemPath(
							providerContext.getSource() ));
		}
	}
	

}
