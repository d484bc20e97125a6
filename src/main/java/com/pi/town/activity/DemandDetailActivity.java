/*
 * Shows one demand fetched from the server by id, with a detail tab and a share-prize tab held as
 * fragments in one container. onCreate reads the id from a VIEW link's "id" query parameter or
 * from a "data" bundle. initView then builds the like icons, the poster stub, the feedback dialog
 * and the overflow menu, and loadDemand fetches the demand and a WeChat share setting. When the
 * demand arrives it is bound to the layout, the hidden poster stub is inflated once (which fills
 * its image grid and QR code) and the detail tab is shown. Sharing reads the shared
 * wechatShareDirect flag: true sends a link, false captures the poster as a bitmap to share or
 * save.
 */
package com.pi.town.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.pi.town.BR;
import com.pi.town.R;
import com.pi.town.api.ApiManager;
import com.pi.town.api.core.ApiCode;
import com.pi.town.api.core.ApiResponse;
import com.pi.town.api.core.CommonOberver;
import com.pi.town.api.request.SysSettingRequest;
import com.pi.town.adapter.DataBindingListAdapter;
import com.pi.town.component.ListPopup;
import com.pi.town.component.TipsToast;
import com.pi.town.fragment.DemandDetailFragment;
import com.pi.town.fragment.SharePrizeFragment;
import com.pi.town.model.Attachment;
import com.pi.town.model.Demand;
import com.pi.town.router.RouteNavigator;
import com.pi.town.util.FileHashUtil;
import com.pi.town.util.SessionManager;
import com.pi.town.util.QrCodeUtil;
import com.pi.town.util.DisplayUtil;
import com.pi.town.util.WxShareUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/app/DemandDetailActivity")
public class DemandDetailActivity extends BaseActivity {
    @BindView(R.id.no_share_title_layout)
    View noShareTitleLayoutView;
    @BindView(R.id.share_title_layout)
    View shareTitleLayoutView;
    /**
     * Root binding of the activity layout. loadDemand requests the demand only when this is
     * non-null, and on success sets the demand on it as variable BR.demand.
     */
    ViewDataBinding binding;
    /**
     * Set by the demand/detail response and null until then. The feedback, hot-value and chat
     * handlers read it without a null check.
     */
    Demand demand;
    DemandDetailFragment detailFragment;
    SharePrizeFragment sharePrizeFragment;
    IWXAPI wxApi;
    /**
     * Poster view inflated from demandStub on the first successful load. It stays GONE except
     * while the screenshot-mode share sheet is open, and shareMore returns early while it is null.
     */
    View captureView;
    ViewStub demandStub;
    QMUIDialog feedbackDialog;
    /**
     * Built on the first shareMore call and reused afterwards, so whether it has the save item
     * depends on wechatShareDirect at that first call.
     */
    com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet shareDialog;
    /**
     * Screen width in pixels, read in onCreate before loading starts; bindPosterContent sizes the
     * poster tiles from it.
     */
    int screenWidth;
    /**
     * Starts true (link sharing) and is overwritten by the setting/getSetting response. A failed
     * or error response leaves it unchanged.
     */
    boolean wechatShareDirect = true;
    @BindView(R.id.demand_hotvalue)
    TextView hotvalue;
    @BindView(R.id.demand_phone)
    TextView phone;
    @BindView(R.id.share_more_layout)
    View shareMoreView;
    @BindView(R.id.share_more)
    ImageView shareMore;
    @BindView(R.id.share_rg)
    Button shareBtn;
    @BindView(R.id.detail_rg)
    Button detailBtn;
    @BindView(R.id.share_rg_line)
    TextView shareLine;
    @BindView(R.id.detail_rg_line)
    TextView detailLine;
    private Drawable likedDrawable;
    private Drawable unlikedDrawable;
    private ListPopup shareMenu;
    /**
     * Read from the "data" bundle. When true, back() opens the release list and finishes instead
     * of the default back behaviour.
     */
    private boolean fromRelease = false;

    /**
     * Renders the poster's whole scroll_view into a bitmap, passes it to WeChat with the given
     * scene and id, then hides the poster again. shareScreenshot reaches this through
     * captureView.post rather than calling it directly.
     */
    private void captureAndShare(Context context, int scene, String id) {
        Bitmap bitmap = DisplayUtil.captureScrollView((ScrollView) captureView.findViewById(R.id.scroll_view));

        WxShareUtils.shareImage(wxApi, context, scene, bitmap, id);
        captureView.setVisibility(View.GONE);
    }

