/*
 * Formats the date-and-time contents of a fare note as localized text. getValuesIterator exposes
 * the rule's date contents, and localizeRawValue passes each date to localizeDate with the date
 * format, time format and conversion locale from the settings context; localizeDate builds the
 * SimpleDateFormat pattern from these.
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

public class MiniRulesDateLocalizer extends
        MiniRulesValueLocalizer<FareNoteDateContent>
{

    @Override
    protected Serializable localizeRawValue(FareNoteDateContent value,
            MiniRulesContext miniRulesContext)
    {
        return localizeDate(value.getDateAndTime(), value
                .getCalendarPrecision(), miniRulesContext.getSettingsContext()
                .getDateFormat(), miniRulesContext.getSettingsContext()
                .getTimeFormat(), miniRulesContext.getSettingsContext()
                .getConversionLocale());
    }

    public static String localizeDate(Calendar moment,
            CalendarPrecisionEnum precision, String dateFormat,
            String timeFormat, String locale)
    {

        // The time is only appended when it is not midnight and the precision is not date only.
        StringBuilder formatSB = new StringBuilder();
        formatSB.append(dateFormat);
        // Seconds are ignored: 00:00:30 prints the date alone. With "dd/MM/yyyy" and "HH:mm",
        // 14:30 gives the pattern "dd/MM/yyyy HH:mm".
        if ((moment.get(Calendar.MINUTE) > 0
                || moment.get(Calendar.HOUR_OF_DAY) > 0) 
                && !CalendarPrecisionEnum.DATE_ONLY.equals(precision)) {
            formatSB.append(" ");
            formatSB.append(timeFormat);
        }
        SimpleDateFormat formatter = new SimpleDateFormat(formatSB.toString(), LocaleHelper.decodeLocale(locale));
        // Formatting in the Calendar's own zone prints the same hour and day tested above; the
        // default zone could shift them.
        formatter.setTimeZone(moment.getTimeZone());
        return formatter.format(moment.getTime());
    }

    @Override
    protected Iterator<FareNoteDateContent> getValuesIterator(
            ComplexFareNoteContent rule)
    {
        return rule.getDateAndTimeContentsIterator();
    }

}
