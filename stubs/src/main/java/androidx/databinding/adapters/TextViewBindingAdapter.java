// Stand-in for the AndroidX data binding runtime (androidx.databinding), which no registry here serves:
// the adapter that sets a TextView's text.
package androidx.databinding.adapters;

import android.widget.TextView;

public class TextViewBindingAdapter {
    public static void setText(TextView view, CharSequence text) {
        view.setText(text);
    }
}
