package com.dalrotia.ocg.standard.business.refare;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.response.Output;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;

import java.util.List;

/**
 * Refaring Process definition.
 */
public abstract class AbstractRefaringProcess {

    /** Merged faring options.*/
    protected PricingOption             m_mergedFaringOptions   = null;
    
    /** Pre Processor.*/
    protected RefaringPreProcessor      m_preProcessor          = null;
    
    /** Post-processor.*/
    protected RefaringPostProcessor     m_postProcessor         = null;

    
    /**
     * Gets refaring pre-processor.
     * @return the RefaringPreProcessor
     */
    protected abstract RefaringPreProcessor getPreProcessor();
    
    /**
     * Gets refaring post-processor.
     * @return the RefaringPostProcessor
     */
    protected abstract RefaringPostProcessor getPostProcessor();
    
    /**
     * Refaring process constructor.
     */
    public AbstractRefaringProcess() {
        // Called from the base constructor, so subclass overrides run before the subclass's own
        // field initializers and constructor body. They must not depend on subclass instance
        // fields. A null return makes that step a pass-through.
        m_preProcessor = this.getPreProcessor();
        m_postProcessor = this.getPostProcessor();
    }
    
    /**
     * Gets Merged Faring Options.
     * @return PricingOption
     */
    public PricingOption getMergedFaringOptions() {
        // Null until processRefaring has run. After that it holds the option from the latest run.
        return m_mergedFaringOptions;
    }
    
    /**
     * Runs the Refaring Process.
     * @param request initial availability input request
     * @param selectedFlights selected list of pricing solutions
     * @param siteContext site SiteContext
     * @return List PricingSolution 
     */
    public List<PricingSolution> processRefaring(AvailabilityInput request, 
            List<PricingSolution> selectedFlights, SiteContext siteContext) {
        
        AvailabilityInput preProcessedRequest = preProcess(request, selectedFlights);
        // Taken from the first request after pre-processing, so the pre-processed input must hold
        // at least one request. It is stored before process() so that it is already set while
        // process() and postProcess() run.
        m_mergedFaringOptions = preProcessedRequest.getRequestAt(0).getPricingOption();
        // process() receives the pre-processed request but the original, unmodified list of
        // selected flights.
        Output processedOutput = process(preProcessedRequest, selectedFlights, siteContext);
        return postProcess(processedOutput, selectedFlights, siteContext);
    }
    
    /**
     * Runs the pre-processor.
     * @param request initial availability input request
     * @param selectedFlights selected pricing solutions
     * @return AvailabilityInput
     */
    protected final AvailabilityInput preProcess(AvailabilityInput request, List<PricingSolution> selectedFlights) {
        AvailabilityInput preProcessedInput = null;
        if (m_preProcessor !=  null) {
            preProcessedInput = m_preProcessor.process(request, selectedFlights);
        } else {
            // No pre-processor, the request is used as is.
            preProcessedInput = request;
        }
        
        return preProcessedInput;
    }
    
    /**
     * Runs Post-Processor.
     * @param output output from the process step
     * @param selectedFlights selected list of PricingSolution
     * @param siteContext site SiteContext
     * @return List PricingSolution
     */
    protected final List<PricingSolution> postProcess(Output output, List<PricingSolution> selectedFlights, SiteContext siteContext) {
        List<PricingSolution> postProcessedOutput = null;
        // In this case the Output from process() is ignored entirely.
        if (m_postProcessor !=  null) {
            postProcessedOutput = m_postProcessor.process(output, selectedFlights, siteContext);
        } else {
            // No post-processor, the selected solutions are returned unchanged.
            postProcessedOutput = selectedFlights;
        }
        return postProcessedOutput;
    }
    
    /**
     * Runs the refaring step.
     * @param availabilityInput already pre-processed availability input
     * @param selectedFlights selected list of PricingSolution
     * @param siteContext site SiteContext
     * @return the pricing output
     */
    protected abstract Output process(AvailabilityInput availabilityInput, List<PricingSolution> selectedFlights, SiteContext siteContext);

    
    /**
     * Gets the friendly name of the Refaring Process.
     * @return friendly name for debugging
     */
    public abstract String getFriendlyName();
}
