package com.dalrotia.ocg.standard.business.flexpricer.feemanagement;

import com.dalrotia.ocg.standard.business.common.servicefee.ServiceFeeException;
import com.dalrotia.ocg.standard.business.common.servicefee.factory.ServiceFeeFactory;
import com.dalrotia.ocg.standard.business.fare.servicefee.InvalidServiceFeeException;
import com.dalrotia.ocg.standard.business.fare.servicefee.ServiceFeesFiller;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.flexpricer.FareShopperPostProcessor;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.util.log.Log;

import java.util.List;

/**
 * Class used to calculate Service Fees and to apply this Service Fees to the recommendations
 * contained in a FareShopper object.<br>
 * <br>
 */
public class ServiceFeeManager implements FareShopperPostProcessor
{
    private static final long serialVersionUID = -2802996602143024693L;

    /** the list of applied service fees */
    protected List m_listAppliedServiceFees = null;

    /**
     * Default constructor
     * @throws InvalidServiceFeeException errors
     */
    public ServiceFeeManager() throws InvalidServiceFeeException
    {
    }

    /**
     * Determines if the ServiceFeePostProcessor should continue
     * @param entity the entity to process
     * @param flexPricerContext the flex pricer context whose settings will dictate
     * whether the PostProcessor will continue
     * @return true if the manager should continue, else false
     */
    @Override
    public boolean filter(FareShopper entity, FlexPricerContext flexPricerContext)
    {
        boolean applyServiceFees = false;

        // Fees are skipped only when no recommendation has a currency and no panel has an empty
        // cell.
        String primaryCurrency = getPrimaryCurrency(entity);
        boolean emptyCells = getEmptyCells(entity);

        if (primaryCurrency == null && !emptyCells)
        {
            return false;
        }

        // With a currency, fees always apply. With only empty cells, they apply unless
        // SITE_FP_CAL_DISP_NA_DATE is set.
        if (primaryCurrency != null || !FareDatabaseHandler.getBooleanParameter(flexPricerContext.getSiteContext(), "SITE_FP_CAL_DISP_NA_DATE"))
        {
            applyServiceFees = true;
        }

        return applyServiceFees;
    }

    @Override
    public void postProcessOnError(FareShopper entity, FlexPricerContext flexPricerContext)
    {
        //No error
    }

    /**
     * Retrieve the service fees if necessary and fill the amount accordingly.
     * @param entity the FareShopper object containing recommendations
     * @param context the fare context
     *
     * @throws InvalidServiceFeeException errors
     */
    @Override
    public void postProcessFareShopper(FareShopper entity, FlexPricerContext context)
            throws InvalidServiceFeeException
    {
        Log.info(this, "process");

        boolean serviceFeeAllowed = isServiceFeeAllowed(context);

        // Calculate service fee if predicate is met
        if (serviceFeeAllowed)
        {
            Log.info(this, "process - service fee enabled");

            loadServiceFees(entity, context);
        }
        else
        {
            Log.info(this, "process - service fee disabled");
        }
    }

    /** Get the first currency that has been found */
    private String getPrimaryCurrency(FareShopper entity)
    {
        String primaryCurrency = null;

        // Scans panels and day proposals in order and stops at the first recommendation found,
        // taking its amount's currency. Returns null when no panel holds a recommendation.
        for (int i = 0; i < entity.getNumberOfPanels() && primaryCurrency == null ; i++)
        {
            if (!entity.getPanelAt(i).isEmpty())
            {
                for (int j = 0; j < entity.getPanelAt(i).getNumberOfDayProposals() && primaryCurrency == null ; j++)
                {
                    if (entity.getPanelAt(i).getDayProposalAt(j).getNumberOfRecommendations() > 0)
                    {
                        primaryCurrency = entity.getPanelAt(i).getDayProposalAt(j)
                                .getRecommendationAt(0).getAmount().getCurrency();
                    }
                }
            }
        }
        return primaryCurrency;
    }

    private boolean getEmptyCells(FareShopper entity)
    {
        boolean emptyCells = false;
        for (int i = 0; i < entity.getNumberOfPanels(); i++)
        {
            // Becomes true as soon as any panel reports an empty cell; all panels are still
            // visited.
            emptyCells |= entity.getPanelAt(i).hasEmptyCell();
        }
        return emptyCells;
    }

    /**
     * Check if server fee feature is activated for this site
     *
     * @param flexPricerContext the fare context
     * @return service fee allowed
     */
    protected boolean isServiceFeeAllowed(FlexPricerContext flexPricerContext)
    {
        // Both conditions are needed: SITE_ALLOW_SERVICE_FEE must be non-zero and
        // SITE_SERVICE_FEE_MODE exactly "AIR" (case-sensitive). A missing mode disables fees.
        boolean serviceFeeAllowed = false;

        // Compute service fee only if parameter says to do so
        serviceFeeAllowed = FareDatabaseHandler.getIntegerParameter(
                    flexPricerContext.getSiteContext(), "SITE_ALLOW_SERVICE_FEE")
                    .intValue() != 0;

        // If allowed, check if mode is per AIR
        if (serviceFeeAllowed)
        {
            String serviceFeeMode = FareDatabaseHandler.getStringParameter(flexPricerContext.getSiteContext(),
                    "SITE_SERVICE_FEE_MODE");

            // if method is not air, cancel the allowed mode
            if (serviceFeeMode == null || !serviceFeeMode.equals("AIR"))
            {
                serviceFeeAllowed = false;
            }
        }
        return serviceFeeAllowed;
    }

    /**
     * Loads the service fee list using a FlexPricer iterator
     * @param fareShopper the fareShopper instance to fill
     * @param flexPricerContext the flexpricer context
     * @throws InvalidServiceFeeException errors
     */
    protected void loadServiceFees(FareShopper fareShopper, FlexPricerContext flexPricerContext)
            throws InvalidServiceFeeException
    {
        Log.info(this, "loadServiceFees()");

        try
        {
            // Iterate on the recommendation
            ServiceFeesFiller filler = new FlexPricerServiceFeesFiller(getPrimaryCurrency(fareShopper),
                    getApplicableOccurenceFromFlow(flexPricerContext), fareShopper, flexPricerContext);
            // The primary currency is recomputed for the filler, along with the occurrence: 2 in
            // the rebook flow, 1 otherwise. Any ServiceFeeException is wrapped in
            // InvalidServiceFeeException.
            filler.fillFees(ServiceFeeFactory.getInstance());
        }
        catch (ServiceFeeException e)
        {
            throw new InvalidServiceFeeException("ServiceFeeManager unable to load list of service fee", e);
        }
    }

    /**
     * @param flexPricerContext the flexpricer context
     * @return the applicable occurence according to the current flow in the
     * flexpricer context: 2 for the rebook flow, otherwise 1
     */
    private int getApplicableOccurenceFromFlow(FlexPricerContext flexPricerContext)
    {
        Settings settings = flexPricerContext.settings();

        if (settings.isRebookFlow())
        {
            return 2;
        }

        else
        {
            return 1;
        }
    }
}
