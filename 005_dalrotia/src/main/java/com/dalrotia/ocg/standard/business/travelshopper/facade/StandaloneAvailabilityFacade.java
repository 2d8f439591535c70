package com.dalrotia.ocg.standard.business.travelshopper.facade;

import com.dalrotia.ocg.framework.servicelocator.ServiceLocator;
import com.dalrotia.ocg.framework.servicelocator.ServiceLocatorException;
import com.dalrotia.ocg.framework.sitecontext.OverrideFacadeImpl;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperException;
import com.dalrotia.ocg.standard.business.travelshopper.config.Configuration;
import com.dalrotia.ocg.standard.business.travelshopper.config.SiteContextConfiguration;
import com.dalrotia.ocg.standard.business.travelshopper.ejb.servicelocator.TravelShopperServiceInterface;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.aggregate.TransactionalAggregatorFactory;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.basic.BasicAggregator;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.basic.BasicOrchestrator;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.basic.BasicProductAvailabilityDispatcher;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.merge.dispatch.DispatcherFactory;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.AvailabilityOrchestratorFactory;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.validate.AvailabilityInputValidatorFactory;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.validate.AvailabilityValidator;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.proposalmodelling.AvailabilityProposalModellerFactory;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.proposalmodelling.impl.BasicModeller;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.IAvailabilityOutput;

import java.rmi.RemoteException;

import javax.ejb.RemoveException;

/**
 * Facade to TravelShopper offering the possibility to use it "locally" to make availability requests 
 */
public class StandaloneAvailabilityFacade 
implements IStandaloneAvailabilityFacade 
{
	/**
	 * Makes an availability request using the basic orchestrator
	 * @param input The input request
	 * @param siteContext The site context to use for this request
	 */
	public IAvailabilityOutput processAvailability (AvailabilityInput input,
											  SiteContext siteContext)
	throws Exception
	{
		// Each call looks up its own service instance and owns it until it is removed below.
		TravelShopperServiceInterface travelShopperService = getTravelShopperService();
		try {
			return processAvailability(travelShopperService, input, siteContext);
		} finally {
			// Runs even when processing throws. If removal fails too, its exception replaces the
			// one from processing, as with any exception thrown from a finally block.
			removeTravelShopperService(travelShopperService);
		}
	}

	/**
	 * Makes an availability request using the basic orchestrator
	 * @param travelShopperService The TravelShopper service
	 * @param input The input request
	 * @param siteContext The site context to use for this request
	 */
	private static IAvailabilityOutput processAvailability ( TravelShopperServiceInterface travelShopperService, 
															 AvailabilityInput input, 
															 SiteContext siteContext)
	throws TravelShopperException
	{
		// A new orchestrator factory and configuration are built on every call, so no settings
		// carry over from one request to the next.
		AvailabilityOrchestratorFactory orchestratorFactory = createStandaloneOrchestratorFactory();
		Configuration config = createStandaloneConfiguration(siteContext);
		return travelShopperService.processAvailability(input, orchestratorFactory, null, config);
	}
	
	/**
	 * Creates a basic orchestrator factory built from the basic validator,
	 * dispatcher, modeller and aggregator factories.
	 */
	private static AvailabilityOrchestratorFactory createStandaloneOrchestratorFactory() 
	{
		AvailabilityInputValidatorFactory validatorFactory = new AvailabilityValidator.Factory();
		DispatcherFactory dispatcherFactory = new BasicProductAvailabilityDispatcher.Factory();
		AvailabilityProposalModellerFactory modellerFacory = new BasicModeller.Factory();
		// The aggregator takes the modeller and dispatcher factories and must exist before the
		// orchestrator, which takes it together with the validator factory.
		TransactionalAggregatorFactory aggregatorFactory = new BasicAggregator.Factory(modellerFacory, dispatcherFactory);
		return new BasicOrchestrator.Factory(aggregatorFactory,validatorFactory);
	}
	
	/**
	 * Creates a basic configuration for an availability request. The site context
	 * flags used by the request are manually overridden.
	 */
	private static Configuration createStandaloneConfiguration(SiteContext siteContext)
	{
		/**
		 * The configuration wraps an overriding view of the provided site context,
		 * so that the parameters set below are the ones seen by the sub components.
		 */
		OverrideFacadeImpl override = new OverrideFacadeImpl(siteContext);
		
		// All feature flags are set to TRUE.
		override.overrideParameter("SITE_USE_PAXNUM_OPTION", "TRUE");
		// Values are given as strings and set on the overriding view, not directly on the site
		// context that was passed in.
		override.overrideParameter("SITE_ALLOW_WAITLIST", "TRUE");
		override.overrideParameter("SITE_AIR_AVL_ENABLED", "TRUE");
		override.overrideParameter("SITE_MULTI_DEST_ENABLED", "TRUE");
		
		
		/**
		 * Parallel request and progressive display thresholds.
		 */
		override.overrideParameter("SITE_PARAL_REQ_THRESHOLD","1");
		override.overrideParameter("SITE_PROG_DISP_THRESHOLD","17");
		
		/**
		 * Multi destination limits are set to high numbers.
		 */
		override.overrideParameter("SITE_MAX_NUM_DESTINATIONS","16");
		override.overrideParameter("SITE_MAX_NUM_DIFF_CITY","32");
		override.overrideParameter("SITE_MAX_CITY_SAME_DATE","32");
		
		// Built over the override view rather than the raw site context, so sub components read
		// the values set above.
		return new SiteContextConfiguration(override);
	}
	
	/**
	 * Callers own the returned instance and must release it with removeTravelShopperService, as
	 * processAvailability does in its finally block.
	 */
	private static TravelShopperServiceInterface getTravelShopperService() throws TravelShopperException
	{
		try
		{
			return (TravelShopperServiceInterface) ServiceLocator.locateService(
					"TravelShopper");
		}
		catch(ServiceLocatorException e)
		{
			// A lookup failure is wrapped in TravelShopperException, unlike the proposals facade,
			// which rethrows it as it is.
			throw new TravelShopperException(e);
		}
	}
	
	private static void removeTravelShopperService(TravelShopperServiceInterface travelShopperService) throws TravelShopperException 
	{
		try {
			// Removes the EJB object reached through the service's handle. Remote and remove
			// failures are both wrapped in TravelShopperException.
			travelShopperService.getEJBHandle().getEJBObject().remove();
		} catch (RemoteException e) {
			throw new TravelShopperException(e);
		} catch (RemoveException e) {
			throw new TravelShopperException(e);
		}
	}
}
