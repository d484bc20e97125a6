/* Stand-in for chaychan's BottomBarItem (com.chaychan.library), which is not served: only the members
   this app calls. A tab of BottomBarLayout: an icon above a title; selecting it switches the icon and
   the title colour. The Builder takes colour resource ids, as the library's older versions did. */
package com.chaychan.library;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BottomBarItem extends LinearLayout {

    private final int mNormalIcon;
    private final int mSelectedIcon;
    private final int mTitleNormalColor;
    private final int mTitleSelectedColor;
    private final ImageView mImageView;
    private final TextView mTextView;

    private BottomBarItem(Builder builder, int normalIcon, int selectedIcon, String text) {
        super(builder.context);
        mNormalIcon = normalIcon;
        mSelectedIcon = selectedIcon;
        mTitleNormalColor = ContextCompat.getColor(builder.context, builder.titleNormalColor);
        mTitleSelectedColor = ContextCompat.getColor(builder.context, builder.titleSelectedColor);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mImageView = new ImageView(builder.context);
        mTextView = new TextView(builder.context);
        mTextView.setText(text);
        mTextView.setTextSize(builder.titleTextSize);
        addView(mImageView);
        addView(mTextView);
        setStatus(false);
    }

    public void setStatus(boolean isSelected) {
        mImageView.setImageResource(isSelected ? mSelectedIcon : mNormalIcon);
        mTextView.setTextColor(isSelected ? mTitleSelectedColor : mTitleNormalColor);
    }

    public static final class Builder {
        private final Context context;
        private int titleTextSize = 12;
        private int titleNormalColor;
        private int titleSelectedColor;

        public Builder(Context context) {
            this.context = context;
        }

        /** Title size in sp. */
        public Builder titleTextSize(int titleTextSize) {
            this.titleTextSize = titleTextSize;
            return this;
        }

        /** Colour resource id of the title when not selected. */
        public Builder titleNormalColor(int titleNormalColor) {
            this.titleNormalColor = titleNormalColor;
            return this;
        }

        /** Colour resource id of the title when selected. */
        public Builder titleSelectedColor(int titleSelectedColor) {
            this.titleSelectedColor = titleSelectedColor;
            return this;
        }

        public BottomBarItem create(int normalIcon, int selectedIcon, String text) {
            return new BottomBarItem(this, normalIcon, selectedIcon, text);
        }
    }
}
