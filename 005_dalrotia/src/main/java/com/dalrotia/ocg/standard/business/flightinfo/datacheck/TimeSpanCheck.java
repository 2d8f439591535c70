package com.dalrotia.ocg.standard.business.flightinfo.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.helper.common.journey.RequestedDateHelper;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.DateTimeUtils;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

/**
 * Generic class to check a time span. The check is successful if the date is in the expected timespan
 *
 */
public class TimeSpanCheck extends DataFieldCheck {
    private int m_errorDateTooSoon;
    private int m_errorDateTooLate;
    private String m_paramMinTimeSpan;
    private String m_paramMaxTimeSpan;

    /**
     * Constructor.
     * 
     * @param tag the field to check in the dm.
     * @param mandatory is the field mandatory ?
     * @param paramMinTimeSpan the minimum date = now + paramMinTimeSpan
     * @param paramMaxTimeSpan the maximum date = now + paramMaxTimeSpan
     * @param errorDateTooSoon the tag of the error message to display in case date is before allowed span.
     * @param errorDateTooLate the tag of the error message to display in case date is after allowed span.
     */
    public TimeSpanCheck(String tag, boolean mandatory, String paramMinTimeSpan, String paramMaxTimeSpan, int errorDateTooSoon, int errorDateTooLate) {
        super(tag, mandatory);
        m_errorDateTooSoon = errorDateTooSoon;
        m_errorDateTooLate = errorDateTooLate;
        m_paramMinTimeSpan = paramMinTimeSpan;
        m_paramMaxTimeSpan = paramMaxTimeSpan;
    }
    
    /**
     * Applies the check method.
     * 
     * @return true if the check is successful.
     */
    @Override
    public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap) {
        boolean success = true;
        Date date = dataMap.getDate(getTag());
        
        // When the field yields no date, the span check is skipped and succeeds.
        if (date != null) {
            Date minDate = null;
            Date maxDate = null;
            // Either bound may be unset for the site. A null parameter disables that side of the
            // check.
            String minDateSpan = FareDatabaseHandler.getStringParameter(ctx, m_paramMinTimeSpan);
            String maxDateSpan = FareDatabaseHandler.getStringParameter(ctx, m_paramMaxTimeSpan);
            
            DataMap paramDataMap = null;
            
            if (minDateSpan != null) {
                // Bounds are taken from the current time on every call, so the same requested date
                // can pass one day and fail a later one.
                minDate = DateTimeUtils.adjustDateWithDateSpan(Calendar.getInstance().getTime(), minDateSpan);
            
                if (RequestedDateHelper.isDayBefore(date, minDate)) {
                    // Resources are built here with only minDate. If the too-late branch also
                    // fires, it reuses this map instead of building one with maxDate, so both
                    // errors carry the same parameters.
                    Map paramMap = DateTimeUtils.getDateTooSoonTooLateResources(minDate, null, minDateSpan, maxDateSpan, ctx);
                    paramDataMap = new DataMap(paramMap);
                    errorList.add(m_errorDateTooSoon, paramDataMap, getTag(), true);
                    success = false;
                } else {
                    success &= true;
                }
            }
            if (maxDateSpan != null) {
                maxDate = DateTimeUtils.adjustDateWithDateSpan(Calendar.getInstance().getTime(), maxDateSpan);
                
                if (RequestedDateHelper.isDayAfter(date, maxDate)) {
                    // The map is built with both bounds only when the too-soon branch did not
                    // already create one.
                    if (paramDataMap == null) {
                        Map paramMap = DateTimeUtils.getDateTooSoonTooLateResources(minDate, maxDate, minDateSpan, maxDateSpan, ctx);
                        paramDataMap = new DataMap(paramMap);
                    }
                    errorList.add(m_errorDateTooLate, paramDataMap, getTag(), true);
                    success = false;
                } else {
                    success &= true;
                }
            }
        }
        return success;
    }

}
