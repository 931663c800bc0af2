/*
 * Shows another user's profile and lets the viewer move through a list of users, held by the
 * application, by swiping with a slide animation. onCreate picks the target from the intent
 * extras, the saved state or the application's user-name list at position. It shows a cached
 * UserInfoOther at once when one exists and otherwise asks the server for core info. Each request
 * carries a string request id, and updateActivity matches that id to decide how to handle the
 * reply. showCoreInfo and showExternalInfo render otherUserInfo into the views, and a swipe clears
 * that object and the views before the next user is loaded when the animation ends. Opening the
 * contact panel queries a gift setting whose reply decides which rows appear; the phone row leads
 * to a confirm dialog that sends a gift.
 */
package cn.dorsaria.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.basic.RequestCallback;
import cn.dorsaria.tools.DistanceUtil;

import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.base.enums.Age;
import com.zenbelor.dorsaria.pojo.base.enums.Blood;
import com.zenbelor.dorsaria.pojo.base.enums.Car;
import com.zenbelor.dorsaria.pojo.base.enums.Constellation;
import com.zenbelor.dorsaria.pojo.base.enums.Education;
import com.zenbelor.dorsaria.pojo.base.enums.Food;
import com.zenbelor.dorsaria.pojo.base.enums.GiftCategory;
import com.zenbelor.dorsaria.pojo.base.enums.Height;
import com.zenbelor.dorsaria.pojo.base.enums.Hobby;
import com.zenbelor.dorsaria.pojo.base.enums.House;
import com.zenbelor.dorsaria.pojo.base.enums.Income;
import com.zenbelor.dorsaria.pojo.base.enums.Marry;
import com.zenbelor.dorsaria.pojo.base.enums.Nation;
import com.zenbelor.dorsaria.pojo.base.enums.Profession;
import com.zenbelor.dorsaria.pojo.base.enums.Religion;
import com.zenbelor.dorsaria.pojo.base.enums.Sport;
import com.zenbelor.dorsaria.pojo.base.enums.Weight;
import com.zenbelor.dorsaria.pojo.gift.model.Gift;
import com.zenbelor.dorsaria.pojo.gift.model.GiftSetting;
import com.zenbelor.dorsaria.pojo.gift.model.SendGiftCondition;
import com.zenbelor.dorsaria.pojo.gift.requests.QueryGiftSettingRequest;
import com.zenbelor.dorsaria.pojo.gift.requests.SendGiftRequest;
import com.zenbelor.dorsaria.pojo.gift.responses.QueryGiftSettingResponse;
import com.zenbelor.dorsaria.pojo.gift.responses.SendGiftResponse;
import com.zenbelor.dorsaria.pojo.message.model.FeeMessage;
import com.zenbelor.dorsaria.pojo.relation.requests.AddDorsariaAttentionRequest;
import com.zenbelor.dorsaria.pojo.relation.requests.AddDorsariaBlacklistRequest;
import com.zenbelor.dorsaria.pojo.relation.responses.AddDorsariaAttentionResponse;
import com.zenbelor.dorsaria.pojo.relation.responses.AddDorsariaBlacklistResponse;
import com.zenbelor.dorsaria.pojo.user.model.DorsariaUserExternalInfo;
import com.zenbelor.dorsaria.pojo.user.model.DorsariaUserFriendCondition;
import com.zenbelor.dorsaria.pojo.user.model.UserCoreInfo;
import com.zenbelor.dorsaria.pojo.user.requests.AddComplainRequest;
import com.zenbelor.dorsaria.pojo.user.requests.QueryDorsariaUserCoreInfoRequest;
import com.zenbelor.dorsaria.pojo.user.requests.QueryDorsariaUserExternalInfoRequest;
import com.zenbelor.dorsaria.pojo.user.requests.SendLookingInfoRequest;
import com.zenbelor.dorsaria.pojo.user.responses.AddComplainResponse;
import com.zenbelor.dorsaria.pojo.user.model.DorsariaUserCoreInfo;
import com.zenbelor.dorsaria.pojo.user.responses.QueryDorsariaUserCoreInfoResponse;
import com.zenbelor.dorsaria.pojo.user.responses.QueryDorsariaUserExternalInfoResponse;
import com.zenbelor.dorsaria.pojo.user.responses.SendLookingInfoResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppDatabaseManager;
import unnamed.GiftApi;
import unnamed.LogUtils;
import unnamed.PanelCallback;
import unnamed.RequestCode;
import unnamed.SwipeGestureListener;
import unnamed.UserApi;
import unnamed.UserInfoOther;
import unnamed.UserMsgDetailData;
import unnamed.UserProfileStats;
import unnamed.UserRelationApi;

/**
 * The fields below hold the page state. otherUserInfo, username and position together name the
 * user on screen and are changed together by onCreate, showCoreInfo and the page-switch listener,
 * while the view fields are bound once in onCreate.
 */
public class PersonalDetailActivity extends BasicActivity implements PanelCallback, View.OnTouchListener {

    private static final String LOG_TAG = LogUtils
            .makeLogTag(PersonalDetailActivity.class);

    /**
     * Filled by showCoreInfo from otherUserInfo. clearUserViews blanks them on a swipe, distance
     * to "" and the signature to "一".
     */
    private TextView charmView, distanceView, selfSignView;

    /**
     * Album block: setAlbumPhotos shows or hides the three slots, and a click on the block opens
     * PhotoOtherActivity for the current username.
     */
    private RelativeLayout photoLayout;
    private ImageView photoView1, photoView2, photoView3;
    private TextView confessionView, areaView;

    /**
     * getMoreLayout is the collapsed "more" row and moreLayout the expanded detail block.
     * updateActivity also reads moreLayout's visibility to drop detail replies that arrive after
     * the user was switched.
     */
    private RelativeLayout getMoreLayout;
    private LinearLayout moreLayout;
    /**
     * Detail and friend-condition views. Only showExternalInfo writes them, after
     * requestExternalInfo's reply (id "2") arrives.
     */
    private TextView heightView, weightView, nationView, educationView,
            bloodView, birthdayView, incomeView, constellationView,
            professionView, isMarryView, hasHouseView, hasCarView,
            religionView, hobbyView, favorSportView, favorFoodView,
            conditionHeightView, conditionAreaView, conditionEducationView,
            conditionMarryView;

    /**
     * Action rows at the bottom of the page. sendBlackLayout is hidden by clearUserViews and made
     * visible again by showCoreInfo, so the blacklist row only shows while a user is loaded.
     */
    private RelativeLayout likeMeLayout, presentLayout, chatLayout,
            sendBlackLayout;

    /**
     * Turns the stored province and city ids into display names for the area and the
     * friend-condition area.
     */
    AppDatabaseManager dbHelper;
    /**
     * myLatitude and myLongitude are a snapshot taken once in onCreate. userLatitude and
     * userLongitude come from each loaded user, so distances do not follow the viewer's later
     * moves.
     */
    private Double myLatitude, myLongitude, userLatitude, userLongitude;
    /**
     * Boxed values of the shown user. In showCoreInfo sex 1 selects the male icon and wording, and
     * a non-null, non-zero isOnline selects the online icon.
     */
    private Integer sex, isOnline;
    /**
     * Attached to scrollView. It gets swipeDistance and swipeThreshold as values at construction
     * time.
     */
    private SwipeGestureListener gestureListener;

    // 主布局
    private ViewGroup allView;
    // 滚动布局
    private ViewGroup scrollView;
    // 触屏滑动距离
    private int swipeDistance;
    // 图片地址对应的视图
    public Map<String, View> photoViews;
    // 返回按钮
    private Button backButton;
    /**
     * Contact panel: getTouchButton toggles getTouchPanel, and the phone and message rows with
     * their divider lines are shown or hidden by the gift-setting reply.
     */
    private Button getTouchButton;
    private LinearLayout getTouchPanel;
    private LinearLayout telephoneLayout;
    private ImageView telephoneLine;
    private LinearLayout sendPhoneMsgLayout;
    private ImageView sendPhoneMsgLine;
    private LinearLayout sendPresentLayout;
    private LinearLayout sendInviteLayout;

    /**
     * Header views filled by showCoreInfo; headView also opens the large head image on click.
     */
    private ImageView headView;
    private TextView nickNameView;
    private ImageView onlineView;

