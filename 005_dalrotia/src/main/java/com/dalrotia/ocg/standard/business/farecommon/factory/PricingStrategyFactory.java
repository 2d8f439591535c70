/*
 * Chooses the pricing strategy object for a fare request, as PNR pricing, informative pricing,
 * partial refund, fake pricing or ticket changer pricing. getPricingStrategy first copies its
 * arguments into instance fields, because every private check below reads those fields rather than
 * taking parameters. For hybrid carriers it then rewrites the fare options and trip list pricing
 * source before any choice is made, so later checks see the forced mode. The branches run in a
 * fixed order and the first match wins. Some strategy instances are cached in fields and returned
 * again on later calls to the same factory.
 */
package com.dalrotia.ocg.standard.business.farecommon.factory;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.common.api.GDSTool;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.command.price.strategy.FakePricingStrategy;
import com.dalrotia.ocg.standard.business.fare.command.price.strategy.NonIntegratedInformativePricingStrategy;
import com.dalrotia.ocg.standard.business.fare.command.price.strategy.PartialRefundInformativePricingStrategy;
import com.dalrotia.ocg.standard.business.fare.command.price.strategy.TYModeInformativePricingStrategy;
import com.dalrotia.ocg.standard.business.fare.command.price.strategy.TicketChangerFromPnrInformativePricingStrategy;
import com.dalrotia.ocg.standard.business.fare.command.price.strategy.TicketChangerStandAloneInformativePricingStrategy;
import com.dalrotia.ocg.standard.business.fare.command.price.strategy.TicketChangerUpgradePricingStrategy;
import com.dalrotia.ocg.standard.business.fare.command.price.strategy.TicketChangerUpgradeWaitListPricingStrategy;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsCommon;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.command.price.strategy.PricingStrategyInterface;
import com.dalrotia.ocg.standard.business.farecommon.entity.ApplicableFee;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.FareTools;
import com.dalrotia.ocg.standard.business.farecommon.util.PTCTools;
import com.dalrotia.ocg.standard.business.pnrpricing.command.price.strategy.BackendRepriceAndBookStrategy;
import com.dalrotia.ocg.standard.business.pnrpricing.command.price.strategy.PnrItineraryAndBookPricingStrategy;
import com.dalrotia.ocg.standard.business.pnrpricing.command.price.strategy.PnrPricingStrategy;
import com.dalrotia.ocg.standard.business.pnrpricing.command.price.strategy.TicketChangerPricingStrategy;
import com.dalrotia.ocg.standard.business.pnrpricing.command.price.strategy.TicketlessAccessPnrPricingStrategy;
import com.dalrotia.ocg.standard.util.fare.DispatcherTool;

import java.util.Iterator;
import java.util.List;

/**
 * One factory instance holds per-request state in its fields, so two requests priced at once
 * through the same instance would overwrite each other's context.
 */
public class PricingStrategyFactory
{
  
   /**
    * Used only for warnings that explain why the TIPNRQ mode is rejected, and each call is guarded
    * by isWarnEnabled.
    */
   private static final Logger s_logger = 
       LoggerFactory.getLogger(PricingStrategyFactory.class);
   
   //This parameter enable the TIPNRQ usage for resident fare only
   private static final String IS_TIPNRQ_ENABLE = "SITE_IS_TIPNRQ_ENABLE" ;
   
   /**
    * This pricing strategy is returned for informative pricing when the non integrated
    * TIPNRQ mode cannot be used.
    */
   private transient PricingStrategyInterface m_tyModeInformativePricingStrategy = null ;
   
   /**
    * This pricing strategy is returned for informative pricing of a multi GDS booking
    * when the MGDS faring parameter is active.
    */
   private transient PricingStrategyInterface m_nonIntegratedInformativePricingStrategy = null ;
   
   /**
    * This pricing strategy is returned when PNR pricing is requested.
    */
   private transient PricingStrategyInterface m_pnrPricingPricingStrategy = null ;
   
   /**
    * This pricing strategy is returned for ATC upgrade pricing request.
    */
   private transient TicketChangerUpgradePricingStrategy m_ticketChangerUpgradePricingStrategy = null;
   
   /**
    * Flow signature of the current pricing request.
    */
   private transient FlowSignature m_flowSignature = null ;
   
   /**
    * Set on each getPricingStrategy call; the helper checks read fare options, tax, surcharge and
    * backpricing data from it.
    */
   private transient FareCommandsCommon m_fareCommandsAndOptions = null ;
   
   /**
    * Set on each getPricingStrategy call; gives the site context used for every site parameter
    * lookup, and the flow settings.
    */
   private transient FareContext m_fareContext = null ;
   
   /**
    * Unlike the other fields this one is not transient; it is overwritten on each call and read by
    * isComplexDiscount, isDiscountRequested and the PSR and PTC checks.
    */
   private TripList m_tripList ;
   
