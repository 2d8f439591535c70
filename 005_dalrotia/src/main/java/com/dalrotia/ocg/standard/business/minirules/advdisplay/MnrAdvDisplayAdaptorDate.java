/*
 * Date display adaptor that reads the inherited value as a FareNoteDateContent. It exposes the
 * calendar precision as a name converted through MiniRulesCalendarPrecisionBinding and the
 * date-time as a Date. describeWithPrefix adds PRECISION and VALUE under prefix/KEY.
 */
package com.dalrotia.ocg.standard.business.minirules.advdisplay;

import com.dalrotia.ocg.objectmodel.common.farenotes.FareNoteDateContent;
import com.dalrotia.ocg.objectmodel.common.time.CalendarPrecisionEnum;
import com.dalrotia.ocg.standard.business.minirules.converter.MiniRulesCalendarPrecisionBinding;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

public class MnrAdvDisplayAdaptorDate extends MnrAdvDisplayAdaptorValue {

	public MnrAdvDisplayAdaptorDate(FareNoteDateContent dateAndTime) {
		super(dateAndTime);
	}

	@Override
	public Map<String, Serializable> describeWithPrefix(String prefix) {
		Map<String, Serializable> result = super.describeWithPrefix(prefix);
		describeAttributesWithPrefix(result, buildPath("/", prefix, getKEY()),
				new Object[][] { 
					{ "PRECISION", getPRECISION() },
					{ "VALUE", getVALUE() },
		});
		return result;
	}

	public String getPRECISION() {
		String precision = null;
		if (value != null) {
			CalendarPrecisionEnum prec = ((FareNoteDateContent) value).getCalendarPrecision();
			if (prec != null) {
				precision = MiniRulesCalendarPrecisionBinding.fromCalendarPrecisionEnum(prec);
			}
		}
		return precision;
	}

	/**
	 * The name is converted even when it is null, and the binding's result replaces the stored
	 * precision.
	 */
	public void setPRECISION(String precision) {
		if (value != null) {
			CalendarPrecisionEnum prec = MiniRulesCalendarPrecisionBinding.fromCalendarPrecisionName(precision);
			((FareNoteDateContent) value).setCalendarPrecision(prec);
		}
	}

	public Date getVALUE() {
		Date date = null;
		if (value != null) {
			Calendar cal = ((FareNoteDateContent) value).getDateAndTime();
			if (cal != null) {
				date = cal.getTime();
			}
		}
		return date;
	}

	/**
	 * A null date is ignored. Otherwise a Calendar in the default time zone and locale is built
	 * from it and replaces the stored one.
	 */
	public void setVALUE(Date date) {
		if (value != null && date != null) {
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			((FareNoteDateContent) value).setDateAndTime(cal);
		}
	}
	
}
