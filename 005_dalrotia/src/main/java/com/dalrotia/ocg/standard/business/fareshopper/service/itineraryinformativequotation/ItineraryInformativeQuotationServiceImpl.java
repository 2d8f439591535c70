/*
 * Answers an itinerary informative quotation request in two phases that share the output object
 * held by a PreProcessingResult. Preprocessing validates and updates the input into that output.
 * Only if validation reported no errors does it split the requests into one input per connector
 * and pass them to the inherited preprocessConnectorRequests. Processing builds service requests
 * from the preprocessing result, runs them through a merger seeded with the same output, and
 * returns the merged response. processItineraryInformativeQuotation chains both phases and stops
 * after preprocessing when any error has type "E" or "F".
 */
package com.dalrotia.ocg.standard.business.fareshopper.service.itineraryinformativequotation;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.fareshopper.response.ItineraryInformativeQuotationOutput;
import com.dalrotia.ocg.objectmodel.helper.EntityToXML;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.itineraryinformativequotation.ItineraryInformativeQuotationInput;
import com.dalrotia.ocg.objectmodel.middleware.shopper.ShopperDistinctRequest;
import com.dalrotia.ocg.standard.business.fareshopper.FareShopperException;
import com.dalrotia.ocg.standard.business.fareshopper.FareShopperLog;
import com.dalrotia.ocg.standard.business.fareshopper.service.AbstractFareShopperService;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.fare.ItineraryInformativeQuotationResponse;
import com.dalrotia.ocg.standard.business.middleware.response.fare.ItineraryInformativeQuotationResponseImpl;
import com.dalrotia.ocg.standard.business.middleware.service.PreProcessorResult;
import com.dalrotia.ocg.standard.business.middleware.service.Service;
import com.dalrotia.ocg.standard.business.middleware.service.ServiceCommand;
import com.dalrotia.ocg.standard.business.middleware.service.fare.itineraryinformativequotation.ItineraryInformativeQuotationCommand;
import com.dalrotia.ocg.standard.business.middleware.service.fare.itineraryinformativequotation.ItineraryInformativeQuotationService;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * ItineraryInformativeQuotation service implementation.
 */
