package com.dalrotia.ocg.standard.business.faredriven;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.helper.EnumsBinding;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.TripTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityOutput;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.feemanagement.AbstractMarkupAndDiscountManager;
import com.dalrotia.ocg.standard.business.farecommon.feemanagement.InvalidMarkupDiscountException;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.faredriven.command.FareDrivenCommandFactory;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenBusinessContext;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenCommandContext;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenContextBuilder;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenMessageInfo;
import com.dalrotia.ocg.standard.business.masterpricer.MasterPricerMessages;
import com.dalrotia.ocg.standard.business.masterpricer.feemanagement.MarkupDiscountDecoding;
import com.dalrotia.ocg.standard.business.masterpricer.feemanagement.MarkupDiscountManager;
import com.dalrotia.ocg.standard.business.middleware.command.CommandProcessInterface;
import com.dalrotia.ocg.standard.business.middleware.context.CommandContext;
import com.dalrotia.ocg.standard.business.middleware.error.Error;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.error.SubError;
import com.dalrotia.ocg.standard.business.middleware.response.availability.MiddlewareAvailabilityResponseImpl;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Runs one fare-driven search command, binds API messages and panel errors to each provider
 * output, and applies markup or discount when allowed. It holds no fields, so one instance can
 * serve many calls.
 */
public class SimpleFareDrivenAvailability {
    
    private static final Logger s_logger = LoggerFactory.getLogger(SimpleFareDrivenAvailability.class);

    /**
     * @param availInput the availability input representing the request.
     * @param contextBuilder the factory class used to create the business and command context
     * @return the fare-driven availability output as a MiddlewareAvailabilityResponseImpl.
     * @throws FareInvalidConfigException
     */
    public MiddlewareAvailabilityResponseImpl processSimpleFareDrivenAvailability(final AvailabilityInput availInput, FareDrivenContextBuilder contextBuilder) throws FareTechnicalException, InvalidMarkupDiscountException, FareInvalidConfigException {
                
        s_logger.info("processSimpleMasterPricer()");
        AvailabilityOutput fareDrivenAvailOutput = new AvailabilityOutput();
                        
        // Filled only after the command has run, because attachApiMessagesIfNeeded depends on the
        // final number of provider outputs and panels.
        final Map<ProviderAvailabilityOutput, ErrorList> errorListMap;        
        // Only the first request's pricing option is consulted. A non-null price scheme reference
        // disables markup unless agent markup mode is on.
        final PricingOption pricingOption = availInput.getRequestAt(0).getPricingOption();           
        
        // built our command context
        CommandContext commandContext = contextBuilder.createCommandContext(availInput);

        // build our business context
        FareDrivenBusinessContext businessContext = contextBuilder.createBusinessContext();     

        // create our search command & process it
        CommandProcessInterface fareDrivenAvailCommand = FareDrivenCommandFactory.createFareDrivenCommand(businessContext.settings(), availInput, commandContext);
        // Technical and invalid-configuration exceptions pass through unchanged. Anything else is
        // wrapped as API_APPLICATION_ERROR, so callers only ever see the declared exception types.
        try {
            fareDrivenAvailCommand.process(availInput, fareDrivenAvailOutput, commandContext);
            
        } catch (FareTechnicalException fte) {
            throw fte;
        } catch( FareInvalidConfigException fice ){
            throw fice;
        }catch ( Exception e ) {
            throw new FareTechnicalException( MasterPricerMessages.API_APPLICATION_ERROR, "Unknown MasterPricer error", e );                    
        }

        // create and attach our error list to each provider output which need one - if no error list is created then the result is still technically valid
        errorListMap = attachApiMessagesIfNeeded(fareDrivenAvailOutput, commandContext);
        
        final TripTypeEnum tripType = availInput.getCommon().getTripType();
        
        boolean isAgentMarkupEnabled = false;

        // Agent markup mode needs both a non-zero SITE_ALLOW_SERVICE_FEE and AIR_MARKUP_RULE
        // allowed. When the parameter is 0, the rule is never checked.
        if (FareDatabaseHandler.getIntegerParameter(businessContext.getSiteContext(), "SITE_ALLOW_SERVICE_FEE").intValue() != 0 &&
            AbstractMarkupAndDiscountManager.allowServiceFeeMode("AIR_MARKUP_RULE", businessContext.getSiteContext())) {
            
            // when in this mode, we have to always apply an agent markup, even if there was errors.
            isAgentMarkupEnabled = true;        
        }
        
        // don't perform markups or discounts if we found no global currency context to apply them on
        if (fareDrivenAvailOutput.getGlobalCurrency() != null) {

            // when we're in the mode to always use the agent markup, we don't check if there were errors
            if( isAgentMarkupEnabled || 
                    (errorListMap.isEmpty() && 
                    businessContext.settings().isMarkupDiscountAllowed() && 
                    pricingOption.getPriceSchemeReference() == null && 
                    (TripTypeEnum.ONE_WAY.equals(tripType) || 
                     TripTypeEnum.ROUND_TRIP.equals(tripType) ||
                     businessContext.settings().isMarkupDiscountMultidestinationAllowed()))) {

                // Reached only with a global currency. Outside agent markup mode it also needs an
                // empty error map, markup allowed, no price scheme, and one-way, round trip or
                // multidestination allowed. For example, a round trip with one provider error gets
                // no markup.
                applyMarkupOrDiscount(tripType, fareDrivenAvailOutput, businessContext);
            }
        }
             
        // create our nice response output
        MiddlewareAvailabilityResponseImpl simpleFareDrivenAvailResponse = new MiddlewareAvailabilityResponseImpl( fareDrivenAvailOutput, null);
                             
        // attach corresponding error list to each provider output which needs one
        for ( Map.Entry<ProviderAvailabilityOutput, ErrorList> entry : errorListMap.entrySet ()) {
            // Keys are the same provider output instances held in the response, matched by
            // identity, so each list lands on its own output.
            ProviderAvailabilityOutput aClunkyOutput = entry.getKey ();
            ErrorList associatedErrorList = entry.getValue();
            
            simpleFareDrivenAvailResponse.addNestedErrors(aClunkyOutput, associatedErrorList);          
        }
        
        return simpleFareDrivenAvailResponse;                                       
    }

