/*
 * Local EJB home for the converter; create() hands out a ConverterLocal or throws CreateException.
 */
package com.dalrotia.ocg.standard.business.converter;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * Home interface for Converter.
 * 
 */
public interface ConverterHomeLocal extends EJBLocalHome
{
    ConverterLocal create() throws CreateException;
}