    private LinearLayout bindLayout;
    private ImageView sexView;
    private TextView ageView;
    private ImageView mobileView;
    private ImageView sinaView;
    private ImageView qqView;

    /**
     * Start empty. onCreate may replace username from the extras, saved state or list, and
     * showCoreInfo then resets both from the loaded user.
     */
    private String username = "";
    private String nickname = "";

    // 头像地址
    private String headUrl = "";

    /**
     * Passed with swipeDistance to SwipeGestureListener in onCreate; changing it later has no
     * effect on the listener already built.
     */
    private int swipeThreshold = 200;

    // 滑动位置
    private int position = 0;

    private List<UserCoreInfo> userCoreInfoList = null;
    /**
     * Filled by the gift-setting response (id "7"); showGetPhoneDialog and its confirm dialog read
     * it.
     */
    private GiftSetting giftSetting = null;

    // 是否显示联系面板
    private boolean panelShown = false;

    /**
     * Read once in onCreate; the attention reply (id "4") uses its attention count as the base for
     * the incremented value.
     */
    private UserProfileStats sysParam = null;

    // 用户列表
    private List<String> userNameList = null;

    // 该行对应的用户数据
    private UserInfoOther otherUserInfo = null;

    /**
     * All views are bound before the target is resolved, because showCoreInfo can run inside this
     * method when cached data exists, and it writes to nearly every view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(LOG_TAG, "onCreate()...");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_detail_page);
        // The application object is cast to BasicApplication here and throughout, so the app must
        // be configured with that class.
        sysParam = ((BasicApplication) getApplication()).getSysParam();
        photoViews = new HashMap<String, View>();
        dbHelper = ((BasicApplication) getApplication())
                .getDataBaseOpInstance();
        // The viewer's location is read once; every distance shown on this page is measured from
        // this point.
        myLatitude = ((BasicApplication) getApplication()).GetCurLocation().getLatitude();
        myLongitude = ((BasicApplication) getApplication()).GetCurLocation().getLongitude();
        backButton = (Button) findViewById(R.id.pdpBtnBack);
        // Each clickable view gets its own ClickHandler instance, and the handler decides what to
        // do by comparing the clicked view with the fields.
        backButton.setOnClickListener(new ClickHandler());
        getTouchButton = (Button) findViewById(R.id.pdpBtnGetTouch);
        getTouchButton.setOnClickListener(new ClickHandler());
        getTouchPanel = (LinearLayout) findViewById(R.id.pdpLlGetTouch);
        telephoneLayout = (LinearLayout) findViewById(R.id.pdpLlGetTelephoneNo);
        telephoneLayout.setOnClickListener(new ClickHandler());
        telephoneLine = (ImageView) findViewById(R.id.pdpIvGetTelephoneNoLine);
        sendPhoneMsgLayout = (LinearLayout) findViewById(R.id.pdpLlSendPhoneMsg);
        sendPhoneMsgLayout.setOnClickListener(new ClickHandler());
        sendPhoneMsgLine = (ImageView) findViewById(R.id.pdpIvSendPhoneMsgLine);
        sendPresentLayout = (LinearLayout) findViewById(R.id.pdpLlSendPresent);
        sendPresentLayout.setOnClickListener(new ClickHandler());
        sendInviteLayout = (LinearLayout) findViewById(R.id.pdpLlSendInvite);
        sendInviteLayout.setOnClickListener(new ClickHandler());
        headView = (ImageView) findViewById(R.id.pdpIvHead);
        // Placeholder until showCoreInfo sets the real head image or the default head.
        headView.setImageResource(R.drawable.person_photo_add);
        headView.setOnClickListener(new ClickHandler());
        nickNameView = (TextView) findViewById(R.id.pdpTvNickName);
        onlineView = (ImageView) findViewById(R.id.pdpIvIsOnline);
        bindLayout = (LinearLayout) findViewById(R.id.pdpLlBind);
        sexView = (ImageView) findViewById(R.id.pdpIvSex);
        ageView = (TextView) findViewById(R.id.pdpTvAge);
        mobileView = (ImageView) findViewById(R.id.pdpIvMobile);
        sinaView = (ImageView) findViewById(R.id.pdpIvWeiBoSina);
        qqView = (ImageView) findViewById(R.id.pdpIvWeiBoQq);
        charmView = (TextView) findViewById(R.id.pdpTvCharm);
        distanceView = (TextView) findViewById(R.id.pdpTvDistance);
        selfSignView = (TextView) findViewById(R.id.pdpTvSelfSign);

        photoLayout = (RelativeLayout) findViewById(R.id.pdpRlPhoto);
        photoLayout.setOnClickListener(new ClickHandler());
        photoView1 = (ImageView) findViewById(R.id.pdpIvPhoto1);
        photoView2 = (ImageView) findViewById(R.id.pdpIvPhoto2);
        photoView3 = (ImageView) findViewById(R.id.pdpIvPhoto3);
        confessionView = (TextView) findViewById(R.id.pdpTvConfession);
        areaView = (TextView) findViewById(R.id.pdpTvArea);

        getMoreLayout = (RelativeLayout) findViewById(R.id.pdpRlGetMore);
        getMoreLayout.setOnClickListener(new ClickHandler());
        moreLayout = (LinearLayout) findViewById(R.id.pdpLlMore);

        heightView = (TextView) findViewById(R.id.pdpTvHeight);
        weightView = (TextView) findViewById(R.id.pdpTvWeight);
        nationView = (TextView) findViewById(R.id.pdpTvNation);
        educationView = (TextView) findViewById(R.id.pdpTvEducation);
        bloodView = (TextView) findViewById(R.id.pdpTvBlood);
        birthdayView = (TextView) findViewById(R.id.pdpTvBirthday);
        incomeView = (TextView) findViewById(R.id.pdpTvIncome);
        constellationView = (TextView) findViewById(R.id.pdpTvConstellation);
        professionView = (TextView) findViewById(R.id.pdpTvProfession);
        isMarryView = (TextView) findViewById(R.id.pdpTvIsMarry);
        hasHouseView = (TextView) findViewById(R.id.pdpTvIsHasHouse);
        hasCarView = (TextView) findViewById(R.id.pdpTvIsHasCar);
        religionView = (TextView) findViewById(R.id.pdpTvReligion);
        hobbyView = (TextView) findViewById(R.id.pdpTvHobby);
        favorSportView = (TextView) findViewById(R.id.pdpTvFavorSport);
        favorFoodView = (TextView) findViewById(R.id.pdpTvFavorFood);
        conditionHeightView = (TextView) findViewById(R.id.pdpTvConditionHeight);
        conditionAreaView = (TextView) findViewById(R.id.pdpTvConditionArea);
        conditionEducationView = (TextView) findViewById(R.id.pdpTvConditionEducation);
        conditionMarryView = (TextView) findViewById(R.id.pdpTvConditionMarry);
        likeMeLayout = (RelativeLayout) findViewById(R.id.pdpRlLikeMe);
        likeMeLayout.setOnClickListener(new ClickHandler());
        presentLayout = (RelativeLayout) findViewById(R.id.pdpRlPresent);
        presentLayout.setOnClickListener(new ClickHandler());
        chatLayout = (RelativeLayout) findViewById(R.id.pdpRlChat);
        chatLayout.setOnClickListener(new ClickHandler());
        sendBlackLayout = (RelativeLayout) findViewById(R.id.pdpRlSendBlack);
        sendBlackLayout.setOnClickListener(new ClickHandler());
        // setSwipeDistance must run before the SwipeGestureListener is built on the lines below.
        // swipeDistance is an int passed by value at construction, so later changes to the field
        // never reach the listener.
        setSwipeDistance();
        allView = (ViewGroup) findViewById(R.id.pdpLlAll);
        gestureListener = new SwipeGestureListener(this, swipeDistance,
                swipeThreshold);
        scrollView = (ViewGroup) findViewById(R.id.pdpSvGes);
        scrollView.setOnTouchListener(gestureListener);
        // Extras take precedence. The saved state is read only when the intent has no extras,
        // restoring the "pos" and "username" keys written by onSaveInstanceState.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null && savedInstanceState != null) {
            position = savedInstanceState.getInt("pos");
            username = savedInstanceState.getString("username");
        } else if (bundle != null) {
            position = bundle.getInt("pos");
            username = bundle.getString("username");
        }
        // 用户姓名为空时，从已选择的用户列表中取当前用户
        if (username == null || username.equals("")) {
            userNameList = ((BasicApplication) getApplication())
                    .GetUserNameList();
            if (userNameList != null && userNameList.size() > 0) {
                if (position < userNameList.size()) {
                    username = userNameList.get(position);
                    // 如果用户信息已经在UserInfoOther列表中
                    List<UserInfoOther> listUserInfoOther = ((BasicApplication) getApplication())
                            .GetUserInfoOtherList();
                    if (listUserInfoOther != null
                            && listUserInfoOther.size() > 0) {
                        // Linear search of the application's cache by user name; the first match
                        // is shown at once and the search stops.
                        for (int i = 0; i < listUserInfoOther.size(); i++) {
                            if (username
                                    .equals(listUserInfoOther.get(i).getUserName())) {
                                otherUserInfo = listUserInfoOther.get(i);
                                showCoreInfo();
                                break;
                            }
                        }
                    }
                    // On a cache hit core info is already on screen, so only the looking-info
                    // request (id "3") is sent. On a miss an empty UserInfoOther is created first,
                    // because the id "1" handler in updateActivity returns early when
                    // otherUserInfo is null.
                    if (otherUserInfo != null) {
                        requestLookingInfo();
                    } else {
                        if (otherUserInfo == null) {
                            otherUserInfo = new UserInfoOther();
                        }
                        requestCoreInfo();
                    }
                }
            }
        } else {
            ((BasicApplication) getApplication()).SetUserNameList(null);
            ((BasicApplication) getApplication()).SetUserInfoOtherList(null);
            otherUserInfo = new UserInfoOther();
            requestCoreInfo();
        }
    }

    // 按屏幕宽度设置滑动距离
    private void setSwipeDistance() {
        // Width picks the swipe distance: 240 gives 80, 480 gives 150 and 720 gives 200. Widths
        // that match none of the branches leave the field at its current value, 0 on a fresh
        // activity.
        int width = this.getScreenWidth();
        if (width >= 240 && width <= 320) {
            swipeDistance = 80;
        } else if (width == 320) {
            swipeDistance = 110;
        } else if (width == 480) {
            swipeDistance = 150;
        } else if (width > 480) {
            swipeDistance = 200;
        }
    }

    // 返回当前用户数据，为空时关闭页面
    private UserInfoOther getUserInfoOrFinish() {
        // finish() does not end this method; null is still returned, so every caller must check
        // the result. Each call reads the field again, so repeated calls in one method see the
        // same object unless the field changes between them.
        if (otherUserInfo == null) {
            this.finish();
        }
        return otherUserInfo;
    }

    // 用户信息加载
    private void showCoreInfo() {
        // Renders the core fields of otherUserInfo. The blacklist entry is shown again here
        // because clearUserViews hides it during a swipe.
        sendBlackLayout.setVisibility(View.VISIBLE);
        if (getUserInfoOrFinish() != null) {
            username = getUserInfoOrFinish().getUserName();
            // 头像
            headUrl = getUserInfoOrFinish().getHeadUrl();
            // The head URL is registered in photoViews so onImageLoaded can place the file when it
            // arrives later. When AysLoadImage returns false, the default head drawable is set
            // instead.
            if (headUrl != null && headUrl.length() > 0) {
                photoViews.put(headUrl, headView);
                String path = ((BasicApplication) getApplication()).getCatchPath(false)
                        + ".DorsariaImg/serchpath/";
                if (!AysLoadImage(headView, path, headUrl)) {
                    headView.setImageResource(R.drawable.default_head);
                }
            } else {
                headView.setImageResource(R.drawable.default_head);
            }
            nickname = getUserInfoOrFinish().getNickName();
            nickNameView.setText(nickname);
            isOnline = getUserInfoOrFinish().getIsOnline();
            // Any non-null, non-zero value counts as online; for example, 2 selects the online
            // icon and null selects offline.
            if (isOnline != null && isOnline != 0) {
                onlineView.setImageResource(R.drawable.online);
            } else {
                onlineView.setImageResource(R.drawable.offline);
            }
            bindLayout.setVisibility(View.VISIBLE);
            sex = getUserInfoOrFinish().getSex();
            // Only sex 1 gets the male icon; every other value gets the female icon.
            if (sex == 1) {
                sexView.setImageResource(R.drawable.sex_man);
            } else {
                sexView.setImageResource(R.drawable.sex_woman);
            }
            ageView.setText(Age.valueof(getUserInfoOrFinish().getAge()).getDisplay()); // 年龄
            // The phone-verified flag and the two blog status fields each light their icon only
            // when equal to 1; any other value shows the unlit icon.
            if (getUserInfoOrFinish().getIsVerifyPhone() == 1) {
                mobileView.setImageResource(R.drawable.mobile);
            } else {
                mobileView.setImageResource(R.drawable.mobile_offline);
            }
            if (getUserInfoOrFinish().getSinaBlogStatus() == 1) {
                sinaView.setImageResource(R.drawable.light_sina);
            } else {
                sinaView.setImageResource(R.drawable.light_sina_no);
            }
            if (getUserInfoOrFinish().getQqBlogStatus() == 1) {
                qqView.setImageResource(R.drawable.light_qqweibo);
            } else {
                qqView.setImageResource(R.drawable.light_qqweibo_no);
            }
            charmView.setText("魅力  " + getUserInfoOrFinish().getCharm()); // 魅力值
            userLatitude = getUserInfoOrFinish().getLatitude();
            userLongitude = getUserInfoOrFinish().getLongitude();
            String strDistance = "";
            // Distance is shown only when both user coordinates are present. For example, sex 1
            // and a distance of 2.5 give "距离他2.5km", sex 2 gives "距离她2.5km", and a missing
            // coordinate gives "未知".
            if (userLatitude != null && userLongitude != null) {
                Double dDistance = DistanceUtil.getDistance(myLatitude,
                        myLongitude, userLatitude, userLongitude);
                if (sex != null) {
                    if (sex == 1) {
                        strDistance = "距离他" + dDistance.toString() + "km";
                    } else {
                        strDistance = "距离她" + dDistance.toString() + "km";
                    }
                } else {
                    strDistance = "距离" + dDistance.toString() + "km";
                }
            } else {
                strDistance = "未知";
            }
            distanceView.setText(strDistance);

            setTextOrDefault(selfSignView, getUserInfoOrFinish().getSelfSign()); // 个性签名
            // Album photos come as one ";"-separated string; setAlbumPhotos splits it and fills up
            // to three slots.
            setAlbumPhotos(getUserInfoOrFinish().getAlbum()); // 相册
            setTextOrDefault(confessionView, getUserInfoOrFinish().getConfession()); // 表白

            String strTmp = "";
            // Province and city ids become names. The city is added only after a non-empty
            // province, e.g. "X" and "Y" give "X Y". With no province the city is ignored, and
            // setTextOrDefault shows "一".
            String strProvince = dbHelper.FindForProvinceTbTB(getUserInfoOrFinish()
                    .getProvince());
            String strCity = dbHelper.FindCityNameByIdTB(getUserInfoOrFinish().getCity());
            if (strProvince != null && !strProvince.equals("")) {
                strTmp = strProvince;
                if (strCity != null && !strCity.equals("")) {
                    strTmp += " " + strCity;
                }
            }
            setTextOrDefault(areaView, strTmp); // 现居地
        }
    }

    // 用户的详细信息加载
    private void showExternalInfo() {
        // Each enum code is mapped to its display text, and setTextOrDefault turns null, empty or
        // "未知" into "一". When no user is loaded, only the later views are reset, the condition
        // views to "不限".
        if (getUserInfoOrFinish() != null) {
            setTextOrDefault(heightView,
                    Height.valueof(getUserInfoOrFinish().getHeight()).getDisplay()); // 身高
            setTextOrDefault(weightView,
                    Weight.valueof(getUserInfoOrFinish().getWeight()).getDisplay()); // 体重
            setTextOrDefault(nationView,
                    Nation.valueof(getUserInfoOrFinish().getNation()).getDisplay()); // 民族
            setTextOrDefault(educationView,
                    Education.valueof(getUserInfoOrFinish().getEducation()).getDisplay()); // 教育程度
            setTextOrDefault(bloodView,
                    Blood.valueof(getUserInfoOrFinish().getBlood()).getDisplay()); // 血型
            setTextOrDefault(birthdayView, getUserInfoOrFinish().getBirthday()); // 生日
            setTextOrDefault(incomeView,
                    Income.valueof(getUserInfoOrFinish().getIncome()).getDisplay()); // 年收入
            setTextOrDefault(constellationView,
                    Constellation.valueof(getUserInfoOrFinish().getConstellation())
                            .getDisplay()); // 星座
            setTextOrDefault(professionView,
                    Profession.valueof(getUserInfoOrFinish().getProfession()).getDisplay()); // 职业
            setTextOrDefault(isMarryView,
                    Marry.valueof(getUserInfoOrFinish().getIsMarry()).getDisplay()); // 婚否
            setTextOrDefault(hasHouseView,
                    House.valueof(getUserInfoOrFinish().getIsHasHouse()).getDisplay()); // 有房否

            setTextOrDefault(hasCarView, Car.valueof(getUserInfoOrFinish().getIsHasCar())
                    .getDisplay()); // 有车否
            setTextOrDefault(religionView,
                    Religion.valueof(getUserInfoOrFinish().getReligion()).getDisplay()); // 宗教信仰

            // Hobby, sport and food are ";"-separated id lists, expanded to names by joinTagNames
            // with type 0, 1 and 2 respectively.
            setTextOrDefault(hobbyView,
                    joinTagNames(0, getUserInfoOrFinish().getHobby())); // 兴趣爱好
            setTextOrDefault(favorSportView,
                    joinTagNames(1, getUserInfoOrFinish().getFavorSport())); // 喜欢的运动
            setTextOrDefault(favorFoodView,
                    joinTagNames(2, getUserInfoOrFinish().getFavorFood())); // 喜欢吃的食物

            String strTmp = "";
            String strStartHeight = Height.valueof(
                    getUserInfoOrFinish().getConditionStartHeight()).getDisplay();
            String strEndHeight = Height.valueof(
                    getUserInfoOrFinish().getConditionEndHeight()).getDisplay();
            // Both bounds unknown give "不限". Otherwise an unknown bound becomes "不限" and the two
            // are joined with "一"; for example a known start S and an unknown end give "S一不限".
            if (strStartHeight.equals("未知") && strEndHeight.equals("未知")) {
                conditionHeightView.setText("不限");
            } else {
                if (strStartHeight.equals("未知")) {
                    strStartHeight = "不限";
                }
                if (strEndHeight.equals("未知")) {
                    strEndHeight = "不限";
                }
                setTextOrDefault(conditionHeightView, strStartHeight + "一"
                        + strEndHeight);
            }

            String strProvince = dbHelper.FindForProvinceTbTB(getUserInfoOrFinish()
                    .getConditionProvince());
            String strCity = dbHelper.FindCityNameByIdTB(getUserInfoOrFinish()
                    .getConditionCity());
            if (strProvince != null && !strProvince.equals("")) {
                strTmp = strProvince;
                if (strCity != null && !strCity.equals("")) {
                    strTmp += " " + strCity;
                }
            }
            // An empty result or a name of "未知" from the database means no area was set, so "不限"
            // is shown instead of setTextOrDefault's "一".
            if (strTmp == null || strTmp.equals("") || strTmp.equals("未知")) {
                strTmp = "不限";
            }
            setTextOrDefault(conditionAreaView, strTmp); // 条件目标地域

            // Education and marriage conditions use the same rule: "未知" or empty becomes "不限".
            strTmp = Education
                    .valueof(getUserInfoOrFinish().getConditionEducation()).getDisplay();
            if (strTmp == null || strTmp.equals("") || strTmp.equals("未知")) {
                strTmp = "不限";
            }
            setTextOrDefault(conditionEducationView, strTmp); // 条件目标学历

            strTmp = Marry.valueof(getUserInfoOrFinish().getConditionMarry()).getDisplay();
            if (strTmp == null || strTmp.equals("") || strTmp.equals("未知")) {
                strTmp = "不限";
            }
            setTextOrDefault(conditionMarryView, strTmp); // 条件目标婚姻
        } else {
            setTextOrDefault(professionView, ""); // 职业
            setTextOrDefault(isMarryView, ""); // 婚否
            setTextOrDefault(hasHouseView, ""); // 有房否
            setTextOrDefault(hasCarView, ""); // 有车否
            setTextOrDefault(religionView, ""); // 宗教信仰
            setTextOrDefault(hobbyView, ""); // 兴趣爱好
            setTextOrDefault(favorSportView, ""); // 喜欢的运动
            setTextOrDefault(favorFoodView, ""); // 喜欢吃的食物
            setTextOrDefault(conditionHeightView, "不限"); // 条件目标身高
            setTextOrDefault(conditionAreaView, "不限"); // 条件目标地域
            setTextOrDefault(conditionEducationView, "不限"); // 条件目标学历
            setTextOrDefault(conditionMarryView, "不限"); // 条件目标婚姻
        }
    }

    // 用户切换
    private boolean switchUser(boolean isLeft) {
        // isLeft true moves to the next user and false to the previous one. For example, with 3
        // users at position 2, a left swipe returns false and shows the last-user toast; with a
        // one-user list no toast is shown; with no list every swipe returns false.
        boolean isSwitch = true;
        if (userNameList != null) {
            if (!isLeft) {
                if (position > 0) {
                    position--;
                } else {
                    isSwitch = false;
                    if (userNameList.size() > 1) {
                        Toast.makeText(this, "已经是第一个用户了",
                                Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                if (position < userNameList.size() - 1) {
                    position++;
                } else {
                    isSwitch = false;
                    if (userNameList.size() > 1) {
                        Toast.makeText(this, "已经是最后一个用户了",
                                Toast.LENGTH_LONG).show();
                    }
                }
            }
        } else {
            isSwitch = false;
        }
        return isSwitch;
    }

    // 页面切换的动画效果
    @Override
    public void applyRotation(boolean isLeft) {
        // The page slides in from two screen widths to the right (next user) or to the left
        // (previous user) over 1000 ms with overshoot. clearUserViews wipes the old user's data
        // at once, and the new user's data is only fetched when the animation ends.
        if (switchUser(isLeft)) {
            // Only runs when switchUser has already moved position, so the listener and the later
            // load use the new index.
            AnimationSet animSet = new AnimationSet(false);

            int startX, endX;
            if (isLeft) {
                // Example: on a 480-pixel-wide screen the next user slides from x = 960 and the
                // previous user from x = -960, both to 0.
                startX = this.getScreenWidth() * 2;
                endX = 0;
            } else {
                startX = this.getScreenWidth() * -2;
                endX = 0;
            }

            TranslateAnimation anim = new TranslateAnimation(startX, endX, 0,
                    0);
            anim.setDuration(1000);
            anim.setInterpolator(this, android.R.anim.overshoot_interpolator);
            animSet.addAnimation(anim);
            // The listener loads the user at the activity's position field when the animation
            // ends; that field already holds the new index.
            anim.setAnimationListener(new PageChangeListener(position));
            allView.startAnimation(animSet);
            // Runs right after the animation starts, so the old user's data disappears at once
            // while the page slides.
            clearUserViews();
        }
    }

    /**
     * Setting otherUserInfo to null makes updateActivity drop late core and detail replies for the
     * old user. Clearing photoViews stops late image downloads from landing in the views, and
     * collapsing the "more" block makes late id "2" replies fail their visibility check.
     */
    private void clearUserViews() {
        otherUserInfo = null;
        photoViews.clear();
        nickNameView.setText("");
        sendBlackLayout.setVisibility(View.GONE);
        headView.setImageResource(R.drawable.default_head);
        onlineView.setImageResource(R.drawable.offline);
        bindLayout.setVisibility(View.GONE);
        ageView.setText("");
        distanceView.setText("");
        photoLayout.setVisibility(View.GONE);
        selfSignView.setText("一");
        confessionView.setText("一");
        areaView.setText("一");
        getMoreLayout.setVisibility(View.VISIBLE);
        moreLayout.setVisibility(View.GONE);
    }

