/*
 * Computes award miles through an external "OC" service configuration when the site's redemption
 * mode parameter is "OC". First, one visitor pass gathers the sorted, distinct fare family codes
 * of all recommendations. Those codes, two site parameters, the external ids and an
 * AmountSetCommand built from the first panel's pricing and trip types go into an
 * OCAmountSetCommand. A second visitor pass then runs that command over the shopper. Remote
 * failures while reading site parameters surface as FareSystemException.
 */
package com.dalrotia.ocg.standard.business.flexpricer.postprocessor.award;

import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.flexpricer.FareShopperPostProcessor;
import com.dalrotia.ocg.standard.business.flexpricer.FareShopperVisitor;
import com.dalrotia.ocg.standard.business.flexpricer.award.AmountSetCommand;
import com.dalrotia.ocg.standard.business.flexpricer.award.AmountSetCommandFactory;
import com.dalrotia.ocg.standard.business.flexpricer.award.FareFamilyToFarePartitionMap;
import com.dalrotia.ocg.standard.business.flexpricer.award.OCAmountSetCommand;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.rmi.RemoteException;
import java.util.List;
import java.util.TreeSet;

public class OCSearchInfoMilesSetter implements FareShopperPostProcessor {

    /**
     * Passed unchanged to AmountSetCommandFactory; unlike SearchInfoMilesSetter, null is not
     * replaced by a default.
     */
    private final FareFamilyToFarePartitionMap m_FareFamilyToFarePartitionMap;

    public OCSearchInfoMilesSetter(FareFamilyToFarePartitionMap map) {

        m_FareFamilyToFarePartitionMap = map;
    }

    @Override
    public void postProcessOnError(FareShopper entity, FlexPricerContext flexPricerContext)
        throws FareBaseException {

    }

    /**
     * {@inheritDoc}.
     * @throws FareBaseException 
     */
    @Override
    public void postProcessFareShopper(FareShopper fareShopper, FlexPricerContext flexPricerContext) throws FareBaseException {

        FareShopperVisitor visitor = new FareShopperVisitor(fareShopper);
        try {
            // Pricing and trip type are taken from the first panel only, so the shopper must hold
            // at least one panel.
            final String pricingType = fareShopper.getPanelAt(0).getSearchInfo().getPricingType();
            final String tripType = fareShopper.getPanelAt(0).getSearchInfo().getTripType();
                        
            // Building the command already walks the shopper once to collect fare families, before
            // the miles walk below.
            final OCAmountSetCommand ocCmd = createOCAmountSetCommand(fareShopper, flexPricerContext,
                    pricingType, tripType);
 
            visitor.setCommand(ocCmd);
            visitor.visit();
            
        } catch (RemoteException e) {        
            
            // A RemoteException from reading site parameters is rethrown as a system error that
            // keeps the cause.
            throw new FareSystemException("Error in accessing site context when trying to calculate miles", e); 
        }
    }

    /**
     * @param fareShopper
     * @param flexPricerContext
     * @param pricingType
     * @param tripType
     * @return {@link OCAmountSetCommand}
     * @throws RemoteException
     * @throws FareSystemException
     * @throws FareFunctionalException
     */
    private OCAmountSetCommand createOCAmountSetCommand(FareShopper fareShopper, FlexPricerContext flexPricerContext,
            final String pricingType, final String tripType) throws RemoteException, FareSystemException,
            FareFunctionalException {
        
        // Fetches the parameters named by verbHandlerParams through the site context; this call
        // can throw RemoteException.
        DataMap ocParams = flexPricerContext.getSiteContext().getParameters(verbHandlerParams());
        final AmountSetCommand amountSetCommand = createAmountSetCommand(flexPricerContext, pricingType, tripType);
        
        return new OCAmountSetCommand(ocParams, getAllFareFamilies(fareShopper), amountSetCommand, getExternalIds(flexPricerContext));
    }
    
    /**
     * @param flexPricerContext
     * @return External ids
     */
    private String[] getExternalIds(FlexPricerContext flexPricerContext) {
        
        List externalIdList = flexPricerContext.getListExternalId();
        // A null external id list stays null. Otherwise its elements are copied into a String
        // array, which assumes they are strings.
        return externalIdList==null?null:(String[])externalIdList.toArray(new String[externalIdList.size()]);   
    }

    /**
     * @param fareShopper 
     * @return an array of all the fare families returned in fareShopper
     * @throws FareFunctionalException
     * @throws FareSystemException
     */
    private String[] getAllFareFamilies(FareShopper fareShopper) throws FareSystemException,
            FareFunctionalException {
        // A separate visitor instance whose only job is to collect fare family codes.
        FareShopperVisitor visitor = new FareShopperVisitor(fareShopper);
        FareFamilyGetterCommand command = new FareFamilyGetterCommand();
        visitor.setCommand(command);
        visitor.visit();
        return command.getFareFamilies();
    }

    @Override
    public boolean filter(FareShopper fareShopper, FlexPricerContext flexPricerContext) {
        return "OC".equals(FareDatabaseHandler.getStringParameter(flexPricerContext
                .getSiteContext(), "SITE_FP_REDEM_MODE"));
    }

    /**
     * @return List of parameters to fetch from DB
     */
    private static String[] verbHandlerParams() {
        // Parameter names sent to the site context for the OC command.
        return new String[] { "SITE_MILES_OC_URL", "SITE_MILES_TEST_OC" };
    }

    /**
     * @param flexPricerContext
     * @param pricingType
     * @param tripType
     * @return  {@link AmountSetCommand}
     */
    private AmountSetCommand createAmountSetCommand(FlexPricerContext flexPricerContext,
            String pricingType, String tripType) {
        // The factory picks the concrete AmountSetCommand from the pricing and trip types.
        AmountSetCommandFactory commandFactory = new AmountSetCommandFactory(flexPricerContext,
                m_FareFamilyToFarePartitionMap);
        return commandFactory.createAmountSetCommand(pricingType, tripType);
    }
    
    
    /**
     * Collects the fare family code of every recommendation the visitor reaches.
     */
    private class FareFamilyGetterCommand extends FareShopperVisitor.DefaultCommand {

        /**
         * A TreeSet sorts and deduplicates the codes. For example, recommendations with codes B,
         * A, B give ["A", "B"].
         */
        private TreeSet m_fareFamilies = new TreeSet();

        @Override
        public boolean visitRecommendation(Recommendation rec, DayProposal dayProposal, Panel panel)
            throws FareFunctionalException {
            m_fareFamilies.add(rec.getFareFamily().getCodeDescriptor().getCode());
            // Returns false after recording the code; what the flag means is decided by
            // FareShopperVisitor.
            return false;
        }
        
        /**
         * @return unique set of fare family codes in String[]
         */
        public String[] getFareFamilies() {
            int size = m_fareFamilies.size();
            return (String[])m_fareFamilies.toArray(new String[size]);
        }
    } // class FareFamilyGetterCommand

}
