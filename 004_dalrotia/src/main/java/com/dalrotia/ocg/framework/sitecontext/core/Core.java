package com.dalrotia.ocg.framework.sitecontext.core;

import com.dalrotia.ocg.framework.sitecontext.database.Result;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * Access of the site context engine to the site database: the parameters, global lists, errors
 * and resources of the sites are read there through stored procedures. The database is the
 * container's data source {@link #DATA_SOURCE}.
 */
public class Core
{
    /** JNDI name of the site database. */
    public static final String DATA_SOURCE = "java:comp/env/jdbc/SiteContext";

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
            StringBuffer call = new StringBuffer("{call ").append(procedure).append('(');
            for (int i = 0; i < params.length; i++)
            {
                call.append(i == 0 ? "?" : ",?");
            }
            call.append(")}");
            Connection connection = getDataSource().getConnection();
            try
            {
                CallableStatement statement = connection.prepareCall(call.toString());
                for (int i = 0; i < params.length; i++)
                {
                    statement.setString(i + 1, params[i]);
                }
                return new Result(statement.executeQuery());
            }
            finally
            {
                connection.close();
            }
        }

        private DataSource getDataSource() throws SQLException
        {
            try
            {
                return (DataSource) new InitialContext().lookup(DATA_SOURCE);
            }
            catch (NamingException e)
            {
                throw new SQLException("No site database " + DATA_SOURCE, e);
            }
        }
    }
}
