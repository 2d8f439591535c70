package com.dalrotia.jcp.util.cypher;

/**
 * The cypher a site context gives for a use case. The project calls none of its operations.
 */
public interface Cypher
{
}
