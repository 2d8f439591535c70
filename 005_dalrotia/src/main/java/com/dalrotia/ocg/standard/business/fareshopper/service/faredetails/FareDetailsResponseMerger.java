/*
 * Collects the outcome of each connector call for a fare details request and folds them into one
 * response. The framework hands each request/response pair to process, which only stores it. After
 * all calls, getFinalResponse walks the stored pairs in order. It throws on the first failed,
 * missing or empty response; otherwise it appends every fare detail to the shared output and
 * gathers each connector's errors. The output given to the constructor is the object filled in,
 * and its stored request is attached to every exception thrown.
 */
package com.dalrotia.ocg.standard.business.fareshopper.service.faredetails;

import com.dalrotia.ocg.objectmodel.common.faredetails.FareDetail;
import com.dalrotia.ocg.objectmodel.fareshopper.response.FareDetailsOutput;
import com.dalrotia.ocg.standard.business.fareshopper.FareShopperBusinessException;
import com.dalrotia.ocg.standard.business.fareshopper.FareShopperException;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.fare.FareDetailsResponse;
import com.dalrotia.ocg.standard.business.middleware.response.fare.FareDetailsResponseImpl;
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
 * This class implements the multiple responses gatherer dedicated to
 * the fare shopper FareDetails Service.
 */
public class FareDetailsResponseMerger extends ShopperProcessorCallBack {

    /**
     * Filled in place and returned inside the final response. Its request, set during
     * preprocessing, identifies the failing request in every exception.
     */
    private FareDetailsOutput m_output;
    /**
     * Holds the request/response pair of each call to process, one per connector, in the order
     * of the calls. getFinalResponse merges them all.
     */
    private List m_responses = new ArrayList();

    /**
     * Constructor.
     * initializes the fares informations.
     * @param output the output to be fulfilled with all fares information.
     */
    FareDetailsResponseMerger(FareDetailsOutput output){
        m_output = output;
    }

    /*
     * (non-Javadoc)
     * see com.dalrotia.ocg.standard.business.middleware.shopper.process.ShopperProcessorCallBack#process(com.dalrotia.ocg.standard.business.middleware.shopper.process.request.ShopperProcessorRequest, com.dalrotia.ocg.standard.business.middleware.shopper.process.response.ServiceResponse)
     */
    protected ShopperProcessorRequest process(ShopperProcessorRequest request,
            ServiceResponse response) {

        // Only records the pair. All checking of failures and null payloads happens later, in
        // getFinalResponse.
        m_responses.add(new Pair(request, response));

        // The request is handed back unchanged.
        return request;
    }

    /**
     * this method elaborates the output response.
     * @return the FareDetailsResponse
     * @throws FareShopperException
     */
    FareDetailsResponse getFinalResponse() throws FareShopperException {

        // A fresh list on each call. Connector errors are collected here, not into m_output.
        ErrorList errors = new ErrorList();
        //process the responses :
        for (Iterator itPair = m_responses.iterator(); itPair.hasNext(); ) {
            Pair pair = (Pair)itPair.next();
            ServiceResponse resp = (ServiceResponse)pair.getSecond();
            // A pair without a response aborts the merge.
            if (resp == null)
            {
                throw new FareShopperBusinessException(
                        "Response received in the marger is null !!",
                        m_output.getRequest());
            }

            if (resp instanceof ServiceFailureResponse)
            {
                Throwable t = ((ServiceFailureResponse)resp).getServiceError();

                ShopperProcessorRequest req = (ShopperProcessorRequest)pair.getOne();
                // An asynchronous wrapper is unwrapped so the connector ID can be read from the
                // embedded request. A request that is still not a ServiceRequest after unwrapping
                // gets the emulated-request message instead.
                if (req instanceof AsynchronousRequest)
                    req = ((AsynchronousRequest)req).getEmbeddedRequest();

                if (req instanceof ServiceRequest)
                {
                    String connectorID = ((ServiceRequest)req).getConnectorID();
                    throw new FareShopperBusinessException(
                            "Fare Details Service of connector '"+ connectorID +
                            "' failed.",
                            t,
                            m_output.getRequest());
                }
                throw new FareShopperBusinessException(
                            "An internal error occured while processing an emulated request for " +
                            "Fare Details Service",
                            t,
                            m_output.getRequest());
            }
            else{
                // The cast requires each successful payload to be a FareDetailsResponse.
                FareDetailsResponse response = (FareDetailsResponse)resp.getResponse();
                if (response == null)
                {
                    ShopperProcessorRequest req = (ShopperProcessorRequest)pair.getOne();
                    if (req instanceof AsynchronousRequest)
                        req = ((AsynchronousRequest)req).getEmbeddedRequest();

                    if (req instanceof ServiceRequest){
                        String connectorID = ((ServiceRequest)req).getConnectorID();
                        throw new FareShopperBusinessException(
                                "The connector '"+ connectorID +
                                "' returned a null response for Fare Details Service !!",
                                m_output.getRequest());
                    }

                    throw new FareShopperBusinessException(
                            "Internal error for emulated FareDetails service: response is null !!",
                            m_output.getRequest());
                }
                //Gather the current set of responses.
                if (response.getFareDetailsOutput()!=null){
                    Iterator iterator =
                        (response.getFareDetailsOutput()).getFareDetailsIterator();

                    while(iterator.hasNext()){
                        FareDetail calculationTemp = (FareDetail) iterator.next();
                        m_output.addFareDetail(calculationTemp);
                    }

                    // Set for every connector that returned output, so the dictionary kept is the
                    // one from the last such connector in call order.
                    m_output.setEnumDictionary((response.getFareDetailsOutput()).getEnumDictionary());
                }
                // The connector's error list joins those of the other connectors. When the
                // connector gave no output, m_output gets no new details from it.
                if (response.getErrorList() != null)
                    errors.add(response.getErrorList(), false);
            }
        }
        // Reached only when every stored pair succeeded with a non-null payload.
        return new FareDetailsResponseImpl(m_output, errors);
    }
}
