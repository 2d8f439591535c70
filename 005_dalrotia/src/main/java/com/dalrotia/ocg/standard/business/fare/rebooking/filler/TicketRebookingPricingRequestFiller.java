package com.dalrotia.ocg.standard.business.fare.rebooking.filler;

import com.dalrotia.ocg.standard.business.farecommon.filler.TicketPricingRequestFiller;

/**
 * Shared singleton pricing filler for rebooking; use getInstanceOf() rather than the constructor.
 */
public class TicketRebookingPricingRequestFiller extends TicketPricingRequestFiller {
    
    /**
     * The only instance of this class.
     */
    private static final TicketRebookingPricingRequestFiller s_instance = new TicketRebookingPricingRequestFiller();

    /**
     * Default constructor, DO NOT use this, you should call {@link #getInstanceOf()}.
     */
    protected TicketRebookingPricingRequestFiller() {
        super(true);
    }

    public static TicketRebookingPricingRequestFiller getInstanceOf() {
        return s_instance;
    }

    @Override
    protected boolean mustCheckCabin(boolean isMultipleFareEnabled) {
        // The cabin is checked only when multiple fares are disabled.
        if (isMultipleFareEnabled) {
            return false;
        } else {
            return true;
        }
    }
    
}
