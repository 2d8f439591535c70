/*
 * Keeps the rows as Object arrays with a 0-based cursor index, while the API, like JDBC, counts
 * rows and columns from 1; the movement methods translate between the two. The typed getters read
 * the current row and convert the driver's value, either from a Number or from its trimmed text.
 */
package com.dalrotia.ocg.util.databasehandler;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

/**
 * Rows returned by a stored procedure, copied out of the JDBC result set so that the
 * connection can be released at once. A cursor walks the rows as in a result set: it starts
 * before the first row, and column numbers start at 1, in the column map too. As on a result set, the
 * count, next() and the string getters declare SQLException, which their callers catch; the rows
 * being copied already, only a string read while the cursor is on no row throws it.
 */
public class Result
{
    private final List m_rows;
    private final Map m_columnMap;
    private final int[] m_types;
    /**
     * Index into m_rows: -1 before the first row, m_rows.size() after the last.
     */
    private int m_cursor = -1;

    /**
     * @param rows one Object[] per row
     * @param columnMap column name to its column number (from 1)
     * @param types SQL type of each column (java.sql.Types)
     * @param precisions precision of each column (not kept)
     * @param scales scale of each column (not kept)
     */
    public Result(List rows, Map columnMap, int[] types, int[] precisions, int[] scales)
    {
        // The list and the map are kept as given; precisions and scales are dropped.
        m_rows = rows;
        m_columnMap = columnMap;
        m_types = types;
    }

    /**
     * @return the number of rows
     * @throws SQLException declared as by a result set
     */
    public int getCount() throws SQLException
    {
        return m_rows.size();
    }

    /**
     * @return the number of columns
     */
    public int getColumnCount()
    {
        // One types entry per column, so its length is the column count.
        return m_types.length;
    }

    /**
     * @return column name to its column number (from 1)
     */
    public Map getColumnMap()
    {
        return m_columnMap;
    }

    /**
     * Moves to the next row.
     * @return false when there is no further row
     * @throws SQLException declared as by a result set
     */
    public boolean next() throws SQLException
    {
        // Never moves more than one past the last row, so repeated calls at the end keep returning
        // false. Example with two rows: -1 to 0 gives true, 0 to 1 gives true, 1 to 2 gives false,
        // then it stays at 2 and gives false.
        if (m_cursor < m_rows.size())
        {
            m_cursor++;
        }
        return m_cursor < m_rows.size();
    }

    /**
     * Moves to the first row.
     * @return false when there is no row
     */
    public boolean first()
    {
        return absolute(1);
    }

    /**
     * Moves before the first row.
     */
    public void beforeFirst()
    {
        m_cursor = -1;
    }

    /**
     * @return true when the cursor is on the last row
     */
    public boolean isLast()
    {
        return m_cursor == m_rows.size() - 1;
    }

    /**
     * Moves to the given row, 1 being the first one; 0 moves before the first row.
     * @param row the row number
     * @return true when the cursor is on a row
     */
    public boolean absolute(int row)
    {
        // The row is clamped to between 0 and size+1, then made 0-based. With three rows,
        // absolute(2) sets the cursor to 1 and returns true. absolute(0) or a negative row sets it
        // to -1 (before the first row), and absolute(9) sets it to 3 (after the last); both return
        // false.
        m_cursor = Math.min(Math.max(row, 0), m_rows.size() + 1) - 1;
        return m_cursor >= 0 && m_cursor < m_rows.size();
    }

    /**
     * @param column the column number, starting at 1
     * @return the value of the column in the current row
     */
    public Object getObject(int column)
    {
        // No range check: with the cursor off the rows, the list's own IndexOutOfBoundsException
        // is thrown, so getString checks the cursor first.
        return ((Object[]) m_rows.get(m_cursor))[column - 1];
    }

    /**
     * @param column the column number, starting at 1
     * @return the value as a string, or null
     * @throws SQLException when the cursor is on no row, as by a result set
     */
    public String getString(int column) throws SQLException
    {
        // The only SQLException this class throws: when the cursor is before the first row or
        // after the last.
        if (m_cursor < 0 || m_cursor >= m_rows.size())
        {
            throw new SQLException("The cursor is on no row");
        }
        Object value = getObject(column);
        return value == null ? null : value.toString();
    }

    /**
     * @param columnName the column name, in any case as on a result set
     * @return the value as a string, or null (also when the column does not exist)
     * @throws SQLException declared as by a result set
     */
    public String getString(String columnName) throws SQLException
    {
        // Tries an exact match first; only on a miss is each name compared ignoring case, stopping
        // at the first hit. An unknown name returns null instead of throwing.
        Integer index = (Integer) m_columnMap.get(columnName);
        for (java.util.Iterator it = m_columnMap.keySet().iterator(); index == null && it.hasNext();)
        {
            Object name = it.next();
            if (columnName.equalsIgnoreCase(String.valueOf(name)))
            {
                index = (Integer) m_columnMap.get(name);
            }
        }
        return index == null ? null : getString(index.intValue());
    }

    /**
     * @param column the column number, starting at 1
     * @return the value as an Integer, or null
     */
    public Integer getInteger(int column)
    {
        Object value = getObject(column);
        if (value == null || value instanceof Integer)
        {
            return (Integer) value;
        }
        // A Number is truncated by intValue, so 3.7 becomes 3. Text is trimmed, so " 42 " becomes
        // 42; text that is not a number throws NumberFormatException.
        return value instanceof Number ? Integer.valueOf(((Number) value).intValue())
                : Integer.valueOf(value.toString().trim());
    }

    /**
     * @param column the column number, starting at 1
     * @return the value as a Float, or null
     */
    public Float getFloat(int column)
    {
        Object value = getObject(column);
        if (value == null)
        {
            return null;
        }
        // Same conversion as getInteger but to float, so the text "1.5 " becomes 1.5.
        return value instanceof Number ? Float.valueOf(((Number) value).floatValue())
                : Float.valueOf(value.toString().trim());
    }

    /**
     * A number is true when not 0, a string when it is "1", "Y" or "true".
     * @param column the column number, starting at 1
     * @return the value as a Boolean, or null
     */
    public Boolean getBoolean(int column)
    {
        Object value = getObject(column);
        if (value == null || value instanceof Boolean)
        {
            return (Boolean) value;
        }
        if (value instanceof Number)
        {
            // Compared after intValue, so 2 is true and 0 is false.
            return Boolean.valueOf(((Number) value).intValue() != 0);
        }
        String text = value.toString().trim();
        // "y" and "TRUE" count as true because the checks ignore case. Any other text, such as
        // "yes" or "0", gives false rather than an error.
        return Boolean.valueOf("1".equals(text) || "Y".equalsIgnoreCase(text) || "true".equalsIgnoreCase(text));
    }
}
