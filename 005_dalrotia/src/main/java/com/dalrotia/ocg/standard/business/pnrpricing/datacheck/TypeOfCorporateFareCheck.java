/*
 * Validates a single integer field, read from the DataMap under the tag given at construction, as
 * a corporate fare type, accepting only the values 1 and 2. A missing value passes unless the
 * field was declared mandatory. A bad value and a missing mandatory value add the same error code
 * to the ErrorList, each with its own text.
 */
package com.dalrotia.ocg.standard.business.pnrpricing.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.datacheck.DatacheckErrors;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class TypeOfCorporateFareCheck.
 * 
 */
@SuppressWarnings("serial")
public class TypeOfCorporateFareCheck extends DataFieldCheck {
    private static final Integer UNIFARE = 1;
    private static final Integer NEGOCIATED = 2;

    /**
     * Built once per class with double-brace initialisation and holds exactly the two accepted
     * codes. contains compares with Integer.equals, so a value 2 read from the map matches
     * NEGOCIATED.
     */
    private static final List<Integer> VALID_TYPE_CORPORATE_FARES = new ArrayList<Integer>() {

        /**
         * Serial version Id.
         */
        private static final long serialVersionUID = -4812572163963344415L;

        {
            add(UNIFARE);
            add(NEGOCIATED);

        }
    };
    private Integer m_errorBadValue = DatacheckErrors.ERROR_INVALID_TYPE_CORPORATE_FARE;

    /**
     * Standard constructor.
     * 
     * @param p_isMandatory
     *            true if the type is mandatory.
     * @param p_tag
     *            the tag in the dataMap.
     */
    public TypeOfCorporateFareCheck(boolean p_isMandatory, String p_tag) {
        super(p_tag, p_isMandatory);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap) {
        boolean ret = false;
        // A null here takes the missing-value branch below, and the mandatory flag then decides
        // the result.
        Integer typeOfFare = dataMap.getInteger(m_tag);
        if (typeOfFare != null) {
            // Example: a value of 3 is not in the list, so the invalid-type message is added and
            // ret stays false.
            if (VALID_TYPE_CORPORATE_FARES.contains(typeOfFare)) {
                ret = true;
            } else {
                ListMessageHandler.addUserMessage(m_errorBadValue, "TypeOfCorporateFare: Invalid type of corporate fare",
                        errorList);
            }
        } else {
            // With p_isMandatory false, an absent value is accepted and no message is added.
            if (!m_mandatory) {
                ret = true;
            } else {

                ListMessageHandler.addUserMessage(m_errorBadValue,
                        "TypeOfCorporateFare: Type of corporate fare is mandatory", errorList);
                ret = false;
            }
        }
        return ret;
    }

}
