package com.dalrotia.ocg.standard.access.webservices.oneaxml.pricebookeditinerary.adaptor;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.common.helpers.fare.IdMapper;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceBookedItineraryCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceBookedItineraryRequest;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceBookedItineraryResponse;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryResponse;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.pricebookeditinerary.PriceBookedItineraryWithBookingClassCommandFactory;
import com.dalrotia.ocg.standard.business.fare.request.access.impl.PriceBookedItineraryRequestAdaptor;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.util.Properties;

/**
 * This class is responsible for changing the context of a PriceBookedItinerary to a PriceItinerary
 */
public class PriceBookedItineraryCommandAdaptor implements PriceItineraryCommand {

    private static final Logger s_logger = LoggerFactory.getLogger (PriceBookedItineraryCommandAdaptor.class);

    /**
     * Constructor
     *
     * @param idMap
     *            the IdMapper that the command should use to generate ids
     * @param props
     *            the configuration properties for this site
     */
    public PriceBookedItineraryCommandAdaptor (final IdMapper idMap, final Properties props) {
        // The IdMapper is mandatory. Properties are optional, and without them every flag keeps
        // its default.
        if (idMap == null) {
            throw new IllegalArgumentException ("Cannot send any null references in the constructor");
        }

        m_idMap = idMap;
        if (props != null) {
            // Values are cast directly, so they must be stored as Boolean objects. A String such
            // as "true" causes a ClassCastException.
            final Boolean priceTPCBRQwithFQG = (Boolean) props.get ("SITE_PNR_PRIC_TPCBRQ_FQH");
            if (priceTPCBRQwithFQG != null) {
                m_doFqh = priceTPCBRQwithFQG.booleanValue ();
            }
            // Unlike the other flags, this one has no default and stays null when the key is
            // absent. It is passed on to the request adaptor as is.
            m_useOldTPCBRQImpl = (Boolean) props.get("SITE_USE_OLD_TPCBRQ_IMPL");
            final Boolean allowMultiPtc = (Boolean) props.get ("SITE_FP_ALLOW_MULTI_PTC");
            if (allowMultiPtc != null) {
                m_isPsb = allowMultiPtc.booleanValue();
            }
        }
    }

    /**
     * Price the provided itinerary through the priced booked itinerary command
     *
     * @param request
     *            the PriceItineraryRequest that contains the itinerary to be priced
     * @param verbHandler
     *            the VerbHandler responsible for this command; used to update the status to communicate warnings or errors that
     *            occurred during processing
     *
     * @return a PriceItineraryResponse containing the priced itinerary
     * @throws CommandException
     *             if an error occurred during the processing of the request
     */
    @Override
    public PriceItineraryResponse execute (final PriceItineraryRequestInterface request, final VerbHandler verbHandler)
            throws CommandException {
        
        if (s_logger.isDebugEnabled()) {
            s_logger.debug ("PriceItineraryResponse execute"
                          + "(PriceItineraryRequestInterface request, VerbHandler verbHandler)");
        }

        final PriceBookedItineraryRequest adaptedRequest = new PriceBookedItineraryRequestAdaptor (request,
                                                                                                   m_idMap,
                                                                                                   m_useOldTPCBRQImpl,
                                                                                                   Boolean.valueOf(m_isPsb));
        if (s_logger.isDebugEnabled ()) {
            s_logger.debug ("PriceBookedItineraryCommandImpl().execute(adaptedRequest, verbHandler)");
        }
        // The factory chooses the concrete command from the adapted request.
        final PriceBookedItineraryCommand command 
            = PriceBookedItineraryWithBookingClassCommandFactory.getInstanceOfPriceBookedItineraryWithBookingClassCommand (adaptedRequest);
        final PriceBookedItineraryResponse response = command.execute (adaptedRequest, verbHandler);
        if (s_logger.isDebugEnabled ()) {
            s_logger.debug ("new PriceBookedItineraryResponseAdaptor (response, m_idMap);");
        }
        // m_doFqh is passed to the response adaptor, which converts the result back into the
        // PriceItinerary shape.
        final PriceItineraryResponse adaptedResponse = new PriceBookedItineraryResponseAdaptor (response, 
                                                                                                m_idMap, verbHandler, m_doFqh);

        // When the adapted response carries messages with status 2, the first is logged and thrown
        // as a FunctionalException. No response is returned then.
        if (adaptedResponse.hasMessage (2)) {
            final Message[] messages = adaptedResponse.getMessagesStatus (2);
            final Message currentMessage = messages [0];
            FunctionalLogger.log (this, 13, null, -1,
                                  "TPCBRQ returns with error :" + currentMessage.getMessage ());            
            throw new FunctionalException (messages [0]);
        }
        return adaptedResponse;
    }

    private IdMapper m_idMap;

    /** Boolean used to indicate if we have to use the old TPCBRQ implementation. */
    private Boolean m_useOldTPCBRQImpl;
    
    /**
     * Both flags default to false unless set from the properties.
     */
    private boolean m_doFqh;
    private boolean m_isPsb;
}
