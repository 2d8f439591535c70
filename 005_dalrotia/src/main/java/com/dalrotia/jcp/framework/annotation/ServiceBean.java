package com.dalrotia.jcp.framework.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.stereotype.Component;

/**
 * Marks a service of the JCP context: the class is found when the context is built and is handed
 * out by JCPContextProvider.getCurrentContext().getBean(...), with its @Autowired fields (the site
 * context of the current request, other services) set.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Component
public @interface ServiceBean
{
}