    /**
     * Hides whichever tab fragments already exist inside the caller's transaction. switchTab then
     * shows or adds only the chosen one, so the two tabs never show together.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (detailFragment != null) {
            transaction.hide(detailFragment);
        }
        if (sharePrizeFragment != null) {
            transaction.hide(sharePrizeFragment);
        }
    }

    /**
     * A demand with zero money shows the plain title bar, and any other amount shows the title bar
     * with share controls. compareTo treats 0 and 0.00 alike, where BigDecimal.equals would not
     * because the scales differ. A null demand leaves both bars unchanged.
     */
    private void updateTitleLayout(Demand demand) {
        if (demand == null) {
            return;
        }
        boolean isZero = BigDecimal.ZERO.compareTo(demand.getMoney()) == 0;
        if (isZero) {
            noShareTitleLayoutView.setVisibility(View.VISIBLE);
            shareTitleLayoutView.setVisibility(View.GONE);
        } else {
            noShareTitleLayoutView.setVisibility(View.GONE);
            shareTitleLayoutView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the inflated poster with the demand's pictures in a two-column grid, followed by a
     * 480x480 QR code of its wap URL. It is called from the stub's inflate listener, which fires
     * once per activity.
     */
    private void bindPosterContent(Demand demand, View view) {
        ImageView qrcodeView = (ImageView) view.findViewById(R.id.qrcode);
        GridLayout imageGridView = (GridLayout) view.findViewById(R.id.image_grid_layout);
        int padding = getResources().getDimensionPixelSize(R.dimen.activity_left_right_distance);
        List<Attachment> attachments = demand.getPictures();
        // Each square tile is half the width left after both side paddings and the 10px column
        // gap. For example, with screenWidth 1080 and padding 30: (1080 - 60 - 10) / 2 = 505 px.
        // Integer division drops any odd remainder.
        final int maxImageWidth = (screenWidth - padding * 2 - 10) / 2;
        if (attachments != null && !attachments.isEmpty()) {
            int imageCount = attachments.size();
            for (int i = 0; i < imageCount; i++) {
                Attachment attachment = attachments.get(i);
                // Attachments without a middle-size path get no tile.
                if (attachment.getMiddlePath() == null) {
                    continue;
                }

                GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                // The 10px bottom margin under every tile matches the 10px column gap between
                // tiles.
                params.bottomMargin = 10;
                // Odd grid positions form the right column and carry the 10px gap used in
                // maxImageWidth; entries skipped for a null path take no position.
                if (imageGridView.getChildCount() % 2 != 0) {
                    params.leftMargin = 10;
                }
                SimpleDraweeView imageView = new SimpleDraweeView(this);
                params.width = maxImageWidth;
                params.height = maxImageWidth;
                imageView.setLayoutParams(params);
                Uri uri = Uri.parse(attachment.getMiddlePath());
                DraweeController controller = Fresco.newDraweeControllerBuilder().setUri(uri).build();
                imageView.setController(controller);
                imageGridView.addView(imageView);
            }
        }
        Bitmap qrcode = QrCodeUtil.createQrCode(demand.getWapUrl(), 480, 480);
        qrcodeView.setImageBitmap(qrcode);
    }

    /**
     * Sends two independent requests whose responses may arrive in either order. On success the
     * detail request stores demand, picks the like icon from "isthumbUp", binds the demand,
     * inflates the poster on first load, updates the title bar and opens the detail tab. Error
     * responses show the server message, or a generic message when the response is null.
     */
    private void loadDemand(Long id) {
        if (binding != null) {
            Map params = new HashMap();
            params.put("id", id);
            ApiManager.get("demand/detail", params, new CommonOberver() {
                @Override
                public void onNext(ApiResponse apiResponse) {
                    if (apiResponse == null || apiResponse.getCode() != ApiCode.OK) {
                        TipsToast.showMessage(getApplicationContext(), apiResponse == null ? "系统错误" : apiResponse.getMsg());
                        return;
                    }
                    demand = apiResponse.getBody("demand", Demand.class);
                    boolean isThumbUp = apiResponse.getBody("isthumbUp", Boolean.class);
                    if (isThumbUp) {
                        hotvalue.setCompoundDrawables(likedDrawable, null, null, null);
                    } else {
                        hotvalue.setCompoundDrawables(unlikedDrawable, null, null, null);
                    }
                    binding.setVariable(BR.demand, demand);
                    // Inflating triggers the listener set in initView, which reads the demand
                    // field assigned just above; this is why the stub is inflated only after
                    // demand is set.
                    if (captureView == null) {
                        captureView = demandStub.inflate();
                        captureView.setVisibility(View.GONE);
                    }
                    updateTitleLayout(demand);
                    // The detail fragment is created on first display with the demand as it is at
                    // this point.
                    switchTab("需求嫌弃");
                }
            });

        }

        // The share-type setting is requested whatever the state of binding, so wechatShareDirect
        // can change even if the detail request is skipped.
        SysSettingRequest request = new SysSettingRequest();
        request.setKey("WECHAT_SHARE_TYPE");
        ApiManager.get("setting/getSetting", request, new CommonOberver() {
            @Override
            public void onNext(ApiResponse apiResponse) {
                if (apiResponse == null || apiResponse.getCode() != ApiCode.OK) {
                    TipsToast.showMessage(getApplicationContext(), apiResponse == null ? "系统错误" : apiResponse.getMsg());
                    return;
                }
                Map result = apiResponse.getMapBody();
                // The setting's "value" arrives as an object whose string form has to parse as an
                // integer.
                int flag = Integer.parseInt(result.get("value").toString());
                // 1: share as a web link, otherwise share a screenshot of the poster
                wechatShareDirect = (flag == 1);
            }
        });
    }

    /**
     * The detail tab name selects the detail fragment and its underline, and any other name
     * selects the share-prize tab. Each fragment is created with the current demand and added to
     * demand_fragement the first time its tab is chosen; later switches only show or hide it.
     * commitAllowingStateLoss lets the switch run from the network callback even after state has
     * been saved.
     */
    private void switchTab(String tabName) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragments(transaction);
        if (tabName == "需求嫌弃") {
            shareLine.setVisibility(View.GONE);
            detailLine.setVisibility(View.VISIBLE);
            if (detailFragment != null) {
                transaction.show(detailFragment);
            } else {
                detailFragment = DemandDetailFragment.newInstance(demand);
                transaction.add(R.id.demand_fragement, detailFragment);
            }
        } else {
            shareLine.setVisibility(View.VISIBLE);
            detailLine.setVisibility(View.GONE);
            if (sharePrizeFragment != null) {
                transaction.show(sharePrizeFragment);
            } else {
                sharePrizeFragment = SharePrizeFragment.newInstance(demand);
                transaction.add(R.id.demand_fragement, sharePrizeFragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Logs into the NIM SDK with the account id as both account and token, then opens a one-to-one
     * session with the demand owner on success. Failure and exception only show a toast.
     */
    private void loginAndChat(String loginUserName, final String demandUserName) {
        final LoginInfo info = new LoginInfo(loginUserName, loginUserName);
        RequestCallback<LoginInfo> callback =
            new RequestCallback<LoginInfo>() {
                @Override
                public void onSuccess(LoginInfo param) {
                    Log.i("DemandDetailActivity", "网易云信登录成功");
                    NimUIKit.startP2PSession(DemandDetailActivity.this, demandUserName, null);
                }

                @Override
                public void onFailed(int code) {
                    TipsToast.showMessage(getApplicationContext(), "登录失败");
                }

                @Override
                public void onException(Throwable exception) {
                    TipsToast.showMessage(getApplicationContext(), "登录异常");
                }
            };

        NimUIKit.login(info, callback);
    }

    /**
     * Must run before loadDemand, because the load callback uses the like drawables and relies on
     * the inflate listener registered on demandStub here.
     */
    private void initView() {
        unlikedDrawable = this.getResources().getDrawable(R.mipmap.redu_gray);
        likedDrawable = this.getResources().getDrawable(R.mipmap.redu);

        // setCompoundDrawables draws a drawable at its own bounds, so without these bounds the
        // icons would have zero size.
        likedDrawable.setBounds(0, 0, likedDrawable.getMinimumWidth(), likedDrawable.getMinimumHeight());
        unlikedDrawable.setBounds(0, 0, unlikedDrawable.getMinimumWidth(), unlikedDrawable.getMinimumHeight());

        demandStub = (ViewStub) findViewById(R.id.img_demand);
        demandStub.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                // The poster gets its own binding, bound to the demand current at inflate time,
                // which is after loadDemand has assigned it.
                ViewDataBinding binding = DataBindingUtil.bind(inflated);
                binding.setVariable(BR.demand, demand);
                View view = binding.getRoot();
                bindPosterContent(demand, view);
            }
        });

        // The tapped item's index is sent as the feedback "type", so the order of these labels is
        // part of the request. On success the activity finishes with RESULT_OK; the dialog closes
        // as soon as the request is sent, without waiting for the response.
        String items[] = {"低俗色情", "标题党", "内容不实", "旧闻重复", "垃圾内容"};
        feedbackDialog = new QMUIDialog.MenuDialogBuilder(this)
            .addItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Map param = new HashMap();
                    param.put("demandId", demand.getId());
                    param.put("type", which);

                    ApiManager.get("demand/feedback", param, new CommonOberver() {
                        @Override
                        public void onNext(ApiResponse apiResponse) {
                            if (apiResponse == null || apiResponse.getCode() != ApiCode.OK) {
                                TipsToast.showMessage(getApplicationContext(), apiResponse == null ? "系统错误" : apiResponse.getMsg());
                                return;
                            }
                            TipsToast.showMessage(getApplicationContext(), "反馈成功");
                            setResult(Activity.RESULT_OK);
                            finish();
                        }
                    });
                    dialog.dismiss();
                }
            }).create(R.style.QMUI_Dialog);

