package com.dalrotia.ocg.standard.access;

/**
 * Business layer object for the command.
 * 
 */
public interface Command<RQ extends Request,RS extends Response> {
}