public class ItineraryInformativeQuotationServiceImpl extends AbstractFareShopperService
                                                      implements ItineraryInformativeQuotationService,
                                                                 ItineraryInformativeQuotationService.PreProcessor
{
   // service descriptor
   private static final Service.Descriptor s_service = Service.Descriptor.ITINERARY_INFORMATIVE_QUOTATION;

   // service command
   private static final ServiceCommand s_command = new ItineraryInformativeQuotationCommand();

   //
   // protected methods
   //

   @Override
   protected Service.Descriptor getService()
   {
      // Hook for the base class; every instance returns the same static descriptor.
      return s_service;
   }

   @Override
   protected ServiceCommand getCommand()
   {
      // A single static command object is shared by all instances of this service.
      return s_command;
   }

   /**
    * Pre-processing result.
    */
   private static class PreProcessingResult extends AbstractPreProcessingResult
   {
      /**
       * Fixed serial ID, since this result is handed between the two phases as a Serializable.
       */
      private static final long serialVersionUID = 8364669786771035818L;

      PreProcessingResult()
      {
         // Each result starts with its own new output, which validation fills and the merger later
         // builds on.
         super(new ItineraryInformativeQuotationOutput());
      }

      @Override
      public Input getCurrentInput()
      {
         // Reflects whatever request preprocessing last stored on the output through setRequest.
         return getItineraryInformativeQuotationOutput().getRequest();
      }

      public ItineraryInformativeQuotationOutput getItineraryInformativeQuotationOutput()
      {
         // The constructor passes an ItineraryInformativeQuotationOutput to the base class, and
         // this cast relies on that.
         return (ItineraryInformativeQuotationOutput) getOutput();
      }
   }

   @Override
   public PreProcessorResult preprocessItineraryInformativeQuotation(final ItineraryInformativeQuotationInput p_input,
                                                                     final SiteContext p_siteContext) throws FareShopperException
   {
      if (FareShopperLog.isDebugEnabled())
      {
         // The XML rendering of the input is built only when debug is on, so its cost is skipped
         // otherwise.
         FareShopperLog.debug("ItineraryInformativeQuotationServiceImpl#preprocessItineraryInformativeQuotation:"
                              + EntityToXML.toXML(p_input, "ItineraryInformativeQuotationInput", true, false));
      }

      final PreProcessingResult preprocess = new PreProcessingResult();
      // The validator casts p_input to the fare shopper request subtype, so callers must pass that
      // subtype or a ClassCastException is thrown; it reports problems into this list and writes
      // into the result's output.
      final ErrorList errors = new ErrorList();

      // Validation + ID & Frame Update
      final com.dalrotia.ocg.objectmodel.fareshopper.request.ItineraryInformativeQuotationInput fareShopperInput =
               ItineraryInformativeQuotationInputValidationAndUpdate.validateAndUpdate((com.dalrotia.ocg.objectmodel.fareshopper.request.ItineraryInformativeQuotationInput)p_input,
                                                                                       preprocess.getItineraryInformativeQuotationOutput(),
                                                                                       errors,
                                                                                       p_siteContext);

      // update service argument (anyway)
      preprocess.getItineraryInformativeQuotationOutput().setRequest(fareShopperInput);

      // check errors
      if (errors.getElementCount() > 0)
      {
         // An error of any type stops here, before connector splitting; the result still carries
         // the updated request so a caller can echo it back.
         return new PreProcessorResult(preprocess, errors);
      }

      // build request by connector
      final HashMap connectorRequests = buildConnectorRequests(fareShopperInput);

      // preprocess requests by connector
      final PreProcessorResult result = preprocessConnectorRequests(connectorRequests,
                                                                    p_siteContext,
                                                                    preprocess);

      result.errors.add(errors,
                        true); // forcing condition, because errors has been checked already

      return result;
   }

   /**
    * p_preprocessResult must be the PreProcessingResult built by
    * preprocessItineraryInformativeQuotation, or the cast below fails; the merger is seeded with
    * that result's output, so merged answers land in the object that already holds the validated
    * request.
    */
   @Override
   public ItineraryInformativeQuotationResponse processItineraryInformativeQuotation_preprocessed(final Serializable p_preprocessResult,
                                                                                                  final SiteContext p_siteContext) throws FareShopperException
   {
      if (FareShopperLog.isDebugEnabled())
      {
         // Only the method name is logged here, not the preprocessed content.
         FareShopperLog.debug("ItineraryInformativeQuotationServiceImpl#processItineraryInformativeQuotation_preprocessed");
      }

      // unwrap preprocessing result
      final PreProcessingResult preprocess = (PreProcessingResult) p_preprocessResult;

      // build service requests
      final List requests = buildServiceRequests(preprocess,
                                                 p_siteContext);

      // create response merger
      final ItineraryInformativeQuotationResponseMerger merger = new ItineraryInformativeQuotationResponseMerger(
                                                                                                                 preprocess
                                                                                                                          .getItineraryInformativeQuotationOutput());

      // process requests
      processServiceRequests(requests,
                             merger,
                             preprocess);

      // get response
      return merger.getFinalResponse();
   }

   /**
    * Runs both phases in one call, returning early with the errors instead of processing when
    * preprocessing reports a blocking error.
    */
   @Override
   public ItineraryInformativeQuotationResponse processItineraryInformativeQuotation(final ItineraryInformativeQuotationInput p_input,
                                                                                    final SiteContext p_siteContext) throws FareShopperException
   {
      final PreProcessorResult preprocess = preprocessItineraryInformativeQuotation(p_input,
                                                                                    p_siteContext);

      // Only errors of type "E" or "F" block processing; with other types the second phase runs,
      // and the error list is not passed on to it.
      final Iterator it = preprocess.errors.getErrorIterator();
      while (it.hasNext())
      {
         final com.dalrotia.ocg.standard.business.middleware.error.Error err = (com.dalrotia.ocg.standard.business.middleware.error.Error) it.next();
         if ("E".equals(err.getErrorType()) || "F".equals(err.getErrorType()))
         {
            // build output with input + error list
            final PreProcessingResult preprocessresult = (PreProcessingResult) preprocess.preprocessed;
            // The early response pairs the output, which holds the validated request, with the
            // full error list, including any non-blocking entries.
            return new ItineraryInformativeQuotationResponseImpl(
                                                                 preprocessresult
                                                                          .getItineraryInformativeQuotationOutput(),
                                                                 preprocess.errors);
         }
      }

      return processItineraryInformativeQuotation_preprocessed(preprocess.preprocessed,
                                                               p_siteContext);
   }

   //
   // private methods
   //

   /**
    * Build connector requests.
    * 
    * @param p_input
    *           the input
    * @return requests per connector
    */
   private HashMap buildConnectorRequests(final com.dalrotia.ocg.objectmodel.fareshopper.request.ItineraryInformativeQuotationInput p_input)
   {
      // by connector lists of requests
      final HashMap inputs = new HashMap();

      // iterate on requests
      final Iterator itRequest = p_input.getRequestsIterator();
      // For each request, its target system paths are grouped by their first system ID, and each
      // group becomes one clone of the request holding that group's paths minus their first
      // element. Example: paths [A,X], [A,Y] and [B,Z] give a clone for A with [X] and [Y] and a
      // clone for B with [Z]; A then maps to an input holding the A clone, and B to one holding
      // the B clone.
      while (itRequest.hasNext())
      {
         final ShopperDistinctRequest request = (ShopperDistinctRequest) itRequest.next();

         // by connector list of target system (clones of request)
         final HashMap byConnectorClonedRequest = new HashMap();

         // iterate on target systems
         final Iterator itTargetSystem = request.getTargetSystemsIterator();
         while (itTargetSystem.hasNext())
         {
            final TargetSystemPath targetSystem = (TargetSystemPath) itTargetSystem.next();

            // get connector from target system
            final Iterator itSystem = targetSystem.getSystemsIterator();
            // The first system of each path names the connector, so each path must hold at least
            // one system, or next() throws NoSuchElementException.
            final String connectorID = (String) itSystem.next();

            // build corresponding target system
            final TargetSystemPath connectorPath = new TargetSystemPath();
            // The remaining systems form the path as seen from the connector; a one-element path
            // leaves connectorPath empty.
            while (itSystem.hasNext())
            {
               connectorPath.addSystem((String) itSystem.next());
            }

            // get corresponding cloned request
            ShopperDistinctRequest connectorRequest = (ShopperDistinctRequest) byConnectorClonedRequest.get(connectorID);
            if (connectorRequest == null)
            {
               // clone request and clear target system
               connectorRequest = (ShopperDistinctRequest) request.shallowClone();
               // Cleared so that the clone ends up holding only the stripped paths added for this
               // connector.
               connectorRequest.clearTargetSystems();
               // The map is rebuilt for each request, so a request yields at most one clone per
               // connector.
               byConnectorClonedRequest.put(connectorID,
                                            connectorRequest);
            }

            // add target system to request by connector
            connectorRequest.addTargetSystem(connectorPath);
         }

         // process all connectors
         final Iterator it = byConnectorClonedRequest.entrySet().iterator();
         // HashMap iteration order is unspecified, so connectors are visited in no fixed order;
         // within one connector's input, requests keep the order of the original input.
         while (it.hasNext())
         {
            final Map.Entry entry = (Map.Entry) it.next();
            final String connectorID = (String) entry.getKey();

            // create corresponding input if necessary
            ItineraryInformativeQuotationInput
                     connectorInput = (ItineraryInformativeQuotationInput) inputs.get(connectorID);
            if (connectorInput == null)
            {
               // new input per connector, sharing the global CoreTripInput
               connectorInput = new ItineraryInformativeQuotationInput();
               connectorInput.setCoreTripInput(p_input.getCoreTripInput());
               // Created once per connector across all requests, so a connector used by several
               // requests gets one input holding all its clones.
               inputs.put(connectorID,
                          connectorInput);
            }

            // add request for connector to connector input
            connectorInput.addRequest((ShopperDistinctRequest) entry.getValue());
         }
      }

      // Empty when the input has no requests; keys are connector IDs, and values are middleware
      // ItineraryInformativeQuotationInput objects.
      return inputs;
   }

}
