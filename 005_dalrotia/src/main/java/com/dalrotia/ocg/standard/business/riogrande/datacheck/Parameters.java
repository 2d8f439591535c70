package com.dalrotia.ocg.standard.business.riogrande.datacheck;

/**
 * The purpose of this class is to provide a single place for Site Parameter
 * IDs.
 * 
 */
public interface Parameters
{

}
