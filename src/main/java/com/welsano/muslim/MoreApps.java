/*
 * Declares an empty Activity subclass with no overridden methods.
 */
package com.welsano.muslim;

import android.app.Activity;

public class MoreApps extends Activity {
}
