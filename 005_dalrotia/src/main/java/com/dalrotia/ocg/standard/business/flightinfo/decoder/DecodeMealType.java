/*
 * Adds a DESCRIPTION to a meal map by looking up the code under the tag through
 * FareDatabaseHandler.getMealDescription. A missing or unknown code returns false, and an unknown
 * code is also logged. Lookup failures surface as exceptions instead.
 */
package com.dalrotia.ocg.standard.business.flightinfo.decoder;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.rmi.RemoteException;
import java.util.MissingResourceException;

/**
 * Used to decode meal code to description (such as 'breakfast', 'lunch', 'dinner', ...)
 * 
 */
public class DecodeMealType extends DataFieldCheck {
	
	/**
	 * The logger.
	 */
	private static Logger s_logger = LoggerFactory.getLogger(DecodeMealType.class);
	
	public DecodeMealType(String tag) {
		// Not mandatory, but a missing code still makes doCheck return false.
		super(tag, false);
	}

	@Override
	public boolean doCheck(DataMap mealDm, ErrorList errorList, SiteContext ctx, DataMap outputDataMap) {

		String mealCode = mealDm.getString(getTag());
		if (mealCode != null) {
			String mealDescription;
			try {
				mealDescription = FareDatabaseHandler.getMealDescription(mealCode, ctx);
				// A null description means the code is not in the lookup table.
				if (mealDescription == null) {
					if (s_logger.isWarnEnabled()) {
						s_logger.warn("Meal code '" + mealCode + "' could not be decoded. " +
							"TP_SiteLanguageMealType might need to be complemented");
					}
					return false;
				}
				mealDm.put("DESCRIPTION", mealDescription);
				return true;
			} catch (RemoteException re) {
				// Both checked lookup exceptions are rethrown as the unchecked
				// MissingResourceException, carrying SiteContext's class name and the meal code as
				// the key.
				throw new MissingResourceException("Unable to retrieve meal type description for code '" + mealCode + "': " +
						re.getMessage(), SiteContext.class.getName(), mealCode);
			} catch (KeyNotFoundException knfe) {
				throw new MissingResourceException("Unable to retrieve meal type description for code '" + mealCode + "': " +
						knfe.getMessage(), SiteContext.class.getName(), mealCode);				
			}
		}
		// A missing meal code fails the check without logging or recording an error.
		return false;
	}

}
