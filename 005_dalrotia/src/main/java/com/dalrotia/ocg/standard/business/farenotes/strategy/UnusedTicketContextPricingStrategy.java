package com.dalrotia.ocg.standard.business.farenotes.strategy;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.unusedticket.context.UnusedTicketContextBuilder;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.context.ContextBuilderInterface;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.UnusedTicketUtils;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Context Fare price Strategy for unused ticket refasible
 */
public class UnusedTicketContextPricingStrategy extends FaringContextPricingStrategy {
    
    private static Logger s_logger = LoggerFactory.getLogger(UnusedTicketContextPricingStrategy.class);


    public UnusedTicketContextPricingStrategy(DataMap request, SiteContext siteContext) {
        super(request, siteContext);
    }

        
    @Override
    protected Logger getLogger() {
        return UnusedTicketContextPricingStrategy.s_logger;
    }


    @Override
    protected VerbHandler initializeVerbHandler() throws ApiException {
        // The verb handler for this flow comes from UnusedTicketUtils for the current site
        // context.
        return UnusedTicketUtils.getUnusedTicketVerbHandler(getSiteContext());
    }

    protected ContextBuilderInterface intializeFareNotesContextBuilder(int process) {
        return new UnusedTicketContextBuilder(this.getSiteContext(), this.getFlowSignature(), process);
    }
 
    
    public void preparePricing() {
        // Edits are made on the object returned by clone(), not on the input request itself.
        DataMap fareRequest = (DataMap) getInputRequest().clone();
        
        /*
         *  Unused ticket doesn't need categories, so we have to reset into the request to avoid futur comparison
         *  of categories lists in the fareNotesContext (FNTech rules...).
         */
        fareRequest.remove("LIST_CATEGORY");
        /*
         * Flow signature is added to request to specify we're on a different application than the fareNotes one. 
         */
        fareRequest.remove("FLOW_SIGNATURE");
        // The verb handler is carried inside the fare request.
        fareRequest.put("VERB_HANDLER", getVerbHandler());
        
        // A faring booking flow signature with the ticket changer feature replaces the one removed
        // above. It is stored in its DataMap form.
        FlowSignature faringFlowSignature = new FlowSignature(FlowSignature.TRANSACTION_FARING, null,
                FlowSignature.BOOKING_TYPE_BOOKING, new DataList());
        faringFlowSignature.addFeature(FlowSignature.FEATURE_TICKET_CHANGER);
        fareRequest.put("FLOW_SIGNATURE", faringFlowSignature.toDataMap());
        
        // store the fare request built
        setFareRequest(fareRequest);
    }
}
