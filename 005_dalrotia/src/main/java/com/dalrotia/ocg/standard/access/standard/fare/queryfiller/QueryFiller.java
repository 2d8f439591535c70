/*
 * Empty base class at the root of the query filler hierarchy.
 */
package com.dalrotia.ocg.standard.access.standard.fare.queryfiller;

public class QueryFiller
{
}
