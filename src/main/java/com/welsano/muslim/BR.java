/*
 * Holds one int constant, _all, set to zero, and nothing else.
 */
package com.welsano.muslim;

public class BR {
  public static final int _all = 0;
}
