package com.dalrotia.ocg.standard.business.fare.services.award;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.AwardAccount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Miles;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesOption;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravelSponsorInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.service.BusinessPostProcessingService;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.MilesHelper;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This service applies the business logic concerning the payment of taxes in miles :
 * <ul>
 * <li>If it is possible or not to pay the taxes in Miles.</li>
 * </ul>
 */
public class TaxesInMilesService implements BusinessPostProcessingService {
    /**
     * These fields are overwritten for every trip (eligibility, per-passenger amount, fare basis
     * set), so they only describe the trip processed last.
     */
    private FareContext               m_fareContext          = null;
    private int                       m_amountOfTaxInMiles;
    private boolean                   m_isPaymentTaxInMileEligible;
    static final String               SITE_LIST_AIRLINE_TAX_IN_MILES = "SITE_LIST_AIRLINE_TAX_IN_MILES";
    static final String               SITE_LIST_AIRLINE_TAX_IN_MILES_EXCEPTION = "SITE_LIST_AIRLINE_TAX_IN_MILES_EXCEPTION";
    private static final String       ALL_AIRLINES                   = "00";
    private Set<String>               m_farebasisTrip                = new HashSet<String>();

    /**
     * This method compute the miles corresponding to taxes amount.
     * @param fareContext the fare context
     * @param tripList contains all information about recommendations and pricing
     * @throws FareBaseException FareInvalidConfigException
     */
    @Override
    public void postProcess(FareContext fareContext, TripList tripList)
        throws FareBaseException {
        m_fareContext = fareContext;
        // Only process 0 is handled; for any other process the trip list is left unchanged.
        boolean isFaringProcess = (fareContext.getProcess() == 0);
        if (isFaringProcess) {
            TravelSponsorInfo travelSponsor = tripList.getTravelSponsorInfo();
            AwardAccount awardAccount = (travelSponsor != null ? travelSponsor.getAwardAccount() : null);
            Iterator<Trip> tripIterator = tripList.tripIterator();
            while (tripIterator.hasNext()) {
                Trip trip = tripIterator.next();
                // Site settings are re-read for every trip, which also reloads the per-passenger
                // amount used by the additions below.
                m_isPaymentTaxInMileEligible = determinePaymentTaxesInMileEligibility(
                    fareContext.getSiteContext(), trip);
                if (isPaymentTaxInMileEligible()) {
                    Amount totalAmount = trip.getAmount();
                    Recommendation.PnrTicketsIterator pnrTicketsIterator = trip.pnrTicketsIterator();
                    while (pnrTicketsIterator.hasNext()) {
                        PnrTickets pnrTickets = pnrTicketsIterator.next();
                        Amount pnrTicketsAmount = pnrTickets.getAmount();
                        PnrTickets.TicketIterator ticketIterator = pnrTickets.ticketIterator();
                        // for each ticket -> traveller type selected
                        while (ticketIterator.hasNext()) {
                            Ticket ticket = ticketIterator.next();
                            Amount ticketAmount = ticket.getAmount();
                            // Cleared so the first traveller of the ticket sets the ticket miles;
                            // later travellers leave them as they are.
                            ticketAmount.setMiles(null);
                            Ticket.TravellerInfoIterator travellerInfoIterator = ticket.travellerInfoIterator();
                            while (travellerInfoIterator.hasNext()) {
                                TravellerInfo travellerInfo = travellerInfoIterator.next();
                                // Each traveller adds the per-passenger amount once to the trip
                                // total and once to the PNR total: with 3 travellers at 500 miles
                                // each, both grow by 1500.
                                addTaxesInMilesForTraveller(travellerInfo, totalAmount, ticketAmount, pnrTicketsAmount,
                                    fareContext);
                            }
                        }
                    }
                    // The flag needs no express fee, tax-inclusive miles on the trip amount and an
                    // account that covers the tax-inclusive trip total.
                    if ((! isExpressFeeRequired(tripList)) && getMilesTaxInclusive(totalAmount) != null
                        && isCostLowerThanAccountLimit(awardAccount,
                        getMilesTaxInclusive(totalAmount).getQuantity())) {
                        if (trip.getListFareFlag() == null) {
                            trip.setListFareFlag(new ArrayList<String>());
                        }
                        List<String> fareFlag = trip.getListFareFlag();
                        fareFlag.add("AWD_TAX_IN_MILES_ALLOWED");
                    }
                }
            }
        }
    }
    
