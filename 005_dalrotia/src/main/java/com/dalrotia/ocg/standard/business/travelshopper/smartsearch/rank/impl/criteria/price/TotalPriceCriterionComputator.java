/*
 * Computes the price criterion value of a ranking proposal in EUR, either for a full proposal or
 * for one element of it. initialize must run first, because computeCriterionValue reads the site
 * context and the one-way price strategy stored there. Every pricing solution's amount passes
 * through an identity-keyed cache, so each solution object is converted at most once per
 * computator instance. For an element proposal, the price is shared evenly across elements, except
 * under REAL_PRICE with several pricing solutions, where the element's own solution price is used.
 */
package com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.impl.criteria.price;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.smartsearch.SmartSearchSingleProposal;
import com.dalrotia.ocg.objectmodel.middleware.response.AbstractPricingSolution;
import com.dalrotia.ocg.objectmodel.middleware.response.CombiningPricingSolution;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.standard.business.common.objectmodel.middleware.response.PricingSolutionHelperAS;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.SemRankingServiceConfiguration;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.impl.criteria.ISemCriterionValueComputator;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.impl.elementranking.SmartSearchElementHelper;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Class to implement ISemCriterionValueComputator to compute Total_Price Criterion value.
 */
public class TotalPriceCriterionComputator implements ISemCriterionValueComputator {

   private SiteContext m_context;
   private String m_globalCurrency = null;
   /**
    * Keys are compared by reference, not equals. The cache is never cleared, so it lives as long
    * as this computator.
    */
   private Map<PricingSolution, Float> m_priceCache = new IdentityHashMap<PricingSolution, Float>();
   private SemRankingServiceConfiguration.OWPriceStrategy m_owPriceStrategy;

   @Override
   public void initialize(SemRankingServiceConfiguration config) {
      m_context = config.getSiteContext();
      m_owPriceStrategy = config.getOWPriceStrategy();
   }

   @Override
   public float computeCriterionValue(SmartSearchSingleProposal proposal) {
      float total = 0f;
      // Used as the divisor when an element's share is computed; with zero elements the float
      // division yields infinity or NaN rather than throwing.
      int nbrElements = proposal.getAvailabilitySolution().getElementsSize();
      AbstractPricingSolution abstractPricingSolution = proposal.getPricing();
      if (abstractPricingSolution instanceof CombiningPricingSolution) {
         CombiningPricingSolution combiningPricingSolution = (CombiningPricingSolution) abstractPricingSolution;
         if (SmartSearchElementHelper.isElement(proposal)) {
            // One solution prices every element, so its amount is shared evenly: 300 EUR over 2
            // elements gives 150 each.
            if (combiningPricingSolution.getPricingSolutionsSize() == 1) {
               total = getCachedPriceAmount(combiningPricingSolution.getPricingSolutionAt(0))
                     / nbrElements;
            }
            else {
               // Takes the solution at the element's index, which relies on the pricing solutions
               // being ordered like the elements.
               if (SemRankingServiceConfiguration.OWPriceStrategy.REAL_PRICE.equals(m_owPriceStrategy)) {
                  total = getCachedPriceAmount(combiningPricingSolution
                        .getPricingSolutionAt(SmartSearchElementHelper.getElementIndex(proposal)));
               }
               else {
                  // Sums all solutions and splits evenly: solutions of 100 and 200 over 2 elements
                  // give 150 for each element.
                  total = getFullCombiningPricingSolutionPrice(combiningPricingSolution)
                        / nbrElements;
               }
            }
         }
         else {
            // A full proposal is worth the sum of every pricing solution it combines.
            total = getFullCombiningPricingSolutionPrice(combiningPricingSolution);

         }
      }
      else {
         // Any pricing that is not combining is cast to a single PricingSolution; another subtype
         // would throw ClassCastException.
         total = getCachedPriceAmount((PricingSolution) abstractPricingSolution);
         if (SmartSearchElementHelper.isElement(proposal)) {
            total /= nbrElements;
         }
      }
      return total;
   }

   private float getFullCombiningPricingSolutionPrice(
         CombiningPricingSolution combiningPricingSolution) {
      float total = 0;
      Iterator<PricingSolution> pricingSolutionsIt = combiningPricingSolution
            .getPricingSolutionsIterator();
      while (pricingSolutionsIt.hasNext()) {
         PricingSolution pricingSolution = pricingSolutionsIt.next();
         total += getCachedPriceAmount(pricingSolution);
      }
      return total;
   }

   private float getCachedPriceAmount(PricingSolution pricingSolution) {
      Float price = m_priceCache.get(pricingSolution);
      if (price == null) {
         price = PricingSolutionHelperAS.getPriceAmount(pricingSolution, getCurrency(pricingSolution), m_context, true, true);
         m_priceCache.put(pricingSolution, price);
      }
      return price.floatValue();
   }

   /**
    * The argument is ignored; returning one fixed currency keeps cached amounts comparable across
    * all proposals.
    */
   private String getCurrency(PricingSolution pricingSolution) {
      /*
       * Prices are always computed in EUR, whatever the currency of the pricing solution.
       */
      return "EUR";
   }

}
