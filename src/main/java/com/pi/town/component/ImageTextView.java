/*
 * Builds a vertical cell in code, an icon above a small centred label. A tap anywhere on the cell
 * passes the Banner given at construction to AdJumper with the cell's context. The caller fills in
 * the cell afterwards through setText, setImage and setSize.
 */
package com.pi.town.component;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pi.town.config.ThemeColors;
import com.pi.town.model.Banner;
import com.pi.town.util.AdJumper;
import com.pi.town.util.ImageLoader;

/**
 * A cell of the home grid: an icon above its name. A click opens what its Banner points at.
 */
public class ImageTextView extends LinearLayout {

    private final SimpleDraweeView imageView;
    private final TextView textView;

    /**
     * The click listener captures this banner, so the cell's target is fixed for its whole life,
     * while its text and image are set separately.
     */
    public ImageTextView(Context context, final Banner banner) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        imageView = new SimpleDraweeView(context);
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        textView = new TextView(context);
        textView.setTextSize(12);
        textView.setTextColor(ThemeColors.textColor);
        textView.setGravity(Gravity.CENTER);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The gap is 8 raw pixels, not scaled by screen density.
        textParams.topMargin = 8;
        addView(textView, textParams);

        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdJumper.jump(banner, getContext());
            }
        });
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setImage(String url) {
        // A null url changes nothing, so any earlier image stays.
        if (url != null) {
            imageView.setImageURI(ImageLoader.toUri(url));
        }
    }

    /**
     * Size of the icon in pixels.
     */
    public void setSize(int width, int height) {
        // The cast holds because the icon was added with this layout's LayoutParams in the
        // constructor; setLayoutParams then asks for a new layout.
        LayoutParams params = (LayoutParams) imageView.getLayoutParams();
        params.width = width;
        params.height = height;
        imageView.setLayoutParams(params);
    }
}
