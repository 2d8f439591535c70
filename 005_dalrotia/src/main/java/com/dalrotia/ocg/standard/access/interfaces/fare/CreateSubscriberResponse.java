/*
 * Lists the subscribers with a count and gives each one's first and last name by index.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Response;

public interface CreateSubscriberResponse extends Response{
	int getNumberOfSubscribers();
	String getSubscriberFirstName(int i);
	String getSubscriberLastName(int i);
}
