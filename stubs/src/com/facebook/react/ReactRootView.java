// Stand-in for React Native (not available here): the root view of a React application. With no
// JavaScript engine it shows the main component's name.
package com.facebook.react;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class ReactRootView extends FrameLayout {
  public ReactRootView(Context context) {
    super(context);
  }

  public void startReactApplication(ReactInstanceManager reactInstanceManager, String moduleName) {
    reactInstanceManager.createReactContextInBackground();
    TextView name = new TextView(getContext());
    name.setText(moduleName);
    name.setGravity(Gravity.CENTER);
    addView(name, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
  }
}
