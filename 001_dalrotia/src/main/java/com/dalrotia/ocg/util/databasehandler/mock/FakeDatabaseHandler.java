/*
 * Stands in for the database in tests. setResult registers a ResultFaker under a key made of the
 * procedure name followed by its argument values. execute looks that key up, falling back to the
 * constructor's default faker and then to an empty result. Keys are compared as lists, so
 * arguments must match in value and order, and setting the same key again replaces the earlier
 * faker.
 */
package com.dalrotia.ocg.util.databasehandler.mock;

import com.dalrotia.ocg.util.databasehandler.DatabaseFacade;
import com.dalrotia.ocg.util.databasehandler.Result;

import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Database facade for tests: answers each stored procedure call with the rows set for the
 * procedure and its arguments, else with those of the default faker, else with no row.
 */
public class FakeDatabaseHandler extends DatabaseFacade
{
    /** Procedure name and arguments to the faker of the call. */
    private final Map<List<Object>, ResultFaker> m_results = new HashMap<List<Object>, ResultFaker>();

    /**
     * May be null; then calls with no registered result get an empty Result.
     */
    private final ResultFaker m_defaultFaker;

    /** @param defaultFaker answers the calls that no result was set for, or null */
    public FakeDatabaseHandler(ResultFaker defaultFaker)
    {
        m_defaultFaker = defaultFaker;
    }

    /**
     * @param storedProc the procedure name
     * @param params its arguments
     * @param faker builds the rows of the call
     */
    public void setResult(String storedProc, String[] params, ResultFaker faker)
    {
        m_results.put(key(storedProc, params), faker);
    }

    /**
     * @param storedProc the procedure name
     * @param params its arguments
     * @param rows the rows of the call
     */
    public void setResult(String storedProc, String[] params, Object[][] rows)
    {
        // Registers the rows with an empty column-name map.
        setResult(storedProc, params, rows, new HashMap());
    }

    /**
     * @param storedProc the procedure name
     * @param params its arguments
     * @param rows the rows of the call
     * @param columns column name to its index, as the Result is to have it
     */
    public void setResult(String storedProc, String[] params, final Object[][] rows, final Map columns)
    {
        setResult(storedProc, params, new ResultFaker()
        {
            public Result getResult(String proc, String[] args)
            {
                // The column count comes from the first row, and every column is typed VARCHAR;
                // rows {{"a", 1}} give two VARCHAR types, while no rows give zero types.
                int[] types = new int[rows.length == 0 ? 0 : rows[0].length];
                Arrays.fill(types, Types.VARCHAR);
                // Each call copies the row references into a new list, so changes to one Result's
                // list do not affect later calls, although the row arrays themselves are shared.
                // The same types array is passed for all three type arguments.
                return new Result(new ArrayList<Object[]>(Arrays.asList(rows)), columns, types, types, types);
            }
        });
    }

    protected Result execute(String procedure, String[] args, String connectionPool) throws SQLException
    {
        // Only the procedure name and arguments select the faker; the connection pool is not used.
        ResultFaker faker = m_results.get(key(procedure, args));
        if (faker == null)
        {
            faker = m_defaultFaker;
        }
        if (faker == null)
        {
            // With no faker at all, the result has no rows, no columns and no types.
            return new Result(new ArrayList(), new HashMap(), new int[0], new int[0], new int[0]);
        }
        return faker.getResult(procedure, args);
    }

    /**
     * A null params array gives the key [name], the same as an empty array, so both forms of a
     * no-argument call find the same faker.
     */
    private static List<Object> key(String storedProc, String[] params)
    {
        List<Object> key = new ArrayList<Object>();
        key.add(storedProc);
        if (params != null)
        {
            key.addAll(Arrays.asList(params));
        }
        return key;
    }
}
