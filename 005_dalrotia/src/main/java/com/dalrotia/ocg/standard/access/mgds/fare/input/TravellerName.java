package com.dalrotia.ocg.standard.access.mgds.fare.input;

import com.dalrotia.ocg.standard.access.mgds.util.RequestDataMap;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * This part represents the passenger definition for use in the fare network. The information specified will be
 * compared to all classified fares in the MDS database to identify those that are valid and respect eligibility
 * rules only for valid passengers.
 */
public class TravellerName extends RequestDataMap {

    public static final String Name = "Name";

    public static final String TravelerName = "TravelerName";

    public static final String Surname = "Surname";

    public static final String NameRemark = "NameRemark";

    public static final String GivenName = "GivenName";

    public static final String Initial = "Initial";

    public static final String Title = "Title";

    public static final String DateOfBirth = "DateOfBirth";

    /**
     * Constructor.
     */
    public TravellerName() {
        // Keys come from the public constants above. The first name is stored under GivenName and
        // the middle name under Initial.
        super(TravelerName);
    }

    /**
     * Set the birthdate of the passenger.
     *
     * @param  p_date
     *             Birthdate, written as "yyyy-MM-dd".
     */
    public void setDateOfBirth(Date p_date) {
        if (p_date != null) {
            // A new SimpleDateFormat is made per call, because that class is not thread-safe. It
            // formats in the JVM default time zone, with a four-digit year and two-digit month and
            // day.
            m_query.put(DateOfBirth, new SimpleDateFormat("yyyy-MM-dd").format(p_date));
        }
    }

    /**
     * Set First name.
     *
     * @param  p_szFirstName
     *            First name of the passenger.
     */
    public void setFirstName(String p_szFirstName) {
        if (p_szFirstName != null) {
            // Names are upper-cased with the default locale. Null keeps an earlier value.
            m_query.put(GivenName, p_szFirstName.toUpperCase());
        }
    }

    /**
     * Set Last name.
     *
     * @param  p_szLastName
     *            Last name of the passenger.
     */
    public void setLastName(String p_szLastName) {
        if (p_szLastName != null) {
            m_query.put(Surname, p_szLastName.toUpperCase());
        }
    }

    /**
     * Set Middle name.
     *
     * @param  p_szMiddleName
     *            Middle name or Initial of the passenger.
     */
    public void setMiddleName(String p_szMiddleName) {
        if (p_szMiddleName != null) {
            m_query.put(Initial, p_szMiddleName.toUpperCase());
        }
    }

    /**
     * Set Title.
     *
     * @param  p_szTitle
     *            The title of the passenger. Eg. Mrs, Mr, Mstr, Miss.
     */
    public void setTitle(String p_szTitle) {
        if (p_szTitle != null) {
            // For example, "Mrs" is sent as "MRS".
            m_query.put(Title, p_szTitle.toUpperCase());
        }
    }
}
