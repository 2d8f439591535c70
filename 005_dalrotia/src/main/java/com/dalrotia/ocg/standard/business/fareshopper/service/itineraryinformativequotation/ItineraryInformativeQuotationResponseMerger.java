package com.dalrotia.ocg.standard.business.fareshopper.service.itineraryinformativequotation;

import com.dalrotia.ocg.objectmodel.common.pricing.PricingProposal;
import com.dalrotia.ocg.objectmodel.common.pricing.PricingProposalList;
import com.dalrotia.ocg.objectmodel.common.pricing.ProductPricingProposalList;
import com.dalrotia.ocg.objectmodel.fareshopper.response.ItineraryInformativeQuotationOutput;
import com.dalrotia.ocg.objectmodel.middleware.ProviderContext;
import com.dalrotia.ocg.objectmodel.middleware.SourceSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.standard.business.fareshopper.FareShopperBusinessException;
import com.dalrotia.ocg.standard.business.fareshopper.FareShopperException;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.fare.ItineraryInformativeQuotationResponse;
import com.dalrotia.ocg.standard.business.middleware.response.fare.ItineraryInformativeQuotationResponseImpl;
import com.dalrotia.ocg.standard.business.middleware.shopper.process.ShopperProcessorCallBack;
import com.dalrotia.ocg.standard.business.middleware.shopper.process.request.AsynchronousRequest;
import com.dalrotia.ocg.standard.business.middleware.shopper.process.request.ServiceRequest;
import com.dalrotia.ocg.standard.business.middleware.shopper.process.request.ShopperProcessorRequest;
import com.dalrotia.ocg.standard.business.middleware.shopper.process.response.ServiceFailureResponse;
import com.dalrotia.ocg.standard.business.middleware.shopper.process.response.ServiceResponse;
import com.dalrotia.ocg.standard.business.middleware.util.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This merger receives the business responses of the connectors and converts them into the standard output, tagging
 * each pricing proposal with the connector it comes from.
 */
public class ItineraryInformativeQuotationResponseMerger extends ShopperProcessorCallBack
{
    // the standard output that has to be filled
    private ItineraryInformativeQuotationOutput m_output;

    // business responses, one request/response pair per connector
    private List m_responses = new ArrayList();

    /**
     * Creation
     *
     * @param output the standard output that has to be filled.
     */
    ItineraryInformativeQuotationResponseMerger(final ItineraryInformativeQuotationOutput output)
    {
        m_output = output;
    }

    /**
     * Stores the processed request together with its response, after those of the previous calls.
     *
     * @param request  the request that has been processed
     * @param response the response received for the request
     */
    @Override
    protected ShopperProcessorRequest process(final ShopperProcessorRequest request, ServiceResponse response)
    {
        // Each call adds its pair, so every request and response reaches getFinalResponse.
        m_responses.add(new Pair(request, response));
        return request;
    }

    /**
     * Retrieves the response when the shopper has finished its job and returns it to the caller object.
     *
     * @return an instance of type ItineraryInformativeQuotationResponse in case everything succeeds.
     *
     * @throws com.dalrotia.ocg.standard.business.fareshopper.FareShopperException
     *          Any error during the merge process.
     */
    ItineraryInformativeQuotationResponse getFinalResponse()
            throws FareShopperException
    {

        final ErrorList errors = new ErrorList();
        for (Iterator itPair = m_responses.iterator(); itPair.hasNext();)
        {
            final Pair pair = (Pair) itPair.next();
            // A missing service response aborts the merge.
            ServiceResponse resp = (ServiceResponse) pair.getSecond();
            if (resp == null)
            {
                throw new FareShopperBusinessException("Response received in the marger is null !!", m_output.getRequest());
            }

            ShopperProcessorRequest req = (ShopperProcessorRequest) pair.getOne();
            String connectorID = null;

            // An asynchronous request wraps the service request; it is unwrapped to find the
            // connector.
            if (req instanceof AsynchronousRequest)
            {
                req = ((AsynchronousRequest) req).getEmbeddedRequest();
            }

            // The connector id stays null for requests that are not service requests. A null id is
            // treated as an emulated request in the messages below and in merge.
            if (req instanceof ServiceRequest)
            {
                connectorID = ((ServiceRequest) req).getConnectorID();
            }

            // ServiceFailure handling:
            if (resp instanceof ServiceFailureResponse)
            {
                // A service failure is rethrown with the service error as cause, so no output is
                // built.
                Throwable t = ((ServiceFailureResponse) resp).getServiceError();

                if (connectorID == null)
                {
                    throw new FareShopperBusinessException(
                            "An internal error occured while processing an emulated request for Itinerary Informative Quotation Service",
                            t,
                            m_output.getRequest());
                }
                else
                {
                    throw new FareShopperBusinessException(
                            "Itinerary Informative Quotation Service of connector '" + connectorID + "' failed.",
                            t,
                            m_output.getRequest());
                }
            }

            // a null response is reported as an error
            ItineraryInformativeQuotationResponse response = (ItineraryInformativeQuotationResponse) resp.getResponse();

            if (response == null)
            {
                if (connectorID == null)
                {
                    throw new FareShopperBusinessException(
                            "Internal error for emulated Itinerary Informative Quotation service: response is null !!",
                            m_output.getRequest());
                }
                else
                {
                    throw new FareShopperBusinessException(
                            "The connector '" + connectorID +
                            "' returned a null response for Itinerary Informative Quotation Service !!",
                            m_output.getRequest());
                }
            }

            // Without a connector output nothing is added to the standard output, but the connector's
            // error list is still kept.
            if (response.getItineraryInformativeQuotationOutput() != null)
            {
                // Proposals from all of the connector's groupings are flattened into one STANDARD_AIR
                // grouping, which is added to the output before it is filled.
                ProductPricingProposalList productGrouping = new ProductPricingProposalList();
                productGrouping.setProduct(ProductTypeEnum.STANDARD_AIR);
                m_output.addPricingProposalGrouping(productGrouping);

                // The dictionary and currency of the connector output replace those of the standard
                // output.
                m_output.setEnumDictionary(response.getItineraryInformativeQuotationOutput().getEnumDictionary());
                m_output.setGlobalCurrency(response.getItineraryInformativeQuotationOutput().getGlobalCurrency());
                for (Iterator it = response.getItineraryInformativeQuotationOutput().getPricingProposalGroupingsIterator();
                     it.hasNext();)
                {
                    for (Iterator it2 = ((PricingProposalList) it.next()).getPricingProposalsIterator(); it2.hasNext();)
                    {
                        productGrouping.addPricingProposal(merge((PricingProposal) it2.next(), connectorID));
                    }
                }
            }
            // The connector's error list joins those of the other connectors.
            if (response.getErrorList() != null)
            {
                errors.add(response.getErrorList(), false);
            }
        }
        return new ItineraryInformativeQuotationResponseImpl(m_output, errors);
    }

    private PricingProposal merge(PricingProposal propal, String connectorID)
    {
        // Without a connector id, the proposal is passed through unchanged.
        if (connectorID == null)
        {
            return propal;
        }

        // The provider context and source path are created when missing, so proposals without them
        // can still be tagged.
        ProviderContext context = propal.getProviderContext();
        if (context == null)
        {
            context = new ProviderContext();
            propal.setProviderContext(context);
        }

        SourceSystemPath source = context.getSource();
        if (source == null)
        {
            source = new SourceSystemPath();
            context.setSource(source);
        }
        // The connector id is prepended, shifting any existing systems of the source path one
        // place later.
        source.addSystemAt(0, connectorID);
        return propal;

    }

}