    protected void addTaxesInMilesForTraveller(TravellerInfo travellerInfo,
        Amount tripAmount, Amount ticketAmount, Amount pnrTicketsAmount,
        FareContext fareContext) throws FareBaseException {

        // A traveller without tax-exclusive miles counts as 0, so its tax-inclusive value is just
        // the tax; 10000 exclusive plus 500 tax gives 10500 inclusive.
        int nextTaxExclusiveMiles = (getMilesTaxExclusive(travellerInfo.getMiles()) != null) ?
            getMilesTaxExclusive(travellerInfo.getMiles()).getQuantity() : 0;
        Miles nextTravellerMiles = MilesHelper.initMiles(true,
            nextTaxExclusiveMiles,
            nextTaxExclusiveMiles + getAmountTaxInMiles(),
            fareContext);

        // setting miles to the amount at the traveller level
        if (getMilesTaxExclusive(travellerInfo.getMiles()) != null) {
            // Only the traveller's first amount receives the miles, and only when tax-exclusive
            // miles exist.
            travellerInfo.getTraveller().getAmount(0).setMiles(nextTravellerMiles);
        }
        // setting miles to the ticket level amount 
        if (ticketAmount != null && ticketAmount.getMiles() == null) {
            ticketAmount.setMiles(nextTravellerMiles);
        }
        if (getMilesTaxInclusive(tripAmount) != null) {
            getMilesTaxInclusive(tripAmount).setQuantity(
                    getMilesTaxInclusive(tripAmount).getQuantity() + getAmountTaxInMiles());
        }
        if (getMilesTaxInclusive(pnrTicketsAmount) != null) {
            getMilesTaxInclusive(pnrTicketsAmount).setQuantity(
                    getMilesTaxInclusive(pnrTicketsAmount).getQuantity() + getAmountTaxInMiles());
        }
        Miles travellerInfoMiles = travellerInfo.getMiles();
        // A traveller with no miles gets the new object; one with tax-inclusive miles has the tax
        // added onto that value instead; miles without a tax-inclusive part stay as they are.
        if (travellerInfoMiles == null) {
        	travellerInfo.setMiles(nextTravellerMiles);
        } else if (travellerInfo.getMiles().getMilesTaxInclusive() != null) {
        	travellerInfo.getMiles().getMilesTaxInclusive().setQuantity(
                    travellerInfo.getMiles().getMilesTaxInclusive().getQuantity() + getAmountTaxInMiles());
        }
    }
    
    /**
     * Null miles or a missing option give null rather than an exception; the same holds for the
     * tax-inclusive accessor below.
     */
    MilesOption getMilesTaxExclusive(Miles miles) {
        if (miles != null && miles.getMilesTaxExclusive() != null) {
    		return miles.getMilesTaxExclusive();
    	}
		return null;
    }
    
    MilesOption getMilesTaxInclusive(Amount amount) {
        if (amount != null && amount.getMiles() != null 
                && amount.getMiles().getMilesTaxInclusive() != null) {
    		return amount.getMiles().getMilesTaxInclusive();
    	}
        return null;
    }
    
    /**
     * this method return the amount of taxe according miles
     */
    public int getTaxForTraveller(Traveller traveller,
        Itinerary itinerary, String fareBasis,
        AwardAccount primaryTravellerAwardAccount) throws FareBaseException {
        // Returns the per-passenger amount loaded by the latest eligibility check, or 0 before any
        // check; when the feature is not allowed, a negative configured value is returned as is.
        return m_amountOfTaxInMiles;
    }


    protected boolean isCostLowerThanAccountLimit(AwardAccount awardAccount, int costInMiles) {
        // A missing balance or overdraft counts as 0, and the limit is inclusive: a balance of
        // 8000 with an overdraft of 2000 accepts a cost of exactly 10000.
        int milesBalance = (awardAccount != null && awardAccount.getMilesBalance() != null ?
            awardAccount.getMilesBalance().intValue() : 0);
        int overdraftLimit = (awardAccount != null && awardAccount.getOverdraftLimit() != null ?
            awardAccount.getOverdraftLimit().intValue() : 0);
        return costInMiles <= (milesBalance + overdraftLimit);
    }

    protected boolean isExpressFeeRequired(TripList tripList) {
        // An amount of -1 marks no express fee; a fee is required only when the amount differs
        // from -1 and a currency is set.
        return (tripList.getExpressFeeAmount() != -1.0F)
            && (tripList.getExpressFeeCurrency() != null);
    }

