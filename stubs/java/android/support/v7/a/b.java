// Stand-in for appcompat-v7's action-bar activity (not served): a support-v4 FragmentActivity.
package android.support.v7.a;

import android.support.v4.app.FragmentActivity;

public class b extends FragmentActivity {
}
