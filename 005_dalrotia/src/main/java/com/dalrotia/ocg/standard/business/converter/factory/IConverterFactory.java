/*
 * Contract for getting a Converter, optionally choosing remote access.
 */
package com.dalrotia.ocg.standard.business.converter.factory;

public interface IConverterFactory
{
	public abstract Converter getConverter();
	public abstract Converter getConverter(boolean useRemote);
}
