/*
 * Unchecked error for an invalid query build, such as Insert's column checks; callers need not
 * declare it.
 */
package com.wm.monitor.db.querygeneration;

public class QueryGenerationException
    extends RuntimeException
{
    public QueryGenerationException(String msg)
    {
        super(msg);
    }
}