   /**
    * Method that returns the suitable pricing strategy for following parameter
    * @param tripList , the trip list which contains the TIPNRQ data
    * @param flowSignature , the flow signature which contains TIPNRQ information
    * @param fareCommandsAndOptions , contains the complete flow information
    * @param isPnrPricing defines if the pricing is for a PNR pricing or an informative pricing.
    * @throws FareFunctionalException
    */
   public PricingStrategyInterface getPricingStrategy
   (FareContext fareContext, TripList tripList, FlowSignature flowSignature, FareCommandsCommon fareCommandsAndOptions,
             boolean isPnrPricing, List<Traveller> listTraveller, boolean isPartialPricing)
          throws FareFunctionalException
   {
      // These four assignments must come before any helper call, because every helper reads the
      // fields and not the arguments.
      m_tripList = tripList ;
      m_fareContext = fareContext ;
      m_flowSignature = flowSignature ;
      m_fareCommandsAndOptions = fareCommandsAndOptions ;
      
        // Flow flags are read once here and combined below; for example isATC true and
        // isPnrPricing false reaches the informative branch and returns
        // TicketChangerFromPnrInformativePricingStrategy, unless isUnusedTicketATC is also true.
        boolean isATC = m_fareContext.settings().isTicketChangerFlow();
        boolean isATCUpgrade = m_fareContext.settings().isATCUpgradeFlow();
        // The waitlist case is a subset of the upgrade case: it needs isATCUpgrade and a non-null
        // flow signature carrying the waitlist feature.
        boolean isATCUpgradeWaitlist = isATCUpgrade &&
                                    flowSignature != null &&
                                    flowSignature.containsFeature(FlowSignature.FEATURE_TICKET_CHANGER_UPGRADE_WITH_MILES_CONFIRM_WAITLIST);
        // An unused-ticket flow is handled like ATC for PNR pricing, and it gets its own
        // stand-alone informative strategy.
        boolean isUnusedTicketATC = m_fareContext.settings().isUnusedTicketWithATC() ;

        // The GDS code decides two paths: "1A" enables the ticket changer strategies, and "XX"
        // marks a multi GDS booking. For "XX", isAmadeusGds is false, so every ticket changer
        // branch is skipped.
        String currentGDS = GDSTool.getCurrentGDS(m_fareContext.getSiteContext()) ;
        boolean isAmadeusGds = "1A".equals(currentGDS) ;
         //Indicates if we are facing the case of multi GDS booking
        boolean isMultiGdS = "XX".equals(currentGDS) ;
         //If this parameter is set to true, it means that we will have to use the specific
         //strategy NonIntegratedInformativePricingStrategy
         boolean isMGDSFaring = FareDatabaseHandler.getBooleanParameter(m_fareContext.getSiteContext(), "SITE_XX1_NON_INTGR_FARING") ;


        //------------------------------------------------------------------------------------------------------------------------------------
        //For hybrid carriers, the forced pricing mode is set before the strategy is chosen
        //------------------------------------------------------------------------------------------------------------------------------------
        if(fareCommandsAndOptions.isHybridCarrier())
        {
            // Must run before the choice because it may set forced GDS pricing, clear corporate
            // options or set the trip list pricing source to "GDF", and the informative check
            // later reads that pricing source.
            CheckForcedPricingRequired(tripList,flowSignature,fareCommandsAndOptions);
        }

        // A partial refund takes precedence over every other flow, including fake pricing and the
        // target partner check below.
        if (DispatcherTool.isPartialRefundFlow(flowSignature)) {
            // Informative partial refund gets its own strategy, while PNR pricing for a partial
            // refund reuses the ticket changer PNR strategy.
            if (!isPnrPricing) {
                 return new PartialRefundInformativePricingStrategy();
            }

            // A new instance is built on each call here, unlike the cached PNR and upgrade
            // strategies.
            return new TicketChangerPricingStrategy();
        }

        // Plain PNR pricing (not ATC, not upgrade) with target partner flights is rejected unless
        // SITE_PNR_PRIC_FULL_TPCBRQ is set; when that parameter is set the request instead reaches
        // the full TPCBRQ branch further down.
        if (!isATC && ! isATCUpgrade && isPnrPricing && fareCommandsAndOptions.getFareOptions().isTargetPartnerFlights() && 
                !FareDatabaseHandler.getBooleanParameter(m_fareContext.getSiteContext(),"SITE_PNR_PRIC_FULL_TPCBRQ"))
        {
            throw new IncompatiblePricingStrategyException("pricing strategy incompatible with the target partner flights option",
                      new EventLogItem(13,"PRICING STRATEGY INITIALIZATION"));
        }

        //Fake pricing flow
        if(isFakePricing())
        {
            // Checked after partial refund and the target partner rejection, so a fake pricing
            // flow still fails there first.
            return new FakePricingStrategy() ;
        }
        
        //Strategy for reprice and book action done from backend
        if(isPnrPricing && m_fareContext.settings().isPricingByBackendPicingOptions())
        {
        	// A backend reprice and book request takes this strategy before any of the
        	// itinerary-and-book or ticket changer checks, whatever the ATC flags are.
        	return new BackendRepriceAndBookStrategy();
        }

        // The four following branches all return PnrItineraryAndBookPricingStrategy for plain PNR
        // pricing; they differ only in what triggers them, and this first one also changes the
        // fare options.
        if(!isATC && !isATCUpgrade && isPnrPricing && fareContext.settings().isPricingWithPublishedMiles() && 
                FareDatabaseHandler.getBooleanParameter(m_fareContext.getSiteContext(), "SITE_PNR_PRIC_WITH_TPCBRQ"))
        {
           // The award publishing carrier comes from a site parameter and is written into the
           // shared fare options, so the returned strategy and any later reader see it.
           fareCommandsAndOptions.getFareOptions().setAwardPublishingCarrier(FareDatabaseHandler.getStringParameter(fareContext.getSiteContext(), "SITE_PUBLISH_MILES_AIRLIN"));
           fareCommandsAndOptions.getFareOptions().setPricingWithPublishedMiles(true);
           // isPartialPricing is passed through so the strategy knows whether only part of the
           // booking is priced.
           return new PnrItineraryAndBookPricingStrategy(isPartialPricing) ;
        }

        // A PTC per segment override forces the itinerary-and-book strategy without any site
        // parameter check.
        if(!isATC && !isATCUpgrade && isPnrPricing && isPricingWithPTCPerSegmentRequested())
        {
           return new PnrItineraryAndBookPricingStrategy(isPartialPricing) ;
        }

        // Reached for target partner flights too, since the check above let them through only when
        // this parameter is true.
        if(!isATC && !isATCUpgrade && isPnrPricing && FareDatabaseHandler.getBooleanParameter(m_fareContext.getSiteContext(), "SITE_PNR_PRIC_FULL_TPCBRQ"))
        {
           return new PnrItineraryAndBookPricingStrategy(isPartialPricing) ;
        }

        // Applies only to an on hold confirmation repriced from input with a list of pricing
        // options, and only when TPCBRQ pricing is enabled for the site.
        if(!isATC && !isATCUpgrade && isPnrPricing && 
                isOnHoldPNRRepricingByInput(flowSignature, fareCommandsAndOptions) && 
                FareDatabaseHandler.getBooleanParameter(m_fareContext.getSiteContext(), "SITE_PNR_PRIC_WITH_TPCBRQ"))
        {
           return new PnrItineraryAndBookPricingStrategy(isPartialPricing) ;
        }

          //------------------------------------------------------------------------------------------------------------------------------------
          //	ATC: ticket changer based on AMADEUS TPCBRQ pricing
          //------------------------------------------------------------------------------------------------------------------------------------

          if( ( isPnrPricing && ( isATC || isUnusedTicketATC ) && isAmadeusGds )
            || ( isATCUpgrade && isAmadeusGds && isPnrPricing ) )
          {
              // Covers PNR pricing on GDS "1A" for ATC, unused-ticket ATC or ATC upgrade; a new
              // instance is returned on each call.
              return new TicketChangerPricingStrategy() ;
          }
          else if(isATCUpgradeWaitlist && isAmadeusGds && !isPnrPricing)
          {
              // Must stay ahead of the plain upgrade branch, because every waitlist request also
              // satisfies isATCUpgrade and would otherwise get the plain upgrade strategy.
              return  new TicketChangerUpgradeWaitListPricingStrategy();
          }
          else if(isATCUpgrade && isAmadeusGds && !isPnrPricing)
          {
            // With a traveller list the cached upgrade strategy is kept across calls; without one
            // a fresh instance replaces the cache each time.
            if(listTraveller != null)
            {
                if(m_ticketChangerUpgradePricingStrategy == null)
                {
                    m_ticketChangerUpgradePricingStrategy = new TicketChangerUpgradePricingStrategy();
                }
            }
            else
            {
                m_ticketChangerUpgradePricingStrategy = new TicketChangerUpgradePricingStrategy();
            }

            // Both paths above leave the field non-null, so this never returns null.
            return m_ticketChangerUpgradePricingStrategy ;
          }
          else if(isPnrPricing)
          {
             // PnrPricingStrategy when the request is fully provider supported and not ticketless
             // access, otherwise the ticketless access one. The cached instance is reused only
             // while later calls need the same kind of strategy.
             boolean isFullPnrPricing = !isTicketlesAccessPricing(fareCommandsAndOptions) && fareCommandsAndOptions.isFullyProviderSupported();
             // For example a ticketless access request, or one not fully provider supported,
             // expects TicketlessAccessPnrPricingStrategy; if the cache holds a
             // PnrPricingStrategy, the class comparison fails and a new instance replaces it.
             Class<?> expectedStrategyClass = isFullPnrPricing ? PnrPricingStrategy.class : TicketlessAccessPnrPricingStrategy.class;
             // The exact class is compared, not instanceof, so a cached subclass instance would
             // also be replaced.
             if(m_pnrPricingPricingStrategy == null || m_pnrPricingPricingStrategy.getClass() != expectedStrategyClass)
             {
                //Choose the strategy which is suitable to pricing request.
                m_pnrPricingPricingStrategy = isFullPnrPricing ? 
                                                           new PnrPricingStrategy() : new TicketlessAccessPnrPricingStrategy() ;
             }
             // The same object is returned on later PNR pricing calls of the same kind, so any
             // state it keeps carries over between requests.
             return m_pnrPricingPricingStrategy;
          }
          else //informative pricing requested
          {
             // Unused-ticket ATC is checked before plain ATC, so a flow with both flags gets the
             // stand-alone strategy.
             if(isUnusedTicketATC)
             {
                 return new TicketChangerStandAloneInformativePricingStrategy();
             }
             else if (isATC)
             {
                 // Informative pricing in an ATC flow; non-Amadeus ATC PNR requests do not reach
                 // here because they take the PNR branch above.
                 return new TicketChangerFromPnrInformativePricingStrategy() ;
             }
             //MGDS specific strategy when the MGDS parameter is active and it is a multi GDS booking
             else if(isMGDSFaring && isMultiGdS && !isPnrPricing)
             {
                // Cached and reused across calls, like the TY mode strategy below.
                if(m_nonIntegratedInformativePricingStrategy == null)
                {
                   m_nonIntegratedInformativePricingStrategy = new NonIntegratedInformativePricingStrategy() ;
                }
                return m_nonIntegratedInformativePricingStrategy;
             }
             // The TIPNRQ phase site parameter relaxes the rules: while it is below 1, fare class,
             // fare calculation, fare notes, rebooking, global indicator and validating carrier
             // requests all block TIPNRQ, and below 3 an operating carrier given only by name
             // blocks it too.
             int currentWebEffPhase = FareDatabaseHandler.getIntegerParameter(m_fareContext.getSiteContext(), "SITE_FAR_TIPNRQ_PHASE") ;
             // Read after CheckForcedPricingRequired, which may have set it to "GDF". In the test
             // below, TY mode needs at least one blocking case, no fare rules TIPNRQ feature,
             // fully provider supported flights, and either no hybrid faring or the "GDF" source.
             // Example: an award flow on fully supported flights, not hybrid, gives TY mode.
             String pricingSource = tripList.getPricingSource() ;
             //Cases where the non integrated TIPNRQ pricing cannot be used
             if(((!isNonIntegratedInformativePricingRequired() && !isNonIntegratedInformativePricingActivated())
                     || isCrypticBestPricingRequired()
                     || (currentWebEffPhase < 1 && isPricingByFareClass())
                     || (currentWebEffPhase < 1 && isFareCalculationRequested())
                     || isRawFareCalculationRequested()
                         || (currentWebEffPhase < 1 && isFareNotesPricing())
                         || (currentWebEffPhase < 1 && isCreationForRebooking())
                         || (currentWebEffPhase < 1 && isRebooking())
                         || (currentWebEffPhase < 1 && isPricingWithGlobalIndicator())
                         || (currentWebEffPhase < 1 && hasValidatingCarrier())
                             || isWitholdTaxExemption() ||
                      //Exemption of all taxes is not supported in tipnrq mode
                      isWithHoldTaxOrSurcharge() || isAllTaxesExemption() ||
                         //Case of occasional discount, classic ...
                         isComplexDiscount() ||
                         //Case of the award flow
                         isAwardFlow() || isTicketDesignatorDefined(m_tripList) ||
                         //Discount requested as applicable fee
                         isDiscountRequested() ||
                         //Tax requirement case
                         isTaxesRequirementsDefined() || isSurchargesRequirementsDefined() ||
                         //backpricing case
                         isBackpricing() || isPsrRequestWithOldTIPNRQ() || isTicketDesignatorDefined(m_tripList) || 
                         (currentWebEffPhase < 3 && hasOperatingCarrierWithOnlyName(m_tripList))) &&
                         //Fare rules and ticketless access flights cases
                         !isNonIntgrPricingForFareRules() && !isTlaFlightInformativePricing(fareCommandsAndOptions) &&
                         (!isHybridFaring(flowSignature,fareCommandsAndOptions) || "GDF".equals(pricingSource)) )
             {
                 // A blocking case met together with a feature that only TIPNRQ supports (form of
                 // payment fee condition, target partner, fare pattern, CLID, PTC per segment or
                 // fare family) cannot be priced in either mode, so it fails instead of falling
                 // back.
                 if(isNonIntegratedInformativePricingRequired())
                 {
                     // The message names the first of target partner, PTC per segment or fare
                     // pattern that applies; any other cause, including CLIDs or fare family
                     // alone, gets the form of payment fee message.
                     throw new IncompatiblePricingStrategyException(
                             getIncompatiblePricingStrategyExceptionMessage(),
                             new EventLogItem(7,
                                             "PRICING STRATEGY INITIALIZATION"));
                 }
                 // Created lazily on first use and reused by later informative requests on this
                 // factory.
                 if(m_tyModeInformativePricingStrategy == null)
                 {
                    m_tyModeInformativePricingStrategy = new TYModeInformativePricingStrategy() ;
                 }
                 return m_tyModeInformativePricingStrategy ;
             }
             else
             {
                 // Reached when no blocking case applies, or when fare rules, ticketless access
                 // flights or hybrid faring without the "GDF" source demand TIPNRQ; a new instance
                 // is returned, unlike the cached one used for multi GDS bookings.
                 return new NonIntegratedInformativePricingStrategy() ;
             }
          }
      }



