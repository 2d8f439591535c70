package com.dalrotia.ocg.standard.business.travelshopper.service.availability.analyze;

import com.dalrotia.ocg.framework.servicelocator.ObjectFactoryService;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.FareDrivenAvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.price.PriceAmount;
import com.dalrotia.ocg.objectmodel.helper.middleware.response.AvailabilityProposalGroupingNavigator;
import com.dalrotia.ocg.objectmodel.helper.middleware.response.DefaultAvailabilityProposalNavigator;
import com.dalrotia.ocg.objectmodel.helper.middleware.response.DefaultProposalGroupingNavigator;
import com.dalrotia.ocg.objectmodel.helper.travelshopper.TravelShopperProposalGroupingNavigator;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityProposalGrouping;
import com.dalrotia.ocg.objectmodel.middleware.response.DayProposal;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;
import com.dalrotia.ocg.standard.business.common.objectmodel.common.price.PriceAmountComparator;
import com.dalrotia.ocg.standard.business.common.objectmodel.middleware.response.IFareDrivenAvailabilityProposalHelper;
import com.dalrotia.ocg.standard.business.travelshopper.config.Configuration;
import com.dalrotia.ocg.standard.business.travelshopper.config.SiteContextConfiguration;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.AvailabilityOutput;

import java.util.Collection;
import java.util.Iterator;

/**
 * Helper class that get the minimal prices of an Availability Output.
 */
public abstract class HardcoreLowestFare
{
   /**
    * Get the minimal price for an AvailabilityOutput.
    * @param response AvailabilityOutput containing AvailabilityProposalGrouping.
    * @param context Context of the scanning process (Configuration).
    * @param product restricts the lowest Fare computation to a given product type.
    * @return minimal price (or null if none).
    * @throws LowestFareScanningException for any exception.
    */
   public static PriceAmount getMinPrice (AvailabilityOutput response, ProductTypeEnum product, Configuration context)
      throws LowestFareScanningException
   {
      // A null or unsuccessful response throws. A successful one with no priced proposal returns
      // null.
      if (response != null && response.isSuccess ())
      {
         CodeDescriptor globalCurrency = response.getAvailabilityOutput ().getGlobalCurrency ();
      
         PriceAmountComparator comparator = null; 
         
         try
         {
            // The context must be a SiteContextConfiguration, or the cast throws a
            // ClassCastException that is not wrapped. Only an IllegalArgumentException from the
            // comparator becomes a LowestFareScanningException.
            comparator = new PriceAmountComparator (globalCurrency, 
                 ((SiteContextConfiguration)context).getSiteContext ());
         }
         catch (IllegalArgumentException e)
         {
            throw new LowestFareScanningException
               ("TravelShopper was unable to create a '" + PriceAmountComparator.class.getName () + "' object.", e);
         }
          
         PriceAmount minPrice = getMinPrice (response.getAvailabilityOutput (), product, comparator);
         
         //Set the currency in case it is not already defined
         if (minPrice != null && minPrice.getCurrency () == null)
            minPrice.setCurrency (globalCurrency);
         
         return minPrice;
      }
      else
         throw new LowestFareScanningException
         ("Lowest fare cannot be computed due to a null or failure availability output.");

   }
   
   /**
    * Get the minimal price for an efficient availability.
    * @param availOutput Efficient availabilityOutput containing AvailabilityProposalGrouping.
    * @param context Context of the scanning process (Configuration).
    * @return minimal price (or null if none).
    * @throws LowestFareScanningException for any exception.
    */
   public static PriceAmount getMinPrice(
      com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityOutput availOutput,
      Configuration context)
      throws LowestFareScanningException
   {
      // Unlike the overload above, only null is rejected, and no success check is made before
      // scanning.
      if (availOutput == null)
         throw new LowestFareScanningException
            ("Lowest fare cannot be computed due to a null availability output.");
         
      CodeDescriptor globalCurrency = availOutput.getGlobalCurrency ();
         
      PriceAmountComparator comparator = null;
      
      try
      {
         comparator = new PriceAmountComparator (globalCurrency,
                 ((SiteContextConfiguration)context).getSiteContext ());
      }
      catch (IllegalArgumentException e)
      {
         throw new LowestFareScanningException
         ("TravelShopper was unable to create a '" + PriceAmountComparator.class.getName () + "' object.", e);
      }
          
      PriceAmount minPrice = getMinPrice (availOutput, comparator);
      if( minPrice != null )
      {
         // An amount without its own currency is taken to be in the output's global currency, the
         // same one the comparator was built with.
         if( minPrice.getCurrency () == null )
         {
            minPrice.setCurrency (globalCurrency);
         }
      }
      
      return minPrice; 
   }
   