    /**
    *
    * This method determines if a taxes amount in miles data are conform: - check if the taxes in miles payment admitted - check if the value of taxes in miles is positive
    * - when restrictions apply, check the airlines and fare basis exceptions of the trip
    *
    * @param p_siteContext
    * @param p_trip
    * @throws FareInvalidConfigException
    */
   protected boolean determinePaymentTaxesInMileEligibility(SiteContext p_siteContext, Trip p_trip) throws FareInvalidConfigException {
       // Both fields are reset here, so eligibility and amount always reflect the trip just
       // checked.
       m_isPaymentTaxInMileEligible = false;
       boolean isAllowTaxInMiles = FareDatabaseHandler.getBooleanParameter(p_siteContext, "SITE_ALLOW_TAX_IN_MILES");
       boolean taxInMilesProcess = true;
       m_amountOfTaxInMiles = FareDatabaseHandler.getIntegerParameter(p_siteContext, "SITE_TAX_IN_MILES_PER_PAX");

       // A negative amount with the feature allowed is reset to 0, makes the trip ineligible and
       // queues a warning; this needs m_fareContext, which postProcess sets first.
       if (isAllowTaxInMiles && getAmountTaxInMiles() < 0) {
           m_amountOfTaxInMiles = 0;
           taxInMilesProcess = false;
           ListMessageHandler.addUserMessage(FareMessages.WARNING_WRONG_TAX_EQUIVALENT_IN_MILES, null, m_fareContext.getErrorList());
       }
       
       // check if the process is configured with restrictions
       boolean checkRestrictionRequiered = "WITH_RESTRICTIONS".equalsIgnoreCase(FareDatabaseHandler.getStringParameter(p_siteContext, "SITE_TAX_MILES_PROCESS"));

       if (isAllowTaxInMiles && checkRestrictionRequiered && taxInMilesProcess) {
           // get the list of included airline.
           List listOfAirlineCodeDefined = getAirlineTaxInMiles(p_siteContext);

           if (!checkConfigofIncludedAirline(listOfAirlineCodeDefined)) {
               throw new FareInvalidConfigException("Bad config: The list of included airlines must not contain '" + ALL_AIRLINES + "' and an another airline (than '" + ALL_AIRLINES + "')! Check the gobal list " + SITE_LIST_AIRLINE_TAX_IN_MILES + ".", new EventLogItem(7, "INVALID CONFIG"));
           } else {
               // Get the set of exception farebasis attached to each airline.
               Map mapFareBasisException = getAirlineTaxInMilesException(p_siteContext);
               // Get the set of fare basis attached to each airline of the trip
               Map airlineMapTrip = getMapAirlineCodeFareBasisForTrip(p_trip);

               // A lone "00" admits every airline and checks only the exceptions listed under
               // "00", ignoring those under specific codes; in the other branch, the "00"
               // exceptions are ignored.
               if (listOfAirlineCodeDefined.size() == 1 && listOfAirlineCodeDefined.contains(ALL_AIRLINES)) {
                   // Checking if one of fare basis of the trip is present in the list of exception farebasis for all airlines
                   if (isFareBasisPresentForAirline(mapFareBasisException, ALL_AIRLINES, getFareBasisTrip())) {
                       FunctionalLogger.log(TaxesInMilesService.class, 6, "[Payment of taxes in miles is not eligible because of one of farebasis exceptions {" + (HashSet) mapFareBasisException.get(ALL_AIRLINES) + " of airline '" + ALL_AIRLINES + "'} ", -1, "");
                       return false;
                   }
               } else {
                   // "Iterate" on the airlineMapTrip in order to check the validation.
                   Iterator<Map.Entry<String, HashSet<String>>> airlineEntriesIterator = airlineMapTrip.entrySet().iterator();
                   while (airlineEntriesIterator.hasNext()) {
                       Map.Entry<String, HashSet<String>> airlineEntry = airlineEntriesIterator.next();
                       String airlineCodeTrip = airlineEntry.getKey();
                       HashSet<String> airlineHashSet = airlineEntry.getValue();

                       // If the airline code is not included in the list of the included airlines
                       if (!listOfAirlineCodeDefined.contains(airlineCodeTrip)) {
                           FunctionalLogger.log(TaxesInMilesService.class, 6, "[Payment of taxes in miles is not allowed because the airline '" + airlineCodeTrip + "' is not in the given list of airlines [" + listOfAirlineCodeDefined + "]", -1, "");
                           return false;
                       } else {
                           // Checking if one of fare basis of this trip airline is present in the list of exception farebasis for this airline
                           if (isFareBasisPresentForAirline(mapFareBasisException, airlineCodeTrip, airlineHashSet)) {
                               FunctionalLogger.log(TaxesInMilesService.class, 6, "[Payment of taxes in miles is not allowed due to one of farebasis exceptions {" + airlineHashSet + " for the airline '" + airlineCodeTrip + "'} ", -1, "");
                               return false;
                           }
                       }
                   }
               }
           }
       }
       // True only when the feature is allowed, the amount is not negative, and every restriction
       // check passed or was skipped.
       return isAllowTaxInMiles && taxInMilesProcess;
   }