    /**
     * Method that indicates if the pricing is dedicated to a Telfair solution
    * @param fareCommandsAndOptions
    * @return true if the flights are not fully provider supported
    */
	private boolean isTlaFlightInformativePricing(FareCommandsCommon fareCommandsAndOptions)
	{
  		// A result of true here keeps the request out of TY mode even when a blocking case is
  		// present.
  		return !fareCommandsAndOptions.isFullyProviderSupported();
	}

       /**
        * @return specific message, depending on the incompatibility
        */
       private String getIncompatiblePricingStrategyExceptionMessage()
       {
           String message ;
           // The order of checks sets which cause is reported when several apply; target partner
           // wins over PTC per segment, which wins over fare pattern.
           if(m_fareCommandsAndOptions.getFareOptions().isTargetPartnerFlights())
           {
               message = "pricing strategy incompatible with the target partner flights option";
           }
           else  if(isPricingWithPTCPerSegmentRequested())
           {
              message = "pricing strategy incompatible with the PTC per segment override option";
           }
           else if (isPricingByFarePattern()) 
           {
               message = "pricing strategy incompatible with the pricing by fare pattern";
           }
           else
           {
               message = "pricing strategy incompatible with the form of payment fee condition";
           }
           return message ;
       }

       /**
        * @return true if there is at least one segment whose operating carrier is given only by name
        */
       private boolean hasOperatingCarrierWithOnlyName(TripList tripList)
       {
           // A null trip list, null itinerary or null element is skipped and counts as no such
           // segment.
           if(tripList != null)
           {
               Itinerary requestedItinerary = tripList.getRequestedItinerary();
               if(requestedItinerary!=null)
               {
                   // Walks every segment of every element of the requested itinerary and stops at
                   // the first match.
                   for (int i = 0; i < requestedItinerary.getNumberOfElements(); i++)
                   {
                           Element element = requestedItinerary.getElement(i);
                           if(element != null)
                           {
                           for(int j = 0; j < element.getNumberOfSegments(); j++)
                           {
                               if(FareTools.hasOperatingCarrierWithOnlyName(element.getSegment(j)))
                               {
                                   return true ;
                               }
                           }
                           }
                   }
               }
           }
           // Also returned for an empty itinerary with zero elements.
           return false ;
       }

