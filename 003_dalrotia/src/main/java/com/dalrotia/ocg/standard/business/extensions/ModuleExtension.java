package com.dalrotia.ocg.standard.business.extensions;

/**
 * 
 * This interface is implemented by classes that are developed to extend a
 * functionality of a module.
 * 
 */

public interface ModuleExtension
{
    // No methods needed, this lets the extension getting loaded.
}
