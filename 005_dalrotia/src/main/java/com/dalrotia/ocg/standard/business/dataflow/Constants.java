/*
 * Package-private interface that declares no members.
 */
package com.dalrotia.ocg.standard.business.dataflow;

interface Constants
{
}
