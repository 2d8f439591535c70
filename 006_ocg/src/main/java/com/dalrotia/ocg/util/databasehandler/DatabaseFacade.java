/*
 * Routes every stored procedure call through one replaceable static instance. The static
 * callProcedure methods fetch it and delegate to its execute, so replacing the instance redirects
 * all calls at once. A DatabaseHandler is created lazily when none was set.
 */
package com.dalrotia.ocg.util.databasehandler;

import java.sql.SQLException;

/**
 * Entry point for stored procedure calls. The calls go to one facade instance, a
 * {@link DatabaseHandler} unless another one was set (tests set a fake one).
 */
public abstract class DatabaseFacade
{
    /**
     * Read and written only in the synchronized methods below, so every thread sees the latest
     * facade.
     */
    private static DatabaseFacade s_facade;

    /**
     * @return the facade that answers the calls, created on first use
     */
    public static synchronized DatabaseFacade getDatabaseFacade()
    {
        if (s_facade == null)
        {
            // Created once, on first use; setting null later makes the next call create a new
            // DatabaseHandler.
            s_facade = new DatabaseHandler();
        }
        return s_facade;
    }

    /**
     * @param facade the facade that answers the calls from now on
     */
    public static synchronized void setDatabaseFacade(DatabaseFacade facade)
    {
        s_facade = facade;
    }

    /**
     * Calls a stored procedure on the default connection pool.
     * @param procedure the procedure name
     * @param args its string arguments, or null
     * @return the rows returned
     * @throws SQLException if the call fails
     */
    public static Result callProcedure(String procedure, String[] args) throws SQLException
    {
        // A null pool name leaves the choice of pool to the subclass's default.
        return getDatabaseFacade().execute(procedure, args, null);
    }

    /**
     * Calls a stored procedure on the given connection pool.
     * @param procedure the procedure name
     * @param args its string arguments, or null
     * @param connectionPool the pool name, null for the default one
     * @return the rows returned
     * @throws SQLException if the call fails
     */
    public static Result callProcedure(String procedure, String[] args, String connectionPool)
            throws SQLException
    {
        // The facade is fetched on every call, so a facade set later applies from the next call
        // on.
        return getDatabaseFacade().execute(procedure, args, connectionPool);
    }

    /**
     * Runs one stored procedure call.
     * @param procedure the procedure name
     * @param args its string arguments, or null
     * @param connectionPool the pool name, null for the default one
     * @return the rows returned
     * @throws SQLException if the call fails
     */
    protected abstract Result execute(String procedure, String[] args, String connectionPool)
            throws SQLException;
}