    /**
     * Order matters: decode the markup codes, apply the NG fee to the whole output, then run
     * markup or discount per provider. The global currency was checked non-null by the caller.
     */
    private void applyMarkupOrDiscount (final TripTypeEnum  tripType, final AvailabilityOutput fareDrivenAvailOutput, FareDrivenBusinessContext businessContext ) throws InvalidMarkupDiscountException {       
                
        final MarkupDiscountManager markupDiscountMananger = new MarkupDiscountManager(businessContext.getSiteContext(), EnumsBinding.fromTripTypeEnum(tripType), fareDrivenAvailOutput.getGlobalCurrency());
        
        MarkupDiscountDecoding decoding = new MarkupDiscountDecoding(businessContext.getDecodeCache());
        // set any markup codes
        decoding.decode(businessContext.getSiteContext());
        
        final String feeMode = FareDatabaseHandler.getStringParameter(businessContext.getSiteContext(), "SITE_FEE_MODE");
        
        // Any other SITE_FEE_MODE, including null, skips the NG fee and keeps only the
        // per-provider pass.
        if("NGFEE".equals(feeMode)) {
            markupDiscountMananger.processNGFee(fareDrivenAvailOutput, businessContext.getSiteContext());
        }                
        
        Iterator responseIterator = fareDrivenAvailOutput.getResponsesIterator();
        ProviderAvailabilityOutput providerAvailabilityOutput;
        while(responseIterator.hasNext())
        {
            providerAvailabilityOutput = (ProviderAvailabilityOutput)responseIterator.next();                  
            markupDiscountMananger.process(providerAvailabilityOutput, businessContext);
        }       
    }
    
    
    /**
     * This method can only be called at the very end of the available process because it uses the number of provider result.
     * For each provider result set, we collect the API messages and panel error lists into an error list bound to it.
     * 
     * @param fareDrivenAvailOutput 
     * @param commandContext the context to store informations from command execution.
     * @return the error list of each provider output which needs one
     */
    @SuppressWarnings("unchecked")
    private Map attachApiMessagesIfNeeded ( final AvailabilityOutput fareDrivenAvailOutput, final CommandContext commandContext)
    {
        // created IdentityHashMap as we effectively want to identify each ProviderOutput as a unique (non-reusable) entity.
        Map errorListMap = new IdentityHashMap();
                
        // Assumes the context builder produced a FareDrivenCommandContext. Any other
        // CommandContext type throws ClassCastException here.
        FareDrivenCommandContext context = (FareDrivenCommandContext)commandContext;        
        
        // try to attach API messages as best as possible
        
        // when no requestMapping exists, it is because only one answer set exists, and so only one outputResponse is expected...
        if (commandContext.getRequestMapping() == null) {
            
            // Without a request mapping, messages are looked up per panel across every provider
            // output.
            for ( int outputIndex = 0 ; outputIndex < fareDrivenAvailOutput.getResponsesSize(); outputIndex++) {
                ProviderAvailabilityOutput anErrorBindableOutput = fareDrivenAvailOutput.getResponseAt(outputIndex);

                for (int panelIndex = 0 ; panelIndex < anErrorBindableOutput.getPanelsSize(); panelIndex++) {
                    Panel aBuiltPanel =  anErrorBindableOutput.getPanelAt( panelIndex );

                    FareDrivenMessageInfo apiMessageInfo = (FareDrivenMessageInfo)commandContext.getApiMessageForPanel(aBuiltPanel);
                    if ( null != apiMessageInfo) {                                    
                        Error aBoundMessage = createFunctionalErrorFromApiInfo(apiMessageInfo);    

                        // Lists are created lazily, so outputs without messages never become keys.
                        // An empty map then means no errors at all, which the caller relies on for
                        // markup.
                        ErrorList aNestedErrorList = (ErrorList)errorListMap.get(anErrorBindableOutput);
                        if ( null == aNestedErrorList) {
                            aNestedErrorList = new ErrorList();
                            errorListMap.put(anErrorBindableOutput, aNestedErrorList);
                        }

                        // Each panel with a message adds one error, so two such panels give two
                        // errors in the same list.
                        aNestedErrorList.add(aBoundMessage, false);
                    }
                }
            }
        }
        // when a requestMapping exists, then simply get the FareDrivenSingleRequestContext associated to a ProviderOutput... and retrieve its message
        else {
            // reconstruct responseToRequestId from rebuilding of requestMapping
            List requestIdGroupsPerProviderOutput = context.getMasterPricerRequestMapping().getSubGroups();

            // by definition of the requestMapping there is a 1-1 correspondance to providerOutput
            if ( requestIdGroupsPerProviderOutput.size() != fareDrivenAvailOutput.getResponsesSize() ) 
                throw new IllegalStateException("Number of ProviderAvailabilityOutput files has to be the same as number of groups in RequestMapping");

            // Subgroup i belongs to response i, since the sizes were checked equal above. The
            // mapping's group order must match the response order.
            for ( int i = 0 ; i < requestIdGroupsPerProviderOutput.size() ; i++ ) 
            {
                ProviderAvailabilityOutput anErrorBindableOutput = fareDrivenAvailOutput.getResponseAt(i);

                // Each subgroup is a Set of Integer request ids. Several requests can feed one
                // provider output, and each one adds its own message.
                for ( Iterator requestIdIterator = ((Set)requestIdGroupsPerProviderOutput.get(i)).iterator() ; requestIdIterator.hasNext() ; ) 
                { 
                    Integer requestId = (Integer)requestIdIterator.next();

                    FareDrivenMessageInfo apiMessageInfo = context.getMasterPricerRequestMapping().getFareDrivenSingleRequestContext(requestId).getMessageInfo();                      
                    if ( null != apiMessageInfo) 
                    {                                    
                        Error aBoundMessage = createFunctionalErrorFromApiInfo(apiMessageInfo);    

                        ErrorList aNestedErrorList = (ErrorList)errorListMap.get(anErrorBindableOutput);
                        if ( null == aNestedErrorList) 
                        {
                            aNestedErrorList = new ErrorList();
                            errorListMap.put(anErrorBindableOutput, aNestedErrorList);
                        }

                        aNestedErrorList.add(aBoundMessage, false);
                    }                                       
                }
            }                    
        }  
                
        
        // in any case, when we had an error list chained to a Panel, add it to the error list map
        for ( int outputIndex = 0 ; outputIndex < fareDrivenAvailOutput.getResponsesSize(); outputIndex++) {
            // This pass runs in both cases, so one provider output can carry API messages and
            // panel error lists together.
            ProviderAvailabilityOutput anErrorBindableOutput = fareDrivenAvailOutput.getResponseAt(outputIndex);
                    
            for (int panelIndex = 0 ; panelIndex < anErrorBindableOutput.getPanelsSize(); panelIndex++) {
                             
                Panel aBuiltPanel =  anErrorBindableOutput.getPanelAt( panelIndex );
                ErrorList errorListForPanel = context.getErrorListForPanel( aBuiltPanel, false );
                                
                // Null or empty panel lists are skipped, so they never create a map entry and
                // never block markup.
                if ( errorListForPanel != null && errorListForPanel.getElementCount() > 0) 
                {
                    ErrorList aNestedErrorList = (ErrorList)errorListMap.get(anErrorBindableOutput);
                    if ( null == aNestedErrorList) {
                        aNestedErrorList = new ErrorList();
                        errorListMap.put(anErrorBindableOutput, aNestedErrorList);
                    }

                    aNestedErrorList.add(errorListForPanel, false);
                }
            }
        }
        return errorListMap;
    }
    
    /**
     * Every API message maps to the same NO_RECO_FOUND_API user code. The provider's own code and
     * text are kept only in the sub error.
     */
    private Error createFunctionalErrorFromApiInfo(final FareDrivenMessageInfo apiMessageInfo) 
    {
        // extract etv code to be returned.
        Integer errorIdETV = ListMessageHandler.getUserErrorCode(MasterPricerMessages.NO_RECO_FOUND_API);                        

        int apiErrorId = apiMessageInfo.getMessage().getCode();                             
        String apiErrorMessage = apiMessageInfo.getMessage().getMessage();  
                                
        Error error = new Error( errorIdETV );
        SubError subError = new SubError( apiErrorId, 1, apiErrorMessage );
        error.setSubError(subError);

        return error;
    }
    
   
 }
