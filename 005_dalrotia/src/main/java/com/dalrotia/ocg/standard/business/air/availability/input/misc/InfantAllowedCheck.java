/*
 * Checks a traveller type only when HAS_INFANT is true. A null map, or a false or absent flag,
 * passes. The trimmed TRAVELLER_TYPE.CODE is looked up through PSGetPassengerType with a "Y"
 * argument. No matching rows adds error 10052, and a missing or blank code adds error 10051 on
 * both fields.
 */
package com.dalrotia.ocg.standard.business.air.availability.input.misc;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.databasehandler.DatabaseHandler;
import com.dalrotia.ocg.util.databasehandler.Result;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 * Check if the traveller type is allowed to have an infant.
 */
public class InfantAllowedCheck extends DataFieldCheck
{

	/** {@inheritDoc} */
	public boolean doCheck( final DataMap dataMap, final ErrorList errorList, final SiteContext ctx,
			final DataMap outputDataMap )
	{
		boolean ret = true;
		try
		{
			if( dataMap != null )
			{
				final Boolean hasInfant = dataMap.getBoolean( "HAS_INFANT" ); //$NON-NLS-1$
				String travellerTypeCode = null;
				final DataMap travellerType = dataMap.getDataMap( "TRAVELLER_TYPE" ); //$NON-NLS-1$
				if( travellerType != null )
				{
					travellerTypeCode = travellerType.getString( "CODE" ); //$NON-NLS-1$
					if( travellerTypeCode != null )
					{
						// The code is trimmed, so a whitespace-only code fails the length test
						// below and reports 10051.
						travellerTypeCode = travellerTypeCode.trim();
					}
				}
				// Check the traveller type against the database only when we have an infant
				if( hasInfant != null && hasInfant )
				{
					if ( travellerTypeCode != null && travellerTypeCode.length() != 0 )
					{
				        final String[] parameters =
				        {
								travellerTypeCode, "Y" //$NON-NLS-1$
				        };
				        final Result result = DatabaseHandler.callProcedure( "PSGetPassengerType", parameters ); //$NON-NLS-1$
				        final int rows = result.getCount();
						// The procedure's row count decides the result, and any row at all means
						// the type is accepted.
						if( rows == 0 )
						{
							ret = false;
				        	errorList.add( 10052, "TRAVELLER_TYPE" ); //$NON-NLS-1$
						}
						else
						{
							ret = true;
						}
					}
					else
					{
						ret = false;
						final DataList dlErrorFields = new DataList();
						dlErrorFields.add( "TRAVELLER_TYPE" ); //$NON-NLS-1$
						dlErrorFields.add( "HAS_INFANT" ); //$NON-NLS-1$
						errorList.add( 10051, dlErrorFields, true );
					}
				}
			}
		}
		catch( final Exception e )
		{
			// Exceptions are only logged, so a failed database call leaves ret true and the check
			// passes.
			Log.info( this, "Unable to check if infant is allowed", e ); //$NON-NLS-1$
		}
		return ret;
	}

}
