/*
 * Connects each view field of CheckInActivity to its view in the layout and clears those fields
 * again. The constructor looks up every id in the given root view and casts the view to the
 * field's type. unbind sets the same fields to null and drops the target, so the binding must be
 * made before any field is used and unbind can run only once.
 */
package com.tortatia.android.teacher.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.tortatia.android.teacher.R;
import com.zhy.autolayout.AutoLinearLayout;

public class CheckInActivity_ViewBinding<T extends CheckInActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CheckInActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when an id is missing from the layout or
    // its view has a different class. A layout lacking any of these twelve views therefore fails
    // at bind time.
    target.signWeekTV = Utils.findRequiredViewAsType(source, R.id.sign_week, "field 'signWeekTV'", TextView.class);
    target.signDateTV = Utils.findRequiredViewAsType(source, R.id.sign_date, "field 'signDateTV'", TextView.class);
    target.signTimeTV = Utils.findRequiredViewAsType(source, R.id.sign_time, "field 'signTimeTV'", TextView.class);
    target.addressTV = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressTV'", TextView.class);
    target.posPlaceTV = Utils.findRequiredViewAsType(source, R.id.pos_place, "field 'posPlaceTV'", TextView.class);
    target.signListCountTV = Utils.findRequiredViewAsType(source, R.id.sign_list_count, "field 'signListCountTV'", TextView.class);
    target.signListView = Utils.findRequiredViewAsType(source, R.id.sign_list, "field 'signListView'", RecyclerView.class);
    target.noCheckInTV = Utils.findRequiredViewAsType(source, R.id.no_check_in, "field 'noCheckInTV'", TextView.class);
    target.checkInBtn = Utils.findRequiredViewAsType(source, R.id.check_in, "field 'checkInBtn'", Button.class);
    target.dataALL = Utils.findRequiredViewAsType(source, R.id.check_in_data, "field 'dataALL'", AutoLinearLayout.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.sign_map, "field 'mapView'", MapView.class);
    target.selectAddressALL = Utils.findRequiredViewAsType(source, R.id.select_address, "field 'selectAddressALL'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.signWeekTV = null;
    target.signDateTV = null;
    target.signTimeTV = null;
    target.addressTV = null;
    target.posPlaceTV = null;
    target.signListCountTV = null;
    target.signListView = null;
    target.noCheckInTV = null;
    target.checkInBtn = null;
    target.dataALL = null;
    target.mapView = null;
    target.selectAddressALL = null;

    // Clearing the target here is what makes a repeated unbind throw.
    this.target = null;
  }
}
