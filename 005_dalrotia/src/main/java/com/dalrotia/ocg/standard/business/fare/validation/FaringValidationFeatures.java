/*
 * Answers the feature questions asked during faring validation: which suppliers and requested
 * cabins are accepted, and which traveller, journey and pricing-settings feature objects apply. It
 * inherits the pricing-settings answers from its fare-driven parent and returns itself for that
 * role. Traveller features are built once and cached, and requested cabins are checked against
 * five AirCabin values filled in on first use.
 */
package com.dalrotia.ocg.standard.business.fare.validation;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.air.AirCabin;
import com.dalrotia.ocg.objectmodel.air.RequestedCabin;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedProductClass;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.faredriven.validation.FareDrivenTravellerValidationFeatures;
import com.dalrotia.ocg.standard.business.faredriven.validation.settings.FareDrivenPricingSettingsValidationFeatures;
import com.dalrotia.ocg.standard.business.faredriven.validation.settings.SupplierValidateUtil;
import com.dalrotia.ocg.standard.business.middleware.validation.common.journey.JourneyValidationFeatures;
import com.dalrotia.ocg.standard.business.middleware.validation.pricing.PricingValidationFeatures;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.PricingSettingsValidationFeatures;
import com.dalrotia.ocg.standard.business.middleware.validation.traveller.TravellerValidationFeatures;

import java.util.HashSet;
import java.util.Set;

public class FaringValidationFeatures extends FareDrivenPricingSettingsValidationFeatures implements PricingValidationFeatures
{
	private final FlowSignature m_flowSignature;
	
	/**
	 * The site context is passed to the parent, which exposes it as m_siteContext for the
	 * traveller and journey feature objects built below.
	 */
	public FaringValidationFeatures(FlowSignature signature,SiteContext siteContext)
	{
		super(siteContext);
		m_flowSignature = signature;
	}

	private TravellerValidationFeatures m_travellerFeatures = null;
	protected Set m_allowedProductClassEnumSet;
	
	public TravellerValidationFeatures getTravellerFeatures()
	{
		// Created from the site context on the first call and reused after that, unlike journey
		// features, which are rebuilt on every call.
		if(m_travellerFeatures == null)
		{
			m_travellerFeatures = new FareDrivenTravellerValidationFeatures(m_siteContext);
		}

		return m_travellerFeatures;
	}
	public boolean isValidSupplier(String supplierCode)
	{	
		return SupplierValidateUtil.isValidSupplier(supplierCode);
	}

	public PricingSettingsValidationFeatures getPricingSettingsValidationFeatures()
	{
		return this;
	}
	public boolean isAllowedRequestedProductClass(RequestedProductClass requestedProductClass)
	{
		// Only cabin requests qualify; any other product class is rejected, and so is null,
		// because instanceof is false for null.
		if(!(requestedProductClass instanceof RequestedCabin)) 
			return false;
		
		RequestedCabin requestedCabin = (RequestedCabin)requestedProductClass;
		
		// A cabin request with no AirCabin is rejected without a lookup.
		if(requestedCabin.getAirCabin() == null) 
			return false;
		
		return isAllowedProductClassEnum(requestedCabin.getAirCabin());
	}
	public boolean isAllowedProductClassEnum(com.dalrotia.ocg.objectmodel.lang.Enum productClass)
	{
		// The set is filled on the first lookup, and a subclass can override
		// initAllowedProductClassEnumSet to change which cabins are accepted.
		if(m_allowedProductClassEnumSet == null)
		{
			initAllowedProductClassEnumSet();
		}
		return m_allowedProductClassEnumSet.contains(productClass);
	}
	protected void initAllowedProductClassEnumSet()
	{
		// The five entries fit the initial capacity. For example, a RequestedCabin with
		// AirCabin.FIRST is allowed, and any AirCabin not added here returns false.
		m_allowedProductClassEnumSet = new HashSet(5);
		m_allowedProductClassEnumSet.add(AirCabin.BUSINESS);
		m_allowedProductClassEnumSet.add(AirCabin.FIRST);
		m_allowedProductClassEnumSet.add(AirCabin.ECONOMY_PREMIUM);
		m_allowedProductClassEnumSet.add(AirCabin.ECONOMY);
		m_allowedProductClassEnumSet.add(AirCabin.ECONOMY_RESTRICTED);
	}
	public JourneyValidationFeatures getJourneyValidationFeatures()
	{
		// Builds a new journey features object from the site context on every call.
		return new FairingJourneyValidationFeatures(m_siteContext);
	}
	@Override
	public boolean isPricingByFareFamilyAllowed()
	{
		// Both overrides return the parent's answer unchanged.
		return super.isPricingByFareFamilyAllowed();
	}
	@Override
	public boolean isUpsellPricingByFareFamilyAllowed()
	{
		return super.isUpsellPricingByFareFamilyAllowed();
	}
}
