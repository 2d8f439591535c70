package com.dalrotia.ocg.framework.sitecontext.database;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The rows returned by a stored procedure of the site database, read once into memory. Columns
 * are numbered from 1, as in JDBC.
 */
public class Result
{
    private List m_rows = new ArrayList();
    private int m_current = -1;
    private int m_columnCount;

    /**
     * Reads every row of rs as strings.
     */
    public Result(ResultSet rs) throws SQLException
    {
        int columns = rs.getMetaData().getColumnCount();
        m_columnCount = columns;
        while (rs.next())
        {
            String[] row = new String[columns];
            for (int i = 0; i < columns; i++)
            {
                row[i] = rs.getString(i + 1);
            }
            m_rows.add(row);
        }
    }

    /**
     * @return the number of rows
     */
    public int getCount()
    {
        return m_rows.size();
    }

    /**
     * @return the number of columns of each row
     */
    public int getColumnCount()
    {
        return m_columnCount;
    }

    /**
     * Moves to the next row.
     *
     * @return false when there is no more row
     */
    public boolean next()
    {
        return ++m_current < m_rows.size();
    }

    /**
     * @return the value of the column (from 1) in the current row
     */
    public String getString(int column) throws SQLException
    {
        String[] row = (String[]) m_rows.get(m_current);
        if (column < 1 || column > row.length)
        {
            throw new SQLException("No column " + column);
        }
        return row[column - 1];
    }
}
