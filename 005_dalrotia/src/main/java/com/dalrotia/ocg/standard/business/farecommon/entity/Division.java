package com.dalrotia.ocg.standard.business.farecommon.entity;

/**
 * A parent class to all the Divisions.
 * 
 */
abstract class Division extends Entity {

}
