package com.dalrotia.ocg.standard.business.farecommon.util;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsCommon;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Cabin;
import com.dalrotia.ocg.standard.business.farecommon.entity.ClassOfService;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.factory.FareGDSUtil;
import com.dalrotia.ocg.util.log.Log;

import java.util.StringTokenizer;

/**
 * Checks that every trip of a TripList has a usable fare, removes trips without one where allowed,
 * and reports whether a backup pricing is needed.
 */
public class FaresToDisplayChecker {

    protected SiteContext m_siteContext = null;
    /**
     * -1 means no fare command ID was given, so it never matches the lowest-fare IDs 1, 3 and 5
     * tested in checkFaresAvailable.
     */
    protected int m_fareCommandID=-1;


    /**
     * Constructor
     * @param siteContext
     */
    public FaresToDisplayChecker(SiteContext siteContext)
    {
        m_siteContext = siteContext;

    }


    /**
     * Constructor
     * @param siteContext
     * @param fareCommandID
     */
	public FaresToDisplayChecker(SiteContext siteContext,
			int fareCommandID) {
		
        m_siteContext = siteContext;
		m_fareCommandID = fareCommandID;
	}


	/**
     * Check if a fare exists for each trip of the list
     * @param tripList
     * @param allowToRemove
     * @return true if a backup is needed
     * @throws FareFunctionalException
     */
    public boolean checkFaresAvailable(TripList tripList, boolean allowToRemove)throws FareBaseException
    {
    	boolean isCustomGDSActivated=false;
        String GDSUsed = FareGDSUtil.getGDSForFaringProcess(m_siteContext, isCustomGDSActivated);
        FareCommandsCommon command = tripList.getFareCommandsImplementation();
        String missingRBD = null;
        String missingAirline = null;
    	String missingFlight = null;
    	boolean needBackup = false;
        boolean disallowedUpgradeFound = false;
    	// for each trip
        for(int numTrip=0; numTrip<tripList.getNumberOfTrips(); numTrip++)
        {
            Trip   trip = tripList.getTripAt(numTrip);
            boolean fareFound = true;

            double totalFareAmount = trip.getAmount().getTotalAmount();
            // check if the trip's amount value is correct
            //Workaround: check if no fare was found: total trip amount less than 0
            if(totalFareAmount < 0 || (totalFareAmount <= 0 && GDSUsed != null && !GDSUsed.equals("1A"))){
            	fareFound=false;
            	String strGDS = GDSUsed;
            	// A null GDS is logged as "1A", the same way isBackupNeverApplies treats it.
            	if(GDSUsed==null)
            		strGDS = "1A";
            	Log.info(this, "No Fare Found on " + strGDS);
            }else{
	            /* CHECKS BELOW VALIDATE THE FARED RBDS FOR LOWEST FARE SEARCHES ON GDS "1W" */
	            Boolean allowUpgradedCabins = FareDatabaseHandler.getBooleanParameter(m_siteContext, "SITE_ALLOW_UPGRADE_FARE");
	            // The trip counts as a lowest-fare search if the command says so or the fare
	            // command ID is 1, 3 or 5.
	            boolean isLowestFare=command.isLowestFare() || m_fareCommandID==1 || m_fareCommandID==3 || m_fareCommandID==5;
	            // The RBD checks run only for GDS "1W" lowest-fare searches outside single view.
	            // For any other trip, fareFound stays true.
	            if(GDSUsed!=null && GDSUsed.equals("1W") && isLowestFare && !command.isSingleView())
	            {
		            // Sabre fares always start in the PnrTickets == 0 and Ticket == 0 
	                Ticket ticket = trip.getPnrTicketsAt(0).getTicketAt(0);	
					int numberOfTicketSegmentData = ticket.getNumberOfTicketSegmentData();
		            // The loop stops at the first segment whose fared RBD fails, so later segments
		            // are not checked.
		            for(int i = 0; i < numberOfTicketSegmentData && fareFound ; i++)
		            {
		            	// get ticket segment data object 0..n
	            		TicketSegmentData ticketSegmentData = ticket.getTicketSegmentDataAt(i);
	            		// get segment
		            	Segment segment = ticketSegmentData.getSegment();
		            	String faredRBD = ticketSegmentData.getRbd();
		            	
	                    // With upgrades allowed, the fared RBD may be in the requested cabins or
	                    // in the non-filtered list. Otherwise it must be one of the requested
	                    // RBDs.
	                    if (allowUpgradedCabins.equals(Boolean.TRUE))
	                    {
	                        boolean foundRBDForSegment = checkMembershipOfRbdInListofAvailableRBD(faredRBD,segment);
		                    if (!foundRBDForSegment)
		                    	 Log.info(this, "checkMembershipOfRbdInListofAvailableRBD() failed in Price.checkFaresAvailable();GDS=" + GDSUsed + ";" +
		                    		"ALLOW_UPGRADE_FARE=" + allowUpgradedCabins + ";" +
		                    			"fared RBD=" + faredRBD + ";" +
		                    				"LIST_AVAILABLE_RBD=[" + segment.getInputCabinsNonFiltered() + "]" );
		                    fareFound = foundRBDForSegment;
	                    }
	                    else 
	                    {
		                    boolean foundRBDForSegment = checkMembershipOfRbdInListofCabins(faredRBD,segment);
		                    if (foundRBDForSegment)
		                    {
		                    	fareFound = true;
		                    } 
		                    else 
		                    {
		                    	fareFound = false;
		                    	//Store the fare infos
		                    	Log.info(this, "checkMembershipOfRbdInListofCabins() failed in Price.checkFaresAvailable();GDS=" + GDSUsed + ";" +
		                        		"ALLOW_UPGRADE_FARE=" + allowUpgradedCabins + ";" +
		                        			";" +
		                        			"fared RBD=" + faredRBD );
		                    	//Check if the RBD is on the available RBDs list
		                    	boolean foundRBDForSegmentInListofAvailableRBD = checkMembershipOfRbdInListofAvailableRBD(faredRBD,segment);
		                    	// The RBD was offered but not requested, which makes it a
		                    	// disallowed upgrade. Only the last one found is kept for the
		                    	// exception message.
		                    	if(foundRBDForSegmentInListofAvailableRBD)
		                    	{
		                    		missingRBD = faredRBD;
		                    		missingFlight = segment.getFlightNumber();
		                    		disallowedUpgradeFound = true;
	                            }
	                        }
	                    }
		            }
		        }
            }
			
			/* BEGIN BACKUP LOGIC */
            if(!fareFound)
            {
                // needBackup is never reset, so once one trip needs a backup, later trips without
                // a fare are also kept unless allowToRemove is set.
                if(trip.getFareId()== 0 && !isBackupNeverApplies())
                {
                    needBackup = true;
                }
                
                if(allowToRemove || !needBackup)
                {
                    tripList.remove(numTrip);
                    // This steps back so the loop revisits this index, which now holds the trip
                    // that followed the removed one.
                    numTrip--;
                    
                    if (tripList.getNumberOfTrips() == 0)
                    {
                        // When no trips are left, the upgrade-specific error takes precedence over
                        // the generic no-fare error.
                        if (disallowedUpgradeFound)
                        {
                            throw new FareFunctionalException(FareMessages.UPGRADED_FARES_NOT_ALLOWED,"UPGRADED_FARES_NOT_ALLOWED - Upgraded fare" + missingRBD + " on flight " + missingFlight + " not allowed.", new EventLogItem(7, "FARE UPGRADE"));
                        }
                            
                        Log.debug(this,"Price.checkFaresAvailable() - TripList has no Trips to price (all backups failed) : Stop the process and throw the NO fARE exception");
                        throw new FareFunctionalException(FareMessages.NO_FARE_FOUND,"NO FARE", new EventLogItem(7, "FARE UPGRADE"));
                    }
                }
            }
        }
        
        return needBackup;
    }

    
    /**
     * Check if a RBD is found in the requested RBDs list
     * @param faredRBD
     * @param segment
     * @return boolean
     */
    private boolean checkMembershipOfRbdInListofCabins(String faredRBD, Segment segment)
    {
        // for each input cabin
        for (int numReqCabin = 0; numReqCabin < segment.getNumberOfInputCabin(); numReqCabin++)
        {
        	// get cabin
            Cabin requestedCabin = segment.getInputCabinAt(numReqCabin);
            // for each RBD from a cabin
            for (int numReqRBD = 0; numReqRBD < requestedCabin.getNumberOfClassOfService(); numReqRBD++)
            {
                // faredRBD must not be null, since equals is called on it. A segment with no input
                // cabins gives false.
                ClassOfService requestedRBD = requestedCabin.getClassOfServiceAt(numReqRBD);
                // check if it's the same RBD of the desired shopping
                if(faredRBD.equals(requestedRBD.getRbdCode()))
                {
                    return true;
                }
            }
        }
        
        return false;
    }


