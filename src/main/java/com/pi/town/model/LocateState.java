/*
 * Three distinct int constants; since they are plain ints, any other int compiles too.
 */
package com.pi.town.model;

public class LocateState {
	public static final int LOCATING = 111;
	public static final int SUCCESS = 888;
	public static final int FAILED = 666;
}
