package com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.specialcase;

import com.dalrotia.ocg.objectmodel.common.price.PriceAmount;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityOutput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput;
import com.dalrotia.ocg.standard.business.common.objectmodel.common.price.PriceAmountComparator;
import com.dalrotia.ocg.standard.business.travelshopper.AssertionFailedHandler;
import com.dalrotia.ocg.standard.business.travelshopper.config.Configuration;
import com.dalrotia.ocg.standard.business.travelshopper.config.SiteContextConfiguration;
import com.dalrotia.ocg.standard.business.travelshopper.framework.CurrencyConverter;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.command.AvailabilityCommand;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.config.ConnectorManager;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.config.UnknownConnectorException;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.command.ConnectorCommand;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.analyze.HardcoreLowestFare;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.analyze.LowestFareScanningException;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.CommandOrchestrator;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.CommandResponse;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Runs two steps. The non-webfares commands go first. The webfares commands then go with a max
 * price taken from the lowest hard price in the first step's responses.
 */
public class WebFaresMaxPrice implements SpecialCase,
      CommandOrchestrator
{

   /**
    * {@inheritDoc}
    * <ul>
    * <li>nothing to do
    * </ul>
    */
   @Override
   public AvailabilityInput updateInitialInput(AvailabilityInput input, Configuration config)
   {
      return input;
   }

   /*
    * (non-Javadoc)
    * @see com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.specialcase.
    *      SpecialCase#getOrchestrator()
    */
   /**
    * {@inheritDoc}
    * <ul>
    * <li>return <code>this</code>
    * </ul>
    */
   @Override
   public CommandOrchestrator getOrchestrator()
   {
      return this;
   }

   /*
    * (non-Javadoc)
    * @see com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.CommandOrchestrator#setInitialCommands(java.util.Collection)
    */
   /**
    * {@inheritDoc}
    * <ul>
    * <li>initialize the <code>step</code> to 0 (the initial one)
    * <li>if there is no commands (null) then nothing
    * <li>else we split commands in two part
    * <ul>
    * <li>webfares commands
    * <li>other commands
    * </ul>
    * </ul>
    */
   @Override
   public void setInitialCommands(Collection commands)
   {
      // The step is reset on every call. When commands is null, both lists keep the values they
      // already had.
      step = 0;
      if ((commands != null))
      {
         otherCommands = new LinkedList();
         webfareCommands = new LinkedList();
         Iterator it = commands.iterator();
         while (it.hasNext())
         {
            ConnectorCommand cmd = (ConnectorCommand) it.next();
            try
            {
               // Commands are split by the product type of their connector. A command whose
               // connector is unknown is added to neither list.
               if (ProductTypeEnum.WEBFARES.equals(ConnectorManager.getInstance()
                     .getProductTypeByConnector(cmd
                           .getProviderConnectorID())))
               {
                  // web fares
                  webfareCommands.add(cmd);
               }
               else
               {
                  otherCommands.add(cmd);
               }
            }
            catch (UnknownConnectorException e)
            { // impossible
               AssertionFailedHandler.shouldNeverHappen(this, e);
            }
         }
      }
   }

   private int step = 0;

   private Collection webfareCommands = null;

   private Collection otherCommands = null;

   /**
    * {@inheritDoc}
    * <ul>
    * <li>if current step is 0
    * <ul>
    * <li>increment the step
    * <li>if <code>otherCommands</code> size is greater than zero then we will start with these
    * commands otherwise returns the webfares commands
    * </ul>
    * <li>else if current step is 1 (which means that we finished the first step)
    * <ul>
    * <li>increment the step
    * <li>if <code>otherCommands</code> size is zero then we don't go in second step (return null)
    * <li>else if <code>webfaresCommands</code> size is zero then don't go in second step
    * <li>else go in second step filtering only available webfares (see
    * {@link #updateWebFaresCommands(Collection, Configuration)} first)
    * </ul>
    * <li>in the other case return null
    * </ul>
    */
   @Override
   public Collection getNextStepCommands(Collection previousResponses, Configuration config)
   {
      if (step == 0)
      {
         ++step;
         // With no other commands, the webfares commands go out in the first step with no cap.
         // Step 1 then returns null because otherCommands is empty.
         return ((otherCommands != null) && (otherCommands.size() > 0)) ? otherCommands : webfareCommands;
      }
      else if (step == 1)
      {
         ++step;
         // The capped webfares step only happens when both lists are non-empty.
         if (otherCommands == null || otherCommands.size() == 0) return null;

         if (webfareCommands == null || webfareCommands.size() == 0) return null;

         // previousResponses are the responses to the other commands sent in step 0.
         updateWebFaresCommands(previousResponses, config);

         // This may be null if updateWebFaresCommands dropped the webfares step because of a zero
         // price.
         return webfareCommands;
      }
      return null;
   }

   /**
    * Update the <code>webfareCommands</code>, adding a <code>maxPrice</code>
    * (see {@link PricingOption#getMaxPrice()}) to each
    * <code>availability requests</code>
    * <p>
    * Steps :
    * <ol>
    * <li>scanning <code>previousResponses</code> for lowest <b>Hard</b>PriceAmount
    * <li>if found apply a margin (add taxes and remove a certain value
    * {@link #applyMargin(PriceAmount, Configuration)})
    * <li>scan <code>webfareCommands</code> for limiting max price with max (resulting the
    * preceding steps)
    * </ol>
    *
    * @param previousResponses
    * @param config
    */
   private void updateWebFaresCommands(Collection previousResponses, Configuration config)
   {
      PriceAmount minPrice = null;
      // config must be a SiteContextConfiguration, or this cast throws ClassCastException.
      PriceAmountComparator comparator = new PriceAmountComparator(((SiteContextConfiguration) config).getSiteContext());
      Iterator responsesIterator = previousResponses.iterator();
      while (responsesIterator.hasNext())
      { // first loop for lowest hard price
         CommandResponse response = (CommandResponse) responsesIterator.next();
         AvailabilityOutput output = response.getResponse().getAvailabilityOutput();
         if (output != null)
         {
            try
            {
               // Keeps the lowest price across all responses. On a tie the first one found stays.
               PriceAmount price = HardcoreLowestFare.getMinPrice(output, config);
               if (price != null)
               {
                  if (minPrice == null)
                  {
                     minPrice = price;
                  }
                  else if (comparator.compare(price, minPrice) < 0)
                  {
                     minPrice = price;
                  }
               }
            }
            catch (LowestFareScanningException e)
            {
               // responses whose lowest fare cannot be scanned are skipped
            }
         }
      }
      if (minPrice != null)
      { // then apply a select
         // minPrice is changed in place: it becomes base + taxes - margin, clamped at 0, and its
         // taxes are set to null.
         applyMargin(minPrice, config);

         if (minPrice.getBaseAmount().floatValue() == 0f)
         {
            // we remove this step (0, 0) not accepted by webfares
            this.webfareCommands = null;
         }
         else
         {
            Iterator it = webfareCommands.iterator();
            while (it.hasNext())
            {
               ConnectorCommand command = (ConnectorCommand) it.next();
               // The request held inside each webfares command is changed in place, so the
               // commands returned next carry the new price options.
               com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput input = (com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput) ((AvailabilityCommand) command.getCommand())
                     .getRequest();
               if (!input.isRequestsEmpty())
               {
                  Iterator itRequest = input.getRequestsIterator();
                  while (itRequest.hasNext())
                  {
                     ProductPreference pref = (ProductPreference) itRequest.next();
                     PricingOption pricingOption = pref.getPricingOption();

                     if (pricingOption == null)
                     {
                        pricingOption = new PricingOption();
                        pref.setPricingOption(pricingOption);
                     }

                     Float maxPrice = pricingOption.getMaxPrice();

                     // An existing max price that has a currency is only ever lowered. A max price
                     // without a currency is overwritten.
                     if ((maxPrice != null) && (pricingOption.getMinMaxPriceCurrencyCode() != null))
                     {
                        if (!pricingOption.getMinMaxPriceCurrencyCode().equals(minPrice.getCurrency().getCode()))
                        {
                           // The existing max is converted into minPrice's currency. If no rate is
                           // found, it is compared unconverted. Example: 500 EUR at 1.1 gives 550
                           // USD, so a 480 USD minPrice replaces it.
                           Float rate = CurrencyConverter.getExchangeRate(
                                            pricingOption.getMinMaxPriceCurrencyCode(),
                                            minPrice.getCurrency().getCode(),
                                            ((SiteContextConfiguration) config).getSiteContext());
                           if (rate != null)
                           {
                              maxPrice = new Float(maxPrice.floatValue() * rate.floatValue());
                           }
                        }

                        // Auto-unboxing of the Float values. An existing cap at or below the
                        // computed price is kept unchanged.
                        if (minPrice.getBaseAmount() < maxPrice)
                        {
                           pricingOption.setMaxPrice(minPrice.getBaseAmount());
                           pricingOption.setMinMaxPriceCurrencyCode(minPrice.getCurrency().getCode());
                        }
                     }
                     else
                     {
                        pricingOption.setMaxPrice(minPrice.getBaseAmount());
                        pricingOption.setMinMaxPriceCurrencyCode(minPrice.getCurrency().getCode());
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Apply a profit margin to <code>maxPrice</code> since we are looking for better deals than GDS
    * <p>
    * Steps :
    * <ol>
    * <li>retrieve the margin
    * <li>formalize both price
    * <li>convert the margin in <code>maxPrice</code>'s currency if needed
    * <li>add the taxes (to encourage the web fare) to <code>maxPrice</code>
    * <li>remove the margin
    * <li>if negative value (0 sinon)
    * </ol>
    *
    * @param maxPrice
    * @param config
    */
   private void applyMargin(PriceAmount maxPrice, Configuration config)
   {
      // Example: base 300, taxes 50, margin 20 gives a cap of 330 in the price's currency.
      PriceAmount margin = retrieveMargin(config);
      String currencyMaxPrice = maxPrice.getCurrency().getCode();
      String currencyMargin = margin.getCurrency() != null ? margin.getCurrency().getCode() : null;
      float marginAmount = margin.getBaseAmount();
      // A margin with no currency is taken to be in the price's currency already. If no exchange
      // rate is found, the amount is used unconverted.
      if ((currencyMargin != null) && (!currencyMargin.equals(currencyMaxPrice)))
      {
         Float exRate = CurrencyConverter.getExchangeRate(currencyMargin,
                                                          currencyMaxPrice,
                                                          ((SiteContextConfiguration) config).getSiteContext());
         if (exRate != null)
         {
            marginAmount *= exRate.floatValue();
         }
      }
      float price = maxPrice.getBaseAmount();
      if (maxPrice.getTotalTaxes() != null)
      {
         price += maxPrice.getTotalTaxes().floatValue();
      }
      price -= marginAmount;

      // A zero result causes the caller to drop the webfares step entirely.
      if (price < 0f)
      {
         price = 0f;
      }
      maxPrice.setBaseAmount(new Float(price));
      // Taxes are cleared because the base amount now holds the all-in cap.
      maxPrice.setTotalTaxes(null);
   }

   /**
    * Retrieve the configuration value
    * @param config
    */
   private PriceAmount retrieveMargin(Configuration config)
   {
      PriceAmount margin = new PriceAmount();
      margin.setBaseAmount(new Float(config.getWebfaresMinSavings()));
      return margin;
   }

   /**
    * {@inheritDoc} <br>
    * FALSE
    */
   @Override
   public boolean canHandleValidationFailure()
   {
      return false;
   }

}
