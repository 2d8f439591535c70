package com.dalrotia.ocg.standard.business.middleware.command;

/**
 * This interface represents an object containing API specific's information temporary attached to a pricing panel
 * 
 * 
 */
public interface ApiMessageInfo {

}
