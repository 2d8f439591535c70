package com.dalrotia.ocg.standard.business.farecommon.entity;

/**
 * Base class for ranges
 */
public class AbstractRange extends Entity
{
}
