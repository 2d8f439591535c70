/*
 * Turns a procedure name and string arguments into a JDBC call escape and runs it on a connection
 * from a JNDI data source. The first result set is copied into an in-memory Result before the
 * connection is closed. getDataSource tries three JNDI names in turn, so the same code works both
 * inside and outside a bean call. callProcedureDataMap builds on the facade call to turn two
 * columns into a map.
 */
package com.dalrotia.ocg.util.databasehandler;

import com.dalrotia.ocg.util.dictionary.DataMap;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * Calls stored procedures over JDBC. The connection pool is a javax.sql.DataSource looked up
 * by JNDI: the pool name given by the caller, or {@link #DEFAULT_POOL}, bound globally or as a
 * resource reference of the calling bean.
 */
public class DatabaseHandler extends DatabaseFacade
{
    /** JNDI name of the default data source. */
    public static final String DEFAULT_POOL = "jdbc/OCGDatabase";

    /**
     * Calls a procedure and maps, for each row, the value of one column to the value of
     * another.
     * @param procedure the procedure name
     * @param args its string arguments, or null
     * @param keyColumn the column of the keys, starting at 1
     * @param valueColumn the column of the values, starting at 1
     * @return key to value, as strings
     * @throws SQLException if the call fails
     */
    public static DataMap callProcedureDataMap(String procedure, String[] args, int keyColumn, int valueColumn)
            throws SQLException
    {
        // Goes through the facade, so a facade set with setDatabaseFacade answers here too.
        Result result = callProcedure(procedure, args);
        DataMap map = new DataMap();
        while (result.next())
        {
            // The cursor is on a row each time, so getString does not throw here. Keys and values
            // are the columns' string forms, null for SQL NULL.
            map.put(result.getString(keyColumn), result.getString(valueColumn));
        }
        return map;
    }

    protected Result execute(String procedure, String[] args, String connectionPool) throws SQLException
    {
        int count = args == null ? 0 : args.length;
        // Example: procedure "p" with two arguments gives "{call p(?,?)}"; with no arguments it
        // gives "{call p()}".
        StringBuilder call = new StringBuilder("{call ").append(procedure).append('(');
        for (int i = 0; i < count; i++)
        {
            call.append(i == 0 ? "?" : ",?");
        }
        call.append(")}");
        Connection connection = getDataSource(connectionPool == null ? DEFAULT_POOL : connectionPool).getConnection();
        try
        {
            CallableStatement statement = connection.prepareCall(call.toString());
            for (int i = 0; i < count; i++)
            {
                // Parameters are numbered from 1 and all bound as strings.
                statement.setString(i + 1, args[i]);
            }
            boolean hasRows = statement.execute();
            // Skips update counts until a result set turns up or getUpdateCount gives -1, which
            // means no results are left. Example: an insert followed by a select gives false, then
            // count 1, then true.
            while (!hasRows && statement.getUpdateCount() != -1)
            {
                hasRows = statement.getMoreResults();
            }
            // With no result set, an empty Result with no columns is returned, never null.
            return hasRows ? copy(statement.getResultSet()) : new Result(new ArrayList(), new HashMap(),
                    new int[0], new int[0], new int[0]);
        }
        finally
        {
            // Closing in finally releases the connection even when the call fails. The rows were
            // copied first, so the Result outlives the connection.
            connection.close();
        }
    }

    private static Result copy(ResultSet resultSet) throws SQLException
    {
        ResultSetMetaData meta = resultSet.getMetaData();
        int columns = meta.getColumnCount();
        Map columnMap = new HashMap();
        int[] types = new int[columns];
        int[] precisions = new int[columns];
        int[] scales = new int[columns];
        for (int i = 0; i < columns; i++)
        {
            // Labels map to 1-based column numbers, as the Result getters expect; when two columns
            // share a label, the last one wins.
            columnMap.put(meta.getColumnLabel(i + 1), Integer.valueOf(i + 1));
            types[i] = meta.getColumnType(i + 1);
            precisions[i] = meta.getPrecision(i + 1);
            scales[i] = meta.getScale(i + 1);
        }
        List rows = new ArrayList();
        while (resultSet.next())
        {
            Object[] row = new Object[columns];
            for (int i = 0; i < columns; i++)
            {
                // Values are kept as the driver's objects; the Result getters convert them later.
                row[i] = resultSet.getObject(i + 1);
            }
            rows.add(row);
        }
        resultSet.close();
        return new Result(rows, columnMap, types, precisions, scales);
    }

    private static DataSource getDataSource(String name) throws SQLException
    {
        try
        {
            InitialContext context = new InitialContext();
            try
            {
                return (DataSource) context.lookup(name);
            }
            catch (NamingException notBoundByName)
            {
                try
                {
                    // the resource reference of the calling bean (resource-ref of ejb-jar.xml)
                    return (DataSource) context.lookup("java:comp/env/" + name);
                }
                catch (NamingException noCallingBean)
                {
                    // a thread that no bean call runs on (a worker of a parallel sender): the
                    // container's resource itself
                    return (DataSource) context.lookup("openejb:Resource/" + name);
                }
            }
        }
        catch (NamingException e)
        {
            // The message and cause come from whichever step failed last: the final fallback
            // lookup or the creation of InitialContext.
            throw new SQLException("No data source bound under " + name + ": " + e.getMessage(), e);
        }
    }
}
