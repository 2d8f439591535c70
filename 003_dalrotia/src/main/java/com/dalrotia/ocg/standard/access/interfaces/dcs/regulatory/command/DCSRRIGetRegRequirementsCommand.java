package com.dalrotia.ocg.standard.access.interfaces.dcs.regulatory.command;

/**
 * Command to get regulatory requirements.
 * 
 */
public interface DCSRRIGetRegRequirementsCommand {

}
