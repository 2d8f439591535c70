package com.dalrotia.ocg.standard.access.standard.fare.output.common;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Serializable;

/**
 * This class stores the warning information from warningInformation datamap element
 *
 */
public class WarningInformation implements Serializable {
    /**
     * holds the warning text contained by the response
     */
    protected String m_warningText;

    /**
     * holds the applicationErrorCode contained by the response if persent
     */
    protected String m_applicationErrorCode;

    /**
     * holds the codeList qualifier data if present
     */
    protected String m_codeListQualifier;

    /**
     * holds the codeList Responsible Agency data if present
     */
    protected String m_codeListResponsibleAgency;

    /**
     * Creates a {@link WarningInformation} object from the specified
     * {@link DataMap}
     *
     * @param warningInformation datamap containing the warningInformation data
     * @return The generated {@link WarningInformation} object
     */
    public static WarningInformation newWarningInformation(Object warningInformation) {
        // A null reply element yields no object rather than an empty one.
        if (warningInformation == null)
            return null;

        WarningInformation newWarningInformation = new WarningInformation();

        // Only the first entry of a repeated warning element is used; any other input must be a
        // DataMap.
        if (warningInformation instanceof DataList)
            newWarningInformation.init(((DataList) warningInformation).getDataMapAt(0));
        else
            newWarningInformation.init((DataMap) warningInformation);

        return newWarningInformation;
    }

    /**
     * Initialize the object
     *
     * @param warningInformation DataMap containing warningInformation data
     */
    protected void init(DataMap warningInformation) {
        // warningText is required. Everything read below it is optional and leaves its field null
        // when missing.
        m_warningText = warningInformation.getDataMap(Tags.WARNING_TEXT).getString(Tags.ERROR_FREE_TEXT);
        DataMap warningCode = warningInformation.getDataMap(Tags.WARNING_CODE);

        // If warningCode or applicationErrorDetail is absent, all three code fields stay null.
        if (warningCode != null) {
            DataMap applicationErrorDetail = warningCode.getDataMap(Tags.APPLICATION_ERROR_DETAIL);
            if (applicationErrorDetail != null) {
                // Values are taken out once here, so later changes to the map do not show in the
                // getters.
                m_applicationErrorCode = applicationErrorDetail.getString(Tags.APPLICATION_ERROR_CODE);
                m_codeListQualifier = applicationErrorDetail.getString(Tags.CODE_LIST_QUALIFIER);
                m_codeListResponsibleAgency = applicationErrorDetail.getString(Tags.CODE_LIST_RESPONSIBLE_AGENCY);
            }
        }
    }

    /**
     * Gets the warningText
     *
     * @return warningText
     */
    public String getWarningText() {
        return m_warningText;
    }

    /**
     * Gets the applicationErrorCode
     *
     * @return applicationErrorCode
     */
    public String getApplicationErrorCode() {
        return m_applicationErrorCode;
    }

    /**
     * Gets the codeList qualifier data if present
     *
     * @return the m_codeListQualifier
     */
    public String getCodeListQualifier() {
        return m_codeListQualifier;
    }

    /**
     * Gets the codeList Responsible Agency data if present
     *
     * @return the m_codeListResponsibleAgency
     */
    public String getCodeListResponsibleAgency() {
        return m_codeListResponsibleAgency;
    }
}
