/*
 * Lets a user create a demand, or edit an existing one, and then pay for it. The demand has a
 * category, title, content, phone, bonus, location and up to nine uploaded attachments. Setup
 * waits for the location permission callback in onCreate. That callback starts location and
 * reverse geocoding, sizes the attachment grid, builds the dialogs and the WeChat result receiver,
 * reads an optional demand id, and loads the release config, which in turn loads the demand
 * detail. Each attachment uploads as soon as it is picked, and its server id is kept as the
 * thumbnail's view tag. Category and location are also kept as view tags. release() validates the
 * form, collects those tags and saves. If the saved demand is unpaid, the user can pay by balance,
 * Alipay or WeChat. Every success path opens the demand detail (or the main screen) and finishes
 * this activity.
 */
package com.pi.town.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.OnTouch;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.pi.town.R;
import com.pi.town.alipay.PayResult;
import com.pi.town.api.ApiManager;
import com.pi.town.api.core.ApiCode;
import com.pi.town.api.core.ApiResponse;
import com.pi.town.api.core.CommonOberver;
import com.pi.town.api.request.AlipaySignRequest;
import com.pi.town.api.request.BalancePayRequest;
import com.pi.town.api.request.BaseRequest;
import com.pi.town.api.request.EncryptRequest;
import com.pi.town.api.request.ReleaseDemandRequest;
import com.pi.town.api.request.UnifiedorderRequest;
import com.pi.town.api.response.AlipaySignResponse;
import com.pi.town.api.response.AttachmentUploadResponse;
import com.pi.town.api.response.ReleaseDemandResponse;
import com.pi.town.callback.Callback;
import com.pi.town.component.BottomDialog;
import com.pi.town.component.ForgetPwdKeyboard;
import com.pi.town.component.TipsToast;
import com.pi.town.model.Attachment;
import com.pi.town.model.Demand;
import com.pi.town.model.DemandType;
import com.pi.town.router.RouteNavigator;
import com.pi.town.util.DisplayUtil;
import com.pi.town.util.FileHashUtil;
import com.pi.town.util.ImageLoader;
import com.pi.town.util.LocationHelper;
import com.pi.town.util.PermissionUtil;
import com.pi.town.util.PictureUtil;
import com.pi.town.util.RsaEncryptUtil;
import com.pi.town.util.SessionManager;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Opened through the router by this path. A caller may pass a bundle under the key "data" holding
 * "demand_id"; that switches the screen into editing an existing demand.
 */
@Route(path = "/app/ReleaseActivity", extras = 1)
public class ReleaseActivity extends BaseActivity {

	/**
	 * The add button sits in gridLayout after all thumbnails. The counts in add() and
	 * remainingImageSlots() include it, which is why they use maxImageCount + 1.
	 */
	@BindView(R.id.add_image)
    SimpleDraweeView addView;

	@BindView(R.id.content)
	EditText content;
	
	@BindView(R.id.title)
	EditText title;
	
	@BindView(R.id.phone)
	EditText phone;

	/**
	 * Its text drives afterTextChanged. When an existing demand is loaded, this field is filled
	 * and made unfocusable.
	 */
	@BindView(R.id.money)
	EditText money;

	/**
	 * Shown only when the config value SHARE_PRIZE_TYPE is longer than two characters.
	 */
	@BindView(R.id.junfeng_layout)
	View junfengLayoutView;
	
	/**
	 * release() sends 1 when this is checked and 0 when it is not. It sends null when the box is
	 * GONE.
	 */
	@BindView(R.id.shareType)
	CheckBox shareType;

	@BindView(R.id.release_btn)
	Button releaseBtn;
	
	/**
	 * Caps the number of thumbnails in the grid. Photos and videos count alike.
	 */
	public static int maxImageCount = 9;
	
	/**
	 * The order matters: add() maps choice indexes 0 to 3 onto request codes 100 to 103, which
	 * onActivityResult then handles.
	 */
	public static final String[] mediaOptions = {"拍照", "录制视频", "选择本地图片", "选择本地视频"};
	
	private final static String[] locationPermissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
	
