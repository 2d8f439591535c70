package com.dalrotia.ocg.standard.business.farecommon.decode;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.rmi.RemoteException;
import java.util.MissingResourceException;

/**
 * The correct Meal name description should be decode.
 */
public class SimpleMealDecoder implements SimpleDecoderInterface
{
	/** the request context */
	private SiteContext m_ctx = null;

	/**
	* The constructor stores the request context
	* @param	context	 the site/request context
	*/
	public SimpleMealDecoder(SiteContext context)
	{
		m_ctx = context;
	}

	/**
	 * Decode the meal name description of a single element
	 *
	 * @param cd code descriptor that should be decode
	 */
	public void decode(CodeDescriptor cd)
	{
		// A null descriptor is ignored without error.
		if(cd != null)
		{
			// The code is read before the name check so that it is available to every exception
			// message below.
			String mealCode = cd.getCode();

			//If the name is already set, then we shouldn't call any decode procedure
			if((cd.getName() != null) && (cd.getName().length() > 0))
				return;

			try
			{
				// A null description and both lookup exceptions all end in
				// MissingResourceException keyed by the meal code, so a caller only has to handle
				// that one type.
				String mealDescription = FareDatabaseHandler.getMealDescription(mealCode, m_ctx);
				if (mealDescription != null)
				{
					cd.decode(mealDescription);
				}
				else
				{
					// This message separates "not defined" from a failed retrieval, which also
					// carries the cause's message.
					throw new MissingResourceException("Meal type description not defined for code '"
						+ mealCode
						+ "': ", SiteContext.class.getName(), mealCode);
				}
			}
			catch (RemoteException re)
			{
				throw new MissingResourceException("Unable to retrieve meal type description for code '"
					+ mealCode
					+ "': "
					+ re.getMessage(), SiteContext.class.getName(), mealCode);
			}
			catch (KeyNotFoundException knfe)
			{
				throw new MissingResourceException("Unable to retrieve meal type description for code '"
					+ mealCode
					+ "': "
					+ knfe.getMessage(), SiteContext.class.getName(), mealCode);
			}
		}
	}
}
