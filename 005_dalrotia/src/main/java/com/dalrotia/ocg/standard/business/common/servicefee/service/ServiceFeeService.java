package com.dalrotia.ocg.standard.business.common.servicefee.service;

public interface ServiceFeeService
{
}
