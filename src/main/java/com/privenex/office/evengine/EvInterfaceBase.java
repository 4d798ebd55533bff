package com.privenex.office.evengine;

/**
 * The callbacks the engine makes on its interface: it starts the timer while it has work to do
 * and stops it when done.
 */
public interface EvInterfaceBase {

	void OnTimerStart();

	void OnTimerStop();
}
