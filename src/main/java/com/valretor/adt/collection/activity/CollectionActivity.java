/*
 * Runs the fingerprint capture screen in one of four modes chosen by the launch intent: 1 new
 * capture, 2 capture again, 3 review capture, 4 view only. Captures go through the shared
 * Collection instance, either on a small LiveScan device reached through a native library or on
 * the larger device that Collection initialises itself. initParams reads the extras, initViews
 * connects the device and builds the UI, registerListener wires the callbacks, and bindData then
 * either runs a device self test or, in view mode, loads saved finger data from the server.
 * Collection callbacks drive the flow: ready starts capture, imgInfo shows each image, autoStop
 * refreshes the finished-finger flags. Picking a finger on the number pointer changes the guide
 * picture and, on a LiveScan device, lights the matching LED.
 */
package com.valretor.adt.collection.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.selrizo.autonet_api.abstracts.AbsAutoNetCallback;
import cn.selrizo.autonet_api.error.EmptyError;
import cn.selrizo.commonlibrary.util.SingletonToastUtil;
import cn.selrizo.commonlibrary.widget.CustomTipsDialog;
import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;
import cn.selrizo.commonlibrary.widget.emptylayoutlibrary.EmptyLayout;
import cn.selrizo.overallsituationlibrary.OverAllsituationConstants;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fennora.gbmsapi.GBMSAPIJavaWrapperDefinesDeviceInfoStruct;
import com.valretor.adt.R;
import com.valretor.adt.base.BaseAdtActivity;
import com.valretor.adt.collection.fennora.Collection;
import com.valretor.adt.collection.fennora.auxiliary.GbExampleGrayScaleBitmapClass;
import com.valretor.adt.collection.response.FingerInfoEntity;
import com.valretor.adt.collection.response.FingerInfoResponse;
import com.valretor.adt.collection.util.AdtHornLocalUtil;
import com.valretor.adt.collection.widget.CollectionTipsDialog;
import com.valretor.adt.collection.widget.fingerprint.FingerprintMainView;
import com.valretor.adt.event.ReviewCollectionChangedEvent;
import com.valretor.adt.util.AutoNetUtil;
import com.valretor.adt.util.HandlerError;
import com.valretor.adt.widget.numpointerlayout.NumPointerLayout;
import com.dalsarix.bio.LiveScan;

import io.reactivex.FlowableEmitter;

import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.greenrobot.eventbus.EventBus;

/**
 * 指纹采集
 */
public class CollectionActivity extends BaseAdtActivity implements NumPointerLayout.OnClickNumPointerListener {

