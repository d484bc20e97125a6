/*
 * Stand-in for android.viewbinding.ViewBinding (com.android.databinding:viewbinding), which is not
 * served on Maven Central; data binding 9.5.0's ViewDataBinding implements it.
 */
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
