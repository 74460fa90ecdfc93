/*
 * Connects a ScheduleItem.ViewHolder to the views of one inflated row and later detaches it. The
 * constructor looks up fourteen child views by resource ID under the source view and stores each
 * one in the matching holder field. unbind then sets them all to null. The two calls must run in
 * that order, and unbind can run only once per binding.
 */
package com.codetroopers.festrooperAndroid.ui.components;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.codetroopers.festrooperAndroid.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ScheduleItem$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value means the bindings were already
   * released.
   */
  private ScheduleItem.ViewHolder target;

  /**
   * Must run on the UI thread. Each lookup needs the view to exist and to have the stated type;
   * otherwise it fails, and the quoted field name goes into the error message.
   */
  @UiThread
  public ScheduleItem$ViewHolder_ViewBinding(ScheduleItem.ViewHolder target, View source) {
    this.target = target;

    target.sessionImage = Utils.findRequiredViewAsType(source, R.id.session_image, "field 'sessionImage'", SimpleDraweeView.class);
    target.liveNowBadge = Utils.findRequiredViewAsType(source, R.id.live_now_badge, "field 'liveNowBadge'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TextView.class);
    target.scheduleItemTimeLayout = Utils.findRequiredViewAsType(source, R.id.schedule_item_time_layout, "field 'scheduleItemTimeLayout'", LinearLayout.class);
    target.endedBadge = Utils.findRequiredViewAsType(source, R.id.ended_badge, "field 'endedBadge'", TextView.class);
    target.slotTitle = Utils.findRequiredViewAsType(source, R.id.slot_title, "field 'slotTitle'", TextView.class);
    target.slotSubtitle = Utils.findRequiredViewAsType(source, R.id.slot_subtitle, "field 'slotSubtitle'", TextView.class);
    target.slotScene = Utils.findRequiredViewAsType(source, R.id.slot_scene, "field 'slotScene'", ImageView.class);
    target.sceneColor = Utils.findRequiredViewAsType(source, R.id.scene_color, "field 'sceneColor'", FrameLayout.class);
    target.slotGuests = Utils.findRequiredViewAsType(source, R.id.schedule_item_slot_guests, "field 'slotGuests'", TextView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.schedule_item_main_layout, "field 'mainLayout'", ConstraintLayout.class);
    target.scheduleItemContainer = Utils.findRequiredViewAsType(source, R.id.schedule_item_container, "field 'scheduleItemContainer'", LinearLayout.class);
    target.favButton = Utils.findRequiredViewAsType(source, R.id.schedule_item_fav_btn, "field 'favButton'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied to a local and the field is nulled before the views are cleared. A
    // second call therefore finds null and throws IllegalStateException instead of running again.
    ScheduleItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.sessionImage = null;
    target.liveNowBadge = null;
    target.startTime = null;
    target.endTime = null;
    target.scheduleItemTimeLayout = null;
    target.endedBadge = null;
    target.slotTitle = null;
    target.slotSubtitle = null;
    target.slotScene = null;
    target.sceneColor = null;
    target.slotGuests = null;
    target.mainLayout = null;
    target.scheduleItemContainer = null;
    target.favButton = null;
  }
}
