/*
 * Carries an HTTP body as raw bytes together with its content type. The charset is derived from
 * the content type on each call, so changing the content type changes what getCharset reports.
 */
package com.dalrotia.ocg.standard.access.connectors.fullhttp.entity;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The body of an HTTP message: its bytes and its content type, e.g.
 * "application/json; charset=utf-8".
 */
public class AbstractHttpBodyEntity implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * Case-insensitive, with an optional opening quote; the value ends at a quote, a semicolon or
     * whitespace, so text/html; Charset="UTF-8" gives UTF-8.
     */
    private static final Pattern CHARSET = Pattern.compile("charset=\"?([^\";\\s]+)", Pattern.CASE_INSENSITIVE);

    private byte[] m_content;
    private String m_contentType;

    /**
     * @return the bytes of the body, null if none
     */
    public byte[] getContent()
    {
        return m_content;
    }

    public void setContent(byte[] content)
    {
        m_content = content;
    }

    public String getContentType()
    {
        return m_contentType;
    }

    public void setContentType(String contentType)
    {
        m_contentType = contentType;
    }

    /**
     * @return the charset named by the content type, null if it names none
     */
    public String getCharset()
    {
        Matcher charset = m_contentType == null ? null : CHARSET.matcher(m_contentType);
        // find takes the first charset parameter anywhere in the header value; a null content type
        // or one without the parameter gives null.
        return charset != null && charset.find() ? charset.group(1) : null;
    }
}
