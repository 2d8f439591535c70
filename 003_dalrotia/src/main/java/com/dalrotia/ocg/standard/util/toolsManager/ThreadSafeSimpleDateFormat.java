package com.dalrotia.ocg.standard.util.toolsManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Thread safe DateFormat class. The standard java.text.SimpleDateFormat class is not thread safe but the synchronized keyword can be added
 * so that multiple threads can share a copy of SimpleDateFormat and format or parse date strings without conflict when two or more threads
 * attempt to access the same instance of SimpleDateFormat.
 */
public class ThreadSafeSimpleDateFormat
{
    /**
     * The instance is never handed out, so parse and format only reach it while holding this
     * object's lock.
     */
    private final SimpleDateFormat m_dateFormat;

    public ThreadSafeSimpleDateFormat(String format)
    {
        // An invalid pattern makes SimpleDateFormat throw IllegalArgumentException here.
        m_dateFormat = new SimpleDateFormat(format);
    }

    /**
     * Calls are serialized on this instance, so threads sharing one object wait for each other.
     */
    public synchronized Date parse(String source) throws ParseException
    {
        return m_dateFormat.parse(source);
    }

    public synchronized String format(Date date) 
    {
        return m_dateFormat.format(date);
    }

    public String toPattern() 
    {
        return m_dateFormat.toPattern();
    }
}
