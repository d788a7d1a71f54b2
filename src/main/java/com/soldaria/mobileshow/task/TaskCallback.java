/*
 * Receives a task's result, whose type depends on the requested action.
 */
package com.soldaria.mobileshow.task;

public interface TaskCallback
{
	void onResult(Object res);
}