        // Menu rows are share, home and feedback at positions 0, 1 and 2, and onItemClick relies
        // on this order.
        DataBindingListAdapter adapter = new DataBindingListAdapter(this, R.layout.demand_detail_share, BR.handler);
        shareMenu = new ListPopup(this, 2, adapter);
        adapter.addItem(new ShareItem(R.mipmap.share_demand, "分享"));
        adapter.addItem(new ShareItem(R.mipmap.back_home, "主页"));
        adapter.addItem(new ShareItem(R.mipmap.feedback, "反馈"));

        shareMenu.setPositionOffset(0);
        // Sets the list's dp sizes, background and click handling. clickMore displays the popup
        // later, anchored to shareMoreView.
        shareMenu.showList(QMUIDisplayHelper.dp2px(this, 100), QMUIDisplayHelper.dp2px(this, 140), R.drawable.gray_triangle_layer, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    shareMore();
                } else if (position == 1) {
                    RouteNavigator.navigate(DemandDetailActivity.this, "/app/MainActivity");
                } else if (position == 2) {
                    // Feedback needs a logged-in user; otherwise the login screen opens.
                    if (SessionManager.isLogin(DemandDetailActivity.this)) {
                        feedbackDialog.show();
                    } else {
                        RouteNavigator.navigate(DemandDetailActivity.this, "/app/LoginActivity");
                    }
                } else {
                    // Positions outside 0 to 2 return without closing the menu.
                    return;
                }
                shareMenu.dismiss();
            }
        });

    }

    /**
     * Defers the save onto captureView's queue, in the same way shareScreenshot defers sharing.
     */
    private void saveScreenshot() {
        captureView.post(() -> DemandDetailActivity.this.saveScreenshotToAlbum());
    }

    /**
     * Passes scene 1 here, where shareToFriend passes 0. In link mode it sends the wap URL, title
     * and content; otherwise it shares the poster screenshot.
     */
    private void shareToMoments() {
        if (wechatShareDirect) {
            WxShareUtils.shareText(
                wxApi,
                DemandDetailActivity.this,
                demand.getWapUrl(),
                demand.getTitle(),
                demand.getContent(),
                1,
                demand.getId().toString());
        } else {
            shareScreenshot(DemandDetailActivity.this, demand.getId().toString(), 1);
        }
    }

    /**
     * Same as shareToMoments but with scene 0.
     */
    private void shareToFriend() {
        if (wechatShareDirect) {
            WxShareUtils.shareText(
                wxApi,
                DemandDetailActivity.this,
                demand.getWapUrl(),
                demand.getTitle(),
                demand.getContent(),
                0,
                demand.getId().toString());
        } else {
            shareScreenshot(DemandDetailActivity.this, demand.getId().toString(), 0);
        }
    }

    /**
     * Captures the full scroll_view, saves it through FileHashUtil, hides the poster and tells the
     * user where the image went.
     */
    private void saveScreenshotToAlbum() {
        Bitmap bitmap = DisplayUtil.captureScrollView((ScrollView) captureView.findViewById(R.id.scroll_view));
        FileHashUtil.saveBitmap(bitmap, this);
        captureView.setVisibility(View.GONE);
        TipsToast.showMessage(DemandDetailActivity.this, " 图片已保存Pictures文件夹下");
    }

    /**
     * Takes its arguments in the order id, scene, while captureAndShare takes scene, id; the
     * lambda reorders them.
     */
    public void shareScreenshot(Context context, String id, int scene) {
        captureView.post(() -> DemandDetailActivity.this.captureAndShare(context, scene, id));
    }

    @Override
    public void back(View view) {
        if (fromRelease) {
            RouteNavigator.navigate(this, "/app/MyReleaseActivity");
            finish();
        } else {
            super.back(view);
        }
    }

    /**
     * Toggles the user's like on the demand and disables the view until a response or error
     * arrives, so repeated taps cannot stack requests. The count is adjusted locally instead of
     * being refetched: text "7" with flag 1 becomes "8", and with any other flag becomes "6". A
     * decrease from "0" still shows "0".
     */
    @OnClick(R.id.demand_hotvalue)
    public void clickHotValue() {
        boolean isLogin = SessionManager.isLogin(this);
        if (isLogin) {
            hotvalue.setClickable(false);
            // The displayed count has to parse as an integer, and it is read before the request is
            // sent.
            final int hot = Integer.parseInt(hotvalue.getText().toString());
            Map param = new HashMap();
            param.put("demandId", demand.getId());
            ApiManager.get("demand/thumbUp", param, new CommonOberver() {
                @Override
                public void onNext(ApiResponse apiResponse) {
                    if (apiResponse == null || apiResponse.getCode() != ApiCode.OK) {
                        // Re-enabling here, in the success path and in onError covers every
                        // response path.
                        hotvalue.setClickable(true);
                        TipsToast.showMessage(getApplicationContext(), apiResponse == null ? "系统错误" : apiResponse.getMsg());
                        return;
                    }
                    Map flagMap = apiResponse.getMapBody();
                    int flag = (int) flagMap.get("flag");
                    int val = hot;
                    if (flag == 1) {
                        TipsToast.showMessage(DemandDetailActivity.this, "增加热度成功");
                        hotvalue.setCompoundDrawables(likedDrawable, null, null, null);
                        val += 1;
                    } else {
                        TipsToast.showMessage(DemandDetailActivity.this, "取消热度成功");
                        hotvalue.setCompoundDrawables(unlikedDrawable, null, null, null);
                        val -= 1;
                    }
                    hotvalue.setText(val < 0 ? "0" : val + "");
                    hotvalue.setClickable(true);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    hotvalue.setClickable(true);
                }
            });
        } else {
            RouteNavigator.navigate(this, "/app/LoginActivity");
        }
    }

    @OnClick(R.id.share_more)
    public void clickMore() {
        shareMenu.setAnimStyle(3);
        shareMenu.setPreferredDirection(QMUIPopup.DIRECTION_BOTTOM);
        shareMenu.show(shareMoreView);
    }

    /**
     * Opens the dialer with the displayed number filled in. ACTION_DIAL does not place the call,
     * so no call permission is involved.
     */
    @OnClick(R.id.demand_phone)
    public void clickPhone() {
        CharSequence number = phone.getText();
        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + number));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @OnClick({R.id.detail_rg, R.id.share_rg})
    public void clickTab(View view) {
        // detail_rg maps to the detail tab name, and every other bound id maps to the share-prize
        // tab.
        String tabName = (view.getId() == R.id.detail_rg) ? "需求嫌弃" : "分享有奖";
        switchTab(tabName);
    }

    /**
     * The owner's IM account is "xcsapp_" followed by their user id. If a NIM account is already
     * logged in, the session opens directly; otherwise loginAndChat logs in first.
     */
    @OnClick({R.id.demand_contact, R.id.demand_communicate})
    public void contactPeople() {
        if (!SessionManager.isLogin(this)) {
            RouteNavigator.navigate(this, "/app/LoginActivity");
            return;
        }
        Long demandUserId = demand.getUserid();
        Long userid = SessionManager.getUserId(this);
        // equals compares the Long values; == would compare the boxed references.
        if (demandUserId.equals(userid)) {
            TipsToast.showMessage(DemandDetailActivity.this, "自己不能和自己聊天");
            return;
        }
        String account = NimUIKit.getAccount();
        String demandUserName = "xcsapp_" + demandUserId;
        if (account != null) {
            NimUIKit.startP2PSession(DemandDetailActivity.this, demandUserName, null);
        } else {
            String loginUserName = SessionManager.getImAccountId(this);
            loginAndChat(loginUserName, demandUserName);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_demand_detail);

        Intent intent = getIntent();
        Long demandId = null;
        // A VIEW intent takes "id" from the URI only when it is all digits. Otherwise demandId
        // stays null and is still passed to loadDemand.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null) {
                String idParam = uri.getQueryParameter("id");
                if (!TextUtils.isEmpty(idParam) && TextUtils.isDigitsOnly(idParam)) {
                    demandId = Long.valueOf(idParam);
                }
            }
        } else {
            // Any other intent must carry a "data" bundle. getLong returns 0 when "demandId" is
            // absent.
            Bundle bundle = intent.getBundleExtra("data");
            demandId = bundle.getLong("demandId");
            fromRelease = bundle.getBoolean("FROM_RELEASE_ACTIVITY");
        }

        wxApi = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        // Must be set before loadDemand, because bindPosterContent reads it when the poster
        // inflates.
        screenWidth = DisplayUtil.getScreenWidth(this);

        initView();
        loadDemand(demandId);
    }

    /**
     * Refreshes the share-prize list on every return to this screen, once that tab has been
     * opened.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (sharePrizeFragment != null) {
            sharePrizeFragment.reloadList();
        }
    }

    @OnClick(2131297017)
    public void shareMore() {
        // Nothing can be shared before the demand and its poster have loaded.
        if (captureView == null) {
            return;
        }
        if (shareDialog == null) {
            com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet.BottomGridSheetBuilder builder = new com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet.BottomGridSheetBuilder(this);
            builder.addItem(R.mipmap.icon_more_operation_share_friend, "分享到微信",
                0,
                0);
            builder.addItem(R.mipmap.icon_more_operation_share_moment, "分享到朋友圈",
                1,
                0);
            if (wechatShareDirect == false) {
                builder.addItem(R.mipmap.icon_more_operation_save, "保存至手机",
                    2,
                    0);
            }
            shareDialog = builder
                .setOnSheetItemClickListener(new com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet.BottomGridSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet dialog, View itemView) {
                        dialog.dismiss();
                        Integer tag = (Integer) itemView.getTag();
                        switch (tag) {
                            case 0:
                                shareToFriend();
                                break;
                            case 1:
                                shareToMoments();
                                break;
                            case 2:
                                saveScreenshot();
                                break;
                        }
                    }
                })
                .build();
            // Hides the poster whenever the sheet closes, since it is made visible only while the
            // sheet is open in screenshot mode.
            shareDialog.setOnDismissListener((dialog) -> {
                captureView.setVisibility(View.GONE);
            });

        }

        // Logged-out users are first asked to log in. Declining opens the share sheet anyway;
        // accepting opens the login screen without sharing.
        if (!SessionManager.isLogin(this)) {
            new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("登录")
                .setMessage("登录后才可获得分享有奖现金红包!")
                .addAction("先不登录", new com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        shareDialog.show();
                        if (wechatShareDirect == false) {
                            captureView.setVisibility(View.VISIBLE);
                        }
                    }
                })
                .addAction(0, "马上登录", QMUIDialogAction.ACTION_PROP_NEGATIVE, new com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        RouteNavigator.navigate(DemandDetailActivity.this, "/app/LoginActivity");
                    }
                })
                .show();
        } else {
            shareDialog.show();
            if (wechatShareDirect == false) {
                captureView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Fixed label-and-icon row for the overflow menu, added to the adapter built with the
     * demand_detail_share layout and BR.handler.
     */
    public class ShareItem {
        private int iconRes;
        private String label;

        public ShareItem(int iconRes, String label) {
            this.iconRes = iconRes;
            this.label = label;
        }

        public int getIconRes() {
            return iconRes;
        }

        public String getLabel() {
            return label;
        }
    }
}
