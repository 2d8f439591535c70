package com.dalrotia.cdp.configuration;

import com.dalrotia.jcp.util.configuration.Configuration;
import com.dalrotia.jcp.util.configuration.ConfigurationFactory;

/**
 * ConfigurationHelper.
 * <pre>
 * Resolves the configuration and ghost directories from the configuration properties,
 * falling back to a path under the user directory ( user.dir/res/... ) when the property is not set.
 * </pre>
 */
public final class ConfigurationHelper
{
    private static final String CONF_PATH     = "CONF_PATH";     
    private static final String GHOST_PATH    = "GHOST_PATH";  
    private static final String FILE_SEPARATOR = "file.separator";
     
    // Private constructor
    private ConfigurationHelper() {      
        
    }
    
    /**
     * Read once when the class loads; later changes to file.separator or user.dir are not seen by
     * these methods.
     */
    private static final String FILE_SEP  = System.getProperties().getProperty( FILE_SEPARATOR );
    private static final String USER_DIR  = System.getProperties().getProperty( "user.dir" ); 
    private static final String CONF      = "conf" ;
    private static final String GHOST     = "ghost" ;
    private static final String RES       = "res" ;
    
    /**
     * Return the configuration directory path, by default the /res/conf directory.
     * @return {@code String} representing the path of the configuration directory
     */
    public static String getConfPath()
    {
        final Configuration config = ConfigurationFactory.getConfiguration();
        // A null default marks the property as absent. A configured value is returned as given,
        // with no trailing separator added.
        String confPath     = config.getStringProperty( CONF_PATH , null );
        if ( confPath == null ) {
            // Example: user.dir "/opt/app" with separator "/" gives "/opt/app/res/conf/", which
            // always ends in a separator.
            final StringBuffer buffer = new StringBuffer( USER_DIR ).append( FILE_SEP ).append( RES ).append( FILE_SEP ).append( CONF ).append( FILE_SEP ) ;
            confPath = buffer.toString() ;
        }
        return confPath;
    }
    
    /**
     * Return the ghost directory path, by default the /res/ghost directory.
     * @return {@code String} representing the path of the ghost directory
     */
    public static String getGhostPath()
    {
        final Configuration config = ConfigurationFactory.getConfiguration();
        String confPath     = config.getStringProperty( GHOST_PATH , null );
        if ( confPath == null ) {
            // Same fallback as getConfPath, ending in res/ghost/ instead of res/conf/.
            final StringBuffer buffer = new StringBuffer( USER_DIR ).append( FILE_SEP ).append( RES ).append( FILE_SEP ).append( GHOST ).append( FILE_SEP );
            confPath = buffer.toString() ;
        }       
        return confPath;
    }    
    
}
