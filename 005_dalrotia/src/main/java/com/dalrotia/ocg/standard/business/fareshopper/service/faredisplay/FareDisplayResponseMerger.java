/*
 * Holds the single result of a fare display service call and turns it into the final response,
 * filling the FareDisplayOutput that the service passed in. The callback framework calls process,
 * which only stores the request/response pair; getFinalResponse must run afterwards, because it
 * reads that pair. getFinalResponse unwraps the request to find the connector ID and throws
 * business exceptions for failed or null responses. Otherwise it copies free text facts, pricing
 * groupings, supplier lists and alternative origin-destinations into the shared output. Groupings
 * from a connector go through merge, which puts the connector ID first in each proposal's source
 * path.
 */
package com.dalrotia.ocg.standard.business.fareshopper.service.faredisplay;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.location.OriginDestination;
import com.dalrotia.ocg.objectmodel.common.pricing.PricingProposal;
import com.dalrotia.ocg.objectmodel.common.pricing.PricingProposalGrouping;
import com.dalrotia.ocg.objectmodel.common.pricing.PricingProposalList;
import com.dalrotia.ocg.objectmodel.common.pricing.ProductPricingProposalGrouping;
import com.dalrotia.ocg.objectmodel.fareshopper.response.FareDisplayOutput;
import com.dalrotia.ocg.objectmodel.helper.common.pricing.PricingProposalGroupingHelper;
import com.dalrotia.ocg.objectmodel.middleware.ProviderContext;
import com.dalrotia.ocg.objectmodel.middleware.SourceSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.standard.business.fareshopper.FareShopperBusinessException;
import com.dalrotia.ocg.standard.business.fareshopper.FareShopperException;
import com.dalrotia.ocg.standard.business.middleware.response.fare.FareDisplayResponse;
import com.dalrotia.ocg.standard.business.middleware.response.fare.FareDisplayResponseImpl;
import com.dalrotia.ocg.standard.business.middleware.shopper.process.ShopperProcessorCallBack;
import com.dalrotia.ocg.standard.business.middleware.shopper.process.request.AsynchronousRequest;
import com.dalrotia.ocg.standard.business.middleware.shopper.process.request.ServiceRequest;
import com.dalrotia.ocg.standard.business.middleware.shopper.process.request.ShopperProcessorRequest;
import com.dalrotia.ocg.standard.business.middleware.shopper.process.response.ServiceFailureResponse;
import com.dalrotia.ocg.standard.business.middleware.shopper.process.response.ServiceResponse;
import com.dalrotia.ocg.standard.business.middleware.util.Pair;

import java.util.Iterator;

/**
 * This class takes a response of <code>ProcessorCallBack</code>, with a single result, and converts to 
 * a valid <code>FareDisplayResponse</code>.
 *  
 */
public class FareDisplayResponseMerger extends ShopperProcessorCallBack
{
    /**
     * Output built during pre-processing; getFinalResponse fills it in place and wraps it in the
     * returned response.
     */
    private FareDisplayOutput m_output;
    /**
     * Request as first element and service response as second; each call to process replaces the
     * previous pair, so only the last result is converted.
     */
    private Pair              m_response;

    FareDisplayResponseMerger(FareDisplayOutput output)
    {
        super();
        m_output = output;
    }

    @Override
    protected ShopperProcessorRequest process(ShopperProcessorRequest request, ServiceResponse response)
    {
        // No conversion happens here; the request is returned unchanged and all work is deferred
        // to getFinalResponse.
        m_response = new Pair(request, response);
        return request;
    }

