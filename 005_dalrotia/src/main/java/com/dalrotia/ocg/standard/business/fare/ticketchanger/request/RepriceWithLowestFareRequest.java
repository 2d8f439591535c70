/*
 * Carries a ticket-changer reprice request that asks for the lowest fare, and runs it through a
 * reprice-with-lowest-fare command obtained from the fare context. Cabin, cross-cabin, award,
 * upgrade, carrier agreement and pricing response type values are read on each call from the
 * inherited pricing command solver and its fare options rather than stored here.
 * isNoSplitRequested always returns true, the RVD, miles-and-cash and certificate checks always
 * return false, and the discount lookups always return null. execute logs the call, builds a new
 * command per call, passes it this request and the verb handler, and wraps the response with the
 * site context.
 */
package com.dalrotia.ocg.standard.business.fare.ticketchanger.request;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingResponseTypeEnum;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.fare.RepriceItineraryResponse;
import com.dalrotia.ocg.standard.access.interfaces.fare.RepriceWithLowestFareCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.RepriceWithLowestFareRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions.PricingResponseTypeRequestElement;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.access.RepricingItineraryTripResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.CarrierAgreement;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepriceWithLowestFareRequest extends CommonInformativeTicketChangerRequest implements
        RepriceWithLowestFareRequestInterface
{
    private static final long serialVersionUID = 1l;
    /**
     * Logs under a category prefixed with TransactionIDLogger rather than under the bare class
     * name.
     */
    private static final Logger LOG =
            LoggerFactory.getLogger("TransactionIDLogger." + RepriceWithLowestFareRequest.class.getName());

    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.RepriceWithLowestFareRequestInterface#getNumberOfCabinsForCabinOption()
     */
    @Override
    public int getNumberOfCabinsForCabinOption()
    {
        // At most one cabin: 1 when the solver's cabin option is in use, else 0; the solver is
        // read without a null check, so it must be set.
        return this.m_pricingCommandSolver.useCabinOption() ? 1 : 0;
    }

    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.RepriceWithLowestFareRequestInterface#getCabinForCabinOptionAt(int)
     */
    @Override
    public String getCabinForCabinOptionAt(int index)
    {
        // The index is ignored and every index returns the solver's single cabin, which fits a
        // count of at most one.
        return this.m_pricingCommandSolver.getApiCabinForCabinOption();
    }

    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.RepriceWithLowestFareRequestInterface#isCrossCabin()
     */
    @Override
    public boolean isCrossCabin()
    {
        return this.m_pricingCommandSolver.useCrossCabin();
    }

    /**
     * Always true, whereas the booking-class request returns false.
     */
    @Override
    public boolean isNoSplitRequested()
    {
        return true;
    }

    @Override
    public boolean isRVDoption()
    {
        return false;
    }

    @Override
    public Response execute(FareContext fareContext)

        throws CommandException
    {
        // The level check skips building the log call when info logging is off.
        if (LOG.isInfoEnabled())
            LOG.info("execute(FareContext fareContext)");
        // A fresh command comes from the factory on each call, and its response is wrapped with
        // the site context before being returned.
        RepriceWithLowestFareCommand command = fareContext.getFareCommandFactory().newRepriceWithLowestFareCommand();
        RepriceItineraryResponse response = command.execute(this, fareContext.getVerbHandler());
        return new RepricingItineraryTripResponse(fareContext.getSiteContext(), response);
    }

    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.RepriceWithLowestFareRequestInterface#isAward()
     */
    @Override
    public boolean isAward()
    {
        // Award means pricing with published miles; without a solver or fare options the result is
        // false.
        if (this.m_pricingCommandSolver != null && this.m_pricingCommandSolver.getFareOptions() != null)
        {
            return this.m_pricingCommandSolver.getFareOptions().isPricingWithPublishedMiles();
        }
        return false;
    }

    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.RepriceWithLowestFareRequestInterface#isUpgrade()
     */
    @Override
    public boolean isUpgrade()
    {
        // Each link of the solver, fare options and reprice options chain is null-checked; any
        // missing one gives false.
        if (this.m_pricingCommandSolver != null && this.m_pricingCommandSolver.getFareOptions() != null
                && this.m_pricingCommandSolver.getFareOptions().getRepriceOptions() != null)
        {
            return this.m_pricingCommandSolver.getFareOptions().getRepriceOptions().getIsUpgrade();
        }
        return false;
    }

    @Override
    public String getCarrierAgreementsCodeAt(int index)
    {

        // The index must be below the agreement count; a larger index gives null.
        if (this.hasCarrierAgreement() && index < this.getNumberOfCarrierAgreements())
        {
            return this.m_pricingCommandSolver.getFareOptions().getCarrierAgreements().get(index).getCompanyCode();
        }
        return null;
    }

    @Override
    public Integer getNumberOfCarrierAgreements()
    {
        if (this.hasCarrierAgreement())
        {
            return this.m_pricingCommandSolver.getFareOptions().getCarrierAgreements().size();
        }
        return 0;
    }

    @Override
    public Boolean hasCarrierAgreement()
    {
        // Read without a null check on the solver or its fare options, so both must be set before
        // this or the agreement getters that call it are used.
        List<CarrierAgreement> carrierAgreements = this.m_pricingCommandSolver.getFareOptions().getCarrierAgreements();

        return carrierAgreements != null && carrierAgreements.size() > 0;
    }

    public String getCarrierAgreementQualifierAt(int index)
    {
        if (this.hasCarrierAgreement() && index < this.getNumberOfCarrierAgreements())
        {
            return this.m_pricingCommandSolver.getFareOptions().getCarrierAgreements().get(index).getQualifier();
        }
        return null;
    }

    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.RepriceWithLowestFareRequestInterface#isMilesAndCash()
     */
    @Override
    public boolean isMilesAndCash()
    {
        // Fixed to false, as are the two certificate checks below; no redemption option is read
        // for the lowest-fare request.
        return false;
    }

    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.RepriceWithLowestFareRequestInterface#isPromotionalCertificate()
     */
    @Override
    public boolean isPromotionalCertificate()
    {

        return false;
    }

    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.RepriceWithLowestFareRequestInterface#isTransitionalCertificate()
     */
    @Override
    public boolean isTransitionalCertificate()
    {
        return false;
    }

    /**
     * All four discount lookups return null for this request.
     */
    public List<HashMap<String, List<List<CodeDescriptor>>>> getDiscountsBySegmentByCustomer(String segmentID)
    {
        return null;
    }

    public Map<String, List<HashMap<String, List<List<CodeDescriptor>>>>> getDiscountsBySegmentByCustomer()
    {
        return null;
    }

    public List<HashMap<String, List<List<CodeDescriptor>>>> getDiscountsByCustomerBySegment(String customerID)
    {
        return null;
    }

    public Map<String, List<HashMap<String, List<List<CodeDescriptor>>>>> getDiscountsByCustomerBySegment()
    {
        return null;
    }

    public Integer getPricingResponseType()
    {
        if (this.m_pricingCommandSolver != null && this.m_pricingCommandSolver.getFareOptions() != null)
        {
            // Maps the fare options enum to the request element constant; any other value, or
            // none, gives null.
            PricingResponseTypeEnum type = this.m_pricingCommandSolver.getFareOptions().getPricingResponseType();
            if (type != null)
            {
                if (type.equals(PricingResponseTypeEnum.AUTOMATED_FARE_BASIS))
                {
                    return PricingResponseTypeRequestElement.AUTOMATED_FARE_BASIS;
                }
                else if (type.equals(PricingResponseTypeEnum.NO_AUTOMATED_FARE_BASIS))
                {
                    return PricingResponseTypeRequestElement.NO_AUTOMATED_FARE_BASIS;
                }
            }
        }
        return null;
    }
}
