// Stand-in for the AgentWeb library (com.just.agentweb): the thin progress bar above the page.
package com.just.agentweb;

import android.content.Context;
import android.widget.ProgressBar;

public class BaseIndicatorView extends ProgressBar {
    public BaseIndicatorView(Context context) {
        super(context, null, android.R.attr.progressBarStyleHorizontal);
    }
}
