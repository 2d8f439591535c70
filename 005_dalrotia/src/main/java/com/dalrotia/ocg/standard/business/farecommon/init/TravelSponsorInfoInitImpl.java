/*
 * Builds a TravelSponsorInfo from the TRAVEL_SPONSOR map of the input and attaches it to whichever
 * owner was supplied, a TripList or a FareShopper. init first builds the award account. If the
 * sponsor is travelling, it then picks the matching traveller from the owner's traveller group.
 * Finally it stores the result back on the owner, so the owner is both read from and written to.
 */
package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.AwardAccount;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Person;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravelSponsorInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.TierLevelUtils;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Collection;
import java.util.Iterator;

public class TravelSponsorInfoInitImpl implements InitInterface <TravelSponsorInfo>
{
    /**
     * The input must hold a TRAVEL_SPONSOR map, because init calls isThere on it without a null
     * check.
     */
    protected DataMap m_input;

    /**
     * Each constructor sets only one of these two fields, so the other stays null and decides
     * which branch init takes.
     */
    private TripList           m_tripList;
    private FareShopper        m_fareShopper;


    /**
     * CONSTRUCTOR
     * @param inputDataMap input data
     * @param tripList available trip list
     */
    public TravelSponsorInfoInitImpl (final DataMap inputDataMap, final TripList tripList)
        {
        this.m_input = inputDataMap;
        this.m_tripList = tripList;
        }


