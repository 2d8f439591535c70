package com.dalrotia.ocg.standard.business.travelshopper.service.availability.process;

import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput;
import com.dalrotia.ocg.standard.business.travelshopper.config.Configuration;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.aggregate.TransactionalAggregator;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.AvailabilityOutput;

import java.io.Serializable;

public abstract class SimpleAvailabilityOrchestrator implements AvailabilityOrchestrator {
    private boolean m_released = false;
    private Input m_input;
    
    public SimpleAvailabilityOrchestrator() {
        
    }
    
    @Override
    public final void initializeAvailabilityTransaction(Input input, Configuration cfg, Serializable[] params)
    {
        // With both input and params null, the subclass is not called and m_input keeps its
        // earlier value, which is null on a fresh instance.
        if (input != null || params != null)
            m_input = _initializeAvailabilityTransaction(input, cfg, params);
        
        // With no input, or when the preview says the goal is already reached, the orchestrator
        // starts out released and proposes nothing.
        m_released = !getNextInputPreview(m_input);
    }
    
    @Override
    public AvailabilityOutput getAvailabilityOutput() {
        // Returns a new, empty output on every call.
        return new AvailabilityOutput();
    }
    
    /**
     * Called during initialize before proposing next Input, to indicate if the goal of the transaction has already been reached.
     * So that the initial input is not proposed if it is not appropriated.
     * By default, returns true when an input is available.
     * @param input
     * @return
     */
    protected boolean getNextInputPreview(Input input)
    {
        return input != null;
    }
    
    /**
     * Called at the beginning of the transaction.
     * @param input
     *            input for the transaction, can differ from the original request input.
     * @param cfg
     *            the configuration to be used by the orchestrator
     * @param params
     *            optional parameters, indicating a ticket for example
     * @return input provided by the orchestrator. If the orchestrator doesn't provide any, it has to return the input provided.
     */
    protected abstract Input _initializeAvailabilityTransaction(Input input, Configuration cfg, Serializable[] params);
    
    /**
     * @return true if the orchestrator still has inputs to generate, false otherwise.
     */
    @Override
    public boolean hasNextInput()
    {
        return !m_released;
    }
    
    /**
     * The method is final because we want to mark the input as released
     */
    @Override
    public final Input nextInput()
    {
        // Only one input is released per transaction: after this call, hasNextInput returns false
        // until the orchestrator is initialized again.
        m_released = true;
        return getInput();
    }
    
    /**
     * Returns an available Input
     */
    protected final Input getInput()
    {
        // interceptInput runs on every call, and its result is not kept.
        return interceptInput(m_input);
    }
    
    /**
     * Lets subclasses adjust the input before it is released.
     */
    protected abstract Input interceptInput(Input input);


    /**
     * just ignoring Output. 
     * @param input 
     */
    @Override
    public final TransactionalAggregator getAggregator(Input input, AvailabilityOutput output)
    {
        return getAggregator(input);
    }
    
    
    /**
     * Must return an aggregator so that the aggregate method is called in the orchestrator
     */
    protected abstract TransactionalAggregator getAggregator(Input input);
    
    /**
     * Sets the input as search data when the output has none, then returns the output.
     */
    @Override
    public AvailabilityOutput finalizeAvailabilityTransaction(AvailabilityOutput output)
    {
        // Assumes the output holds a non-null inner availability output. Search data is set only
        // when m_input is a travelshopper AvailabilityInput.
        if (output != null && output.getAvailabilityOutput().getSearchData() == null)
        {
            // caution, it is possible that m_input has changed from the original request.
            // the preferred implementation is to override this method
            // in order to add the correct search data, in function of the input that has been used.
            if (m_input instanceof AvailabilityInput)
            {
                output.getAvailabilityOutput().setSearchData((AvailabilityInput) m_input);
            }
        }
        return output;
    }
    
    @Override
    public AvailabilityInput getSearchData(AvailabilityInput proposedSearchData, AvailabilityInput previousSearchData)
    {
        return proposedSearchData;
    }
    
    /**
     * Smart Search strategy reached by calling this method.
     * Provides the default parameters for the best effort: Real OW price
     */
    @Override
    
    public SmartSearchAvailabilityOrchestratorStrategy getSmartSearchStrategy()
    {
        // A new strategy is built on every call, so callers may change it freely.
        SmartSearchAvailabilityOrchestratorStrategy strategy = new SmartSearchAvailabilityOrchestratorStrategy();
        strategy.setOWPriceStrategy(SmartSearchAvailabilityOrchestratorStrategy.OWPriceStrategy.REAL_PRICE);
        return strategy;
    }
}
