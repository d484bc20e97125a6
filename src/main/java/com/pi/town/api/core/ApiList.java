package com.pi.town.api.core;

/**
 * api接口列表
 */
public class ApiList {

    /*.......................................APK............................................*/
    /**
     * 检查更新 /api/apk/queryVersion
     */
    public final static String APK_QUERYVERSION = "apk/queryVersion";

    /*.......................................ATTACHMENT............................................*/
    /**
     * 上传图片 /api/attachment/upload
     */
    public final static String ATTACHMENT_UPLOAD = "attachment/upload";

    /*.......................................DEMAND................................................*/
    /**
     * 需求单详情 /api/demand/detail
     */
    public final static String DEMAND_DETAIL = "demand/detail";

    /**
     * 需求单列表 /api/demand/list
     */
    public final static String DEMAND_LIST = "demand/list";

    /**
     * 需求单保存 /api/demand/save
     */
    public final static String DEMAND_SAVE = "demand/save";

    /**
     * 我的发布 /api/demand/myrelease
     */
    public final static String DEMAND_MYRELEASE = "demand/myrelease";

    /**
     * 重新开启需求单 /api/demand/reopen
     */
    public final static String DEMAND_REOPEN = "demand/reopen";

    /**
     * 关闭需求单 /api/demand/close
     */
    public final static String DEMAND_CLOSE = "demand/close";

    /**
     * 需求单评论 /api/demand/feedback
     */
    public final static String DEMAND_FEEDBACK = "demand/feedback";

    /**
     * 点赞 /api/demand/thumbUp
     */
    public final static String DEMAND_THUMBUP = "demand/thumbUp";


    /*.......................................BALANCEFLOW............................................*/

    /**
     * 充值记录 /api/balanceflow/list
     */
    public final static String BALANCEFLOW_LIST = "balanceflow/list";

    /*.......................................BALANCE............................................*/

    /**
     * 付款成功提交信息 /api/balance/pay
     */
    public final static String BALANCE_PAY = "balance/pay";


    /*.......................................CAPTCHA............................................*/

    /**
     * 验证码 /api/captcha/check
     */
    public final static String CAPTCHA_CHECK = "captcha/check";


    /*.......................................BROWSEHISTORY..................................*/

    /**
     * 我的足迹 /api/browsehistory/list
     */
    public final static String LIST_BROWSEHISTORY = "browsehistory/list";

    /**
     * 删除足迹 /api/browsehistory/delete
     */
    public final static String DELETE_BROWSEHISTORY = "browsehistory/delete";

    /**
     * 清空足迹 /api/browsehistory/deleteAll
     */
    public final static String DELETEALL_BROWSEHISTORY = "browsehistory/deleteAll";

    /*.......................................SHARE............................................*/

    /**
     * 分享需求单（积分增加的接口） /api/share/save
     */
    public final static String SHARE_DEMAND = "share/save";

    /**
     * 我的积分的分享列表 /api/share/list
     */
    public final static String SHARE_LIST = "share/list";

    /**
     * 获取分享总金额 /api/share/getShareTotalMoney
     */
    public final static String GET_SHARE_TOTAL_MONEY = "share/getShareTotalMoney";


    /*........................................HOME............................................*/

    /**
     * 获取首页轮播信息 /api/home/index
     */
    public final static String HOME_INDEX = "home/index";

    /*........................................TOKEN...........................................*/

    /**
     * 刷新token /api/token/refreshToken
     */
    public final static String TOKEN_REFRESHTOKEN = "token/refreshToken";

    /*........................................TYPE...........................................*/

    /**
     * 类型接口 /type/list
     */
    public final static String TYPE_LIST = "type/list";

    /*........................................SETTING...........................................*/

    /**
     * 获取米号表全局配置  /api/setting/getSetting
     */
    public final static String GET_SETTING = "setting/getSetting";

    /**
     * 获取消息号表发布全局配置  /api/setting/getReleaseConfig
     */
    public final static String GET_RELEASE_SETTING = "setting/getReleaseConfig";

    /*........................................MINE...........................................*/

    /**
     * 我的  /api/mine/index
     */
    public final static String MINE_INDEX = "mine/index";

    /*........................................ALIPAY...........................................*/

    /**
     * 获取支付宝签名  /api/alipay/getAlipaySign
     */
    public final static String GET_ALIPAYSIGN = "alipay/getAlipaySign";

    /*........................................WECHAT...........................................*/

    /**
     * 微信登录  /api/wx/login
     */
    public final static String WX_LOGIN = "wx/login";

    /**
     * 微信绑定 /api/wx/bind
     */
    public final static String WX_BIND = "wx/bind";

    /**
     * 获取微信签名 /api/wx/unifiedorder
     */
    public final static String WECHAT_UNIFIEDORDER = "wx/unifiedorder";

    /**
     * 微信解绑 /api/wx/unbind
     */
    public final static String WX_UNBIND = "wx/unbind";

    /*........................................USER...........................................*/

    /**
     * user/forgetPass 忘记密码
     */
    public final static String USER_FORGETPASS = "user/forgetPass";

    /**
     * user/login 手机登录,不需token验证
     */
    public final static String LOGIN = "user/login";

    /**
     * user/register 进行注册
     */
    public final static String USER_REGISTER = "user/register";

    /**
     * user/sendCode 发送验证码
     */
    public final static String USER_SENDCODE = "user/sendCode";

    /**
     * user/setPass 设置密码
     */
    public final static String USER_SETPASSWORD = "user/setPass";

    /**
     * user/bindPhone 绑定手机号
     */
    public final static String USER_BINDPHONE = "user/bindPhone";

    /**
     * user/resetPass 修改密码
     */
    public final static String USER_RESETPASSWORD = "user/resetPass";

    /**
     * 设置支付密码 /api/user/setPayPass
     */
    public final static String USER_SETPAYPASSWORD = "user/setPayPass";

    /**
     * 用户信息 /api/user/userInfo
     */
    public final static String USER_INFO = "user/userInfo";

    /**
     * 修改昵称 /api/user/modifyNickname
     */
    public final static String USER_MODIFYNICKNAME = "user/modifyNickname";

    /**
     * 修改头像 加了个formData  /api/user/avatar
     */
    public final static String USER_AVATAR = "user/avatar";

    /**
     * 修改简介 加了个formData  /api/user/modifySign
     */
    public final static String USER_MODIFY_SIGN = "user/modifySign";

    /**
     * 获取用户余额明细 /api/user/findTotalMoney
     */
    public final static String USER_FINDTOTALMONEY = "user/findTotalMoney";

    /**
     * 兑换米号 /api/user/signin
     */
    public final static String USER_SIGININ = "user/signin";

    /*........................................WITHDRAWAL...........................................*/

    /**
     * 申请提现 /api/withdrawal/operation
     */
    public final static String WITHDRAWAL_OPERATION = "withdrawal/operation";

    /**
     * 查看提现记录 /api/withdrawal/check
     */
    public final static String WITHDRAWAL_CHECK = "withdrawal/check";

    /**
     * 提现详情 /api/withdrawal/detail
     */
    public final static String WITHDRAWAL_DETAIL = "withdrawal/detail";

    /**
     * 取消提现
     */
    public final static String WITHDRAWAL_CANCEL = "withdrawal/cancel";




    /*........................................ACTIVITY...........................................*/

    /**
     * 活动详情 /api/activity/detail
     */
    public final static String ACTIVITY_DETAIL = "activity/detail";








}
