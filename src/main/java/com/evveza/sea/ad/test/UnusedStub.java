/*
 * Declares an empty public class with no fields or methods.
 */
package com.evveza.sea.ad.test;

public class UnusedStub {}
