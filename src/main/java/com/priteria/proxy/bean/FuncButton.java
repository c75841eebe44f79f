/*
 * Pairs a menu label with a callback; click runs the callback, which must be non-null because it
 * is called without a check.
 */
package com.priteria.proxy.bean;

/**
 * A channel's entry for the game's settings menu.
 */
public class FuncButton {
	public interface OnClickListener {
		void onClick();
	}

	private final String name;
	private final OnClickListener listener;

	public FuncButton(String name, OnClickListener listener) {
		this.name = name;
		this.listener = listener;
	}

	public String getName() { return name; }

	public void click() {
		listener.onClick();
	}
}