    /**
     * Converts the cached <code>ServiceResponse</code> into a <code>
     * FareDisplayResponse</code>
     * 
     * @return the merged response.
     * @throws FareShopperException
     */
    FareDisplayResponse getFinalResponse() throws FareShopperException
    {
        ServiceResponse resp = (ServiceResponse) m_response.getSecond();
        if (resp == null)
            throw new FareShopperBusinessException("Response received in the marger is null !!", m_output.getRequest());

        String connectorID = null;
        // An AsynchronousRequest wraps the real request, so it is unwrapped first; a
        // ServiceRequest inside it still yields its connector ID.
        ShopperProcessorRequest req = (ShopperProcessorRequest) m_response.getOne();
        if (req instanceof AsynchronousRequest)
            req = ((AsynchronousRequest) req).getEmbeddedRequest();

        // Any other request type leaves connectorID null, which the error messages treat as an
        // emulated request and which makes merge leave groupings untouched.
        if (req instanceof ServiceRequest)
            connectorID = ((ServiceRequest) req).getConnectorID();

        // A failure becomes a FareShopperBusinessException that carries the service error as its
        // cause and the validated input from the output.
        if (resp instanceof ServiceFailureResponse)
        {
            Throwable t = ((ServiceFailureResponse) resp).getServiceError();

            if (connectorID == null)
                throw new FareShopperBusinessException("An internal error occured while processing an emulated request for Fare Display Service", t, m_output.getRequest());
            else
                throw new FareShopperBusinessException("Fare Display Service of connector '" + connectorID + "' failed.", t, m_output.getRequest());
        }

        // The payload must be a FareDisplayResponse; any other type fails this cast with a
        // ClassCastException.
        FareDisplayResponse response = (FareDisplayResponse) resp.getResponse();

        if (response == null)
        {
            if (connectorID == null)
                throw new FareShopperBusinessException("Internal error for emulated FareDisplay service: response is null !!", m_output.getRequest());
            else
                throw new FareShopperBusinessException("The connector '" + connectorID + "' returned a null response for Fare Display Service !!", m_output.getRequest());
        }

        // When the connector returned no output, nothing is copied and the response wraps the
        // output as pre-processing left it, plus the connector's errors.
        if (response.getFareDisplayOutput() != null)
        {
            // Populating the FareDisplayResponse
            ProductPricingProposalGrouping productGrouping = new ProductPricingProposalGrouping();
            // Every grouping from this response is nested under one STANDARD_AIR product grouping,
            // which is added to the output once before it is filled.
            productGrouping.setProduct(ProductTypeEnum.STANDARD_AIR);

            Iterator freeTextIt = response.getFareDisplayOutput().getFreeTextFactsIterator();

            while (freeTextIt.hasNext())
                productGrouping.addFreeTextFact((String) freeTextIt.next());

            m_output.addPricingProposalGrouping(productGrouping);

            // The enum dictionary and global currency replace whatever values the output held
            // before.
            m_output.setEnumDictionary(response.getFareDisplayOutput().getEnumDictionary());
            m_output.setGlobalCurrency(response.getFareDisplayOutput().getGlobalCurrency());

            // Tag each returned grouping with the connector it came from
            Iterator groupingIt = response.getFareDisplayOutput().getPricingProposalGroupingsIterator();
            while (groupingIt.hasNext())
            {
                PricingProposalGrouping group = (PricingProposalGrouping) groupingIt.next();
                // Each grouping is tagged with its connector before being nested, so proposals
                // record which connector produced them.
                productGrouping.addPricingProposalGrouping(merge(group, connectorID));
            }

            // Auxilary information of the response
            Iterator itinerarySupplierIt = response.getFareDisplayOutput().getItinerarySuppliersIterator();
            // The supplier lists and alternative origin-destinations are appended one element at a
            // time in the connector's order.
            while (itinerarySupplierIt.hasNext())
                m_output.addItinerarySupplier((CodeDescriptor) itinerarySupplierIt.next());

            Iterator nonParticipatingIt = response.getFareDisplayOutput().getNotParticipatingInCommonFareSuppliersIterator();
            while (nonParticipatingIt.hasNext())
                m_output.addNotParticipatingInCommonFareSupplier((CodeDescriptor) nonParticipatingIt.next());

            Iterator participatingIt = response.getFareDisplayOutput().getParticipatingInCommonFareSuppliersIterator();
            while (participatingIt.hasNext())
                m_output.addParticipatingInCommonFareSupplier((CodeDescriptor) participatingIt.next());

            Iterator destinationIt = response.getFareDisplayOutput().getAlternativeOriginDestinationsIterator();
            while (destinationIt.hasNext())
                m_output.addAlternativeOriginDestination((OriginDestination) destinationIt.next());
        }

        // The connector's error list is passed through, alongside the same output object that was
        // given to the constructor.
        return new FareDisplayResponseImpl(m_output, response.getErrorList());
    }

    /**
     * Modifies the grouping in place and returns the same object. With a null connector ID the
     * grouping is returned untouched. Otherwise each proposal in every leaf list from
     * PricingProposalGroupingHelper.getLeafGroups gets a ProviderContext and SourceSystemPath
     * created if missing, and the connector ID inserted at position 0.
     */
    private PricingProposalGrouping merge(PricingProposalGrouping group, String connectorID)
    {
        if (connectorID == null)
            return group;

        // Set the providerContext if it's null
        Iterator itList = PricingProposalGroupingHelper.getLeafGroups(group).iterator();
        while (itList.hasNext())
        {
            PricingProposalList list = (PricingProposalList) itList.next();
            Iterator itPropal = list.getPricingProposalsIterator();
            while (itPropal.hasNext())
            {
                PricingProposal propal = (PricingProposal) itPropal.next();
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
                // Inserting at the front makes the connector the outermost hop: a source path [S1]
                // from connector "C1" becomes [C1, S1].
                source.addSystemAt(0, connectorID);
            }
        }
        return group;
    }
}
