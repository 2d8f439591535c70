/*
 * Read-only target of a queue: office id, queue number and category.
 */
package com.dalrotia.ocg.standard.access.interfaces.pnr.data.queues;

public interface TargetDetailsData{
	
	public String getOfficeId();
	
	public Integer getQueueNumber();
	
	public String getCategory();

}