    /**
     * Intent extra keys written by showActivity and read back in initParams; both sides must use
     * the same constants.
     */
    private static final String PARAM_ORDER_ID = "param_order_id";
    private static final String PARAM_ENTER_TYPE = "param_enter_type";
    private static final String PARAM_POSITION = "param_position";
    private static final String PARAM_FINGER_INFOS = "param_finger_infos";
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.ivmFingerprintPic)
    ImageView ivmFingerprintPic;
    @BindView(R.id.viewNumPointer)
    NumPointerLayout viewNumPointer;
    @BindView(R.id.viewFingerprintMain)
    FingerprintMainView viewFingerprintMain;
    @BindView(R.id.llCollectionNavigationContailer)
    LinearLayout llCollectionNavigationContailer;
    @BindView(R.id.tvCollectionSure)
    TextView tvCollectionSure;
    @BindView(R.id.tvReCollection)
    TextView tvReCollection;

    @BindView(R.id.rlContainer)
    RelativeLayout rlContainer;
    private EmptyLayout mEmptyLayout;
    /**
     * Screen mode, 1 to 4, read from the intent with a default of 1; every isXxxCollection check
     * compares against it.
     */
    private Integer mEnterType;
    private String mOrderId;
    private MediaPlayer mPlayer;
    /**
     * 初始化请求数据时, 需要重新指定position
     */
    private Integer mPosition;
    /**
     * Finger data passed in as JSON; initViews hands it to the fingerprint view only in mode 2.
     */
    private List<FingerInfoEntity> mFingerInfoEntities;
    /**
     * Set true by the ready callback and reset by selfTest. It decides whether Collection errors
     * show the error layout or restart capture, and whether startCollection runs a self test
     * first.
     */
    private boolean mIsSelfTestSuccess;
    private CollectionTipsDialog mCollectionInterruptTipsDialog;
    //防止对话框显示时直接finish操作, 所以加了一个布尔变量来判定是否是最终返回操作
    private boolean isCanBack;
    //图片宽,高
    private int[] imageWidth;
    private int[] imageHeight;
    //是否连接
    private boolean isConect;
    /**
     * Last finger index clicked on the number pointer, stored unclamped; ready() uses it to light
     * the LED for the current finger.
     */
    private int position;
    private TextView msgView;
    boolean isExit;
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE" };

    /**
     * One-element arrays are used as output slots. isConect is per instance, so a new activity
     * calls LIVESCAN_Init again even though mLiveScan is shared.
     */
    public CollectionActivity() {
        imageWidth = new int[1];
        imageHeight = new int[1];
        isConect = false;
    }

    /**
     * Asks for external storage write permission only when it is not yet granted, showing a toast
     * first when the system says a rationale is due. The result arrives asynchronously, and
     * nothing here waits for it.
     */
    private void  checkPermission(){
        if (ActivityCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                Toast.makeText(this,"Please Obtain Permissions",Toast.LENGTH_SHORT).show();
            }
            //申请androi.permission Permission
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, REQUEST_EXTERNAL_STORAGE);

        } else {

            //已授权时执行操作
            Toast.makeText(this, "requestPermissions success", Toast.LENGTH_SHORT).show();

        }
    }

    public void fileWrite(String str){
    }



    /**
     * Shortest entry point; it fills enterType 1, position 0 and no finger JSON through the
     * overloads below.
     */
    public static void showActivity(Activity activity, String orderId) {
        showActivity(activity, orderId, 1);
    }

    /**
     * @param enterType 1 表示新的 2 重新开始
     */
    public static void showActivity(Activity activity, String orderId, int enterType) {
        showActivity(activity, orderId, enterType, 0);
    }

    public static void showActivity(Activity activity, String orderId, int enterType, int position) {
        showActivity(activity, orderId, enterType, position, null);
    }

    /**
     * entitiesJson should be a JSON array of FingerInfoEntity; initParams parses it only when it
     * is non-empty, so null keeps the entity list null.
     */
    public static void showActivity(Activity activity, String orderId, int enterType, int position, String entitiesJson) {
        Intent intent = new Intent(activity, CollectionActivity.class);
        intent.putExtra(PARAM_ORDER_ID, orderId);
        intent.putExtra(PARAM_ENTER_TYPE, enterType);
        intent.putExtra(PARAM_POSITION, position);
        intent.putExtra(PARAM_FINGER_INFOS, entitiesJson);
        activity.startActivity(intent);
    }

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_collection;
    }
    /**
     * Static state shared by every instance in the process: loadlivelib guards the one-time
     * library load, biglib records a successful Collection.init and is read by checkFinished, and
     * mLiveScan keeps the small-device handle between screens.
     */
    static boolean loadlivelib = false;
    public static boolean biglib = false;
    static LiveScan mLiveScan = null;

    /**
     * Connects the LiveScan device once per instance. It is skipped when no LiveScan exists or
     * when already connected. Only an Init result of 1 counts as success: it then shows the
     * product name, clears the device backup, reads the product type, starts mosaic handling and
     * sets isConect. Any other result only toasts the code and leaves isConect false, so the next
     * call tries again.
     */
    private void onLiveScanInit() {
        int[] devType = new int[1];
        String Msg;

        int iRet;

        if (mLiveScan != null) {
            if (!isConect) {
                iRet = mLiveScan.LIVESCAN_Init();
                Msg = String.format("Init:%d\r\n", iRet);
                fileWrite(Msg);

                if (iRet != 1) {
                    Toast.makeText(getApplicationContext(), Msg, Toast.LENGTH_SHORT).show();
                } else {
                    Msg = Msg + String.format("%s\r\n", mLiveScan.LIVESCAN_GetProductName(0));
                    fileWrite(Msg);
                    Toast.makeText(getApplicationContext(), Msg, Toast.LENGTH_SHORT).show();
                    mLiveScan.LIVESCAN_CleanBackup(0);
                    mLiveScan.LIVESCAN_GetProductType(0, devType);
                    mLiveScan.MOSAIC_Init();
                    isConect = true;
                }
            }
        }
    }
    /**
     * Acts only when Collection reports a small device. It closes mosaic handling, turns the
     * backlight off, closes the device and clears isConect so a later init reconnects.
     */
    private void onLiveScanDeinit() {
        String Msg;

        if(Collection.getInstance().isSmall()) {
            mLiveScan.MOSAIC_Close();
            onSetBacklight(false);

            int iRet = mLiveScan.LIVESCAN_Close();
            Msg = String.format("Close:%d\r\n", iRet);

            fileWrite(Msg);
            Toast.makeText(getApplicationContext(), Msg, Toast.LENGTH_SHORT).show();
            isConect = false;
        }
    }
    public Handler handler;
    /**
     * Must run before LiveScan is created, because the LiveScan constructor and
     * Collection.setLiveScan both receive this handler.
     */
    public void initHandler(){
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0x2015) {
                    // USB 设备插拔事件
                    switch (msg.arg1) {
                        // arg1 17 and 18 are both treated as a device attach and reconnect; 19 is
                        // a detach and disconnects. Any other arg1 is ignored here.
                        case 17:
                        case 18:
                            Toast.makeText(getApplicationContext(), "LIVESCAN_DEVICE_ATTACHED", Toast.LENGTH_SHORT).show();
                            if (mLiveScan != null) {
                                onLiveScanInit();
                            }
                            break;
                        case 19:
                            Toast.makeText(getApplicationContext(), "LIVESCAN_DEVICE_DETACHED", Toast.LENGTH_SHORT).show();
                            if (mLiveScan != null) {
                                onLiveScanDeinit();
                            }
                            break;
                        default:
                            break;
                    }
                }
                // Runs for every message, the plug messages included, so an attach or detach
                // message also reaches the default branch and clears isExit.
                switch (msg.arg1) {
                    case 1:
                        msgView.setText(msg.obj.toString());
                        break;
                    case 2:
                    case 3:
                        break;
                    default:
                        isExit = false;
                        break;
                }
            }
        };
    }
    /**
     * Both branches address device 0; off sends 0 as the last byte and on sends 50.
     */
    private void onSetBacklight(boolean on) {
        if(!on) {

            mLiveScan.LIVESCAN_BacklightControl(0, (byte) 0, (byte) (0));

        }
        else {

            mLiveScan.LIVESCAN_BacklightControl(0, (byte) 0, (byte) (50));

        }
    }



    @Override
    protected void initParams() {
        super.initParams();

        Intent intent = getIntent();
        if (intent == null) {
            SingletonToastUtil.showLongToast("接受数据错误");
            finish();
            return;
        }
        mOrderId = intent.getStringExtra(PARAM_ORDER_ID);
        // A missing extra falls back to mode 1 (new capture) and position 0.
        mEnterType = intent.getIntExtra(PARAM_ENTER_TYPE, 1);
        mPosition = intent.getIntExtra(PARAM_POSITION, 0);
        String entitiesJson = intent.getStringExtra(PARAM_FINGER_INFOS);
        if (!TextUtils.isEmpty(entitiesJson)) {
            // The anonymous TypeToken subclass keeps the generic List<FingerInfoEntity> type, so
            // Gson builds entity objects instead of plain maps.
            mFingerInfoEntities = new Gson().fromJson(entitiesJson, new TypeToken<List<FingerInfoEntity>>() {
            }.getType());
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        mEmptyLayout = new EmptyLayout(this, rlContainer, 0);
        mEmptyLayout.setEmptyReTryTextColor(R.color.back);
        mEmptyLayout.setErrorReTryTextColor(R.color.back);
        String title = "数据采集";
        // Mode 1, and any value outside 2 to 4, keeps the default title.
        if (mEnterType == 3) {
            title = "复核采集";
        } else if (mEnterType == 4) {
            title = "查看采集";
        } else if (mEnterType == 2) {
            title = "重新采集";
        }
        titleBar.setCenterTitle(title);

        mCollectionInterruptTipsDialog = new CollectionTipsDialog(this);
        mCollectionInterruptTipsDialog.setTipsFlag(R.mipmap.icon_custom_warning_flag_dialog);
        mCollectionInterruptTipsDialog.setTipsMsg("确定要中断后续采集?");
        mCollectionInterruptTipsDialog.setDefaultLeftNavigationTextSize(22);
        mCollectionInterruptTipsDialog.setDefaultRightNavigationTextSize(22);

        viewFingerprintMain.setOrderSign(mOrderId);

        if (isAgainCollection() && mFingerInfoEntities != null) {
            viewFingerprintMain.setFingerInfo(mFingerInfoEntities);
        }

        // Pointer clicks reach this activity through clicked() and also the fingerprint view,
        // which tracks the current finger itself.
        viewNumPointer.addPointerListener(this);
        viewNumPointer.addPointerListener(viewFingerprintMain);
        viewNumPointer.setSelectNumPointer(0);

        initBottomNavagation();

        // loadlivelib is static, so this block (permission check, native library load) runs only
        // once per process. Later instances skip it and keep using the static mLiveScan.
        initHandler();
        if(!loadlivelib){
            checkPermission();
            fileWrite("initHandler-----end");
            boolean livelib = true;

            loadlivelib = true;
            try {
                System.loadLibrary("LiveScan");
            }
            catch(java.lang.Throwable x) {
                livelib = false;
            }

            try{
                fileWrite(String.valueOf(livelib));
            } catch(Exception ex){
            }

            // Without the native LiveScan library no LiveScan is created, so the big-device
            // Collection path below is used.
            if (!livelib) {
                if(isNeedOpenCollection()){
                    try {
                        Collection.getInstance().init(OverAllsituationConstants.sAppContext);
                    } catch (java.lang.Throwable x) {
                    }
                }
            }else {
                // The LiveScan is created with the first instance as context and handler; later
                // instances pass their own handler through Collection.setLiveScan instead.
                if (mLiveScan == null) {
                    mLiveScan = new LiveScan(this, this.handler);
                    fileWrite("new LiveScan-----end");
                }
            }
        }


        // Runs for every instance. A connected LiveScan selects the small-device path and starts
        // capture at once; otherwise Collection is told to use the large device.
        onLiveScanInit();
        if (isConect) {
            Collection.getInstance().setLiveScan(mLiveScan, this, handler);
            Collection.getInstance().isSmallDevice(true);
            Collection.getInstance().start(0);
        } else {
            Collection.getInstance().isSmallDevice(false);
        }
        // Every mode except view initialises Collection. biglib becomes true only when init does
        // not throw, and as a static it stays true for later screens.
        if(isNeedOpenCollection()) {
            try {
                Collection.getInstance().init(OverAllsituationConstants.sAppContext);
                biglib = true;
            } catch (Throwable e) {
            }
        }


        // Marks fingers already captured, for example from entities passed in for mode 2.
        checkFinishedFingerPositionsAndUpdateNumFlag();

        // In modes 2 and 3 this overrides the initial selection of finger 0 with the requested
        // position and puts the view into re-collection mode.
        if (isNeedSwitchCollection()) {


            viewNumPointer.setSelectNumPointer(mPosition);
            viewFingerprintMain.setFlag(FingerprintMainView.FLAG_RE_COLLECTION);
        }
        // The beep is played by the Collection start() callback each time a capture begins.
        mPlayer = MediaPlayer.create(this, R.raw.beep);
        fileWrite("onLiveScanInit-----end____"+isConect);
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        titleBar.setOnTitleBarListener(new BaseTitleBar.onClickTitleBarListener() {
            @Override
            public void onClick(int id) {
                // Only new captures ask before leaving from the title bar; the other modes close
                // at once.
                if (id == R.id.left_layout) {
                    if (isCreateCollection()) {
                        mCollectionInterruptTipsDialog.show();
                    } else {
                        finish();
                    }
                }
            }
        });

        mEmptyLayout.setmErrorListener(new EmptyLayout.onErrorListener() {
            @Override
            public void onClickError(View v) {
                // In view mode a retry reloads server data. Other modes rerun the self test only
                // while it has not yet succeeded, so a retry after success does nothing.
                if (isSeeCollection()) {
                    getFingerInfo();
                } else {
                    if (!mIsSelfTestSuccess) {

                        selfTest();
                    }
                }
            }
        });

        mEmptyLayout.setmEmptyListener(new EmptyLayout.onEmptyListener() {
            @Override
            public void onClickEmpty(View v) {
                if (isSeeCollection()) {
                    getFingerInfo();
                } else {
                    if (!mIsSelfTestSuccess) {

                        selfTest();
                    }
                }
            }
        });

        tvCollectionSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In mode 1 with every finger done, the button moves on to the next screen.
                // Otherwise it confirms the current capture.
                if (isCreateCollection() && checkFinished()) {

                    optSkip();
                    finish();
                } else {
                    eventCollectionFinishedOpt();
                }
            }
        });

        tvReCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SingletonToastUtil.showLongToast("进行重新采集");
                fileWrite("tvReCollection.setOnClickListener----"+"进行重新采集");
                // The re-collection flag is set before capture restarts so the new images replace
                // the current finger.
                viewFingerprintMain.setFlag(FingerprintMainView.FLAG_RE_COLLECTION);
                startCollection();
            }
        });

        viewFingerprintMain.setListener(new FingerprintMainView.OnCollectionFingerListener() {
            @Override
            public void collectionPositionChanged(int position, boolean isCollection) {
                fileWrite("viewFingerprintMain.setListener---------");
                // Capture starts automatically only when the newly selected finger has no capture
                // yet and the screen is not view only.
                if (!isCollection && !isSeeCollection()) {
                    startCollection();
                }
            }
        });

        mCollectionInterruptTipsDialog.setListener(new CustomTipsDialog.OnCustomTipsListener() {
            @Override
            public void dismiss() {
            }

            @Override
            public void defaultLeftNavigationClicked(View v, int flag) {

            }

            @Override
            public void defaultRightNavigationClicked(View v, int flag) {
                // isCanBack is set before finish so that onKeyDown lets the back press through and
                // Collection errors stop triggering restarts during teardown.
                isCanBack = true;
                finish();
            }

            @Override
            public void defaultNavigationClicked(View v, int flag) {
                mCollectionInterruptTipsDialog.dismiss();
            }
        });

        registerCollectionListener();
    }

    /**
     * Registered only outside view mode, matching where Collection is initialised. These callbacks
     * carry the self-test and capture results back into the UI.
     */
    private void registerCollectionListener() {
        if (isNeedOpenCollection()) {
            Collection.getInstance().addCollectionListener(new Collection.OnCollectionListener() {
                @Override
                public void log(String log) {
                    mEmptyLayout.changeLoadingShowMsg("正在设备加载中...");
                }

                @Override
                public void error(int from, String error) {
                    // Before self test succeeds an error shows the error layout, from which the
                    // user can retry. After success, errors restart capture unless the user has
                    // confirmed leaving.
                    if (!mIsSelfTestSuccess) {
                        mEmptyLayout.showError();
                        mEmptyLayout.changeLoadingShowMsg("正在设备加载中...");
                    } else if (!isCanBack) {
                        SingletonToastUtil.showLongToast("采集错误：" + error + " ,正在尝试自启");
                        fileWrite("RERE registerCollectionListener 采集错误：" + error + " ,正在尝试自启 start");
                        Collection.getInstance().start(0);
                    }
                }

                @Override
                public void loadDevices(Collection.Device[] devices) {
                }

                @Override
                public void attachedDevice(GBMSAPIJavaWrapperDefinesDeviceInfoStruct[] deviceInfo, int numOfDev) {
                    // Zero or fewer devices switches to the empty layout with a no-device message;
                    // its retry button reruns selfTest.
                    if (numOfDev <= 0) {
                        mEmptyLayout.changeEmptyShowMsg("未检测到设备");
                        mEmptyLayout.showEmpty();
                        mEmptyLayout.changeLoadingShowMsg("正在设备加载中...");
                    }
                }

                @Override
                public void ready(List<String> types) {
                    // Self test success: the content replaces the loading layout and capture
                    // starts at once.
                    mIsSelfTestSuccess = true;

                    SingletonToastUtil.showLongToast("自检完成");
                    mEmptyLayout.changeLoadingShowMsg("正在设备加载中...");
                    mEmptyLayout.showContent();
                    fileWrite("RERE ready " + "自检完成--- start");
                    Collection.getInstance().start(0);
                    if (mLiveScan != null) {
                        // Same finger to LED mapping as clicked(), but using the stored unclamped
                        // position.
                        if (position < 5)
                            onIndexLedCtl(getIndexLed(position + 10));
                        else
                            onIndexLedCtl(getIndexLed(9 - position + 15));
                    }
                }

                @Override
                public void imgInfo(GbExampleGrayScaleBitmapClass imgInfo, boolean isLast) {
                    viewFingerprintMain.showFingerprintPic(imgInfo, isLast);
                }

                @Override
                public void start() {
                    mPlayer.start();
                }

                @Override
                public void autoStop() {
                    // Collection stopped on its own, so the same follow-up as a manual confirm
                    // runs: stop, refresh flags, report.
                    collectionFinishedFollowUpOpt();
                }
            });
        }
    }

    /**
     * Mode 1 with everything already captured skips the screen. Because checkFinished returns true
     * when biglib is false, a create screen without the large library also leaves here.
     */
    @Override
    protected void bindData() {
        super.bindData();

        if (isCreateCollection()) {
            boolean isFinish = checkFinished();
            if (isFinish) {
                SingletonToastUtil.showLongToast("检测已收集完成");
                optSkip();
                finish();
                return;
            }
        }

        if (isNeedOpenCollection()) {
            // Capture modes test the device, and view mode loads the stored finger data instead.
            selfTest();
        } else {
            getFingerInfo();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;

        // Other keys pass through; back only after the interrupt dialog was confirmed or in
        // view-only mode (4). Otherwise the dialog opens and the event is consumed.
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK || isCanBack || isSeeCollection()) {
            handled = super.onKeyDown(keyCode, event);
        } else {
            mCollectionInterruptTipsDialog.show();
            handled = true;
        }

        return handled;
    }

    /**
     * Modes 1 and 3 go to AdtHornActivity first while the order's horn step is incomplete;
     * otherwise, and always in mode 2, they go to CollectionCompleteActivity. It does not finish
     * this screen, so callers do that.
     */
    private void optSkip() {
        if (mEnterType == 1 || mEnterType == 3) {
            boolean hornComplete = AdtHornLocalUtil.isHornComplete(mOrderId);
            if (!hornComplete) {
                AdtHornActivity.showActivity(this, mOrderId, mEnterType);
                return;
            }
        }
        CollectionCompleteActivity.showActivity(this, mOrderId, mEnterType);
    }

    /**
     * Loading icons are set for server data here, while selfTest swaps in the equipment icon, so
     * the shared empty layout shows the right picture for each path.
     */
    private void getFingerInfo() {
        mEmptyLayout.changeEmptyIcon(R.mipmap.icon_empty);
        mEmptyLayout.changeErrorIcon(R.mipmap.icon_error);
        mEmptyLayout.showLoading();

        Map<String, String> params = new ArrayMap<>(3);
        params.put("orderId", mOrderId);
        AutoNetUtil.doGet("/api/order/getOrderFingerInfo", params, new FingerInfoCallback());
    }

    /**
     * Self test runs only when neither the large device has passed it nor the small device is
     * connected; otherwise capture starts at once.
     */
    private void startCollection() {
        if (!mIsSelfTestSuccess && !isConect) {
            fileWrite("RERE---startCollection----"+"selfTest");
            selfTest();
        } else {
            fileWrite("RERE---startCollection");

            Collection.getInstance().start(0);
        }
    }

    /**
     * A false confirm or an exception only shows a toast; the follow-up still runs, so capture
     * stops either way.
     */
    private void eventCollectionFinishedOpt() {
        try {
            boolean isConfirm = viewFingerprintMain.confirm();
            if (!isConfirm) {
                SingletonToastUtil.showLongToast("未检出到指纹信息...");
            }
        } catch (Exception e) {
            SingletonToastUtil.showLongToast("指纹信息收集出错， 请重试...");
        }

        collectionFinishedFollowUpOpt();
    }

    /**
     * Stops capture before re-reading the finished flags. When all fingers are done in mode 2 or
     * 3, a ReviewCollectionChangedEvent is posted so subscribers can refresh; mode 1 waits for the
     * confirm button instead.
     */
    private void collectionFinishedFollowUpOpt() {
        Collection.getInstance().stop();

        checkFinishedFingerPositionsAndUpdateNumFlag();

        boolean isFinfish = checkFinished();
        if (!isFinfish) {
            SingletonToastUtil.showLongToast("已收集");
        } else {
            if (isReviewCollection() || isAgainCollection()) {
                EventBus.getDefault().post(new ReviewCollectionChangedEvent());
                SingletonToastUtil.showLongToast("已重新收集");

            }

        }
    }

    /**
     * finishedFinger returns one int per finger, and 1 means captured. For example {1,0,1} flags
     * pointers 0 and 2 and clears pointer 1.
     */
    private void checkFinishedFingerPositionsAndUpdateNumFlag() {
        int[] finishedFingerPositions = viewFingerprintMain.finishedFinger();
        int length = finishedFingerPositions.length;
        for (int i = 0; i < length; i++) {
            viewNumPointer.setSelectNumFlag(i, finishedFingerPositions[i] == 1);
        }
    }

    /**
     * The bottom bar is hidden first and shown again for modes 1 to 3, so only view mode stays
     * without it.
     */
    private void initBottomNavagation() {
        llCollectionNavigationContailer.setVisibility(View.GONE);
        if (isAgainCollection() || isCreateCollection() || isReviewCollection()) {
            llCollectionNavigationContailer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Without the big library every entry counts as finished, so in create mode bindData sends the
     * user straight on through optSkip. nextFinger() returning FLAG_FINGER_COMPLETE means no
     * finger is left to capture.
     */
    private boolean checkFinished() {
        if(!biglib) return true;
        return viewFingerprintMain.nextFinger() == FingerprintMainView.FLAG_FINGER_COMPLETE;
    }

    /**
     * Clears the success flag so errors show the error layout until ready() fires. It picks the
     * small or large device path as initViews does, then refresh makes Collection redo device
     * detection, whose callbacks report the result.
     */
    private void selfTest() {
        mIsSelfTestSuccess = false;


        mEmptyLayout.changeEmptyIcon(R.mipmap.icon_equipment);
        mEmptyLayout.changeErrorIcon(R.mipmap.icon_equipment);
        mEmptyLayout.showLoading();
        mEmptyLayout.changeLoadingShowMsg("自检中...");

        onLiveScanInit();
        if (isConect) {
            Collection.getInstance().setLiveScan(mLiveScan, this, handler);
            Collection.getInstance().isSmallDevice(true);
        } else {
            Collection.getInstance().isSmallDevice(false);
        }
        Collection.getInstance().refresh();
    }

    private boolean isNeedOpenCollection() {
        return !isSeeCollection();
    }

    private boolean isNeedSwitchCollection() {
        return isReviewCollection() || isAgainCollection();
    }

    private boolean isCreateCollection() {
        return mEnterType == 1;
    }

    private boolean isAgainCollection() {
        return mEnterType == 2;
    }

    private boolean isReviewCollection() {
        return mEnterType == 3;
    }

    private boolean isSeeCollection() {
        return mEnterType == 4;
    }

    /**
     * Stores the raw position but clamps the image index to the picture table. With its 10
     * entries, -3 gives 0 and 12 gives 9.
     */
    @Override
    public void clicked(View v, int position) {
        this.position = position;
        fileWrite("clicked ="+position );
        int length = mFingerprintPics.length;
        int min = Math.min(length - 1, Math.max(0, position));
        ivmFingerprintPic.setImageResource(mFingerprintPics[min]);
        if (mLiveScan != null) {
            // Fingers 0 to 4 map to LEFT_ROLL_1 to 5 and so to LED indices 0 to 4. Fingers 5 to 9
            // are mirrored: 5 becomes 9-5+15=19, RIGHT_ROLL_5, which gives index 9, and 9 becomes
            // 15, RIGHT_ROLL_1, which gives index 5.
            if(min < 5)
                onIndexLedCtl(getIndexLed(min + 10));
            else
                onIndexLedCtl(getIndexLed(9 - min + 15));
        }
    }
    /**
     * Converts a roll code to a one-element vector of LED indices: LEFT_ROLL_n gives n-1,
     * RIGHT_ROLL_n gives n+4. Any other code, flat codes included, falls back to index 0.
     */
    public Vector getIndexLed(int code){
        Vector mVector;
        switch (code)
        {
            case LEFT_ROLL_1:
                mVector = new Vector(1);
                mVector.add(0);
                break;
            case LEFT_ROLL_2:
                mVector = new Vector(1);
                mVector.add(1);
                break;
            case LEFT_ROLL_3:
                mVector = new Vector(1);
                mVector.add(2);
                break;
            case LEFT_ROLL_4:
                mVector = new Vector(1);
                mVector.add(3);
                break;
            case LEFT_ROLL_5:
                mVector = new Vector(1);
                mVector.add(4);
                break;
            case RIGHT_ROLL_1:
                mVector = new Vector(1);
                mVector.add(5);
                break;
            case RIGHT_ROLL_2:
                mVector = new Vector(1);
                mVector.add(6);
                break;
            case RIGHT_ROLL_3:
                mVector = new Vector(1);
                mVector.add(7);
                break;
            case RIGHT_ROLL_4:
                mVector = new Vector(1);
                mVector.add(8);
                break;
            case RIGHT_ROLL_5:
                mVector = new Vector(1);
                mVector.add(9);
                break;
            default:
                mVector = new Vector(1);
                mVector.add(0);
                break;
        }
        return mVector;
    }

    /**
     * Index k sends byte k+1 as the second argument to LIVESCAN_AuxControl on device 0, so index 0
     * sends 0x01 and index 9 sends 0x0a. Only the last call's result decides the return value, and
     * an empty vector returns true.
     */
    boolean onIndexLedCtl(Vector mVector) {

        int iRet = 1;
        for (int i = 0; i < mVector.size(); i++) {

            switch ((Integer) mVector.get(i)) {
                case 0:
                    iRet = mLiveScan.LIVESCAN_AuxControl(0, (byte) 0x01, (byte) 0x01, (byte) 0);
                    break;
                case 1:
                    iRet = mLiveScan.LIVESCAN_AuxControl(0, (byte) 0x02, (byte) 0x01, (byte) 0);
                    break;
                case 2:
                    iRet = mLiveScan.LIVESCAN_AuxControl(0, (byte) 0x03, (byte) 0x01, (byte) 0);
                    break;
                case 3:
                    iRet = mLiveScan.LIVESCAN_AuxControl(0, (byte) 0x04, (byte) 0x01, (byte) 0);
                    break;
                case 4:
                    iRet = mLiveScan.LIVESCAN_AuxControl(0, (byte) 0x05, (byte) 0x01, (byte) 0);
                    break;
                case 5:
                    iRet = mLiveScan.LIVESCAN_AuxControl(0, (byte) 0x06, (byte) 0x01, (byte) 0);
                    break;
                case 6:
                    iRet = mLiveScan.LIVESCAN_AuxControl(0, (byte) 0x07, (byte) 0x01, (byte) 0);
                    break;
                case 7:
                    iRet = mLiveScan.LIVESCAN_AuxControl(0, (byte) 0x08, (byte) 0x01, (byte) 0);
                    break;
                case 8:
                    iRet = mLiveScan.LIVESCAN_AuxControl(0, (byte) 0x09, (byte) 0x01, (byte) 0);
                    break;
                case 9:
                    iRet = mLiveScan.LIVESCAN_AuxControl(0, (byte) 0x0a, (byte) 0x01, (byte) 0);
                    break;
                default:
                    break;
            }
        }
        return (iRet == 1);
    }

    /**
     * left Flat Finger.
     */
    public static final int LEFT_FLAT_1 = 0;
    public static final int LEFT_FLAT_2 = 1;
    public static final int LEFT_FLAT_3 = 2;
    public static final int LEFT_FLAT_4 = 3;
    public static final int LEFT_FLAT_5 = 4;
    /**
     * left Roll Finger.
     */
    public static final int LEFT_ROLL_1 = 10;
    public static final int LEFT_ROLL_2 = 11;
    public static final int LEFT_ROLL_3 = 12;
    public static final int LEFT_ROLL_4 = 13;
    public static final int LEFT_ROLL_5 = 14;
    /**
     * right Falt Finger.
     */
    public static final int RIGHT_FLAT_1 = 5;
    public static final int RIGHT_FLAT_2 = 6;
    public static final int RIGHT_FLAT_3 = 7;
    public static final int RIGHT_FLAT_4 = 8;
    public static final int RIGHT_FLAT_5 = 9;
    /**
     * right Roll Finger.
     */
    public static final int RIGHT_ROLL_1 = 15;
    public static final int RIGHT_ROLL_2 = 16;
    public static final int RIGHT_ROLL_3 = 17;
    public static final int RIGHT_ROLL_4 = 18;
    public static final int RIGHT_ROLL_5 = 19;

    /**
     * Guide pictures indexed by pointer position 0 to 9; clicked() clamps into this range.
     */
    private int[] mFingerprintPics = {
            R.mipmap.icon_fingerprint_1,
            R.mipmap.icon_fingerprint_2,
            R.mipmap.icon_fingerprint_3,
            R.mipmap.icon_fingerprint_4,
            R.mipmap.icon_fingerprint_5,
            R.mipmap.icon_fingerprint_6,
            R.mipmap.icon_fingerprint_7,
            R.mipmap.icon_fingerprint_8,
            R.mipmap.icon_fingerprint_9,
            R.mipmap.icon_fingerprint_10
    };

    @Override
    protected void onDestroy() {
        try {
            fileWrite("collectionActivity onDestroy");
            // Teardown follows the device kind: the large device recycles the view, stops and
            // unloads Collection, and onLiveScanDeinit below closes only a small device.
            // Exceptions are swallowed so the player release and super.onDestroy still run.
            if(!Collection.getInstance().isSmall()) {
                viewFingerprintMain.recycle();
                Collection.getInstance().stop();
                Collection.getInstance().unLoad();
            }
            onLiveScanDeinit();

        } catch (Exception e) {
        }
        if (mPlayer != null) {
            mPlayer.release();
        }
        super.onDestroy();
    }
    /**
     * Handles the finger info request made by getFingerInfo. Results are fed into the fingerprint
     * view, or into the empty or error layout.
     */
    private class FingerInfoCallback extends AbsAutoNetCallback<FingerInfoResponse, List<FingerInfoEntity>> {
        @Override
        public boolean handlerBefore(FingerInfoResponse fingerInfoResponse, FlowableEmitter emitter) {
            List<FingerInfoEntity> data = fingerInfoResponse.getData();
            if (data != null && !data.isEmpty()) {
                emitter.onNext(data);
            } else {
                emitter.onError(new EmptyError());
            }
            return true;
        }

        @Override
        public void onSuccess(List<FingerInfoEntity> entity) {
            super.onSuccess(entity);
            // Number flags are refreshed only after the view holds the new entities, since they
            // are read back from it.
            viewFingerprintMain.setFingerInfo(entity);
            checkFinishedFingerPositionsAndUpdateNumFlag();
            mEmptyLayout.showContent();
        }

        @Override
        public void onFailed(Throwable throwable) {
            super.onFailed(throwable);
            HandlerError.handlerError(throwable);
            mEmptyLayout.showError();
        }

        @Override
        public void onEmpty() {
            super.onEmpty();
            HandlerError.handlerEmpty();
            mEmptyLayout.showEmpty();
        }
    }
}