   /**
    * Check the configuration of the global list: a list containing ALL_AIRLINES must not contain any other
    * airline code
    *
    * @param p_listIncludedAirline
    * @return true if the configuration is valid, else false
    */
   boolean checkConfigofIncludedAirline(List p_listIncludedAirline) {
       boolean goodConfig = true;
       
       // Only a list holding "00" together with other entries is checked: ["00", "XX"] fails,
       // while ["00"] and ["00", "00"] pass.
       if (!p_listIncludedAirline.isEmpty() && p_listIncludedAirline.size() > 1 && p_listIncludedAirline.contains(ALL_AIRLINES)) {
           for (int index = 0; goodConfig && index < p_listIncludedAirline.size(); index++) {
               String currentAirline = (String) p_listIncludedAirline.get(index);
               if (!ALL_AIRLINES.equalsIgnoreCase(currentAirline)) {
                   goodConfig = false;
               }
           }
       }
       return goodConfig;
   }

   List getAirlineTaxInMiles(SiteContext p_siteContext) {
       DataList list = FareDatabaseHandler.getList(p_siteContext, SITE_LIST_AIRLINE_TAX_IN_MILES);
       List airlineCodeList = new ArrayList();

       // A missing list gives an empty result; a row is either a plain code or a DataList whose
       // first column is the code, trimmed; other rows are skipped.
       for (int index = 0; null != list && index < list.size(); index++) {
           String airlineCode = null;
           Object rowObject = list.get(index);

           if (rowObject instanceof String) {
               airlineCode = ((String) rowObject).trim();
           } else if (rowObject != null && rowObject instanceof DataList) {
               airlineCode = ((DataList) rowObject).getStringAt(0).trim();
           }

           if (airlineCode != null) {
               airlineCodeList.add(airlineCode);
           }
       }
       return airlineCodeList;
   }

   Map getAirlineTaxInMilesException(SiteContext p_siteContext) {
       DataList list = FareDatabaseHandler.getList(p_siteContext, SITE_LIST_AIRLINE_TAX_IN_MILES_EXCEPTION);
       Map airlineCodeMap = new HashMap();

       for (int index = 0; null != list && index < list.size(); index++) {
           // Rows must be DataLists with the airline at column 0 and the exception fare basis at
           // column 1; both are trimmed, and null rows are skipped.
           DataList row = (DataList) list.get(index);
           if (row != null) {
               String airlineCode = row.getStringAt(0).trim();
               String fareBasisException = row.getStringAt(1).trim();

               // populate the map : key = airline code, value = set of fare basis (for this airlineCode)
               addFareBasis(airlineCodeMap, airlineCode, fareBasisException);
           }
       }
       return airlineCodeMap;
   }

   /**
    * Add the fare basis in the map of provided airline.
    *
    *
    * @param p_mapFareBasisException
    *            : the map to update
    * @param p_airlineCode
    *            : the airline code (from the trip)
    * @param p_fareBasisException
    *            : the farebasis exception (from the current list of fare basis from the trip)
    */
   void addFareBasis(Map p_mapFareBasisException, String p_airlineCode, String p_fareBasisException) {
       // Values in the map must be HashSets; a repeated fare basis collapses into one entry.
       Set fareBasisExceptionsSet = (HashSet) p_mapFareBasisException.get(p_airlineCode);
       // if null (never added)
       if (fareBasisExceptionsSet == null) {
           // create a new entry in the Map
           fareBasisExceptionsSet = new HashSet();
       }
       fareBasisExceptionsSet.add(p_fareBasisException);
       p_mapFareBasisException.put(p_airlineCode, fareBasisExceptionsSet);
   }

