package com.dalrotia.ocg.standard.business.travelshopper.ejb.servicelocator;

import com.dalrotia.ocg.framework.servicelocator.AbstractEjbService;
import com.dalrotia.ocg.framework.servicelocator.ServiceInitializationException;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityPollingInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityProvidersLookupInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.ElementDetailInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.PricingReviewInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.PurchaseConditionInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.RetrieveAvailabilityProposalsInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.ShortListAvailabilityProposalsInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.SubsequentAvailabilityInput;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperException;
import com.dalrotia.ocg.standard.business.travelshopper.config.Configuration;
import com.dalrotia.ocg.standard.business.travelshopper.ejb.TravelShopperLocal;
import com.dalrotia.ocg.standard.business.travelshopper.ejb.TravelShopperLocalHome;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.AvailabilityOrchestratorInitializationParameters;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.AvailabilityOrchestratorFactory;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.AvailabilityOutput;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.AvailabilityProvidersLookupOutput;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.ElementDetailOutput;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.PricingReviewOutput;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.PurchaseConditionOutput;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.RetrieveAvailabilityProposalsOutput;

import java.io.Serializable;
import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.Handle;

/**
 * This class implements the Delegate among the Delegate-Service Locator-Business Service EJB pattern.
 */
public class TravelShopperLocalDelegate extends AbstractEjbService implements TravelShopperServiceInterface
{
    /**
     * The service instance to be delegated the calls to.
     */
    private TravelShopperLocal m_travelShopperEJBLocalObject;

