package com.dalrotia.ocg.standard.business.farecommon.util;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.farecommon.entity.CommercialFareFamily;
import com.dalrotia.ocg.standard.business.farecommon.entity.CommercialFareFamilySet;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Companion class CabinTypeIdSolver
 *
 */
public class CabinTypeIdSolver
{
	// hide ctor
    private CabinTypeIdSolver() {
    }

    /**
     * Returns the one cabin type id shared by every CFF set of the search. Gives -1 when the
     * search has a light fare family or no CFF set. Throws FareInvalidConfigException as soon as
     * two sets resolve to different ids.
     */
    public static int solve(Search search, SiteContext siteContext) throws FareFunctionalException
    {
        int cabinTypeId = -1;
        if (!search.hasLightFareFamily())
        {

            //we should obtain same cabinType Id for all CFFs requested on a parallel distribution request,
            //otherwise an exception is thrown; -1 is returned when there is no cff set
            boolean distinct = true;
            int i = 0;
            while(distinct && i < search.getNumberOfCommercialFareFamilySet())
            {
                CommercialFareFamilySet cffSet = search.getCommercialFareFamilySetAt(i);
                int cti = CabinTypeIdSolver.cabinTypeIdOfCFF(cffSetToStrings(cffSet), siteContext);
                i++;
	        	// The first set fixes the reference id, and every later set must match it. A
	        	// search with one set simply returns that set's id.
	        	if(cabinTypeId == -1) cabinTypeId = cti;
                else
                {
                	if(cti != cabinTypeId)
                		throw new FareInvalidConfigException("Non-distinct cabin type id for parallel cff distribution request", new EventLogItem(10,"INVALID CONFIG"));
                }
            }
        }
        return cabinTypeId;
    }

    /**
     * Collects the codes into a Set, so a repeated code counts once. The size check in
     * cabinTypeIdOfCFF sees distinct codes only.
     */
    private static Set<String> cffSetToStrings(CommercialFareFamilySet set )
    {
        Set<String> result = new HashSet<String>();
        CommercialFareFamilySet.CommercialFareFamilyIterator iter = set.commercialFareFamilyIterator();
        while (iter.hasNext())
        {
            CommercialFareFamily cff = iter.next();
            result.add(cff.getCode());
        }
        return result;
    }

    /**
     * With several codes, the combination must map to exactly one configured id: none gives 100,
     * and more than one throws. With one code, that code's id is parsed. An empty set reaches the
     * single-code branch, where iterator().next() throws NoSuchElementException.
     */
    public static int cabinTypeIdOfCFF(Set<String> cffShortNameSet, SiteContext siteContext) throws FareInvalidConfigException, FareFunctionalException
    {
        int cabinTypeId ; 
        
        if (cffShortNameSet.size() > 1) 
        {
            // We look for the cabinTypeID of a CFF set
        	List<String> listCabinTypeIds=FareDatabaseHandler.getCabinTypeIdFromCFFShortNameSet(cffShortNameSet, siteContext);

            if (!listCabinTypeIds.isEmpty())
            {
                if (listCabinTypeIds.size() > 1)
                	throw new FareInvalidConfigException("Several CabinTypeIDs are assiciated with the same set of CFFs! Check site configuration",new EventLogItem(10,"INVALID CONFIG"));
                // This parseInt is outside any try, so a non-numeric id from this lookup surfaces
                // as a raw NumberFormatException rather than a FareFunctionalException.
                cabinTypeId=Integer.parseInt(listCabinTypeIds.get(0));
            } 
            else
                cabinTypeId = 100; // undefined mixed cabin type id
        } 
        else 
        {
            String ffCode = cffShortNameSet.iterator().next();
            // Declared before the try so the error message can quote the raw value. If the lookup
            // gives null, parseInt(null) also throws NumberFormatException and ends in the same
            // FareFunctionalException.
            String cabinTypeIdStr =null;
            try
            {
                cabinTypeIdStr = FareDatabaseHandler.getCabinTypeIdFromCFFShortName(ffCode, siteContext);
                cabinTypeId = Integer.parseInt(cabinTypeIdStr);
            }
            catch (NumberFormatException nfe)
            {
            	throw new FareFunctionalException(FareMessages.INVALID_CFF_FARE_COMMAND,"Fare command for Commercial Fare Family " + ffCode + "  is invalid " + cabinTypeIdStr, nfe, new EventLogItem(10,
                                                                                                                                                                                            "FARE COMMAND AND OPTIONS"));
            }
        }
        
        return cabinTypeId;
    }
    
    /**
     * Returns the cabinTypeId associated to cabin code
     * @param cabin : a char that represent cabin class F, B, E, R, N or M
     * @param isRestricted : is a restricted cabin or not
     * @param isRestrictedEcoAnIndependentCabinClass : is restricted economy an independent cabin class
     * @param isMixedCabinUnique : is the mixed cabin unique
     * @return Integer cabinTypeId
     */
    public static Integer solve(String cabin, boolean isRestricted, boolean isRestrictedEcoAnIndependentCabinClass, boolean isMixedCabinUnique)
    {
        // Letters match case-insensitively. A letter outside F, B, E, R, N, M keeps 0, the same id
        // as unrestricted F. A null cabin throws NullPointerException.
        int cabinTypeId =0;
        if(cabin.equalsIgnoreCase("F"))
        {
            if(isRestricted)cabinTypeId =1;//"F restricted";
        	else cabinTypeId=0;//"F";
        }
        else if(cabin.equalsIgnoreCase("B"))
        {
        	if(isRestricted) cabinTypeId=3;//"B restricted";
        	else cabinTypeId=2;//"B";  
        }
        else if(cabin.equalsIgnoreCase("E"))
        {
        	// When restricted economy is not its own class, the restricted flag is ignored for E
        	// (always 4), and R takes 5. Example: R, restricted, independent class gives 10; the
        	// same R without an independent class gives 5.
        	if(isRestrictedEcoAnIndependentCabinClass)
            {
            	if(isRestricted) cabinTypeId=5;//"E restricted";
            	else cabinTypeId=4;//"E";
            }
        	else cabinTypeId=4;//"E";  
        }
        else if(cabin.equalsIgnoreCase("R"))
        {
            if(isRestrictedEcoAnIndependentCabinClass)
            {
                if(isRestricted) cabinTypeId=10;//"R restricted"; 
                else cabinTypeId=9;//"R";
            }
            else cabinTypeId=5;//"R";
        }
        else if(cabin.equalsIgnoreCase("N"))
        {
        	if(isRestricted) cabinTypeId=8;//"N restricted"; 
        	else cabinTypeId=7;//"N";
        }
        else if(cabin.equalsIgnoreCase("M"))
        {
	        // A unique mixed cabin ignores the restricted flag and always gives 6. Otherwise,
	        // restricted M gives 11.
	        if(!isMixedCabinUnique)
	        {
	        	if(isRestricted) cabinTypeId=11;//"M restricted";
	        	else cabinTypeId=6;//"M mixed cabin";
	        } 
	        else cabinTypeId=6;//"M mixed cabin";
        }
        return Integer.valueOf(cabinTypeId);
    }
}