       /**
        * @param fareCommandsAndOptions
        * @return
        */
       private boolean isTicketlesAccessPricing(FareCommandsCommon fareCommandsAndOptions)
       {
           // Used with isFullyProviderSupported to choose between the two PNR strategies.
           return fareCommandsAndOptions.isTicketlessAccessPricing();
       }
     
     /**
     * Method that indicate if we reach a complex discount.
     */
    private boolean isComplexDiscount()
    {
        // Billet Prime is checked first and short-circuits the traveller checks; the comparison
        // ignores case.
        String billetPrime = FareDatabaseHandler.getStringParameter(m_fareContext.getSiteContext(), "SITE_FREQ_CARD_SITE_TYPE");
        if(billetPrime != null && billetPrime.equalsIgnoreCase("BILLET_PRIME"))
        {
            if(s_logger.isWarnEnabled())
            {
                s_logger.warn("TIPNRQ will not be used because Billet Prime is not supported.");
            }
            return true;
        }
        // A Saturne discount returns true without logging.
        if(m_tripList.isSaturneDiscountRequested())
        {
            return true ;
        }
        // Family fare applies to the whole group, so it is checked before looping over travellers.
        TravellerGroup travellerGroup = m_tripList.getTravellerGroup() ;

        if(travellerGroup.isFamilyFareRequested())
        {
            if(s_logger.isWarnEnabled())
            {
                s_logger.warn("TIPNRQ will not be used because family fare is not supported.");
            }
            return true ;
        }

        // Raw iterator over the group; each element is cast to Traveller.
        Iterator iter = travellerGroup.iterator() ;
        while(iter.hasNext())
        {
            Traveller traveller = ((Traveller)iter.next()) ;
            // The site parameter is read again for each traveller, and resident and credential
            // discounts block TIPNRQ only when it equals "false" in any case; a null or "true"
            // value lets them through.
            String residentFaringCheck = FareDatabaseHandler.getStringParameter(m_fareContext.getSiteContext(), IS_TIPNRQ_ENABLE) ;
            if( (residentFaringCheck != null) && residentFaringCheck.equalsIgnoreCase(Boolean.FALSE.toString()) )
            {
                if(traveller.hasResidentDiscount())
                {
                    if(s_logger.isWarnEnabled())
                    {
                        s_logger.warn("TIPNRQ will not be used because resident discount is not supported.");
                    }
                    return true ;
                }
                if(traveller.hasDiscountCredentials())
                {
                    if(s_logger.isWarnEnabled())
                    {
                        s_logger.warn("TIPNRQ will not be used because discount credential is not supported.");
                    }
                    return true ;
                }
            }
        }
        //In case of single PTC associated to the traveller, TIPNRQ is supported.
        int maxNbPTCsPerTraveller = PTCTools.getMaxNumberPTCsPerTraveller(m_tripList.getFareOptions());
        // The PTC count and cumulative discount flag come from the trip list fare options, not
        // from the fare commands.
        boolean isCumulativeDiscountRequested = PTCTools.hasTravellerWithCumulativeDiscount(m_tripList.getFareOptions());
        // Same TIPNRQ phase parameter as in getPricingStrategy, read again here. Example: one PTC
        // per traveller with cumulative discount returns true below phase 3 but false from phase
        // 3.
        int currentWebEffPhase = FareDatabaseHandler.getIntegerParameter(m_fareContext.getSiteContext(), "SITE_FAR_TIPNRQ_PHASE") ;
        //From phase 3, multiple PTCs per traveller are accepted when cumulative discount is requested.
        if(currentWebEffPhase >= 3)
        {
           // From phase 3, two or more PTCs per traveller are accepted only with cumulative
           // discount.
           if(maxNbPTCsPerTraveller > 1 && !isCumulativeDiscountRequested)
           {
               if(s_logger.isWarnEnabled())
               {
                   s_logger.warn("TIPNRQ will not be used because multiple PTC discount have been requested");
               }
               return true ;
           }
        }
        else
        {
           // Before phase 3, cumulative discount blocks TIPNRQ even with a single PTC.
           if(maxNbPTCsPerTraveller == 1 && isCumulativeDiscountRequested)
           {
               if(s_logger.isWarnEnabled())
               {
                   s_logger.warn("TIPNRQ will not be used because one PTC discount is requested with cumulative discount");
               }
               return true ;
           }
           // Before phase 3, more than one PTC per traveller blocks TIPNRQ whatever the discount.
           if(maxNbPTCsPerTraveller > 1)
           {
               if(s_logger.isWarnEnabled())
               {
                   s_logger.warn("TIPNRQ will not be used because multiple PTC discount have been requested");
               }
               return true ;
           }
        }
        // Reached when none of the discount cases apply, so TIPNRQ is not blocked by discounts.
        return false ;
    }

