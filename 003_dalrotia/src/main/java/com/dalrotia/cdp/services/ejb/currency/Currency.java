/*
 * Remote EJB business interface, obtained through CurrencyHome.create(), offering three convert
 * overloads, a scale lookup and cache clearing. Each call except clearCurrencyCache takes a
 * connector context and may throw CurrencyException.
 */
package com.dalrotia.cdp.services.ejb.currency;

import com.dalrotia.cdp.connectors.context.CSConnectorContext;
import com.dalrotia.cdp.domain.currency.CurrencyConversionRequest;
import com.dalrotia.cdp.exception.currency.CurrencyException;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Map;

import javax.ejb.EJBObject;

public interface Currency extends EJBObject
{
	/**
	 * Raw Collection and Map types leave the element types unchecked at compile time.
	 */
	public Collection convert(CSConnectorContext callersConnectorContext, Collection collection) throws CurrencyException,
			RemoteException;

	public Map convert(CSConnectorContext callersConnectorContext, Map map) throws CurrencyException, RemoteException;

	public CurrencyConversionRequest convert(CSConnectorContext callersConnectorContext, CurrencyConversionRequest request)
			throws CurrencyException, RemoteException;

	public void clearCurrencyCache() throws RemoteException;

	public Integer getScale(CSConnectorContext connectorContext, String currencyCode, boolean isUsualPlaces)
			throws CurrencyException, RemoteException;
}
