/*
 * Handles a retrieve-proposals request, starting with validation; on failure the output is
 * returned holding only the errors the validator added. Otherwise the core process runs the
 * searches. Each search that can build a proposal adds it to the output, together with the product
 * preference of the request that produced it.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.retrieveproposals;

import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposal;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.travelshopper.request.RetrieveAvailabilityProposalsInput;
import com.dalrotia.ocg.standard.business.travelshopper.service.context.ProcessContext;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.RetrieveAvailabilityProposalsOutput;

import java.util.Iterator;
import java.util.List;

public class RetrieveAvailabilityProposalsProcess
{
   /**
    * Default constructor 
    */
   public RetrieveAvailabilityProposalsProcess()
   {
      super();
   }

   /**
    * Process the retrieve availability proposals.
    * 
    * @param processContext
    *           process context.
    * @param input
    *           input of the request.
    */
   public RetrieveAvailabilityProposalsOutput process(ProcessContext processContext, RetrieveAvailabilityProposalsInput input)
   {
      // Created before validation so the validator can add its errors to it.
      RetrieveAvailabilityProposalsOutput output = new RetrieveAvailabilityProposalsOutput();

      // Validate
      if (!RetrieveAvailabilityProposalsValidator.validate(input, output, processContext))
      {
         // Error
         return output;
      }

      // Execute
      List<RetrieveProposalSearchParameters> searches = new RetrieveAvailabilityProposalsCoreProcess().process(processContext, input, true);
      
      // Build the results
      buildOutput(output, searches);
      return output;
   }

   private void buildOutput(RetrieveAvailabilityProposalsOutput output, List<RetrieveProposalSearchParameters> searches)
   {
      for (Iterator<RetrieveProposalSearchParameters> it = searches.iterator(); it.hasNext();)
      {
         RetrieveProposalSearchParameters search = it.next();
         // A search returning null adds nothing, so the output may hold fewer proposals than were
         // requested.
         AvailabilityProposal proposal = search.buildProposal();
         if (proposal != null)
         {
            output.getRetrieveAvailabilityProposalsOutput().addProposal(proposal);
            // Reads the first recorded proposal context, which the core process keeps because it
            // is called with true. The preference comes from the input of that context's request
            // state, giving one preference per added proposal in the same order.
            ProductPreference productPreference = search.getProposalContexts().get(0).m_requestState.getInput()
                  .getProductPreference();
            // one ProductPreference/AvailabilityProposal
            output.getRetrieveAvailabilityProposalsOutput().addProductPreference(productPreference);
         }
      }
   }
}
