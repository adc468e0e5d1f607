/*
 * Stand-in for the obfuscated fragment base of the app's build (outside code): a RoboGuice +
 * ActionBarSherlock support fragment.
 */
package com.b.a.a.a.a.b;

import com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockFragment;

public class a_2 extends RoboSherlockFragment {
}
