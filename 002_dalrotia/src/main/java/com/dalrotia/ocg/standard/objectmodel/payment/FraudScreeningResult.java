/*
 * Reads a screening score and its unit; the setters take value and unit strings.
 */
package com.dalrotia.ocg.standard.objectmodel.payment;

public interface FraudScreeningResult {
	public String getScore();
	public String getUnit();
	public void setValue(String value);
	public void setUnit(String unit);

}
