package com.dalrotia.ocg.standard.business.minirules.process;

import com.dalrotia.ocg.objectmodel.middleware.service.fare.minirules.MiniRulesInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.minirules.MiniRulesOutput;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farenotes.data.AmadeusFareNotes;
import com.dalrotia.ocg.standard.business.middleware.response.ServiceResponse;
import com.dalrotia.ocg.standard.business.minirules.converter.MiniRulesResponseConverter;
import com.dalrotia.ocg.standard.business.minirules.postprocessor.MiniRulesPostProcessor;
import com.dalrotia.ocg.standard.business.minirules.util.MiniRulesContext;
import com.dalrotia.ocg.standard.business.minirules.util.MiniRulesServiceResponse;
import com.dalrotia.ocg.standard.business.minirules.util.Utils;
import com.dalrotia.ocg.standard.business.purchaseconditions.process.PricingContextInitializer;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.rmi.RemoteException;

/**
 * This class retrieves the mini rules, which are 'condensed' fare notes ruling fares.
 * 
 *      
 */
public class MiniRulesRetrieverImpl implements MiniRulesRetriever
{

    /** Input for Mini Rules */
    private MiniRulesInput m_miniRulesInput;
    /** the context */
    private MiniRulesContext context;
    /** signature of the flow from which this rules retrieval has been called. */
    private FlowSignature referrerFlow;
   
    
    /**
     * Constructor.
     * 
     * @param pricingContextInitializer
     *            initialization component for context.
     * @throws RemoteException
     *             throws RemoteException
     */
    public MiniRulesRetrieverImpl(PricingContextInitializer pricingContextInitializer) throws RemoteException
    {
        // The context is built from the initializer, so a null initializer is rejected before any
        // state is created.
        if (pricingContextInitializer == null)
        {
            throw new IllegalArgumentException("MiniRulesRetrieverImpl needs a pricingContextInitializer.");
        }

        context = new MiniRulesContext(pricingContextInitializer);
    }


    /**
     * Retrieve conditions: runs the mini rules process on the input,
     * post-processes its output and converts the response into a DataMap.
     */
    @Override
    public DataMap retrieveConditions() throws Exception
    {
        // setMiniRulesInput must have been called, and the context must supply a verb handler type
        // and a site context. Otherwise retrieval stops here.
        if (m_miniRulesInput == null || context.getVerbHandlerType() == null || context.getSiteContext() == null)
        {
            throw new IllegalStateException("retrieveConditions() does not allow null values amongst: miniRulesInput, verbHandler, siteContext");
        }
    	
        // A new process instance is created for each retrieval.
        MiniRulesProcess miniRulesProcess = new MiniRulesProcess();
        
        ServiceResponse miniRulesServiceResponse = miniRulesProcess.process(m_miniRulesInput, context);
        
        // The cast assumes the mini rules process always returns a MiniRulesServiceResponse.
        MiniRulesOutput output = ((MiniRulesServiceResponse)miniRulesServiceResponse).getMiniRulesOutput();

        // Order matters: the context is updated from the output first, then the post-processor and
        // the converter each receive that context.
        context.updateFromMiniRulesOutput(output);

        // post-processes the output before converting it
        MiniRulesPostProcessor postProcessor = new MiniRulesPostProcessor(context);
        postProcessor.postProcess(output);
        
        return MiniRulesResponseConverter.convert((MiniRulesServiceResponse) miniRulesServiceResponse, context);
    }
 
    
    /**
     * The referrer flow is merged when the input is set. Call initialize first, or a null or stale
     * referrerFlow is merged.
     */
    @Override
    public void setMiniRulesInput(MiniRulesInput miniRulesInput)
    {
    	this.m_miniRulesInput = miniRulesInput;
    	
    	// merges the flow data, which concerns mini rules, in relating input
    	Utils.updateReferrerFlowInInput(m_miniRulesInput, referrerFlow);
    }
       
    @Override
	public void decode()
    {
    }

    
    /*
     * (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.purchaseconditions.retriever.RulesRetriever#initialize(com.dalrotia.ocg.util.dictionary.DataMap)
     */
    @Override
    public void initialize(DataMap requestData) throws Exception
	{
        if (requestData != null)
        {
        	// Discount card data is derived only when the request has no LIST_DISCOUNT_CARD; an
        	// existing list is left as given.
        	if (!requestData.isThere("LIST_DISCOUNT_CARD"))
        	{
                AmadeusFareNotes.updateDiscountCardInfoForAFMonopax(requestData);
        	}
        	
        	initializeReferrerFlowData(requestData);
        }
    }
    
   
    /**
     * updates member {@link #referrerFlow} from the contents of <code>requestData</code>, if there's any.
     * 
     * @param requestData may be null.
     * 
     */
    private void initializeReferrerFlowData(DataMap requestData)
    {
    	// Without FROM_FLOW, referrerFlow keeps its previous value, which is null if it was never
    	// set.
    	if (requestData != null && requestData.isThere("FROM_FLOW"))
        {
         	referrerFlow = new FlowSignature(requestData.getDataMap("FROM_FLOW"));
    		
    		// updates the signature to include the flags needed by Mini Rules,
    		// like FEATURE_MINI_RULES_FULL_BACKUP_AVAILABLE. 
    		if (requestData.isThere("BACKUP_TO_FULL_RULES"))
            {
    			Boolean backup = requestData.getBoolean("BACKUP_TO_FULL_RULES");
    			 
    			// If the flag is absent or null, neither feature is added. True and false each add
    			// one of two opposite features.
    			if (backup != null)
    			{
    				if (backup.booleanValue()) 
    				{
    					referrerFlow.addFeature(FlowSignature.FEATURE_MINI_RULES_FULL_BACKUP_AVAILABLE);
    				}
    				else
    				{
    					referrerFlow.addFeature(FlowSignature.FEATURE_MINI_RULES_NO_FULL_BACKUP);
        			}
    				
    			}
            }
        }
    }


    /**
     * This does nothing; the context keeps the initializer it was given in the constructor.
     */
    public void update(PricingContextInitializer pricingContextInitializer) throws Exception
    {
    
    }


	/** the context */
	@Override
	public MiniRulesContext getContext()
	{
		return context;
	}

    
}
