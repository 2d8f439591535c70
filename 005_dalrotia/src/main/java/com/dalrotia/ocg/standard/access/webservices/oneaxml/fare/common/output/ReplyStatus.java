/*
 * Holds the status details of a fare reply, built as an array from the "status" list of a DataMap
 * or set directly, and read by count and index.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Status of a fare reply: its list of status details.
 */
public class ReplyStatus extends ResponseElement {

	Status[] status = null;

	public ReplyStatus() {
	}

	/**
	 * @param dataMap the reply status, or null
	 */
	public ReplyStatus(DataMap dataMap) {
		if (dataMap != null) {
			// Stays null when the list is missing, empty or fails to build; getNumberOfStatus then
			// gives 0.
			status = (Status[]) buildArray(dataMap, "status", Status.class);
		}
	}

	public void setStatusDetails(Status[] status) {
		this.status = status;
	}

	public int getNumberOfStatus() {
		return size(status);
	}

	/**
	 * @param index from 0 to getNumberOfStatus() - 1
	 * @return the status at index
	 */
	public Status getStatusDetailsAt(int index) {
		return status[index];
	}

	/**
	 * One status of the reply.
	 */
	public static class Status extends ResponseElement {

		public String advisoryTypeInfo = null;

		public String notification = null;

		public String description = null;

		public Status() {
		}

		/**
		 * Reached reflectively through buildArray; a null map keeps all three strings null.
		 */
		Status(DataMap dataMap) {
			if (dataMap != null) {
				advisoryTypeInfo = dataMap.getString("advisoryTypeInfo");
				notification = dataMap.getString("notification");
				description = dataMap.getString("description");
			}
		}

		public String getAdvisoryTypeInfo() {
			return advisoryTypeInfo;
		}

		public String getNotification() {
			return notification;
		}

		public String getDescription() {
			return description;
		}
	}
}
