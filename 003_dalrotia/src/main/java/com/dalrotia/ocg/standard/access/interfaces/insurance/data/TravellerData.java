package com.dalrotia.ocg.standard.access.interfaces.insurance.data;

import java.util.Date;

/**
 * Traveller information class.
 * 
 */
public interface TravellerData {

    /** The REF_NUMBER tag in survival info.*/
    public static final String TAGS_REF_NUMBER = "number";

    /** The SURNAME tag in survival info.*/
    public static final String TAGS_SURNAME = "surname";

    /** The FIRST NAME tag in survival info.*/
    public static final String TAGS_FIRSTNAME = "firstName";

    /** The TYPE tag in survival info.*/
    public static final String TAGS_TYPE = "type";

    /** The TAGS that represent an infant traveller in survival info.*/
    public static final String TAGS_INFANT = "INF";

    /** The tag field name in survival info for the Traveller Id.*/
    public static final String TAGS_TRAVELLER_ID = "TravellerId";

    /** The tag field name in survival info for the Traveller Tattoo.*/
    public static final String TAGS_TRAVELLER_TATTOO = "TravellerTattoo";

    /**
     * @return Last name.
     */
    public String getLastName();

    /**
     * @return First name.
     */
    public String getFirstName();

    /**
     * @return Title.
     */
    public String getTitle();

    /**
     * @return Traveller type.
     */
    public String getTravellerType();

    /**
     * @return Date of Birth.
     */
    public Date getDateOfBirth();

    /**
     * @return Tattoo.
     */
    public Integer getTattooNumber();

    /**
     * @return Travel Amount.
     */
    public Float getTravelAmount();

    /**
     * @return Travel Net Amount.
     */
    public Float getTravelNetAmount();

    /**
     * @return Travel Currency.
     */
    public String getTravelCurrency();

    /**
     * @return Document ID
     */
    public String getDocumentID();

    /**
     * @return Frequent Flyer Company Code.
     */
    public String getFfCompanyCode();

    /**
     * @return FF Membership Level.
     */
    public String getFfMembershipLevel();

    /**
     * @return FF Membership Number
     */
    public String getFfMembershipNumber();

}
