/*
 * Matches a set of searches against one cached provider response by walking its panels, the day
 * tabs inside each panel and the proposals inside each tab. For each proposal it builds an array
 * of the searches not yet finished. It then narrows that array in turn by eligibility, by pricing
 * solutions and by elements, and each filter sets a rejected slot to null. Whatever survives gets
 * finalize with the proposal's context. The walk stops early as soon as no search in the
 * collection is unfinished, and the pricing and element checks only ask searches that passed the
 * earlier filters.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.retrieve.fromcache;

import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.FareDrivenAvailabilityProposal;
import com.dalrotia.ocg.objectmodel.helper.common.journey.availability.AvailabilityProposalHelper;
import com.dalrotia.ocg.objectmodel.helper.common.journey.availability.FareDrivenAvailabilityProposalHelper;
import com.dalrotia.ocg.objectmodel.middleware.response.DayProposal;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;
import com.dalrotia.ocg.standard.business.middleware.response.availability.ProviderAvailabilityResponse;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.cache.RequestState;
import com.dalrotia.ocg.standard.business.travelshopper.service.retrieve.SearchParameters;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class RetrieveFromCache
{

   /**
    * The private constructor keeps the class from being instantiated; all entry is through the
    * static retrieve.
    */
   private RetrieveFromCache()
   {
      super();
   }

   /**
    * Retrieve the searches in the cache.
    * 
    * @param requestState
    * @param searchParameters
    */
   public static void retrieve(RequestState requestState, Collection searchParameters)
   {
      // The caller must pass a state whose response is not null; RetrieveProcess only routes such
      // states here, and a null response would throw NullPointerException on the next line.
      ProviderAvailabilityResponse providerAvailResponse = requestState.getResponse();
      ProviderAvailabilityOutput providerAvailOutput = providerAvailResponse.getProviderAvailabilityOutput();

      // Path PROVIDER-GROUP PROVIDER-DATUM DATE PROPOSAL ELEMENT

      // Reminder: in cache,
      // - PROVIDER-DATUM group proposals/solutions of 1 date
      // - PROVIDER-GROUP group PROVIDER-DATUM
      if (providerAvailOutput != null && !providerAvailOutput.isPanelsEmpty())
      {
         // PROVIDER-GROUP
         for (Iterator itPanels = providerAvailOutput.getPanelsIterator(); itPanels.hasNext();)
         {
            Panel panel = (Panel) itPanels.next();
            // Null or empty panels and tabs, and likewise tabs without proposals, are skipped
            // instead of failing the walk.
            if (panel != null && !panel.isTabsEmpty())
            {
               // PROVIDER-DATUM
               for (Iterator itTabs = panel.getTabsIterator(); itTabs.hasNext();)
               {
                  DayProposal tab = (DayProposal) itTabs.next();
                  if (tab != null && !tab.isProposalsEmpty())
                  {
                     // Proposals
                     for (Iterator itProposal = tab.getProposalsIterator(); itProposal.hasNext();)
                     {
                        AvailabilityProposal proposal = (AvailabilityProposal) itProposal.next();

                        // Parameters to check
                        SearchParameters[] searches = getSearches(searchParameters);

                        // Filter proposal
                        if (filterEligibles(searches, proposal))
                        {

                           // Filter pricing solutions
                           if (needCheckPricing(searches))
                           {
                              // Get solutions
                              FareDrivenAvailabilityProposal fareProposal = (FareDrivenAvailabilityProposal) proposal;
                              // The cast holds only for fare-driven proposals; any other type
                              // throws ClassCastException. filterPricings then asks only the
                              // surviving searches that requested the check.
                              Collection pricingSolutions = FareDrivenAvailabilityProposalHelper.getPricingSolutions(fareProposal);
                              // False only when every surviving search checks pricing and none
                              // found an interesting solution; continue then moves to the next
                              // proposal in the same tab.
                              if (!filterPricings(searches, pricingSolutions))
                              {
                                 continue;
                              }
                           }

                           // Check the elements
                           if (needCheckElements(searches))
                           {
                              // Elements come back as one list per bound, in bound order;
                              // filterElements uses each list's position as the bound index.
                              Collection elementsByBound = AvailabilityProposalHelper.getElementsByBound(proposal);
                              if (!filterElements(searches, elementsByBound))
                              {
                                 continue;
                              }
                           }

                           // Call searches
                           SearchParameters.ProposalContext ctx = new SearchParameters.ProposalContext(proposal, tab, panel, requestState);
                           // Every search left in the array receives the same context, holding the
                           // proposal together with its tab, panel and request state.
                           finish(searches, ctx);

                           // This reads the whole collection, not the filtered array, so a search
                           // rejected only for this proposal still keeps the walk going.
                           if (!stillSomethingToSearch(searchParameters))
                           {
                              // Nothing more to do
                              return;
                           }
                        }
                        // End for each proposal
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * @param searchParameters
    * @return the searches not finished yet (null where finished).
    */
   private static SearchParameters[] getSearches(Collection searchParameters)
   {
      // The array has the collection's size and order, so slot i always stands for the i-th
      // search; a finished search leaves its slot null instead of shrinking the array.
      SearchParameters[] searches = new SearchParameters[searchParameters.size()];
      int i = 0;
      for (Iterator it = searchParameters.iterator(); it.hasNext();)
      {
         SearchParameters s = (SearchParameters) it.next();
         if (s.isFinished())
         {
            searches[i] = null;
         }
         else
         {
            searches[i] = s;
         }
         i++;
      }
      return searches;
   }

   // Filters.
   /**
    * @param searches
    * @param proposal
    */
   private static boolean filterEligibles(SearchParameters[] searches, AvailabilityProposal proposal)
   {
      // Example: with slots [A, null, C] where A accepts the proposal and C does not, the array
      // becomes [A, null, null] and the result is true; had neither accepted, it would be all null
      // and false.
      boolean ok = false;
      for (int i = 0; i < searches.length; i++)
      {
         if (searches[i] != null)
         {
            // Slots already null are not asked again.
            if (!searches[i].isEligible(proposal))
            {
               searches[i] = null;
            }
            else
            {
               ok = true;
            }
         }
      }
      return ok;
   }

   /**
    * @param searches
    */
   private static boolean needCheckPricing(SearchParameters[] searches)
   {
      // Every search is asked: each one readies what it looks for on this call.
      boolean need = false;
      for (int i = 0; i < searches.length; i++)
      {
         if (searches[i] != null && searches[i].needCheckPricing())
         {
            need = true;
         }
      }
      // True when at least one remaining search asks for the pricing check.
      return need;
   }

   /**
    * @param searches
    * @param pricingSolutions
    */
   private static boolean filterPricings(SearchParameters[] searches, Collection pricingSolutions)
   {
      boolean ok = false;
      for (int i = 0; i < searches.length; i++)
      {
         if (searches[i] != null)
         {
            // A search that does not check pricing passes untouched and still counts as a
            // survivor, so the method can return true even when no solution interests anyone.
            if (!searches[i].needCheckPricing())
            {
               ok = true;
               continue;
            }
            boolean interested = false;
            // A search survives if any solution interests it. An empty collection nulls every
            // search that checks pricing.
            for (Iterator it = pricingSolutions.iterator(); it.hasNext();)
            {
               PricingSolution pricing = (PricingSolution) it.next();
               // The loop does not stop at the first match, so isInteresting is called for every
               // solution by every search that checks pricing.
               if (searches[i].isInteresting(pricing))
               {
                  interested = true;
               }
            }
            if (!interested)
            {
               searches[i] = null;
            }
            else
            {
               ok = true;
            }
         }
      }
      return ok;
   }

   /**
    * @param searches
    */
   private static boolean needCheckElements(SearchParameters[] searches)
   {
      // Every search is asked: each one readies what it looks for on this call.
      boolean need = false;
      for (int i = 0; i < searches.length; i++)
      {
         if (searches[i] != null && searches[i].needCheckElements())
         {
            need = true;
         }
      }
      return need;
   }

   /**
    * @param searches
    * @param elementsByBound
    */
   private static boolean filterElements(SearchParameters[] searches, Collection elementsByBound)
   {
      boolean ok = false;
      for (int i = 0; i < searches.length; i++)
      {
         if (searches[i] != null)
         {
            // Same pass-through as in filterPricings: a search that does not check elements
            // survives unchanged.
            if (!searches[i].needCheckElements())
            {
               ok = true;
               continue;
            }
            boolean interested = false;
            // The bound index counts the lists in elementsByBound from 0: for [[e1, e2], [e3]] the
            // calls are (0, e1), (0, e2) and (1, e3).
            int boundIndex = 0;
            for (Iterator itBound = elementsByBound.iterator(); itBound.hasNext();)
            {
               List bound = (List) itBound.next();
               for (Iterator itElement = bound.iterator(); itElement.hasNext();)
               {
                  AvailabilityElementInfo element = (AvailabilityElementInfo) itElement.next();
                  // There is no early exit, so each element of each bound reaches the search; an
                  // empty elementsByBound leaves interested false and nulls every search that
                  // checks elements.
                  if (searches[i].isInteresting(boundIndex, element))
                  {
                     interested = true;
                  }
               }
               boundIndex++;
            }
            if (!interested)
            {
               searches[i] = null;
            }
            else
            {
               ok = true;
            }
         }
      }
      return ok;
   }

   /**
    * @param searchParameters
    * @return true if a search is not finished.
    */
   private static boolean stillSomethingToSearch(Collection searchParameters)
   {
      // Returns at the first unfinished search; an empty collection gives false.
      for (Iterator it = searchParameters.iterator(); it.hasNext();)
      {
         if (!((SearchParameters) it.next()).isFinished())
         {
            return true;
         }
      }
      return false;
   }

   /**
    * Call searches.
    * 
    * @param searches
    * @param ctx
    */
   private static void finish(SearchParameters[] searches, SearchParameters.ProposalContext ctx)
   {
      // finalize is called in collection order, skipping slots nulled by the filters.
      for (int i = 0; i < searches.length; i++)
      {
         if (searches[i] != null)
         {
            searches[i].finalize(ctx);
         }
      }
   }

}
