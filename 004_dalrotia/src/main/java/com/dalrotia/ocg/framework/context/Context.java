package com.dalrotia.ocg.framework.context;

public interface Context
{
}
