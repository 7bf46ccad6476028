/*
 * Keeps one Registry created at class initialization, and getInstance returns that same object on
 * every call.
 */
package com.drakeet.purewriter;

public class SharedHolder
{
	private static final Registry instance = new Registry();

	public static Registry getInstance()
	{
		return instance;
	}
}
