/* Stand-in for GSYVideoPlayer's VideoAllCallBack (com.shuyu:gsyVideoPlayer), which is not served here:
   the player stand-in plays nothing, so no callback is ever made and the app only passes null. */
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
}
