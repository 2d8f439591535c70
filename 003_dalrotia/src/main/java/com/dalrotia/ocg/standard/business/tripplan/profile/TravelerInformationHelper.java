/*
 * Reads a traveller information DataMap by building XPath strings from TITags. The nested helpers
 * carry only the map and a path prefix that ends in "/", and each getter appends one more tag. The
 * title name is thus read at identity/title/name, and no lookup runs until a Value is created.
 */
package com.dalrotia.ocg.standard.business.tripplan.profile;

import com.dalrotia.ocg.standard.access.interfaces.pnr.tag.TITags;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Reads a traveller information object, laid out with the TITags: the traveller type and the
 * identity (names and title) of the traveller. A value that is absent reads as a null string.
 */
public class TravelerInformationHelper {

    private final DataMap m_travelerInformation;

    /**
     * @param travelerInformation the traveller information, for example the default traveller of a
     *            profile
     */
    public TravelerInformationHelper(DataMap travelerInformation) {
        m_travelerInformation = travelerInformation;
    }

    /** @return the code of the traveller type */
    public Value getTravelerTypeCode() {
        // The two tags are joined with "/" into one nested path: the traveller type, then its
        // code.
        return new Value(m_travelerInformation, TITags.TRAVELER_INFORMATION_TRAVELER_TYPE + "/"
                + TITags.BASIC_INFORMATION_CODE);
    }

    /** @return the identity of the traveller */
    public IdentityHelper getTravelerIdentityHelper() {
        // The trailing "/" lets IdentityHelper append tag names directly.
        return new IdentityHelper(m_travelerInformation, TITags.TRAVELER_INFORMATION_IDENTITY_INFORMATION + "/");
    }

    /**
     * A value of the traveller information.
     */
    public static class Value {
        private final String m_string;

        Value(DataMap map, String path) {
            // The string is read once, here, so a later change to the map is not seen by this
            // Value; a null map gives a null string instead of an exception.
            m_string = map == null ? null : map.getStringByXPath(path);
        }

        /** @return the value, null if absent */
        public String getString() {
            return m_string;
        }
    }

    /**
     * The identity of a traveller.
     */
    public static class IdentityHelper {
        private final DataMap m_map;
        private final String m_path;

        IdentityHelper(DataMap map, String path) {
            m_map = map;
            m_path = path;
        }

        /** @return the first name */
        public Value getFirstName() {
            return new Value(m_map, m_path + TITags.TRAVELER_IDENTITY_FIRST_NAME);
        }

        /** @return the last name */
        public Value getLastName() {
            return new Value(m_map, m_path + TITags.TRAVELER_IDENTITY_LAST_NAME);
        }

        /** @return the title */
        public BasicInformationHelper getTitle() {
            // Adds the title tag and another "/", so BasicInformationHelper can append its tags in
            // the same way.
            return new BasicInformationHelper(m_map, m_path + TITags.TRAVELER_IDENTITY_TITLE + "/");
        }
    }

    /**
     * A basic information (code and name) of the traveller information.
     */
    public static class BasicInformationHelper {
        private final DataMap m_map;
        private final String m_path;

        BasicInformationHelper(DataMap map, String path) {
            m_map = map;
            m_path = path;
        }

        /** @return the name */
        public Value getName() {
            return new Value(m_map, m_path + TITags.BASIC_INFORMATION_NAME);
        }
    }
}