   /**
    * Any of an explicit fare class list, a faring-by-fare-class flow or a flex pricer flow counts;
    * it blocks TIPNRQ only while the phase is below 1.
    */
   private boolean isPricingByFareClass() {
       return (m_fareCommandsAndOptions.hasListFareClass() 
   				|| m_fareContext.settings().isFaringByFareClass()
   				|| m_fareContext.settings().isFlexPricerFlow());
   }

   /**
    * Blocks TIPNRQ only while the phase parameter is below 1.
    */
   private boolean isPricingWithGlobalIndicator()
   {
       return m_fareCommandsAndOptions.isPricingWithGlobalIndicator();
   }

   /**
    * Blocks TIPNRQ only while the phase parameter is below 1.
    */
   private boolean hasValidatingCarrier() {
       return m_fareCommandsAndOptions.hasValidatingCarrier();
   }


	   /**
	    * Method that indicates that tax exemptions are requested with
	    * the withhold option set
	    * @return
	    */
	   private boolean isWitholdTaxExemption()
	   {
	       // Both conditions are needed: exemption codes present and the withhold flag set; the
	       // withhold flag with zero codes gives false.
	       return ( (m_fareCommandsAndOptions.getNumberOfTaxExemptionCode() > 0) && m_fareCommandsAndOptions.isWitholdTaxExemption()) ;
	   }


