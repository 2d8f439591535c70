package com.dalrotia.ocg.standard.business.fare;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.EnumDictionary;
import com.dalrotia.ocg.objectmodel.common.EnumDictionaryElement;
import com.dalrotia.ocg.objectmodel.common.faredetails.FareDetail;
import com.dalrotia.ocg.objectmodel.common.faredetails.FareDetailTypeEnum;
import com.dalrotia.ocg.objectmodel.common.ticket.Ticket;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketFareSegmentInfo;
import com.dalrotia.ocg.objectmodel.helper.EntityToXML;
import com.dalrotia.ocg.objectmodel.middleware.request.PricingProposalRepresentation;
import com.dalrotia.ocg.objectmodel.middleware.request.RequestedFareElement;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredetails.FareDetailsInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredetails.FareDetailsOutput;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.business.fare.decode.DefaultFareEnumerationDecoding;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.context.AdapterContext;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.entity2objectmodel.TicketConverter;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.entity2objectmodel.farecalc.FareCalculationConverter;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareCalculation;
import com.dalrotia.ocg.standard.business.farecommon.process.AbstractSubsequentTransactionProcess;
import com.dalrotia.ocg.standard.business.farecommon.process.farecalc.FareCalculationProcess;
import com.dalrotia.ocg.standard.business.farecommon.process.ticketimage.TicketImageProcess;
import com.dalrotia.ocg.standard.business.fareshopper.FareShopperException;
import com.dalrotia.ocg.standard.business.middleware.decode.AbstractDecoding;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.fare.FareDetailsResponse;
import com.dalrotia.ocg.standard.business.middleware.response.fare.FareDetailsResponseImpl;
import com.dalrotia.ocg.util.api.ApiException;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.Map;

/**
 * Processing of fare details.
 */
public class ProcessFareDetails extends com.dalrotia.ocg.standard.business.farecommon.Process {

    /**
     * Logger of this class.
     */
    private static final Logger s_logger = LoggerFactory.getLogger(ProcessFareDetails.class);

    /**
     * The adaptor context for complex object help
     */
    private AdapterContext m_adapterContext = null;

    /**
     * The decoding used for fill of enumeration dictionary
     */
    private AbstractDecoding m_decoding = null;

