/*
 * Validates the tax exemption part of a fare request in one of two modes, chosen by the site
 * boolean parameter SITE_FAR_ALLOW_SPECIF_TE. When it is set, only the profile id matters: at most
 * one exemption entry is allowed, and its id, or the site default SITE_FAR_TE_PROFILE_ID, must be
 * negative or have tax codes in the fare database. Otherwise each entry's profile sub-map is
 * handed in turn to a profile-specific checker that appends field descriptors to m_list. Each
 * descriptor's length and format tests are then run, and each failure adds a user message.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck;

import com.dalrotia.ocg.framework.datacheck.SimpleDataChecking;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

/**
 * Check on tax exemption cases. <br>
 *
 */
public class TaxExemptionDataCheck
    implements
    SimpleDataChecking
{
    /**
     * Raw list of DataCheckTaxExemptionAbstract.DataStructTaxExemption descriptors;
     * createListToCheck appends to it and checkWhenNotExemptionTaxes iterates it, so
     * createListToCheck must run first.
     */
    private ArrayList m_list = new ArrayList();

    @Override
    public boolean doCheck(
        final DataMap dataMap,
        final ErrorList errorList,
        final SiteContext siteContext,
        final DataMap dataExchange)
    {
        // dataExchange is not used, and only the non-specific branch writes to errorList.
        if (exemptSpecificTaxes(siteContext))
        {
            return checkWhenExemptionSpecificTaxes(siteContext, dataMap, errorList);
        }
        else
        {
            return checkWhenNotExemptionTaxes(dataMap, errorList);
        }
    }

    private boolean checkWhenExemptionSpecificTaxes(
        SiteContext sc,
        DataMap dataMap,
        ErrorList errorList)
    {
        final DataList list = dataMap.getAsDataList(Tags.TAG_LIST_TAX_EXEMPTION);
        Integer profileID = null;
        // A missing or empty list leaves profileID null, so the site default profile is used.
        if (list != null && list.size() >= 1)
        {
            // need only one Tax Exemption
            if (list.size() > 1)
            {
                // Two or more entries fail at once, without adding any error message.
                return false;
            }
            profileID = getProfileIDFromListTaxExemption(list);
        }
        if (profileID == null)
        {
            // Reached when no list was given or its id could not be parsed; the default may itself
            // be null, which isProfileIDDefined rejects.
            profileID = getDefaultExemptionProfile(sc);
        }
        return isProfileIDDefined(sc, profileID);
    }

    private Integer getProfileIDFromListTaxExemption(DataList list)
    {
        final DataMap profileMap = list.getDataMapAt(0);
        try
        {
            // Only the first entry is read, since the caller has already checked that the list
            // holds exactly one.
            return profileMap.getInteger(Tags.TAG_TAX_EXEMPTION_PROFILE_ID);
        }
        catch (NumberFormatException e)
        {
            // An unparsable id becomes null, so the caller falls back to the site default profile.
            return null;
        }

    }

    /**
     * Null fails, and negative ids pass without a database lookup. Any other id passes only when
     * FareDatabaseHandler adds at least one tax code for it; for example, id 5 with no stored
     * codes leaves the list empty and gives false.
     */
    private static boolean isProfileIDDefined(SiteContext sc, Integer profileID)
    {
        if (profileID == null)
        {
            return false;
        }
        if (profileID.intValue() < 0)
        {
            // negative profile IDs are accepted without tax codes
            return true;
        }
        ArrayList taxCodes = new ArrayList();
        // The handler fills the list passed in rather than returning one, and the id is passed as
        // its decimal string.
        FareDatabaseHandler.getTaxExemptionCodes(profileID.toString(), sc, taxCodes);
        return taxCodes.size() > 0;
    }

    private static Integer getDefaultExemptionProfile(SiteContext sc)
    {
        return FareDatabaseHandler.getIntegerParameter(sc, "SITE_FAR_TE_PROFILE_ID");
    }

    private static boolean exemptSpecificTaxes(SiteContext siteContext)
    {
        return FareDatabaseHandler.getBooleanParameter(siteContext,
            "SITE_FAR_ALLOW_SPECIF_TE");
    }

    /**
     * An absent list passes. A present list fails if createListToCheck cannot build descriptors;
     * otherwise every failure is reported rather than stopping at the first.
     */
    private boolean checkWhenNotExemptionTaxes(DataMap dataMap, ErrorList errorList)
    {
        final DataList list = dataMap.getAsDataList(Tags.TAG_LIST_TAX_EXEMPTION);
        if (list == null)
        {
            return true;
        }
        boolean result = true;
        if (!createListToCheck(dataMap))
        {
            return false;
        }
        Iterator iter = m_list.iterator();
        while (iter.hasNext())
        {
            final DataCheckTaxExemptionAbstract.DataStructTaxExemption dataStruct =
                (DataCheckTaxExemptionAbstract.DataStructTaxExemption) iter.next();
            // Each failing test adds its own message code and text taken from the descriptor, so
            // one field can produce up to three messages.
            if (dataStruct.isTooSmall())
            {
                ListMessageHandler.addUserMessage(dataStruct.integerMinLength, dataStruct.strMinLength, errorList);
                result = false;
            }
            if (dataStruct.isTooLong())
            {
                ListMessageHandler.addUserMessage(dataStruct.integerMaxLength, dataStruct.strMaxLength, errorList);
                result = false;
            }
            if (!dataStruct.isWellFormated())
            {
                ListMessageHandler.addUserMessage(dataStruct.integerFormat, dataStruct.strFormat, errorList);
                result = false;
            }
        }
        return result;
    }

    /**
     * List to check in function of profile ID
     */
    public boolean createListToCheck(DataMap dataMap)
    {
        int index = 0;
        DataMap profileDataMap;
        final DataList list = dataMap.getAsDataList(Tags.TAG_LIST_TAX_EXEMPTION);
        if (list == null)
        {
            return false;
        }
        final Enumeration e = list.elements();
        while (e.hasMoreElements())
        {
            final DataMap taxExemption = (DataMap) e.nextElement();
            // The profile id selects the sub-map and checker: 0 provincial, 1 federal, 2
            // continuous-journey flight, 3 continuous-journey cruise.
            index = taxExemption.getInteger(Tags.TAG_TAX_EXEMPTION_PROFILE_ID);
            switch (index)
            {
                case 0 :
                    profileDataMap = taxExemption.getDataMap(Tags.TAG_PROVINCIAL_GOV_EMPLOYEE);
                    if (profileDataMap == null)
                    {
                        // A missing sub-map stops the scan and fails; descriptors already appended
                        // for earlier entries stay in m_list.
                        return false;
                    }
                    new ProvincialDataCheck().createData(m_list, profileDataMap);
                    break;
                case 1 :
                    profileDataMap = taxExemption.getDataMap(Tags.TAG_FEDERAL_GOV_EMPLOYEE);
                    if (profileDataMap == null)
                    {
                        // Unlike the other cases, a missing federal sub-map ends the scan with
                        // success, so later entries are not examined.
                        return true;
                    }
                    new FederalDataCheck().createData(m_list, profileDataMap);
                    break;
                case 2 :
                    profileDataMap = taxExemption.getDataMap(Tags.TAG_CONTINUOUS_JOURNEY_FLIGHT);
                    if (profileDataMap == null)
                    {
                        return false;
                    }
                    new FlightDataCheck().createData(m_list, profileDataMap);
                    break;
                case 3 :
                    profileDataMap = taxExemption.getDataMap(Tags.TAG_CONTINUOUS_JOURNEY_CRUISE);
                    if (profileDataMap == null)
                    {
                        return false;
                    }
                    new CruiseDataCheck().createData(m_list, profileDataMap);
                    break;
                default :
                    // Any other id, including the negative ids that isProfileIDDefined accepts,
                    // makes the whole list fail here.
                    return false;
            }
        }
        return true;
    }

    /**
     * no specific start operation
     */
    public void startCheck()
    {
        // no specific start operation
    }

    /**
     * no specific end operation
     */
    public void endCheck()
    {
        // no specific end operation
    }

}
