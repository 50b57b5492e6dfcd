/*
 * Wraps an event as an integer code plus an optional payload of any type. The one-argument
 * constructor leaves the payload null.
 */
package com.braralio.os.model.eventbus;

public class EventCenter<T> {

	public EventCenter(int eventCode) {
		this(eventCode, null);
	}
	
	public EventCenter(int eventCode, T data) {
		this.eventCode = eventCode;
		this.data = data;
	}

	/**
	 * The -1 initializer runs first, and both constructors then overwrite it with the given code.
	 */
	private int eventCode = -1;
	private T data;


	public T getData(){
		return data;
	}

	public int getEventCode() {
		return eventCode;
	}
}
