/*
 * RecyclerView adapter for demand posts that chooses one of four layouts by picture count: none,
 * one, two, or three or more. Picture sizes are computed once from the screen width in the
 * constructor and applied to the picture views on every bind. bindDemand sets the demand on the
 * binding, resizes the pictures and installs touch handlers. These open either a list of demands
 * of the same type or the demand's detail screen through RouteNavigator. Contents are replaced by
 * clearDemands followed by addDemands, and each call refreshes the whole list.
 */
package com.pi.town.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pi.town.BR;
import com.pi.town.R;
import com.pi.town.model.Demand;
import com.pi.town.router.RouteNavigator;
import com.pi.town.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class DemandAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<Demand> demands = new ArrayList<>();
    /**
     * The single picture is two thirds of the screen width, and its height is 13/20 of that; a
     * 1080-pixel screen gives 720 by 468.
     */
    private int pictureWidth, pictureHeight;
    private int twoPictureWidth, twoPictureHeight;
    private int threePictureWidth, threePictureHeight;

    public DemandAdapter(Context context) {
        this.context = context;
        pictureWidth = DisplayUtil.getScreenWidth(this.context)*2/3;
        pictureHeight = pictureWidth*13/20;
        // Subtracts 120 pixels and divides by three using integer math: 1080 gives (1080 - 120) /
        // 3 = 320 wide and 320 * 8 / 11 = 232 high.
        twoPictureWidth = (DisplayUtil.getScreenWidth(this.context)-40*3)*1/3;
        twoPictureHeight = twoPictureWidth*8/11;
        // Same formula as the two-picture size, so two- and three-picture rows use equal tiles.
        threePictureWidth = (DisplayUtil.getScreenWidth(this.context) -40*3)*1/3;
        threePictureHeight = threePictureWidth*8/11;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindDemand(((DemandViewHolder)holder), position);

    }
    /**
     * Changes the existing params in place, then sets them again so the view lays itself out with
     * the new size.
     */
    private void setImageSize(SimpleDraweeView imageView, int width, int height) {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = width ;
        layoutParams.height = height;
        imageView.setLayoutParams(layoutParams);
    }
    public DemandViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        int resourceId = -1;
        // The view types come from getItemViewType and range from 0 to 3.
        if (viewType == 0) {
            resourceId = R.layout.demand_list_item_no_picture;
        } else if (viewType == 1) {
            resourceId = R.layout.demand_list_item_one_picture;
        } else if (viewType == 2) {
            resourceId = R.layout.demand_list_item_two_picture;
        } else {
            // Type 3 covers three or more pictures.
            resourceId = R.layout.demand_list_item_three_picture;
        }
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), resourceId, parent, false);
        // The holder keeps viewType so bindDemand knows which picture views the layout contains.
        return new DemandViewHolder(binding, viewType);
    }

    public void clearDemands() {
        this.demands.clear();
        notifyDataSetChanged();
    }

    public void addDemands(List<Demand> demands) {
        this.demands.addAll(demands);
        notifyDataSetChanged();
    }

    public void bindDemand(DemandViewHolder demandViewHolder, int position) {
        // Declared final so the touch handlers below can capture the demand.
        final Demand demand = this.demands.get(position);
        final ViewDataBinding binding = DataBindingUtil.getBinding(demandViewHolder.itemView);
        // All four layouts bind the demand under the same variable.
        binding.setVariable(BR.demand, demand);
        binding.executePendingBindings();
        // Only the picture views of the holder's layout are resized; type 0 has none.
        if (demandViewHolder.viewType == 1) {
            SimpleDraweeView pictrue1 = (SimpleDraweeView) demandViewHolder.itemView.findViewById(R.id.one_pictrue);
            setImageSize(pictrue1, pictureWidth, pictureHeight);
        } else if (demandViewHolder.viewType == 2){
            SimpleDraweeView pictrue1 = (SimpleDraweeView) demandViewHolder.itemView.findViewById(R.id.one_pictrue);
            SimpleDraweeView pictrue2 = (SimpleDraweeView) demandViewHolder.itemView.findViewById(R.id.two_pictrue);
            setImageSize(pictrue1, twoPictureWidth, twoPictureHeight);
            setImageSize(pictrue2, twoPictureWidth, twoPictureHeight);

        } else if (demandViewHolder.viewType == 3){
            SimpleDraweeView pictrue1 = (SimpleDraweeView) demandViewHolder.itemView.findViewById(R.id.one_pictrue);
            SimpleDraweeView pictrue2 = (SimpleDraweeView) demandViewHolder.itemView.findViewById(R.id.two_pictrue);
            SimpleDraweeView pictrue3 = (SimpleDraweeView) demandViewHolder.itemView.findViewById(R.id.three_pictrue);
            setImageSize(pictrue1, threePictureWidth, threePictureHeight);
            setImageSize(pictrue2, threePictureWidth, threePictureHeight);
            setImageSize(pictrue3, threePictureWidth, threePictureHeight);
        }
        // Every one of the four layouts must contain this view, because it is used without a null
        // check.
        final TextView typeNameView = (TextView) demandViewHolder.itemView.findViewById(R.id.typename);
        (typeNameView).setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acts only when the finger lifts. Because the label consumes the gesture, the
                // row's own handler does not also open the detail screen.
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    // The tag must hold a non-null Integer, since putInt unboxes it.
                    Integer typename=(Integer)typeNameView.getTag();
                    String typenameext = typeNameView.getText().toString();
                    Bundle bundle = new Bundle();
                    bundle.putInt("DATA", typename);
                    bundle.putString("typename",demand.getTypename());
                    RouteNavigator.navigateWithBundle(context, "/app/DemandListActivity", bundle);
                }
                // Returning true for every action keeps the gesture coming, including ACTION_UP.
                return true;
            }
        });

        demandViewHolder.itemView.setOnTouchListener(new View.OnTouchListener(){

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    Bundle bundle = new Bundle();
                    // Request code 122 identifies this launch when the detail screen returns its
                    // result.
                    bundle.putLong("demandId", demand.getId());
                    RouteNavigator.navigateForResultWithBundle(context, "/app/DemandDetailActivity", 122, bundle);
                }
                return true;
            }
        });
    }


    @Override
    public int getItemViewType(int position) {
        Demand demand = this.demands.get(position);
        // getPictures must not return null; the size alone picks the layout.
        int size = demand.getPictures().size();
        if (size == 0) {
            return 0;
        } else if (size == 1) {
            return 1;
        } else if (size == 2) {
            return 2;
        } else {
            return 3;
        }
    }

    @Override
    public int getItemCount() {
        return demands.size();
    }

    /**
     * Keeps the view type chosen at creation so binding can select the matching picture views.
     */
    public class DemandViewHolder extends RecyclerView.ViewHolder {
        ViewDataBinding binding;
        int viewType;

        public DemandViewHolder(ViewDataBinding binding, int viewType) {
            super(binding.getRoot());
            this.viewType = viewType;
            this.binding = binding;
        }

    }
}