    /**
     * Creates the TravelShopper Local EJB object from the EJB home, unless one has already been set
     * through init.
     */
    private void setTravelShopperEJBLocalObject() throws ServiceInitializationException
    {
        // Lazy creation through the local home. Once set, the same local reference serves every
        // later call of this delegate, and a reference set by init skips creation.
        if (m_travelShopperEJBLocalObject==null)
        {
            // Cast the TravelShopper EJB Home from the delivered object.

            TravelShopperLocalHome travelShopperLocalHome = (TravelShopperLocalHome)super.getEjbHome();

            // Try to create a TravelShopper EJB.
            try
            {
                // The local home's create declares only CreateException, so unlike the remote
                // delegate there is no RemoteException to catch.
                m_travelShopperEJBLocalObject = travelShopperLocalHome.create();
            }
            catch (CreateException e)
            {
                // getMessage() may be null. The fallback names the exception type rather than
                // letting the text end in "null".
                throw new ServiceInitializationException
                (
                    "Unable to create a TravelShopper Local EJB: " +
                    (e.getMessage()==null ? "CreateException." : e.getMessage()), e
                );
            }

            // Guards against create returning null, which would otherwise surface as a
            // NullPointerException in the delegated call.
            if (m_travelShopperEJBLocalObject==null)
            {
                throw new ServiceInitializationException("Unable to create a TravelShopper Local EJB.");
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    public void init(Object obj) throws ServiceInitializationException
    {
        // Only a Handle changes state. Any other object, null included, is ignored, and the bean
        // is created from the local home on first use.
        if (obj instanceof Handle)
        {
            // A handle whose object is not a TravelShopperLocal fails the cast with
            // ClassCastException. That is unchecked and is not wrapped here.
            try
            {
                // Retrieve the EJB object represented by the defined handle.
                m_travelShopperEJBLocalObject = (TravelShopperLocal)((Handle)obj).getEJBObject();
            }
            catch (RemoteException e)
            {
                // If getEJBObject throws, the assignment is skipped and the field keeps its
                // previous value.
                throw new ServiceInitializationException
                (
                    "Difficulties have been encountered while obtaining the TravelShopper EJB object " +
                    "reference represented by the given handle (timed out?)", e
                );
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    public AvailabilityOutput processAvailability
    (
        AvailabilityInput availabilityInput,
        AvailabilityOrchestratorFactory availabilityOrchestratorFactory,
        AvailabilityOrchestratorInitializationParameters initializationParameters,
        Configuration configuration
    )
    throws TravelShopperException
    {
        // Setup is inside the try, so creation failures reach the caller as TravelShopperException
        // with the original exception as cause.
        try
        {
            // Make sure that a TravelShopper EJB is instance.
            setTravelShopperEJBLocalObject();

            // Call the method on the EJB itself.
            return m_travelShopperEJBLocalObject.processAvailability
            (
                availabilityInput,
                availabilityOrchestratorFactory,
                initializationParameters,
                configuration
            );
        }
        catch (Exception e)
        {
            // All exceptions, unchecked ones included, are wrapped. A null message yields text
            // ending in "null".
            throw new TravelShopperException("TravelShopper service error: " + e.getMessage(), e);
        }
    }

    /**
     * {@inheritDoc}
     */
    public AvailabilityOutput processAvailabilityPolling(AvailabilityPollingInput availabilityPollingInput)
    throws TravelShopperException
    {
        // Same order as processAvailability: ensure the bean exists, then delegate. Skipping setup
        // would throw NullPointerException on a fresh delegate.
        try
        {
            // Make sure that a TravelShopper EJB is instance.
            setTravelShopperEJBLocalObject();

            // Call the method on the EJB itself.
            return m_travelShopperEJBLocalObject.processAvailabilityPolling(availabilityPollingInput);
        }
        catch (Exception e)
        {
            throw new TravelShopperException("TravelShopper service error: " + e.getMessage(), e);
        }
    }

    /**
     * {@inheritDoc}
     */
    public ElementDetailOutput processElementDetail(ElementDetailInput elementDetailInput)
    throws TravelShopperException
    {
        try
        {
            // Make sure that a TravelShopper EJB is instance.
            setTravelShopperEJBLocalObject();

            // Call the method on the EJB itself.
            return m_travelShopperEJBLocalObject.processElementDetail(elementDetailInput);
        }
        catch (Exception e)
        {
            throw new TravelShopperException("TravelShopper service error: " + e.getMessage(), e);
        }
    }

    /**
     * {@inheritDoc}
     */
    public AvailabilityProvidersLookupOutput processAvailabilityProvidersLookup
    (
        AvailabilityProvidersLookupInput availabilityProvidersLookupInput,
        Configuration configuration
    )
    throws TravelShopperException
    {
        try
        {
            // Make sure that a TravelShopper EJB is instance.
            setTravelShopperEJBLocalObject();

            // Call the method on the EJB itself.
            return m_travelShopperEJBLocalObject.processAvailabilityProvidersLookup
            (
                availabilityProvidersLookupInput,
                configuration
            );
        }
        catch (Exception e)
        {
            throw new TravelShopperException("TravelShopper service error: " + e.getMessage(), e);
        }
    }

    /**
     * {@inheritDoc}
     */
    public PricingReviewOutput processPricingReview(PricingReviewInput pricingReviewInput)
    throws TravelShopperException
    {
        try
        {
            // Make sure that a TravelShopper EJB is instance.
            setTravelShopperEJBLocalObject();

            // Call the method on the EJB itself.
            return m_travelShopperEJBLocalObject.processPricingReview(pricingReviewInput);
        }
        catch (Exception e)
        {
            throw new TravelShopperException("TravelShopper service error: " + e.getMessage(), e);
        }
    }

    /**
     * {@inheritDoc}
     */
    public PurchaseConditionOutput processPurchaseCondition(PurchaseConditionInput purchaseConditionInput)
    throws TravelShopperException
    {
        try
        {
            // Make sure that a TravelShopper EJB is instance.
            setTravelShopperEJBLocalObject();

            // Call the method on the EJB itself.
            return m_travelShopperEJBLocalObject.processPurchaseCondition(purchaseConditionInput);
        }
        catch (Exception e)
        {
            throw new TravelShopperException("TravelShopper service error: " + e.getMessage(), e);
        }
    }

    /**
     * {@inheritDoc}
     */
    public RetrieveAvailabilityProposalsOutput processRetrieveAvailabilityProposals(RetrieveAvailabilityProposalsInput retrieveAvailabilityProposalsInput)
    throws TravelShopperException
    {
        try
        {
            // Make sure that a TravelShopper EJB is instance.
            setTravelShopperEJBLocalObject();

            // Call the method on the EJB itself.
            return m_travelShopperEJBLocalObject.processRetrieveAvailabilityProposals(retrieveAvailabilityProposalsInput);
        }
        catch (Exception e)
        {
            throw new TravelShopperException("TravelShopper service error: " + e.getMessage(), e);
        }
    }

    /**
     * {@inheritDoc}
     */
    public AvailabilityOutput processSubsequentAvailability(SubsequentAvailabilityInput subsequentAvailabilityInput)
    throws TravelShopperException
    {
        try
        {
            // Make sure that a TravelShopper EJB is instance.
            setTravelShopperEJBLocalObject();

            // Call the method on the EJB itself.
            return m_travelShopperEJBLocalObject.processSubsequentAvailability(subsequentAvailabilityInput);
        }
        catch (Exception e)
        {
            throw new TravelShopperException("TravelShopper service error: " + e.getMessage(), e);
        }
    }

    /**
     * {@inheritDoc}
     */
    public AvailabilityOutput processShortListAvailabilityProposals(ShortListAvailabilityProposalsInput shortListAvailabilityProposalsInput)
    throws TravelShopperException
    {
        try
        {
            // Make sure that a TravelShopper EJB is instance.
            setTravelShopperEJBLocalObject();

            // Call the method on the EJB itself.
            return m_travelShopperEJBLocalObject.processShortListAvailabilityProposals(shortListAvailabilityProposalsInput);
        }
        catch (Exception e)
        {
            throw new TravelShopperException("TravelShopper service error: " + e.getMessage(), e);
        }
    }

    /**
     * {@inheritDoc}
     */
    public Serializable callAvailabilityOrchestrator(Serializable[] parameters, Configuration configuration)
    throws TravelShopperException
    {
        // Setup must precede the call, for the same reason as in the other business methods.
        try
        {
            // Makes sure that TravelShopper EJB object's instantiated now.
            setTravelShopperEJBLocalObject();

            // Now call the method.

            return m_travelShopperEJBLocalObject.callAvailabilityOrchestrator
            (
                parameters,
                configuration
            );
        }
        catch (Exception e)
        {
            throw new TravelShopperException("TravelShopper service error: " + e.getMessage(), e);
        }
    }

    /**
     * {@inheritDoc}
     */
    public Handle getEJBHandle() throws TravelShopperException
    {
        // You cannot use a Handle to reference a local EJB object.
        throw new UnsupportedOperationException("You cannot get a handle representing a local EJB object.");
    }

    /**
     * {@inheritDoc}
     */
    public void isAlive() throws TravelShopperException
    {
        // The bean is created if needed, so this checks creation as well as reachability.
        try
        {
            // Ensure that a TravelShopper EJB is instantiated.
            setTravelShopperEJBLocalObject();

            // Simply tries to reach the EJB and thus raises the appropriate exception.
            m_travelShopperEJBLocalObject.isAlive();
        }
        catch (Exception e)
        {
            // Unlike the remote delegate, the generic "service error" prefix is used here.
            throw new TravelShopperException("TravelShopper service error: " + e.getMessage(), e);
        }
    }
}
