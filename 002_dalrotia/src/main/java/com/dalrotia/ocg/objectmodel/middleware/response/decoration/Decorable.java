package com.dalrotia.ocg.objectmodel.middleware.response.decoration;

import com.dalrotia.ocg.objectmodel.Entity;

/**
 * Represents any object that can have decoration information associated with it
 */
public interface Decorable extends Entity {}
