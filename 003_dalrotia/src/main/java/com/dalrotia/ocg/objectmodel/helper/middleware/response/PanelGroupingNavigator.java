/*
 * Treats a Panel's tabs as its children; any other entity gets null, so
 * DefaultProposalGroupingNavigator tries its next navigator.
 */
package com.dalrotia.ocg.objectmodel.helper.middleware.response;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;

import java.util.Iterator;

public class PanelGroupingNavigator
	implements AvailabilityProposalGroupingNavigator {

	public Iterator getChildrenIterator(Entity origin) {

		if (origin instanceof Panel) {
			return ((Panel)origin).getTabsIterator();
		} else {
			return null;
		}

	}

}