   /**
    * Return TRUE if it exists at least one fare basis from the trip among the exceptions of the given airline
    *
    * @param p_mapFareBasisException
    *            : the map of fare basis per airline (from the list SITE_LIST_AIRLINE_TAX_IN_MILES_EXCEPTION)
    * @param p_airlineCode
    *            : the airline code used to identify the key in the map
    * @param p_fareBasisSet
    *            : the set of fare basis (from the trip)
    * @return boolean true is the fare basis is an exception, else false
    */
   boolean isFareBasisPresentForAirline(Map p_mapFareBasisException, String p_airlineCode, Set p_fareBasisSet) {
       boolean isFareBasisPresentForAirline = false;
       Set fareBasisExceptionsSet = (HashSet) p_mapFareBasisException.get(p_airlineCode);

       // only if exceptions are defined for the airline
       if(fareBasisExceptionsSet != null) {
           // Trip fare basis values are cut at the slash before lookup but configured exceptions
           // are not, so an exception written with a slash never matches.
           Iterator fareBasisIterator = p_fareBasisSet.iterator();

           while (fareBasisIterator.hasNext()) {
               String fareBasis = getFareBasisWithoutSlash((String) fareBasisIterator.next());
               if (fareBasisExceptionsSet.contains(fareBasis)) {
                   isFareBasisPresentForAirline = true;
               }
           }
       }
       return isFareBasisPresentForAirline;
   }

   /**
    * Build the Map : Key = airline code (the same as in the trip) and value = set of fare basis for the given airline.
    * Also collects all fare basis of the trip.
    *
    * @param trip
    *            : the trip
    * @return the map of fare basis per airline
    */
   Map getMapAirlineCodeFareBasisForTrip(Trip trip) {
       Map map = new HashMap();

       if (trip != null) {
           // The trip-wide set is rebuilt only for a non-null trip; a null trip leaves the
           // previous set in place.
           m_farebasisTrip = new HashSet();
           Recommendation.PnrTicketsIterator pnrTicketsIterator = trip.pnrTicketsIterator();
           while (pnrTicketsIterator.hasNext()) {
               PnrTickets pnrTickets = pnrTicketsIterator.next();
               if (pnrTickets != null) {
                   PnrTickets.TicketIterator ticketIterator = pnrTickets.ticketIterator();
                   while (ticketIterator.hasNext()) {
                       Ticket ticket = ticketIterator.next();
                       if (ticket != null) {
                           Ticket.TicketSegmentDataIterator ticketSegmentDataIterator = ticket.ticketSegmentDataIterator();
                           while (ticketSegmentDataIterator.hasNext()) {
                               TicketSegmentData ticketSegmentData = ticketSegmentDataIterator.next();
                               // Segments without a fare basis, a segment or an airline are
                               // skipped, so they take no part in the airline checks.
                               String fareBasis = getFareBasisWithoutSlash(ticketSegmentData.getFareBasis());
                               
                               if (ticketSegmentData.getSegment() != null) {
                                   String marketingAirline = ticketSegmentData.getSegment().getAirline();
                                   if (fareBasis != null && marketingAirline != null) {
                                       // populate the map, with the fare basis of the current segment and the airline code also
                                       addFareBasis(map, marketingAirline, fareBasis);
                                       m_farebasisTrip.add(fareBasis);
                                   }
                               }
                           }
                       }
                   }
               }
           }
       }
       return map;
   }

   /**
    * retrieves only the fare basis part before the slash
    *
    * @param p_fareBasis
    * @return the fare basis part before the slash, or null if the given fare basis is null
    */
   String getFareBasisWithoutSlash(String p_fareBasis) {
       String returnFareBasis = p_fareBasis;
       
       if (p_fareBasis != null) {
           // Example: "Y1AB/C1" gives "Y1AB"; a value without a slash comes back unchanged.
           String[] fareBasisTab = p_fareBasis.split("/");
           if (fareBasisTab != null && fareBasisTab[0] != null) {
               returnFareBasis = fareBasisTab[0];
           }
       }
       return returnFareBasis;
   }

    /**
     * this method returns a boolean depending if the payment of taxes in miles is eligible for the current trip.
     * @return true if the payment of taxes in miles is eligible
     */
    private boolean isPaymentTaxInMileEligible() {
        return m_isPaymentTaxInMileEligible;
    }

    /**
     * 
     * @return number of miles by passenger equivalent to taxe amount
     */
    private int getAmountTaxInMiles() {
        return m_amountOfTaxInMiles;
    }

    /**
     * getter of m_farebasisTrip
     * 
     * @return the set of fare basis of the trip
     */
    Set getFareBasisTrip() {
        // Holds the set built by the latest getMapAirlineCodeFareBasisForTrip call, already cut at
        // the slash.
        return this.m_farebasisTrip;
    }

}
