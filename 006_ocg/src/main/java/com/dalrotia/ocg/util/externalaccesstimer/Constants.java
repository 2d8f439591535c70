package com.dalrotia.ocg.util.externalaccesstimer;

/**
 * Root of the constants of the timed external accesses; each kind of access extends it with its verb names and
 * requests.
 */
public interface Constants
{
}
