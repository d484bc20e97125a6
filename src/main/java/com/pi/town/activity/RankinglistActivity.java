/*
 * Shows the like-ranking page for one activity. onCreate inflates the layout, creates the WeChat
 * API handle and calls loadActivityFromIntent, which requests the activity detail. The response
 * callback fills the publish-time tip, the header image, a grid of prize rows and a grid of winner
 * rows. Those rows are built in code by createPrizeRow and createUserPrizeRow from the TextView
 * factories further down. The share icon opens a bottom sheet whose two items share the detail's
 * wap URL to WeChat, and sharing does nothing until a successful response has set activityInfo.
 */
package com.pi.town.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayout;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pi.town.R;
import com.pi.town.api.ApiManager;
import com.pi.town.api.core.ApiCode;
import com.pi.town.api.core.ApiResponse;
import com.pi.town.api.core.CommonOberver;
import com.pi.town.component.TipsToast;
import com.pi.town.model.Activity;
import com.pi.town.model.ActivityPrize;
import com.pi.town.model.UserActivityPrize;
import com.pi.town.util.ImageLoader;
import com.pi.town.util.DisplayUtil;
import com.pi.town.util.TimeFormatter;
import com.pi.town.util.WxShareUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankinglistActivity extends BaseActivity {

	@BindView(R.id.prize_grid_layout) GridLayout prizeGridLayout;
	@BindView(R.id.prize_result_grid_layout) GridLayout prizeResultGridLayout;
	@BindView(R.id.activity_image) SimpleDraweeView activityImage;
	@BindView(R.id.publishtime_tip) TextView publishtimeTipView;
	@BindView(R.id.share_wechat) ImageView shareWechat;
	/**
	 * Built lazily on the first share tap and reused afterwards, so the sheet and its item
	 * listener are created only once.
	 */
	QMUIBottomSheet shareDialog;
	/**
	 * Null until the detail request succeeds; both share paths check it and do nothing before
	 * then.
	 */
	Activity activityInfo;
	IWXAPI wxApi;

	/**
	 * Builds one two-column prize row; index drives the striping, so rows 0, 2, 4 get the tinted
	 * background and odd rows keep none.
	 */
	private LinearLayout createPrizeRow(ActivityPrize activityPrize, int index) {

		LinearLayout rowLayout = new LinearLayout(this);

		rowLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		rowLayout.setPadding(15, 15, 15, 15);
		if (index % 2 == 0) {
			rowLayout.setBackgroundColor(Color.parseColor("#FFF6D2"));
		}
		rowLayout.setLayoutParams(params);
		// Both columns come from createTextView with weight 1 each, so they split the row equally
		// after their 120 px left margins.
		TextView prizeNameTextView = createTextView(activityPrize.getPrizeName());
		TextView goodsNameTextView = createTextView(activityPrize.getGoodsName());
		rowLayout.addView(prizeNameTextView);
		rowLayout.addView(goodsNameTextView);


		return rowLayout;
	}

	private LinearLayout createUserPrizeRow(UserActivityPrize userPrize, int index) {

		LinearLayout rowLayout = new LinearLayout(this);

		rowLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		rowLayout.setPadding(15, 15, 15, 15);
		if (index % 2 == 0) {
			rowLayout.setBackgroundColor(Color.parseColor("#FFF6D2"));
		}
		rowLayout.setLayoutParams(params);
		// Weights 9, 5, 3 and 4 sum to 21, so the prize name gets 3/21 of the row width, for
		// example; columns appear in addView order (prize, nickname, title, hot), not in creation
		// order.
		TextView goodsTitle = createWeightedTextView(userPrize.getTitle(), 9);
		TextView nickname = createWeightedTextView(userPrize.getNickname(), 5);
		TextView prizeName = createWeightedTextView(userPrize.getPrizeName(), 3);
		prizeName.setTextColor(Color.parseColor("#FE5419"));
		// getHot() is turned into text with toString, so every winner entry needs a non-null hot
		// value.
		TextView hotnessTextView = createWeightedTextView(userPrize.getHot().toString(), 4);
		// Nickname and title get length filters and end ellipsizing, which together with maxLines
		// 1 from createWeightedTextView keep each cell on one line.
		nickname.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
		nickname.setEllipsize(TextUtils.TruncateAt.END);
		goodsTitle.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
		goodsTitle.setEllipsize(TextUtils.TruncateAt.END);
		rowLayout.addView(prizeName);
		rowLayout.addView(nickname);
		rowLayout.addView(goodsTitle);
		rowLayout.addView(hotnessTextView);


		return rowLayout;
	}

	@OnClick(R.id.share_wechat)
	public void share() {
		if (shareDialog == null) {
			QMUIBottomSheet.BottomGridSheetBuilder builder = new QMUIBottomSheet.BottomGridSheetBuilder(this);
			builder.addItem(R.mipmap.icon_more_operation_share_friend, "分享到微信", 0, 0)
					.addItem(R.mipmap.icon_more_operation_share_moment, "分享到朋友圈", 1, 0);
			shareDialog = builder.setOnSheetItemClickListener(new QMUIBottomSheet.BottomGridSheetBuilder.OnSheetItemClickListener() {
				@Override
				public void onClick(QMUIBottomSheet dialog, View itemView) {
					dialog.dismiss();
					// The tag is the third addItem argument above: 0 leads to shareToFriends, 1 to
					// shareToTimeline, and any other tag is ignored.
					int tag = (Integer) itemView.getTag();
					switch (tag) {
						case 0:
							shareToFriends();
							break;
						case 1:
							shareToTimeline();
							break;
					}
				}
			}).build();
		}

		shareDialog.show();

	}

	private void shareToTimeline() {
		if (activityInfo != null) {
			// The two share methods send the same URL and title and differ only in the integer
			// argument, 1 here and 0 in shareToFriends.
			WxShareUtils.shareText(wxApi, this, activityInfo.getWapUrl(), "点赞排行榜", "", 1, null);
		}
	}

	private void shareToFriends() {
		if (activityInfo != null) {
			WxShareUtils.shareText(wxApi, this, activityInfo.getWapUrl(), "点赞排行榜", "", 0, null);
		}
	}

	private void loadActivityFromIntent() {
		Intent intent = getIntent();
		Integer id = null;
		//判断接收到的intent的种类
		if ("android.intent.action.VIEW".equals(intent.getAction())) {
			//打开的是scheme的url
			Uri data = intent.getData();
			if (data != null) { //判断是否有参数
				String parameter = data.getQueryParameter("id");
				// The id is converted only when the parameter is non-empty and all digits, so "12"
				// becomes 12, while "abc" or a missing parameter leaves id null.
				if (!TextUtils.isEmpty(parameter) && TextUtils.isDigitsOnly(parameter)) {
					id = Integer.valueOf(parameter);
				}
			}
		} else {
			// Regular launches pass the id as an int under key DATA inside the bundle extra named
			// data; Bundle.getInt yields 0 when that key is absent.
			Bundle bundle = intent.getBundleExtra("data");
			id = bundle.getInt("DATA");
		}
			if (id != null) {
				Map<String, Object> param = new HashMap<>();
				param.put("id", id);
				ApiManager.get("activity/detail", param, new CommonOberver() {
					@Override
					public void onNext(ApiResponse response) {
						// Code 0 means success; any other code shows the server's message as a
						// toast.
						if (response != null && response.getCode() == ApiCode.OK) {
							activityInfo = response.getBody("detail", Activity.class);
							Long publishtime = activityInfo.getPublishtime();
							String picture = activityInfo.getPicture();
							List<ActivityPrize> prizes = activityInfo.getActivityPrizes();
							List<UserActivityPrize> prizeResultList = activityInfo.getUserActivity();
							// Each section is filled only when its field is present, so a detail
							// without a publish time or picture leaves those views as the layout
							// defines them.
							if (publishtime != null) {
								String formatTime = TimeFormatter.format(publishtime, "yyyy年MM月dd日HH:mm");
								publishtimeTipView.setText("公布时间为" + formatTime);
							}
							if (picture != null) {
								int width = DisplayUtil.getScreenWidth(RankinglistActivity.this);
								// The screen width is passed as the target width for loading the
								// header image.
								ImageLoader.load(activityImage, picture, width);
							}
							if (prizes != null) {
								for (int i = 0; i < prizes.size(); i++) {
									ActivityPrize activityPrize = prizes.get(i);
									LinearLayout listItem = createPrizeRow(activityPrize, i);
									prizeGridLayout.addView(listItem);
								}
							}
							// The winner grid is hidden when the list is null or empty and shown
							// otherwise, so an activity without results shows only the prize list.
							if (prizeResultList == null || prizeResultList.isEmpty()) {
								prizeResultGridLayout.setVisibility(View.GONE);
							} else {
								prizeResultGridLayout.setVisibility(View.VISIBLE);
								for (int i = 0; i < prizeResultList.size(); i++) {
									UserActivityPrize userPrize = prizeResultList.get(i);
									LinearLayout listItem = createUserPrizeRow(userPrize, i);
									prizeResultGridLayout.addView(listItem);
								}
							}
						} else {
							TipsToast.showMessage(getApplicationContext(), response == null ? "系统错误" : response.getMsg());
						}
					}
				});
			}

	}

	public TextView createTextView(String text) {
		return createTextViewWithMargin(text, 1f, 120);
	}

	public TextView createWeightedTextView(String text, float weight) {
		// Width 0 plus a weight makes the LinearLayout size each cell purely from its share of the
		// total weight.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, weight);
		TextView textView = new TextView(this);
		textView.setText(text);
		textView.setTextSize(12);
		textView.setLayoutParams(params);
		textView.setGravity(Gravity.CENTER);
		textView.setMaxLines(1);
		return textView;
	}

	public TextView createTextViewWithMargin(String text, float weight, int marginLeft) {
		LinearLayout.LayoutParams nameTextParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, weight);
		// leftMargin is in pixels, so the 120 from createTextView is a pixel offset.
		nameTextParams.leftMargin = marginLeft;
		TextView textView = new TextView(this);
		textView.setText(text);
		textView.setTextSize(14);
		textView.setLayoutParams(nameTextParams);
		return textView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rank_list);
		// The WeChat handle must exist before any share tap, because both share methods pass it
		// on.
		this.wxApi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID");
		// The layout is set before loading because the response callback fills views that come
		// from it.
		loadActivityFromIntent();
	}

}
