package com.dalrotia.ocg.standard.business.travelshopper.service.availability.merge.navigate;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.middleware.response.decoration.DecorationGroup;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.aggregate.TravelShopperFactorizerInterceptor;

import java.util.Iterator;

/**
 * Helper class to pass DecorationGroups to an interceptor.
 */
public abstract class PolicyDecorationNavigationHelper {
	
	/**
	 * Interface to be used by classes to intercept the navigation.
	 */
	public static interface PolicyDecorationInterceptor {

		/**
		 * Called for each DecorationGroup found.
		 */
		public void intercept(DecorationGroup i_decorationGroup);
	}

	/**
	 * Iterates through the given roots and passes each DecorationGroup among them to the interceptor.
	 */
	public static void navigate(final Iterator rootIterator,
			final TravelShopperFactorizerInterceptor decorationInterceptor) {
		
		// Only the given roots are checked; their children are not visited.
		while (rootIterator.hasNext()) {
			navigate((Entity) rootIterator.next(),
					decorationInterceptor);
		}
	}
	
	/**
	 * Passes the grouping to the interceptor if it is a DecorationGroup.
	 */
	private static void navigate(
			final Entity currentGrouping, final TravelShopperFactorizerInterceptor decorationInterceptor) {
		
		if (currentGrouping instanceof DecorationGroup) {
			// Without an interceptor the roots are still iterated, but nothing is passed on.
			if (decorationInterceptor != null) {
				decorationInterceptor.intercept((DecorationGroup) currentGrouping);
			}
		}
	}
}
