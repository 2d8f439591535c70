package com.dalrotia.jcp.objectmodel.ruleservice.helper;

import com.dalrotia.jcp.objectmodel.ruleservice.CompanyAgency;
import com.dalrotia.jcp.objectmodel.ruleservice.Profile;
import com.dalrotia.jcp.objectmodel.ruleservice.ProfileTypeEnum;
import com.dalrotia.jcp.objectmodel.ruleservice.RulesRetrieveResponse;
import com.dalrotia.jcp.objectmodel.ruleservice.RulesSet;
import com.dalrotia.jcp.objectmodel.ruleservice.TravellerProfile;
import com.dalrotia.jcp.objectmodel.ruleservice.UniqueId;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class is an helper class for profiles
 */
public final class ProfileHelper {
    /** Default repository value for JRES profiles. */
    public static final String JRES_REPOSITORY = "JRES";
    /** Default repository value for CSX profiles. */
    public static final String CSX_REPOSITORY = "CSX";

    /** Type for UniqueId defining a profile id */
    private static final int PROFILE_UNIQUE_ID_TYPE = 21;

    /**
     * Private utility class instance constructor.
     */
    private ProfileHelper() {}

    /**
     * Get the list of profiles contained in a RulesRetrieveResponse.
     * @param objectModel RuleResponse
     * @return list of profiles
     */
    public static List getProfiles(RulesRetrieveResponse objectModel) {
        // One entry per RulesSet, in iterator order, with duplicates kept. An empty response gives
        // an empty list. objectModel must not be null.
        List profileList = new ArrayList();

        Iterator iter = objectModel.getRulesSetIterator();
        while (iter.hasNext()) {
            RulesSet ruleSet = (RulesSet)iter.next();
            profileList.add(ruleSet.getProfile());
        }

        return profileList;
    }

    /**
     * <p>Convenience method to quickly retrieve and cast the traveller profile
     * from a RuleRetrieveResponse object.</p>
     * @param objectModel RuleResponse
     * @return traveller profile
     */
    public static TravellerProfile getTravellerProfile(RulesRetrieveResponse objectModel) {
        // The cast assumes a TRAVELLER profile is a TravellerProfile. When there is no match, null
        // passes through the cast unchanged.
        return (TravellerProfile) getProfileOfType(objectModel, ProfileTypeEnum.TRAVELLER);
    }

    /**
     * <p>Convenience method to quickly retrieve and cast the company profile
     * from a RuleRetrieveResponse object.</p>
     * @param objectModel RuleResponse
     * @return company profile
     */
    public static CompanyAgency getCompanyProfile(RulesRetrieveResponse objectModel) {
        // The same lookup is used for the COMPANY and AGENCY types. Both are cast to
        // CompanyAgency.
        return (CompanyAgency) getProfileOfType(objectModel, ProfileTypeEnum.COMPANY);
    }

    /**
     * <p>Convenience method to quickly retrieve and cast the agency profile
     * from a RuleRetrieveResponse object.</p>
     * @param objectModel RuleResponse
     * @return agency profile
     */
    public static CompanyAgency getAgencyProfile(RulesRetrieveResponse objectModel) {
        return (CompanyAgency) getProfileOfType(objectModel, ProfileTypeEnum.AGENCY);
    }

    /**
     * <p>Convenience method to quickly retrieve a profile of given type from a
     * RuleRetrieveResponse object.</p>
     * @param objectModel RuleRetrieveResponse object to retrieve the profile from
     * @param type Type of Profile to retrieve
     * @return Profile of requested type or null if not found
     */
    private static Profile getProfileOfType(RulesRetrieveResponse objectModel, ProfileTypeEnum type) {
        // The first RulesSet whose profile has the requested type wins, and later ones are
        // ignored. Returns null when nothing matches.
        Profile traveller = null;
        Iterator iter = objectModel.getRulesSetIterator();
        while (iter.hasNext()) {
            RulesSet ruleSet = (RulesSet)iter.next();
            // Every RulesSet visited before the match needs a profile with a non-null type.
            // Otherwise getType().equals throws NullPointerException.
            if (ruleSet.getProfile().getType().equals(type)) {
                traveller = ruleSet.getProfile();
                break;
            }
        }
        return traveller;
    }

    /**
     * Create a Uniqueid object to identify CSX profiles
     * @param idNumber profile id
     * @return a UniqueId object with the information needed to query CSX profiledata
     *         for the given id
     */
    public static UniqueId createCsxProfileId(String idNumber) {

        UniqueId id = new UniqueId();
        // CSX and JRES ids share the same type value. Only the idContext tells the two
        // repositories apart.
        id.setType(PROFILE_UNIQUE_ID_TYPE);
        id.setIdContext(CSX_REPOSITORY);
        // idNumber is stored as given, without any check for null or format.
        id.setId(idNumber);

        return id;
    }

    /**
     * Create a UniqueId object to identify JRES profiles
     * @param idNumber profile id
     * @return a UniqueId object with the information needed to query JRES profiledata
     *         for the given id
     */
    public static UniqueId createJresProfileId(String idNumber) {
        UniqueId id = new UniqueId();
        id.setType(PROFILE_UNIQUE_ID_TYPE);
        id.setIdContext(JRES_REPOSITORY);
        id.setId(idNumber);

        return id;
    }

}
