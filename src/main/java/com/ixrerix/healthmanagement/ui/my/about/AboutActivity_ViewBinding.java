/*
 * Connects AboutActivity's two TextView fields and two click handlers to views under a root view,
 * and undoes all of it in unbind. The one-argument constructor uses the window's decor view as
 * root, so it must run after the content view is set. Each lookup is required and fails when its
 * id is absent. Listeners are debounced, and the view references are kept only so unbind can
 * detach them.
 */
package com.ixrerix.healthmanagement.ui.my.about;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrerix.healthmanagement.R;
import com.ixrerix.healthmanagement.base.BaseActivity_ViewBinding;

public class AboutActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AboutActivity target;

  private View view2131230974;

  private View view2131231139;

  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tv_appname = Utils.findRequiredViewAsType(source, R.id.tv_appname, "field 'tv_appname'", TextView.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_update, "method 'update'");
    view2131230974 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_xy, "method 'goXY'");
    view2131231139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goXY();
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // unbind may run only once; a second call throws because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_appname = null;
    target.tv_version = null;

    view2131230974.setOnClickListener(null);
    view2131230974 = null;
    view2131231139.setOnClickListener(null);
    view2131231139 = null;

    super.unbind();
  }
}
