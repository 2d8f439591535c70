/*
 * Holds a working copy of a bound's date, time window and any-time flag, read through
 * SpecificTimeSameDayHandler's static helpers when it is built. Callers change the copy with the
 * setters and then write it back in one step with adjustChanges. An any-time bound starts at
 * 00:00.
 */
package com.dalrotia.ocg.standard.business.riogrande.datacheck.input;

import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Calendar;

/**
 * <p>
 * Working copy of a bound's date, time window and any-time flag, used by the
 * same day filter and written back to the bound with {@link #adjustChanges(DataMap)}.
 * </p>
 */
class BoundData {

	private Calendar cal;
	private int tw;
	private boolean anyTime;
	
	BoundData(DataMap boundInfo) {
		cal = Calendar.getInstance();
		cal.setTime(SpecificTimeSameDayHandler.getDate(boundInfo));
		tw = SpecificTimeSameDayHandler.getTimeWindow(boundInfo);
		anyTime = SpecificTimeSameDayHandler.isAnytime(boundInfo);
		if(anyTime) {
			cal.set(Calendar.HOUR_OF_DAY, 0);
			cal.set(Calendar.MINUTE, 0);
		}
	}
	
	/**
	 * The hour minus the time window, floored at 0 so the start stays on the same day; for
	 * example, hour 2 with window 3 gives 0, and hour 10 with window 3 gives 7.
	 */
	int getEarliestDeparture() {
		return Math.max(getHour() - tw, 0);
	}
	
	void setAnyTime(boolean anyTime) {
		this.anyTime = anyTime;
	}
	
	void setTW(int tw) {
		this.tw = tw;
	}

	int getHour() {
		return cal.get(Calendar.HOUR_OF_DAY);
	}
	
	int getMinute() {
		return cal.get(Calendar.MINUTE);
	}

	int getTW() {
		return tw;
	}
	
	/**
	 * Calendar.add carries over into hours and days, so adding 90 minutes at 23:00 gives 00:30 on
	 * the next day.
	 */
	void adjustMinutes(int amount) {
		cal.add(Calendar.MINUTE, amount);
	}
	
	void setHour(int hour) {
		cal.set(Calendar.HOUR_OF_DAY, hour);
	}
	
	void setMinute(int minute) {
		cal.set(Calendar.MINUTE, minute);
	}
	
	void setHour(int hour, int minute) {
		setHour(hour);
		setMinute(minute);
	}
	
	void adjustChanges(DataMap boundInfo) {
		SpecificTimeSameDayHandler.setDate(boundInfo, cal.getTime());
		// A positive window is stored and its use is forced; a window of zero or less removes the
		// key, so no window applies.
		if (tw > 0) {
			SpecificTimeSameDayHandler.setTimeWindow(boundInfo, tw);
			SpecificTimeSameDayHandler.forceUsingTimeWindow(boundInfo);
		}
		else {
			SpecificTimeSameDayHandler.removeTimeWindow(boundInfo);
		}
		SpecificTimeSameDayHandler.setAnyTime(boundInfo, anyTime);
		// Every write-back flags the bound so the availability range is checked after the search.
		SpecificTimeSameDayHandler.markAsPostFilteringNeeded(boundInfo);
	}
}
