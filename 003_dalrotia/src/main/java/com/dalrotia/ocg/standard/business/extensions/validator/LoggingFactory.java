/*
 * Attaches shared logging listeners to each validator passed through decorateValidator: one for
 * entry, one for valid and one for invalid notifications. Each of the three slots starts on the
 * info listener. The level setters swap a slot for one of four static listeners chosen by
 * getLogger, or for null, which drops that kind of notification. A LoggingListener writes a line
 * through Log only when the validator's own log level is at or below the listener's level.
 */
package com.dalrotia.ocg.standard.business.extensions.validator;

import com.dalrotia.ocg.util.log.Log;

/**
 * This factory produces {@link ObjectValidator}s that are custom logged. 
 */
public class LoggingFactory
	extends DecorativeFactory
{
	public LoggingFactory()
	{
		super();
	}

	public LoggingFactory( ValidatorFactory parent )
	{
		super( parent );
	}
		
	/**
	 * Instance initializers run after super() returns, so these defaults are set only once the
	 * constructor body starts.
	 */
	private LoggingListener entryListener = getDefaultLogger();
	
	private LoggingListener invalidListener = getDefaultLogger();
	
	private LoggingListener validListener = getDefaultLogger();

	/**
	 * @see com.dalrotia.ocg.standard.business.extensions.validator.DecorativeFactory#decorateValidator(com.dalrotia.ocg.standard.business.extensions.validator.ObjectValidator)
	 */
	protected ObjectValidator decorateValidator( ObjectValidator validator )
	{
		// A null slot is skipped, so a level that getLogger did not recognise leaves that
		// notification unlogged; the validator passed in is changed and returned, not copied.
		if ( entryListener != null )
		{
			validator.addEntryListener( entryListener );
		}
		
		if ( validListener != null )
		{
			validator.addValidListener( validListener );
		}
		
		if ( invalidListener != null )
		{
			validator.addInvalidListener( invalidListener );
		}
		
		return validator;
	}
	
	public void setEntryLoggingLevel( int level )
	{
		entryListener = getLogger( level );
	}
	
	/**
	 * Example: setInvalidLoggingLevel(40000) routes invalid notifications to the error listener,
	 * while 15000 maps to null and turns them off for validators decorated afterwards.
	 */
	public void setInvalidLoggingLevel( int level )
	{
		invalidListener = getLogger( level );
	}
	
	public void setValidLoggingLevel( int level )
	{
		validListener = getLogger( level );
	}

	/**
	 * This ValidatorListener implementation handles log messages. 
	 */
	static class LoggingListener extends ValidatorListener
	{
		private int m_loggingLevel;
		
		private LoggingListener( int level )
		{
			m_loggingLevel = level;
		}
		
		/**
		 * @see com.dalrotia.ocg.standard.business.extensions.validator.ValidatorListener#receivedNotification(int, com.dalrotia.ocg.standard.business.extensions.validator.ObjectValidator, java.lang.Object, com.dalrotia.ocg.standard.business.extensions.validator.ValidatorParameter)
		 */
		protected void receivedNotification( int status, ObjectValidator validator, Object object,
				ValidatorParameter parameter )
		{
			// Example: for a validator at level 30000 the info listener (20000) stays silent
			// because 30000 <= 20000 is false, while the warning and error listeners still write.
			if ( Log.getLogLevel( validator ) <= getLoggingLevel() )
			{
				String logMessage = convertStatus( status ) + " object " + shortClassName( object ) + ( parameter != null ? " at " + parameter.getPath() : "" );
				// levels: 10000 debug, 20000 info, 30000 warning, 40000 error
				switch ( getLoggingLevel() )
				{
					case 10000:
						Log.debug( validator, logMessage );
						break;
					case 20000:
						Log.info( validator, logMessage );
						break;
					case 30000:
						Log.warning( validator, logMessage );
						break;
					case 40000:
						Log.error( validator, logMessage );
						break;
					// Listeners are only built with the four known codes, so this branch logs as
					// info for any other value.
					default:
						Log.info( validator, logMessage );
						break;
				}
			}
		}

		private int getLoggingLevel()
		{
			return m_loggingLevel;
		}
	}
	
	/**
	 * These four listeners are static, so every factory and every decorated validator shares the
	 * same instances.
	 */
	private static LoggingListener m_debugLogger = new LoggingListener( 10000 );
	
	private static LoggingListener m_infoLogger = new LoggingListener( 20000 );
	
	private static LoggingListener m_warningLogger = new LoggingListener( 30000 );
	
	private static LoggingListener m_errorLogger = new LoggingListener( 40000 );
	
	static LoggingListener getDebugLogger()
	{
		return m_debugLogger;
	}
	
	static LoggingListener getInfoLogger()
	{
		return m_infoLogger;
	}
	
	static LoggingListener getWarningLogger()
	{
		return m_warningLogger;
	}
	
	static LoggingListener getErrorLogger()
	{
		return m_errorLogger;
	}
	
	static LoggingListener getDefaultLogger()
	{
		return getInfoLogger();
	}
	
	/**
	 * @param level
	 * @return the shared listener for the level, or null if the level is unknown
	 */
	static LoggingListener getLogger( int level )
	{
		switch ( level )
		{
			case 10000:
				return getDebugLogger();
			case 20000:
				return getInfoLogger();
			case 30000:
				return getWarningLogger();
			case 40000:
				return getErrorLogger();
			default:
				return null;
		}
	}
}
