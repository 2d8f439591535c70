/*
 * Sets award miles on a fare shopper when the site's redemption mode parameter is "IN". An
 * AmountSetCommandFactory, fed with the fare family to fare partition map, picks an
 * AmountSetCommand from the first panel's pricing and trip types. A FareShopperVisitor then runs
 * that command over the shopper. When the factory returns no command, the shopper is left
 * untouched.
 */
package com.dalrotia.ocg.standard.business.flexpricer.postprocessor.award;

import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.flexpricer.FareShopperPostProcessor;
import com.dalrotia.ocg.standard.business.flexpricer.FareShopperVisitor;
import com.dalrotia.ocg.standard.business.flexpricer.award.AmountSetCommand;
import com.dalrotia.ocg.standard.business.flexpricer.award.AmountSetCommandFactory;
import com.dalrotia.ocg.standard.business.flexpricer.award.FareFamilyToFarePartitionMap;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;

public class SearchInfoMilesSetter implements FareShopperPostProcessor {

    private final FareFamilyToFarePartitionMap m_FareFamilyToFarePartitionMap;

    /**
     * @param map fare family to fare partition map, the default one when null
     */
    public SearchInfoMilesSetter(FareFamilyToFarePartitionMap map) {

        // A null map is replaced by FareFamilyToFarePartitionMap.DEFAULT, so the field and its
        // getter are never null.
        m_FareFamilyToFarePartitionMap =
                (map == null) ? FareFamilyToFarePartitionMap.DEFAULT : map;
    }

    @Override
    public void postProcessOnError(FareShopper entity, FlexPricerContext flexPricerContext)
        throws FareBaseException {

    }

    @Override
    public void postProcessFareShopper(FareShopper fareShopper,
            FlexPricerContext flexPricerContext) throws FareBaseException {

        AmountSetCommand cmd = null;
        FareShopperVisitor visitor = new FareShopperVisitor(fareShopper);
        // search pricing mode
        final String pricingType =
                fareShopper.getPanelAt(0).getSearchInfo().getPricingType();
        // search trip type
        final String tripType = fareShopper.getPanelAt(0).getSearchInfo().getTripType();
        cmd = createAmountSetCommand(flexPricerContext, pricingType, tripType);

        // The factory may return null, for example for an unsupported combination of pricing and
        // trip type; then no visit happens.
        if (cmd != null) {
            visitor.setCommand(cmd);
            visitor.visit();
        }
    }

    /**
     * @param flexPricerContext
     * @param pricingType
     * @param tripType
     * @return {@link AmountSetCommand}
     */
    private AmountSetCommand createAmountSetCommand(FlexPricerContext flexPricerContext,
            String pricingType, String tripType) {
        
        AmountSetCommandFactory commandFactory =
                new AmountSetCommandFactory(flexPricerContext, m_FareFamilyToFarePartitionMap);
        return commandFactory.createAmountSetCommand(pricingType, tripType);
    }
    
    @Override
    public boolean filter(FareShopper fareShopper, FlexPricerContext flexPricerContext) {
        // Only the exact value "IN" enables this processor; a missing parameter disables it.
        return "IN".equals(FareDatabaseHandler.getStringParameter(flexPricerContext
                .getSiteContext(), "SITE_FP_REDEM_MODE"));
    }

    /**
     * @return fare family to fare partition map
     */
    protected FareFamilyToFarePartitionMap getFareFamilyToFarePartitionMap() {
        return m_FareFamilyToFarePartitionMap;
    }

}
