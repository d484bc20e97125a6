/*
 * Shows one demand that arrives as a serialized "DATA" argument, so instances need the argument
 * that newInstance sets. onCreateView binds the views and then calls populateDetail to fill them.
 * Videos become embedded players. Images are added at screen width, recorded in mediaList in
 * display order, and open a preview at their own index when tapped. The demand's coordinates are
 * parsed into location, which clickLocation passes to the map screen with the shown place name.
 */
package com.pi.town.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.entity.LocalMedia;
import com.pi.town.R;
import com.pi.town.router.RouteNavigator;
import com.pi.town.model.Attachment;
import com.pi.town.model.Demand;
import com.pi.town.util.TimeFormatter;
import com.pi.town.util.FileHashUtil;
import com.pi.town.util.ImageLoader;
import com.pi.town.util.PictureUtil;
import com.pi.town.util.DisplayUtil;
import com.pi.town.util.VideoPlayerUtil;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DemandDetailFragment extends BaseFragment {

    @BindView(R.id.demand_content)
    TextView content;
    @BindView(R.id.pictrues_layout)
    LinearLayout pictruesLayout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ctime)
    TextView time;
    @BindView(R.id.location_name)
    TextView locationNameView;
    @BindView(R.id.location_layout)
    View locationLayout;
    /**
     * Stays null unless both latitude and longitude are non-empty.
     */
    LatLng location;
    /**
     * Holds images only, never videos, so a media's position equals its index here and the preview
     * can page through them.
     */
    List<LocalMedia> mediaList = new ArrayList<>();

    public DemandDetailFragment() {
        // Required empty public constructor
    }

    public static DemandDetailFragment newInstance(Serializable demand) {
        DemandDetailFragment fragment = new DemandDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("DATA", demand);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Does nothing when no image was added, so the preview never opens with an empty list.
     */
    private void openPreview(int index) {
        if (mediaList.isEmpty()) {
            return;
        }

        PictureUtil.openPreview(getActivity(), mediaList, index);
    }

    private void populateDetail() {
        Serializable model = getArguments().getSerializable("DATA");
        LinearLayout.LayoutParams params = null;
        Context context = getContext();
        // Example: a 1080-pixel screen gives picWidth 1060 and videoHeight 1060 * 9 / 16 = 596, a
        // 16:9 frame.
        int appPadding = 20;
        int picWidth = DisplayUtil.getScreenWidth(context) - appPadding;
        int videoHeight = picWidth * 9 / 16;

        // Any other argument type leaves every view as inflated.
        if (model instanceof Demand) {
            Demand demand = (Demand)model;
            time.setText(TimeFormatter.format(demand.getTime()));
            title.setText(demand.getTitle());
            content.setText(demand.getContent());

            // The place row is shown only when name, latitude and longitude are all non-empty; a
            // name without coordinates stays hidden.
            if (TextUtils.isEmpty(demand.getLocationName()) || TextUtils.isEmpty(demand.getLatitude()) || TextUtils.isEmpty(demand.getLongitude())) {
                locationLayout.setVisibility(View.GONE);
            } else {
                locationLayout.setVisibility(View.VISIBLE);
                locationNameView.setText(demand.getLocationName());
            }

            for (Attachment attach : demand.getPictures()) {
                if ("video/mp4".equals(attach.getMediaType())) {
                    String filePath = attach.getPath();
                    String name = demand.getTitle();
                    StandardGSYVideoPlayer videoPlayer = VideoPlayerUtil.createVideoPlayer(getActivity(), filePath, attach.getMiddlePath(), name);
                    videoPlayer.setAutoFullWithSize(true);

                    params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, videoHeight);
                    pictruesLayout.addView(videoPlayer, params);
                } else {
                    String path = null;
                    // Prefers the attachment's own path when that file exists and falls back to
                    // getBigPath; if both are null the attachment is skipped.
                    if ((attach.getPath() != null) && FileHashUtil.exists(attach.getPath())) {
                        path = attach.getPath();
                    } else {
                        path = attach.getBigPath();
                    }

                    if (path != null) {
                        SimpleDraweeView image = ImageLoader.loadImage(getContext(), path, picWidth);

                        LocalMedia media = new LocalMedia();
                        media.setPath(path);
                        // Set before adding, so the position equals the index the entry gets: the
                        // first image gets 0.
                        media.setPosition(mediaList.size());
                        mediaList.add(media);

                        // A final per-image copy of the index, because the anonymous listener can
                        // only capture final locals and each tap must open its own image.
                        final int index = mediaList.size() - 1;
                        image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openPreview(index);
                            }
                        });

                        pictruesLayout.addView(image);
                    }
                }
            }

            String latitude = demand.getLatitude();
            String longitude = demand.getLongitude();
            if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
                // parseDouble throws NumberFormatException on non-numeric text.
                location = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
            }
        }
    }

    @OnClick(R.id.location_layout)
    public void clickLocation() {
        Bundle bundle = new Bundle();
        // Without a location the bundle stays empty, and the map screen is still opened.
        if (location != null) {
            bundle.putParcelable("LatLng", location);
            bundle.putString("DATA", locationNameView.getText().toString());
        }

        RouteNavigator.navigateWithBundle(getActivity(), "/app/LocMapActivity", bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_demand_detail, container, false);
        // Binding must come first, because populateDetail writes into the bound views.
        ButterKnife.bind(this, view);

        populateDetail();

        return view;
    }
}
