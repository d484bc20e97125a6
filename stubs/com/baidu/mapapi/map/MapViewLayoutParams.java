/* Stand-in for Baidu Map SDK's MapViewLayoutParams (com.baidu.mapapi.map), which is not served:
   layout params placing a child view of the map at a screen point (the app's absoluteMode);
   TextureMapView turns them into FrameLayout margins. */
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.view.ViewGroup;

public final class MapViewLayoutParams extends ViewGroup.LayoutParams {

    public enum ELayoutMode {
        absoluteMode
    }

    final Point point;

    MapViewLayoutParams(int width, int height, Point point) {
        super(width, height);
        this.point = point;
    }

    public static final class Builder {
        private int width = WRAP_CONTENT;
        private int height = WRAP_CONTENT;
        private Point point;

        public Builder point(Point point) {
            this.point = point;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder layoutMode(ELayoutMode layoutMode) {
            return this;
        }

        public MapViewLayoutParams build() {
            return new MapViewLayoutParams(width, height, point);
        }
    }
}
