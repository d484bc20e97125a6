/*
 * Abstract data-binding base for a share-demand row with an avatar. It exposes the
 * SimpleDraweeView avatar image plus the result and nickname TextViews received from the subclass
 * constructor, and a ShareDemand field that the subclass fills and reads when binding.
 */
package com.pi.town.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pi.town.model.ShareDemand;

public abstract class ShareDemandImageBaseBinding extends ViewDataBinding {

    protected ShareDemandImageBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , SimpleDraweeView avatarImage
        , TextView resultText
        , TextView nicknameText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.resultText = resultText;
        this.nicknameText = nicknameText;
    }
    public final SimpleDraweeView avatarImage;
    public final TextView resultText;
    public final TextView nicknameText;
    protected ShareDemand shareDemand;


}
