/*
 * Converts profile types to the one-letter codes used in transfer profile requests, and converts
 * those codes back. The mapping is not symmetric, because several constants share a code or fall
 * back to one, so a round trip can return a different constant.
 */
package com.dalrotia.jcp.objectmodel.traveller.customers;

/**
 * <code>ProfileType</code> hold the amadeus profile type
 * <br>
 * <br>T : Traveller
 * <br>C : Company / Corporate
 * <br>F : Frequent Flyer
 * <br>A : Agency
 *
 */
public enum ProfileTypeEnum
{
    DEFAULT,
    AGENCY,
    COMPANY,
    TRAVELER,
    FREQUENT_FLYER,
    CORPORATE,
    MERGED,
    MERGED_AGENCY,
    MERGED_COMPANY,
    MERGED_TRAVELER;

    private static final String PROFILE_TYPE_COMPANY = "C";
    private static final String PROFILE_TYPE_TRAVELLER = "T";
    private static final String PROFILE_TYPE_FREQUENTFLYER = "F";
    private static final String PROFILE_TYPE_AGENT = "A";

    /**
     * Return corresponding transfer profile request code for specified enum type.
     * 
     * @return String
     */
    public static String getCodeFor(ProfileTypeEnum type)
    {
        String profileType = null;
        // A null type throws NullPointerException here. CORPORATE and COMPANY both give "C", and
        // DEFAULT and every MERGED constant fall to "T"; for example, MERGED_AGENCY yields "T",
        // not "A".
        switch (type)
        {
            case TRAVELER :
                profileType = PROFILE_TYPE_TRAVELLER;
                break;
            case CORPORATE :
                profileType = PROFILE_TYPE_COMPANY;
                break;
            case FREQUENT_FLYER :
                profileType = PROFILE_TYPE_FREQUENTFLYER;
                break;
            case COMPANY :
                profileType = PROFILE_TYPE_COMPANY;
                break;
            case AGENCY :
                profileType = PROFILE_TYPE_AGENT;
                break;
            default :
                profileType = PROFILE_TYPE_TRAVELLER;
                break;
        }
        return profileType;
    }

    /**
     * Return ProfileTypeEnum for specified profile type code.
     * 
     * @return ProfileTypeEnum
     */
    public static ProfileTypeEnum getEnumFor(String type)
    {
        ProfileTypeEnum profileType = null;
        // Calling equals on the constant keeps a null argument from throwing, and null or any
        // unlisted code returns null. "C" always maps to COMPANY, so
        // getEnumFor(getCodeFor(CORPORATE)) returns COMPANY and DEFAULT comes back as TRAVELER.
        if (PROFILE_TYPE_TRAVELLER.equals(type))
        {
            profileType = TRAVELER;
        }
        else if (PROFILE_TYPE_COMPANY.equals(type))
        {
            profileType = COMPANY;
        }
        else if (PROFILE_TYPE_FREQUENTFLYER.equals(type))
        {
            profileType = FREQUENT_FLYER;
        }
        else if (PROFILE_TYPE_AGENT.equals(type))
        {
            profileType = AGENCY;
        }
        return profileType;
    }

}
