/*
 * Serializable holder for the same-day settings. The management version, calendar option and noon
 * hour are set at construction, while the business gap starts at -1 and is set separately. The
 * update context builds one from site parameters and sets the gap only for version 2, so -1 marks
 * a gap that was never loaded.
 */
package com.dalrotia.ocg.standard.business.masterpricer.input;

import java.io.Serializable;

public class SamedayHandleOptions implements Serializable {
	private int m_sameDayManagementVersion;
	private String m_CalendarSamedayOption;
	private int m_CalendarSamedayNoon;
	private int m_specificTimeSameDayHandlerBusinessGap = -1;

	/**
	 * The business gap is not a constructor argument and keeps its -1 default here.
	 */
	public SamedayHandleOptions(int sameDayManagementVersion, String CalendarSamedayOption, int calendarSamedayNoon) {
		super();
		this.m_sameDayManagementVersion = sameDayManagementVersion;
		this.m_CalendarSamedayOption = CalendarSamedayOption;
		this.m_CalendarSamedayNoon = calendarSamedayNoon;
	}

	public int getSameDayManagementVersion() {
		return m_sameDayManagementVersion;
	}

	public void setSameDayManagementVersion(int sameDayRulesVersion) {
		this.m_sameDayManagementVersion = sameDayRulesVersion;
	}
	public String getCalendarSamedayOption() {
		return m_CalendarSamedayOption;
	}
	public int getSpecificTimeSameDayHandlerBusinessGap() {
		return m_specificTimeSameDayHandlerBusinessGap;
	}

	public void setSpecificTimeSameDayHandlerBusinessGap(int specificTimeSameDayHandlerBusinessGap) {
		this.m_specificTimeSameDayHandlerBusinessGap = specificTimeSameDayHandlerBusinessGap;
	}

	public void setCalendarSamedayOption(String calendarSamedayOption) {
		this.m_CalendarSamedayOption = calendarSamedayOption;
	}

	public int getCalendarSamedayNoon() {
		return m_CalendarSamedayNoon;
	}

	public void setCalendarSamedayNoon(int calendarSamedayNoon) {
		this.m_CalendarSamedayNoon = calendarSamedayNoon;
	}

}
