/*
 * Decodes the bytes of an HTTP body into text with the charset named by its content type, or with
 * ISO-8859-1 when the content type names none.
 */
package com.dalrotia.ocg.standard.access.connectors.fullhttp.utils;

import com.dalrotia.ocg.standard.access.connectors.fullhttp.entity.AbstractHttpBodyEntity;

import java.io.UnsupportedEncodingException;

/**
 * Reads the body of HTTP replies.
 */
public final class EntityUtils
{
	/** The charset of a body whose content type names none, as HTTP 1.1 says. */
	private static final String DEFAULT_CHARSET = "ISO-8859-1";

	private EntityUtils()
	{
	}

	/**
	 * @param entity the body
	 * @return the body as text, decoded with the charset of its content type
	 * @throws UnsupportedEncodingException if its charset is unknown
	 */
	public static String toString(AbstractHttpBodyEntity entity) throws UnsupportedEncodingException
	{
		// getCharset is evaluated twice and runs the pattern each time; text/plain decodes as
		// ISO-8859-1, and an unknown charset name makes the String constructor throw
		// UnsupportedEncodingException.
		String charset = entity.getCharset() != null ? entity.getCharset() : DEFAULT_CHARSET;
		return new String(entity.getContent(), charset);
	}
}