    /**
     * CONSTRUCTOR
     * @param inputDataMap input data
     * @param fareShopper available fare shopper
     */
    public TravelSponsorInfoInitImpl (final DataMap inputDataMap, final FareShopper fareShopper)
    {
    this.m_input = inputDataMap;
    this.m_fareShopper = fareShopper;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void init (final FareContext fareContext, final TravelSponsorInfo travelSponsorInfo)    throws FareBaseException
        {
            DataMap travelSponsorDataMap = this.m_input.getDataMap("TRAVEL_SPONSOR");

            // This is null when TRAVEL_SPONSOR has no AWARD_ACCOUNT key, so any award account
            // already on the entity is replaced by null.
            AwardAccount awardAccount = this.initAwardAccount (travelSponsorDataMap, fareContext.getSiteContext());
            travelSponsorInfo.setAwardAccount(awardAccount);

            // An absent IS_TRAVELLING counts as not travelling, so no person is set.
            boolean isTravelling = false;
            if (travelSponsorDataMap.isThere("IS_TRAVELLING"))
                isTravelling = travelSponsorDataMap.getBool("IS_TRAVELLING");

            if(isTravelling)
                {
                String travelSponsorType = travelSponsorDataMap.getString("TYPE");
                Collection travellers = null;
                Traveller primaryTraveller = null;

                if(this.m_tripList != null)
                    {
                    travellers = this.m_tripList.getTravellerGroup().getTravellers();
                    primaryTraveller = this.m_tripList.getTravellerGroup().getPrimaryTraveller();
                    }
                else if(this.m_fareShopper != null)
                   {
                   travellers = this.m_fareShopper.getTravellerGroup().getTravellers();
                   primaryTraveller = this.m_fareShopper.getTravellerGroup().getPrimaryTraveller();
                   }


                if (travellers != null)
                    {
                    for (Iterator it = travellers.iterator(); it.hasNext(); )
                        {
                        Traveller traveller = (Traveller) it.next();
                        // A traveller matches when its type equals the sponsor TYPE, or when it is
                        // the primary traveller and its relationship type is MEMBER in any case.
                        // The break makes the first match in iteration order win.
                        if(traveller.getType().equals (travelSponsorType) || 
                            (primaryTraveller != null && primaryTraveller.equals(traveller) && primaryTraveller.hasRelationship() &&
                            "MEMBER".equalsIgnoreCase(primaryTraveller.getRelationship().getType())))
                            {
                            travelSponsorInfo.setPerson(traveller);
                            break;
                            }
                        }
                    }
                
                // After this, a travelling sponsor always has a person, an empty Person when no
                // traveller matched.
                if (travelSponsorInfo.getPerson() == null)
                    travelSponsorInfo.setPerson(new Person());
                }


            // The sponsor info is written back onto the owner supplied at construction.
            if (this.m_tripList != null)
                this.m_tripList.setTravelSponsorInfo (travelSponsorInfo);
                
                if (this.m_fareShopper != null)
                    this.m_fareShopper.setTravelSponsorInfo (travelSponsorInfo);
                }


    //-----------------------------------------------------------------------------------------------------------------
    //I N T E R N A L   M E T H O D S
    //-----------------------------------------------------------------------------------------------------------------


    private AwardAccount initAwardAccount (final DataMap travelSponsorDataMap, final SiteContext siteContext)
        {
        // This returns null when AWARD_ACCOUNT is absent. It returns a bare AwardAccount when the
        // key is present but maps to null or an empty map.
        AwardAccount awardAccount = null;

        if (travelSponsorDataMap.isThere("AWARD_ACCOUNT"))
            {
            DataMap awardDataMap = travelSponsorDataMap.getDataMap("AWARD_ACCOUNT");
            awardAccount = new AwardAccount();
            if ((awardDataMap != null) && !awardDataMap.isEmpty())
                {
                // No tier level is set without an account level. With level X and no priority
                // code, createTierLevel receives (X, X).
                String accountLevel = awardDataMap.getString("AWARD_ACCOUNT_LEVEL");
                // The priority code defaults to the account level.
                if ( accountLevel != null ) 
                    {
                    String priorityCode = awardDataMap.getString("AWARD_PRIORITY_CODE");
                    if (priorityCode == null) 
                        priorityCode = accountLevel;
                    awardAccount.setTierLevel( TierLevelUtils.createTierLevel (priorityCode, accountLevel));
                    }
                
                // Miles balance and overdraft limit are set only when present, otherwise the
                // AwardAccount defaults stay.
                Integer milesBalance = awardDataMap.getInteger("MILES_BALANCE");
                if (milesBalance != null)
                    awardAccount.setMilesBalance(milesBalance.intValue());
                Integer overdraftLimit = awardDataMap.getInteger("OVERDRAFT_LIMIT");
                if (overdraftLimit != null)
                    awardAccount.setOverdraftLimit(overdraftLimit.intValue());

                if (awardDataMap.get("AWARD_ACCOUNT_NUMBER") != null)
                    awardAccount.setAccountNumber(awardDataMap.getString("AWARD_ACCOUNT_NUMBER"));

                // The airline entry is read as a map with CODE and NAME.
                if (awardDataMap.isThere("AWARD_PROGRAM_AIRLINE"))
                    {
                    DataMap airlineDataMap = awardDataMap.getDataMap("AWARD_PROGRAM_AIRLINE");
                    CodeDescriptor airlineCodeDescriptor = new CodeDescriptor();
                    airlineCodeDescriptor.setCode (airlineDataMap.getString("CODE"));
                    airlineCodeDescriptor.setName (airlineDataMap.getString("NAME"));
                    awardAccount.setAwardProgramAirlineDescriptor (airlineCodeDescriptor);
                    }

                // The company code comes from the site parameter, not from the request, and it is
                // set only when that parameter is configured.
                String accountCompanyCode = FareDatabaseHandler.getStringParameter (siteContext, "SITE_PUBLISH_MILES_AIRLIN");
                if (accountCompanyCode != null)
                    awardAccount.setAccountCompanyCode(accountCompanyCode);
                if (awardDataMap.isThere("AWARD_CODE"))
                    {
                    DataMap dmAwardCode = awardDataMap.getDataMap("AWARD_CODE");
                    CodeDescriptor cdAwardCode = new CodeDescriptor();
                    cdAwardCode.setCode(dmAwardCode.getString("CODE"));
                    cdAwardCode.setName(dmAwardCode.getString("NAME"));
                    awardAccount.setAwardCode(cdAwardCode);
                    }
                 // The promotion code is copied only when the key exists.
                 if (awardDataMap.isThere("PROMOTION_CODE"))
                    {
                    awardAccount.setAwardPromoCode(awardDataMap.getString("PROMOTION_CODE"));
                    }
               }
            }
        
        return (awardAccount);
        }// fin initAwardAccount
    
}
