/*
 * Renders as the "?" placeholder of a prepared-statement parameter.
 */
package com.wm.monitor.db.querygeneration;

public class PSParameter
{
	public PSParameter()
	{

	}

	@Override
	public String toString()
	{
		return "?";
	}
}
