/*
 * Replaces the stored procedure calls of the database facade with a map lookup. Tests build
 * results with buildResult and register them with put under a procedure name and its arguments.
 * execute then answers every call from that map and ignores the connection pool. A call that was
 * never registered gets an empty result with no columns, never null.
 */
package com.dalrotia.ocg.standard.business.travelshopper;

import com.dalrotia.ocg.util.databasehandler.DatabaseFacade;
import com.dalrotia.ocg.util.databasehandler.Result;
import com.dalrotia.ocg.util.databasehandler.mock.ResultFaker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Database facade for the travel shopper tests: answers each stored procedure call with the
 * result put for the procedure and its arguments, or with no row.
 */
public class FakeDataBase extends DatabaseFacade implements ResultFaker
{
    /** A column of a faked result: its name and SQL type (java.sql.Types). */
    public static class Column
    {
        private final String m_name;
        private final int m_type;

        /**
         * @param name the column name
         * @param type its SQL type
         */
        public Column(String name, int type)
        {
            m_name = name;
            m_type = type;
        }
    }

    /**
     * The keys are lists compared by content, so a call finds its result only with the same
     * procedure and the same arguments in the same order. For example, procedure P with arguments
     * a and b has the key [P, a, b].
     */
    private final Map<List<String>, Result> m_results = new HashMap<List<String>, Result>();

    /**
     * @param columns the columns
     * @param rows the rows, one value per column
     * @return a result holding the rows
     */
    public static Result buildResult(Column[] columns, String[]... rows)
    {
        Map<String, Integer> columnMap = new HashMap<String, Integer>();
        int[] types = new int[columns.length];
        for (int i = 0; i < columns.length; i++)
        {
            // Column positions are one-based, so the first column maps to 1.
            columnMap.put(columns[i].m_name, Integer.valueOf(i + 1));
            types[i] = columns[i].m_type;
        }
        // Each String[] row is kept as an Object[] row in a new mutable list. The same types array
        // is given for all three type arguments.
        return new Result(new ArrayList<Object[]>(Arrays.asList(rows)), columnMap, types, types, types);
    }

    /**
     * @param storedProc the procedure name
     * @param params its arguments
     * @param result the rows of the call
     */
    public void put(String storedProc, String[] params, Result result)
    {
        m_results.put(key(storedProc, params), result);
    }

    /** {@inheritDoc} */
    public Result getResult(String storedProc, String[] params)
    {
        Result result = m_results.get(key(storedProc, params));
        if (result == null)
        {
            return buildResult(new Column[0]);
        }
        // One registered result is shared by every matching call, so its cursor is rewound before
        // each return; every caller then reads it from the first row.
        result.beforeFirst();
        return result;
    }

    protected Result execute(String procedure, String[] args, String connectionPool)
    {
        return getResult(procedure, args);
    }

    private static List<String> key(String storedProc, String[] params)
    {
        List<String> key = new ArrayList<String>();
        key.add(storedProc);
        // Null arguments give the key of the name alone, which is the same key as an empty
        // argument array.
        if (params != null)
        {
            key.addAll(Arrays.asList(params));
        }
        return key;
    }
}
