/*
 * Counts how deeply bean calls nest on the current thread and clears the TransactionContext only
 * when the outermost call returns or throws, so inner calls share the properties set by outer
 * ones.
 */
package com.dalrotia.ocg.util.transactioncontext;

import javax.interceptor.AroundInvoke;
import javax.interceptor.InvocationContext;

/**
 * Bounds the transaction of a thread to a bean call (META-INF/ejb-jar.xml binds it to every bean):
 * when the outermost bean call of the thread ends, the properties of its transaction go, so the
 * next call that the container runs on the thread starts a transaction of its own.
 */
public class TransactionContextInterceptor
{
    /**
     * A one-element array lets the counter change in place without setting the ThreadLocal again.
     */
    private static final ThreadLocal<int[]> s_depth = ThreadLocal.withInitial(() -> new int[1]);

    /**
     * @param invocation the bean call
     * @return its result
     * @throws Exception what the call throws
     */
    @AroundInvoke
    public Object endTransaction(InvocationContext invocation) throws Exception
    {
        int[] depth = s_depth.get();
        depth[0]++;
        try
        {
            return invocation.proceed();
        }
        finally
        {
            if (--depth[0] == 0)
            {
                TransactionContext.clear();
            }
        }
    }
}