	   /**
	    * Method that indicates if the parameter indicating to exempt all taxes is activated or not
	    * @return
	    */
	   private boolean isAllTaxesExemption()
	   {
	       boolean isAllTaxesExemption = false ;
	       // The Boolean is null-checked, so a missing parameter counts as no exemption.
	       Boolean isTaxExempt = FareDatabaseHandler.getBooleanParameter(m_fareContext.getSiteContext(), "SITE_EXEMPT_ALL_TAXES");
	       if(isTaxExempt != null && isTaxExempt.booleanValue())
	       {
	           isAllTaxesExemption = true ;
	       }
	       return isAllTaxesExemption ;
	   }

	   /**
	    * Blocks TIPNRQ only while the phase parameter is below 1.
	    */
	   private boolean isRebooking() {
	       return m_fareContext.settings().isRebookFlow();
	   }

	   /**
	    * Blocks TIPNRQ only while the phase parameter is below 1.
	    */
	   private boolean isCreationForRebooking() {
	       return m_fareContext.settings().isCreationFlowForRebook();
	   }

	   private boolean isFareNotesPricing()
	   {
	       boolean isFareNotesPricing = false ;
	       // A null transaction gives false without looking at the features.
	       Integer transaction = m_flowSignature.getTransaction();
	       if(transaction != null)
	       {
	           // Needs both the faring transaction and the fare condition feature.
	           isFareNotesPricing = transaction.equals(FlowSignature.TRANSACTION_FARING) &&
	                                m_flowSignature.containsFeature(FlowSignature.FEATURE_FARING_FOR_FARE_CONDITION);
	       }
	       return isFareNotesPricing ;
	   }

	   /**
	    * Indicates if the non integrated informative pricing is activated by site parameter.
	    * @return
	    */
	   private boolean isNonIntegratedInformativePricingActivated()
	   {
	       // Only evaluated in getPricingStrategy when isNonIntegratedInformativePricingRequired
	       // is false, so the warning below is logged only in that case.
	       boolean result = FareDatabaseHandler.getBooleanParameter(m_fareContext.getSiteContext(), "SITE_FAR_NON_INTGR_PRICIN") ;
	       if(s_logger.isWarnEnabled() && !result)
	       {
	           s_logger.warn("TIPNRQ will not be used because Parameter SITE_FAR_NON_INTGR_PRICIN set to FALSE");
	       }
	       return result ;
	   }

	   /**
	    * @return true if there is a discount applicable fee to be considered
	    */
	   private boolean isDiscountRequested() {
	      // Discount fees count only when the site settings allow markup and discount.
	      boolean markupDiscountAllowed = m_fareContext.settings().isMarkupDiscountAllowed();
	      boolean discountRequested = false;
	      // Without any applicable fee the iterator is never requested and the result stays false.
	      if (markupDiscountAllowed && m_tripList.hasApplicableFee()) {
	         Iterator<ApplicableFee> feeIt = m_tripList.applicableFeeIterator();
            // The loop ends at the first matching fee, so later fees are not examined.
            while (!discountRequested && feeIt.hasNext()) {
               ApplicableFee fee = feeIt.next();
               // Fee type code 1 is the one treated as a discount here; any other code is ignored.
               if (fee.getTypeCode() == 1)
                  discountRequested = true;
            }
	      }
	      return discountRequested;
	   }  

	    /**
	    * This method indicates if fare calculation is requested
	    * @return true if isFareCalculationSupplyRequired, else false
	    */
	   private boolean isFareCalculationRequested() {
	      // Blocks TIPNRQ only while the phase parameter is below 1, whereas raw fare calculation
	      // below blocks it in every phase.
	      return m_fareContext.settings().mustSupplyFareCalc();
	   }
	   
	   /**
	    * This method indicates if raw fare calculation is requested
	    * @return true if isRawFareCalculationSupplyRequired, else false
	    */
	   private boolean isRawFareCalculationRequested()
	   {
	      // Blocks TIPNRQ in every phase.
	      return m_fareContext.settings().mustSupplyRawFareCalc();
	   }

	   /**
	    * Method that indicates if this is an award pricing
	    * @return
	    */
	   private boolean isAwardFlow()
	   {
	       // Blocks TIPNRQ in every phase.
	       return m_fareContext.settings().isAwardFlow();
	   }

	   /**
	    * Checked before the backend reprice and every PNR strategy, so fake pricing wins over
	    * them.
	    */
	   private boolean isFakePricing() {
	  		return m_fareContext.settings().isFakePricingFlow();
	  }


       /**
        * @return true if a PSR is defined in the fare options
        */
       private boolean isPsrRequest() {
           // Missing fare options count as no PSR.
           boolean isPsrRequest = false ;
           FareOptions fareOptions = m_tripList.getFareOptions() ;
           if(fareOptions != null)
           {
               // Only the presence of a PSR matters, not its content.
               isPsrRequest = (fareOptions.getPSR() != null) ;
           }
           return isPsrRequest ;
       }

       /**
      * Method that indicates if ticket designator is currently defined request
      * @param tripList
      * @return
      */
      private boolean isTicketDesignatorDefined(TripList tripList)
      {
          // Any non-null designator counts, so it blocks TIPNRQ in every phase.
          if(tripList.getTicketDesignator() != null)
          {
              return true;
          }
          return false;
      }

      /**
       * Any non-null requirements object counts, even if empty.
       */
      private boolean isTaxesRequirementsDefined()
      {
          if(m_fareCommandsAndOptions.getTaxesRequirements() != null)
          {
              return true;
          }
          return false;
      }

