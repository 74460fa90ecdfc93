/*
 * Fills the eleven view fields of a schedule row's ViewHolder from the inflated row layout, and
 * unbind sets them all back to null. ScheduleAdapter reaches this through ButterKnife.bind in the
 * ViewHolder constructor once per inflated row. Each lookup is required, so every id listed must
 * exist in the row layout with the stated view type. Once the constructor returns, every field is
 * non-null until unbind is called.
 */
package com.codetroopers.festrooperAndroid.ui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.codetroopers.festrooperAndroid.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ScheduleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ScheduleAdapter.ViewHolder target;

  @UiThread
  public ScheduleAdapter$ViewHolder_ViewBinding(ScheduleAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name when the id is absent or the view
    // has another type, so a layout change surfaces at bind time rather than as a later null
    // access.
    target.mBackgroundImage = Utils.findRequiredViewAsType(source, R.id.background_image, "field 'mBackgroundImage'", SimpleDraweeView.class);
    target.mSessionImage = Utils.findRequiredViewAsType(source, R.id.session_image, "field 'mSessionImage'", SimpleDraweeView.class);
    target.mLiveNowBadge = Utils.findRequiredViewAsType(source, R.id.live_now_badge, "field 'mLiveNowBadge'", TextView.class);
    target.mStartTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'mStartTime'", TextView.class);
    target.mEndTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'mEndTime'", TextView.class);
    target.mScheduleItemTimeLayout = Utils.findRequiredViewAsType(source, R.id.schedule_item_time_layout, "field 'mScheduleItemTimeLayout'", LinearLayout.class);
    target.mEndedBadge = Utils.findRequiredViewAsType(source, R.id.ended_badge, "field 'mEndedBadge'", TextView.class);
    target.mSlotTitle = Utils.findRequiredViewAsType(source, R.id.slot_title, "field 'mSlotTitle'", TextView.class);
    target.mSlotSubtitle = Utils.findRequiredViewAsType(source, R.id.slot_subtitle, "field 'mSlotSubtitle'", TextView.class);
    target.mSlotScene = Utils.findRequiredViewAsType(source, R.id.slot_scene, "field 'mSlotScene'", ImageView.class);
    target.mSceneColor = Utils.findRequiredViewAsType(source, R.id.scene_color, "field 'mSceneColor'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleAdapter.ViewHolder target = this.target;
    // Clearing the target first makes a repeated unbind fail at once instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the row's views be collected even while the holder is still
    // referenced elsewhere.
    target.mBackgroundImage = null;
    target.mSessionImage = null;
    target.mLiveNowBadge = null;
    target.mStartTime = null;
    target.mEndTime = null;
    target.mScheduleItemTimeLayout = null;
    target.mEndedBadge = null;
    target.mSlotTitle = null;
    target.mSlotSubtitle = null;
    target.mSlotScene = null;
    target.mSceneColor = null;
  }
}