   /**
    * Get the lowest fare of a dayProposal in its main currency.
    * @param dayProposal dayProposal of the lowest fare.
    * @param context Context of the scanning process (Configuration).
    * @param mainCurrency main currency.
    * @return Lowest fare proposal.
    * @throws LowestFareScanningException because no comparator could be built.
    */
   public static AvailabilityProposal getCheapestSolution(DayProposal dayProposal, Configuration context,
      CodeDescriptor mainCurrency) throws LowestFareScanningException
   {
      FareDrivenAvailabilityProposal cheapestAvailProposal = null;

      // An empty day throws rather than returning null, so a null result here only comes from
      // proposals that are all null.
      if (dayProposal == null || dayProposal.isProposalsEmpty())
      {
         throw new LowestFareScanningException(
               "Lowest fare cannot be computed due to a null or failure availability output.");
      }

      PriceAmountComparator comparator = null;
      try
      {
         comparator = new PriceAmountComparator(mainCurrency, ((SiteContextConfiguration) context).getSiteContext());
      }
      catch (IllegalArgumentException e)
      {
         throw new LowestFareScanningException("TravelShopper was unable to create a '"
                  + PriceAmountComparator.class.getName() + "' object.", e);
      }

      for (Iterator it = dayProposal.getProposalsIterator(); it.hasNext();)
      {
         // Every proposal of the day must be fare driven. getPrice skips other proposals, but this
         // cast throws ClassCastException instead.
         FareDrivenAvailabilityProposal availProposal = (FareDrivenAvailabilityProposal) it.next();
         cheapestAvailProposal = cheapestProposalAssignment(cheapestAvailProposal, availProposal, comparator, context,
               mainCurrency);
      }

      return cheapestAvailProposal;
   }

   /**
    * Get current and available cheapest proposal, relying on comparator
    * @param currentCheapest Current cheapest proposal
    * @param candidateCheapest Current available cheapest proposal
    * @param comparator Comparator
    * @param config Context of the scanning process (Configuration).
    * @param mainCurrency main currency.
    * @return cheapest fare
    */
   private static FareDrivenAvailabilityProposal cheapestProposalAssignment(
      FareDrivenAvailabilityProposal currentCheapest, FareDrivenAvailabilityProposal candidateCheapest,
      PriceAmountComparator comparator, Configuration config, CodeDescriptor mainCurrency)
   {
      if (candidateCheapest == null)
      {
         return currentCheapest;
      }
      if (currentCheapest == null)
      {
         return candidateCheapest;
      }
      SiteContext siteContext = ((SiteContextConfiguration) config).getSiteContext();
      // A null main currency passes a null code to the helper.
      String codeCurrency = (mainCurrency != null) ? mainCurrency.getCode() : null;
      // The helper is looked up through the factory on every call, so once per proposal after the
      // first.
      IFareDrivenAvailabilityProposalHelper availabilityProposalHelper = 
         ObjectFactoryService.instance(IFareDrivenAvailabilityProposalHelper.class);
      Collection currentAmounts = availabilityProposalHelper.calculatePrices(currentCheapest, codeCurrency, siteContext);
      Collection candidateAmounts = availabilityProposalHelper.calculatePrices(candidateCheapest, codeCurrency, siteContext);
      PriceAmount minPriceFromCurrent = getMinPrice(currentAmounts, comparator);
      PriceAmount minPriceFromCandidate = getMinPrice(candidateAmounts, comparator);
      // Only a strictly lower price wins, so on equal prices the proposal seen first in the
      // iteration stays the cheapest. Either minimum may be null when the helper returns no
      // prices, and the comparator then receives that null.
      if (comparator.compare(minPriceFromCandidate, minPriceFromCurrent) < 0)
      {
         return candidateCheapest;
      }
      return currentCheapest;
   }
   
   /**
    * Get the minimal price for an AvailabilityOutput.
    * @param response AvailabilityOutput containing AvailabilityProposalGrouping.
    * @param context Context of the scanning process (Configuration).
    * @return minimal price (or null if none).
    * @throws LowestFareScanningException for any exception.
    */
   public static PriceAmount getMinPrice (AvailabilityOutput response, Configuration context)
      throws LowestFareScanningException
   {
      // No product restriction is requested, so a null product is passed on to the navigator.
      return getMinPrice(response, null, context);
   }
   
   /**
    * Get the minimal price for an availability.
    * @param availOutput availabilityOutput containing AvailabilityProposalGrouping.
    * @param comparator Object for comparing two prices.
    * @param product The product type.
    * @return minimal price (or null if none).
    */
   private static PriceAmount getMinPrice (
      com.dalrotia.ocg.objectmodel.travelshopper.response.AvailabilityOutput availOutput,
      ProductTypeEnum product, PriceAmountComparator comparator)
   {
      PriceAmount minPrice = null;
      
      // Grouping navigation is limited to the one requested product. When called through the
      // overload without a product, the array holds a single null element.
      TravelShopperProposalGroupingNavigator navigator =
         new TravelShopperProposalGroupingNavigator(new ProductTypeEnum[] {product});
      
      for (Iterator it = availOutput.getProposalGroupingsIterator(); it.hasNext();)
         minPrice = minPriceAssignment (minPrice, 
            getMinPrice ((AvailabilityProposalGrouping)it.next (), navigator, comparator), comparator);
      
      return minPrice;
   }

