/*
 * Checks a retrieve-proposals input before any search runs, writing each problem to the output's
 * error list instead of throwing. The ticket is checked first with the inherited validateTicket.
 * Then the requested references are checked: an empty list is an error, and every schedule-driven
 * reference needs at least one element ID and a proposal ID. All checks run even after one fails,
 * so a single call reports every problem found.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.retrieveproposals;

import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposalReference;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ScheduleDrivenAvailabilityProposalReference;
import com.dalrotia.ocg.objectmodel.helper.Tags;
import com.dalrotia.ocg.objectmodel.travelshopper.request.RetrieveAvailabilityProposalsInput;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityPath;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperDataFieldPathException;
import com.dalrotia.ocg.standard.business.travelshopper.service.context.ProcessContext;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.RetrieveAvailabilityProposalsOutput;
import com.dalrotia.ocg.standard.business.travelshopper.service.validate.SubsequentInputValidator;

import java.util.Iterator;

public abstract class RetrieveAvailabilityProposalsValidator extends SubsequentInputValidator
{
   /**
    * Validate the input.
    * 
    * @param input
    *           input of the request.
    * @param output
    *           output receiving the errors.
    * @param context
    *           process context.
    * @return true if no problem.
    */
   public static boolean validate(RetrieveAvailabilityProposalsInput input, RetrieveAvailabilityProposalsOutput output, ProcessContext context)
   {
      boolean result = true;

      // Validate the ticket
      result = validateTicket(input, context.getAvailability(), output);

      // Check the proposals
      if (input.isRequestedProposalsEmpty())
      {
         output.getErrorList().add(new TravelShopperDataFieldPathException("No specified proposal.", "/" + Tags.travelshopper.request.RetrieveAvailabilityProposalsInput.requestedProposals).map(),
               true);
         result = false;
      }
      else
      {
         // Check each proposal
         int i = 0;
         for (Iterator itProposals = input.getRequestedProposalsIterator(); itProposals.hasNext();)
         {
            // Only schedule-driven references are checked here; fare-driven ones pass without any
            // check.
            AvailabilityProposalReference proposal = (AvailabilityProposalReference) itProposals.next();

            // first check schedule driven case
            if (proposal instanceof ScheduleDrivenAvailabilityProposalReference
                  && (((ScheduleDrivenAvailabilityProposalReference) proposal).isElementInternalIDsEmpty()
                        || ((ScheduleDrivenAvailabilityProposalReference) proposal).getProposalInternalID() == null))
            {
               EntityPath path = new EntityPath();
               // The index counts every reference, fare-driven ones included, so the error path
               // points at the reference's position in the request; the third reference gives
               // index 2.
               path.append(Tags.travelshopper.request.RetrieveAvailabilityProposalsInput.requestedProposals, i);
               output.getErrorList().add(new TravelShopperDataFieldPathException("Missing element or proposal ID. Proposal incomplete", path.getPath()).map(),
                     true);
               result = false;
            }
            i++;
         }
      }

      // True only if the ticket check passed and no proposal error was added, since after the
      // ticket check result is only ever set to false.
      return result;
   }
}
