package com.dalrotia.ocg.standard.business.air.availability.output.avail;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * This class allows to check the ERROR_OR_WARNING section.
 */
public class ErrorOrWarningSectionCheck extends DataFieldCheck {
    /**
     * Label used for hours.
     */
    String m_strHour;

    /**
     * Label used for days.
     */
    String m_strDays;

    /**
     * String to be searched in the free text section.
     */
    final static String NO_MATCH_FOR_DISCOUNT = "NO MATCH FOR DISCOUNT";

    /**
     * Constructor setting different fields.
     * 
     * @param strHour
     *            string tbo replace the H0 element.
     * @param strDays
     *            string to replace the D361 element.
     */
    public ErrorOrWarningSectionCheck(String strHour, String strDays) {
        super("ERROR_OR_WARNING");

        m_strHour = strHour;
        m_strDays = strDays;
    }

    /**
     * A null map fails the check. A map without ERROR_OR_WARNING passes with no error added.
     */
    @Override
    public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap) {
        if (dataMap != null) {
            if (dataMap.isThere(getTag())) {
                DataMap dm = dataMap.getDataMap(getTag());
                String strCode = null;

                if (dm.isThere("ERROR_OR_WARNING_INFO")) {
                    strCode = dm.getDataMap("ERROR_OR_WARNING_INFO").getString("CODE");
                }

                // Codes take precedence: the free text is read only when no known code matched.
                if (strCode != null && strCode.equals("AMP")) {
                    errorList.add(10015, new DataList());
                } else if (strCode != null && strCode.equals("A08")) {
                    errorList.add(12014, new DataList());
                } else if (strCode != null && strCode.equals("A4V")) {
                    // flight outside X days range
                    DataMap param = new DataMap();
                    // "H0" becomes "0 " plus the hour label, and "D361" becomes "361 " plus the
                    // days label.
                    param.put("START_RANGE_NUM", formatTimeSpanString("%d %L", "H0", ctx));
                    param.put("END_RANGE_NUM", formatTimeSpanString("%d %L", "D361", ctx));
                    errorList.add(10032, param, "B_DATE", true);
                } else if (dm.isThere("FREE_TEXT_SECTION")) {
                    String strText = dm.getDataMap("FREE_TEXT_SECTION").getString("FREE_TEXT");

                    if (strText != null) {
                        // "NOT DIRECT ACCESS" is tested before the discount text, so it wins when
                        // both appear.
                        if (strText.indexOf("NOT DIRECT ACCESS") >= 0) {
                            errorList.add(9113, new DataList());
                        } else if (strText.indexOf(NO_MATCH_FOR_DISCOUNT) >= 0) {
                            // no match for the discount
                            errorList.add(5111, "");
                        }
                    }
                }
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Formats a time span string representation.
     * 
     * @param timeSpanFormat
     *            the time span format
     * @param parameter
     *            the time representation
     * @param ctx
     *            the site context of the output being used
     * @return Returns the formatted time span string with a label and number; excluding input parameter.
     */
    private String formatTimeSpanString(String timeSpanFormat, String parameter, SiteContext ctx) {
        int i;
        // The label replaces %L first, then the number replaces %d.
        if ((i = timeSpanFormat.indexOf("%L")) != -1) {
            timeSpanFormat = timeSpanFormat.substring(0, i) + formatTimeSpanLabel(parameter, ctx) + timeSpanFormat.substring(i + 2);
        }
        if ((i = timeSpanFormat.indexOf("%d")) != -1) {
            // The first character is dropped and the rest parsed. A non-numeric rest throws
            // NumberFormatException.
            Integer time = Integer.parseInt(parameter.substring(1));
            timeSpanFormat = timeSpanFormat.substring(0, i) + time + timeSpanFormat.substring(i + 2);
        }
        return timeSpanFormat;
    }

    /**
     * Formats a time span label representation.
     * 
     * @param parameter
     *            the time representation
     * @param ctx
     *            the site context of the output being used
     * @return Returns the formatted time span label.
     */
    private String formatTimeSpanLabel(String parameter, SiteContext ctx) {
        int nTime = Integer.parseInt(parameter.substring(1));

        // Zero selects the hour label. Any other value selects the days label.
        if (nTime == 0) {
            return m_strHour;
        }

        return m_strDays;
    }
}
