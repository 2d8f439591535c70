package com.dalrotia.jcp.standard.fee.properties;

/**
 * The kind of an agent fee rule.
 */
public enum FeeType
{
}
