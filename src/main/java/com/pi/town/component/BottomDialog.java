/*
 * A Dialog that inflates the given layout as its content and, on each show, applies window
 * settings: animation, background, width, height and gravity. Zero in any of these fields selects
 * a default, and full-width mode sizes the window to the display width.
 */
package com.pi.town.component;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.pi.town.R;

public class BottomDialog extends Dialog {

    private Context context;
    //布局文件id
    private int layoutRes;
    //布局xml内容
    private View contentView;
    //对话框window
    Window window ;
    //设置对话框动画
    private int animStyle = 0;
    //对话框背景颜色 资源文件定义
    private int backgroundColor = 0;
    //是否满屏显示
    private boolean fullWidth = true;
    //对话框宽度
    private int width = 0;
    //对话框高度
    private int height = 0;
    //对话框显示位置
    private int gravity = 0;

    public BottomDialog(Context context, int layoutRes) {
        super(context);

        this.context = context;
        //布局文件id
        this.layoutRes = layoutRes;
        contentView = LayoutInflater.from(context).inflate(layoutRes, null);
        setContentView(contentView);
        window = getWindow();
    }

    /**
     * 设置对话框突出样式及大小
     */
    public void applyWindowParams() {

        window.setWindowAnimations(this.animStyle != 0 ? this.animStyle : R.style.BottomDialogAnimation);

        //设置对话框背景透明
        window.setBackgroundDrawableResource(this.backgroundColor != 0 ? this.backgroundColor: R.color.transparent);
        //获取WindowManager
        WindowManager windowManager = window.getWindowManager();
        //获取对话框布局
        WindowManager.LayoutParams params = window.getAttributes();

        //设置对话框宽度为屏幕宽度
        if (fullWidth) {
            params.width = windowManager.getDefaultDisplay().getWidth();
            if(height != 0) {
                params.height = height;
            }
        } else {
            if (width != 0) {
                params.width = width;
            }
            if(height != 0) {
                params.height = height;
            }
        }
        window.setGravity(gravity);
        // The edited params take effect on the window only through setAttributes.
        window.setAttributes(params);

    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setViewClickListener(int id, View.OnClickListener clickListener) {
        findView(id).setOnClickListener(clickListener);
    }

    public void setFullWidth(boolean fullWidth) {
        this.fullWidth = fullWidth;
    }

    /**
     * Looks only inside the inflated content view; setViewClickListener needs the id to exist
     * there, or findView returns null and the call throws.
     */
    public View findView(int id) {
        return contentView.findViewById(id);
    }

    @Override
    public void show() {
        // Params are reapplied before every show, so earlier setGravity or setFullWidth calls take
        // effect on the next show.
        this.applyWindowParams();
        super.show();
    }
}