    /**
     * Check if a RBD is found in the requested or the non filtered RBDs list
     * @param faredRBD
     * @param segment
     * @return boolean
     */
    private boolean checkMembershipOfRbdInListofAvailableRBD(String faredRBD, Segment segment)
    {
   	 
        //check if it's in the requested list
    	boolean foundRBDForSegment = checkMembershipOfRbdInListofCabins(faredRBD,segment);                   
        if(foundRBDForSegment)
        {
            return true;
        }
        	
        //check if the faredRDB is in the non filtered RBDs list
        StringTokenizer cabins = new StringTokenizer(segment.getInputCabinsNonFiltered(), ";");
        // The non-filtered list is a ";"-separated string and each token is compared exactly. For
        // example, "Y;B;M" matches "B" but not "b". Empty tokens are skipped.
        while (cabins.hasMoreTokens())
        {
        	String cabin = cabins.nextToken();
         	if (faredRBD.equals(cabin))
         	{
         		return true;
         	}
        }
        return false;

    }

    /**
     * check if the backup never applies
     * @return true if no GDS or GDS "1A" is used
     */
    private boolean isBackupNeverApplies()
    {
        // This is true when no GDS is set or the GDS is "1A", so only other GDSs can ask for a
        // backup.
        String GDSUsed = FareGDSUtil.getGDSForFaringProcess(m_siteContext,false);
        if(GDSUsed != null && !"1A".equals(GDSUsed))
        {
            return false;
        }
        return true;
    }

}
