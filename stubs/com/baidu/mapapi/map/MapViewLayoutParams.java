/* Stand-in for Baidu Map SDK's MapViewLayoutParams (com.baidu.mapapi.map), which is not served:
   layout params placing a child view of the map at a screen point (absoluteMode); TextureMapView
   turns them into FrameLayout margins. */
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.view.ViewGroup;

public final class MapViewLayoutParams extends ViewGroup.LayoutParams {

    public enum ELayoutMode {
        mapMode, absoluteMode
    }

    final Point point;
    final ELayoutMode layoutMode;

    MapViewLayoutParams(int width, int height, Point point, ELayoutMode layoutMode) {
        super(width, height);
        this.point = point;
        this.layoutMode = layoutMode;
    }

    public static final class Builder {
        private int width = WRAP_CONTENT;
        private int height = WRAP_CONTENT;
        private Point point;
        private ELayoutMode layoutMode = ELayoutMode.absoluteMode;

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
            this.layoutMode = layoutMode;
            return this;
        }

        public MapViewLayoutParams build() {
            return new MapViewLayoutParams(width, height, point, layoutMode);
        }
    }
}
