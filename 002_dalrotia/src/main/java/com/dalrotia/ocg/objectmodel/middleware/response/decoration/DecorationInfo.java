package com.dalrotia.ocg.objectmodel.middleware.response.decoration;

import com.dalrotia.ocg.objectmodel.Entity;

/**
 * Represents any decoration information that could be associated with a
 * Decorable object
 */
public interface DecorationInfo extends Entity {}
