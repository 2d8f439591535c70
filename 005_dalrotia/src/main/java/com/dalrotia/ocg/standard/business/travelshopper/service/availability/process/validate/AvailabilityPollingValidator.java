/*
 * Checks a polling request and rewrites its requests. The ticket is validated first; only if that
 * passes, the requests supplied in the input are resolved into stored transaction references by
 * the inherited getReferences, filtered by a pollable-state filter built from the same input. The
 * input's requests are then replaced by those references, and all their transactions must share a
 * single request ID. TravelShopperException failures are recorded in the output's error list and
 * make the result false instead of propagating. The static validate method is the entry point.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.validate;

import com.dalrotia.ocg.objectmodel.helper.Tags;
import com.dalrotia.ocg.objectmodel.middleware.AvailabilityTransactionReference;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityPollingInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.ProductAvailabilityTransactionReference;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityPath;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperException;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.AvailabilityProcess;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.CoreProcessor;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.cache.RequestStateFilter;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.exceptions.NoPollingException;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.exceptions.PollingOnSeveralRequestsNotAllowed;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.AvailabilityOutput;
import com.dalrotia.ocg.standard.business.travelshopper.service.validate.SubsequentInputValidator;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

public class AvailabilityPollingValidator
      extends SubsequentInputValidator
{

   public static boolean validate(AvailabilityPollingInput input,
                                  AvailabilityProcess availabilityProcess,
                                  CoreProcessor coreProcessor,
                                  AvailabilityOutput output)
   {
      // Each call builds a fresh validator, so no state carries over between polls.
      return (new AvailabilityPollingValidator()).validateInput(input,
                                                               availabilityProcess,
                                                               coreProcessor,
                                                               output);
   }

   /**
    * Try to retrieve the requests by the ticket only if the ticket validation succeeds.
    *
    * @param input
    * @param availabilityProcess
    * @param coreProcessor
    * @param output
    */
   private boolean validateInput(AvailabilityPollingInput input,
                                 AvailabilityProcess availabilityProcess,
                                 CoreProcessor coreProcessor,
                                 AvailabilityOutput output)
   {
      // do the general validations
      boolean result = true;
      // The initial true is overwritten here; when the ticket check fails, the reference lookup is
      // skipped and false is returned.
      result = validateTicket(input, availabilityProcess, output);
      if (result)
      {
         try
         {
            // The requests are copied into a separate list because clearRequests below empties the
            // input before it is refilled; an input with no requests yields an empty list.
            Collection requests = new LinkedList();
            if (input.getRequestsSize() > 0)
            {

               Iterator it = input.getRequestsIterator();
               while (it.hasNext())
               {
                  requests.add(it.next());
               }
            }
            EntityPath path = new EntityPath();
            Collection references = getReferences(requests,
                                                  input.getTicket(),
                                                  availabilityProcess,
                                                  coreProcessor,
                                                  new RequestStateFilter.Pollable(input),
                                                  path,
                                                  Tags.travelshopper.request.AvailabilityPollingInput.requests);
            // An empty result means no stored request is in a pollable state for this ticket, so
            // there is nothing to poll.
            if (references.size() == 0)
            {
               throw new NoPollingException();
            }
            // clean the entry then fill with the request stored
            input.clearRequests();
            // Holds the request ID of the first transaction seen. Every later transaction, across
            // all references, must carry the same ID: for IDs 7, 7, 9 the exception is thrown at
            // the 9.
            Integer requestID = null;
            Iterator it = references.iterator();
            while (it.hasNext())
            {
               ProductAvailabilityTransactionReference pRef = (ProductAvailabilityTransactionReference) it
                     .next();
               Iterator it_trans = pRef.getTransactionsIterator();
               while (it_trans.hasNext())
               {
                  AvailabilityTransactionReference ref = (AvailabilityTransactionReference) it_trans
                        .next();
                  if (requestID == null)
                  {
                     requestID = ref.getRequestID();
                  }
                  else if (!requestID.equals(ref.getRequestID()))
                  {
                     throw new PollingOnSeveralRequestsNotAllowed();
                  }
               }
               // A reference is added only after all of its transactions pass the ID check, so on
               // a mismatch the current reference is not added, although the ones before it
               // already are.
               input.addRequest(pRef);
            }
         }
         catch (TravelShopperException e)
         {
            // The exception is mapped into an error entry on the response, and the method reports
            // failure through its return value rather than throwing.
            output.getErrorList().add(e.map(), true);
            result = false;
         }
      }
      return result;
   }

   /**
    * Locker
    */
   private AvailabilityPollingValidator()
   {
   }
}