   /**
    * Get the minimal price for an efficient availability.
    * @param availOutput efficient availabilityOutput containing AvailabilityProposalGrouping.
    * @param comparator Object for comparing two prices.
    * @return minimal price (or null if none).
    */
   private static PriceAmount getMinPrice (
      com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityOutput availOutput,
      PriceAmountComparator comparator)
   {
      PriceAmount minPrice = null;
      
      DefaultProposalGroupingNavigator navigator = new DefaultProposalGroupingNavigator();
      
      if (!availOutput.isResponsesEmpty())
      {
         Iterator itResponse = availOutput.getResponsesIterator();
         while (itResponse.hasNext())
         {
            ProviderAvailabilityOutput response = (ProviderAvailabilityOutput)itResponse.next();
            if (!response.isPanelsEmpty())
            {
               Iterator itPanel = response.getPanelsIterator();
               while (itPanel.hasNext())
               {
                  // Panel is handed to the grouping overload, so it must stay assignable to
                  // AvailabilityProposalGrouping. Each panel's minimum is folded in, and a panel
                  // without any priced proposal contributes null, which is ignored.
                  minPrice = minPriceAssignment(minPrice,
                     getMinPrice ((Panel)itPanel.next (), navigator, comparator), comparator);
               }
            }
         }
      }      
      
      return minPrice;
   }

   /**
    * Get the minimal price for a given AvailabilityProposalGrouping.
    * @param group Availability Proposal Grouping.
    * @param groupNavigator Navigator defining how to navigate into groups to keep only one product.
    * @param comparator Object for comparing two prices.
    * @return minimal price (or null if none).
    */
   private static PriceAmount getMinPrice (
      AvailabilityProposalGrouping group, AvailabilityProposalGroupingNavigator groupNavigator,
      PriceAmountComparator comparator)
   {
      PriceAmount minPrice = null;

      DefaultAvailabilityProposalNavigator navigator = new DefaultAvailabilityProposalNavigator
         (groupNavigator);

      Iterator itProposal = navigator.getProposalIterator (group);
      
      // A null iterator from the navigator means the group contributes no price.
      if (itProposal != null)
         while (itProposal.hasNext ())
         {
            AvailabilityProposal proposal = (AvailabilityProposal)itProposal.next();
            minPrice = minPriceAssignment (minPrice, getPrice (proposal, comparator), comparator);
         }  

      return minPrice;
   }
   
   /**
    * Get the price from a proposal (note that the proposal must be FareDriven in order to have pricing).
    * @param proposal The proposal in which price is calculated.
    * @param comparator Object for comparing two prices.
    * @return minimal price (or null if none).
    */
   private static PriceAmount getPrice (AvailabilityProposal proposal, PriceAmountComparator comparator)
   {
      //Only fare driven proposals carry pricings.
      if (!(proposal instanceof FareDrivenAvailabilityProposal))
         return null;
      
      PriceAmount minPrice = null;
      
      for (Iterator itPricing = ((FareDrivenAvailabilityProposal)proposal).getPricingsIterator ();
         itPricing.hasNext ();)
      {
         PricingSolution pricing = (PricingSolution)itPricing.next(); 
         // Pricings without a price are skipped. A null amount is also ignored by
         // minPriceAssignment, so a proposal with no priced pricing yields null.
         if( pricing.getPrice() != null )
         {
            minPrice = minPriceAssignment(minPrice, pricing.getPrice().getAmount(), comparator);
         }
      }
      
      return minPrice;
   }

   /**
    * Manage the PriceAmount assignment.
    * @param currentMinPrice Current minimal price.
    * @param candidateMinxPrice New minimal price candidate.
    * @param comparator Object for comparing two prices.
    * @return The lowest price from the two.
    */
   private static PriceAmount minPriceAssignment (
      PriceAmount currentMinPrice, PriceAmount candidateMinxPrice, PriceAmountComparator comparator)
   {
      // The else binds to the inner if. A null candidate never replaces the current value. A
      // candidate wins only when no minimum exists yet or it compares strictly lower, so on a tie
      // the earlier price is kept.
      if (candidateMinxPrice != null)
         if (currentMinPrice == null)
            return candidateMinxPrice;
         else if (comparator.compare (candidateMinxPrice, currentMinPrice) < 0)
            return candidateMinxPrice;
      
      return currentMinPrice;
   }
   
   /**
    * Get the cheapest solution
    * @param prices Collection of prices to compare
    * @param comparator Comparator to compare
    * @return The cheapest solution
    */
   private static PriceAmount getMinPrice(Collection prices, PriceAmountComparator comparator)
   {
      PriceAmount minPrice = null;
      // The first element is taken unchecked even if it is null, and a later non-null price then
      // replaces it. Example: [null, 120, 90] gives 90, while [120, null] gives 120.
      if (prices != null && prices.size() > 0)
      {
         Iterator priceIterator = prices.iterator();
         minPrice = (PriceAmount) priceIterator.next();
         while (priceIterator.hasNext())
         {
            PriceAmount candidateMinPrice = (PriceAmount) priceIterator.next();
            minPrice = minPriceAssignment(minPrice, candidateMinPrice, comparator);
         }
      }
      return minPrice;
   }
}
