/*
 * Connects AboutFragment to its inflated layout. The constructor finds each required view by id,
 * assigns it to the matching fragment field, and attaches debounced click listeners that call the
 * fragment's handler methods. It also resolves the title string. unbind reverses this: it clears
 * the view fields, removes the listeners and forgets the target, and it can succeed only once.
 */
package com.codetroopers.festrooperAndroid.ui.fragments;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.ui.components.widget.SocialLinks;

public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  private View versionView;

  private View librariesButtonView;

  private View privacyPolicyView;

  @UiThread
  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is of the wrong
    // type. The quoted field name appears in that error message.
    target.imageViewAboutIcon = Utils.findRequiredViewAsType(source, R.id.about_fragment_app_icon, "field 'imageViewAboutIcon'", ImageView.class);
    // The version view is both a field and a click target. It is also kept in versionView so
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.about_fragment_version, "field 'textViewVersion' and method 'onClickVersionNumber'");
    target.textViewVersion = Utils.castView(view, R.id.about_fragment_version, "field 'textViewVersion'", TextView.class);
    versionView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // finished being handled, so very fast repeated taps on the version may count as one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVersionNumber();
      }
    });
    target.mLinks = Utils.findRequiredViewAsType(source, R.id.about_fragment_codetroopers_links, "field 'mLinks'", SocialLinks.class);
    view = Utils.findRequiredView(source, R.id.about_fragment_view_libraries_button, "field 'aboutLibrariesButton' and method 'onClickAboutLibraries'");
    target.aboutLibrariesButton = Utils.castView(view, R.id.about_fragment_view_libraries_button, "field 'aboutLibrariesButton'", Button.class);
    librariesButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAboutLibraries();
      }
    });
    target.mAboutContentTextView = Utils.findRequiredViewAsType(source, R.id.about_fragment_content, "field 'mAboutContentTextView'", TextView.class);
    // The privacy-policy view has no field in the fragment. It is looked up only to attach the
    // click listener and kept so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.about_fragment_privacy_policy, "method 'onClickPrivacyPolicy'");
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPrivacyPolicy();
      }
    });
    // title is read once, from the source view's context, at bind time.
    Context context = source.getContext();
    target.title = context.getResources().getString(R.string.title_about_fragment_libs);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutFragment target = this.target;
    // target is set to null right after the check, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; title and the injected fields keep their values.
    target.imageViewAboutIcon = null;
    target.textViewVersion = null;
    target.mLinks = null;
    target.aboutLibrariesButton = null;
    target.mAboutContentTextView = null;

    // Removing the listeners leaves the views with no remaining reference to the fragment.
    versionView.setOnClickListener(null);
    versionView = null;
    librariesButtonView.setOnClickListener(null);
    librariesButtonView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
  }
}