    /**
     * Process the FareDetails request
     * 
     * @param input
     * @param siteContext
     * @return
     * @throws RemoteException
     */
    public FareDetailsResponse process(FareDetailsInput input, SiteContext siteContext) throws RemoteException {

        // Stays null until a Ticket Image or Fare Calculation process has run. Each later process
        // is initialised with it, and the finally block releases its verb handler.
        FareContext fareContext = null;
        if (s_logger.isDebugEnabled())
            s_logger.debug("FareBean#processFareDetails input:\n" + EntityToXML.toXML(input, "FareDetailsInput", true, false));

        // create output and response objects
        FareDetailsOutput m_output = new FareDetailsOutput();
        // The response wraps m_output, so everything added to m_output below ends up in the
        // response. Its error list starts empty.
        FareDetailsResponse response = new FareDetailsResponseImpl(m_output, new ErrorList());

        // Only these three exception types become RemoteException; unchecked exceptions propagate
        // unchanged.
        try {
            EnumDictionary finalEnumDictionary = null;
            // Each requested element adds exactly one FareDetail to the output, in input order.
            Iterator it = input.getRequestedFareDetailsIterator();
            while (it.hasNext()) {
                RequestedFareElement elem = (RequestedFareElement) it.next();
                // Retrieve the proposal and fill the context from it
                PricingProposalRepresentation targetedFare = elem.getTargetedFare();
                // The targeted fare must be a Ticket, otherwise the cast throws
                // ClassCastException.
                Ticket propal = (Ticket) targetedFare;
                // Inits
                FareDetail fareDetail = new FareDetail();
                // FullService => Fare Calc or TicketImage
                if (isFullServiceSupported(propal)) {
                    // An element may ask for both Ticket Image and Fare Calculation. Each branch
                    // runs its own backend process and fills the same FareDetail.
                    if (elem.containsRequestedDetailType(FareDetailTypeEnum.TICKET_IMAGE)) {
                        // Init and execute the Ticket Image process
                        TicketImageProcess process = new TicketImageProcess(false);
                        // On the first backend call fareContext is still null, so the process is
                        // not initialised from it.
                        int fareID = this.getFareBackendId(fareContext, propal, process);
                        com.dalrotia.ocg.standard.business.farecommon.entity.Ticket ticket = process.process(fareID, siteContext);
                        // Process fill context
                        fareContext = process.getFareContext();
                        // Decode the previous element's decoding before it is replaced
                        if (finalEnumDictionary != null && m_decoding != null)
                            m_decoding.decode(siteContext);
                        // Fill adaptor context and decoding from fare context
                        initialiseContextAndDecoding(siteContext, fareContext);
                        // Create the service fare detail
                        fareDetail.setDetailedFare(TicketConverter.convertTicketImage(ticket, m_adapterContext, propal));
                        // Fill ExchangeRate
                        TicketConverter.fillExchangeRates(fareDetail, ticket, m_adapterContext);
                        if (s_logger.isDebugEnabled())
                            s_logger.debug("FareDetail content after TicketImage processing and filling:\n"
                                           + EntityToXML.toXML(fareDetail, "FareDetail", true, false));
                        // The Ticket Image branch always rebuilds the adapter context and
                        // decoding. The dictionary of each element is therefore merged here before
                        // the next element replaces it.
                        finalEnumDictionary = this.generateFinalEnumDictionary(finalEnumDictionary, m_adapterContext);
                    }
                    // Reuses the adapter context from a Ticket Image of this or an earlier element
                    // when one exists.
                    if (elem.containsRequestedDetailType(FareDetailTypeEnum.FARE_CALCULATION)) {
                        // Init and execute the Fare Calculation process
                        FareCalculationProcess process = new FareCalculationProcess(false);
                        int fareID = this.getFareBackendId(fareContext, propal, process);
                        FareCalculation fareCalc = process.process(fareID, siteContext);
                        // Process fill context
                        fareContext = process.getFareContext();
                        // Fill adaptor context and decoding from fare context
                        // unless already done by a previous Ticket Image
                        if (m_adapterContext == null)
                            initialiseContextAndDecoding(siteContext, fareContext);
                        // Create the service fare detail
                        FareCalculationConverter.fillFareDetail(fareDetail, fareCalc, m_adapterContext);
                        if (s_logger.isDebugEnabled())
                            s_logger.debug("FareDetail content after FareCalculation processing and filling:\n"
                                           + EntityToXML.toXML(fareDetail, "FareDetail", true, false));
                        finalEnumDictionary = this.generateFinalEnumDictionary(finalEnumDictionary, m_adapterContext);
                    }
                }
                // StandardService => Proposal Fare
                else {
                    // Create the initial object for all service fare detail
                    Ticket propalFareDetails = this.generateFareDetails(propal);
                    // Standard service makes no backend call; the proposal itself, with its
                    // per-traveller price detail, becomes the detailed fare.
                    fareDetail.setDetailedFare(propalFareDetails);
                }
                // Fill the response with the fare detail
                m_output.addFareDetail(fareDetail);
            }
            // Decoding to fill EnumDictionary
            if (m_decoding != null)
                m_decoding.decode(siteContext);
            // Fill enum dictionary from decoding
            if (finalEnumDictionary != null)
                m_output.setEnumDictionary(finalEnumDictionary);
            // Earlier decodings ran before being replaced; the one built last runs here, after every element has been handled.
            if (s_logger.isDebugEnabled())
                s_logger.debug("FareBean#processFareDetails output:\n" + EntityToXML.toXML(m_output, "FareDetailsOutput", true, false));
        } catch (ApiException e) {
            // The original exception is kept as the cause of the RemoteException.
            throwRemoteException(e);
        } catch (CommandException e) {
            throwRemoteException(e);
        } catch (FareShopperException e) {
            throwRemoteException(e);
        } finally {
            // Released once after all elements, whatever the outcome.
            if (fareContext != null)
                fareContext.releaseVerbHandler();
        }
        return response;
    }

