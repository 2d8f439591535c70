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
import com.dalrotia.ocg.standard.business.travelshopper.ejb.TravelShopper;
import com.dalrotia.ocg.standard.business.travelshopper.ejb.TravelShopperHome;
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
 * This class implements the Delegate among the Delegate-Service Locator-Business Service EJB design pattern.
 */
public class TravelShopperDelegate extends AbstractEjbService implements TravelShopperServiceInterface
{
    /**
     * The service instance to be delegated the calls to.
     */
    private TravelShopper m_travelShopperEJBObject;

    /**
     * Creates the TravelShopper EJB object from the EJB home, unless one has already been set
     * (for instance through a Handle given to init).
     */
    private void setTravelShopperEJBObject() throws ServiceInitializationException
    {
        // Lazy creation: the first call creates the bean through the home, and every later call on
        // this delegate reuses that same reference. A reference already set by init from a Handle
        // skips creation.
        if (m_travelShopperEJBObject == null)
        {
            // Cast the TravelShopper EJB Home from the delivered object.

            TravelShopperHome travelShopperHome = (TravelShopperHome)super.getEjbHome();

            // Try to create a TravelShopper EJB.
            try
            {
                // The remote home's create may throw CreateException or RemoteException. Both are
                // turned into ServiceInitializationException with the original kept as cause.
                m_travelShopperEJBObject = travelShopperHome.create();
            }
            catch (CreateException e)
            {
                // getMessage() may be null. Without the fallback the text would end in "null", so
                // the exception type is named instead.
                throw new ServiceInitializationException
                (
                    "Unable to create a TravelShopper EJB: " +
                    (e.getMessage()==null ? "CreateException." : e.getMessage()), e
                );
            }
            catch (RemoteException e)
            {
                // RemoteException is declared on a remote home's create. It is reported as an
                // initialization failure, like a CreateException.
                throw new ServiceInitializationException
                (
                    "Error while creating a TravelShopper EJB: " +
                    (e.getMessage()==null ? "RemoteException." : e.getMessage()), e
                );
            }

            // Guard against the container returning no reference.
            if (m_travelShopperEJBObject == null)
            {
                // A null reference from create would otherwise surface only as a
                // NullPointerException inside the delegated call. Failing here gives a clear
                // initialization error instead.
                throw new ServiceInitializationException("Unable to create a TravelShopper EJB.");
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    public void init(Object obj) throws ServiceInitializationException
    {
        // Only a Handle changes state. Any other object, null included, is ignored, and the bean
        // is then created from the home on first use.
        if (obj instanceof Handle)
        {
            // A handle of another bean type fails the cast with ClassCastException. That is
            // unchecked and is not wrapped here.
            try
            {
                // Retrieve the EJB object represented by the defined handle.
                m_travelShopperEJBObject = (TravelShopper)((Handle)obj).getEJBObject();
            }
            catch (RemoteException e)
            {
                // If getEJBObject throws, the assignment is skipped, so the field keeps its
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
        // Setup runs inside the try. A failed creation therefore reaches the caller as a
        // TravelShopperException, just like an error raised by the bean itself.
        try
        {
            // Make sure that a TravelShopper EJB is instance.
            setTravelShopperEJBObject();

            // Call the method on the EJB itself.
            return m_travelShopperEJBObject.processAvailability
            (
                availabilityInput,
                availabilityOrchestratorFactory,
                initializationParameters,
                configuration
            );
        }
        catch (Exception e)
        {
            // Every exception, checked or unchecked, is wrapped with its cause kept. When
            // getMessage() is null the text ends in "null".
            throw new TravelShopperException("TravelShopper service error: " + e.getMessage(), e);
        }
    }

    /**
     * {@inheritDoc}
     */
    public AvailabilityOutput processAvailabilityPolling(AvailabilityPollingInput availabilityPollingInput)
    throws TravelShopperException
    {
        // Same order as processAvailability: ensure the bean exists, then delegate. Calling the
        // bean first would throw NullPointerException on a fresh delegate.
        try
        {
            // Make sure that a TravelShopper EJB is instance.
            setTravelShopperEJBObject();

            // Call the method on the EJB itself.
            return m_travelShopperEJBObject.processAvailabilityPolling(availabilityPollingInput);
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
            setTravelShopperEJBObject();

            // Call the method on the EJB itself.
            return m_travelShopperEJBObject.processElementDetail(elementDetailInput);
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
        Configuration configuration)
    throws TravelShopperException
    {
        try
        {
            // Make sure that a TravelShopper EJB is instance.
            setTravelShopperEJBObject();

            // Call the method on the EJB itself.
            return m_travelShopperEJBObject.processAvailabilityProvidersLookup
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
            setTravelShopperEJBObject();

            // Call the method on the EJB itself.
            return m_travelShopperEJBObject.processPricingReview(pricingReviewInput);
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
            setTravelShopperEJBObject();

            // Call the method on the EJB itself.
            return m_travelShopperEJBObject.processPurchaseCondition(purchaseConditionInput);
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
            setTravelShopperEJBObject();

            // Call the method on the EJB itself.
            return m_travelShopperEJBObject.processRetrieveAvailabilityProposals(retrieveAvailabilityProposalsInput);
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
            setTravelShopperEJBObject();

            // Call the method on the EJB itself.
            return m_travelShopperEJBObject.processSubsequentAvailability(subsequentAvailabilityInput);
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
            setTravelShopperEJBObject();

            // Call the method on the EJB itself.
            return m_travelShopperEJBObject.processShortListAvailabilityProposals(shortListAvailabilityProposalsInput);
        }
        catch (Exception e)
        {
            throw new TravelShopperException("TravelShopper service error: " + e.getMessage(), e);
        }
    }

    /**
     * {@inheritDoc}
     */
    public Serializable callAvailabilityOrchestrator
    (
        Serializable[] parameters,
        Configuration configuration
    )
    throws TravelShopperException
    {
        // Parameters and result are typed Serializable because they travel through the remote
        // interface.
        try
        {
            // Makes sure that TravelShopper EJB object's instantiated now.
            setTravelShopperEJBObject();

            // Now call the method.
            return m_travelShopperEJBObject.callAvailabilityOrchestrator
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
    public Handle getEJBHandle()
    throws TravelShopperException
    {
        // Unlike the business methods, this never creates a bean. Before the first business call
        // or a Handle-based init it returns null, and callers must expect that.
        if (m_travelShopperEJBObject!=null)
        {
            try
            {
                // A Handle to the current TravelShopper EJB object, allowing it to be referenced again.
                return m_travelShopperEJBObject.getHandle();
            }
            catch (RemoteException e)
            {
                // getHandle is a call on the remote object and can throw RemoteException. Here it
                // becomes a TravelShopperException, not a ServiceInitializationException.
                throw new TravelShopperException
                (
                    "An error occured while getting the TravelShopper EJB Handle",
                    e
                );
            }
        }
        // Null means no bean reference has been obtained yet.
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public void isAlive() throws TravelShopperException
    {
        // A bean is created first if none exists, so this check covers creation as well as
        // reachability.
        try
        {
            // Ensure that a TravelShopper EJB is instantiated.
            setTravelShopperEJBObject();

            // Simply tries to reach the EJB and thus raises the appropriate exception.
            m_travelShopperEJBObject.isAlive();
        }
        catch (Exception e)
        {
            // The "bean expired" prefix is used for every failure, including a failed creation or
            // a runtime error.
            throw new TravelShopperException("TravelShopper bean expired " + e.getMessage(), e);
        }
    }
}
