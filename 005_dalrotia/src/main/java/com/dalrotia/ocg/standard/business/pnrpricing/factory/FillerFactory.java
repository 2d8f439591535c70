package com.dalrotia.ocg.standard.business.pnrpricing.factory;

import com.dalrotia.ocg.standard.business.fare.filler.PnrTicketsExternalFaresPriceRequestFiller;
import com.dalrotia.ocg.standard.business.fare.filler.PnrTicketsPriceRequestFiller;
import com.dalrotia.ocg.standard.business.fare.rebooking.filler.PnrTicketsRebookingPricingRequestFiller;
import com.dalrotia.ocg.standard.business.fare.rebooking.filler.TicketRebookingPricingRequestFiller;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.factory.FillerFactoryInterface;
import com.dalrotia.ocg.standard.business.pnrpricing.filler.TicketPnrPricingRequestFiller;
import com.dalrotia.ocg.standard.business.pnrpricing.filler.TravellerExternalFaresPnrPricingRequestFiller;
import com.dalrotia.ocg.standard.business.pnrpricing.filler.TravellerPnrPricingRequestFiller;

@SuppressWarnings("deprecation")
public class FillerFactory implements FillerFactoryInterface {
    /**
     * There is one eagerly created instance, so the external fares flag below is shared by every
     * caller until it is set again.
     */
    private static FillerFactory m_instance = new FillerFactory();
    private boolean m_hasExternalFares = false;

    /**
     * Instanciates a new filler factory.
     */
    protected FillerFactory() {
        // nothing to do
    }

    /**
     * Return the filler factory instance.
     * 
     * @return the filler factory instance
     */
    public static FillerFactory getInstanceOf() {
        return m_instance;
    }

    /**
     * Set if the pricing will be done with external fares.
     * 
     * @param hasExternalFares
     *            true if the pricing will take in account external fares
     */
    public void setHasExternalFares(boolean hasExternalFares) {
        m_hasExternalFares = hasExternalFares;
    }

    /**
     * Get the RequestFiller for the non infant traveler with or without external fares.
     * 
     * @param useExternalFares
     *            the use external fares
     */
    public RequestFiller getNonInfantFiller(boolean useExternalFares) {
        // The caller's argument decides here, and m_hasExternalFares is ignored, unlike in
        // getPnrTicketsFiller.
        if (useExternalFares) {
            return TravellerExternalFaresPnrPricingRequestFiller.getInstanceOf();
        } else {
            return TravellerPnrPricingRequestFiller.getInstanceOf();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public RequestFiller getPnrTicketsFiller(boolean useNewTicketAssoc) {

        // The new ticket association takes precedence. The external fares flag is read only on the
        // old association path.
        if (useNewTicketAssoc) {
            return PnrTicketsRebookingPricingRequestFiller.getInstanceOf();
        } else {
            if (m_hasExternalFares) {
                return PnrTicketsExternalFaresPriceRequestFiller.getInstanceOf();
            } else {
                return PnrTicketsPriceRequestFiller.getInstanceOf();
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public RequestFiller getTicketFiller() {
        return TicketPnrPricingRequestFiller.getInstanceOf();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public RequestFiller getTravellerInfoFiller() {
        // This factory provides no traveller info filler, so callers receive null.
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public RequestFiller getRebookTicketFillerWithBalance() {

        return TicketRebookingPricingRequestFiller.getInstanceOf();
    }

}