    // 监听页面切换的变化，并加载对应的数据
    private final class PageChangeListener implements Animation.AnimationListener {

        private PageChangeListener(int position) {
        }

        /**
         * Reads the user list from the application again, then follows the same cache-or-request
         * steps as onCreate. The stale-reply checks in updateActivity rely on the fresh
         * UserInfoOther and username set here.
         */
        @Override
        public void onAnimationEnd(Animation animation) {
            userNameList = ((BasicApplication) getApplication()).GetUserNameList();
            if (userNameList != null && userNameList.size() > 0) {
                if (position < userNameList.size()) {
                    username = userNameList.get(position);
                    List<UserInfoOther> listUserInfoOther = ((BasicApplication) getApplication())
                            .GetUserInfoOtherList();
                    if (listUserInfoOther != null
                            && listUserInfoOther.size() > 0) {
                        for (int i = 0; i < listUserInfoOther.size(); i++) {
                            // A cached entry is matched by user name; a hit is shown at once and
                            // only the looking-info request follows.
                            if (listUserInfoOther.get(i).getUserName()
                                    .equals(username)) {
                                otherUserInfo = listUserInfoOther.get(i);
                                showCoreInfo();
                                break;
                            }
                        }
                    }
                    if (otherUserInfo != null) {
                        requestLookingInfo();
                    } else {
                        if (otherUserInfo == null) {
                            otherUserInfo = new UserInfoOther();
                        }
                        requestCoreInfo();
                    }
                }
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }
    }

