/*
 * Wraps the facade's result so that the site context code reads rows through its own type. Every
 * method forwards to the wrapped rows, so the cursor moved by next is the one getString reads.
 */
package com.dalrotia.ocg.framework.sitecontext.database;

import java.sql.SQLException;

/**
 * The rows returned by a stored procedure of the site database, as the database facade read
 * them. Columns are numbered from 1, as in JDBC.
 */
public class Result
{
    private final com.dalrotia.ocg.util.databasehandler.Result m_rows;

    /**
     * @param rows the rows the database facade read
     */
    public Result(com.dalrotia.ocg.util.databasehandler.Result rows)
    {
        // The rows are held, not copied, so reading through this wrapper moves the facade result's
        // own cursor.
        m_rows = rows;
    }

    /**
     * @return the number of rows
     */
    public int getCount() throws SQLException
    {
        return m_rows.getCount();
    }

    /**
     * @return the number of columns of each row
     */
    public int getColumnCount()
    {
        return m_rows.getColumnCount();
    }

    /**
     * Moves to the next row.
     *
     * @return false when there is no more row
     */
    public boolean next() throws SQLException
    {
        return m_rows.next();
    }

    /**
     * @return the value of the column (from 1) in the current row
     */
    public String getString(int column) throws SQLException
    {
        return m_rows.getString(column);
    }
}
