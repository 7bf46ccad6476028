package com.drakeet.purewriter;

/**
 * A quantity that {@link Relativity} pairs with its relative flag.
 */
public class Quantity {}
