/*
 * Formats the date-and-time contents of a mini rule as text, rendering each date content of the
 * rule with the date format, time format and locale from the mini rules settings. localizeDate
 * builds a SimpleDateFormat pattern from the date format and appends the time format only when the
 * moment has a non-midnight time and the precision is not DATE_ONLY. It then formats in the
 * moment's own time zone, using either the decoded locale or, with the common calendar enabled,
 * the same language with country GB.
 */
package com.dalrotia.ocg.standard.business.minirules.util;

import com.dalrotia.ocg.objectmodel.common.farenotes.ComplexFareNoteContent;
import com.dalrotia.ocg.objectmodel.common.farenotes.FareNoteDateContent;
import com.dalrotia.ocg.objectmodel.common.time.CalendarPrecisionEnum;
import com.dalrotia.ocg.util.locale.LocaleHelper;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;

/**
 * Localizes the date values of fare rules according to the context.
 */
public class MiniRulesLocalizerDate extends MiniRulesValueLocalizer<FareNoteDateContent> {	
	

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.minirules.util.MiniRulesValueLocalizer#localizeRawValue(java.lang.Object, com.dalrotia.ocg.standard.business.minirules.util.MiniRulesContext)
	 */
	@Override
	protected Serializable localizeRawValue(FareNoteDateContent value, MiniRulesContext miniRulesContext) {
		// All formatting settings come from the context's settings, so changing the locale,
		// formats or common-calendar flag there changes how every date rule is rendered.
		return localizeDate(value.getDateAndTime(), 
    			value.getCalendarPrecision(), 
    			miniRulesContext.getSettingsContext().getDateFormat(),
    			miniRulesContext.getSettingsContext().getTimeFormat(),
    			miniRulesContext.getSettingsContext().getConversionLocale(),
    			miniRulesContext.getSettingsContext().isCommonCalendarEnabled()
    	);
	}
		
    public static String localizeDate(
    			Calendar 				moment, 
    			CalendarPrecisionEnum 	precision, 
    			String 					dateFormat,
    			String 					timeFormat,
    			String 					locale,
    			boolean 				isCommonCalendarEnabled
    )
    {

        StringBuilder formatSB = new StringBuilder();
        String simpleDateFormat="";
        boolean useCommonCalendar = isCommonCalendarEnabled;

            formatSB.append(dateFormat);
        Locale jcpLocale = LocaleHelper.decodeLocale(locale);
        // Keeps the decoded language but forces country GB; for example, a locale decoding to
        // French with country FR is formatted as fr_GB when the common calendar is enabled.
        Locale commonCalendarCode = new Locale(jcpLocale.getLanguage(), "GB");

        // do not display time if
        // (1) it's 00:00
        // (2) the precision is date only
        if (( (moment.get(Calendar.MINUTE) > 0) || (moment.get(Calendar.HOUR_OF_DAY) > 0) )
        		&&
        		(!CalendarPrecisionEnum.DATE_ONLY.equals(precision)) )
        {
            formatSB.append(" ");
            formatSB.append(timeFormat);
        }
        if (!useCommonCalendar) {
        SimpleDateFormat adf =  new SimpleDateFormat(formatSB.toString(), jcpLocale);
        // Setting the formatter's zone to the moment's zone keeps the printed fields equal to
        // those read above; without it, the JVM default zone could shift the printed day or hour.
        adf.setTimeZone(moment.getTimeZone());
        simpleDateFormat = adf.format(moment.getTime()); 
        } else {
        	SimpleDateFormat adf =  new SimpleDateFormat(formatSB.toString(), commonCalendarCode);
        	adf.setTimeZone(moment.getTimeZone());
            simpleDateFormat = adf.format(moment.getTime());
        }

        return simpleDateFormat;
    }

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.minirules.util.MiniRulesValueLocalizer#getValuesIterator(com.dalrotia.ocg.objectmodel.common.farenotes.ComplexFareNoteContent)
	 */
	@Override
	protected Iterator<FareNoteDateContent> getValuesIterator(ComplexFareNoteContent rule) {
		return rule.getDateAndTimeContentsIterator();
	}
}