      /**
       * Any non-null requirements object counts, even if empty.
       */
      private boolean isSurchargesRequirementsDefined()
      {
        if(m_fareCommandsAndOptions.getSurchargesRequirements() != null)
        {
           return true ;
        }
        return false ;
      }

      /**
       * Any backpricing date counts; it blocks TIPNRQ in every phase.
       */
      private boolean isBackpricing()
      {
        if(m_fareCommandsAndOptions.getBackpricingDate() != null)
        {
          return true;
        }
        return false;
      }

      /**
    * This method indicates if TIPNRQ is required for a faring request on fare rules.
    * @return
    */
   private boolean isNonIntgrPricingForFareRules()
   {
       // Same shape as isFareNotesPricing: a null transaction gives false.
       boolean result = false ;
       Integer transaction = m_flowSignature.getTransaction() ;
       if(transaction != null)
       {
          // When true, this overrides all blocking cases and sends the request to the
          // non-integrated strategy.
          result = transaction.equals(FlowSignature.TRANSACTION_FARING) && 
                    m_flowSignature.containsFeature(FlowSignature.FEATURE_NON_INTGR_PRICING_FOR_FARE_RULES);
       }
       return result ;
   }

   /**
    * Either withheld taxes or withheld surcharges blocks TIPNRQ.
    */
   private boolean isWithHoldTaxOrSurcharge()
   {
       return ( m_fareCommandsAndOptions.getFareOptions().isWithholdTaxesRequested() ||
              m_fareCommandsAndOptions.getFareOptions().isWithholdSurchargeRequested());
   }

   /**
    * Returns true when any TIPNRQ-only feature is present: at least one form of payment fee
    * condition, target partner flights, fare pattern, CLIDs, PTC per segment override or an active
    * fare family site parameter.
    */
   private boolean isNonIntegratedInformativePricingRequired()
   {
       // All six conditions must hold for false; for example one fee condition alone makes the
       // method return true.
       if( m_fareCommandsAndOptions.getNumberOfFormOfPaymentFeeCondition() <= 0  &&
           !m_fareCommandsAndOptions.getFareOptions().isTargetPartnerFlights() &&
           !isPricingByFarePattern() &&
           !isPricingByCLID() &&
           !isPricingWithPTCPerSegmentRequested() &&
           !isFareFamilyActivated())
            
   	{
           return false ;
   	}
   	return true ;
   }
   
   /**
    * Indicates if on hold PNR repricing is triggered by input 
   * @param flowSignature
   * @param fareCommandsAndOptions
   * @return
   */
   private boolean isOnHoldPNRRepricingByInput(FlowSignature flowSignature, FareCommandsCommon fareCommandsAndOptions)
   {
      // Constant first in equals, so a null booking type gives false; the flow signature itself
      // must not be null.
      if(FlowSignature.BOOKING_TYPE_ON_HOLD_CONFIRMATION.equals(flowSignature.getBookingType()) &&
         fareCommandsAndOptions != null &&
         fareCommandsAndOptions.getFareOptions() != null &&
         fareCommandsAndOptions.getFareOptions().isPriceByInput() &&
         fareCommandsAndOptions.getFareOptions().isHasListOfPricingOptions())
      {
         return true;
      }
      return false;
   }
   
   /**
    * A null or empty fare program list means no fare pattern pricing.
    */
   private boolean isPricingByFarePattern() {
       return (m_fareCommandsAndOptions.getFareOptions().getListFareProgram() != null &&
               m_fareCommandsAndOptions.getFareOptions().getListFareProgram().size() > 0);
   }

   private boolean isUseTIBNRQForInformativeBestPricing() {
       // Defaults to false when the site parameter is not set.
       return FareDatabaseHandler.getBooleanParameter(m_fareContext.getSiteContext(), "SITE_USE_TIBNRQ_BESTPRICE", Boolean.FALSE);
   }
   
   /**
    * Lowest fare requested with none of the specific options listed below; any one of them cancels
    * cryptic best pricing.
    */
   private boolean isCrypticBestPricingRequired() {
       return m_fareCommandsAndOptions.isLowestFare()   &&
              //Check that there is not specific requests associated to this request.
              //If one specific bit of information has been set, such as fare pattern for example, we will not be
              //in pricing cryptic
              !isPricingByFarePattern() &&
              !isFaringByTierLevel() && 
              !isUseTIBNRQForInformativeBestPricing() && 
              !isPricingByCLID() &&
              !isFareFamilyActivated();
   }
   /**
    * Read from the fare commands' fare options, not from the trip list.
    */
   private boolean isFaringByTierLevel() {
       return m_fareCommandsAndOptions.getFareOptions().isFaringByTierLevel();
   }
   
   /**
    * Indicates if a PSR is requested while the old TIPNRQ implementation is used
    * @return
    */
   private boolean isPsrRequestWithOldTIPNRQ()
   {
      // A PSR blocks TIPNRQ only under the old implementation parameter; otherwise isPsrRequest
      // alone has no effect.
      boolean useOldTIPNRQImpl = FareDatabaseHandler.getBooleanParameter(m_fareContext.getSiteContext(), "SITE_USE_OLD_TIPNRQ_IMPL");
      return (useOldTIPNRQImpl && isPsrRequest()) ;
   }
   
   private boolean isPricingWithPTCPerSegmentRequested() {
       boolean ptcPerSegment = false;
       // A null trip list or fare options gives false instead of failing.
       if(m_tripList != null &&
          m_tripList.getFareOptions() != null) {
               ptcPerSegment = m_tripList.getFareOptions().isPricingWithPTCPerSegmentRequested();
       }
       return ptcPerSegment;
   }
   
