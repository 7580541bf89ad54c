/*
 * Maps layout resource ids to generated data-binding classes for the data-binding framework. A
 * static SparseIntArray turns each R.layout id into a small local constant. getDataBinder switches
 * on that constant, checks the root view's tag against the expected "layout/<name>_0" string and
 * builds the matching binding. Layouts that are not in the table give null. collectDependencies
 * adds the base-adapters library mapper, and the multi-view overload only checks the tag before
 * returning null.
 */
package com.taldera.secure.applock.unlimited;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.safewifi.applock.connection.easy.protect.R;

import app.databinding.ActivityAgreementBindingImpl;
import app.databinding.ActivityAppListBindingImpl;
import app.databinding.ActivityChoiceBindingImpl;
import app.databinding.ConnectItemBinding;
import app.databinding.CountryItemBinding;
import app.databinding.ItemAppListBindingImpl;
import app.databinding.ItemChoiceBindingImpl;
import app.databinding.ItemResultInfoBindingImpl;
import app.databinding.MainBinding;
import app.databinding.PatternLockBinding;
import app.databinding.ProgressBinding;
import app.databinding.SecurityResultBinding;
import app.databinding.ToolbarBackBinding;
import app.databinding.WifiResultBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout constants start at 1 because SparseIntArray.get returns 0 for a missing key, so
   * in getDataBinder 0 means an unknown layout. New constants must stay positive and unique.
   */
  private static final int LAYOUT_ACTIVITYAGREEMENT = 1;
  private static final int LAYOUT_ACTIVITYAPPLIST = 2;
  private static final int LAYOUT_ACTIVITYCHOICE = 3;
  private static final int LAYOUT_ACTIVITYCONNECT = 4;
  private static final int LAYOUT_ACTIVITYCONNECTRESULT = 5;
  private static final int LAYOUT_ACTIVITYLOCK = 6;
  private static final int LAYOUT_ACTIVITYMAIN = 7;
  private static final int LAYOUT_ACTIVITYRISKREPORTS = 8;
  private static final int LAYOUT_ACTIVITYSECURITY = 9;
  private static final int LAYOUT_ACTIVITYSTART = 10;
  private static final int LAYOUT_ACTIVITYWIFIRESULT = 11;
  private static final int LAYOUT_ITEMAPPLIST = 12;
  private static final int LAYOUT_ITEMCHOICE = 13;
  private static final int LAYOUT_ITEMRESULTINFO = 14;
  /**
   * Filled once in the static block, and its capacity of 14 equals the number of entries. Adding a
   * layout means adding a constant, a put below and a case in the switch of getDataBinder.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);
  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_agreement, LAYOUT_ACTIVITYAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_list, LAYOUT_ACTIVITYAPPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choice, LAYOUT_ACTIVITYCHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_connect, LAYOUT_ACTIVITYCONNECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_connect_result, LAYOUT_ACTIVITYCONNECTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lock, LAYOUT_ACTIVITYLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_risk_reports, LAYOUT_ACTIVITYRISKREPORTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_security, LAYOUT_ACTIVITYSECURITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_start, LAYOUT_ACTIVITYSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wi_fi_result, LAYOUT_ACTIVITYWIFIRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_app_list, LAYOUT_ITEMAPPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_choice, LAYOUT_ITEMCHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_result_info, LAYOUT_ITEMRESULTINFO);
  }

  /**
   * Returns one extra mapper, for the androidx base-adapters library, so bindings from that
   * library are also resolved. A new list is built on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a single root view. An unknown layout id gives 0 from the lookup and falls through to
   * null. A known id needs a non-null tag equal to the expected string, or an exception is thrown.
   * Example: R.layout.activity_main maps to 7, so a view tagged "layout/activity_main_0" yields a
   * MainBinding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose view has no tag cannot be matched to a binding, so this is an error
      // rather than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the _0 tag of its layout. Any other tag raises
      // IllegalArgumentException naming the layout and the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAGREEMENT: {
          if ("layout/activity_agreement_0".equals(tag)) {
            return new ActivityAgreementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_agreement is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPLIST: {
          if ("layout/activity_app_list_0".equals(tag)) {
            return new ActivityAppListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_app_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHOICE: {
          if ("layout/activity_choice_0".equals(tag)) {
            return new ActivityChoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_choice is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONNECT: {
          if ("layout/activity_connect_0".equals(tag)) {
            // activity_connect is served by ConnectItemBinding. This pairing, like every other
            // layout-to-class pairing below, is set only here.
            return new ConnectItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_connect is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONNECTRESULT: {
          if ("layout/activity_connect_result_0".equals(tag)) {
            return new CountryItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_connect_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCK: {
          if ("layout/activity_lock_0".equals(tag)) {
            return new PatternLockBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lock is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new MainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRISKREPORTS: {
          if ("layout/activity_risk_reports_0".equals(tag)) {
            return new SecurityResultBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_risk_reports is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSECURITY: {
          if ("layout/activity_security_0".equals(tag)) {
            return new ToolbarBackBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_security is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTART: {
          if ("layout/activity_start_0".equals(tag)) {
            return new ProgressBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_start is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWIFIRESULT: {
          if ("layout/activity_wi_fi_result_0".equals(tag)) {
            return new WifiResultBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wi_fi_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAPPLIST: {
          if ("layout/item_app_list_0".equals(tag)) {
            return new ItemAppListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_app_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHOICE: {
          if ("layout/item_choice_0".equals(tag)) {
            return new ItemChoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_choice is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRESULTINFO: {
          if ("layout/item_result_info_0".equals(tag)) {
            return new ItemResultInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_result_info is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layout ids missing from the lookup table, since every mapped constant has a case
    // above.
    return null;
  }

  /**
   * Multi-root variant: returns null for a null or empty array. For a known layout it only checks
   * that the first view carries a tag, then returns null, so no binding is ever built here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
