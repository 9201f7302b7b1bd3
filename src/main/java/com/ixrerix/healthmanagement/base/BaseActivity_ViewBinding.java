/*
 * Connects BaseActivity's title-bar fields and back button to the views of its layout, and undoes
 * that on unbind().
 */
package com.ixrerix.healthmanagement.base;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrerix.healthmanagement.R;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  private View viewTvBack;

  public BaseActivity_ViewBinding(BaseActivity target) {
    // Searches the whole decor view, so views inflated into fl_content are found as well as the
    // title bar.
    this(target, target.getWindow().getDecorView());
  }

  public BaseActivity_ViewBinding(final BaseActivity target, View source) {
    this.target = target;

    View view;
    target.rlTitle = Utils.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onBack'");
    viewTvBack = view;
    // DebouncingOnClickListener drops clicks that come while a previous one is still being
    // handled, so fast repeated taps call onBack() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    BaseActivity target = this.target;
    // target doubles as the bound flag: once it is null, a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.tvTitle = null;

    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
  }
}