    /**
     * Generate Fare details from provider proposal
     * 
     * @param propal
     * @return
     */
    protected Ticket generateFareDetails(Ticket propal) {
        // Mutates the given proposal in place and returns the same object.
        propal.setPriceDetail(propal.getPriceDetailPerTraveller());
        return propal;
    }

    /**
     * Check if the mock proposal come from a provider that valid Full Service
     * 
     * @param propal
     * @return
     */
    protected boolean isFullServiceSupported(Ticket propal) {
        // True if at least one segment info is flagged true. Null entries and null flags count as
        // false, and a proposal without segments gives false.
        boolean isFullyProviderSupported = false;
        for (int i = 0; i < propal.getFareSegmentInfosSize(); i++) {
            TicketFareSegmentInfo ticketFareSegmentInfo = propal.getFareSegmentInfoAt(i);
            if (ticketFareSegmentInfo != null) {
                if (ticketFareSegmentInfo.getSegmentInfo().getFullyProviderSupported() != null) {
                    // The OR keeps any earlier true; the loop never stops early.
                    isFullyProviderSupported |= ticketFareSegmentInfo.getSegmentInfo().getFullyProviderSupported()
                        .booleanValue();
                }
            }
        }
        return (isFullyProviderSupported);
    }

    /** Fill the adaptor context and the decoding from fare context */
    private void initialiseContextAndDecoding(SiteContext siteContext, FareContext fareContext) {
        // The new cache is passed both to the adapter context and to the decoding. Each call
        // replaces the previous pair.
        DecodeCache decodeCache = new DecodeCache();
        m_adapterContext = new AdapterContext(siteContext, fareContext.getDecodeCache(), decodeCache,
            fareContext.getCurrencyFormat());
        m_decoding = new DefaultFareEnumerationDecoding(decodeCache);
    }

    /** Fill Fare backend ID the fare context */
    private int getFareBackendId(FareContext fareContext, Ticket propal, AbstractSubsequentTransactionProcess process) {
        // Init fare context when a process that needs a fare number is called
        if (fareContext != null)
            process.initContext(fareContext);
        // Retrieve number of the mock fare
        // The backend id is parsed as a decimal int. A null or non-numeric id throws
        // NumberFormatException, which is not wrapped in RemoteException.
        return Integer.parseInt(propal.getProviderContext().getBackendId());
    }

    /** Fill the final enumeration dictionary */
    private EnumDictionary generateFinalEnumDictionary(EnumDictionary finalEnumDictionary, AdapterContext adapterContext) {
        // The first dictionary is adopted as is. Later entries are copied into it and replace any
        // entry with the same key.
        if (finalEnumDictionary == null)
            finalEnumDictionary = adapterContext.getMiddlewareDecodeCache().getEnumDictionaryRaw();
        else {
            EnumDictionary tmpEnumDictionary = adapterContext.getMiddlewareDecodeCache().getEnumDictionaryRaw();
            Iterator enumIt = tmpEnumDictionary.getElementsEntriesIt();
            while (enumIt.hasNext()) {
                Map.Entry entry = (Map.Entry) enumIt.next();
                finalEnumDictionary.putElement((String) entry.getKey(), (EnumDictionaryElement) entry.getValue());
            }
        }
        return finalEnumDictionary;
    }

    /**
     * Throw remote exception
     * 
     * @param e
     * @throws RemoteException
     */
    private void throwRemoteException(Exception e) throws RemoteException {
        throw new RemoteException("Fare Details failed", e);
    }
}
