/*
 * Builds the Spring context lazily, once, under the class lock, and hands the same instance to
 * every later caller. The context holds one SiteContext bean that is a dynamic proxy: every call
 * on it is forwarded, at call time, to the site context that ContextualRunner applied on the
 * calling thread, so services built once can keep one injected SiteContext while serving requests
 * of different sites.
 */
package com.dalrotia.jcp.framework.lean.api.infrastructure;

import com.dalrotia.jcp.framework.service.contextualExecution.ContextualRunner;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.ClassPathBeanDefinitionScanner;

/**
 * Gives the JCP context: the services marked @ServiceBean in the packages of the application,
 * each built once, when first asked for. The SiteContext that the services get injected answers
 * with the site context that ContextualRunner applied on the calling thread.
 */
public final class JCPContextProvider
{
    /** The packages searched for the services. */
    private static final String BASE_PACKAGE = "com.dalrotia";

    private static ApplicationContext s_context;

    private JCPContextProvider()
    {
    }

    /**
     * @return the JCP context, built at the first call
     */
    public static synchronized ApplicationContext getCurrentContext()
    {
        if (s_context == null)
        {
            AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();
            // The supplier returns the proxy rather than any current site context, so this bean
            // can be created before any site context is applied.
            context.registerBean("siteContext", SiteContext.class, JCPContextProvider::currentSiteContextProxy);
            // each service is built when first asked for, so one whose dependencies this tier
            // does not hold (the action Context) leaves the others usable
            ClassPathBeanDefinitionScanner scanner = new ClassPathBeanDefinitionScanner(context);
            scanner.getBeanDefinitionDefaults().setLazyInit(true);
            scanner.scan(BASE_PACKAGE);
            context.refresh();
            s_context = context;
        }
        return s_context;
    }

    private static SiteContext currentSiteContextProxy()
    {
        InvocationHandler handler = new InvocationHandler()
        {
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
            {
                // Methods of Object such as toString, hashCode and equals run on the handler
                // itself, so they work even on a thread with no applied site context.
                if (method.getDeclaringClass() == Object.class)
                {
                    return method.invoke(this, args);
                }
                SiteContext current = ContextualRunner.getCurrentSiteContext();
                if (current == null)
                {
                    // A call made outside ContextualRunner.contextualRun on this thread fails here
                    // with an IllegalStateException.
                    throw new IllegalStateException("No site context applied on this thread");
                }
                try
                {
                    return method.invoke(current, args);
                }
                catch (InvocationTargetException e)
                {
                    // Rethrowing the target exception lets callers see the SiteContext method's
                    // own exception, such as a RemoteException, instead of a reflection wrapper.
                    throw e.getTargetException();
                }
            }
        };
        return (SiteContext) Proxy.newProxyInstance(SiteContext.class.getClassLoader(),
                                                    new Class[] {SiteContext.class}, handler);
    }
}
