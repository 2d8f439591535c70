/*
 * Holds a from date and a to date, with a check declared for both being null.
 */
package com.dalrotia.ocg.standard.objectmodel.payment;

import java.io.Serializable;
import java.util.Date;

public interface Period extends Serializable {
	
	public void setFromDate(Date fromDate);
	
	public Date getFromDate();
	
	public void setToDate(Date toDate);
	
	public Date getToDate();
	
	public boolean isBothDatesNull();

}
