/*
 * Single-method listener that receives a command string with an optional payload.
 */
package com.fennelix.surahapps.interfaces;

public interface CallBack {
	/**
	 * MediaPlayerService sends "refreshAdapter" with the new slice index, or "finish" with null.
	 */
	public void notify(Object val, String command);
}