	/**
	 * Requested again every time the add button is tapped, before the media chooser is shown.
	 */
	private final static String[] mediaPermissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
		Manifest.permission.READ_PHONE_STATE
	};

    /**
     * Divisor for the share count in afterTextChanged. It comes from SHARE_AVERAGE_MONEY in the
     * release config. When it is null, "1" is used instead.
     */
    public String shareAverageMoney;

	@BindView(R.id.type_name)
    TextView typeName;

	@BindView(R.id.share_nums)
    TextView shareNums;

	@BindView(R.id.service_charge)
    TextView serviceCharge;

	@BindView(R.id.min_type_money)
    TextView minTypeMoneyView;

	@BindView(R.id.location_name)
    TextView locationNameView;

	@BindView(R.id.grid_layout)
    GridLayout gridLayout;

	private LocationClient locationClient;
	
	private GeoCoder geoCoder;
	
	String city;
	
	/**
	 * Once this is true, reverse-geocode results are ignored. It is set after the first result is
	 * applied, and set up front when editing an existing demand, so later fixes never replace the
	 * shown location.
	 */
	boolean locationResolved = false;
	
	/**
	 * Built on the first tap of the add button and reused afterwards.
	 */
	android.support.v7.app.AlertDialog mediaChoiceDialog;

	public IWXAPI wxApi;

	public int screenWidth;

	/**
	 * Both this and itemSize are computed in initPayAndReceiver; they stay 0 until then.
	 */
	public int itemMargin = 0;

	public int itemSize = 0;

	/**
	 * Number of thumbnails currently in the grid. It is also the index at which addImageView
	 * inserts, which keeps new thumbnails just before the add button.
	 */
	public int imageCount = 0;

	/**
	 * Platform fee as a decimal fraction string, e.g. "0.1". It is shown as 10.0% and subtracted
	 * from 1 in the share count.
	 */
	public String serviceChargeRate;

	/**
	 * Parsed from the JSON in SHARE_MIN_MONEY. It maps a category id, as a string, to the minimum
	 * bonus in whole yuan.
	 */
	private HashMap<String, Integer> minMoneyByType;

	/**
	 * Null while creating a new demand. It is set from the intent when editing, and from the save
	 * response after release(). The payment success paths use it to open the demand detail.
	 */
	private Long demandId;
	
	/**
	 * Kept so that returning from the set-password screen (request 199) can restart balance
	 * payment for the same demand.
	 */
	private ReleaseDemandResponse releasedDemand;

	private String defaultPrice = "0";
	
	/**
	 * Replaced by the "canRelease" flag in the config response; until that arrives, releasing is
	 * allowed.
	 */
	private boolean canRelease = true;

	/**
	 * Only videos are checked against this limit. The byte limit is 200 * 1024 * 1024 =
	 * 209,715,200, which still fits in an int.
	 */
	private int maxFileSizeMb = 200;
	
	QMUITipDialog uploadDialog, saveDialog;
	
	LocalBroadcastManager localBroadcastManager;
	
	/**
	 * Registered in initPayAndReceiver and unregistered in onDestroy. It is null if the permission
	 * callback never ran.
	 */
	BroadcastReceiver wechatPayReceiver;

	/**
	 * 获取区的简称
	 */
	public static String trimRegionSuffix(String city, String district) {
		// When the district contains 县 and has more than two characters, its last character is
		// dropped: "固安县" becomes "固安". Otherwise the city loses its last character: "北京市" with
		// "朝阳区" gives "北京". Both arguments must be non-null, and city must be non-empty in the
		// second branch.
		if (district.indexOf("县") > -1 && district.length() > 2) { // 固安县
			int end = district.length() - 1;
			return district.substring(0, end);
		} else {
			return city.substring(0, city.length() - 1);
		}
	}
	
	/**
	 * Attachments that are already on the server are added as remote thumbnails (isLocal false).
	 * Each is tagged with its id at once, so release() sends them again. Entries without a small
	 * path are skipped.
	 */
	private void addAttachmentViews(List<Attachment> attachments) {
		if (attachments.isEmpty()) {
			return;
		}
		for (Attachment attachment : attachments) {
			if (attachment.getSmallPath() == null) {
				continue;
			}
			SimpleDraweeView draweeView = addImageView(attachment.getSmallPath(), false);
			draweeView.setTag(attachment.getId());
		}
	}
	
	/**
	 * Receives the Alipay result map that the worker thread in payWithAlipay posts with what == 1.
	 * Because the handler belongs to the activity, the result is handled off that thread. On
	 * success it opens the demand detail, or the main screen when demandId is null, then finishes.
	 * On failure it toasts the SDK's result message.
	 */
	@SuppressLint("HandlerLeak")
	private Handler payHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 1) {
				@SuppressWarnings("unchecked")
				PayResult payResult = new PayResult((Map<String, String>) msg.obj);
				String resultInfo = payResult.getResultInfo();
				String resultStatus = payResult.getResultStatus();
				Log.i("app支付结束的通知", resultInfo);
				// 判断resultStatus 为9000则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					// release() sets demandId from the save response before any payment starts.
					if (demandId != null) {
						// 跳转到现在我的需求
						Bundle data = new Bundle();
						data.putLong("demandId", demandId);
						data.putBoolean("FROM_RELEASE_ACTIVITY", true);
						RouteNavigator.navigateWithBundle(ReleaseActivity.this,
								"/app/DemandDetailActivity", data);
					} else {
						RouteNavigator.navigate(ReleaseActivity.this, "/app/MainActivity");
					}
					exitToNextPage();
				} else {
					String resultMsg = payResult.getResultMessage();
					TipsToast.showMessage(ReleaseActivity.this, resultMsg);
				}
			}
		};
	};
	
	/**
	 * 显示选择支付方式对话框
	 */
	private void showPayDialog(ReleaseDemandResponse response) {
		// Each payment option starts its flow and closes the sheet. Cancel only closes it. The
		// demand stays saved with demandId set, so pressing release again sends that id with the
		// request.
		BottomDialog dialog = new BottomDialog(ReleaseActivity.this, R.layout.pay_dialog);
		dialog.setGravity(Gravity.BOTTOM);
		dialog.setFullWidth(true);
		dialog.setViewClickListener(R.id.balance_pay, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checkBalanceAndPay(response);
				dialog.dismiss();
			}
		});
		dialog.setViewClickListener(R.id.alipay, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				payWithAlipay(response);
				dialog.dismiss();
			}
		});
		dialog.setViewClickListener(R.id.wechat, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				payWithWechat(response);
				dialog.dismiss();
			}
		});
		dialog.setViewClickListener(R.id.btn_cancel, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	
	private void uploadFile(File file) {
		// The thumbnail is added before the upload finishes, and only gets its attachment id tag
		// on success; release() sends only tagged children, so a failed upload removes it again.
		final SimpleDraweeView imageView = addImageView(file.getAbsolutePath(), true);
		uploadDialog.show();
		ApiManager.upload("attachment/upload", file, new CommonOberver() {
			@Override
			public void onNext(ApiResponse response) {
				uploadDialog.dismiss();
				// The id becomes the thumbnail's tag. release() reads these tags back as Long
				// values.
				if (response != null && response.getCode() == ApiCode.OK) {
					AttachmentUploadResponse data = response.getBody(AttachmentUploadResponse.class);
					imageView.setTag(data.getId());
				} else {
					removeImageView(imageView);
					TipsToast.showMessage(getApplicationContext(), response == null ? "系统错误" : response.getMsg());
				}
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled. A cancelled picker, map, category screen or password screen
		// changes nothing.
		if (resultCode == RESULT_OK) {
			// 图片选择结果回调
			switch (requestCode) {
			// 单张图片直接上传
			case 100: // 相机拍照
				// Request codes 100 to 103 are the ones add() passes to PictureUtil for the four
				// media choices.
				List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
				if (selectList == null || selectList.isEmpty()) {
					break;
				}
				LocalMedia media = selectList.get(0);
				// The compressed copy is uploaded when the picker produced one; otherwise the
				// original path is used.
				String filePath = media.getCompressPath() != null 
						? media.getCompressPath() : media.getPath();
				uploadFile(new File(filePath));
				break;
			case 101: // 录制视频
				List<LocalMedia> recordedVideos = PictureSelector.obtainMultipleResult(data);
				if (recordedVideos == null || recordedVideos.isEmpty()) {
					break;
				}
				String videoPath = recordedVideos.get(0).getPath();
				// Only videos get a size check. Photos from the camera or gallery are uploaded at
				// any size.
				if (isFileTooLarge(new File(videoPath))) {
					TipsToast.showMessage(this, "文件超过最大限制" + maxFileSizeMb + "M");
				} else {
					uploadFile(new File(videoPath));
				}
				break;
			case 102: // 本地图片
			    List<LocalMedia> pictures = PictureSelector.obtainMultipleResult(data);
				if (pictures == null || pictures.isEmpty()) {
					break;
				}
				for (LocalMedia file : pictures) {
					String fileName = file.getPath(); // 图片路径
					// When shouldKeepOriginal returns true, the original path is uploaded even if
					// a compressed copy exists.
					if (!FileHashUtil.shouldKeepOriginal(fileName) 
							&& file.getCompressPath() != null) {
						fileName = file.getCompressPath(); // 压缩图片路径
					}
					uploadFile(new File(fileName));
				}
				break;
			case 103: // 本地视频
			    List<LocalMedia> videos = PictureSelector.obtainMultipleResult(data);
				if (videos == null || videos.isEmpty()) {
					break;
				}
				for (LocalMedia file : videos) {
					String fileName = file.getPath(); // 视频路径
					if (isFileTooLarge(new File(fileName))) {
						TipsToast.showMessage(this, "文件超过最大限制" + maxFileSizeMb + "M");
						// This break leaves only the for loop. Videos later in the same selection
						// are not uploaded; earlier ones are already uploading.
						break;
					}
					uploadFile(new File(fileName));
				}
				break;
			// 需求分类
			case 99:
			    // Result of selectType(). The category id and name are stored as tags on typeName,
			    // and release() reads the id tag.
			    DemandType demandType = (DemandType) data.getSerializableExtra("DATA");
                typeName.setTag(R.id.tag_type_id, demandType.getId());
                typeName.setTag(R.id.tag_type_name, demandType.getName());
                typeName.setText(demandType.getName());
                typeName.setTextColor(getResources().getColor(R.color.common_font_color));
                // Shows the configured minimum for the chosen category, or 0 when the table has no
                // entry for it. release() likewise blocks only on a minimum it can find.
                if (minMoneyByType != null) {
                    Integer amount = minMoneyByType.get(demandType.getId().toString());
                    if (amount != null) {
                    	minTypeMoneyView.setText("奖金金额最少为@元".replace("@", amount.toString()));
                    } else {
                    	minTypeMoneyView.setText("奖金金额最少为@元".replace("@", "0"));
                    }
                }
				break;
			// 定位
			case 104:
			    // Result of choiceLocation(). Fields are updated only when a LatLng came back. The
			    // DATACITY string becomes the area that release() sends.
			    LatLng latlng = data.getParcelableExtra("DATA");
			    String address = data.getStringExtra("ADDRESS");
			    String district = data.getStringExtra("DATACITY");
                if (latlng != null) {
                    locationNameView.setText(address);
                    locationNameView.setTag(R.id.tag_location_LatLng, latlng);
                    locationNameView.setTag(R.id.tag_location_city, district);
                }
				break;
			// 设置密码
			case 199:
				// Result of the set-password screen opened by checkBalanceAndPay. The balance
				// check runs again for the demand saved last, re-reading the user from
				// SessionManager.
				checkBalanceAndPay(releasedDemand);
				break;
			default:
				break;
			}
		}
	}

	/** 添加缩略图（本地） */
	public SimpleDraweeView addImageView(String filePath, boolean isLocal) {
		// 添加图片
		GridLayout.LayoutParams params = new GridLayout.LayoutParams();
		// Only the bottom margin is fixed here. refreshGridMargins sets left and right margins
		// from the column.
		params.bottomMargin = itemMargin;
		final SimpleDraweeView imageView = ImageLoader
				.createImageView(this, filePath, 15, itemSize, itemSize, isLocal, params);

		// 删除确认对话框
		final com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder builder = new com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder(
				this)
				.setTitle("删除").setMessage("你确定要移除该图片吗？")
				.addAction("取消", new com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener() {
					@Override
					public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
						dialog.dismiss();
					}
				})
				.addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE,
						new com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener() {
							@Override
							public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog,
									int index) {
								Log.i("ReleaseActivity", "size xxx:" + imageCount);
								removeImageView(imageView);
								dialog.dismiss();
							}
						});

		// Thumbnails occupy indexes 0 to imageCount - 1, with the add button after them. With 2
		// thumbnails, a new one goes to index 2 and the add button moves to index 3.
		gridLayout.addView(imageView, imageCount); // 插入到添加按钮之前

		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.i("", "addView image");
				builder.show();
			}
		});
		// The count must change only after the insert, because it was the insert index.
		imageCount++;
		refreshGridMargins();
		return imageView;
	}

	/** 移除缩略图 */
	public void removeImageView(SimpleDraweeView imageView) {
		// Removing a thumbnail also drops its tag, so release() no longer sends that attachment.
		gridLayout.removeView(imageView);
		imageCount--;
		refreshGridMargins();
	}

	/** 需要重新刷新图片边距 */
	private void refreshGridMargins() {
		// The grid has three columns, and column = index % 3, counting the add button too. Only
		// the middle column gets itemMargin on both sides. For example, index 4 gives (4 - 1) % 3
		// == 0, so it is a middle-column cell.
		int childCount = gridLayout.getChildCount();
		if (childCount > 0) {
			for (int i = 0; i < childCount; i++) {
				View child = gridLayout.getChildAt(i);
				GridLayout.LayoutParams params = (GridLayout.LayoutParams) child
						.getLayoutParams();
				if (i % 3 == 0) { // 第一列没有左边距
					params.leftMargin = 0;
					params.rightMargin = 0;
				} else if ((i - 1) % 3 == 0) { // 中间一列， 左边距和右边距都有
					params.leftMargin = itemMargin;
					params.rightMargin = itemMargin;
				} else if ((i - 2) % 3 == 0) { // 最后一列，没有右边距
					params.leftMargin = 0;
					params.rightMargin = 0;

				}
				child.setLayoutParams(params);
			}
		}
	}

	/**
	 * 初始化定位信息
	 */
	private void initLocation() {
		// 逆地理编码
		geoCoder = GeoCoder.newInstance();
		// Only reverse geocoding is used. Forward geocode results are ignored.
		geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
			@Override
			public void onGetGeoCodeResult(GeoCodeResult result) {
			}

			@Override
			public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
				// A failed lookup leaves the location text and tags as they were.
				if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
					return;
				};
				if (locationResolved) { return; };
				String address = result.getAddress();
				String semanticDescription = result.getSematicDescription();
				LatLng latlng = result.getLocation();
				
				ReverseGeoCodeResult.AddressComponent detail = result.getAddressDetail();
				if (detail != null) {
					// Province, city and district are joined into one string, which release()
					// sends as the area.
					String district = detail.province + detail.city + detail.district;
					locationNameView.setTag(R.id.tag_location_city, district);
				}
				locationNameView.setTag(R.id.tag_location_LatLng, latlng);
				// The shown location is the address followed by the semantic description.
				locationNameView.setText(address + semanticDescription);
				locationResolved = true;
				Log.i("ReleaseActivity", "获取当前经纬度信息,经度：" + latlng.longitude 
						+ "维度：" + " " + latlng.latitude);
			}
		});
		
		// The BDLocation arrives as msg.obj. Each fix that this switch accepts triggers one
		// reverse-geocode request.
		locationClient = LocationHelper.startLocation(this, new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				//申明定位信息对象  
		        BDLocation  loc = (BDLocation ) msg.obj;
				// 更新页面
				int locType = loc.getLocType();
				// GPS, network, cache and offline results all compute the city the same way. Any
				// other type is only logged.
				switch (locType) {
				case BDLocation.TypeGpsLocation: // gps定位结果
				case BDLocation.TypeNetWorkLocation:  //网络定位结果 
					String cityName = loc.getCity();
					String district = loc.getDistrict();
					city = trimRegionSuffix(cityName, district);
					break;
				case BDLocation.TypeCacheLocation: // 缓存定位结果
				case BDLocation.TypeOffLineLocation:   // 离线定位结果 
					String cachedCityName = loc.getCity();
					String cachedDistrict = loc.getDistrict();
					city = trimRegionSuffix(cachedCityName, cachedDistrict);
					break;
				default:
					Log.i("ReleaseActivity", "百度地图定位失败");
					return false;
				}
				// Only a successful fix reaches the reverse geocode; a failed one carries no real
				// coordinates.
				LatLng coordinate = new LatLng(loc.getLatitude(), loc.getLongitude());
				// The answer arrives in onGetReverseGeoCodeResult above. Once locationResolved is
				// true, it is ignored.
				geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(coordinate));
				return false;
			}
		}), 0, true);
		
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release);
        // Grid sizing, dialogs, the WeChat receiver, location and config loading all run only
        // inside this callback.
        PermissionUtil.requestPermissions(this, locationPermissions, new Callback() {
			@Override
			public void callback() {
				initLocation();
        		initPayAndReceiver();
				Bundle data = getIntent().getBundleExtra("data");
				if (data != null) {
					// Bundle.getLong returns 0 when the key is absent, so any non-null "data"
					// bundle switches the screen into edit mode.
					demandId = data.getLong("demand_id");
					locationResolved = true;
				}
				// Config loading ends by calling loadDemandDetail, so those two requests always
				// run in that order.
				loadReleaseConfig();
			}
        });
    }
    
    private void initPayAndReceiver() {
    	// 微信支付
		this.wxApi = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		//获取屏幕宽度
		this.screenWidth = DisplayUtil.getScreenWidth(this);
        int marginPx = getResources().getDimensionPixelSize(R.dimen.home_margin_distance);
        // Example: with a screen width of 1080 and a margin of 20 px, itemMargin is 40 and
        // itemSize is (1080 - 120) / 3 = 320. Integer division drops any remainder.
        this.itemMargin = marginPx * 2;

        this.itemSize = (this.screenWidth - 6*marginPx) / 3;
        // The add button gets the same square size as the thumbnails.
        ViewGroup.LayoutParams layoutParams = this.addView.getLayoutParams();
        layoutParams.width = this.itemSize;
        layoutParams.height = this.itemSize;
        this.addView.setLayoutParams(layoutParams);
	
    	// 上传文件
    	uploadDialog = new QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord("上传中...").create();
    	// 保存需求
    	saveDialog = new QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord("保存中...").create();
    	
    	localBroadcastManager = LocalBroadcastManager.getInstance(this);
		IntentFilter intentFilter = new IntentFilter();
		// This action must match the broadcast that reports the WeChat payment result. Its boolean
		// extra "DATA" says whether the payment succeeded.
		intentFilter.addAction("com.pi.town.WECHAT_PAY_RECEIVER");
		wechatPayReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				boolean isSuccess = intent.getBooleanExtra("DATA", false);
				// A failure broadcast does nothing; the screen stays open so the user can choose
				// another payment option.
				if (isSuccess) {
					// 跳转
					if (demandId != null) {
						android.os.Bundle data = new android.os.Bundle();
						data.putLong("demandId", demandId);
						data.putBoolean("FROM_RELEASE_ACTIVITY", true);
						RouteNavigator.navigateWithBundle(ReleaseActivity.this,
								"/app/DemandDetailActivity", data);
					} else {
						RouteNavigator.navigate(ReleaseActivity.this, "/app/MainActivity");
					}
					// 关闭窗口
					exitToNextPage();
				}
			}
		};
		localBroadcastManager.registerReceiver(wechatPayReceiver, intentFilter);
    }
    
	/**
	 * 显示选择类型对话框
	 */
	@OnClick(R.id.add_image)	
	public void add(View v) {
		// The child count includes the add button. With 9 thumbnails there are 10 children, and 10
		// >= 10 blocks further adds.
		if (gridLayout.getChildCount() >= maxImageCount + 1) {
			TipsToast.showMessage(this, "图片最多上传" + maxImageCount + "张");
			return;
		}
		
		if (mediaChoiceDialog == null) {
			android.support.v7.app.AlertDialog.Builder 
    		  builder = new android.support.v7.app.AlertDialog.Builder(this);
    		  builder.setTitle("发布需求");
    		  //	list of items
    		  builder.setItems(mediaOptions,
    		  new DialogInterface.OnClickListener() {
    		          @Override
    		          public void onClick(DialogInterface dialog,
												  int item) {
    		        	  if (item == 0) {
    		        		  PictureUtil.openCamera(ReleaseActivity.this, 100);
    		        	  } else if (item == 1) {
    		        		  PictureUtil.recordVideo(ReleaseActivity.this, 101);
    		        	  } else if (item == 2) {
    		        		  // The remaining slot count is the picker's maximum selection. With 3
    		        		  // thumbnails, (9 + 1) - 4 = 6.
    		        		  int lastCount = remainingImageSlots();
    		        		  PictureUtil.openGallery(ReleaseActivity.this, lastCount, 
    		        				  102);
    		        	  } else if (item == 3) {
    		        		  int lastCount = remainingImageSlots();
    		        		  PictureUtil.selectVideo(ReleaseActivity.this, lastCount, 
    		        				  103);
    		        	  }
    		          }
    		  });
		  mediaChoiceDialog = builder.create();
		}
		// Permissions are checked on every tap, and the chooser opens only from the granted
		// callback.
		PermissionUtil.requestPermissions(this, mediaPermissions, new Callback() {
			@Override
			public void callback() {
				mediaChoiceDialog.show();
			}
		});
	}
	
    /** 计算剩余图片数量 */
	private int remainingImageSlots() {
		// The count depends only on gridLayout children, so thumbnails still uploading already
		// take up slots.
		return (maxImageCount + 1) - this.gridLayout.getChildCount();
	}
	
	/**
	 * 微信支付
	 */
	public void payWithWechat(ReleaseDemandResponse response) {
		// The server builds a WeChat order from the demand's amount, code and body. The returned
		// map is copied field by field into a PayReq, and a missing key leaves that field unset.
		// The payment outcome is handled by wechatPayReceiver, not here.
		UnifiedorderRequest request = new UnifiedorderRequest();
		request.setPrice(response.getTotalAmount());
		request.setOrderId(response.getCode());
		request.setBody(response.getBody());
		ApiManager.get("wx/unifiedorder", request, new CommonOberver() {
			@Override
			public void onNext(ApiResponse response) {
				if (response == null || response.getCode() != 0) {
					TipsToast.showUnhappyTips(getApplicationContext(), response != null ? response.getMsg() : "系统异常");
					return;
				}
				HashMap<String, Object> body = response.getMapBody();
				if (body == null) {
					return;
				}
				com.tencent.mm.opensdk.modelpay.PayReq req = new com.tencent.mm.opensdk.modelpay.PayReq(); //调起微信APP的对象
				if (body.get("appid") != null) { //来自微信开放平台审核通过的应用APPID
					req.appId = body.get("appid").toString();
				}
                if (body.get("partnerid") != null) { // 商户id
    				req.partnerId = body.get("partnerid").toString();
                }
                if (body.get("prepayid") != null) { //调用统一下单接口的返回值prepay_id
                	req.prepayId = body.get("prepayid").toString();
                }
                if (body.get("noncestr") != null) { // 随机字符串
                	req.nonceStr = body.get("noncestr").toString();
                }
                if (body.get("timestamp") != null) { // 时间戳
                	req.timeStamp = body.get("timestamp").toString();
                }
                if (body.get("package") != null) {
				    req.packageValue = body.get("package").toString();
                }
                if (body.get("sign") != null) {
                	req.sign = body.get("sign").toString();
                }
				req.extData = "app data"; //存入APP自定义数据
				wxApi.sendReq(req);
			}
		});
	}
	
	/**
	 * 判断信息费用是否符合配置
	 */
	public boolean isBonusSufficient(int typeId, String amount) {
		if (minMoneyByType != null) {
			Integer min = minMoneyByType.get(String.valueOf(typeId));
			if (min == null) {
				return false;
			}
			int compare = new BigDecimal(amount).compareTo(new BigDecimal(String.valueOf(min)));
			if (compare != -1) { // >= 不能小于
				return true;
			}
		}
		return false;
	}

	/**
	 * 单个文件是否超过最大限制
	 */
	private boolean isFileTooLarge(File file) {
		// A missing file is not treated as too large, so it goes on to upload.
		if (!file.exists()) {
			return false;
		}
		long length = file.length();
		return length > maxFileSizeMb * 1024 * 1024;
	}
	
	/**
	 * The share count is amount * (1 - rate) / average, computed at scale 2 with HALF_EVEN
	 * rounding and then cut to an int. Example: 10, "0.05" and "3" give 9.50 / 3 = 3.17, so 3
	 * shares.
	 */
	@OnTextChanged(value = R.id.money, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
	public void afterTextChanged(Editable s) {
		String amount = this.money.getText().toString();
        if (amount == null || "".equals(amount)) {
            this.shareNums.setText("0");
            return;
        }
        BigDecimal amountBi = new BigDecimal(amount);
        boolean hasChargeRate = this.serviceChargeRate != null && !"".equals(this.serviceChargeRate);
        BigDecimal shares = null;
        // Without a configured average, the count is simply the yuan left after the fee,
        // truncated.
        String avgAmount = this.shareAverageMoney != null ? this.shareAverageMoney : "1";
        if (hasChargeRate) {
            BigDecimal spend = BigDecimal.ONE.subtract(new BigDecimal(this.serviceChargeRate));
            spend = amountBi.multiply(spend);
            shares = spend.divide(new BigDecimal(avgAmount), 2, BigDecimal.ROUND_HALF_EVEN);
        } else {
        	// Without a charge rate the whole bonus is divided, to the same scale.
        	shares = amountBi.divide(new BigDecimal(avgAmount), 2, BigDecimal.ROUND_HALF_EVEN);
        }
        // intValue drops the fraction, so 45.99 shares shows 45.
        int shareCount = shares.intValue();
        this.shareNums.setText(shareCount + "");
	}

	@Override
	public void back(View v) {
		// Goes through the overridden finish(), so it closes with the same animation as every
		// other exit.
		finish();
	}
	
	/**
	 * 加载发布配置（是否包含平台收取服务费比例、每份奖金)
	 */
	private void loadReleaseConfig() {
		// Each config value is read with Objects.toString(value, null), so an absent key stays
		// null and leaves the matching field and view untouched. The fee label takes the rate
		// times 100: "0.1" shows as ",平台收取手续费10.0%".
		ApiManager.get("setting/getReleaseConfig", new BaseRequest(), new CommonOberver() {
			@SuppressWarnings("unchecked")
			@Override
			public void onNext(ApiResponse response) {
				if (response != null && response.getCode() == ApiCode.OK) {
					HashMap<String, Object> config = response.getBody("config", HashMap.class);
					if (config != null) {
						// 服务费比例
						String serviceCharge = Objects.toString(config.get("SERVICE_CHARGE"), null);
						// 最小奖励分类(json)
						String shareMinMoney = Objects.toString(config.get("SHARE_MIN_MONEY"), null);
					    // 分赠类型
						String type = Objects.toString(config.get("SHARE_PRIZE_TYPE"), null);
						// 分赠平均奖金
						String shareAverageMoney = Objects.toString(config.get("SHARE_AVERAGE_MONEY"), null);
						if (serviceCharge != null) {
							serviceChargeRate = serviceCharge;
							// A rate of "0" still becomes serviceChargeRate. afterTextChanged then
							// divides the whole amount, since 1 - 0 = 1.
							if (serviceChargeRate == null || "".equals(serviceChargeRate)
								|| "0".equals(serviceChargeRate) 
							) {
								ReleaseActivity.this.serviceCharge.setVisibility(View.GONE);
							} else {
								String rate = new BigDecimal(100).multiply(new BigDecimal(serviceChargeRate)).toString();
								ReleaseActivity.this.serviceCharge.setVisibility(View.VISIBLE);
								ReleaseActivity.this.serviceCharge.setText(",平台收取手续费@%".replace("@", rate));
							}
						}
						if (shareMinMoney != null) {
							Log.d("ReleaseActivity", shareMinMoney);
							ReleaseActivity.this.minMoneyByType = JSON.parseObject(shareMinMoney, HashMap.class);
						}
						if (type != null) {
							if (type.length() > 2) {
								junfengLayoutView.setVisibility(View.VISIBLE);
							} else {
								junfengLayoutView.setVisibility(View.GONE);
							}
						}
						if (shareAverageMoney != null) {
							ReleaseActivity.this.shareAverageMoney = shareAverageMoney;
						}
					}
					// Read from the response data map, not from the config body.
					ReleaseActivity.this.canRelease = (Boolean)response.getData().get("canRelease");
				} else {
					TipsToast.showMessage(getApplicationContext(), response.getMsg());
				}
				// The demand's reward fills the money field, whose watcher needs the config above.
				loadDemandDetail();
			}
		});
		// Runs right away, before the config response arrives. When editing, loadDemandDetail
		// later replaces this with the demand's stored phone.
		String phone = SessionManager.getMobile(this);
		if (phone != null) {
			ReleaseActivity.this.phone.setText(phone);
		}
	}

	/**
	 * 加载需求详情
	 */
	private void loadDemandDetail() {
		// A new demand just shows the category placeholder. release() refuses to save until a
		// category tag is set.
		if (demandId == null) {
			typeName.setText("请选择需求分类");
			typeName.setTextColor(getResources().getColor(R.color.history_text_color));
			return;
		}
		Map<String, Object> params = new HashMap<>();
		params.put("id", demandId);
		ApiManager.get("demand/detail", params, new CommonOberver() {
			@Override
			public void onNext(ApiResponse response) {
				if (response == null || response.getCode() != ApiCode.OK) {
					TipsToast.showMessage(getApplicationContext(), response == null ? "系统错误" : response.getMsg());
					return;
				}
				Demand demand = response.getBody("demand", Demand.class);
				typeName.setText(demand.getTypename());
                typeName.setTextColor(getResources().getColor(R.color.common_font_color));
                // Uses the same tags as a picked category, so release() can read the stored type
                // the same way.
                typeName.setTag(R.id.tag_type_id, demand.getType());
                typeName.setTag(R.id.tag_type_name, demand.getTypename());
                
                title.setText(demand.getTitle());
                content.setText(demand.getContent());
                phone.setText(demand.getPhone());
                
                if (demand.getShareType() == 1) {
                    shareType.setChecked(true);
                } else {
                    shareType.setChecked(false);
                }
                // Share type and bonus come from the stored demand and are locked: the checkbox
                // can't be toggled and the money field can't take focus.
                shareType.setClickable(false);
                
                money.setText(demand.getMoney().toString());
                money.setFocusable(false); // 编辑框不可编辑
                money.setFocusableInTouchMode(false);
                
                addAttachmentViews(demand.getPictures());
                if (demand.getLocationName() != null) {
                	locationNameView.setText(demand.getLocationName());
                }

                String longitude = demand.getLongitude();
                String latitude = demand.getLatitude();
                // The stored location becomes the same tags the map picker sets. Because
                // locationResolved was set in onCreate, geocoding won't overwrite it.
                if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
                    LatLng location = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
                    locationNameView.setTag(R.id.tag_location_LatLng, location);
                    locationNameView.setTag(R.id.tag_location_city, demand.getArea());
                }
			}
		});
	}
	
	/**
	 * 显示支付密码框
	 */
	public void showPasswordDialog() {
		// Balance payment: the entered password and demandId are sent as RSA-encrypted JSON inside
		// an EncryptRequest. The keyboard is dismissed only on success, so after a failure the
		// user can type the password again.
		final ForgetPwdKeyboard keyboard = new ForgetPwdKeyboard(ReleaseActivity.this);
		keyboard.setKeyboardLintener(new com.xyzlf.custom.keyboardlib.IKeyboardListener() {
			@Override
			public void onForgetPwd() {
			}

			@Override
			public void onPasswordChange(String psd) {
			}

			// 支付
			@Override
			public void onPasswordComplete(String psd) {
				BalancePayRequest request = new BalancePayRequest();
				request.setDemandId(demandId);
				request.setPayPass(psd);
				String data = RsaEncryptUtil.encryptJson(ReleaseActivity.this, request);
				EncryptRequest encryptRequest = new EncryptRequest();
				encryptRequest.setEncryptDataKey(data);
				ApiManager.get("balance/pay", encryptRequest, new CommonOberver() {
					@Override
					public void onNext(ApiResponse response) {
						if (response == null || response.getCode() != 0) {
							TipsToast.showMessage(getApplicationContext(), response == null ? "系统错误" : response.getMsg());
							return;
						}
						TipsToast.showMessage(getApplicationContext(), "余额支付成功");
						keyboard.dismiss();
						// 支付完成后跳转到我的需求详情
						if (demandId != null) {
							android.os.Bundle data = new android.os.Bundle();
							data.putLong("demandId", demandId);
							data.putBoolean("FROM_RELEASE_ACTIVITY", true);
							RouteNavigator.navigateWithBundle(ReleaseActivity.this,
									"/app/DemandDetailActivity", data);
						} else {
							RouteNavigator.navigate(ReleaseActivity.this, "/app/MainActivity");
						}
						exitToNextPage();
					}
				});
			}
		});
		keyboard.getWindow().setGravity(Gravity.BOTTOM);
		keyboard.show();
	}

	/**
	 * 校验余额，判断是否选择支付方式、设置支付密码、输入支付密码
	 */
	private void checkBalanceAndPay(ReleaseDemandResponse response) {
		if (response == null) {
			return;
		}
		BigDecimal money = response.getTotalAmount();
		// Uses the user cached in SessionManager. Without a pay password, the user is sent to set
		// one, and request 199 resumes this flow.
		if (!SessionManager.getUser(ReleaseActivity.this).isHavaSetPayPass()) {
			TipsToast.showMessage(ReleaseActivity.this, "请先设置支付密码");
			RouteNavigator.navigateForResult(this, "/app/SetPayPasswordActivity", 199);
		} else {
			// 判断余额是否足够
			ApiManager.get("user/findTotalMoney", new BaseRequest(), new CommonOberver() {
				@Override
				public void onNext(ApiResponse response) {
					if (response != null && response.getCode() == ApiCode.OK) {
						BigDecimal total = response.getBody("total", BigDecimal.class);
						// compareTo == 1 means the total is strictly above zero. A zero or missing
						// total shows the insufficient-balance toast.
						boolean hasBalance = total != null 
								&& total.compareTo(new BigDecimal(0)) == 1; 
						if (hasBalance) {
							showPasswordDialog();
						} else {
							TipsToast.showMessage(getApplicationContext(), "余额已不足");
						}
					} else {
						TipsToast.showMessage(getApplicationContext(), response == null ? "系统错误" : response.getMsg());
					}
				}
			});
		}
	}

    /** 支付宝支付 */
	private void payWithAlipay(ReleaseDemandResponse response) {
		// The server signs the Alipay order from the demand's body, subject, amount and code.
		// PayTask.payV2 blocks, so it runs on a new thread. Its result map is posted to payHandler
		// with what == 1.
		AlipaySignRequest request = new AlipaySignRequest();
		request.setBody(response.getBody());
		request.setSubject(response.getSubject());
		request.setTotalAmount(response.getTotalAmount());
		request.setDemandCode(response.getCode());
		ApiManager.get("alipay/getAlipaySign", request, new CommonOberver() {
			@Override
			public void onNext(ApiResponse response) {
				if (response == null || response.getCode() != 0) {
					TipsToast.showUnhappyTips(getApplicationContext(), response != null ? response.getMsg() : "系统异常");
					return;
				}
				AlipaySignResponse data = response.getBody("sign", AlipaySignResponse.class);
				Log.d("请求支付宝签名: ", data.getOrderinfo());
				final String orderInfo = data.getOrderinfo();
				Runnable payRunnable = new Runnable() {
					@Override
					public void run() {
						PayTask alipay = new PayTask(ReleaseActivity.this);
						Map<String, String> result = alipay.payV2(orderInfo, true);
						Log.i("msp", result.toString());

						Message msg = new Message();
						msg.what = 1;
						msg.obj = result;
						payHandler.sendMessage(msg);
					}
				};
				// 在子线程中调起支付
				Thread payThread = new Thread(payRunnable);
				payThread.start();
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		// Stops location updates and the geocoder, and unregisters the WeChat receiver, so no
		// callback reaches the destroyed activity.
		super.onDestroy();
		// locationClient and geoCoder are created only inside the permission callback, so they are
		// null here if the activity closes before the permissions are answered.
		if (locationClient != null) {
			locationClient.stop();
			geoCoder.destroy();
		}
		if (wechatPayReceiver != null) {
			localBroadcastManager.unregisterReceiver(wechatPayReceiver);
		}
	}
    
	/**
	 * 发布
	 */
	@OnClick(R.id.release_btn)
	public void release() {
	    // 判断用户是否有权限发布需求
		if (!canRelease) {
			// canRelease comes from the config response. Before that response arrives, it is still
			// true.
			TipsToast.showMessage(this, "您还没有发布的权限");
			return;
		}
		String title = this.title.getText().toString();
		String content = this.content.getText().toString();
		String tel = this.phone.getText().toString();
		String bonus = this.money.getText().toString();
		Object typeTag = typeName.getTag(R.id.tag_type_id);
		Integer type = null;
		if (typeTag != null) {
			// The tag may be an Integer from a picked category or the value from demand.getType().
			// It is parsed through its string form, so either works.
			type = Integer.valueOf(typeTag.toString());
		}

		if (type == null) {
			TipsToast.showMessage(ReleaseActivity.this, "需求分类不能为空");
			return;
		}
		if (title == null || "".equals(title.trim())) {
			TipsToast.showMessage(ReleaseActivity.this, "标题不能为空");
			return;
		}
		
		if (content == null || "".equals(content.trim())) {
			TipsToast.showMessage(ReleaseActivity.this, "需求内容不能为空");
			return;
		}
		if (bonus == null || "".equals(bonus.trim())) {
			// An empty bonus is written back to the field as "0", which also re-runs the share
			// count.
			this.money.setText(defaultPrice);
			bonus = defaultPrice;
		}

		// When the type has no configured minimum, isBonusSufficient returns false but no minimum
		// is found here, so the release goes ahead; only a known minimum blocks it. Without the
		// release config (not loaded yet, or failed) the server's own check decides.
		if (minMoneyByType != null && !isBonusSufficient(type, bonus)) {
			Integer minAmount = minMoneyByType.get(String.valueOf(type));
			if (minAmount != null) {
				TipsToast.showMessage(ReleaseActivity.this, "奖金金额最少为" + minAmount + "元");
				return;
			}
		}
		
		// Disabled until the save response arrives, so a second tap can't send a second save while
		// one is in flight.
		releaseBtn.setClickable(false);
		// 提交需求
		ReleaseDemandRequest request = new ReleaseDemandRequest();
		Integer shareTypeValue = this.shareType.getVisibility() == View.GONE ?
				null : (this.shareType.isChecked() ? 1 : 0);
		request.setShareType(shareTypeValue);
		if (demandId != null) {
			request.setId(demandId);
		}
		request.setTypeId(type);
		request.setTitle(title);
		request.setContent(content);
		request.setBonus(new BigDecimal(bonus));
		request.setPhone(tel);
		
		// The location tags come from reverse geocoding, the map picker or the loaded demand.
		// Without a LatLng, no location fields are sent at all.
		LatLng latlng = (LatLng) locationNameView.getTag(R.id.tag_location_LatLng);
		String district = (String) locationNameView.getTag(R.id.tag_location_city);
		if (latlng != null) {
			String lng = String.valueOf(latlng.longitude); // 经度
			String lat = String.valueOf(latlng.latitude);  // 维度
			request.setLocationName(locationNameView.getText().toString());
			request.setLongitude(lng);
			request.setLatitude(lat);
			request.setArea(district);
		}
		
		List<Long> ids = new ArrayList<>();
		int childCount = this.gridLayout.getChildCount();
		// More than one child means at least one thumbnail besides the add button. Thumbnails
		// whose upload hasn't finished have no tag and are left out.
		if (childCount > 1) {
			for (int i = 0; i < childCount; i++) {
				View child = this.gridLayout.getChildAt(i);
				Long attachmentId = (Long) child.getTag();
				if (attachmentId != null) {
					ids.add(attachmentId);
				}
			}
		}
		request.setAttachments(ids);
		
		saveDialog.show();
		
		ApiManager.get("demand/save", request, new CommonOberver() {
			@Override
			public void onNext(ApiResponse response) {
				// The button is re-enabled and the dialog closed for every response, failures
				// included, so the user can retry.
				releaseBtn.setClickable(true);
				saveDialog.dismiss();
				if (response == null || response.getCode() != ApiCode.OK) {
					TipsToast.showMessage(getApplicationContext(), response == null ? "系统错误" : response.getMsg());
					return;
				}
				ReleaseDemandResponse body = response.getBody(ReleaseDemandResponse.class);
				// Stored before any payment starts, so every pay flow and the password-setup
				// return can use this demand.
				demandId = body.getId();
				releasedDemand = body;
				// A pay status of 0 opens the payment sheet. Any other value skips payment and
				// goes straight to the demand detail.
				if (body.getPayStatus() == 0) {
					// 展示支付对话框
					showPayDialog(body);
				} else {
					TipsToast.showMessage(ReleaseActivity.this, "保存成功");
					// 跳转到现在我的需求
					Bundle data = new Bundle();
					data.putLong("demandId", body.getId());
					data.putBoolean("FROM_RELEASE_ACTIVITY", true);
					RouteNavigator.navigateWithBundle(ReleaseActivity.this,
							"/app/DemandDetailActivity", data);
					exitToNextPage();
				}
			}
		});
		
	}
	
	@OnTouch(R.id.content)
    public boolean onTouch(View v, MotionEvent event) {
		// 触摸时阻止父布局拦截事件，抬起时恢复
		v.getParent().requestDisallowInterceptTouchEvent(true);
        if (event.getAction() == MotionEvent.ACTION_UP){
        	v.getParent().requestDisallowInterceptTouchEvent(false);
        }
        // Returning false lets the EditText still handle the touch itself.
        return false;
    }

	@OnClick(R.id.location_layout)	
	public void choiceLocation() {
		// The current LatLng may be null; it is passed on with the shown text. The picked result
		// returns as request 104.
		LatLng location = (LatLng) locationNameView.getTag(R.id.tag_location_LatLng);
		Bundle data = new Bundle();
		data.putParcelable("LatLng", location);
		data.putString("DATA", locationNameView.getText().toString());
		RouteNavigator.navigateForResultWithBundle(this, "/app/LocMapActivity", 104, data);
	}
	
	@OnClick(R.id.type_select)	
	public void selectType() {
		Bundle data = new Bundle();
		data.putBoolean("show_all_types", false);
		// The chosen category returns as request 99.
		RouteNavigator.navigateForResultWithBundle(this, "/app/DemandTypeActivity", 99, data);
	}
	
	@OnClick(R.id.share_nums_ruler_btn)
	public void showShareRuler() {
		// This needs serviceChargeRate and shareAverageMoney from the release config; before the
		// config loads there is nothing to explain.
		if (serviceChargeRate == null || shareAverageMoney == null) {
			return;
		}
		// With a rate of "0.1" and an average of "2", the message shows 10.0% and 2元.
		String rate = new BigDecimal(100).multiply(new BigDecimal(serviceChargeRate)).toString();
        String message = "分享量为您支付的奖金金额中减去平台收取的手续费@%，剩余每人可获得$元,公式中人数去零取整，得到的人数即为该条需求的分享量"
                .replace("@", rate).replace("$", shareAverageMoney);
        new AlertDialog.Builder(this)
                .setMessage(message)
        		.setPositiveButton(R.string.confirm, null)
                .show();
	}
	
	/**
	 * Every success path calls this after navigating away.
	 */
	public void exitToNextPage() {
		finish();
	}
	
	@Override
	public void finish() {
		super.finish();
		// Applies the close animation to every exit from this screen, back() and payment success
		// included.
		overridePendingTransition(0, R.anim.activity_close_from_top_to_bottom);
	}

}
