// Stand-in for androidx.viewbinding:viewbinding (not served here): the one interface the committed
// databinding/*Binding classes implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
