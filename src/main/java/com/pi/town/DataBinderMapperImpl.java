/*
 * Connects this app's data-binding layouts to their generated binding classes, by layout resource
 * id in one direction and by root-view tag string in the other. getDataBinder turns a resource id
 * into a dense local number through layoutIds, then checks the view's tag against the exact
 * "layout/<name>_0" string for that number before building the binding. getLayoutId goes from a
 * tag back to a resource id through LayoutTags, and convertBrIdToString turns a bindable property
 * id into its name through InnerBrLookup. All three tables are filled once in static initializers,
 * and the code shown here only reads them afterwards. collectDependencies returns one extra mapper
 * from the baseAdapters library package.
 */
package com.pi.town;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.pi.town.binding.BalanceFlowItemBinding;
import com.pi.town.binding.FragmentSharePrizeBindingImpl;
import com.pi.town.binding.ImageDemandDetailBindingImpl;
import com.pi.town.binding.ActivityDemandDetailBindingImpl;
import com.pi.town.binding.DemandDetailShareBindingImpl;
import com.pi.town.binding.DemandListItemBindingImpl;
import com.pi.town.binding.FragmentDemandDetailBindingImpl;
import com.pi.town.binding.ActivityMyReleaseItemBindingImpl;
import com.pi.town.binding.ActivityDemandListByTypeBindingImpl;
import com.pi.town.binding.DemandMultiPicItemBinding;
import com.pi.town.binding.DemandNoPicItemBinding;
import com.pi.town.binding.DemandDualPicItemBinding;
import com.pi.town.binding.DemandSinglePicItemBinding;
import com.pi.town.binding.DemandTypeBinding;
import com.pi.town.binding.ActivityDemandTypeItemBindingImpl;
import com.pi.town.binding.GridBinding;
import com.pi.town.binding.HomeBinding;
import com.pi.town.binding.ActivityMyReleaseBindingImpl;
import com.pi.town.binding.ActivitySysMsgBindingImpl;
import com.pi.town.binding.MoneyBinding;
import com.pi.town.binding.ActivitySysMsgDetailBindingImpl;
import com.pi.town.binding.ActivityAccountEditBindingImpl;
import com.pi.town.binding.ActivityAccountManagerBindingImpl;
import com.pi.town.binding.RefreshBinding;
import com.pi.town.binding.SearchBinding;
import com.pi.town.binding.ShareDemandBinding;
import com.pi.town.binding.ActivityMyShareBindingImpl;
import com.pi.town.binding.ShareDemandImageBinding;
import com.pi.town.binding.DemandTypeListBindingImpl;
import com.pi.town.binding.WithdrawalsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  
  /**
   * Maps each R.layout id handled here to a local number from 1 to 30, which is the switch label
   * in getDataBinder. SparseIntArray.get returns 0 for an absent key, so numbering starts at 1 and
   * 0 means the layout is not one of these. The initial capacity of 30 matches the number of
   * entries.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(30);
  
  static {
    // Entries run in alphabetical order of layout name, and each number must equal its case label
    // in getDataBinder. Adding a layout needs three matching edits: an entry here, a case there
    // and a tag entry in LayoutTags. Reusing a number would route two layouts to the same binding
    // class.
    layoutIds.put(R.layout.activity_account_edit, 1);
    layoutIds.put(R.layout.activity_account_manager, 2);
    layoutIds.put(R.layout.activity_demand_detail, 3);
    layoutIds.put(R.layout.activity_demand_list_by_type, 4);
    layoutIds.put(R.layout.activity_demand_type, 5);
    layoutIds.put(R.layout.activity_demand_type_item, 6);
    layoutIds.put(R.layout.activity_msg_list, 7);
    layoutIds.put(R.layout.activity_my_release, 8);
    layoutIds.put(R.layout.activity_my_release_item, 9);
    layoutIds.put(R.layout.activity_my_share, 10);
    layoutIds.put(R.layout.activity_mybalance, 11);
    layoutIds.put(R.layout.activity_mybalance_item, 12);
    layoutIds.put(R.layout.activity_search_result, 13);
    layoutIds.put(R.layout.activity_sys_msg, 14);
    layoutIds.put(R.layout.activity_sys_msg_detail, 15);
    layoutIds.put(R.layout.activity_withdrawals_detail, 16);
    layoutIds.put(R.layout.demand_detail_share, 17);
    layoutIds.put(R.layout.demand_list_item, 18);
    layoutIds.put(R.layout.demand_list_item_no_picture, 19);
    layoutIds.put(R.layout.demand_list_item_one_picture, 20);
    layoutIds.put(R.layout.demand_list_item_three_picture, 21);
    layoutIds.put(R.layout.demand_list_item_two_picture, 22);
    layoutIds.put(R.layout.demand_type_list, 23);
    layoutIds.put(R.layout.fragment_demand_detail, 24);
    layoutIds.put(R.layout.fragment_home, 25);
    layoutIds.put(R.layout.fragment_share_prize, 26);
    layoutIds.put(R.layout.image_demand_detail, 27);
    layoutIds.put(R.layout.my_share_money_list_item, 28);
    layoutIds.put(R.layout.share_money_list_item, 29);
    layoutIds.put(R.layout.simple_list_item, 30);
  }
  
  /**
   * Reverse lookup from a root-view tag to a layout resource id, with 0 meaning unknown. A null
   * tag returns 0 early, because HashMap.get would accept null and simply miss. A tag that is not
   * in the table also returns 0, so callers cannot tell a null tag from an unknown one. For
   * example, "layout/fragment_home_0" yields R.layout.fragment_home.
   */
  @Override
  public int getLayoutId(String tag) {
    if(tag == null) {
      return 0;
    }
    Integer id = LayoutTags.idByTag.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so the missing case is checked and
    // turned into 0 first.
    return id == null ? 0 : id;
  }
  /**
   * Builds the binding for one inflated root view in two steps: resource id to local number, then
   * a strict tag check. For example, R.layout.fragment_home maps to 25, the tag must equal
   * "layout/fragment_home_0", and a HomeBinding is returned. A layout id missing from layoutIds
   * returns null rather than throwing.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong to this table. An untagged view of
      // some other layout therefore reaches the final return null instead of raising the "must
      // have a tag" error.
      final Object tag = view.getTag();
      if(tag == null) throw new RuntimeException("view must have a tag");
      // Each case compares the constant string with equals on the tag object. A tag of any
      // non-String type, or a String for the wrong layout, fails the match, and the case throws
      // IllegalArgumentException naming the expected layout and the tag it received.
      switch(localizedLayoutId) {
        case  1: {
          if("layout/activity_account_edit_0".equals(tag)) {
            return new ActivityAccountEditBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_edit is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/activity_account_manager_0".equals(tag)) {
            return new ActivityAccountManagerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_manager is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/activity_demand_detail_0".equals(tag)) {
            return new ActivityDemandDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_demand_detail is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/activity_demand_list_by_type_0".equals(tag)) {
            return new ActivityDemandListByTypeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_demand_list_by_type is invalid. Received: " + tag);
        }
        // The binding class here (GridBinding) does not follow the layout name. Cases 7, 11, 12,
        // 13, 19 to 22, 25 and 28 to 30 also use classes whose names cannot be derived from the
        // layout name. When renaming a binding class, change the matching case, not a name
        // pattern.
        case  5: {
          if("layout/activity_demand_type_0".equals(tag)) {
            return new GridBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_demand_type is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/activity_demand_type_item_0".equals(tag)) {
            return new ActivityDemandTypeItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_demand_type_item is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/activity_msg_list_0".equals(tag)) {
            // activity_msg_list is built as RefreshBinding, so code that casts the result must
            // expect that class.
            return new RefreshBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_msg_list is invalid. Received: " + tag);
        }
        case  8: {
          if("layout/activity_my_release_0".equals(tag)) {
            return new ActivityMyReleaseBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_release is invalid. Received: " + tag);
        }
        case  9: {
          if("layout/activity_my_release_item_0".equals(tag)) {
            return new ActivityMyReleaseItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_release_item is invalid. Received: " + tag);
        }
        case  10: {
          if("layout/activity_my_share_0".equals(tag)) {
            return new ActivityMyShareBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_share is invalid. Received: " + tag);
        }
        case  11: {
          if("layout/activity_mybalance_0".equals(tag)) {
            return new MoneyBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_mybalance is invalid. Received: " + tag);
        }
        case  12: {
          if("layout/activity_mybalance_item_0".equals(tag)) {
            return new BalanceFlowItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_mybalance_item is invalid. Received: " + tag);
        }
        case  13: {
          if("layout/activity_search_result_0".equals(tag)) {
            return new SearchBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_result is invalid. Received: " + tag);
        }
        case  14: {
          if("layout/activity_sys_msg_0".equals(tag)) {
            return new ActivitySysMsgBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_sys_msg is invalid. Received: " + tag);
        }
        case  15: {
          if("layout/activity_sys_msg_detail_0".equals(tag)) {
            return new ActivitySysMsgDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_sys_msg_detail is invalid. Received: " + tag);
        }
        case  16: {
          if("layout/activity_withdrawals_detail_0".equals(tag)) {
            return new WithdrawalsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_withdrawals_detail is invalid. Received: " + tag);
        }
        case  17: {
          if("layout/demand_detail_share_0".equals(tag)) {
            return new DemandDetailShareBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for demand_detail_share is invalid. Received: " + tag);
        }
        case  18: {
          if("layout/demand_list_item_0".equals(tag)) {
            return new DemandListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for demand_list_item is invalid. Received: " + tag);
        }
        case  19: {
          if("layout/demand_list_item_no_picture_0".equals(tag)) {
            // The four demand_list_item picture variants map to separate classes: no picture to
            // DemandNoPicItemBinding, one to DemandSinglePicItemBinding, two to
            // DemandDualPicItemBinding and three to DemandMultiPicItemBinding. Keep the case
            // numbers and layout names paired when editing them.
            return new DemandNoPicItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for demand_list_item_no_picture is invalid. Received: " + tag);
        }
        case  20: {
          if("layout/demand_list_item_one_picture_0".equals(tag)) {
            return new DemandSinglePicItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for demand_list_item_one_picture is invalid. Received: " + tag);
        }
        case  21: {
          if("layout/demand_list_item_three_picture_0".equals(tag)) {
            return new DemandMultiPicItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for demand_list_item_three_picture is invalid. Received: " + tag);
        }
        case  22: {
          if("layout/demand_list_item_two_picture_0".equals(tag)) {
            return new DemandDualPicItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for demand_list_item_two_picture is invalid. Received: " + tag);
        }
        case  23: {
          if("layout/demand_type_list_0".equals(tag)) {
            return new DemandTypeListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for demand_type_list is invalid. Received: " + tag);
        }
        case  24: {
          if("layout/fragment_demand_detail_0".equals(tag)) {
            return new FragmentDemandDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_demand_detail is invalid. Received: " + tag);
        }
        case  25: {
          if("layout/fragment_home_0".equals(tag)) {
            return new HomeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  26: {
          if("layout/fragment_share_prize_0".equals(tag)) {
            return new FragmentSharePrizeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share_prize is invalid. Received: " + tag);
        }
        case  27: {
          if("layout/image_demand_detail_0".equals(tag)) {
            return new ImageDemandDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for image_demand_detail is invalid. Received: " + tag);
        }
        case  28: {
          if("layout/my_share_money_list_item_0".equals(tag)) {
            // my_share_money_list_item yields ShareDemandBinding, while share_money_list_item in
            // the next case yields ShareDemandImageBinding. The two layout names differ only by
            // the "my_" prefix, so check which case you are editing.
            return new ShareDemandBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for my_share_money_list_item is invalid. Received: " + tag);
        }
        case  29: {
          if("layout/share_money_list_item_0".equals(tag)) {
            return new ShareDemandImageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for share_money_list_item is invalid. Received: " + tag);
        }
        case  30: {
          if("layout/simple_list_item_0".equals(tag)) {
            return new DemandTypeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for simple_list_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the id is not one of the 30 layouts. A null result leaves the id unresolved by
    // this mapper.
    return null;
  }
  /**
   * Overload for a layout whose root is several views. No layout in this table is built this way,
   * so the method returns null in every branch. For an id found in layoutIds, it still throws
   * RuntimeException when the first view has no tag. A null or empty array returns null before any
   * lookup.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected, and its tag is read but not compared with any string.
      final Object tag = views[0].getTag();
      if(tag == null) throw new RuntimeException("view must have a tag");
    }
    return null;
  }
  /**
   * Turns a BR field id into its property name through InnerBrLookup. SparseArray.get returns null
   * for an id not registered there; for example, BR.demand yields "demand".
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Returns a new single-element list holding a fresh instance of the baseAdapters package's
   * DataBinderMapperImpl. This class's own table has no entries for that package's layouts.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
  /**
   * Holds the tag-to-resource-id table in a nested class. Under Java class-initialization rules,
   * the HashMap is built on the first getLayoutId call that passes the null check. It must keep
   * the same 30 layouts, with the same tag strings, as layoutIds and the case checks in
   * getDataBinder.
   */
  private static class LayoutTags {
    static final HashMap<String, Integer> idByTag = new HashMap<String, Integer>(30);
    static {
      // Each key is "layout/" plus the layout name plus "_0", exactly the string getDataBinder
      // compares for that layout. A change to one without the other makes getLayoutId and
      // getDataBinder disagree.
      idByTag.put("layout/activity_account_edit_0", R.layout.activity_account_edit);
      idByTag.put("layout/activity_account_manager_0", R.layout.activity_account_manager);
      idByTag.put("layout/activity_demand_detail_0", R.layout.activity_demand_detail);
      idByTag.put("layout/activity_demand_list_by_type_0", R.layout.activity_demand_list_by_type);
      idByTag.put("layout/activity_demand_type_0", R.layout.activity_demand_type);
      idByTag.put("layout/activity_demand_type_item_0", R.layout.activity_demand_type_item);
      idByTag.put("layout/activity_msg_list_0", R.layout.activity_msg_list);
      idByTag.put("layout/activity_my_release_0", R.layout.activity_my_release);
      idByTag.put("layout/activity_my_release_item_0", R.layout.activity_my_release_item);
      idByTag.put("layout/activity_my_share_0", R.layout.activity_my_share);
      idByTag.put("layout/activity_mybalance_0", R.layout.activity_mybalance);
      idByTag.put("layout/activity_mybalance_item_0", R.layout.activity_mybalance_item);
      idByTag.put("layout/activity_search_result_0", R.layout.activity_search_result);
      idByTag.put("layout/activity_sys_msg_0", R.layout.activity_sys_msg);
      idByTag.put("layout/activity_sys_msg_detail_0", R.layout.activity_sys_msg_detail);
      idByTag.put("layout/activity_withdrawals_detail_0", R.layout.activity_withdrawals_detail);
      idByTag.put("layout/demand_detail_share_0", R.layout.demand_detail_share);
      idByTag.put("layout/demand_list_item_0", R.layout.demand_list_item);
      idByTag.put("layout/demand_list_item_no_picture_0", R.layout.demand_list_item_no_picture);
      idByTag.put("layout/demand_list_item_one_picture_0", R.layout.demand_list_item_one_picture);
      idByTag.put("layout/demand_list_item_three_picture_0", R.layout.demand_list_item_three_picture);
      idByTag.put("layout/demand_list_item_two_picture_0", R.layout.demand_list_item_two_picture);
      idByTag.put("layout/demand_type_list_0", R.layout.demand_type_list);
      idByTag.put("layout/fragment_demand_detail_0", R.layout.fragment_demand_detail);
      idByTag.put("layout/fragment_home_0", R.layout.fragment_home);
      idByTag.put("layout/fragment_share_prize_0", R.layout.fragment_share_prize);
      idByTag.put("layout/image_demand_detail_0", R.layout.image_demand_detail);
      idByTag.put("layout/my_share_money_list_item_0", R.layout.my_share_money_list_item);
      idByTag.put("layout/share_money_list_item_0", R.layout.share_money_list_item);
      idByTag.put("layout/simple_list_item_0", R.layout.simple_list_item);
    }
  }

  /**
   * Nested table from BR property ids to their field names, built on first use by
   * convertBrIdToString. The capacity of 9 matches the entries below.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      // BR._all is registered with the property ids, so convertBrIdToString can return "_all" as
      // well as the eight named properties.
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.msg, "msg");
      sKeys.put(BR.adapter, "adapter");
      sKeys.put(BR.record, "record");
      sKeys.put(BR.handler, "handler");
      sKeys.put(BR.demand, "demand");
      sKeys.put(BR.loginResponse, "loginResponse");
      sKeys.put(BR.balanceFlow, "balanceFlow");
      sKeys.put(BR.demandType, "demandType");
    }
  }
}