   /**
    * Hybrid faring makes the non-integrated strategy mandatory in getPricingStrategy unless the
    * pricing source is "GDF".
    */
   private boolean isHybridFaring(FlowSignature flowSignature, FareCommandsCommon fareCommandsAndOptions) {
       boolean hybridFaring = false;
       // True only for a hybrid carrier, without features 11 and 28, with transaction 1 and a
       // known initial product other than 2; a null transaction or product gives false.
       if(flowSignature.getInitialProduct() != null && fareCommandsAndOptions.isHybridCarrier() &&
          !flowSignature.containsFeature(11) &&
          !flowSignature.containsFeature(28) &&
          flowSignature.getTransaction() != null  &&
          flowSignature.getTransaction().intValue() == 1 &&
          flowSignature.getInitialProduct().intValue() != 2 ){

              hybridFaring = true;

       }
       return hybridFaring;
   }
       /**
        * Changes the shared fare options and trip list in place; nothing is returned.
        */
       private void CheckForcedPricingRequired(TripList tripList, FlowSignature flowSignature, FareCommandsCommon fareCommandsAndOptions)
       {
           // Computed first, from the flow signature and provider support only, so the changes
           // below cannot affect it.
           boolean isHybridTLA = defineIsHybridTLA(flowSignature, fareCommandsAndOptions);
           // An explicit "FORCE_GDS" input is applied first; a later "FORCE_TLA" assignment
           // overwrites the force type string but leaves forced GDS pricing set.
           CheckForcedGDSPricingFromInput(tripList, flowSignature, fareCommandsAndOptions);

           // Features 11 and 28 force GDS pricing without touching the pricing source, and skip
           // the initial product check.
           if(flowSignature.containsFeature(11)
                                       || flowSignature.containsFeature(28))
           {
                   fareCommandsAndOptions.getFareOptions().setForcedGDSPricing(true);
           }
           else
           {
                   // Only initial product 2 is changed here; any other or null product leaves the
                   // options as they are.
                   if(flowSignature.getInitialProduct() != null &&
                       flowSignature.getInitialProduct().intValue() == 2)
                   {
                           // For a hybrid TLA solution all corporate fare settings are reset
                           // before forcing TLA pricing.
                           if(isHybridTLA)
                           {
                                   fareCommandsAndOptions.getFareOptions().setCorporateFare(false);
                                   fareCommandsAndOptions.getFareOptions().setCorporateUnifare(false);
                                   fareCommandsAndOptions.getFareOptions().setTypeOfCorporateFare(-1);
                                   // Clears the list returned by the fare options in place.
                                   fareCommandsAndOptions.getFareOptions().getCorporateNumberList().clear();

                                   // Overwrites any force pricing type set from input.
                                   fareCommandsAndOptions.getFareOptions().setForcePricingType("FORCE_TLA");
                           }
                           else
                           {
                                   fareCommandsAndOptions.getFareOptions().setForcedGDSPricing(true);
                                   // Setting "GDF" here makes the later informative check allow TY
                                   // mode despite hybrid faring.
                                   tripList.setPricingSource("GDF");
                           }
                   }
           }
       }

       /**
        * Method that defines if this is an Hybrid TLA solution
        * @param flowSignature
        * @param fareCommandsAndOptions
        * @return
       */
       private boolean defineIsHybridTLA(FlowSignature flowSignature, FareCommandsCommon fareCommandsAndOptions)
   {
       boolean isHybridTLA = false;
           // Needs initial product 2 and a non-null transaction; otherwise the result stays false.
           if(flowSignature.getInitialProduct() != null && flowSignature.getInitialProduct().intValue() == 2 &&
           flowSignature.getTransaction() != null )
           {
               // The Integer transaction is unboxed for the switch; the null check above keeps
               // that from failing.
               switch(flowSignature.getTransaction())
               {
                   case 1:
                       // Transaction 1 is TLA when the flights are not fully provider supported.
                       isHybridTLA = (!fareCommandsAndOptions.isFullyProviderSupported());
                       break;
                   case 2:
                       // Transaction 2 is TLA when ticketless access pricing is requested; any
                       // other transaction value leaves false.
                       isHybridTLA = fareCommandsAndOptions.isTicketlessAccessPricing();
                       break;

                   default:
                       break;

               }
           }

           return isHybridTLA ;
    }

       /**
        * Method that gives indications on the Forced mode to apply
        * @param tripList
        * @param flowSignature
        * @param fareCommandsAndOptions
       */
       private void CheckForcedGDSPricingFromInput(TripList tripList, FlowSignature flowSignature, FareCommandsCommon fareCommandsAndOptions) {
           String forcePricingType;
           forcePricingType = fareCommandsAndOptions.getFareOptions().getForcePricingType();
           // Only the exact string "FORCE_GDS" forces GDS pricing; a null or other value changes
           // nothing.
           if(forcePricingType != null && forcePricingType.equals("FORCE_GDS"))
           {
                   fareCommandsAndOptions.getFareOptions().setForcedGDSPricing(true);
                   tripList.setPricingSource("GDF");
           }
   }

    /**
     * A null or empty CLID list means no CLID pricing; otherwise it cancels cryptic best pricing
     * and requires TIPNRQ.
     */
    private boolean isPricingByCLID() {
        return (m_fareCommandsAndOptions.getFareOptions().getClids() != null &&
                m_fareCommandsAndOptions.getFareOptions().getClids().size() > 0);
    }

    private boolean isFareFamilyActivated() {
        boolean fareFamilyActivated;
        // A site parameter only, not a request option, so an active fare family makes every
        // request on the site need TIPNRQ.
        fareFamilyActivated = FareDatabaseHandler.getBooleanParameter(m_fareContext.getSiteContext(), "SITE_ACTIVATE_FARE_FAMILY") ;
        return fareFamilyActivated;

    }

}
