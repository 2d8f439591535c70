/*
 * Maps the seven weekdays to values 1 through 7 and back, returning null for any number outside
 * that range.
 */
package com.dalrotia.ocg.objectmodel.car.notsem.common.location;

public enum Frequency {

	MONDAY(1),
	TUESDAY(2),
	WEDNESDAY(3),
	THURSDAY(4),
	FRIDAY(5),
	SATURDAY(6),
	SUNDAY(7);

	private int value;

	private Frequency(int value) {
		this.value = value;
	}

	public int getFrequencyValue() {
		return value;
	}

	/**
	 * Indexes values() by value minus one, so the declaration order must match the numbers: 3
	 * gives values()[2], WEDNESDAY.
	 */
	public static Frequency getDayOfTheWeek(int value) {
		Frequency aFreq = null;
		if (value >= 1 && value <= 7) {
			aFreq = values()[value -1];
		}
		return aFreq;
	}

	public  String getDayOfTheWeekString() {
		String aString = null;
		if (value >= 1 && value <= 7) {
			aString = values()[value - 1].name();
		}
		return aString;
	}

	public static String getDayOfTheWeekStringStatic(int value) {
		String aString = null;
		if (value >= 1 && value <= 7) {
			aString = values()[value - 1].name();
		}
		return aString;
	}
}
