package com.dalrotia.ocg.standard.business.faredriven.command;

import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGroupingPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenSiteSettings;
import com.dalrotia.ocg.standard.business.masterpricer.command.GroupedParallelMasterPricer;
import com.dalrotia.ocg.standard.business.masterpricer.context.MasterPricerSiteSettings;
import com.dalrotia.ocg.standard.business.middleware.command.CommandProcessInterface;
import com.dalrotia.ocg.standard.business.middleware.context.CommandContext;
import com.dalrotia.ocg.standard.business.starpricer.ProcessStarPricerFromPNRAvailability;
import com.dalrotia.ocg.standard.business.starpricer.command.ParallelStarPricer;

import java.util.Iterator;

/**
 * Factory of the fare driven commands.
 */
public class FareDrivenCommandFactory
{
    /**
     * Private default constructor.
     */
    private FareDrivenCommandFactory()
    {
        
    }
      
    /**
     * Creates a FareDrivenCommand for a given request. 
     * @param fareDrivenSiteSettings The site settings.
     * @param availInput The availability input.
     * @param cmdCtxt context.
     * @return The command for the given settings and availability input. 
     */
    public static CommandProcessInterface createFareDrivenCommand(FareDrivenSiteSettings fareDrivenSiteSettings, AvailabilityInput availInput, CommandContext cmdCtxt)
    {
        CommandProcessInterface result = null;
        
        // Only MasterPricer settings take the MasterPricer branch. Any other settings type goes to
        // StarPricer, and so does null, because instanceof is false for null.
        if (fareDrivenSiteSettings instanceof MasterPricerSiteSettings)
        {
            // Only the first request decides calendar mode for the whole input, even when the
            // input holds several requests.
            ProductPreference prodPref = availInput.getRequestAt(0);
            // isCalendar throws UnsupportedOperationException for any calendar mode other than
            // CALENDAR_ONLY. Such input fails here and never falls back to the non-calendar
            // command.
            if (FareDrivenHelper.isCalendar(prodPref.getDisplayPreference()))
            {
                result = GroupedParallelMasterPricer.getCalendar();
            } else
            {
                // The calendar branch never consults the travel board settings. They only affect
                // the non-calendar MasterPricer command.
                boolean useTravelBoard = toUseTravelBoard((MasterPricerSiteSettings) fareDrivenSiteSettings);
                result = GroupedParallelMasterPricer.getInstance(useTravelBoard);
            }
        } else
        {
            // We get availFromPNR configuration from the AvailabilityInput.
            boolean availFromPNR = ProcessStarPricerFromPNRAvailability.isStarPricerFromPNR(availInput, null);
            result = ParallelStarPricer.getInstance(availFromPNR);
        }
        
        return result;
    }
    
    /**
     * Computation of a potential default value setting
     * and/or Tld functionality constraint
     * @param siteSettings the site settings
     * @return true if T.B to be used
     */
    private static boolean toUseTravelBoard(MasterPricerSiteSettings siteSettings)
    {
       // useTravelBoard: regarding the configuration or the OB fee functionality
       boolean travelBoardFromSetting = siteSettings.isUseTravelboardVerb();
       boolean travelBoardFromFunctionality = siteSettings.isOBFeeActivated(); 
       // Travel board is used when either flag is set. An active OB fee forces it even when the
       // verb setting is off.
       return (travelBoardFromSetting || travelBoardFromFunctionality);
   
   
    }

    /**
     * Computation of a potential default value setting
     * and/or api & Tld functionality constraint
     * @param availInput              the availability input
     * @param siteSettings            the site settings
     * @return true if T.B to be used
     */
    public static boolean isTravelBoardToBeUsed(AvailabilityInput availInput, MasterPricerSiteSettings siteSettings)
    {
       // useTravelBoard:
       // regarding the configuration, or if at least one of the requests 
       // in the input comply with the following prerequisite below
       boolean travelBoardVerbRequestedToBeUsed = toUseTravelBoard(siteSettings);
       boolean inputOptionsRequireUsingTravelBoard = false;
       // With a null or empty input, only the site settings decide.
       if (availInput != null && ! availInput.isRequestsEmpty())
       {
           Iterator prodPrefIt = availInput.getRequestsIterator();
           while (prodPrefIt.hasNext())
           {
               ProductPreference currentProdPref = (ProductPreference) prodPrefIt.next();
               if (currentProdPref.getPricingOption() != null)
               {
                   // One request with a FareSelectionGroupingPreference pricing option is enough
                   // to require travel board.
                   if ( currentProdPref.getPricingOption() instanceof FareSelectionGroupingPreference)
                   {
                       inputOptionsRequireUsingTravelBoard = true;
                       // The first match settles the result, so the remaining requests are not
                       // inspected.
                       break;
                   }
               }
           }
           
       }
       
       return (travelBoardVerbRequestedToBeUsed || inputOptionsRequireUsingTravelBoard);
    }

}