    // 提示获取电话的条件，确认后送礼物
    private void showGetPhoneDialog() {
        // Reads giftSetting, which is filled only by the gift-setting reply (id "7"). The cost is
        // the gift count times the price of the gift whose id matches, e.g. 3 gifts at 10 give 30.
        // With no matching gift, the name stays empty and the cost stays 0.
        int nGiftCount = giftSetting.getGiftCount();
        Long lGiftId = giftSetting.getGiftId();
        String strGiftName = "";
        int nUMoneyAll = 0;
        List<Gift> listGift = giftSetting.getGifts();
        if (listGift != null) {
            Gift pGift;
            for (int i = 0; i < listGift.size(); i++) {
                pGift = listGift.get(i);
                if (pGift != null) {
                    if (pGift.getId() == lGiftId) {
                        strGiftName = pGift.getName();
                        nUMoneyAll = nGiftCount * pGift.getUcoin();
                        break;
                    }
                }
            }
        }
        // Message lines: the required gift count and name, the coin cost, then the confirmation
        // question.
        String strMessage = "Ta设置了获取电话的条件：" + "\n" + "送Ta " + nGiftCount + "个"
                + "《" + strGiftName + "》" + "\n" + "需要消耗" + nUMoneyAll + "个U币！"
                + "\n" + "你确定要送Ta吗？";
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(strMessage);
        builder.setTitle("提示");
        builder.setPositiveButton("确认",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Sends exactly one condition that repeats the setting's gift id and
                        // count, with charm 0, special 1, empty content and isPhone 0. The dialog
                        // confirms before anything is sent.
                        List<SendGiftCondition> listSendGiftConditions = new ArrayList<SendGiftCondition>();
                        SendGiftCondition pSendGiftCondition = new SendGiftCondition();
                        pSendGiftCondition.setGiftId(giftSetting.getGiftId());
                        pSendGiftCondition.setCharm(0);
                        pSendGiftCondition
                                .setGiftCount(giftSetting.getGiftCount());
                        pSendGiftCondition.setSpecial(1);
                        pSendGiftCondition.setContent("");
                        pSendGiftCondition.setIsPhone(0);
                        listSendGiftConditions.add(pSendGiftCondition);
                        sendGift(listSendGiftConditions);
                    }
                }).setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();

    }

    // 点击事件处理
    class ClickHandler implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Every branch except getTouchButton, which returns early, falls through to the end of
            // this method and hides the contact panel.
            if (v == backButton) {
                finish();
            } else if (v == getTouchButton) {
                // Toggles the contact panel. Opening it also queries the gift setting, and that
                // reply decides whether the phone and message rows are visible.
                if (panelShown) {
                    getTouchPanel.setVisibility(View.GONE);
                    panelShown = false;
                } else {
                    getTouchPanel.setVisibility(View.VISIBLE);
                    panelShown = true;
                    queryGiftSetting();
                }
                return;
            } else if (v == telephoneLayout) {
                // Shows the confirm dialog built from the last gift-setting reply.
                showGetPhoneDialog();
            } else if (v == sendPhoneMsgLayout) {
                Intent intent = new Intent(PersonalDetailActivity.this,
                        SendPhoneMsgActivity.class);
                Bundle bundle = new Bundle();
                // The next three rows pass the current username under "targetusername"; the
                // present page also gets "pagetype" so it knows which page opened it.
                bundle.putString("targetusername", username);
                intent.putExtras(bundle);
                startActivity(intent);
            } else if (v == sendPresentLayout) {
                Intent intent = new Intent(PersonalDetailActivity.this,
                        PresentPageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("targetusername", username);
                bundle.putString("pagetype", "PersonalDetailActivity");
                intent.putExtras(bundle);
                startActivity(intent);
            } else if (v == sendInviteLayout) {
                Intent intent = new Intent(PersonalDetailActivity.this,
                        InviteEditActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("targetusername", username);
                intent.putExtras(bundle);
                startActivity(intent);
            } else if (v == headView) {
                Intent intent = new Intent(PersonalDetailActivity.this,
                        HeadBigActivity.class);
                Bundle bundle = new Bundle();
                // The head URL goes under the key "headulr"; whatever reads this extra must use
                // that exact key.
                bundle.putString("headulr", headUrl);
                intent.putExtras(bundle);
                startActivity(intent);
            } else if (v == photoLayout) {
                Intent intent = new Intent(PersonalDetailActivity.this,
                        PhotoOtherActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("username", username);
                bundle.putString("nickname", nickname);
                intent.putExtras(bundle);
                startActivity(intent);
            } else if (v == getMoreLayout) {
                // Expanding the detail block and then requesting details is the order the id "2"
                // handler needs, since it drops replies while moreLayout is not visible.
                getMoreLayout.setVisibility(View.GONE);
                moreLayout.setVisibility(View.VISIBLE);
                requestExternalInfo();
            } else if (v == likeMeLayout) {
                // 点击关注时提示关注
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        PersonalDetailActivity.this);
                builder.setMessage("确定要关注对方吗？");
                builder.setTitle("提示");
                builder.setPositiveButton("确认",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                addAttention();
                            }
                        }).setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        }).show();
            } else if (v == presentLayout) {
                // This row checks that a username is present before opening the present page; the
                // panel's present row does not check.
                if (username.length() > 0) {
                    Intent intent = new Intent(PersonalDetailActivity.this,
                            PresentPageActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("targetusername", username);
                    bundle.putString("pagetype", "PersonalDetailActivity");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            } else if (v == chatLayout) {
                Intent intent = new Intent(PersonalDetailActivity.this,
                        MessageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isUnRead", false);
                bundle.putString("username", username);
                bundle.putString("headurl", headUrl);
                bundle.putString("nickname", nickname);
                intent.putExtras(bundle);
                startActivity(intent);
                // Finishing after starting the chat removes this page from the back stack, so
                // leaving the chat does not return here.
                finish();
            } else if (v == sendBlackLayout) {
                showBlacklistDialog();
            }
            // Shared ending for the remaining branches: hide the contact panel and reset its flag.
            getTouchPanel.setVisibility(View.GONE);
            panelShown = false;
        }
    }

    // 拉黑或举报的选择对话框
    private void showBlacklistDialog() {
        // Item 0 adds the user to the blacklist and item 1 files a complaint; both close the
        // dialog afterwards.
        String[] strItem = {"加入黑名单", "举报并拉黑"};
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setItems(strItem, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:// addBlacklist
                                addBlacklist();
                                dialog.dismiss();
                                break;
                            case 1:// 举报
                                addComplain();
                                dialog.dismiss();
                                break;
                            default:
                                dialog.dismiss();
                                break;
                        }
                    }
                }).setNegativeButton("取消", null).show();
    }

    // 请求用户的核心资料
    private boolean requestCoreInfo() {
        // Every request method fills the same header of session id, request id, client id and
        // client version. The request id string ("1" here) must match the branch in updateActivity
        // that handles the reply.
        QueryDorsariaUserCoreInfoRequest pRequest = new QueryDorsariaUserCoreInfoRequest();
        pRequest.setSessionId(((BasicApplication) getApplication())
                .getUserInfoMy().getSessionId());
        pRequest.setRequestId("1");
        pRequest.setClientId(((BasicApplication) getApplication()).getClientId());
        pRequest.setClientVersion(((BasicApplication) getApplication()).getVersion());
        pRequest.setTargetUsername(username);
        // The callback receives the request object passed as the last argument and casts it back
        // before calling the API. No loading indicator is started for this request.
        boolean result = request(RequestCode.BASIC_INFO_ID,
                "cn.dorsaria.action.PersonalDetail",
                new RequestCallback() {
                    @Override
                    public Object doRequest(Object req) {
                        UserApi userStub = new UserApi();
                        QueryDorsariaUserCoreInfoResponse pResponse = userStub.doQueryDorsariaUserCoreInfo((QueryDorsariaUserCoreInfoRequest) req);
                        return pResponse;
                    }
                }, pRequest);
        return result;
    }

    // 请求用户的详细资料
    private boolean requestExternalInfo() {
        QueryDorsariaUserExternalInfoRequest pRequest = new QueryDorsariaUserExternalInfoRequest();
        pRequest.setSessionId(((BasicApplication) getApplication())
                .getUserInfoMy().getSessionId());
        // Request id "2"; the reply is handled only while the "more" block is still expanded.
        pRequest.setRequestId("2");
        pRequest.setClientId(((BasicApplication) getApplication()).getClientId());
        pRequest.setClientVersion(((BasicApplication) getApplication()).getVersion());
        pRequest.setTargetUsername(username);
        boolean result = request(RequestCode.BASIC_INFO_ID,
                "cn.dorsaria.action.PersonalDetail",
                new RequestCallback() {
                    @Override
                    public Object doRequest(Object req) {
                        UserApi userStub = new UserApi();
                        QueryDorsariaUserExternalInfoResponse pResponse = userStub
                                .doQueryDorsariaUserExternalInfo((QueryDorsariaUserExternalInfoRequest) req);
                        return pResponse;
                    }
                }, pRequest);
        return result;
    }

    // 发送用户的浏览信息
    private boolean requestLookingInfo() {
        SendLookingInfoRequest pRequest = new SendLookingInfoRequest();
        pRequest.setSessionId(((BasicApplication) getApplication())
                .getUserInfoMy().getSessionId());
        // Request id "3". updateActivity has no success branch for it, so a successful reply only
        // leads to showLoading(false, null).
        pRequest.setRequestId("3");
        pRequest.setClientId(((BasicApplication) getApplication()).getClientId());
        pRequest.setClientVersion(((BasicApplication) getApplication()).getVersion());
        pRequest.setTargetUsername(username);
        boolean result = request(RequestCode.BASIC_INFO_ID,
                "cn.dorsaria.action.PersonalDetail",
                new RequestCallback() {
                    @Override
                    public Object doRequest(Object req) {
                        UserApi userStub = new UserApi();
                        SendLookingInfoResponse pResponse = userStub
                                .doSendLookingInfo((SendLookingInfoRequest) req);
                        return pResponse;
                    }
                }, pRequest);
        return result;
    }

    // 加入关注
    private boolean addAttention() {
        AddDorsariaAttentionRequest pRequest = new AddDorsariaAttentionRequest();
        pRequest.setSessionId(((BasicApplication) getApplication())
                .getUserInfoMy().getSessionId());
        // Request id "4". A successful reply bumps the attention count and shows a toast.
        pRequest.setRequestId("4");
        pRequest.setClientId(((BasicApplication) getApplication()).getClientId());
        pRequest.setClientVersion(((BasicApplication) getApplication()).getVersion());
        pRequest.setTargetUsername(username);
        boolean result = request(RequestCode.DO_ADD_DORSARIA_ATTENTION,
                "cn.dorsaria.action.PersonalDetail",
                new RequestCallback() {
                    @Override
                    public Object doRequest(Object req) {
                        UserRelationApi relationStub = new UserRelationApi();
                        AddDorsariaAttentionResponse pResponse = relationStub
                                .doAddDorsariaAttention((AddDorsariaAttentionRequest) req);
                        return pResponse;
                    }
                }, pRequest);
        // The loading indicator is started only when request() returns true; updateActivity turns
        // it off for every reply.
        if (result) {
            showLoading(true, "正在添加关注...");
        }
        return result;
    }

    // 加入黑名单
    private boolean addBlacklist() {
        AddDorsariaBlacklistRequest pRequest = new AddDorsariaBlacklistRequest();
        pRequest.setSessionId(((BasicApplication) getApplication())
                .getUserInfoMy().getSessionId());
        // Request id "5"; a successful reply marks the application as having changed its
        // blacklist.
        pRequest.setRequestId("5");
        pRequest.setClientId(((BasicApplication) getApplication()).getClientId());
        pRequest.setClientVersion(((BasicApplication) getApplication()).getVersion());
        pRequest.setTargetUsername(username);
        boolean result = request(RequestCode.DO_ADD_DORSARIA_BLACK_LIST,
                "cn.dorsaria.action.PersonalDetail",
                new RequestCallback() {
                    @Override
                    public Object doRequest(Object req) {
                        UserRelationApi userRelationStub = new UserRelationApi();
                        AddDorsariaBlacklistResponse pResponse = userRelationStub
                                .doAddDorsariaBlacklist((AddDorsariaBlacklistRequest) req);
                        return pResponse;
                    }
                }, pRequest);
        if (result) {
            showLoading(true, null);
        }
        return result;
    }

    // 举报
    private boolean addComplain() {
        AddComplainRequest pRequest = new AddComplainRequest();
        pRequest.setSessionId(((BasicApplication) getApplication())
                .getUserInfoMy().getSessionId());
        // Request id "6"; a successful reply sets the same blacklist flag as id "5".
        pRequest.setRequestId("6");
        pRequest.setClientId(((BasicApplication) getApplication()).getClientId());
        pRequest.setClientVersion(((BasicApplication) getApplication()).getVersion());
        pRequest.setTargetUsername(username);
        boolean result = request(RequestCode.DO_ADD_COMPLAIN,
                "cn.dorsaria.action.PersonalDetail",
                new RequestCallback() {
                    @Override
                    public Object doRequest(Object req) {
                        UserApi userStub = new UserApi();
                        AddComplainResponse pResponse = userStub.doAddComplain((AddComplainRequest) req);
                        return pResponse;
                    }
                }, pRequest);
        if (result) {
            showLoading(true, null);
        }
        return result;
    }

    // 获取收费条件
    private boolean queryGiftSetting() {
        QueryGiftSettingRequest pRequest = new QueryGiftSettingRequest();
        pRequest.setSessionId(((BasicApplication) getApplication())
                .getUserInfoMy().getSessionId());
        // Request id "7"; the reply fills giftSetting and sets which contact rows are visible.
        pRequest.setRequestId("7");
        pRequest.setClientId(((BasicApplication) getApplication()).getClientId());
        pRequest.setClientVersion(((BasicApplication) getApplication()).getVersion());
        // The target is read through getUserInfoOrFinish(), which finishes the page and returns null when no
        // user data is loaded. Asks for a single setting (page 1, size 1) of the first
        // GiftCategory with giftSpecial 1, matched to the target's sex.
        UserInfoOther pTarget = getUserInfoOrFinish();
        if (pTarget == null) {
            return false;
        }
        pRequest.setUsername(pTarget.getUserName());
        // Uses the code of the first declared GiftCategory constant.
        Integer nCode = GiftCategory.values()[0].value();
        pRequest.setGiftType(nCode);
        pRequest.setGiftSex(pTarget.getSex());
        pRequest.setGiftSpecial(1);
        pRequest.setPageIndex(1);
        pRequest.setPageSize(1);
        boolean result = request(RequestCode.BASIC_INFO_ID,
                "cn.dorsaria.action.PersonalDetail",
                new RequestCallback() {
                    @Override
                    public Object doRequest(Object req) {
                        GiftApi giftStub = new GiftApi();
                        QueryGiftSettingResponse pResponse = giftStub
                                .doQueryGiftSetting((QueryGiftSettingRequest) req);
                        return pResponse;
                    }
                }, pRequest);
        if (result) {
            showLoading(true, null);
        }
        return result;
    }

    // 送礼物
    private boolean sendGift(List<SendGiftCondition> listSendGiftConditions) {
        // Request id "8". The conditions come from the confirm dialog in showGetPhoneDialog.
        SendGiftRequest pRequest = new SendGiftRequest();
        pRequest.setSessionId(((BasicApplication) getApplication())
                .getUserInfoMy().getSessionId());
        pRequest.setRequestId("8");
        pRequest.setClientId(((BasicApplication) getApplication()).getClientId());
        pRequest.setClientVersion(((BasicApplication) getApplication()).getVersion());
        pRequest.setSendGiftConditions(listSendGiftConditions);
        // The header is filled before this check, so when no user is loaded the built request is
        // dropped and false is returned, after getUserInfoOrFinish has already called finish().
        UserInfoOther pTarget = getUserInfoOrFinish();
        if (pTarget == null) {
            return false;
        }
        pRequest.setTargetUsername(pTarget.getUserName());
        boolean result = request(RequestCode.BASIC_INFO_ID,
                "cn.dorsaria.action.PersonalDetail",
                new RequestCallback() {
                    @Override
                    public Object doRequest(Object req) {
                        GiftApi giftStub = new GiftApi();
                        SendGiftResponse pResponse = giftStub
                                .doSendGift((SendGiftRequest) req);
                        return pResponse;
                    }
                }, pRequest);
        if (result) {
            showLoading(true, null);
        }
        return result;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // onCreate reads back "pos" and "username", but only when the intent has no extras;
        // "listusercoreinfo" is not read in onCreate.
        outState.putInt("pos", position);
        outState.putSerializable("listusercoreinfo",
                (Serializable) userCoreInfoList);
        outState.putString("username", username);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onTouchToHideView() {
        // Hides the contact panel only when it is open, keeping panelShown in step with its
        // visibility.
        if (panelShown) {
            getTouchPanel.setVisibility(View.GONE);
            panelShown = false;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns false so the touch is not consumed and other handlers still receive it; its only
        // effect is closing the panel.
        if (panelShown) {
            getTouchPanel.setVisibility(View.GONE);
            panelShown = false;
        }
        return false;
    }

    @Override
    protected void onImageLoaded(String url, String filename) {
        // Only views registered through loadPhoto or showCoreInfo get the downloaded file; other URLs
        // are passed on to the base class only.
        ImageView v = (ImageView) photoViews
                .get(url);
        // After a swipe, clearUserViews has emptied photoViews, so files for the previous user's
        // URLs find no view here.
        if (v != null) {
            setCachedImage(v, filename, url);
        }
        super.onImageLoaded(url, filename);
    }

    // 照片加载
    public void loadPhoto(ImageView imageView, String url) {
        // Registers url to imageView before loading so onImageLoaded can fill the view. A null or
        // empty URL, or a false result from AysLoadImage, shows the default head drawable.
        if (url != null && url.length() > 0) {
            photoViews.put(url, imageView);
            String path = ((BasicApplication) getApplication()).getCatchPath(false)
                    + ".DorsariaImg/serchpath/";

            if (!AysLoadImage(imageView, path, url)) {
                imageView.setImageResource(R.drawable.default_head);
            }

        } else {
            imageView.setImageResource(R.drawable.default_head);
        }
    }

    /**
     * null, "" and "未知" all show as "一"; for example, "未知" shows "一" and "abc" shows "abc".
     */
    private void setTextOrDefault(TextView textView, String str) {
        textView.setText(str == null || str.equals("") || str.equals("未知") ? "一"
                : str);
    }

    // 把以分号分隔的编号转换为对应的名称
    private String joinTagNames(int nType, String strText) {
        // Turns ids such as "1;4" into the names at indexes 2 and 5 of the Hobby (0), Sport (1) or
        // Food (2) list (stored ids leave out its first "未知" entry), joined with ";". Null or
        // empty input is returned as is. A non-numeric entry throws NumberFormatException, and an
        // index outside the list fails on get. Any other nType yields only separators, e.g. ";"
        // for two ids.
        String strTemp = "";
        // Returns the input itself for null or empty, so setTextOrDefault then shows "一".
        if (strText == null || strText.equals("")) {
            return strText;
        }
        String[] strArrayIndex = strText.split(";");
        int[] nArrayIndex = new int[strArrayIndex.length];
        for (int i = 0; i < strArrayIndex.length; i++) {
            // Example: "1;4" splits into ["1","4"], parsed to 1 and 4, and read from list indexes
            // 2 and 5 below.
            nArrayIndex[i] = Integer.valueOf(strArrayIndex[i]);
        }

        for (int i = 0; i < nArrayIndex.length; i++) {
            // The separator is added before every entry after the first, so n ids give n-1
            // separators whatever nType is.
            if (i != 0) {
                strTemp += ";";
            }
            switch (nType) {
                case 0: // 爱好
                    strTemp += (String) Hobby.getList().get(nArrayIndex[i] + 1);
                    break;
                case 1: // 运动
                    strTemp += (String) Sport.getList().get(nArrayIndex[i] + 1);
                    break;
                case 2: // 食物
                    strTemp += (String) Food.getList().get(nArrayIndex[i] + 1);
                    break;
                default:
                    break;
            }

        }

        return strTemp;
    }

    /**
     * Up to three ";"-separated photo URLs fill the three slots in order and unused slots are
     * hidden. Null or empty input returns without touching photoLayout, which keeps whatever
     * clearUserViews or the layout set. Input made only of separators splits to length 0 and
     * hides the block. More than three entries hit the default and leave the views as they were.
     */
    private void setAlbumPhotos(String strAlbums) {
        if (strAlbums == null || strAlbums.equals("")) {
            return;
        }
        String[] strArrayIndex = strAlbums.split(";");
        // Example: "a;b" has length 2, so slots 1 and 2 load a and b and slot 3 is hidden. Four or
        // more entries leave all three slots as they were.
        switch (strArrayIndex.length) {
            case 0:
                photoLayout.setVisibility(View.GONE);
                break;
            case 1:
                photoLayout.setVisibility(View.VISIBLE);
                photoView1.setVisibility(View.VISIBLE);
                loadPhoto(photoView1, strArrayIndex[0]);
                photoView2.setVisibility(View.GONE);
                photoView3.setVisibility(View.GONE);
                break;
            case 2:
                photoLayout.setVisibility(View.VISIBLE);
                photoView1.setVisibility(View.VISIBLE);
                loadPhoto(photoView1, strArrayIndex[0]);
                photoView2.setVisibility(View.VISIBLE);
                loadPhoto(photoView2, strArrayIndex[1]);
                photoView3.setVisibility(View.GONE);
                break;
            case 3:
                photoLayout.setVisibility(View.VISIBLE);
                photoView1.setVisibility(View.VISIBLE);
                loadPhoto(photoView1, strArrayIndex[0]);
                photoView2.setVisibility(View.VISIBLE);
                loadPhoto(photoView2, strArrayIndex[1]);
                photoView3.setVisibility(View.VISIBLE);
                loadPhoto(photoView3, strArrayIndex[2]);
                break;
            default:
                break;
        }
    }

    @Override
    public void updateActivity(Object data) {
        // Every reply first turns the loading indicator off. Response code "100" is success and
        // the response id selects the handler. Any other code shows the server message in a toast,
        // except a gift-send (id "8") failure with code "700", which opens a dialog.
        showLoading(false, null);
        FeeMessage pFeeMessage = null;
        if (data != null) {
            Response response = (Response) data;
            if ("100".equals(response.getResponseCode())) {
                if ("1".equals(response.getResponseId())) {
                    DorsariaUserCoreInfo pCoreInfo = ((QueryDorsariaUserCoreInfoResponse) response)
                            .getDorsariaUserCoreInfo();
                    // Drops a core reply when no user is loaded or when it belongs to a user other
                    // than the current username, e.g. a reply for a user who was swiped away.
                    if (otherUserInfo == null || username == null || pCoreInfo == null
                            || !username.equals(pCoreInfo.getUsername())) {
                        return;
                    }
                    // Stores the reply in the shared cache so revisiting this user by swiping
                    // shows the data without a new core request.
                    otherUserInfo
                            .setUserInfoOther(pCoreInfo);
                    ((BasicApplication) getApplication())
                            .AddUserInfoOtherList(otherUserInfo);
                    showCoreInfo();
                    // 请求完用户信息后，发送浏览信息
                    requestLookingInfo();
                } else if ("2".equals(response.getResponseId())) {
                    // A reply for a user swiped away meanwhile: the "more" block was hidden.
                    if (otherUserInfo == null || moreLayout.getVisibility() != View.VISIBLE) {
                        return;
                    }
                    // Fills the detail and friend-condition fields of the same otherUserInfo and
                    // updates the cached copy before rendering.
                    DorsariaUserExternalInfo pExternalInfo = ((QueryDorsariaUserExternalInfoResponse) response)
                            .getDorsariaUserExternalInfo();
                    DorsariaUserFriendCondition pFriendCondition = ((QueryDorsariaUserExternalInfoResponse) response)
                            .getDorsariaUserFriendCondition();
                    otherUserInfo.setUserInfoOther(pExternalInfo,
                            pFriendCondition);
                    ((BasicApplication) getApplication())
                            .UpdateUserInfoOtherList(otherUserInfo);
                    showExternalInfo();
                } else if ("4".equals(response.getResponseId())) {
                    // Example: an attention count of 5 in sysParam is stored back as 6; with
                    // sysParam null the stored value becomes 1.
                    int nAttentionCnt = 0;
                    if (sysParam != null) {
                        nAttentionCnt = sysParam.getAttentionCnt();
                    }
                    ((BasicApplication) getApplication()).SetSysParamItemAttentionCnt(nAttentionCnt + 1);
                    Toast.makeText(this, "添加关注成功！", Toast.LENGTH_LONG).show();
                } else if ("5".equals(response.getResponseId())) {
                    ((BasicApplication) getApplication()).setIsDoBlackList(true);
                    Toast.makeText(this, "拉黑成功", Toast.LENGTH_LONG).show();
                } else if ("6".equals(response.getResponseId())) {
                    ((BasicApplication) getApplication()).setIsDoBlackList(true);
                    Toast.makeText(this, "举报成功", Toast.LENGTH_LONG).show();
                } else if ("7".equals(response.getResponseId())) {
                    QueryGiftSettingResponse pQueryGiftSettingResponse = (QueryGiftSettingResponse) response;
                    giftSetting = pQueryGiftSettingResponse.getGiftSetting();
                    // The phone row is shown only when isVerifyPhone is 1 and isPhone is 0, and
                    // the message row only when isVerifyPhone is 1 and isMessage is 0. A null
                    // setting hides both rows and shows an error toast.
                    if (giftSetting != null) {
                        Integer nIsVerifyPhone = giftSetting.getIsVerifyPhone();
                        if (nIsVerifyPhone != null && nIsVerifyPhone == 1) {
                            Integer nIsPhone = giftSetting.getIsPhone();
                            Integer nIsMessage = giftSetting.getIsMessage();
                            if (nIsPhone != null && nIsPhone == 0) {
                                telephoneLayout.setVisibility(View.VISIBLE);// 获取电话号码
                                telephoneLine.setVisibility(View.VISIBLE);// 获取电话号码分隔线
                            } else {
                                telephoneLayout.setVisibility(View.GONE);
                                telephoneLine.setVisibility(View.GONE);
                            }
                            if (nIsMessage != null && nIsMessage == 0) {
                                sendPhoneMsgLayout.setVisibility(View.VISIBLE);// 发送私信
                                sendPhoneMsgLine.setVisibility(View.VISIBLE);// 发送私信分隔线
                            } else {
                                sendPhoneMsgLayout.setVisibility(View.GONE);
                                sendPhoneMsgLine.setVisibility(View.GONE);
                            }
                        } else {
                            telephoneLayout.setVisibility(View.GONE);
                            telephoneLine.setVisibility(View.GONE);
                            sendPhoneMsgLayout.setVisibility(View.GONE);
                            sendPhoneMsgLine.setVisibility(View.GONE);
                        }
                    } else {
                        telephoneLayout.setVisibility(View.GONE);
                        telephoneLine.setVisibility(View.GONE);
                        sendPhoneMsgLayout.setVisibility(View.GONE);
                        sendPhoneMsgLine.setVisibility(View.GONE);
                        Toast.makeText(this, "返回数据错误", Toast.LENGTH_LONG).show();
                    }
                } else if ("8".equals(response.getResponseId())) {
                    SendGiftResponse pSendGiftResponse = (SendGiftResponse) response;
                    UserCoreInfo pUserCoreInfo = pSendGiftResponse
                            .getUserCoreInfo();
                    // The charm returned with the reply is written into the application's sys
                    // param.
                    if (pUserCoreInfo != null) {
                        ((BasicApplication) getApplication()).getSysParam().setCharm(
                                pUserCoreInfo.getCharm());
                    }
                    pFeeMessage = pSendGiftResponse.getFeeMessage();
                    if (pFeeMessage != null) {
                        String strSourceUsername = pFeeMessage
                                .getSourceUsername();
                        String strTargetUsername = pFeeMessage
                                .getTargetUsername();
                        String strTargetNikeName = pFeeMessage
                                .getTargetNickname();
                        String strTargetHeadUrl = pFeeMessage.getTargetHeadurl();
                        String strContext = pFeeMessage.getContext();
                        String strCreateTime = pFeeMessage.getCreatetime();
                        // The local message record is written only when addUserMsg returns true.
                        // It is stored as read, sent by this user, with the viewer's head URL and
                        // send status "1".
                        if (((BasicApplication) getApplication()).addUserMsg(strTargetUsername,
                                strTargetHeadUrl, strTargetNikeName, "", "1")) {
                            UserMsgDetailData pUserMsgDetailData = new UserMsgDetailData();
                            pUserMsgDetailData.setUserName(strTargetUsername);
                            pUserMsgDetailData.setMsgContent(strContext);
                            pUserMsgDetailData.setIsReaded(true);
                            pUserMsgDetailData.setMsgTimer(strCreateTime);
                            pUserMsgDetailData.setIsMySelf(true);
                            pUserMsgDetailData.setMyName(strSourceUsername); // 我的用户名
                            pUserMsgDetailData.setHeaderUrl(((BasicApplication) getApplication())
                                    .getUserInfoMy().getHeadUrl());
                            pUserMsgDetailData.setSendStatus("1");
                            ((BasicApplication) getApplication()).getUserMsgContent()
                                    .InsertForUserMsgDetail(pUserMsgDetailData);
                        }
                    }
                    // The success toast is shown whether or not a fee message came back.
                    Toast
                            .makeText(
                                    this,
                                    "礼物已送达!请到有恋小秘书查收Ta的电话号码!\n你们已进入到对方的特别关注里！",
                                    Toast.LENGTH_LONG).show();
                }
            } else {
                if ("8".equals(response.getResponseId())) {
                    if ("700".equals(response.getResponseCode())) {
                        // Code "700" on a gift send shows the server message in a dialog whose
                        // positive button opens PayPageActivity, with "frontpage" naming this
                        // page.
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setMessage(response.getResponseMessage());
                        builder.setTitle("主人：获取电话号码失败！");
                        builder.setPositiveButton("去充值",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        Intent intent = new Intent(
                                                PersonalDetailActivity.this,
                                                PayPageActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("frontpage",
                                                "PersonalDetailActivity");
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }
                                }).setNegativeButton("以后再说",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        dialog.dismiss();
                                    }
                                }).show();
                    } else {
                        Toast.makeText(this, response.getResponseMessage(),
                                Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(this, response.getResponseMessage(),
                            Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public void SetSysParamView() {
    }
}
