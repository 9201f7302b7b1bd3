/*
 * Binds the feedback screen's text field, picture view and submit button from the given root view.
 * The picture view and the submit button get debounced click listeners that call updatePic and
 * onSubmit with the clicked view. The picture view is both a field and a click target, so it is
 * looked up once and then cast. unbind clears the fields, detaches both listeners and may be
 * called only once.
 */
package com.ixrerix.healthmanagement.ui.my.feeback.add;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrerix.healthmanagement.R;
import com.ixrerix.healthmanagement.base.BaseActivity_ViewBinding;

public class FeeBackAddActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FeeBackAddActivity target;

  private View view2131230948;

  private View view2131230829;

  public FeeBackAddActivity_ViewBinding(FeeBackAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeeBackAddActivity_ViewBinding(final FeeBackAddActivity target, View source) {
    super(target, source);

    this.target = target;

    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_update_pic, "field 'ivUpdatePic' and method 'updatePic'");
    // castView checks the type of the view already found, so a view with this id that is not an
    // ImageView fails here rather than at first use.
    target.ivUpdatePic = Utils.castView(view, R.id.iv_update_pic, "field 'ivUpdatePic'", ImageView.class);
    view2131230948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updatePic(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onSubmit'");
    view2131230829 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeeBackAddActivity target = this.target;
    // A repeat unbind throws because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.ivUpdatePic = null;

    view2131230948.setOnClickListener(null);
    view2131230948 = null;
    view2131230829.setOnClickListener(null);
    view2131230829 = null;

    super.unbind();
  }
}
