/*
 * Gives the site context engine a single static DatabaseHandler through which stored procedures of
 * the site database are called. Each call goes to DatabaseFacade, and its rows come back wrapped
 * in the site context's own Result.
 */
package com.dalrotia.ocg.framework.sitecontext.core;

import com.dalrotia.ocg.framework.sitecontext.database.Result;
import com.dalrotia.ocg.util.databasehandler.DatabaseFacade;

import java.sql.SQLException;

/**
 * Access of the site context engine to the site database: the parameters, global lists, errors
 * and resources of the sites are read there through stored procedures, called by the database
 * facade on its default connection pool.
 */
public class Core
{
    private static DatabaseHandler s_databaseHandler = new DatabaseHandler();

    /**
     * @return the handler calling the stored procedures of the site database
     */
    public static DatabaseHandler getDatabaseHandler()
    {
        return s_databaseHandler;
    }

    /**
     * Calls the stored procedures of the site database.
     */
    public static class DatabaseHandler
    {
        /**
         * Calls the procedure with the given string arguments, in order.
         *
         * @return its rows
         */
        public Result callProcedure(String procedure, String[] params) throws SQLException
        {
            // The arguments are passed on unchanged, and an SQLException from the facade reaches
            // the caller as is.
            return new Result(DatabaseFacade.callProcedure(procedure, params));
        }
    }
}
